/*
 * Builds a BillingPresenter by passing its seven dependencies to the constructor in the order they
 * are received. There are no checks and no caching, so each call makes a new presenter.
 */
package com.evdaro.app.ui.billing;

import com.evdaro.app.billing.BillingSummaryBuilder;
import com.evdaro.app.rating.RatingPrompter;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;
import com.evdaro.core.billing.usecases.BillDownloadInteractor;
import com.evdaro.core.cta.usecases.CTAInteractor;
import com.evdaro.core.payments.usecases.PaymentArrangementInteractor;
import com.evdaro.core.payments.usecases.PaymentsInteractor;

public final class BillingPresenterFactory {
	/**
	 * Every argument is passed through unchanged, so a null argument reaches the presenter as it
	 * is.
	 */
	public static BillingPresenter create(RatingPrompter ratingPrompter, CTAInteractor ctaInteractor, BillDownloadInteractor billDownloadInteractor, BillingSummaryBuilder billingSummaryBuilder, PaymentsInteractor paymentsInteractor, PaymentArrangementInteractor paymentArrangementInteractor, AEMPageContentInteractor aemPageContentInteractor) {
		return new BillingPresenter(ratingPrompter, ctaInteractor, billDownloadInteractor, billingSummaryBuilder, paymentsInteractor, paymentArrangementInteractor, aemPageContentInteractor);
	}
}
