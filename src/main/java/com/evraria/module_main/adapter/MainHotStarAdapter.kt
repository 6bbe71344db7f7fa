/*
 * Shows one celebrity-recognition match per row, reusing the AdapterMainHotBinding layout: a photo
 * from imageURL, then labelled facts from a StarContent stacked in llTextContent. getViewBinding
 * inflates the row for BaseRvAdapter. bindView fills it by calling textView once per field in
 * display order, and textView skips null or empty values so absent facts leave no blank line. Rows
 * whose trust is zero or below show only a toast.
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
import com.evraria.module_main.entity.StarContent

class MainHotStarAdapter(context: Context) :
    BaseRvAdapter<StarContent, AdapterMainHotBinding>(context) {


    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterMainHotBinding {
        return AdapterMainHotBinding.inflate(from, parent, false)
    }

    override fun bindView(binding: AdapterMainHotBinding, entity: StarContent, position: Int) {
        // A recycled row first drops the fields and the cover of the match it showed before.
        binding.llTextContent.removeAllViews()
        // There is no match at a trust of 0 or less. The photo is cleared so a recycled row shows
        // nothing stale, and the toast fires again whenever this row is rebound, such as when it
        // scrolls back into view.
        if (entity.trust <= 0) {
            Glide.with(context).clear(binding.ivCover)
            ToastUtils.showShort("未知图像")
            return
        }

        ImageGlideUtils.glideLoad(
            context,
            entity.imageURL,
            binding.ivCover
        )
        //相似度
        textView(binding.llTextContent, "相似度", entity.trust.toString())
        //名字
        textView(binding.llTextContent, "姓名", entity.name)
        //性别
        textView(binding.llTextContent, "性别", entity.sex)
        //国籍
        textView(binding.llTextContent, "国籍", entity.nationality)
        //出生日期
        textView(binding.llTextContent, "生日", entity.birthDate)
        //职业
        textView(binding.llTextContent, "职业", entity.occupation)
        //身高
        textView(binding.llTextContent, "身高", entity.high)
        //体重
        textView(binding.llTextContent, "体重", entity.weight)
        //籍贯
        textView(binding.llTextContent, "籍贯", entity.nativePlace)
        //学校
        textView(binding.llTextContent, "毕业学校", entity.school)
        //公司
        textView(binding.llTextContent, "经纪公司", entity.company)
        //星座
        textView(binding.llTextContent, "星座", entity.constellation)
        //习惯
        textView(binding.llTextContent, "习惯", entity.habit)
        //简介
        textView(binding.llTextContent, "简介", entity.desc)
    }

    private fun textView(linearLayout: LinearLayout, title: String, content: String?) {
        if (content != null && content.isNotEmpty()) {
            val textView = TextView(context)
            // Passing the parsed Spanned through the string template keeps only its text, so a
            // value like "A&amp;B" shows as "A&B" with no markup.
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
