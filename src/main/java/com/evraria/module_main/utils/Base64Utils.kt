package com.evraria.module_main.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.File

object Base64Utils {

    /**
     * Decodes a Base64 picture; null when there is none or it is not a picture.
     */
    fun stringToBitmap(string: String?): Bitmap? {
        if (string.isNullOrEmpty()) return null
        // Text that is not valid Base64 throws IllegalArgumentException instead of returning null.
        val bytes = Base64.decode(string, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * The file's own bytes, Base64 on one line.
     */
    fun bitmapToString(filePath: String): String {
        // The whole file is read into memory, and NO_WRAP keeps the result free of line breaks.
        return Base64.encodeToString(File(filePath).readBytes(), Base64.NO_WRAP)
    }
}
