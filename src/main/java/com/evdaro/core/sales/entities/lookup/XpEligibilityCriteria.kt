/*
 * Enumerates the eligibility categories a lookup may report, plus UNKNOWN.
 */
package com.evdaro.core.sales.entities.lookup

enum class XpEligibilityCriteria {
    NON_XP_ONLY_ELIGIBLE,
    DUAL_ELIGIBLE,
    XP_ONLY_ELIGIBLE,
    UNKNOWN
}
