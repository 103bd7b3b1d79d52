/*
 * When invoked, logs an offer event, then asks the presenter's view to show a confirm dialog built
 * from the offer's modal title, text and button labels. The dialog gets an inner callback; when
 * the dialog runs it, the offer is reported as accepted for this intent id and list position. Null
 * offer fields become empty strings everywhere here.
 */
package com.evdaro.app.ui.account

import com.evdaro.core.aem.entities.OfferDetails
import com.evdaro.core.sales.entities.promotions.OfferOutcome

internal class DealConfirmModalAction(
    private val presenter: AccountPresenter,
    private val offerDetails: OfferDetails,
    private val intentId: String,
    private val position: Int
) : () -> Unit {
    override fun invoke() = showDealConfirmModal()

    private fun showDealConfirmModal() {
        presenter.trackOfferEvent("Sub Level Offer OneStep Review Modal", offerDetails.subscriberOfferID ?: "")
        presenter.accountView?.showConfirmDialog(
            offerDetails.subscriberDealConfirmModalTitle ?: "",
            offerDetails.subscriberDealConfirmModalText ?: "",
            offerDetails.subscriberDealConfirmModalYesButton ?: "",
            offerDetails.subscriberDealConfirmModalNoButton ?: "",
            OfferAcceptedTracker()
        )
    }

    /**
     * This is an inner class, so it reads the enclosing action's presenter, offerDetails, intentId
     * and position at the moment the dialog triggers it.
     */
    private inner class OfferAcceptedTracker : () -> Unit {
        override fun invoke() = trackOfferAccepted()

        private fun trackOfferAccepted() {
            presenter.reportOfferAccepted(
                intentId = intentId,
                subscriberIntentId = offerDetails.subscriberIntentId ?: "",
                position = position,
                outcome = OfferOutcome.ACCEPTED,
                completedMessage = offerDetails.subscriberOfferCompletedMessage ?: ""
            )
        }
    }
}
