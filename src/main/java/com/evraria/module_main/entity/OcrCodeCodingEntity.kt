/*
 * Immutable value record holding a text and three other fields.
 */
package com.evraria.module_main.entity

/**
 * Backticks let the Kotlin keyword `in` serve as a property name.
 */
data class OcrCodeCodingEntity(val el: String,
                               val `in`: Int,
                               val text: String,
                               val ze: Int)
