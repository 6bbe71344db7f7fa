/*
 * Maps a numeric error code to a fixed Chinese message; unlisted codes return the number with a
 * generic label.
 */
package com.evraria.module_main.utils

fun getSkywalkerErrorUtils(code: Int): String {
    return when (code) {
        120 -> "此功能正在维护"
        130 -> "请稍后再试"
        250,260 -> "数据查询或转换失败，无法识别"
        290 -> "超出最大字符限制或图片文件过大"
        else -> "$code：未知错误"
    }
}
