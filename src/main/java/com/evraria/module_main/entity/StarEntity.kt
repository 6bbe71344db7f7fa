package com.evraria.module_main.entity

/**
 * 明星识别
 */
data class StarEntity(val list: List<StarContent>)
