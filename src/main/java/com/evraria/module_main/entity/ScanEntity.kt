package com.evraria.module_main.entity

/**
 * creationTime defaults to the current epoch milliseconds and id defaults to zero unless given.
 */
data class ScanEntity(
    var scanConfig: Int,
    var imagePath: String,
    var content: String,
    var creationTime: Long = System.currentTimeMillis(),
    var id: Int = 0
)
