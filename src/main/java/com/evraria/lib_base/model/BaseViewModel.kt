package com.evraria.lib_base.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * A ViewModel that is its own coroutine scope, cancelled when it is cleared. Loading and toast
 * requests reach BaseViewModelActivity through LiveData.
 */
open class BaseViewModel : ViewModel(), CoroutineScope {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling its siblings, and launches default
     * to the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    val loading: MutableLiveData<Boolean> = MutableLiveData()

    val toast: MutableLiveData<String> = MutableLiveData()

    /**
     * postValue works from any thread; values posted before the main thread runs collapse into the
     * last one.
     */
    fun showLoading() = loading.postValue(true)

    fun hideLoading() = loading.postValue(false)

    fun showToast(message: String?) = toast.postValue(message)

    override fun onCleared() {
        super.onCleared()
        // This cancels every coroutine still running in this scope.
        cancel()
    }
}
