package com.evraria.module_main.entity

/**
 * 数据包装
 */
data class BaseSkywalkerEntity<T>(
    val code: Int,
    val msg: String,
    val result:T
)
