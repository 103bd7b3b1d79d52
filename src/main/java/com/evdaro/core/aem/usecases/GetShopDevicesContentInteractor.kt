/*
 * Passes shop-device content requests through by language. For promotions, it first joins the
 * offer ids into one delimited string before asking the repository for merchandising content.
 */
package com.evdaro.core.aem.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.aem.entities.MerchandisingContent
import com.evdaro.core.aem.entities.ShopDevicesContent
import io.reactivex.Single

class GetShopDevicesContentInteractor(private val repository: AEMRepository) {

  fun getShopDevicesContent(languageCode: String): Single<ShopDevicesContent> {
    return repository.getShopDevicesContent(languageCode)
  }

  fun getShopPromotionsContent(offerIds: List<String>): Single<MerchandisingContent> {
    // Builds a comma-joined string with no trailing comma, so ["a","b","c"] gives "a,b,c" and a
    // single id gives only that id.
    var stringOfOfferIds = ""
    offerIds.forEachIndexed { index, id ->
      stringOfOfferIds += id
      if (index < offerIds.size - 1) stringOfOfferIds += ","
    }

    return repository.getMerchandisingContent(stringOfOfferIds)
  }
}
