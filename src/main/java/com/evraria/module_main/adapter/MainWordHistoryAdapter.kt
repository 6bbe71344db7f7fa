/*
 * Lists saved scan records. Each row shows a thumbnail, a title with the day and a full timestamp,
 * and opens a follow-up screen on tap. bindView picks the thumbnail, formats creationTime twice,
 * builds the title through getTitle and sets the click listener. Both getTitle and the click
 * handler branch on scanConfig using the MainToolConfig codes.
 */
package com.evraria.module_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.lib_base.widget.BaseRvAdapter
import com.evraria.module_main.activity.MainDecodeActivity
import com.evraria.module_main.activity.MainHotActivity
import com.evraria.module_main.config.MainToolConfig
import com.evraria.module_main.databinding.AdapterMainWordHistoryBinding
import com.evraria.module_main.entity.ScanEntity

import java.text.SimpleDateFormat
import java.util.Locale

class MainWordHistoryAdapter(context: Context) :
    BaseRvAdapter<ScanEntity, AdapterMainWordHistoryBinding>(context) {


    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterMainWordHistoryBinding {
        return AdapterMainWordHistoryBinding.inflate(from, parent, false)
    }

    override fun bindView(binding: AdapterMainWordHistoryBinding, entity: ScanEntity, position: Int) {
        // The blank check runs first, so the file lookup is skipped for an empty path. A blank
        // path or a deleted image falls back to the app icon.
        if (entity.imagePath.isNotBlank() && FileUtils.isFileExists(entity.imagePath)) {
            ImageGlideUtils.glideLoad(context, entity.imagePath, binding.ivCover)
        } else {
            ImageGlideUtils.glideLoad(context, AppUtils.getAppIconId(), binding.ivCover)
        }

        // Both formatters use Locale.CHINA and are created on each bind. The first keeps only the
        // day for the title, and the second adds the time of day for tvTime.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val creationTimeStr = format.format(entity.creationTime)
        val format2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val creationTimeStr2 = format2.format(entity.creationTime)
        // An unknown scanConfig gives an empty title, so the text then starts with a space before
        // the day.
        binding.tvName.text = "${getTitle(entity.scanConfig)} $creationTimeStr"
        binding.tvTime.text = creationTimeStr2

        // The listener is set anew on each bind and captures this row's entity, so a recycled row
        // opens the record it currently shows. The three recognition codes open MainHotActivity,
        // and every other code opens MainDecodeActivity, both with the record id.
        binding.root.setOnClickListener {
            // Recognition results (2xx) open the detail page, everything else the decode page
            when (entity.scanConfig) {
                MainToolConfig.REQUEST_STAR_CODE -> {
                    MainHotActivity.start(context, entity.id)
                }

                MainToolConfig.REQUEST_PET_CODE -> {
                    MainHotActivity.start(context, entity.id)
                }

                MainToolConfig.REQUEST_PLANT_CODE -> {
                    MainHotActivity.start(context, entity.id)
                }

                else -> {
                    MainDecodeActivity.start(context, entity.id)
                }
            }
        }
    }

    // Maps the scan config code to its display title
    private fun getTitle(type: Int): String {
        return when (type) {
            MainToolConfig.REQUEST_PLANT_CODE -> "植物识别"
            MainToolConfig.REQUEST_STAR_CODE -> "明星识别"
            MainToolConfig.REQUEST_PET_CODE -> "宠物识别"

            MainToolConfig.REQUEST_CODE_CODING -> "二维码编码"
            MainToolConfig.REQUEST_CODE_DECODE -> "二维码解码"
            MainToolConfig.REQUEST_BAR_CODE -> "条形码"

            MainToolConfig.REQUEST_TEXT_CODE -> "文字识别"
            MainToolConfig.REQUEST_CAR_CODE -> "车牌识别"
            MainToolConfig.REQUEST_NUM_CODE -> "数字识别"
            else -> ""
        }
    }
}
