/*
 * Pairs an eligibility flag with digital-rights details, which may be null.
 */
package com.evdaro.core.account.entities

data class DigitalRightsResponse(
val isVideoChoiceEligible: Boolean,
val digitalRightsResponse: DigitalRights?)
