/*
 * Room-mapped row of the scan table, recording one scan's setting, image path and content.
 */
package com.evraria.module_main.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * creationTime defaults to the construction time in milliseconds; id 0 lets Room assign a new key
 * on insert.
 */
@Entity(tableName = "scan")
data class ScanEntity(
    var scanConfig: Int,
    var imagePath: String,
    var content: String,
    var creationTime: Long = System.currentTimeMillis(),
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
)
