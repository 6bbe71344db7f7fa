/*
 * Wraps a set of remote QR-code and image-recognition endpoints behind callback-style functions
 * that all follow one pattern. Each public function first calls the listener's onLoad. It then
 * obtains a newly built ScanQrCodesService, sends a single string argument, applies
 * with(lifecycleOwner) to the returned stream and subscribes a DefaultObserver. Replies arrive as
 * BaseSkywalkerEntity envelopes: only a body code of 200 reaches onSuccess, any other code is
 * turned into a message by getSkywalkerErrorUtils, and observer errors forward their message
 * unchanged. The object holds no mutable state, so calls need no setup or ordering between them.
 */
package com.evraria.module_main.network

import androidx.lifecycle.LifecycleOwner

import com.evraria.lib_base.listener.BaseCallBackListener
import com.evraria.lib_network.discory.DefaultObserver
import com.evraria.lib_network.discory.RetrofitUtils
import com.evraria.lib_network.discory.with
import com.evraria.module_main.entity.BarCodeEntity
import com.evraria.module_main.entity.BaseSkywalkerEntity
import com.evraria.module_main.entity.BotanyEntity
import com.evraria.module_main.entity.CarEntity
import com.evraria.module_main.entity.NumberEntity
import com.evraria.module_main.entity.OcrCodeCodingEntity
import com.evraria.module_main.entity.OcrCodeDecodeEntity
import com.evraria.module_main.entity.OcrTextEntity
import com.evraria.module_main.entity.PetEntity
import com.evraria.module_main.entity.StarEntity
import com.evraria.module_main.utils.getSkywalkerErrorUtils

import retrofit2.Retrofit

/**
 * Singleton with no mutable fields, so concurrent calls to different functions share nothing but
 * the constant below.
 */
object ScanOcrUtils {
    /**
     * The base URL is read from the skywalker.url system property on every call; the elvis
     * fallback only replaces null, so a property set to an empty string is passed through to
     * RetrofitUtils as it is.
     */
    private fun getSkywalkerRetrofit(): Retrofit.Builder {
        return RetrofitUtils.getRetrofitBuilder(System.getProperty("skywalker.url") ?: "https://apis.tianapi.com/")
    }

    /**
     * Builds a new Retrofit and a new service proxy on every request; nothing is cached, so a
     * changed skywalker.url property takes effect on the next call.
     */
    private fun getSkywalkerServices(): ScanQrCodesService {
        return getSkywalkerRetrofit().build().create(ScanQrCodesService::class.java)
    }

    /**
     * Compile-time constant that other classes can read as ScanOcrUtils.BASE_SKYWALKER_KEY.
     */
    public const val BASE_SKYWALKER_KEY = "YOUR_SKYWALKER_KEY"

    /**
     * 二维码编码
     */
    fun getOceCoding(
        lifecycleOwner: LifecycleOwner,
        text: String,
        callBackListener: BaseCallBackListener<BaseSkywalkerEntity<OcrCodeCodingEntity>>
    ) {
        // Called synchronously before the service is built, so the listener enters its loading
        // state before any success or error callback can arrive.
        callBackListener.onLoad()
        // The text is the only request argument and is sent without trimming or validation;
        // with(lifecycleOwner) wraps the stream before subscribe, so the observer is attached to
        // the wrapped stream.
        getSkywalkerServices().getOceCoding(
            text
        ).with(lifecycleOwner).subscribe(
            object : DefaultObserver<BaseSkywalkerEntity<OcrCodeCodingEntity>>() {
                override fun onSuccess(response: BaseSkywalkerEntity<OcrCodeCodingEntity>) {
                    // The envelope's code decides the outcome, not the transport: a reply with
                    // code 200 goes to onSuccess as the whole envelope, while a reply with, say,
                    // code 250 calls onError(getSkywalkerErrorUtils(250)).
                    if (response.code == 200) {
                        callBackListener.onSuccess(response)
                    } else {
                        callBackListener.onError(
                            getSkywalkerErrorUtils(response.code)
                        )
                    }
                }

                // The message may be null and is forwarded without a default, so listeners must
                // handle a null error text.
                override fun onError(message: String?) {
                    callBackListener.onError(message)
                }
            }
        )
    }

