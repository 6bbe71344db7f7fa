package com.evraria.lib_base.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageGlideUtils {
    /**
     * Loads a bitmap, a file path, a URL or a resource id into the view.
     */
    fun glideLoad(context: Context, model: Any?, imageView: ImageView) {
        // Glide ties the request to the context's lifecycle and stops it when that lifecycle ends.
        Glide.with(context).load(model).into(imageView)
    }
}
