package com.evraria.module_main.entity

/**
 * One person match; trust is the integer score of the match.
 */
data class StarContent(
    val birthDate: String,
    val company: String,
    val constellation: String,
    val desc: String,
    val habit: String,
    val high: String,
    val imageURL: String,
    val name: String,
    val nationality: String,
    val nativePlace: String,
    val occupation: String,
    val school: String,
    val sex: String,
    val trust: Int,
    val weight: String
)
