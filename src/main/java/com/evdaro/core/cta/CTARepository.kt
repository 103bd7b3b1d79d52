/*
 * Declares the contract for fetching one call-to-action item and sending an update for it, each
 * returned as an RxJava Single, plus a per-tab boolean refresh flag.
 */
package com.evdaro.core.cta

import com.evdaro.core.cta.entities.CTAItem
import com.evdaro.core.cta.entities.CTAItemUpdate
import com.evdaro.core.cta.entities.CTAStatus

import io.reactivex.Single

interface CTARepository {

    fun setTabCTARefreshFlag(tab:String,flag:Boolean)
    fun getTabCTArefreshFlag(tab:String) : Boolean
    
    /**
     * subscriberNo and role may be null when fetching, but updateCTA requires subscriberNo.
     */
    fun getAvailableCTA(siteId: String, subscriberNo: String?, role: String?, isLoggedIn: Boolean, combinedHeader:Map<String,String>,  recoType:String):Single<CTAItem>

    fun updateCTA(siteId: String, subscriberNo: String, ctaUpdate: CTAItemUpdate):Single<CTAStatus>
    
}
