/*
 * Drives the bill-delivery settings screen. loadEbillData fetches the locale config, then the
 * account id, then five lookups in parallel: contact info, delivery state, financial status,
 * payment methods and page content. Inside that zip it caches contactInfo, ebillResponse and
 * aemConfig, then renders everything through showEbillInfo. The user actions enrollEbill,
 * switchToPaper, updateBillDelivery and updateLargePrint each build an EbillRequest and pass it to
 * updateEbill, which sends it and maps three status fields of the reply to a saved message or an
 * error. All actions except updateLargePrint read the cached fields, so they depend on a
 * successful loadEbillData having run first.
 */
package com.evdaro.app.ui.billing.ebill;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.mvp.ErrorCallback;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.util.AppLogger;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.care.R;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.entities.BillLanguage;
import com.evdaro.core.account.entities.BillType;
import com.evdaro.core.account.entities.CallStatus;
import com.evdaro.core.account.entities.ContactInfo;
import com.evdaro.core.account.entities.EbillDeliveryMethod;
import com.evdaro.core.account.entities.EbillPutResponse;
import com.evdaro.core.account.entities.EbillRequest;
import com.evdaro.core.account.entities.EbillResponse;
import com.evdaro.core.account.entities.PaperBillFormat;
import com.evdaro.core.account.usecases.EbillInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.aem.entities.AEMConfig;
import com.evdaro.core.aem.entities.CarePage;
import com.evdaro.core.aem.entities.CarePageComponent;
import com.evdaro.core.aem.entities.EBillPage;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.billing.entities.FinancialStatus;
import com.evdaro.core.billing.usecases.FinancialStatusInteractor;
import com.evdaro.core.payments.entities.PaymentMethod;
import com.evdaro.core.payments.entities.PaymentMethods;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function5;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EbillPresenter
extends BasePresenter<EbillPresenter.EbillView>
implements ErrorCallback {
    private final EbillInteractor ebillInteractor;
    private final GetConfigInteractor getConfigInteractor;
    private final FinancialStatusInteractor financialStatusInteractor;
    private final PaymentMethodsInteractor paymentMethodsInteractor;
    private final GetContractInteractor contractInteractor;
    private final GetAccountSubscriptionsInteractor subscriptionsInteractor5;
    private final AEMPageContentInteractor aemCareContentInteractor;
    /**
     * Assigned only inside the loadEbillData zip. enrollEbill, switchToPaper and
     * updateBillDelivery read it to copy the suppression indicator and the current e-bill options
     * into outgoing requests.
     */
    private EbillResponse ebillResponse;
    /**
     * Assigned only inside the loadEbillData zip, before showEbillInfo runs. isTextCapable,
     * showCommunicationEmail, switchToPaper and updateBillDelivery dereference it, so they must
     * not run before a successful load.
     */
    private ContactInfo contactInfo;
    /**
     * Cached in doOnSuccess before the account id is requested, so showEbillInfo can read the ASL
     * value for ASL accounts.
     */
    private AEMConfig aemConfig;

    public EbillPresenter(EbillInteractor ebillInteractor, GetConfigInteractor getConfigInteractor, FinancialStatusInteractor financialStatusInteractor, PaymentMethodsInteractor paymentMethodsInteractor, GetContractInteractor contractInteractor, GetAccountSubscriptionsInteractor subscriptionsInteractor, AEMPageContentInteractor aemCareContentInteractor) {
        this.ebillInteractor = ebillInteractor;
        this.getConfigInteractor = getConfigInteractor;
        this.financialStatusInteractor = financialStatusInteractor;
        this.paymentMethodsInteractor = paymentMethodsInteractor;
        this.contractInteractor = contractInteractor;
        this.subscriptionsInteractor5 = subscriptionsInteractor;
        this.aemCareContentInteractor = aemCareContentInteractor;
    }

    /**
     * Finds a text-capable number for the account and shows it in the contact slot. It is reached
     * only from showCommunicationEmail when no communication email is on file. Errors go to
     * processGlobalError without the extra flag that loadEbillData passes.
     */
    private final void loadPhoneNumber() {
        Disposable disposable = this.getUserInteractor().getAccountId().flatMap(new Function<String, SingleSource<? extends String>>(){

            @Override
            public final SingleSource<? extends String> apply(String accountId) {
                // Fetches the primary subscription and the full subscription list in parallel. The
                // zipper runs once both succeed, and the whole chain fails if either source fails.
                return Single.zip(EbillPresenter.this.getUserInteractor().getPrimarySubscription(), EbillPresenter.this.subscriptionsInteractor5.getSubscriptions(accountId), new BiFunction<Object, Object, String>(){

                    // Prefers the primary line when it can receive texts, else the first other text-capable line.
                    @Override
                    public final String apply(Object t, Object u) {
                        // The zipper receives its arguments in source order: t comes from
                        // getPrimarySubscription and u from getSubscriptions, which is what makes
                        // these casts line up.
                        List<AccountSubscription> subscriptions = (List<AccountSubscription>) u;
                        AccountSubscription subscription = (AccountSubscription) t;
                        // isTextCapable reads contactInfo, which the loadEbillData zip has already
                        // set by the time showEbillInfo leads here.
                        if (!EbillPresenter.this.isTextCapable(subscription.getPhoneNumber())) {
                            // Leaves out every entry whose id equals the primary's, so the primary
                            // line is not checked a second time.
                            ArrayList<AccountSubscription> otherSubscriptions = new ArrayList<>();
                            for (AccountSubscription other : subscriptions) {
                                if (!Intrinsics.areEqual(other.getId(), subscription.getId())) {
                                    otherSubscriptions.add(other);
                                }
                            }
                            AccountSubscription textCapableSubscription = null;
                            // The first text-capable line in list order wins. Example: the primary
                            // is not capable and the others are [B capable, C capable], so B's
                            // number is returned.
                            for (AccountSubscription other : otherSubscriptions) {
                                if (EbillPresenter.this.isTextCapable(other.getPhoneNumber())) {
                                    textCapableSubscription = other;
                                    break;
                                }
                            }
                            if (textCapableSubscription != null) {
                                String phoneNumber = textCapableSubscription.getPhoneNumber();
                                if (phoneNumber != null) {
                                    return phoneNumber;
                                }
                            }
                            // With no text-capable line, or a matching line whose number is null,
                            // the result is an empty string rather than an error, so the view
                            // still receives a value.
                            return "";
                        }
                        return subscription.getPhoneNumber();
                    }
                });
            }
        }).subscribe(new Consumer<String>(){

            @Override
            public final void accept(String it) {
                EbillView ebillView = EbillPresenter.this.getView();
                if (ebillView != null) {
                    // The chosen phone number is shown through the same showContactEmail slot that
                    // otherwise holds an email address.
                    ebillView.showContactEmail(it);
                }
            }
        }, new Consumer<Throwable>(){

            @Override
            public final void accept(Throwable it) {
                EbillPresenter ebillPresenter = EbillPresenter.this;
                ebillPresenter.processGlobalError(ErrorMapper.map(it));
            }
        });
        this.addDisposable(disposable);
    }

    /**
     * Requests the EBILL component of the EBILL care page and builds the entity with
     * EbillPageFactory. The result is converted to a Single so it can join the five-way zip in
     * loadEbillData.
     */
    private final Single<EBillPage> getEbillPage() {
        Single single = this.aemCareContentInteractor.getPageComponent(EbillPageFactory.INSTANCE, CarePage.EBILL, CarePageComponent.EBILL).toSingle();
        return single;
    }

    /**
     * Returns true once any method has isAutopay equal to Boolean true; a null or false flag
     * counts as no. An empty collection returns false through the early exit. If the iterator runs
     * out without a match, result keeps its initial false. Example: flags [false, null, true] give
     * true on the third element.
     */
    private final boolean hasAutopay(List<PaymentMethod> list) {
        boolean result;
        search : {
            Collection collection = list;
            boolean isCollection = collection instanceof Collection;
            boolean found = false;
            if (isCollection && collection.isEmpty()) {
                return false;
            }
            Iterator<PaymentMethod> iterator = list.iterator();
            do {
                result = found;
                if (!iterator.hasNext()) break search;
            } while (!Intrinsics.areEqual(iterator.next().isAutopay(), true));
            result = true;
        }
        return result;
    }

    /**
     * Matches the number exactly against the account's text-capable numbers. A null list, or a
     * number whose string differs from every stored entry, yields false.
     */
    private final boolean isTextCapable(String phoneNumber) {
        ContactInfo contactInfo = this.contactInfo;
        List<String> list = contactInfo.getTextCapablePTNs();
        if (list != null) {
            for (String textCapablePTN : list) {
                if (Intrinsics.areEqual(textCapablePTN, phoneNumber)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Renders one load's state in a fixed order: ASL and autopay options, then the communication
     * email and paper prices, then one delivery-method branch, then large print and language.
     * Every view call re-reads getView so a detached view is skipped.
     */
    private final void showEbillInfo(EbillResponse resp, boolean isAslAccount, PaymentMethods paymentMethods) {
        EbillView ebillView = this.getView();
        if (ebillView != null) {
            ebillView.refreshContent();
        }
        boolean hasAutopay = this.hasAutopay(paymentMethods.getPaymentMethods());
        // The discount is passed through its own toString, so its format on screen depends on that
        // type.
        String autopayDiscount = paymentMethods.getTotalAvailableDiscounts().toString();
        String aslValue;
        // Only ASL accounts get the value from the cached config; other accounts get an empty
        // string.
        if (isAslAccount) {
            AEMConfig aEMConfig = this.aemConfig;
            aslValue = aEMConfig.getAslValue();
        } else {
            aslValue = "";
        }
        ebillView = this.getView();
        if (ebillView != null) {
            ebillView.showEbillOptions(isAslAccount, aslValue, hasAutopay, autopayDiscount);
        }
        this.trackPage("Bill Delivery");
        ebillView = this.getView();
        if (ebillView != null) {
            String communicationEmailAddress = this.contactInfo.getCommunicationEmailAddress();
            ebillView.setCommunicationEmail(communicationEmailAddress == null ? "" : communicationEmailAddress);
        }
        // The branches below split three ways: EBILL, PAPER, and any other delivery type, which
        // the view receives as third_party.
        boolean isEbill = resp.getBillDeliveryType() == EbillResponse.BillDeliveryType.EBILL;
        boolean isPaper = resp.getBillDeliveryType() == EbillResponse.BillDeliveryType.PAPER;
        String paperSummaryDetails = resp.getSummaryPaperBillPriceMessage();
        if (paperSummaryDetails == null) {
            paperSummaryDetails = "";
        }
        // Tries two differently named getters for the detailed paper price, then falls back to an
        // empty string. Example: if the first getter is null and the second returns a message,
        // that message is shown.
        String paperDetailDetails = resp.getDetailPaperBillPriceMessage();
        if (paperDetailDetails == null) {
            paperDetailDetails = resp.getDetailedPaperBillPriceMessage();
        }
        if (paperDetailDetails == null) {
            paperDetailDetails = "";
        }
        ebillView = this.getView();
        if (ebillView != null) {
            ebillView.showPaperBillPrice(paperSummaryDetails, paperDetailDetails);
        }
        // Email maps to the view key "email" and SMS maps to "text". Missing options or any other
        // method map to "unknown".
        if (isEbill) {
            EbillResponse.EbillOptions eBillOptions = resp.getEBillOptions();
            EbillDeliveryMethod deliveryMethod = eBillOptions != null ? eBillOptions.getEBillDeliveryMethod() : null;
            if (resp.getEBillOptions() != null && deliveryMethod == EbillDeliveryMethod.Email) {
                ebillView = this.getView();
                if (ebillView != null) {
                    ebillView.setDeliveryMethod("email");
                }
                ebillView = this.getView();
                if (ebillView != null) {
                    String emailId = "";
                    EbillResponse.EbillOptions options = resp.getEBillOptions();
                    if (options != null && options.getEmailId() != null) {
                        emailId = options.getEmailId();
                    }
                    ebillView.setEmailId(emailId);
                }
            } else if (resp.getEBillOptions() != null && deliveryMethod == EbillDeliveryMethod.SMS) {
                ebillView = this.getView();
                if (ebillView != null) {
                    ebillView.setDeliveryMethod("text");
                }
                ebillView = this.getView();
                if (ebillView != null) {
                    String phoneNumber = "";
                    EbillResponse.EbillOptions options = resp.getEBillOptions();
                    if (options != null && options.getPhoneNumber() != null) {
                        phoneNumber = options.getPhoneNumber();
                    }
                    ebillView.setPhoneNumber(phoneNumber);
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("ENROLLED PHONE NUMBER ");
                EbillResponse.EbillOptions options = resp.getEBillOptions();
                stringBuilder.append(options != null ? options.getPhoneNumber() : null);
                AppLogger.logDebug("amk", stringBuilder.toString());
            } else {
                ebillView = this.getView();
                if (ebillView != null) {
                    ebillView.setDeliveryMethod("unknown");
                }
            }
        } else {
            // For paper and third-party delivery, the contact slot shows the communication email,
            // or a looked-up text number when there is none.
            this.showCommunicationEmail();
            if (isPaper) {
                EbillResponse.PaperOptions paperOptions = resp.getPaperOptions();
                PaperBillFormat paperBillFormat = paperOptions != null ? paperOptions.getPaperBillFormat() : null;
                String deliveryMethod;
                // Summary maps to summary_paper and Detail maps to detail_paper. Missing paper
                // options or any other format map to unknown.
                if (resp.getPaperOptions() != null && paperBillFormat == PaperBillFormat.Summary) {
                    deliveryMethod = "summary_paper";
                } else if (resp.getPaperOptions() != null && paperBillFormat == PaperBillFormat.Detail) {
                    deliveryMethod = "detail_paper";
                } else {
                    deliveryMethod = "unknown";
                }
                ebillView = this.getView();
                if (ebillView != null) {
                    ebillView.setDeliveryMethod(deliveryMethod);
                }
            } else {
                ebillView = this.getView();
                if (ebillView != null) {
                    ebillView.setDeliveryMethod("third_party");
                }
            }
        }
        // The large-print toggle is shown only when the flag is present and its status call did
        // not fail. A FAILED status hides the option even when the flag is set.
        if (resp.isLargePrntEnabled() != null && resp.getLPSocStatus() != CallStatus.FAILED) {
            boolean largePrintEnabled = false;
            Boolean largePrntEnabled = resp.isLargePrntEnabled();
            if (largePrntEnabled != null) {
                largePrintEnabled = largePrntEnabled;
            }
            ebillView = this.getView();
            if (ebillView != null) {
                ebillView.setLargePrintEnabled(largePrintEnabled);
            }
        } else {
            ebillView = this.getView();
            if (ebillView != null) {
                ebillView.hideLargePrintOption();
            }
        }
        ebillView = this.getView();
        if (ebillView != null) {
            // Passed through unchanged, including null, which leaves the view to choose how to
            // show it.
            ebillView.setBillLanguage(resp.getBillLanguage());
        }
    }

    /**
     * A null or empty communication email starts the asynchronous phone lookup. Otherwise the
     * email is shown right away.
     */
    private final void showCommunicationEmail() {
        ContactInfo contactInfo = this.contactInfo;
        String communicationEmailAddress = contactInfo.getCommunicationEmailAddress();
        if (communicationEmailAddress == null || communicationEmailAddress.length() == 0) {
            this.loadPhoneNumber();
        } else {
            EbillView ebillView = this.getView();
            if (ebillView != null) {
                String email = this.contactInfo.getCommunicationEmailAddress();
                ebillView.showContactEmail(email == null ? "" : email);
            }
        }
    }

    /**
     * Shows a progress dialog and sends the request for the current account id. It then classifies
     * the reply by three statuses: getLPSocStatus, getMACStatus, and
     * getUpdateAccountDetailsResponse, which is compared against the string form of FAILED. Each
     * outcome clears progress through refreshContent first.
     */
    private final void updateEbill(final EbillRequest ebillRequest) {
        EbillView view = this.getView();
        if (view != null) {
            view.showProgressDialog(this.getResourceStringManager().getString(R.string.progress_message));
        }
        Disposable subscribe = this.getUserInteractor().getAccountId().flatMap(new Function<String, SingleSource<? extends EbillPutResponse>>(){

            @Override
            public final SingleSource<? extends EbillPutResponse> apply(String accountId) {
                return EbillPresenter.this.ebillInteractor.updateEbillInfo(accountId, ebillRequest);
            }
        }).subscribe(new Consumer<EbillPutResponse>(){

            @Override
            public final void accept(EbillPutResponse resp) {
                EbillView ebillView = EbillPresenter.this.getView();
                if (ebillView != null) {
                    ebillView.refreshContent();
                }
                String title;
                ResourceHelper resources;
                int messageId;
                // First case: only the large-print status failed, while the other two succeeded.
                // This shows the large-print error message.
                if (resp.getLPSocStatus() == CallStatus.FAILED && resp.getMACStatus() != CallStatus.FAILED && !Intrinsics.areEqual(resp.getUpdateAccountDetailsResponse(), CallStatus.FAILED.toString())) {
                    ebillView = EbillPresenter.this.getView();
                    // With no view attached, the result is dropped with no message.
                    if (ebillView == null) {
                        return;
                    }
                    title = EbillPresenter.this.getResourceStringManager().getString(R.string.ErrorTitle);
                    resources = EbillPresenter.this.getResourceStringManager();
                    messageId = R.string.ebill_lp_error_message;
                } else if (resp.getLPSocStatus() != CallStatus.FAILED && resp.getMACStatus() == CallStatus.FAILED || Intrinsics.areEqual(resp.getUpdateAccountDetailsResponse(), CallStatus.FAILED.toString())) {
                    ebillView = EbillPresenter.this.getView();
                    if (ebillView == null) {
                        return;
                    }
                    title = EbillPresenter.this.getResourceStringManager().getString(R.string.ErrorTitle);
                    resources = EbillPresenter.this.getResourceStringManager();
                    messageId = R.string.ebill_bm_error_message;
                } else {
                    // All three succeeded, so the saved message is shown and the method returns.
                    // The only combination that falls past this block is large print and MAC both
                    // failed with details not failed, which gets the generic error.
                    if (resp.getLPSocStatus() != CallStatus.FAILED && resp.getMACStatus() != CallStatus.FAILED && !Intrinsics.areEqual(resp.getUpdateAccountDetailsResponse(), CallStatus.FAILED.toString())) {
                        EbillView savedView = EbillPresenter.this.getView();
                        if (savedView != null) {
                            savedView.showChangesSaved(EbillPresenter.this.getResourceStringManager().getString(R.string.changes_saved), EbillPresenter.this.getResourceStringManager().getString(R.string.changes_saved_message));
                        }
                        return;
                    }
                    ebillView = EbillPresenter.this.getView();
                    if (ebillView == null) {
                        return;
                    }
                    title = EbillPresenter.this.getResourceStringManager().getString(R.string.ErrorTitle);
                    resources = EbillPresenter.this.getResourceStringManager();
                    messageId = R.string.ebill_generic_error_message;
                }
                // All three error cases share this call; each one set title, resources and
                // messageId above.
                ebillView.showError(title, resources.getString(messageId));
            }
        }, new Consumer<Throwable>(){

            @Override
            public final void accept(Throwable it) {
                EbillPresenter ebillPresenter = EbillPresenter.this;
                ebillPresenter.processGlobalError(ErrorMapper.map(it));
            }
        });
        this.addDisposable(subscribe);
    }

    /**
     * Entry point for the screen. Its zip is the only place that assigns contactInfo and
     * ebillResponse, and the preceding doOnSuccess is the only place that assigns aemConfig.
     */
    public final void loadEbillData() {
        // Config is requested for the device's language and country code and cached before the
        // account id is fetched.
        Single<Boolean> single = this.getConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()).doOnSuccess(new Consumer<AEMConfig>(){

            @Override
            public final void accept(AEMConfig it) {
                EbillPresenter ebillPresenter = EbillPresenter.this;
                ebillPresenter.aemConfig = it;
            }
        }).flatMap(new Function<AEMConfig, SingleSource<? extends String>>(){

            @Override
            public final SingleSource<? extends String> apply(AEMConfig it) {
                return EbillPresenter.this.getUserInteractor().getAccountId();
            }
        }).flatMap(new Function<String, SingleSource<? extends Boolean>>(){

            @Override
            public final SingleSource<? extends Boolean> apply(String accountId) {
                // The five lookups run in parallel. The zipper waits for all of them, and the
                // chain fails as a whole if any one fails, page content included.
                return Single.zip(EbillPresenter.this.contractInteractor.getContactInfo(accountId, ContactInfo.FetchInfo.COMMUNICATION), EbillPresenter.this.ebillInteractor.getEbillInfo(accountId), EbillPresenter.this.financialStatusInteractor.getFinancialStatus(accountId, false), EbillPresenter.this.paymentMethodsInteractor.getPaymentMethods(accountId), EbillPresenter.this.getEbillPage(), new Function5<Object, Object, Object, Object, Object, Boolean>(){

                    @Override
                    public final Boolean apply(Object t1, Object t2, Object t3, Object t4, Object t5) {
                        EBillPage page = (EBillPage) t5;
                        PaymentMethods methods = (PaymentMethods) t4;
                        FinancialStatus status = (FinancialStatus) t3;
                        EbillResponse response = (EbillResponse) t2;
                        // Must be assigned before showEbillInfo, which reads it through
                        // isTextCapable and showCommunicationEmail.
                        EbillPresenter.this.contactInfo = (ContactInfo) t1;
                        EbillView ebillView = EbillPresenter.this.getView();
                        if (ebillView != null) {
                            ebillView.showEbillPage(page);
                        }
                        EbillPresenter.this.ebillResponse = response;
                        EbillPresenter.this.showEbillInfo(response, status.isAslAccount(), methods);
                        // The Boolean only signals completion; the success handler ignores it.
                        return Boolean.TRUE;
                    }
                });
            }
        }).doOnSubscribe(new Consumer<Disposable>(){

            // An empty-message progress dialog is shown as soon as the chain is subscribed.
            @Override
            public final void accept(Disposable it) {
                EbillView ebillView = EbillPresenter.this.getView();
                if (ebillView != null) {
                    ebillView.showProgressDialog("");
                }
            }
        }).doFinally(new Action(){

            // doFinally runs after success, error or disposal, so progress is cleared on every
            // path.
            @Override
            public final void run() {
                EbillView ebillView = EbillPresenter.this.getView();
                if (ebillView != null) {
                    ebillView.refreshContent();
                }
            }
        });
        // subscribeBy takes the error handler first. Errors here pass the extra true flag to
        // processGlobalError, unlike the other error paths in this presenter.
        this.addDisposable(SubscribersKt.subscribeBy(single, new Function1<Throwable, Unit>(){

            @Override
            public Unit invoke(Throwable it) {
                EbillPresenter.this.processGlobalError(ErrorMapper.map(it), true);
                return Unit.INSTANCE;
            }
        }, new Function1<Boolean, Unit>(){

            // The results are handled inside the zipper.
            @Override
            public Unit invoke(Boolean it) {
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * An option containing "@" is treated as an email: email enrollment on, text off. Anything
     * else is treated as a phone number, sanitized, with text enrollment on and email off.
     * Requires ebillResponse from a prior load.
     */
    public final void enrollEbill(String ebillOption, String language, boolean largePrintSet, boolean isLargePrintEnabled) {
        EbillRequest ebillRequest = new EbillRequest();
        ebillRequest.setBillDeliveryMethod(EbillRequest.BillDeliveryMethod.EBILL);
        // Null unless the user changed the large-print setting; otherwise the chosen Boolean is
        // sent.
        ebillRequest.setLargePrntEnabled(largePrintSet ? Boolean.valueOf(isLargePrintEnabled) : null);
        // Only the exact string "english" maps to ENGLISH; any other value, including null or
        // "English", becomes SPANISH.
        ebillRequest.setBillLanguage(Intrinsics.areEqual(language, "english") ? BillLanguage.ENGLISH : BillLanguage.SPANISH);
        ebillRequest.setEnrolledInEBill(true);
        ebillRequest.setBillFormatType(BillType.CONSUMER);
        EbillResponse ebillResponse = this.ebillResponse;
        ebillRequest.setBillSupressionInd(ebillResponse.getBillSupressionInd());
        if (StringsKt.contains(ebillOption, "@", false)) {
            ebillRequest.setEnrolledInEMail(Boolean.TRUE);
            ebillRequest.setEnrolledInText(Boolean.FALSE);
            ebillRequest.setEmailId(ebillOption);
        } else {
            ebillRequest.setEnrolledInText(Boolean.TRUE);
            ebillRequest.setEnrolledInEMail(Boolean.FALSE);
            ebillRequest.setPhoneNumber(PhoneNumbers.sanitizePhoneNumber(ebillOption));
        }
        this.updateEbill(ebillRequest);
    }

    /**
     * Sends a request that carries only the large-print flag; all other fields keep the
     * EbillRequest defaults. Needs no cached state.
     */
    public final void updateLargePrint(boolean isLargePrintEnabled) {
        EbillRequest ebillRequest = new EbillRequest();
        ebillRequest.setLargePrntEnabled(isLargePrintEnabled);
        this.updateEbill(ebillRequest);
    }

    /**
     * When e-bill options exist, email and phone are copied from them, and either may be null.
     * Otherwise they come from contact info, where the phone falls back from the contact number to
     * the first text-capable number and then to "0". Example: with no options, a null contact
     * number and text-capable numbers [X, Y], X is sent.
     */
    public final void switchToPaper(boolean optedForMail, String language, boolean largePrintSet, boolean isLargePrintEnabled) {
        EbillRequest ebillRequest = new EbillRequest();
        ebillRequest.setBillDeliveryMethod(EbillRequest.BillDeliveryMethod.PAPER);
        ebillRequest.setLargePrntEnabled(largePrintSet ? Boolean.valueOf(isLargePrintEnabled) : null);
        String emailId;
        if (this.ebillResponse.getEBillOptions() != null) {
            EbillResponse.EbillOptions eBillOptions = this.ebillResponse.getEBillOptions();
            emailId = eBillOptions != null ? eBillOptions.getEmailId() : null;
        } else {
            emailId = this.contactInfo.getCommunicationEmailAddress();
        }
        ebillRequest.setEmailId(emailId);
        String phoneNumber;
        if (this.ebillResponse.getEBillOptions() != null) {
            EbillResponse.EbillOptions eBillOptions = this.ebillResponse.getEBillOptions();
            phoneNumber = eBillOptions != null ? eBillOptions.getPhoneNumber() : null;
        } else {
            phoneNumber = this.contactInfo.getContactNumber();
            if (phoneNumber == null) {
                List<String> textCapablePTNs = this.contactInfo.getTextCapablePTNs();
                phoneNumber = textCapablePTNs != null && !textCapablePTNs.isEmpty() ? textCapablePTNs.get(0) : null;
            }
            if (phoneNumber == null) {
                phoneNumber = "0";
            }
        }
        ebillRequest.setPhoneNumber(phoneNumber);
        ebillRequest.setBillSupressionInd(this.ebillResponse.getBillSupressionInd());
        ebillRequest.setBillFormatType(BillType.CONSUMER);
        ebillRequest.setBillLanguage(Intrinsics.areEqual(language, "english") ? BillLanguage.ENGLISH : BillLanguage.SPANISH);
        // All three enrollment flags are sent as false. optedForMail is set only in this method.
        ebillRequest.setEnrolledInEBill(Boolean.FALSE);
        ebillRequest.setEnrolledInEMail(Boolean.FALSE);
        ebillRequest.setEnrolledInText(Boolean.FALSE);
        ebillRequest.setOptedForMail(optedForMail);
        this.updateEbill(ebillRequest);
    }

    /**
     * Keeps the current delivery type through translateBillDeliveryTypeForRequest while resending
     * language and large print. Email and phone use the same fallback chain as switchToPaper. All
     * three enrollment flags are sent as false, and optedForMail is left unset.
     */
    public final void updateBillDelivery(String language, boolean largePrintSet, boolean isLargePrintEnabled) {
        EbillRequest ebillRequest = new EbillRequest();
        EbillResponse ebillResponse = this.ebillResponse;
        ebillRequest.setBillDeliveryMethod(ebillResponse.translateBillDeliveryTypeForRequest());
        ebillRequest.setLargePrntEnabled(largePrintSet ? Boolean.valueOf(isLargePrintEnabled) : null);
        String emailId;
        if (this.ebillResponse.getEBillOptions() != null) {
            EbillResponse.EbillOptions eBillOptions = this.ebillResponse.getEBillOptions();
            emailId = eBillOptions != null ? eBillOptions.getEmailId() : null;
        } else {
            emailId = this.contactInfo.getCommunicationEmailAddress();
        }
        ebillRequest.setEmailId(emailId);
        String phoneNumber;
        if (this.ebillResponse.getEBillOptions() != null) {
            EbillResponse.EbillOptions eBillOptions = this.ebillResponse.getEBillOptions();
            phoneNumber = eBillOptions != null ? eBillOptions.getPhoneNumber() : null;
        } else {
            phoneNumber = this.contactInfo.getContactNumber();
            if (phoneNumber == null) {
                List<String> textCapablePTNs = this.contactInfo.getTextCapablePTNs();
                phoneNumber = textCapablePTNs != null && !textCapablePTNs.isEmpty() ? textCapablePTNs.get(0) : null;
            }
            if (phoneNumber == null) {
                phoneNumber = "0";
            }
        }
        ebillRequest.setPhoneNumber(phoneNumber);
        ebillRequest.setBillSupressionInd(this.ebillResponse.getBillSupressionInd());
        ebillRequest.setBillFormatType(BillType.CONSUMER);
        ebillRequest.setBillLanguage(Intrinsics.areEqual(language, "english") ? BillLanguage.ENGLISH : BillLanguage.SPANISH);
        ebillRequest.setEnrolledInEBill(Boolean.FALSE);
        ebillRequest.setEnrolledInEMail(Boolean.FALSE);
        ebillRequest.setEnrolledInText(Boolean.FALSE);
        this.updateEbill(ebillRequest);
    }

    @Override
    public void clearViewState() {
        // Resets the presenter's analytics object to a Billing page-view event.
        this.setAnalyticsObject(new PageViewEvent("MyCarrierApp", "Billing", null, "Billing", null));
    }

    /**
     * Tracks the page under the Billing subsection, with the presenter's class name sent as the
     * page URL.
     */
    public final void trackPage(String pageName) {
        AnalyticsTracker analyticsTracker = this.getAnalytics();
        AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
        analyticsParams.put("app.siteSubSection", "Billing");
        String className = EbillPresenter.class.getName();
        analyticsParams.put("app.pageURL", className);
        analyticsTracker.track(pageName, analyticsParams.build());
    }

    @Override
    public void onError(Throwable error) {
        // Error callback from outside the presenter's own chains; maps the error and reports it
        // without the extra flag.
        this.processGlobalError(ErrorMapper.map(error));
    }

    /**
     * View contract. setDeliveryMethod receives one of "email", "text", "summary_paper",
     * "detail_paper", "third_party" or "unknown" from showEbillInfo.
     */
    public static interface EbillView
    extends AccountView {
        public void showEbillOptions(boolean isAslAccount, String aslValue, boolean hasAutopay, String autopayDiscount);

        public void showEbillPage(EBillPage page);

        /**
         * Receives either a communication email or, from loadPhoneNumber, a phone number or an
         * empty string.
         */
        public void showContactEmail(String contact);

        public void setDeliveryMethod(String deliveryMethod);

        public void setEmailId(String emailId);

        public void setPhoneNumber(String phoneNumber);

        public void setCommunicationEmail(String email);

        public void hideLargePrintOption();

        public void setLargePrintEnabled(boolean enabled);

        public void showChangesSaved(String title, String message);

        public void setBillLanguage(BillLanguage language);

        /**
         * Both prices arrive non-null, with an empty string when the response had no message.
         */
        public void showPaperBillPrice(String summaryPrice, String detailPrice);
    }

}
