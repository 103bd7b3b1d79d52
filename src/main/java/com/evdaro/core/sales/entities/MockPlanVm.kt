/*
 * Builds a fixed PlanOptionSummaries from hard-coded values, assembling it from the bottom up.
 * Add-ons go into line details, line details into plan details, a service into a plan-with-add-ons
 * entry, and each plan pairs with its entries. Each call creates new objects, so no state is
 * shared between callers.
 */
package com.evdaro.core.sales.entities

import java.math.BigDecimal

object MockPlanVm {
    fun getMockPlanVM(): PlanOptionSummaries {
        // Both add-ons are identical, so the list holds a duplicate. BigDecimal(25.0) is built
        // from a double that is exact in binary, giving exactly 25.
        val listTemp1 = listOf(
                AddOn("120800022", "MRC_SOC", BigDecimal(25.0), BigDecimal(25.0), false, null, false, false),
                AddOn("120800022", "MRC_SOC", BigDecimal(25.0), BigDecimal(25.0), false, null, false, false))

        val listDetails = listOf(LineDetail("1", "LPDSA0544", BigDecimal(25.0), BigDecimal(25.0), BigDecimal(25.0), 7, false, listTemp1,
                null, null, false, false))

        // The main plan is tagged "MAC" and carries add-on line details. The second plan reuses
        // the same plan id and differs in name, tag and add-ons.
        val planDetailsTempMain = PlanDetails("Sprint Unlimited", "pln10970013prd", PlanType.SHARED, false,
                true, null, null, null, "CARRYFORWARD", null, 1,
                10, BigDecimal(25.0), BigDecimal(25.0), false, false, "MAC",
                false, false, listDetails, false)

        val serviceList = listOf("PDSBYUP4", "PDSBSIC")

        val serviceTempMainAdd = Service("Premium", "PDSBYUP2", "119200037", BigDecimal(25.0), BigDecimal(25.0), false, false, false, false,
                false, true, false, true, ServiceType.INDIVIDUAL_SERVICE_TYPE, serviceList, emptyList<String>(), MessagingAddOnStatus.HAS_CORRESPONDING_MESSAGING_ADD_ONS_ON_EXISTING_SUB, emptyList<String>(), null)

        // The entry id joins the line detail's "LPDSA0544" and the service's "PDSBYUP2" with a
        // hyphen.
        val planWithAddOnsList = listOf(PlanWithAddOns("Sprint Unlimited Premium", "LPDSA0544-PDSBYUP2", BigDecimal(25.0), BigDecimal(25.0), BigDecimal(25.0), serviceTempMainAdd))

        val planOptionSummaryTempMain = PlanOptionSummary(planDetailsTempMain, planWithAddOnsList)

        //For Additional Plan
        val listDetailsNonMain = listOf(LineDetail("1", "LPDSA0544", BigDecimal(25.0), BigDecimal(25.0), BigDecimal(25.0), 7, false, emptyList<AddOn>(),
                null, null, false, false))

        val planDetailsTempNonMain = PlanDetails("2GB plan", "pln10970013prd", PlanType.SHARED, false,
                true, null, null, null, "CARRYFORWARD", null, 1,
                10, BigDecimal(25.0), BigDecimal(25.0), false, false, "NBA_OFFER",
                false, false, listDetailsNonMain, false)

        // The second summary has no plan-with-add-ons entries, so it covers the empty case.
        val planOptionSummaryTempNonMain = PlanOptionSummary(planDetailsTempNonMain, emptyList<PlanWithAddOns>())

        val summayList = listOf(planOptionSummaryTempMain, planOptionSummaryTempNonMain)

        return PlanOptionSummaries(summayList)
    }
}
