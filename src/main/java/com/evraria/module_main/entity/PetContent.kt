/*
 * Immutable record of sixteen descriptive fields for one pet entry: fourteen strings and two
 * integers.
 */
package com.evraria.module_main.entity

/**
 * No property is nullable, so every field must be supplied at construction, and generated
 * equality, hashing and copy cover all sixteen values.
 */
data class PetContent(val careKnowledge: String,
                      val characterFeature: String,
                      val characters: String,
                      val coverURL: String,
                      val desc: String,
                      val easyOfDisease: String,
                      val engName: String,
                      val feature: String,
                      val feedPoints: String,
                      val life: String,
                      val name: String,
                      val nation: String,
                      val pettype: Int,
                      val price: String,
                      val trust: Int,
                      val url: String)
