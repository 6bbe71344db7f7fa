package com.evraria.module_main.entity

/**
 * 数字识别
 */
data class NumberEntity(
    val list:List<NumberContent>
)
