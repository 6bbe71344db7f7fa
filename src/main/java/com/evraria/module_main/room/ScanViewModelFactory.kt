/*
 * Builds ScanRoomModel for ViewModelProvider from the lifecycle owner and DAO given to this
 * factory, and rejects every other requested class.
 */
package com.evraria.module_main.room

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * @Description: ViewModelFactory
 */
class ScanViewModelFactory constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val scanDao : ScanDao
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check also passes when a supertype such as ViewModel is requested, so that request
        // gets a ScanRoomModel.
        if (modelClass.isAssignableFrom(ScanRoomModel::class.java)){
            return ScanRoomModel(
                lifecycleOwner,
                scanDao
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
