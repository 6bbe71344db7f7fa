package com.evraria.module_main.utils

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.UriUtils

/**
 * Picking a picture for a tool: the intent to start for a result, and the picked picture's file path.
 */
object PicturePicker {

    fun intent(): Intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")

    /** The picked picture's path, or null when nothing was picked. */
    fun path(resultCode: Int, data: Intent?): String? {
        // No data means nothing came back; any result code other than RESULT_OK also gives null.
        val uri = data?.data ?: return null
        // uri2File may return null when no file can be made from the URI.
        return if (resultCode == Activity.RESULT_OK) UriUtils.uri2File(uri)?.absolutePath else null
    }
}
