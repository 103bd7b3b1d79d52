/*
 * Submits a card for express pay by swapping its number for an ephemeral token, then validating
 * the payment method with that token. The flow shows progress, requests a token for the number,
 * and overwrites the number on the same PaymentMethod object. It then validates, refreshes the
 * view, and reports the method back only when validation passes. A failure in either step is
 * tracked as a payment error and passed to global error handling. trackAnalytics adds the shared
 * Billing and Express Pay Bill parameters to every event sent from here.
 */
package com.evdaro.app.ui.billing.expresspay;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.care.R;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.payments.entities.PaymentMethod;
import com.evdaro.core.payments.entities.PaymentMethodValidator;
import com.evdaro.core.payments.entities.TokenizerRequest;
import com.evdaro.core.payments.entities.TokenizerResponse;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ExpressPayPresenter extends BasePresenter<ExpressPayPresenter.ExpressPayView> {
    private final PaymentMethodsInteractor paymentMethodsInteractor;
    private final ResourceHelper resManager;

    public interface ExpressPayView extends AccountView {
        void onPaymentMethodValidated(PaymentMethod pm);
    }

    public ExpressPayPresenter(PaymentMethodsInteractor paymentMethodsInteractor,
                               ResourceHelper resManager,
                               GetConfigInteractor getConfigInteractor
    ) {
        this.paymentMethodsInteractor = paymentMethodsInteractor;
        this.resManager = resManager;
    }

    public void submitPaymentMethod(final PaymentMethod paymentMethod) {
        ExpressPayView view = getView();
        if (view != null) {
            view.showProgressDialog(resManager.getString(R.string.progress_message));
        }
        // The raw card number goes into the tokenizer request; the returned token replaces it in
        // the next step.
        Disposable disposable = paymentMethodsInteractor.getEphemeralToken(new TokenizerRequest(paymentMethod.getNumber()))
                .flatMap(new Function<TokenizerResponse, SingleSource<? extends PaymentMethodValidator>>() {
                    @Override
                    public SingleSource<? extends PaymentMethodValidator> apply(TokenizerResponse it) {
                        // Mutates the caller's PaymentMethod, so from here on its number is the
                        // token, and onPaymentMethodValidated receives that same object.
                        paymentMethod.setNumber(it.getToken());

                        return paymentMethodsInteractor.validatePaymentMethod(paymentMethod);
                    }
                })
                .subscribe(
                        new Consumer<PaymentMethodValidator>() {
                            @Override
                            public void accept(PaymentMethodValidator paymentMethodValidator) {
                                AccountView view = getView();
                                if (view != null) view.refreshContent();

                                // An invalid result only refreshes the view; no callback tells the
                                // view that validation failed.
                                if (paymentMethodValidator.isValid()) {
                                    ExpressPayView expressPayView = getView();
                                    if (expressPayView != null) {
                                        expressPayView.onPaymentMethodValidated(paymentMethod);
                                    }
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                // The error path does not call refreshContent; it records the
                                // error event and hands the mapped error to processGlobalError.
                                trackAnalytics("Express Pay - Payment Error");
                                processGlobalError(ErrorMapper.map(e));
                            }
                        }
                );
        addDisposable(disposable);
    }

    public void trackMakePaymentClick() {
        trackAnalytics("Express Pay Make A Payment");
    }

    private void trackAnalytics(final String pageName) {
        AnalyticsTracker analytics = getAnalytics();
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.put("app.siteSubSection", "Billing");
        // The make-payment click and the error event both carry these same keys and values.
        params.put("app.selfServiceInitiation", "1");
        params.put("app.selfServiceType", "Express Pay Bill");
        analytics.track(pageName, params.build());
    }

    @Override
    public void clearViewState() {

    }
}
