package com.evdaro.app.ui.sales.checkout

import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.core.aem.entities.MultiCartComponentProperties

/**
 * Function adapter for Multi-cart setup action.
 *
 * @property list content items list
 * @property presenter billing address presenter to setup agreement items for.
 * @property properties Multi-cart component properties.
 */
internal class MultiCartSetupAction(private val list: List<ListItem>,
                                    private val presenter: BillingAddressPresenter,
                                    private val properties: MultiCartComponentProperties
): () -> Unit  {
    /**
     * Device agreements are shown only when this is invoked, using the list and properties given
     * at construction.
     */
    override fun invoke() {
        presenter.showDeviceAgreements(list, properties)
    }
}
