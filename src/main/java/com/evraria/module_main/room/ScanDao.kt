/*
 * Room access to the scan table: inserts, a lookup by id, and three live lists split by scanConfig
 * range.
 */
package com.evraria.module_main.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.evraria.module_main.entity.ScanEntity
import kotlinx.coroutines.flow.Flow

/**
 * Scan records; the three lists hold the 1xx, 2xx and 3xx records, newest first.
 */
@Dao
interface ScanDao {

    /**
     * Returns the new row's id.
     */
    @Insert
    suspend fun insertScan(scanEntity: ScanEntity): Long

    @Query("SELECT * FROM scan WHERE id = :id")
    suspend fun queryIdScan(id: Int): ScanEntity

    /**
     * BETWEEN is inclusive. Each Flow re-emits when the table changes, and records with equal
     * creationTime put the higher id first.
     */
    @Query("SELECT * FROM scan WHERE scanConfig BETWEEN 100 AND 199 ORDER BY creationTime DESC, id DESC")
    fun queryHomeScan(): Flow<List<ScanEntity>>

    @Query("SELECT * FROM scan WHERE scanConfig BETWEEN 200 AND 299 ORDER BY creationTime DESC, id DESC")
    fun queryHotScan(): Flow<List<ScanEntity>>

    @Query("SELECT * FROM scan WHERE scanConfig BETWEEN 300 AND 399 ORDER BY creationTime DESC, id DESC")
    fun queryUseScan(): Flow<List<ScanEntity>>
}
