/*
 * Describes a rectangle by its top-left corner plus width and height.
 */
package com.evraria.module_main.entity

data class Location(
    val height: Int,
    val left: Int,
    val top: Int,
    val width: Int
)
