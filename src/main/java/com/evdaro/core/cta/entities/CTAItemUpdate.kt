/*
 * Carries the id of the CTA item sent to CTARepository.updateCTA.
 */
package com.evdaro.core.cta.entities

data class CTAItemUpdate(val ctaId: String) {

}
