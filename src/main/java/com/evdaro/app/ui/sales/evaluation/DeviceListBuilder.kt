/*
 * Builds the device wall list from a details response and the device groups. Each group becomes a
 * DeviceWallItemVM only when the presenter finds both its details in the response and a default
 * product; groups missing either are skipped. After the loop, a KeyItem that opens the
 * network-features sections is put at index 0 if any device was added, then a MessageItem is put
 * at index 0 if the presenter reports XP compatibility, so the final order is message, key item,
 * devices.
 */
package com.evdaro.app.ui.sales.evaluation

import android.view.ViewGroup
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceDefaultItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceWallItemVM
import com.evdaro.app.ui.sales.evaluation.devicemodels.KeyItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.MessageItem
import com.evdaro.app.ui.sales.evaluation.tradein.CompatibleDeviceFeature
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.sales.entities.lookup.DeviceGroup
import com.evdaro.core.sales.entities.lookup.DeviceItem
import io.reactivex.functions.Function

internal class DeviceListBuilder(private val presenter: SalesDeviceWallPresenter) :
    Function<Pair<DeviceDetailsResponse, List<DeviceGroup>>, List<ListItem>> {

    override fun apply(pair: Pair<DeviceDetailsResponse, List<DeviceGroup>>): List<ListItem> {
        val response = pair.first
        val iterable = pair.second

        val list = mutableListOf<ListItem>()

        iterable.forEach { deviceGroup ->
            val details = presenter.invokeFindDeviceGroupDetails(deviceGroup.groupId, response)
            if (details != null) {
                val product = presenter.invokeFindDefaultProduct(deviceGroup)
                if (product != null) {
                    // Decides whether the promotion label is attached; without discounts the label
                    // argument is null.
                    val hasDiscounts = presenter.invokeHasDiscounts(deviceGroup)

                    // Characteristics and pricing both come from the product's first item, and
                    // pricing from that item's first contract price.
                    val itemsFromATG = product.items[0].deviceCharacteristics
                    // A null characteristics list counts as not promotional.
                    val isPromotionalEndeca = itemsFromATG?.contains("TNX_PROMO_DEVICES") ?: false

                    val pricing = product.items[0].contractPricing[0]
                    // list.size is the number of devices added so far, so the first device gets 0,
                    // the second 1, and so on; header items are inserted only after the loop and
                    // don't shift these numbers.
                    val deviceWallItem = presenter.invokeBuildDeviceWallItem(pricing, product, details, list.size)

                    val deviceItem = DeviceWallItemVM(
                        deviceWallItem,
                        deviceGroup.isXpEligible,
                        if (hasDiscounts) presenter.deviceWallContent.promotionStaticLabel else null,
                        ArgsAction {
                            // The action expects its arguments in order, a ViewGroup first and
                            // then a DeviceDefaultItem; other types fail the casts.
                            presenter.invokeShowDeviceWallItem(it[0] as ViewGroup, it[1] as DeviceDefaultItem)
                        },
                        isPromotionalEndeca)
                    list.add(deviceItem)
                }
            }
        }

        // The compatibility header goes on top only when at least one device made it into the list
        if (list.any { it is DeviceWallItemVM }) {
            val description = presenter.deviceWallContent.tmoCompatibleDeviceDescription
            // The image URL is the environment's base AEM URL joined by plain concatenation with
            // the content's image path.
            val imageUrl = presenter.environmentsInteractor.getEnvironment().baseAEMUrl +
                presenter.deviceWallContent.tmoCompatibleDeviceImage
            // The action is only built here; the view call and the tracking run when the key item
            // triggers it, reading presenter state at that time.
            val action = RunnableAction {

                presenter.view?.showDeviceWallSections(
                    presenter.tmoNetworkFeatures.tmofeatureHeader,
                    presenter.tmoNetworkFeatures.tmofeatureTitle,
                    presenter.environmentsInteractor.getEnvironment().baseAEMUrl + presenter.tmoNetworkFeatures.tmofeatureImage,
                    presenter.tmoNetworkFeatures.tmofeatureDescription,
                    presenter.tmoNetworkFeatures.tmofeatureAdvantages.map {

                        // Each advantage image path is likewise prefixed with the base AEM URL.
                        CompatibleDeviceFeature(
                            presenter.environmentsInteractor.getEnvironment().baseAEMUrl + it.tmofeatureAdvantageImage,
                            it.tmofeatureAdvantagesTitle,
                            it.tmofeatureAdvantageSubtitle)
                    }
                )

                // Tracking runs after the sections are handed to the view.
                presenter.invokeTrackMessaging()
            }
            val tmoItem = KeyItem(description, imageUrl, action)
            list.add(0, tmoItem)
        }

        if (presenter.isXpCompatible()) {
            val xpItem = MessageItem(presenter.deviceWallContent.xpCompatibleDeviceDescription)
            // Inserted at index 0 after the key item, so the message ends up above it.
            list.add(0, xpItem)
        }

        return list
    }
}
