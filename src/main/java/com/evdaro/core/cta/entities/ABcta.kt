/*
 * Wraps a list of CTAComponent values in one data object.
 */
package com.evdaro.core.cta.entities

data class ABcta (
    val ctaComponent: List<CTAComponent>
)
