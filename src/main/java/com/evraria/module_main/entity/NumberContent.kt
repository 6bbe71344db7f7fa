package com.evraria.module_main.entity

/**
 * Pairs recognized words with the Location rectangle they came from.
 */
data class NumberContent(
    val location: Location,
    val words: String
)
