package com.evraria.lib_network.discory

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Hands each response to onSuccess, and a failure (transport or parsing) to onError as its message.
 */
abstract class DefaultObserver<T : Any> : Observer<T> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        // A throwable without a message is reported by its toString(), so onError always gets
        // text.
        onError(e.message ?: e.toString())
    }

    override fun onComplete() {}

    abstract fun onSuccess(response: T)

    abstract fun onError(message: String?)
}
