package com.evraria.module_main.entity

/**
 * 车牌识别
 */
data class CarEntity(
    val color: String,
    val number: String
)
