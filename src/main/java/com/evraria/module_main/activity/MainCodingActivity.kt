/*
 * Turns typed text into a code image. Tapping start passes the trimmed text to the view model's
 * getOceCoding. Each new codingContent value is decoded from Base64 into a bitmap and shown. It is
 * also written as a PNG into the app's pictures folder and recorded as a ScanEntity through the
 * Room-backed model. The title bar's right button copies the last bitmap into the shared image
 * collection.
 */
package com.evraria.module_main.activity

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.hjq.bar.TitleBar
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_main.config.MainToolConfig
import com.evraria.module_main.databinding.ActivityMainCodingBinding
import com.evraria.module_main.entity.ScanEntity
import com.evraria.module_main.room.ScanDataBase
import com.evraria.module_main.room.ScanRoomModel
import com.evraria.module_main.room.ScanViewModelFactory
import com.evraria.module_main.utils.Base64Utils

class MainCodingActivity : BaseViewModelActivity<ActivityMainCodingBinding, ScanRoomModel>() {

    private var sBitmap: Bitmap? = null

    override fun createViewModel(): ScanRoomModel {
        // The factory receives this activity and the Room dao, and lifecycleOwner is set on the
        // model once it is created.
        return ViewModelProvider(
            this,
            ScanViewModelFactory(this, ScanDataBase.getDataBase().dao())
        )[ScanRoomModel::class.java].also { it.lifecycleOwner = this }
    }

    override fun createViewBinding(): ActivityMainCodingBinding {
        return ActivityMainCodingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.tvStart.setOnClickListener {
            val s = binding.etText.text.toString().trim()
            LogUtils.d(binding.etText.text.trim().length)
            // Blank input shows a prompt and sends nothing to the model.
            if (s.isBlank()) {
                toastShort("请输入编码内容")
                return@setOnClickListener
            }
            model.getOceCoding(s)
        }
        // The model kept for a recreated screen hands it the code made before: shown, not saved again.
        val kept = model.codingContent.value
        model.codingContent.observe(this) {
            sBitmap = Base64Utils.stringToBitmap(it?.text)
            ImageGlideUtils.glideLoad(this, sBitmap!!, binding.ivCoding)
            if (it === kept) return@observe

            // The file is named by the current milliseconds, so each code gets its own file.
            val path = getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath+"/"+System.currentTimeMillis()+".png"
            ImageUtils.save(sBitmap,path, Bitmap.CompressFormat.PNG)
            // The entry is tagged with the coding request code and stores the saved path and the
            // field's text at this moment.
            val data = ScanEntity(MainToolConfig.REQUEST_CODE_CODING,path, binding.etText.text.toString())
            model.insert(data)
        }
    }


    override fun onRightClick(view: TitleBar) {
        // sBitmap is set only by the codingContent observer, so nothing can be saved before a code
        // is shown.
        if (sBitmap==null){
            toastShort("请先生成二维码")
            return
        }
        showLoadingDialog()
        // The album takes only an exact MIME type (Android 11 and later refuse image/*).
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "${System.currentTimeMillis()}.png")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.let { uri ->
            contentResolver.openOutputStream(uri)?.use { sBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The write above finishes first, then the loading dialog stays a fixed 1000 ms before the
        // toast.
        binding.ivCoding.postDelayed({
            hideLoadingDialog()
            toastShort("已保存至相册")
        },1000)


    }

}
