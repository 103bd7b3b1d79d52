/*
 * Wraps the single text string for a how-it-works details label.
 */
package com.evdaro.core.aem.entities.salescontent

data class HowItWorksDetailsLabel(
    val howItWorksDetailsText: String
)
