/*
 * Keeps scan records and image recognition results for the screens that show them, and holds the
 * scan DAO and the current screen's lifecycle owner. Single-row database work runs as coroutines
 * launched in this model's own scope. List queries come back as Flow-backed LiveData collected in
 * the model's coroutine context. Each recognition method encodes an image file to a string, passes
 * it to ScanOcrUtils with the lifecycle owner and a callback, and the callback shows a loading
 * indicator, hides it on either outcome, toasts errors and posts the result to one LiveData per
 * request type. Screens must observe those fields, since no method returns a recognition result
 * directly.
 */
package com.evraria.module_main.room

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.LogUtils
import com.evraria.lib_base.listener.BaseCallBackListener
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.module_main.entity.BarCodeEntity
import com.evraria.module_main.entity.BaseSkywalkerEntity
import com.evraria.module_main.entity.BotanyContent
import com.evraria.module_main.entity.BotanyEntity
import com.evraria.module_main.entity.CarEntity
import com.evraria.module_main.entity.NumberContent
import com.evraria.module_main.entity.NumberEntity
import com.evraria.module_main.entity.OcrCodeCodingEntity
import com.evraria.module_main.entity.OcrCodeDecodeEntity
import com.evraria.module_main.entity.OcrTextContent
import com.evraria.module_main.entity.OcrTextEntity
import com.evraria.module_main.entity.PetContent
import com.evraria.module_main.entity.PetEntity
import com.evraria.module_main.entity.ScanEntity
import com.evraria.module_main.entity.StarContent
import com.evraria.module_main.entity.StarEntity
import com.evraria.module_main.network.ScanOcrUtils
import com.evraria.module_main.utils.Base64Utils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScanRoomModel constructor(
    // Each screen that gets this model, a recreated one too, sets itself here.
    var lifecycleOwner: LifecycleOwner,
    private val dao: ScanDao
) : BaseViewModel() {

    //扫描
    val idScanEntity: MutableLiveData<ScanEntity> = MutableLiveData()


    /**
     * Receives the whole result of getOceCoding. The other result fields below are each written
     * only by their own recognition method.
     */
    val codingContent: MutableLiveData<OcrCodeCodingEntity> = MutableLiveData()

    val codeDecodeContent: MutableLiveData<OcrCodeDecodeEntity> = MutableLiveData()

    val barCodeContent: MutableLiveData<BarCodeEntity> = MutableLiveData()

    /**
     * Holds only the list inside a StarEntity, so any other field of that entity is dropped. The
     * pet, botany, number and text fields work the same way.
     */
    val starContent: MutableLiveData<List<StarContent>> = MutableLiveData()

    val petContent: MutableLiveData<List<PetContent>> = MutableLiveData()

    val botanyContent: MutableLiveData<List<BotanyContent>> = MutableLiveData()

    val numberContent: MutableLiveData<List<NumberContent>> = MutableLiveData()

    /**
     * Holds the whole CarEntity, not a list, unlike the list fields around it.
     */
    val carContent: MutableLiveData<CarEntity> = MutableLiveData()

    val textContent: MutableLiveData<List<OcrTextContent>> = MutableLiveData()


    /**
     * Returns the Job so a caller can wait for or cancel the insert. Whatever insertScan returns
     * is written to the log and not kept.
     */
    fun insert(scanEntity: ScanEntity): Job = launch { LogUtils.d(dao.insertScan(scanEntity)) }

    /**
     * The row arrives through idScanEntity, not as a return value. If two queries overlap,
     * observers keep whichever value was posted last.
     */
    fun queryIdScan(id : Int): Job = launch {
        val entity: ScanEntity = dao.queryIdScan(id)
        // postValue is used because the coroutine may not run on the main thread. Several posts
        // before the main thread runs deliver only the last one.
        idScanEntity.postValue(entity)
    }

    /**
     * Each call builds a new LiveData. Collection of the DAO flow starts when it gains an observer
     * and stops a short time after the last one leaves. Passing this model's coroutineContext also
     * ties collection to the model's own coroutine lifetime.
     */
    fun queryHomeScan():LiveData<List<ScanEntity>> {
        return dao.queryHomeScan().asLiveData(
            context = coroutineContext
        )
    }

    /**
     * Works like queryHomeScan, but over the DAO's hot-scan flow.
     */
    fun queryHotScan():LiveData<List<ScanEntity>> {
        return dao.queryHotScan().asLiveData(
            context = coroutineContext
        )
    }



    /**
     * Works like queryHomeScan, but over the DAO's use-scan flow.
     */
    fun queryUseScan():  LiveData<List<ScanEntity>>{
        return dao.queryUseScan().asLiveData(
            context = coroutineContext
        )
    }


    /************************************OCR相关方法*************************************/
    /**
     * 二维码生成
     */
    fun getOceCoding(text: String) {
        // The screen's owner, not the model, is handed to every request. Request lifetimes
        // therefore follow the screen that made the request.
        ScanOcrUtils.getOceCoding(lifecycleOwner, text, object : BaseCallBackListener<BaseSkywalkerEntity<OcrCodeCodingEntity>>() {

            // Every request callback in this class starts with this indicator, and only onError
            // and onSuccess hide it.
            override fun onLoad() {
                showLoading()
            }

            // The indicator is hidden before the toast, so a failed request never leaves it on
            // screen.
            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            // The result goes through postValue, so delivery works whichever thread the callback
            // runs on.
            override fun onSuccess(data: BaseSkywalkerEntity<OcrCodeCodingEntity>) {
                hideLoading()
                codingContent.postValue(data.result)
            }
        })
    }

    /**
     * 二维码识别
     */
    fun getOceDeCode(filePath: String) {
        // The whole file is encoded on the calling thread before any request starts, so a large
        // image delays the request by that encoding time.
        var imgData: String = Base64Utils.bitmapToString(filePath)
        ScanOcrUtils.getOceDeCode(lifecycleOwner, imgData, object : BaseCallBackListener<BaseSkywalkerEntity<OcrCodeDecodeEntity>>() {

            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            // Only result is posted; the wrapper around it is not kept.
            override fun onSuccess(data: BaseSkywalkerEntity<OcrCodeDecodeEntity>) {
                hideLoading()
                codeDecodeContent.postValue(data.result)
            }

        })
    }

    /**
     * 条形码识别
     */
    fun getBarCode(filePath: String) {
        var imgData: String = Base64Utils.bitmapToString(filePath)
        // Same encode-then-request flow as getOceDeCode. The whole BarCodeEntity is posted on
        // success.
        ScanOcrUtils.getBarCode(lifecycleOwner, imgData, object : BaseCallBackListener<BaseSkywalkerEntity<BarCodeEntity>>() {
            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: BaseSkywalkerEntity<BarCodeEntity>) {
                hideLoading()
                barCodeContent.postValue(data.result)
            }

        })
    }

    /**
     * 明星识别
     */
    fun getStar(filePath: String) {
        var imgData: String = Base64Utils.bitmapToString(filePath)
        ScanOcrUtils.getStar(lifecycleOwner, imgData, object : BaseCallBackListener<BaseSkywalkerEntity<StarEntity>>() {

            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: BaseSkywalkerEntity<StarEntity>) {
                hideLoading()
                // Only the list is posted. An empty list still replaces the previous value, which
                // clears earlier matches for observers.
                val list = data.result.list
                starContent.postValue(list)
            }
        })
    }

    /**
     * 植物识别
     */
    fun getBotany(filePath: String) {
        var imgData: String = Base64Utils.bitmapToString(filePath)
        // Same encode-then-request flow. On success only the list of botany matches is kept.
        ScanOcrUtils.getBotany(lifecycleOwner, imgData, object : BaseCallBackListener<BaseSkywalkerEntity<BotanyEntity>>() {

            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: BaseSkywalkerEntity<BotanyEntity>) {
                hideLoading()
                val list = data.result.list
                botanyContent.postValue(list)
            }

        })
    }

    /**
     * 宠物识别
     */
    fun getPet(filePath: String) {
        var imgData: String = Base64Utils.bitmapToString(filePath)
        // Same encode-then-request flow. On success only the list of pet matches is kept.
        ScanOcrUtils.getPet(lifecycleOwner, imgData, object : BaseCallBackListener<BaseSkywalkerEntity<PetEntity>>() {

            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: BaseSkywalkerEntity<PetEntity>) {
                hideLoading()
                petContent.postValue(data.result.list)
            }
        })
    }

    /**
     * 文字识别
     */
    fun getOcrText(filePath: String) {
        var imgData: String = Base64Utils.bitmapToString(filePath)
        // Same encode-then-request flow. On success only the list of text entries is kept.
        ScanOcrUtils.getOcrText(lifecycleOwner, imgData, object : BaseCallBackListener<BaseSkywalkerEntity<OcrTextEntity>>() {

            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: BaseSkywalkerEntity<OcrTextEntity>) {
                hideLoading()
                textContent.postValue(data.result.list)
            }

        })
    }

    /**
     * 车牌识别
     */
    fun getOcrLic(filePath: String) {
        var imgData: String = Base64Utils.bitmapToString(filePath)
        // Same encode-then-request flow. On success the whole CarEntity is posted to carContent.
        ScanOcrUtils.getOcrLic(lifecycleOwner, imgData, object : BaseCallBackListener<BaseSkywalkerEntity<CarEntity>>() {

            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: BaseSkywalkerEntity<CarEntity>) {
                hideLoading()
                carContent.postValue(data.result)
            }

        })
    }

    /**
     * 数字识别
     */
    fun getOcrNum(filePath: String) {
        var imgData: String = Base64Utils.bitmapToString(filePath)
        // Same encode-then-request flow. On success only the list of number entries is kept.
        ScanOcrUtils.getOcrNum(lifecycleOwner, imgData, object : BaseCallBackListener<BaseSkywalkerEntity<NumberEntity>>() {
            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: BaseSkywalkerEntity<NumberEntity>) {
                hideLoading()
                numberContent.postValue(data.result.list)
            }
        })
    }

}
