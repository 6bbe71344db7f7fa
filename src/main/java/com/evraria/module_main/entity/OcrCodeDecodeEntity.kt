/*
 * Immutable pair of two string values, compared by content.
 */
package com.evraria.module_main.entity

data class OcrCodeDecodeEntity(val qrcodec: String, val qrtype: String)
