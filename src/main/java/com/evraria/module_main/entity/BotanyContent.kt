/*
 * Holds the fields of one plant entry, which BotanyEntity wraps in a list; every field is a
 * non-null String except the Int trust.
 */
package com.evraria.module_main.entity

/**
 * The field `class` needs backticks because class is a Kotlin keyword.
 */
data class BotanyContent(
        val alias: String,
        val area: String,
        val binomialNomenclature: String,
        val botanicalName: String,
        val careKnowledge: String,
        val `class`: String,
        val coverURL: String,
        val des: String,
        val desc: String,
        val engName: String,
        val family: String,
        val feature: String,
        val genus: String,
        val kingdom: String,
        val latinName: String,
        val life: String,
        val name: String,
        val orders: String,
        val phylum: String,
        val species: String,
        val trust: Int,
        val url: String
)