    /**
     * 二维码解码
     */
    fun getOceDeCode(
        lifecycleOwner: LifecycleOwner,
        text: String,
        callBackListener: BaseCallBackListener<BaseSkywalkerEntity<OcrCodeDecodeEntity>>
    ) {
        // Same load-then-request order as the encoding call, with the decode entity type.
        callBackListener.onLoad()
        getSkywalkerServices().getOceDeCode(
            text
        ).with(lifecycleOwner).subscribe(
            object : DefaultObserver<BaseSkywalkerEntity<OcrCodeDecodeEntity>>() {
                override fun onSuccess(response: BaseSkywalkerEntity<OcrCodeDecodeEntity>) {
                    // Only 200 counts as success; every other envelope code is reported through
                    // onError, even though the reply itself was received.
                    if (response.code == 200) {
                        callBackListener.onSuccess(response)
                    } else {
                        callBackListener.onError(
                            getSkywalkerErrorUtils(response.code)
                        )
                    }
                }

                override fun onError(message: String?) {
                    callBackListener.onError(message)
                }
            }
        )
    }

    /**
     * 条形码识别
     */
    fun getBarCode(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<BaseSkywalkerEntity<BarCodeEntity>>
    ) {
        callBackListener.onLoad()
        // The image string is passed to the service unchanged; this function does not check or
        // convert its format.
        getSkywalkerServices().getBarCode(
            image
        ).with(lifecycleOwner).subscribe(
            object : DefaultObserver<BaseSkywalkerEntity<BarCodeEntity>>() {
                override fun onSuccess(response: BaseSkywalkerEntity<BarCodeEntity>) {
                    // A non-200 envelope never reaches onSuccess, so listeners can assume the
                    // success payload came with code 200.
                    if (response.code == 200) {
                        callBackListener.onSuccess(response)
                    } else {
                        callBackListener.onError(
                            getSkywalkerErrorUtils(response.code)
                        )
                    }
                }

                override fun onError(message: String?) {
                    callBackListener.onError(message)
                }
            }
        )
    }

    /**
     * 识花
     */
    fun getBotany(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<BaseSkywalkerEntity<BotanyEntity>>
    ) {
        callBackListener.onLoad()
        // Uses the same single-string request shape as getBarCode, typed for BotanyEntity replies.
        getSkywalkerServices().getBotany(
            image
        ).with(lifecycleOwner).subscribe(
            object : DefaultObserver<BaseSkywalkerEntity<BotanyEntity>>() {
                override fun onSuccess(response: BaseSkywalkerEntity<BotanyEntity>) {
                    if (response.code == 200) {
                        callBackListener.onSuccess(response)
                    } else {
                        callBackListener.onError(
                            getSkywalkerErrorUtils(response.code)
                        )
                    }
                }

                // Observer-level failures bypass getSkywalkerErrorUtils, so their text comes
                // straight from DefaultObserver rather than from a code mapping.
                override fun onError(message: String?) {
                    callBackListener.onError(message)
                }
            }
        )
    }

    /**
     * 识星
     */
    fun getStar(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<BaseSkywalkerEntity<StarEntity>>
    ) {
        callBackListener.onLoad()
        // Star recognition sends the image string exactly as getBotany does; only the endpoint and
        // result type differ.
        getSkywalkerServices().getStar(
            image
        ).with(lifecycleOwner).subscribe(
            object : DefaultObserver<BaseSkywalkerEntity<StarEntity>>() {
                override fun onSuccess(response: BaseSkywalkerEntity<StarEntity>) {
                    if (response.code == 200) {
                        callBackListener.onSuccess(response)
                    } else {
                        callBackListener.onError(
                            getSkywalkerErrorUtils(response.code)
                        )
                    }
                }

                override fun onError(message: String?) {
                    callBackListener.onError(message)
                }
            }
        )
    }

