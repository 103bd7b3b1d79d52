/*
 * Wraps the repository's tab-level calls. For bottom navigation, it splits the fetched list into
 * separate sections and keeps only the items whose required telephony features this device has.
 * Image and tab-content requests pass through unchanged.
 */
package com.evdaro.core.aem.usecases

import android.graphics.drawable.Drawable
import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.aem.entities.ActionSection
import com.evdaro.core.aem.entities.ApplicationTabContent
import com.evdaro.core.aem.entities.ContentItems
import com.evdaro.core.util.telephony.TelephonyFeaturesInteractor
import io.reactivex.Observable
import io.reactivex.Single

class BottomNavigationInteractor(
    private val aemRepository: AEMRepository,
    private val telephonyFeaturesInteractor: TelephonyFeaturesInteractor
) {

  fun getBottomNavigationForTab(
      tabName: ApplicationTabContent.TabId,
      languageCode: String,
      filter: String
  ): Observable<ActionSection> =
      aemRepository.getBottomNavigationForTab(tabName, languageCode, filter)
          .flatMapObservable { Observable.fromIterable(it) }
          .map { section ->
            section.copy(items = section.items.filter { telephonyFeaturesInteractor.hasFeatures(it.requiredTelephonyFeatures) })
          }

  fun getAEMImage(imageUrl: String): Single<Drawable> =
      aemRepository.getAEMImage(imageUrl)

  fun getAEMContentForTab(
      tabName: ApplicationTabContent.TabId,
      languageCode: String,
      filter: String
  ): Single<ContentItems> =
      aemRepository.getAEMContentForTab(tabName, languageCode, filter)

}
