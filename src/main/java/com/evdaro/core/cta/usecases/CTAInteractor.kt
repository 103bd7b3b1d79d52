/*
 * Passes CTA reads and updates through to the repository. Before each read it looks up a refresh
 * flag that the repository stores per tab, and the fetch uses that flag to decide whether to
 * refresh. A call to setTabCTARefreshFlag therefore changes how the next getAvailableCTA call for
 * that tab behaves.
 */
package com.evdaro.core.cta.usecases

import com.evdaro.core.cta.CTARepository
import com.evdaro.core.cta.entities.CTAItem
import com.evdaro.core.cta.entities.CTAItemUpdate
import com.evdaro.core.cta.entities.CTAStatus

import io.reactivex.Single

class CTAInteractor(private val repository: CTARepository) {

    fun getAvailableCTA(
        accountId: String,
        subscriberId: String,
        tab: String,
        headers: Map<String, String>,
        locale: String
    ): Single<CTAItem> {
        // The flag is read eagerly when this method is called, not when the returned Single is
        // subscribed, so a flag change made in between is not seen.
        val refresh = getTabCTARefreshFlag(tab)
        return repository.getAvailableCTA(
            accountId,
            subscriberId,
            tab,
            refresh,
            headers,
            locale
        )
    }

    fun updateCTA(
        accountId: String,
        subscriberId: String,
        ctaItemUpdate: CTAItemUpdate
    ): Single<CTAStatus> {
        return repository.updateCTA(
            accountId,
            subscriberId,
            ctaItemUpdate
        )
    }

    fun setTabCTARefreshFlag(tab: String, refreshFlag: Boolean) {
        return repository.setTabCTARefreshFlag(tab, refreshFlag)
    }

    fun getTabCTARefreshFlag(tab: String): Boolean {
        return repository.getTabCTArefreshFlag(tab)
    }
}
