/*
 * Finds one child page of the locale's care-page tree by id, then builds a typed component from it
 * with a creator function the caller supplies.
 */
package com.evdaro.core.aem.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.aem.entities.AEMCarePage
import com.evdaro.core.aem.entities.CarePage
import com.evdaro.core.aem.entities.CarePageComponent
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class AEMPageContentInteractor(private val aemRepository: AEMRepository) {

  private fun getAEMPageById(id: String): Single<AEMCarePage> {
    // Fetches the whole tree on every call and emits the first child page whose pageId matches; if
    // none matches, firstOrError fails with NoSuchElementException.
    return aemRepository.getCarePageComponents(LocaleUtil.getLanguageCountryCode())
        .flatMapObservable { carePage -> Observable.fromIterable(carePage.childPages) }
        .filter { it.pageId == id }
        .firstOrError()
  }

  /**
   * A missing page still reaches the subscriber as an error rather than an empty completion,
   * because toMaybe keeps the Single's error.
   */
  fun <T : Any> getPageComponent(creator: (Map<String, Any?>) -> T, page: CarePage, component: CarePageComponent): Maybe<T> {
    return getAEMPageById(page.getId())
        .map { it.getComponentById(creator, component.getId()) }
        .toMaybe()
  }


}
