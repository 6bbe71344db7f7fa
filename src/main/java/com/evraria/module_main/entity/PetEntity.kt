/*
 * Holds a list of PetContent records as one immutable value.
 */
package com.evraria.module_main.entity

data class PetEntity(val list: List<PetContent>)
