/*
 * Shows one pet-recognition match per row through the shared AdapterMainHotBinding layout: a cover
 * image and a stack of labelled fields built from a PetContent. BaseRvAdapter calls getViewBinding
 * to inflate each row and bindView to fill it. bindView routes every field through textView, which
 * adds a line only for non-empty values, in call order. The numeric pettype goes through
 * getPetType first, and a match with trust at or below zero shows just a toast.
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
import com.evraria.module_main.entity.PetContent

class MainHotPetAdapter(context: Context) :
    BaseRvAdapter<PetContent, AdapterMainHotBinding>(context) {


    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterMainHotBinding {
        return AdapterMainHotBinding.inflate(from, parent, false)
    }


    override fun bindView(binding: AdapterMainHotBinding, entity: PetContent, position: Int) {
        // A recycled row first drops the fields and the cover of the match it showed before.
        binding.llTextContent.removeAllViews()
        // Zero or negative trust means no usable result. Glide's pending load is cancelled and the
        // cover cleared, the toast repeats on every bind of such a row, and the fields stay empty.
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
        //宠物类型
        textView(binding.llTextContent, "宠物类型", getPetType(entity.pettype))
        //宠物名字
        textView(binding.llTextContent, "宠物名字", entity.name)
        //宠物英文名
        textView(binding.llTextContent, "宠物英文名", entity.engName)
        //性格特点
        textView(binding.llTextContent, "性格特点", entity.characters)
        //祖籍
        textView(binding.llTextContent, "祖籍", entity.nation)
        //易患病
        textView(binding.llTextContent, "易患病", entity.easyOfDisease)
        //寿命
        textView(binding.llTextContent, "寿命", entity.life)
        //价格
        textView(binding.llTextContent, "价格", entity.price)
        //描述
        textView(binding.llTextContent, "描述", entity.desc)
        //体态特征
        textView(binding.llTextContent, "体态特征", entity.feature)
        //特点
        textView(binding.llTextContent, "特点", entity.characterFeature)
        //照顾须知
        textView(binding.llTextContent, "照顾须知", entity.careKnowledge)
        //喂养注意
        textView(binding.llTextContent, "喂养注意", entity.feedPoints)
    }

    private fun textView(linearLayout: LinearLayout, title: String, content: String?) {
        if (content != null && content.isNotEmpty()) {
            val textView = TextView(context)
            // The template flattens the Spanned from Html.fromHtml to plain text, so tags are
            // removed and entities decoded, but no styling survives.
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

    private fun getPetType(type: Int): String {
        return when (type) {
            0 -> "猫科"
            1 -> "犬类"
            2 -> "爬行类"
            3 -> "小宠物"
            4 -> "水族类"
            else -> "未知"
        }
    }

}
