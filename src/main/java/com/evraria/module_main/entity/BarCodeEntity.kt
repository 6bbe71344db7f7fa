package com.evraria.module_main.entity

/**
 * 条形码识别
 */
data class BarCodeEntity(val text: String)
