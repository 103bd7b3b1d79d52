/*
 * Holds the child pages of the care content returned by the repository.
 */
package com.evdaro.core.aem.entities

data class AEMCareContent(
    val childPages: List<AEMCarePage>
)
