package com.evraria.module_main.entity

/**
 * 花草树木
 */
data class BotanyEntity(
    val list:List<BotanyContent>
)
