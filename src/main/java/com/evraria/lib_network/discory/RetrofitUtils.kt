package com.evraria.lib_network.discory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtils {
    /**
     * A builder for baseUrl with OkHttp, Gson bodies and RxJava 3 calls.
     */
    fun getRetrofitBuilder(baseUrl: String): Retrofit.Builder {
        // baseUrl must end with "/", because service paths like "qrcode/index" are resolved
        // relative to it. Gson maps the bodies, and the RxJava 3 adapter lets service methods
        // return Observable.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
    }
}

/**
 * Runs the request on the io scheduler and delivers its result on the main thread, until the owner
 * is destroyed: then the request is disposed and nothing more is delivered.
 */
fun <T : Any> Observable<T>.with(lifecycleOwner: LifecycleOwner): Observable<T> {
    // This emits only on ON_DESTROY, and the observer is removed once takeUntil lets go of this
    // source.
    val destroyed = Observable.create<Lifecycle.Event> { emitter ->
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) emitter.onNext(event)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        emitter.setCancellable { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Subscribe on the main thread: takeUntil subscribes to destroyed there, and the lifecycle's
    // addObserver needs that thread. Coming after observeOn, the cut-off and the deliveries share
    // the main thread.
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).takeUntil(destroyed)
}
