/*
 * Appends summary items to the shared content list, then zips device and terms agreement templates
 * so the zipper adds the agreements item and sets the indices.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.app.ui.base.list.ListItem
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Adapter for checkout content (device agreement templates and terms agreement templates) loading.
 *
 * @property presenter [BillingAddressPresenter] implementation
 */
internal class ContentItemsLoader(private val presenter: BillingAddressPresenter)
    : io.reactivex.functions.Function<MutableList<ListItem>, SingleSource<out List<ListItem>>> {

    override fun apply(contentItems: MutableList<ListItem>): SingleSource<out List<ListItem>> {
        // Runs before the zip, so summary items come before the agreements item.
        presenter.addSummaryItems(contentItems, presenter.summaryComponent)
        // Zip emits only after both sources succeed; an error from either fails the result.
        val single: Single<List<ListItem>> = Single.zip(
                presenter.deviceAgreementTemplatesFrom,
                presenter.fetchTermsAgreementTemplatesFrom,
                CheckoutContentZipper(presenter, contentItems))
        return single
    }
}
