/*
 * Thin use-case wrapper that passes A/B test CTA lookups straight to the injected repository and
 * returns its Single unchanged.
 */
package com.evdaro.core.analytics.usecases

import com.evdaro.core.analytics.ABTestRepository
import com.evdaro.core.cta.entities.ABcta

import io.reactivex.Single

class ABTestInteractor(private val abTestRepository: ABTestRepository) {

    fun getABTestCta(testName: String): Single<ABcta> {
        return abTestRepository.getABTestCta(testName)
    }
}
