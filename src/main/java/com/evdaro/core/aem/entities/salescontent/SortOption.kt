/*
 * Pairs a sort key with its value as two required, non-null strings.
 */
package com.evdaro.core.aem.entities.salescontent

data class SortOption(
    val key: String,
    val value: String,
)
