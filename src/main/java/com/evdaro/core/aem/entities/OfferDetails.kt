/*
 * Holds the texts, image paths, links and ids of one merchandising offer, in a general form and in
 * a subscriber form, with an annotation for Moshi JSON naming. Every constructor parameter has a
 * default: offerType is unknown, expandMerchandisingOffer is false and every other property is
 * null. isDefault compares an instance with those defaults, so callers can tell an empty offer
 * from one that carries content.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json

data class OfferDetails(
        val offerType: MerchandisingOfferType = MerchandisingOfferType.unknown,
        val expandMerchandisingOffer : Boolean = false,
        val legalModalTitle: String? = null,
        val legalModalSubtext: String? = null,
        val dealDetailsTitle: String? = null,
        val imagePath: String? = null,
        val urlPath: String? = null,
        val runTargeterID: String? = null,
        val intcid: String? = null,
        val dealDetailsPageTitle: String? = null,
        @Json(name = "legalModelOkButton")
        val legalModalOkButton: String? = null,
        val dealDetailsPageCtaOkButton: String? = null,
        val dealDetailsPageSubtext: String? = null,
        val subscriberUrlPath: String? = null,
        val subscriberIntcid: String? = null,
        val subscriberOfferID: String? = null,
        val subscriberIntentId: String? = null,
        val subscriberPromoImage: String? = null,
        val subscriberPromoText: String? = null,
        val subscriberPromoSeeDetailsText: String? = null,
        val subscriberDealDetailsPageCloseButton: String? = null,
        val subscriberDealDetailsPageMoreInfoButton: String? = null,
        val subscriberDealDetailsPageLessInfoButton: String? = null,
        val subscriberDealDetailsPageTitle: String? = null,
        val subscriberDealDetailsPageSubtext: String? = null,
        val subscriberImagePath: String? = null,
        val subscriberLegalModalDetailsSubtext: String? = null,
        val subscriberLegalModalSubtext: String? = null,
        val subscriberDealContinueButton: String? = null,
        val subscriberDealCancelButton: String? = null,
        val subscriberDealConfirmModalTitle: String? = null,
        val subscriberDealConfirmModalText: String? = null,
        val subscriberDealConfirmModalYesButton: String? = null,
        val subscriberDealConfirmModalNoButton: String? = null,
        val subscriberOfferCompletedMessage: String? = null
) {
    // Returns true only when offerType is unknown and each property it lists is null. It skips
    // expandMerchandisingOffer, subscriberIntentId and subscriberOfferCompletedMessage, so an
    // instance that sets only those still counts as default.
    fun isDefault(): Boolean {
        // The && chain stops at the first property that is set. For example, OfferDetails(urlPath
        // = "x") returns false at the urlPath check, and OfferDetails(expandMerchandisingOffer =
        // true) returns true.
        return offerType == MerchandisingOfferType.unknown &&
                legalModalTitle == null &&
                legalModalSubtext == null &&
                dealDetailsTitle == null &&
                imagePath == null &&
                urlPath == null &&
                runTargeterID == null &&
                intcid == null &&
                dealDetailsPageTitle == null &&
                legalModalOkButton == null &&
                dealDetailsPageCtaOkButton == null &&
                dealDetailsPageSubtext == null &&
                subscriberUrlPath == null &&
                subscriberIntcid == null &&
                subscriberOfferID == null &&
                subscriberPromoImage == null &&
                subscriberPromoText == null &&
                subscriberPromoSeeDetailsText == null &&
                subscriberDealDetailsPageCloseButton == null &&
                subscriberDealDetailsPageMoreInfoButton == null &&
                subscriberDealDetailsPageLessInfoButton == null &&
                subscriberDealDetailsPageTitle == null &&
                subscriberDealDetailsPageSubtext == null &&
                subscriberImagePath == null &&
                subscriberLegalModalSubtext == null &&
                subscriberLegalModalDetailsSubtext == null &&
                subscriberDealContinueButton == null &&
                subscriberDealCancelButton == null &&
                subscriberDealConfirmModalTitle == null &&
                subscriberDealConfirmModalText == null &&
                subscriberDealConfirmModalYesButton == null &&
                subscriberDealConfirmModalNoButton == null
    }
}
