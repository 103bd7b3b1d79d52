/*
 * One sorting option, pairing a key with a value.
 */
package com.evdaro.core.aem.entities

data class SortItem(val key: String, val value: String)