    /**
     * 识宠
     */
    fun getPet(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<BaseSkywalkerEntity<PetEntity>>
    ) {
        // Listener is told to load before the pet request is built.
        callBackListener.onLoad()
        getSkywalkerServices().getPet(
            image
        ).with(lifecycleOwner).subscribe(
            object : DefaultObserver<BaseSkywalkerEntity<PetEntity>>() {
                override fun onSuccess(response: BaseSkywalkerEntity<PetEntity>) {
                    if (response.code == 200) {
                        callBackListener.onSuccess(response)
                    } else {
                        callBackListener.onError(
                            getSkywalkerErrorUtils(response.code)
                        )
                    }
                }

                // A null message passes through here, just as in the other functions.
                override fun onError(message: String?) {
                    callBackListener.onError(message)
                }
            }
        )
    }

    /**
     * 文本识别
     */
    fun getOcrText(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<BaseSkywalkerEntity<OcrTextEntity>>
    ) {
        callBackListener.onLoad()
        // Text recognition also takes an image string, not text, as its only argument.
        getSkywalkerServices().getOcrText(
            image
        ).with(lifecycleOwner).subscribe(
            object : DefaultObserver<BaseSkywalkerEntity<OcrTextEntity>>() {
                override fun onSuccess(response: BaseSkywalkerEntity<OcrTextEntity>) {
                    if (response.code == 200) {
                        callBackListener.onSuccess(response)
                    } else {
                        callBackListener.onError(
                            getSkywalkerErrorUtils(response.code)
                        )
                    }
                }

                override fun onError(message: String?) {
                    callBackListener.onError(message)
                }
            }
        )
    }

    /**
     * 证照识别
     */
    fun getOcrLic(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<BaseSkywalkerEntity<CarEntity>>
    ) {
        callBackListener.onLoad()
        // Licence recognition returns its result typed as CarEntity inside the envelope.
        getSkywalkerServices().getOcrLic(
            image
        ).with(lifecycleOwner).subscribe(
            object : DefaultObserver<BaseSkywalkerEntity<CarEntity>>() {
                override fun onSuccess(response: BaseSkywalkerEntity<CarEntity>) {
                    // A code of 200 hands the CarEntity envelope to onSuccess; any other code goes
                    // through getSkywalkerErrorUtils.
                    if (response.code == 200) {
                        callBackListener.onSuccess(response)
                    } else {
                        callBackListener.onError(
                            getSkywalkerErrorUtils(response.code)
                        )
                    }
                }

                override fun onError(message: String?) {
                    callBackListener.onError(message)
                }
            }
        )
    }

    /**
     * 数字识别
     */
    fun getOcrNum(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<BaseSkywalkerEntity<NumberEntity>>
    ) {
        callBackListener.onLoad()
        // Number recognition follows the same flow: onLoad, a new service, with(lifecycleOwner),
        // then subscribe.
        getSkywalkerServices().getOcrNum(
            image
        ).with(lifecycleOwner).subscribe(
            object : DefaultObserver<BaseSkywalkerEntity<NumberEntity>>() {
                override fun onSuccess(response: BaseSkywalkerEntity<NumberEntity>) {
                    // Success again depends only on the envelope code being exactly 200.
                    if (response.code == 200) {
                        callBackListener.onSuccess(response)
                    } else {
                        callBackListener.onError(
                            getSkywalkerErrorUtils(response.code)
                        )
                    }
                }

                // The last of the error forwards, passing the possibly null message straight to
                // the listener.
                override fun onError(message: String?) {
                    callBackListener.onError(message)
                }
            }
        )
    }
}
