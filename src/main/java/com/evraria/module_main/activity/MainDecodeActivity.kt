/*
 * Shows the result of reading an image as a QR code, barcode, text, licence plate or number,
 * chosen by a config code, and lets the user copy it. start launches the screen with a config and
 * an optional path. With a path, initView loads the image, registers the observers from initModel
 * and then asks the model to decode. Each observer formats its result and passes it to insertDao,
 * which shows it and stores it. With a blank path, the screen instead shows the stored entity for
 * that config.
 */
package com.evraria.module_main.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ClipboardUtils
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_main.config.MainToolConfig
import com.evraria.module_main.databinding.ActivityMainDecodeBinding
import com.evraria.module_main.entity.ScanEntity
import com.evraria.module_main.room.ScanDataBase
import com.evraria.module_main.room.ScanRoomModel
import com.evraria.module_main.room.ScanViewModelFactory

class MainDecodeActivity : BaseViewModelActivity<ActivityMainDecodeBinding, ScanRoomModel>() {
    private var sFilePath = ""
    /**
     * The config picks which decode call and which observer apply. It defaults to the QR-code
     * decode when the extra is missing.
     */
    private var sConfig = MainToolConfig.REQUEST_CODE_DECODE

    // The model kept for a recreated screen (e.g. on rotation) already holds its result, stored once.
    private var resultKept = false

    override fun createViewModel(): ScanRoomModel {
        // The model is obtained through this activity's ViewModelProvider, so its LiveData values
        // survive recreation of the activity. The resultKept check depends on this.
        return ViewModelProvider(
            this, ScanViewModelFactory(
                this, ScanDataBase.getDataBase().dao()
            )
        ).get(ScanRoomModel::class.java).also { it.lifecycleOwner = this }
    }

    override fun createViewBinding(): ActivityMainDecodeBinding {
        return ActivityMainDecodeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        sFilePath = intent.getStringExtra("DECODE_PATH_KEY") ?: ""
        sConfig = intent.getIntExtra("DECODE_CONFIG_KEY", MainToolConfig.REQUEST_CODE_DECODE)
        if (sFilePath.isBlank()) {
            // No image given: show the stored scan result for this config
            binding.etText.visibility = View.VISIBLE
            binding.tvCopy.visibility = View.VISIBLE
            model.queryIdScan(sConfig)
            model.idScanEntity.observe(
                this
            ) {
                ImageGlideUtils.glideLoad(this, it.imagePath, binding.ivCoding)
                binding.etText.setText(it.content)
            }
        } else {
            ImageGlideUtils.glideLoad(this, sFilePath, binding.ivCoding)
            // This check runs before initModel registers the observers. LiveData delivers its
            // current value to a new observer, so a kept result reaches insertDao again, where
            // resultKept stops a second insert.
            resultKept = (model.codeDecodeContent.value ?: model.barCodeContent.value ?: model.textContent.value
                ?: model.carContent.value ?: model.numberContent.value) != null
            initModel()
            // A config outside the five cases starts no decode, and the screen then shows only the
            // image.
            if (!resultKept) when (sConfig) {
                MainToolConfig.REQUEST_CODE_DECODE -> model.getOceDeCode(sFilePath)
                MainToolConfig.REQUEST_BAR_CODE -> model.getBarCode(sFilePath)
                MainToolConfig.REQUEST_TEXT_CODE -> model.getOcrText(sFilePath)
                MainToolConfig.REQUEST_CAR_CODE -> model.getOcrLic(sFilePath)
                MainToolConfig.REQUEST_NUM_CODE -> model.getOcrNum(sFilePath)
            }
        }
        binding.tvCopy.setOnClickListener {
            // The copy is immediate. The loading dialog and the toast follow on a fixed delay of
            // 1000 ms.
            showLoadingDialog()
            ClipboardUtils.copyText(binding.etText.text)
            binding.tvCopy.postDelayed({
                hideLoadingDialog()
                toastShort("复制成功")
            }, 1000)
        }
    }

    private fun initModel() {
        model.codeDecodeContent.observe(
            this
        ) {
            it?.let {
                binding.etText.visibility = View.VISIBLE
                binding.tvCopy.visibility = View.VISIBLE
                insertDao("二维码类型：" + it.qrtype + "\n二维码内容：" + it.qrcodec)
            }
        }
        model.barCodeContent.observe(
            this
        ) {
            it?.let {
                binding.etText.visibility = View.VISIBLE
                binding.tvCopy.visibility = View.VISIBLE
                // Unlike the QR-code observer, this one does not check its fields for null.
                insertDao(it.text!!)
            }
        }
        model.textContent.observe(
            this
        ) {
            binding.etText.visibility = View.VISIBLE
            binding.tvCopy.visibility = View.VISIBLE
            var strings = ""
            for (texts in it) {
                // Items are joined with newlines. For example, texts "A" and "B" give "A\nB". A
                // blank text at the start leaves strings blank, so the next item replaces it.
                strings = if (strings.isBlank()) {
                    texts.texts!!
                } else {
                    strings + "\n" + texts.texts
                }
            }
            insertDao(strings)
        }
        model.carContent.observe(
            this
        ) {
            it?.let {
                binding.etText.visibility = View.VISIBLE
                binding.tvCopy.visibility = View.VISIBLE
                // The colour word is mapped to a display label by getCarColor before the plate
                // number is appended.
                insertDao("车牌颜色：" + getCarColor(it.color!!) + "\n车牌号：" + it.number)
            }
        }
        model.numberContent.observe(
            this
        ) {
            binding.etText.visibility = View.VISIBLE
            binding.tvCopy.visibility = View.VISIBLE
            var strings = ""
            for (numbers in it) {
                // The numbers are joined in the same way as the text results, one item per line.
                strings = if (strings.isBlank()) {
                    numbers.words!!
                } else {
                    strings + "\n" + numbers.words
                }
            }
            insertDao(strings)
        }
    }

    /**
     * Each decode result is shown and stored under the current config and path, so a later launch
     * with a blank path can show it again. A kept result is only shown.
     */
    private fun insertDao(content: String) {
        val scanEntity = ScanEntity(sConfig, sFilePath, content)
        binding.etText.setText(content)
        if (!resultKept) model.insert(scanEntity)
    }

    private fun getCarColor(color: String): String {
        // The match is exact and case-sensitive, so "Blue" falls through to the unknown label.
        return when (color) {
            "yellow" -> "黄色"
            "blue" -> "蓝色"
            "black" -> "黑色"
            "green" -> "绿色"
            "white" -> "白色"
            else -> "未知"
        }
    }

    companion object {
        /**
         * The default empty filePath opens the screen in its stored-result mode for the given
         * config.
         */
        fun start(context: Context, config: Int, filePath: String = "") {
            val intent = Intent(
                context, MainDecodeActivity::class.java
            ).putExtra("DECODE_CONFIG_KEY", config).putExtra("DECODE_PATH_KEY", filePath)
            context.startActivity(intent)
        }
    }
}
