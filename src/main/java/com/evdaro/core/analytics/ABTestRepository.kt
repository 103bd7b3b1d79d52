/*
 * Looks up an A/B-test call-to-action by key and delivers it as a Single.
 */
package com.evdaro.core.analytics

import com.evdaro.core.cta.entities.ABcta
import io.reactivex.Single

interface ABTestRepository {
    fun getABTestCta(key: String): Single<ABcta>
}
