package com.evdaro.core.aem.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.aem.entities.TradeInData
import io.reactivex.Single

/**
 * Returns the repository's trade-in data as a Single, passed through without any transformation.
 */
class TradeInOptionsInteractor(private val aemRepository: AEMRepository) {

  fun getTradeInOptions(): Single<TradeInData> = aemRepository.getTradeInOptions()
}
