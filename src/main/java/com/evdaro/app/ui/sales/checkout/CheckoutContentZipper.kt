package com.evdaro.app.ui.sales.checkout

import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.core.sales.entities.AgreementTemplates
import com.evdaro.core.sales.entities.DeviceAgreementTemplates
import io.reactivex.functions.BiFunction

/**
 * Adds agreements item to the content items and sets the item indices.
 *
 * @property presenter [BillingAddressPresenter] implementation
 * @property contentItems content items list
 */
internal class CheckoutContentZipper(private val presenter: BillingAddressPresenter,
                                     private val contentItems: MutableList<ListItem>
) : BiFunction<DeviceAgreementTemplates, AgreementTemplates, List<ListItem>> {

    /**
     * @param q1 device agreement templates
     * @param q2 terms agreement templates
     */
    override fun apply(q1: DeviceAgreementTemplates, q2: AgreementTemplates): List<ListItem> {
        // The agreements item goes last, after all summary items have been appended.
        contentItems.add(presenter.buildAgreementsModelFrom(presenter.paymentValidator,
                presenter.summaryComponent, presenter.multiCartComponent, q1, q2))
        // Indices follow the append order: 0 header, 1 device summary, 2 account, 3 shipping, 4
        // checkout header, 5 payment info.
        presenter.setSummaryIndex(1)
        presenter.setAccountIndex(2)
        presenter.setShippingIndex(3)
        presenter.setPaymentIndex(5)
        // When auto upgrade is available, one more item comes before agreements, moving it from 6
        // to 7.
        presenter.setAgreementIndex(if (presenter.isAutoUpgradeAvailable) 7 else 6)
        return contentItems
    }
}
