/*
 * Holds care and bill texts, numbers and actions, all as required non-null strings.
 */
package com.evdaro.core.aem.entities

data class CareInterceptConfig(
    val careText: String,
    val careText2: String,
    val careNumber: String,
    val billNumber: String,
    val careAction: String,
    val billAction: String
)
