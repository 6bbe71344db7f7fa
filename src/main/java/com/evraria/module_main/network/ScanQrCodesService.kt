/*
 * Retrofit endpoints of the recognition service, each a form-encoded POST to a path relative to
 * the base URL. Each returns an Observable of the response wrapped in BaseSkywalkerEntity, typed
 * for its endpoint and parsed by the Gson converter that the builder adds. The key field has a
 * default, so Kotlin callers pass only text or img. The Observable can be run through the with
 * extension, which moves the request off the main thread and stops it when the owner is destroyed.
 */
package com.evraria.module_main.network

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
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The recognition service: each call posts a form with the service key; pictures go as Base64 in img.
 */
interface ScanQrCodesService {

    /**
     * The one endpoint that sends text rather than a picture.
     */
    @FormUrlEncoded
    @POST("qrcode/index")
    fun getOceCoding(
        @Field("text") text: String,
        @Field("key") key: String = ScanOcrUtils.BASE_SKYWALKER_KEY
    ): Observable<BaseSkywalkerEntity<OcrCodeCodingEntity>>

    /**
     * img is the picture's bytes in Base64, such as Base64Utils.bitmapToString returns on one
     * line.
     */
    @FormUrlEncoded
    @POST("qrdecode/index")
    fun getOceDeCode(
        @Field("img") img: String,
        @Field("key") key: String = ScanOcrUtils.BASE_SKYWALKER_KEY
    ): Observable<BaseSkywalkerEntity<OcrCodeDecodeEntity>>

    /**
     * The parsed body has the decoded text in BarCodeEntity.text.
     */
    @FormUrlEncoded
    @POST("barcode/index")
    fun getBarCode(
        @Field("img") img: String,
        @Field("key") key: String = ScanOcrUtils.BASE_SKYWALKER_KEY
    ): Observable<BaseSkywalkerEntity<BarCodeEntity>>

    /**
     * The parsed body carries a list of StarContent matches, each with an integer trust score.
     */
    @FormUrlEncoded
    @POST("imgstar/index")
    fun getStar(
        @Field("img") img: String,
        @Field("key") key: String = ScanOcrUtils.BASE_SKYWALKER_KEY
    ): Observable<BaseSkywalkerEntity<StarEntity>>

    @FormUrlEncoded
    @POST("imgpet/index")
    fun getPet(
        @Field("img") img: String,
        @Field("key") key: String = ScanOcrUtils.BASE_SKYWALKER_KEY
    ): Observable<BaseSkywalkerEntity<PetEntity>>

    @FormUrlEncoded
    @POST("imgplant/index")
    fun getBotany(
        @Field("img") img: String,
        @Field("key") key: String = ScanOcrUtils.BASE_SKYWALKER_KEY
    ): Observable<BaseSkywalkerEntity<BotanyEntity>>

    @FormUrlEncoded
    @POST("ocrtext/index")
    fun getOcrText(
        @Field("img") img: String,
        @Field("key") key: String = ScanOcrUtils.BASE_SKYWALKER_KEY
    ): Observable<BaseSkywalkerEntity<OcrTextEntity>>

    @FormUrlEncoded
    @POST("ocrlicense/index")
    fun getOcrLic(
        @Field("img") img: String,
        @Field("key") key: String = ScanOcrUtils.BASE_SKYWALKER_KEY
    ): Observable<BaseSkywalkerEntity<CarEntity>>

    @FormUrlEncoded
    @POST("ocrnumber/index")
    fun getOcrNum(
        @Field("img") img: String,
        @Field("key") key: String = ScanOcrUtils.BASE_SKYWALKER_KEY
    ): Observable<BaseSkywalkerEntity<NumberEntity>>
}
