/*
 * Process-wide Room database in scan.db, built on first use from the app context that Utils.init
 * stores at startup.
 */
package com.evraria.module_main.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils
import com.evraria.module_main.entity.ScanEntity

@Database(entities = [ScanEntity::class], version = 1, exportSchema = false)
abstract class ScanDataBase : RoomDatabase() {

    abstract fun dao(): ScanDao

    companion object {
        @Volatile
        private var instance: ScanDataBase? = null

        /**
         * Double-checked: the volatile read skips the lock once the database is built, and the
         * second check inside the lock keeps two threads from building two databases.
         */
        fun getDataBase(): ScanDataBase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(Utils.getApp(), ScanDataBase::class.java, "scan.db")
                .build().also { instance = it }
        }
    }
}
