/*
 * Holds OcrTextContent items as one immutable list-valued record.
 */
package com.evraria.module_main.entity

data class OcrTextEntity(val list: List<OcrTextContent>)
