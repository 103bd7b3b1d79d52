/*
 * Exposes only the report-posting call of BmwRepository and passes its Completable back unchanged
 * for the caller to subscribe to.
 */
package com.evdaro.core.analytics.usecases

import com.evdaro.core.analytics.BmwRepository
import com.evdaro.core.analytics.entities.BmwVariables

import io.reactivex.Completable

class PostBmwInteractor(internal var bmwRepository: BmwRepository) {

  fun postBmwReport(bmwVariables: BmwVariables): Completable =
      bmwRepository.postBmwReport(bmwVariables)

}
