/*
 * Turns device agreement templates into an order agreements object in which each required template
 * becomes an accepted agreement: specific ones keep the template's unique id and common ones its
 * key name.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.core.sales.entities.DeviceAgreementTemplates
import com.evdaro.core.sales.entities.OrderAgreement
import com.evdaro.core.sales.entities.OrderAgreementsNamed

/**
 * Builds accepted order agreements from the required agreement templates.
 * Nothing is set when there are no required device agreement templates.
 */
internal object AgreementsMapper : io.reactivex.functions.Function<DeviceAgreementTemplates, OrderAgreementsNamed> {
    override fun apply(dat: DeviceAgreementTemplates): OrderAgreementsNamed {
        val deviceAgreementTemplates = dat.deviceAgreementTemplates?.filter {
            it.isRequired
        }
        val on = OrderAgreementsNamed()
        // Common agreements depend on this branch too, so with no required device template they
        // stay unset even if required common ones exist.
        if (deviceAgreementTemplates?.isNotEmpty() == true) {
            val ood = deviceAgreementTemplates.map {
                val oa = OrderAgreement()
                oa.uniqueId = it.uniqueId
                oa.isAccepted = true
                oa
            }
            on.specificContractAgreements = ArrayList(ood)
            val cat = dat.commonContractAgreements
            // A null or empty common list still sets an empty list, unlike the unset field when no
            // device template is required.
            if (cat?.isNotEmpty() == true) {
                val commonAgreements = cat.filter {
                    it.isRequired
                }.map {
                    val oa = OrderAgreement()
                    oa.key = it.key?.name
                    oa.isAccepted = true
                    oa
                }
                on.commonContractAgreements = ArrayList(commonAgreements)
            } else
                on.commonContractAgreements = ArrayList(emptyList())
        }
        return on
    }
}
