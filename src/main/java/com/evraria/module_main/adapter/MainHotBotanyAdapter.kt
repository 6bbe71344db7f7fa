/*
 * Shows one plant-recognition match per row: a cover image above a vertical list of labelled text
 * fields. BaseRvAdapter drives the two overrides. getViewBinding inflates the shared
 * AdapterMainHotBinding row, and bindView fills it from a BotanyContent. bindView sends each field
 * through textView, which appends a line to llTextContent only when the field has text, so the
 * screen order follows the call order. A match whose trust is zero or below gets only a toast.
 */
package com.evraria.module_main.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.lib_base.widget.BaseRvAdapter
import com.evraria.module_main.databinding.AdapterMainHotBinding
import com.evraria.module_main.entity.BotanyContent

class MainHotBotanyAdapter(context: Context) :
    BaseRvAdapter<BotanyContent, AdapterMainHotBinding>(context) {


    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterMainHotBinding {
        return AdapterMainHotBinding.inflate(from, parent, false)
    }

    override fun bindView(binding: AdapterMainHotBinding, entity: BotanyContent, position: Int) {
        // A recycled row first drops the fields and the cover of the match it showed before.
        binding.llTextContent.removeAllViews()
        // A trust of 0 or less counts as no match. The pending cover load is cancelled and the
        // view cleared so no earlier image lingers. The toast appears each time such a row binds,
        // and the text list stays empty from the removeAllViews above.
        if (entity.trust <= 0) {
            Glide.with(context).clear(binding.ivCover)
            ToastUtils.showShort("未知图像")
            return
        }

        ImageGlideUtils.glideLoad(
            context,
            entity.coverURL,
            binding.ivCover
        )
        //相似度
        textView(binding.llTextContent, "相似度", entity.trust.toString())
        //植物名字
        textView(binding.llTextContent, "植物名字", entity.name)
        //植物英文名
        textView(binding.llTextContent, "植物英文名", entity.engName)
        //植物学名
        textView(binding.llTextContent, "植物学名", entity.botanicalName)
        //植物别名
        textView(binding.llTextContent, "植物别名", entity.alias)
        //寿命
        textView(binding.llTextContent, "寿命", entity.life)
        //产地
        textView(binding.llTextContent, "产地", entity.area)
        //植物门
        textView(binding.llTextContent, "植物门", entity.phylum)
        //植物纲
        textView(binding.llTextContent, "植物纲", entity.`class`)
        //植物目
        textView(binding.llTextContent, "植物目", entity.orders)
        //植物科
        textView(binding.llTextContent, "植物科", entity.family)
        //植物属
        textView(binding.llTextContent, "植物属", entity.genus)
        //植物种
        textView(binding.llTextContent, "植物种", entity.species)
        //种植特点
        textView(binding.llTextContent, "种植特点", entity.feature)
        //养护方式
        textView(binding.llTextContent, "养护方式", entity.careKnowledge)
        //植物简介
        textView(binding.llTextContent, "植物简介", entity.desc)
    }


    /**
     * Appends one "title：value" line to the layout. Null or empty content adds nothing, so missing
     * fields leave no gap, but whitespace-only content still gets a line.
     */
    private fun textView(linearLayout: LinearLayout, title: String, content: String?) {
        if (content != null && content.isNotEmpty()) {
            val textView = TextView(context)
            // Html.fromHtml parses tags and entities, and the string template then calls toString
            // on the Spanned, so the line holds plain text only. For example "<b>Rose</b>" under
            // "植物名字" shows "植物名字：Rose".
            val htmlString = "$title：${
                Html.fromHtml(
                    content,
                    Html.FROM_HTML_MODE_COMPACT
                )
            }"
            textView.text = htmlString
            textView.textSize = 15f
            textView.setTextColor(Color.BLACK)
            linearLayout.addView(textView)
        }
    }

}
