/*
 * Wraps one string so it can be held as a list element.
 */
package com.evraria.module_main.entity

data class OcrTextContent(val texts: String)
