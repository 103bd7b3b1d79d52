/*
 * Merges the four results that loadCheckoutData zips together (the upgrade page, number setup
 * options, saved number setup and per-device details) into one Triple. It pairs the options with
 * the setup, so the subscriber reads them as second.first and second.second.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.UpgradePage
import com.evdaro.core.sales.entities.NumberSetup
import com.evdaro.core.sales.entities.NumberSetupOptions
import io.reactivex.functions.Function4

class CheckoutDataCombiner : Function4<UpgradePage, NumberSetupOptions, NumberSetup, List<Pair<String, DeviceDetailsResponse>>, Triple<UpgradePage, Pair<NumberSetupOptions, NumberSetup>, List<Pair<String, DeviceDetailsResponse>>>> {
    override fun apply(upgradePage: UpgradePage, numberSetupOptions: NumberSetupOptions, numberSetup: NumberSetup, cartDeviceDetails: List<Pair<String, DeviceDetailsResponse>>): Triple<UpgradePage, Pair<NumberSetupOptions, NumberSetup>, List<Pair<String, DeviceDetailsResponse>>> {
        return Triple(upgradePage, numberSetupOptions to numberSetup, cartDeviceDetails)

    }
}
