/*
 * Builds cart packages and plan-card content for the sales plan screens. buildPackageResponse
 * chains reactive lookups in a fixed order: the subscriber's phone number for upgrades, the saved
 * SalesInformation, the open contract sequence number for upgrade flows and the AEM config. It
 * then assembles a PackageRequest, posts it to the current cart and, on success, resets the sales
 * state. checkContractTermination and checkServicesAvailable answer yes/no questions from the same
 * account and subscriber data. The build*Content methods merge plan data with AEM labels held in
 * PlanServicesListItemContent into PlanDetails2 cards, the build*Route methods pack the same data
 * into a Bundle for PlanDetailsActivity, and selectedPosition and cartDeviceCount are static, so
 * every instance and caller shares them.
 */
package com.evdaro.app.core.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.actions.StartActivityAction;
import com.evdaro.app.actions.StartActivityForResultAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.sales.evaluation.PlanDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.devicemodels.ImageItem;
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanDetails2;
import com.evdaro.app.util.AppConstants;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.entities.IndividualPlan;
import com.evdaro.core.aem.entities.AEMConfig;
import com.evdaro.core.aem.entities.PlanServiceDetailsResponse;
import com.evdaro.core.aem.entities.ServiceDetailsResponse;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.cta.usecases.CTAInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.entities.CartPackage;
import com.evdaro.core.sales.entities.ContractInfo;
import com.evdaro.core.sales.entities.DeviceTradeInData;
import com.evdaro.core.sales.entities.FlowType;
import com.evdaro.core.sales.entities.LineDetail;
import com.evdaro.core.sales.entities.PackageRequest;
import com.evdaro.core.sales.entities.PackageResponse;
import com.evdaro.core.sales.entities.PlanDetails;
import com.evdaro.core.sales.entities.PlanWithAddOns;
import com.evdaro.core.sales.entities.SalesInformation;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationInfoResponse;
import com.evdaro.core.sales.entities.lookup.NonMacDiscount;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;
import com.evdaro.core.sales.usecases.LookupServicesInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.Singles;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SalesPlanHelper {

    /**
     * Static, so one value is shared by all instances; inside this class it is read and written
     * only through the companion accessors and the static setter, with no bounds check, so any
     * int, including a negative one, is kept as given.
     */
    private static int selectedPosition;
    private final CartInteractor cartInteractor;
    private final CTAInteractor ctaInteractor;
    private final EnvironmentsInteractor environmentsInteractor;
    private final LookupEligibilityInteractor lookupEligibilityInteractor;
    private final LookupServicesInteractor lookupServicesInteractor;
    private final SalesInteractor salesInteractor;
    private final UserInteractor userInteractor;
    private final GetConfigInteractor getConfigInteractor;
    /**
     * Read only for the imo_override_flag boolean, which outside PROD lets the open contract
     * sequence number be sent even when the AEM config has IMO disabled.
     */
    private SharedPreferences prefs;

    /**
     * Holds no state of its own: every accessor reads or writes the static fields of
     * SalesPlanHelper, and Companion below refers to this same instance.
     */
    public static final SalesCompanion companion = new SalesCompanion(null);

    public static final class SalesCompanion {
        private SalesCompanion() {
        }

        /**
         * Public entry point that delegates to the private constructor; the static field passes
         * null for the marker.
         */
        public SalesCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getSelectedPosition() {
            return selectedPosition;
        }

        public final void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        /**
         * All five count accessors return the same static cartDeviceCount, so they always agree
         * and differ only in name.
         */
        public final int deviceCount() {
            return cartDeviceCount;
        }

        public final int getDeviceCount() {
            return cartDeviceCount;
        }

        public final int getDeviceCountInCart() {
            return cartDeviceCount;
        }

        public final int getCartDeviceCount() {
            return cartDeviceCount;
        }

        public final int getDevicesInCart() {
            return cartDeviceCount;
        }
    }

    /**
     * Number of devices in the current cart, as last counted by BasePresenter.refreshCartCount.
     * Process-wide like selectedPosition; the screens report it to analytics.
     */
    public static int cartDeviceCount;

    /**
     * Alias of companion; both names refer to one object, so no state is split between them.
     */
    public static final SalesCompanion Companion = companion;

    /**
     * The only method in this class that writes cartDeviceCount; the value is stored as given,
     * with no check for negatives.
     */
    public static void setCartCount(int count) {
        cartDeviceCount = count;
    }

    /**
     * Static aliases of the cart count; each reads the same field that setCartCount writes.
     */
    public static int getCartDeviceCount() {
        return cartDeviceCount;
    }

    public static int getDeviceCount() {
        return cartDeviceCount;
    }

    public static int getCount() {
        return cartDeviceCount;
    }

    public static int cartDeviceCount() {
        return cartDeviceCount;
    }

    /**
     * Writes the same static that SalesCompanion.setSelectedPosition writes, so either path
     * updates the position every caller reads.
     */
    public static void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Another read-only view of cartDeviceCount; it keeps no count of its own.
     */
    public static final class DeviceCart {
        public static int getCount() {
            return cartDeviceCount;
        }
    }

    /** The name the plans screen uses for PlanServicesListItemContent's factory. */
    public static final class PlanDetailsContent {
        /**
         * The same object as PlanServicesListItemContent.factory, so from and create behave
         * identically under either name.
         */
        public static final PlanServicesListItemContent.ContentFactory Companion = PlanServicesListItemContent.factory;

        private PlanDetailsContent() {
        }
    }

    /**
     * Holds the AEM-authored labels a plan card needs; as a value type, two instances built from
     * equal labels compare equal and hash alike.
     */
    public static final class PlanServicesListItemContent {
        private final String recomendedTitle;
        private final String taxesIncludedText;
        private final String taxesNotIncludedText;
        private final String autoPayDiscount;
        private final String noAutoPayDiscount;
        private final String offersText;
        private final String periodSuffix;
        private final String planChangeRequiredMessage;
        private final String detailsLabel;

        public static final ContentFactory factory = new ContentFactory(null);

        public static final class ContentFactory {
            private ContentFactory() {
            }

            public ContentFactory(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Alias for create.
             */
            public final PlanServicesListItemContent from(com.evdaro.core.aem.entities.salescontent.PlanDetails planDetails) {
                return create(planDetails);
            }

            /**
             * Maps AEM sales content to card labels. taxesIncludedText joins includesLabel and
             * taxesAndFeesLabel with no separator, and a null label becomes the text null under
             * Java string concatenation. autoPayDiscount takes priceShownMessage and
             * noAutoPayDiscount is always empty, so a card for a plan without an autopay discount
             * shows no autopay text.
             */
            public final PlanServicesListItemContent create(com.evdaro.core.aem.entities.salescontent.PlanDetails planDetails) {
                return new PlanServicesListItemContent(planDetails.getRecommendedLabel(), ((Object) planDetails.getIncludesLabel()) + planDetails.getTaxesAndFeesLabel(), planDetails.getExcludesTaxesLabel(), planDetails.getPriceShownMessage(), "", planDetails.getOffersAvailableLabel(), planDetails.getPriceAddendum(), planDetails.getGlobalPlanChangeText(), planDetails.getPlanDetailsButton());
            }
        }

        /**
         * Fields are stored as given; nulls are allowed and are handled by equals, hashCode and
         * toString.
         */
        public PlanServicesListItemContent(String recomendedTitle, String taxesIncludedText, String taxesNotIncludedText, String autoPayDiscount, String noAutoPayDiscount, String offersText, String periodSuffix, String planChangeRequiredMessage, String detailsLabel) {
            this.recomendedTitle = recomendedTitle;
            this.taxesIncludedText = taxesIncludedText;
            this.taxesNotIncludedText = taxesNotIncludedText;
            this.autoPayDiscount = autoPayDiscount;
            this.noAutoPayDiscount = noAutoPayDiscount;
            this.offersText = offersText;
            this.periodSuffix = periodSuffix;
            this.planChangeRequiredMessage = planChangeRequiredMessage;
            this.detailsLabel = detailsLabel;
        }

        public final String getAutoPayDiscount() {
            return this.autoPayDiscount;
        }

        public final String getDetailsLabel() {
            return this.detailsLabel;
        }

        public final String getNoAutoPayDiscount() {
            return this.noAutoPayDiscount;
        }

        public final String getOffersText() {
            return this.offersText;
        }

        public final String getPeriodSuffix() {
            return this.periodSuffix;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof PlanServicesListItemContent) {
                    PlanServicesListItemContent other = (PlanServicesListItemContent) o;
                    if (Intrinsics.areEqual(this.recomendedTitle, other.recomendedTitle) && Intrinsics.areEqual(this.taxesIncludedText, other.taxesIncludedText) && Intrinsics.areEqual(this.taxesNotIncludedText, other.taxesNotIncludedText) && Intrinsics.areEqual(this.autoPayDiscount, other.autoPayDiscount) && Intrinsics.areEqual(this.noAutoPayDiscount, other.noAutoPayDiscount) && Intrinsics.areEqual(this.offersText, other.offersText) && Intrinsics.areEqual(this.periodSuffix, other.periodSuffix) && Intrinsics.areEqual(this.planChangeRequiredMessage, other.planChangeRequiredMessage) && Intrinsics.areEqual(this.detailsLabel, other.detailsLabel)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public final String getPlanChangeRequiredMessage() {
            return this.planChangeRequiredMessage;
        }

        public final String getRecommendedTitle() {
            return this.recomendedTitle;
        }

        public final String getTaxesIncludedText() {
            return this.taxesIncludedText;
        }

        @Override
        public int hashCode() {
            String str = this.recomendedTitle;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = this.taxesIncludedText;
            int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            String str3 = this.taxesNotIncludedText;
            int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
            String str4 = this.autoPayDiscount;
            int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
            String str5 = this.noAutoPayDiscount;
            int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
            String str6 = this.offersText;
            int hashCode6 = (hashCode5 + (str6 != null ? str6.hashCode() : 0)) * 31;
            String str7 = this.periodSuffix;
            int hashCode7 = (hashCode6 + (str7 != null ? str7.hashCode() : 0)) * 31;
            String str8 = this.planChangeRequiredMessage;
            int hashCode8 = (hashCode7 + (str8 != null ? str8.hashCode() : 0)) * 31;
            String str9 = this.detailsLabel;
            return hashCode8 + (str9 != null ? str9.hashCode() : 0);
        }

        public final String getTaxesNotIncludedText() {
            return this.taxesNotIncludedText;
        }

        @Override
        public String toString() {
            return "PlanServicesListItemContent(recomendedTitle=" + this.recomendedTitle + ", taxesIncludedText=" + this.taxesIncludedText + ", taxesNotIncludedText=" + this.taxesNotIncludedText + ", autoPayDiscount=" + this.autoPayDiscount + ", noAutoPayDiscount=" + this.noAutoPayDiscount + ", offersText=" + this.offersText + ", periodSuffix=" + this.periodSuffix + ", planChangeRequiredMessage=" + this.planChangeRequiredMessage + ", detailsLabel=" + this.detailsLabel + ")";
        }
    }

    /**
     * Only stores the dependencies; nothing is called until a method runs, and prefs is consulted
     * only while building an upgrade package.
     */
    public SalesPlanHelper(SalesInteractor salesInteractor, CartInteractor cartInteractor, UserInteractor userInteractor, LookupServicesInteractor lookupServicesInteractor, LookupEligibilityInteractor lookupEligibilityInteractor, CTAInteractor ctaInteractor, EnvironmentsInteractor environmentsInteractor, GetConfigInteractor loadConfigInteractor, SharedPreferences prefs) {
        this.salesInteractor = salesInteractor;
        this.cartInteractor = cartInteractor;
        this.userInteractor = userInteractor;
        this.lookupServicesInteractor = lookupServicesInteractor;
        this.lookupEligibilityInteractor = lookupEligibilityInteractor;
        this.ctaInteractor = ctaInteractor;
        this.environmentsInteractor = environmentsInteractor;
        this.getConfigInteractor = loadConfigInteractor;
        this.prefs = prefs;
    }

    // Inserts the item at the third position, or appends it when the list is shorter.
    private final List<ImageItem> insertItem(ImageItem imageItem, List<ImageItem> list) {
        // Copies the list first, so the caller's list is never modified and the result is always a
        // new ArrayList. For example, [a, b, c, d] gives [a, b, item, c, d], while [a] gives [a,
        // item].
        ArrayList arrayList = new ArrayList();
        CollectionsKt.toCollection(list, arrayList);
        if (arrayList.size() >= 3) {
            arrayList.add(2, imageItem);
        } else {
            arrayList.add(imageItem);
        }
        return arrayList;
    }

    /**
     * Picks the first non-MAC discount on the line with a non-empty promo icon path and adds it as
     * an image item through insertItem; a null discount list counts as empty. When no discount
     * qualifies, the same list object is returned rather than a copy. The item's title falls back
     * to an empty string when the discount has none.
     */
    private final List<ImageItem> addDynamicPromoItem(LineDetail lineDetail, List<ImageItem> list) {
        Object obj;
        List<NonMacDiscount> nonMACDiscounts = lineDetail.getNonMACDiscounts();
        if (nonMACDiscounts == null) {
            nonMACDiscounts = CollectionsKt.emptyList();
        }
        Iterator<NonMacDiscount> it = nonMACDiscounts.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            String dynamicPromoIconImagepath = ((NonMacDiscount) obj).getDynamicPromoIconImagepath();
            if (!(dynamicPromoIconImagepath == null || dynamicPromoIconImagepath.length() == 0)) {
                break;
            }
        }
        NonMacDiscount nonMacDiscount = (NonMacDiscount) obj;
        ImageItem imageItem = nonMacDiscount == null ? null : new ImageItem(buildImageUrl(nonMacDiscount.getDynamicPromoIconImagepath()), nonMacDiscount.getDynamicPromoTitle() != null ? nonMacDiscount.getDynamicPromoTitle() : "", null);
        if (imageItem == null) {
            return list;
        }
        return insertItem(imageItem, list);
    }

    /**
     * Prefixes the path with the current environment's AEM base URL and appends a fixed rendition
     * suffix. Paths that ErrorMapper.isNullOrEmpty rejects yield null, which the card builders
     * pass on as a null image URL. The environment is read on every call, so a change of
     * environment affects the next URL built.
     */
    private final String buildImageUrl(String path) {
        if (!ErrorMapper.isNullOrEmpty(path)) {
            return this.environmentsInteractor.getEnvironment().getBaseAEMUrl() + path + "/_jcr_content/renditions/cq5dam.thumbnail.319.319.png";
        }
        return null;
    }

    /**
     * Combines the account id and current subscriber, asks the eligibility lookup for contract
     * termination info and reduces it to the open contract sequence number, or to an empty string
     * when there is none. A failure in any of the three calls fails the returned Single.
     */
    private final Single<String> fetchContractSequence() {
        Single<String> result = Singles.INSTANCE.zip(this.userInteractor.getAccountId(), this.salesInteractor.getCurrentSubscriber()).flatMap(new Function() {
            public final SingleSource<? extends ContractTerminationInfoResponse> apply(Pair<String, String> pair) {
                String accountId = pair.component1();
                String subscriber = pair.component2();
                LookupEligibilityInteractor lookupEligibilityInteractor = SalesPlanHelper.this.getLookupEligibilityInteractor();
                return lookupEligibilityInteractor.getContractTerminationInfo(accountId, subscriber);
            }

            @Override
            public Object apply(Object o) {
                return apply((Pair) o);
            }
        }).map(ContractSequenceMapper.instance);
        return result;
    }

    /**
     * Resolves the phone number of the subscriber saved in SalesInformation by loading that
     * account subscription. Under RxJava 2, a null current subscriber or phone number makes map
     * signal a NullPointerException, so the Single fails instead of emitting null.
     */
    private final Single<String> fetchSubscriberPhoneNumber() {
        Single<String> result = this.salesInteractor.getSalesInformation().map(SubscriberMapper.instance).flatMap(new Function<String, SingleSource<? extends AccountSubscription>>() {
            @Override
            public final SingleSource<? extends AccountSubscription> apply(String it) {
                return SalesPlanHelper.this.getUserInteractor().getAccountSubscriptionById(it);
            }
        }).map(PhoneNumberMapper.instance);
        return result;
    }

    /**
     * Builds one CartPackage of the given type from the saved SalesInformation and adds it to the
     * CURRENT cart. The steps run strictly in sequence: the phone number (UPGRADE packages only,
     * otherwise empty), the sales information, the open contract sequence number (only when the
     * saved flow type is UPGRADE, otherwise empty), the AEM config for the device locale, request
     * assembly and finally the cart call. The package type and the saved flow type are checked
     * separately, so an UPGRADE package built under another flow type carries no sequence number.
     * A failing step fails the whole Single and skips the success side effects.
     */
    public final Single<PackageResponse> buildPackageResponse(CartPackage.CartPackageType packageType) {
        // The empty string keeps the chain the same shape for other package types; only the
        // UPGRADE branch further down reads mdn.
        Single<PackageResponse> result = (packageType == CartPackage.CartPackageType.UPGRADE ? fetchSubscriberPhoneNumber() : Single.just("")).flatMap(new Function<String, SingleSource<? extends PackageResponse>>() {
            @Override
            public final SingleSource<? extends PackageResponse> apply(String mdn) {
                return SalesPlanHelper.this.getSalesInteractor().getSalesInformation().flatMap(new Function<SalesInformation, SingleSource<? extends Pair<? extends SalesInformation, ? extends String>>>() {
                    @Override
                    public final SingleSource<? extends Pair<? extends SalesInformation, ? extends String>> apply(SalesInformation salesInfo) {
                        // SalesInfoPairMapper carries salesInfo alongside the sequence number
                        // fetched for upgrades; other flows pair it with an empty string, which
                        // later becomes no sequence number.
                        return salesInfo.getFlowType() == FlowType.UPGRADE ? fetchContractSequence().map(new SalesInfoPairMapper<>(salesInfo)) : Single.just(TuplesKt.to(salesInfo, ""));
                    }
                }).flatMap(new Function() {
                    public final SingleSource<? extends Triple<AEMConfig, SalesInformation, String>> apply(Pair<SalesInformation, String> salesInfoPair) {
                        SalesInformation information = salesInfoPair.component1();
                        String openContractSequenceNumber = salesInfoPair.component2();
                        // The locale code selects which AEM config is loaded; of that config, only
                        // its IMO flag is read, in the loan details step.
                        return SalesPlanHelper.this.getConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()).map(new AEMConfigToTripleMapper<>(information, openContractSequenceNumber));
                    }

                    @Override
                    public Object apply(Object o) {
                        return apply((Pair) o);
                    }
                }).map(new Function() {
                    // Pure assembly with no I/O; besides the three values from the previous step
                    // it reads packageType, mdn, the current environment and prefs.
                    public final Pair<PackageRequest, Integer> apply(Triple<AEMConfig, SalesInformation, String> triple) {
                        AEMConfig config = triple.component1();
                        SalesInformation information = triple.component2();
                        String openContractSequenceNumber = triple.component3();

                        // subPackage is the regular device sub-package and subPackage2 is filled
                        // only for CHANGE_PLAN; exactly one of the two goes into the request.
                        CartPackage.SubPackage subPackage = new CartPackage.SubPackage();
                        CartPackage.SubPackage subPackage2 = new CartPackage.SubPackage();
                        ContractInfo contractInfo = new ContractInfo();
                        contractInfo.setContractId(information.getAgreementOptionCode());
                        // The offer group object is always attached to the device, but each code
                        // is set only when non-empty, so both null and an empty string leave that
                        // field unset.
                        CartPackage.SubPackage.OfferGroupInfo offerGroupInfo = new CartPackage.SubPackage.OfferGroupInfo();
                        CharSequence offerGroupCode = information.getOfferGroupCode();
                        if (!(offerGroupCode == null || offerGroupCode.length() == 0)) {
                            offerGroupInfo.setOfferGroupCode(information.getOfferGroupCode());
                        }
                        CharSequence offerPromoCode = information.getOfferPromoCode();
                        if (!(offerPromoCode == null || offerPromoCode.length() == 0)) {
                            offerGroupInfo.setPromoCode(information.getOfferPromoCode());
                        }
                        // Trade-in info exists only when the sales information flags a trade-in.
                        // For GROSS_ADD, subscriberDevice is false and the device is described
                        // from DeviceTradeInData, with each field null when that data is missing;
                        // any other package type only sets subscriberDevice to true.
                        CartPackage.SubPackage.TradeInInfo tradeInInfo = information.isTradeIn() ? new CartPackage.SubPackage.TradeInInfo() : null;
                        if (tradeInInfo != null) {
                            if (packageType == CartPackage.CartPackageType.GROSS_ADD) {
                                tradeInInfo.setSubscriberDevice(Boolean.FALSE);
                                DeviceTradeInData deviceTradeInData = information.getDeviceTradeInData();
                                tradeInInfo.setDeviceManufacturer(deviceTradeInData == null ? null : deviceTradeInData.getManufacturer());
                                tradeInInfo.setProductId(information.getTradeInProductId());
                                DeviceTradeInData deviceTradeInData2 = information.getDeviceTradeInData();
                                tradeInInfo.setDeviceCarrier(deviceTradeInData2 == null ? null : deviceTradeInData2.getProvider());
                                DeviceTradeInData deviceTradeInData3 = information.getDeviceTradeInData();
                                tradeInInfo.setDeviceEsn(deviceTradeInData3 != null ? deviceTradeInData3.getEsn() : null);
                            } else {
                                tradeInInfo.setSubscriberDevice(Boolean.TRUE);
                            }
                        }
                        // tradeInInfo may still be null here, and then the device carries no
                        // trade-in info.
                        CartPackage.SubPackage.Device device = new CartPackage.SubPackage.Device();
                        device.setItemId(information.getNewDeviceSKU());
                        device.setOfferGroupInfo(offerGroupInfo);
                        device.setTradeInInfo(tradeInInfo);
                        device.setContractInfo(contractInfo);
                        subPackage.setDevice(device);
                        // Upgrades name the existing line by its phone number (mdn) and may carry
                        // loan details for the device being replaced.
                        if (packageType == CartPackage.CartPackageType.UPGRADE) {
                            CartPackage.SubPackage.CurrentSubscriberInfo currentSubscriberInfo = new CartPackage.SubPackage.CurrentSubscriberInfo();
                            currentSubscriberInfo.setPtn(mdn);
                            if (!TextUtils.isEmpty(information.getReturnOptionCode())) {
                                CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails loanDetails = null;
                                String returnOptionCode = information.getReturnOptionCode();
                                if (returnOptionCode != null) {
                                    CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails.DeviceReturnMode deviceReturnMode = null;
                                    // Only these seven return option codes produce loan details;
                                    // any other non-empty code leaves the subscriber info without
                                    // them. For example, LEASE_TURN_IN maps to
                                    // DeviceReturnMode.LEASE_TURN_IN.
                                    switch (returnOptionCode) {
                                        case "CREATE_PPO_IB":
                                            loanDetails = new CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails();
                                            deviceReturnMode = CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails.DeviceReturnMode.CREATE_PPO_IB;
                                            break;
                                        case "LEASE_PAY_OFF":
                                            loanDetails = new CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails();
                                            deviceReturnMode = CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails.DeviceReturnMode.LEASE_PAY_OFF;
                                            break;
                                        case "LOAN_PAY_OFF":
                                            loanDetails = new CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails();
                                            deviceReturnMode = CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails.DeviceReturnMode.LOAN_PAY_OFF;
                                            break;
                                        case "RETAIN_PPO_IB":
                                            loanDetails = new CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails();
                                            deviceReturnMode = CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails.DeviceReturnMode.RETAIN_PPO_IB;
                                            break;
                                        case "WAIVED_TO_TERMINATE":
                                            loanDetails = new CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails();
                                            deviceReturnMode = CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails.DeviceReturnMode.WAIVED_TO_TERMINATE;
                                            break;
                                        case "LEASE_TURN_IN":
                                            loanDetails = new CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails();
                                            deviceReturnMode = CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails.DeviceReturnMode.LEASE_TURN_IN;
                                            break;
                                        case "LOAN_GIVE_BACK":
                                            loanDetails = new CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails();
                                            deviceReturnMode = CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails.DeviceReturnMode.LOAN_GIVE_BACK;
                                            break;
                                    }
                                    if (loanDetails != null) {
                                        loanDetails.setDeviceReturnMode(deviceReturnMode);
                                        // An empty sequence number, which is what
                                        // ContractSequenceMapper returns when there is none and
                                        // what non-upgrade flows supply, is sent as null rather
                                        // than as an empty string.
                                        if (openContractSequenceNumber.length() == 0) {
                                            openContractSequenceNumber = null;
                                        }
                                        // Whether the sequence number is sent depends on the
                                        // environment: in PROD only the AEM imoEnabled flag
                                        // decides, while elsewhere the imo_override_flag
                                        // preference can also turn it on. For example, with
                                        // imoEnabled false and the override set, PROD sends null
                                        // but any other environment sends the number.
                                        if (Intrinsics.areEqual(SalesPlanHelper.this.environmentsInteractor.getEnvironment().getKey(), "PROD")) {
                                            if (!config.getImoEnabled()) {
                                                loanDetails.setOpenContractSequenceNumber(null);
                                            } else {
                                                loanDetails.setOpenContractSequenceNumber(openContractSequenceNumber);
                                            }
                                        } else if (!config.getImoEnabled() && !SalesPlanHelper.this.prefs.getBoolean("imo_override_flag", false)) {
                                            loanDetails.setOpenContractSequenceNumber(null);
                                        } else {
                                            loanDetails.setOpenContractSequenceNumber(openContractSequenceNumber);
                                        }
                                        // Loan details are attached only when a recognised return
                                        // code produced them.
                                        currentSubscriberInfo.setLoanDetails(loanDetails);
                                    }
                                }
                            }
                            subPackage.setCurrentSubscriberInfo(currentSubscriberInfo);
                        }
                        // A plan change sends only a sub-package of type CP that carries the plan
                        // SOC and names the current subscriber by id; no device goes into what is
                        // sent.
                        if (packageType == CartPackage.CartPackageType.CHANGE_PLAN) {
                            CartPackage.SubPackage.CurrentSubscriberInfo currentSubscriberInfo2 = new CartPackage.SubPackage.CurrentSubscriberInfo();
                            currentSubscriberInfo2.setSubscriberID(information.getCurrentSubscriber());
                            CartPackage.SubPackage.Plan plan = new CartPackage.SubPackage.Plan();
                            plan.setPlanSOCSKU(information.getPlanSocSku());
                            subPackage2.setPlan(plan);
                            subPackage2.setSubPackageType("CP");
                            subPackage2.setCurrentSubscriberInfo(currentSubscriberInfo2);
                        }
                        // The chosen plan is also set on the regular sub-package when a plan SOC
                        // exists; for CHANGE_PLAN that sub-package is not sent.
                        CharSequence planSocSku = information.getPlanSocSku();
                        if (!(planSocSku == null || planSocSku.length() == 0)) {
                            CartPackage.SubPackage.Plan plan2 = new CartPackage.SubPackage.Plan();
                            plan2.setPlanSOCSKU(information.getPlanSocSku());
                            subPackage.setPlan(plan2);
                        }
                        // Services are added in a fixed order, the TEP SOC first and then the
                        // service SOC, each marked new. Only null is skipped here, so an empty SOC
                        // string is still sent, and the services list is set only when at least
                        // one entry was added.
                        ArrayList arrayList = new ArrayList();
                        if (information.getTepSOCSKU() != null) {
                            CartPackage.SubPackage.Service service = new CartPackage.SubPackage.Service();
                            service.setServiceSOCSKU(information.getTepSOCSKU());
                            service.setServiceStatus(CartPackage.SubPackage.Service.Companion.getSTATUS_NEW());
                            arrayList.add(service);
                        }
                        if (information.getServiceSocSku() != null) {
                            CartPackage.SubPackage.Service service2 = new CartPackage.SubPackage.Service();
                            service2.setServiceSOCSKU(information.getServiceSocSku());
                            service2.setServiceStatus(CartPackage.SubPackage.Service.Companion.getSTATUS_NEW());
                            arrayList.add(service2);
                        }
                        if (!arrayList.isEmpty()) {
                            subPackage.setServices(arrayList);
                        }
                        // Port-in is copied only for GROSS_ADD packages.
                        if (packageType == CartPackage.CartPackageType.GROSS_ADD) {
                            subPackage.setPortInNeeded(information.getPortIn());
                        }
                        List arrayList2 = new ArrayList();
                        if (packageType == CartPackage.CartPackageType.CHANGE_PLAN) {
                            arrayList2.add(subPackage2);
                        } else {
                            arrayList2.add(subPackage);
                        }
                        // A request always holds exactly one CartPackage, which holds exactly one
                        // sub-package.
                        CartPackage cartPackage = new CartPackage(null, packageType, "ECMA", null, null, arrayList2, null);
                        ArrayList arrayList3 = new ArrayList();
                        arrayList3.add(cartPackage);
                        // The reservation uid travels beside the request because the cart call
                        // takes it as a separate argument and the success handler checks it for
                        // null.
                        return TuplesKt.to(new PackageRequest(arrayList3), information.getReservationUid());
                    }

                    @Override
                    public Object apply(Object o) {
                        return apply((Triple) o);
                    }
                }).flatMap(new Function() {
                    public final SingleSource<? extends PackageResponse> apply(Pair<PackageRequest, Integer> pair) {
                        // On success, clears the cached upgrade eligibility and calls resetFields
                        // on the sales interactor; the Account and Shop tab refresh flags are set
                        // only when a reservation uid was present. On failure none of these calls
                        // happen.
                        return SalesPlanHelper.this.getCartInteractor().addPackage("CURRENT", pair.getSecond(), pair.getFirst()).doOnSuccess(new Consumer<PackageResponse>() {
                            @Override
                            public final void accept(PackageResponse response) {
                                SalesPlanHelper.this.getLookupEligibilityInteractor().clearUpgradeEligibilityCache();
                                SalesPlanHelper.this.getSalesInteractor().resetFields();
                                if (pair.getSecond() != null) {
                                    SalesPlanHelper.this.getCtaInteractor().setTabCTARefreshFlag("Account", true);
                                    SalesPlanHelper.this.getCtaInteractor().setTabCTARefreshFlag("Shop", true);
                                }
                            }
                        });
                    }

                    @Override
                    public Object apply(Object o) {
                        return apply((Pair) o);
                    }
                });
            }
        });
        return result;
    }

    public final CartInteractor getCartInteractor() {
        return this.cartInteractor;
    }

    public final CTAInteractor getCtaInteractor() {
        return this.ctaInteractor;
    }

    public final LookupEligibilityInteractor getLookupEligibilityInteractor() {
        return this.lookupEligibilityInteractor;
    }

    public final LookupServicesInteractor getLookupServicesInteractor() {
        return this.lookupServicesInteractor;
    }

    public final SalesInteractor getSalesInteractor() {
        return this.salesInteractor;
    }

    public final UserInteractor getUserInteractor() {
        return this.userInteractor;
    }

    /**
     * Emits true when the first contract termination entry for the current account and subscriber
     * reports any status other than NO_NEED_TO_TERMINATE, and false when there is no entry. Lookup
     * failures are not caught and fail the Single.
     */
    public final Single<Boolean> checkContractTermination() {
        Single<Boolean> result = Singles.INSTANCE.zip(this.userInteractor.getAccountId(), this.salesInteractor.getCurrentSubscriber()).flatMap(new Function() {
            public final SingleSource<? extends Boolean> apply(Pair<String, String> pair) {
                LookupEligibilityInteractor lookupEligibilityInteractor = SalesPlanHelper.this.getLookupEligibilityInteractor();
                String accountId = pair.getFirst();
                return lookupEligibilityInteractor.getContractTerminationInfo(accountId, pair.getSecond()).map(TerminationRequiredMapper.instance);
            }

            @Override
            public Object apply(Object o) {
                return apply((Pair) o);
            }
        });
        return result;
    }

    /**
     * Emits true when the service lookup returns at least one service; plan changes skip the
     * lookup and always give false. Otherwise the new device SKU, agreement option code and flow
     * type must be set: a null one throws inside flatMap and fails the Single. onErrorReturn does
     * not cover that case, because it is attached only to the lookup, whose own errors are logged
     * and become false.
     */
    public final Single<Boolean> checkServicesAvailable() {
        Single<Boolean> result = Singles.INSTANCE.zip(this.userInteractor.getAccountId(), this.salesInteractor.getSalesInformation()).flatMap(new Function() {
            public final SingleSource<? extends Boolean> apply(Pair<String, SalesInformation> pair) {
                Single services;
                if (pair.getSecond().getFlowType() == FlowType.CHANGE_PLAN) {
                    services = Single.just(CollectionsKt.emptyList());
                } else {
                    LookupServicesInteractor lookupServicesInteractor = SalesPlanHelper.this.getLookupServicesInteractor();
                    String accountId = pair.getFirst();
                    String newDeviceSKU = pair.getSecond().getNewDeviceSKU();
                    Intrinsics.checkNotNull(newDeviceSKU);
                    String agreementOptionCode = pair.getSecond().getAgreementOptionCode();
                    Intrinsics.checkNotNull(agreementOptionCode);
                    FlowType flowType = pair.getSecond().getFlowType();
                    Intrinsics.checkNotNull(flowType);
                    services = lookupServicesInteractor.getServices2(accountId, newDeviceSKU, agreementOptionCode, flowType, pair.getSecond().getPlanSocSku(), pair.getSecond().getCurrentSubscriber()).onErrorReturn(ServicesErrorFallback.instance);
                }
                return services.map(NonEmptyServicesMapper.instance);
            }

            @Override
            public Object apply(Object o) {
                return apply((Pair) o);
            }
        });
        return result;
    }

    /**
     * Whether protection (TEP) can be offered for the chosen device: the same check as
     * checkServicesAvailable.
     */
    public final Single<Boolean> isTepAvailable() {
        return checkServicesAvailable();
    }

    /**
     * Same check as isTepAvailable; both names lead to checkServicesAvailable.
     */
    public final Single<Boolean> isTEPAvailable() {
        return checkServicesAvailable();
    }

    /**
     * Adds the package built from the saved sales information to the current cart.
     */
    public final Single<PackageResponse> addPackageToCart(CartPackage.CartPackageType packageType) {
        return buildPackageResponse(packageType);
    }

    /**
     * Alias for buildPlanDetailsRoute; returns null when accountView is null.
     */
    public final StartActivityAction createAddOnDetailsAction(AccountView accountView, PlanWithAddOns planWithAddOns, PlanDetails planDetails, ServiceDetailsResponse.ServiceDetail.Values values, String analyticsOrderType) {
        return buildPlanDetailsRoute(accountView, planWithAddOns, planDetails, values, analyticsOrderType);
    }

    /**
     * Alias for buildSharedPlanRoute; returns null when accountView is null.
     */
    public final StartActivityForResultAction createPlanDetailsAction(AccountView accountView, LineDetail lineDetail, PlanDetails planDetails, PlanServiceDetailsResponse.PlanServiceDetail.Values values, String analyticsOrderType) {
        return buildSharedPlanRoute(accountView, lineDetail, planDetails, values, analyticsOrderType);
    }

    /**
     * Alias for buildPlanWithAddOnsContent; index is the list position that gates the recommended
     * flag.
     */
    public final PlanDetails2 buildAddOnPlanCard(PlanWithAddOns planWithAddons, PlanDetails planDetails, ServiceDetailsResponse.ServiceDetail.Values values, PlanServicesListItemContent content, ClickAction clickAction, int index, ClickAction clickAction2) {
        return buildPlanWithAddOnsContent(planWithAddons, planDetails, values, content, clickAction, index, clickAction2);
    }

    /**
     * Alias for buildSharedPlanContent.
     */
    public final PlanDetails2 buildPlanCard(PlanDetails planDetails, LineDetail lineDetail, PlanServiceDetailsResponse.PlanServiceDetail.Values values, PlanServicesListItemContent content, ClickAction clickAction, ClickAction clickAction2) {
        return buildSharedPlanContent(planDetails, lineDetail, values, content, clickAction, clickAction2);
    }

    /**
     * Packs the plan, a plan-type marker, the details, the AEM service values and the analytics
     * order type into a Bundle for PlanDetailsActivity. The keys match buildSharedPlanRoute, and
     * only the extra_plan_type value, PLAN_WITH_ADDONS here, tells the two plan shapes apart. A
     * null accountView yields null instead of an action.
     */
    public final StartActivityAction buildPlanDetailsRoute(AccountView accountView, PlanWithAddOns planWithAddOns, PlanDetails planDetails, ServiceDetailsResponse.ServiceDetail.Values values, String analyticsOrderType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_plan", planWithAddOns);
        bundle.putSerializable("extra_plan_type", AppConstants.PlanType2.PLAN_WITH_ADDONS);
        bundle.putSerializable("extra_details", planDetails);
        bundle.putSerializable("extra_service_values", values);
        bundle.putString("orderType", analyticsOrderType);
        if (accountView != null) {
            return accountView.createActivityAction(PlanDetailsActivity.class, bundle);
        }
        return null;
    }

    public final PlanDetails2 buildIndividualPlanContent(IndividualPlan individualPlan, PlanServiceDetailsResponse.PlanServiceDetail.Values values, PlanServicesListItemContent planServicesListItemContent) {
        List<IndividualPlan.Subscriber> subscriptionList = individualPlan.getSubscriptionList();
        boolean taxInclusive = false;
        // The plan counts as tax inclusive as soon as one subscriber has the tax-inclusive
        // indicator, and an empty list leaves it false. For example, three subscribers with only
        // the second one flagged still select taxesIncludedText.
        if (!(subscriptionList instanceof Collection) || !subscriptionList.isEmpty()) {
            Iterator<IndividualPlan.Subscriber> it = subscriptionList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().getTaxInclusiveInd()) {
                    taxInclusive = true;
                    break;
                }
            }
        }
        boolean hasAutopayDiscount = individualPlan.hasAutopayDiscount();
        boolean hasOffers = individualPlan.hasOffers();
        // Missing AEM values or bullets give an empty bullet list instead of failing.
        List<PlanServiceDetailsResponse.PlanServiceDetail.PlanBasicBullet> planIconBullets = values != null ? values.getPlanIconBullets() : null;
        if (planIconBullets == null) {
            planIconBullets = CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(planIconBullets, 10));
        // Each bullet title is converted from HTML to plain text with its newlines removed, and a
        // null title becomes empty; the icon URL is null when buildImageUrl rejects the path.
        for (PlanServiceDetailsResponse.PlanServiceDetail.PlanBasicBullet planBasicBullet : planIconBullets) {
            String imageUrl = buildImageUrl(planBasicBullet.getPlanIconImagePath());
            String planIconTitle = planBasicBullet.getPlanIconTitle();
            if (planIconTitle == null) {
                planIconTitle = "";
            } else {
                planIconTitle = StringsKt.replace(ViewTextHelper.htmlToPlainText(planIconTitle), "\n", "", false);
            }
            arrayList.add(new ImageItem(imageUrl, planIconTitle, null));
        }
        // Unlike the other card builders, this one passes no click actions, passes false where
        // they pass the recommended, featured and other-subscriber flags, and adds no promo item.
        return new PlanDetails2(individualPlan.getName(), individualPlan.getTotalBasePrice(), individualPlan.getTotalFinalPrice(), null, null, null, arrayList, false, planServicesListItemContent.getDetailsLabel(), null, null, false, null, false, false, taxInclusive, hasAutopayDiscount, hasOffers, planServicesListItemContent.getRecommendedTitle(), taxInclusive ? planServicesListItemContent.getTaxesIncludedText() : planServicesListItemContent.getTaxesNotIncludedText(), hasAutopayDiscount ? planServicesListItemContent.getAutoPayDiscount() : planServicesListItemContent.getNoAutoPayDiscount(), planServicesListItemContent.getOffersText(), planServicesListItemContent.getPeriodSuffix(), planServicesListItemContent.getPlanChangeRequiredMessage(), 4280, null);
    }

    /**
     * position is the item's index in the list. Only the item at position 0 can show as recommended,
     * even when several plans are marked recommended.
     */
    public final PlanDetails2 buildPlanWithAddOnsContent(PlanWithAddOns planWithAddons, PlanDetails planDetails, ServiceDetailsResponse.ServiceDetail.Values values, PlanServicesListItemContent planServicesListItemContent, ClickAction clickAction, int position, ClickAction clickAction2) {
        boolean hasTI = planDetails.hasTI();
        boolean hasAutopayDiscount = planDetails.hasAutopayDiscount();
        boolean hasOffers = planDetails.hasOffers();
        List<ServiceDetailsResponse.ServiceDetail.ServiceBasicBullets> serviceBasicBullets = values != null ? values.getServiceBasicBullets() : null;
        if (serviceBasicBullets == null) {
            serviceBasicBullets = CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(serviceBasicBullets, 10));
        for (ServiceDetailsResponse.ServiceDetail.ServiceBasicBullets serviceBasicBullets2 : serviceBasicBullets) {
            String imageUrl = buildImageUrl(serviceBasicBullets2.getServiceIconImagePath());
            String serviceIconTitle = serviceBasicBullets2.getServiceIconTitle();
            if (serviceIconTitle == null) {
                serviceIconTitle = "";
            } else {
                serviceIconTitle = StringsKt.replace(ViewTextHelper.htmlToPlainText(serviceIconTitle), "\n", "", false);
            }
            arrayList.add(new ImageItem(imageUrl, serviceIconTitle, null));
        }
        // A null values object or a null extra title becomes an empty string, which fills both
        // extra-title arguments of the card; the extra image URL is null when values is null.
        String serviceBundleExtraTitle = values == null ? null : values.getServiceBundleExtraTitle();
        if (serviceBundleExtraTitle == null) {
            serviceBundleExtraTitle = "";
        }
        String recommendedOfferSource = planDetails.getRecommendedOfferSource();
        // For example, a plan marked recommended at position 2 gets false for the recommended
        // flag, while the same plan at position 0 gets true; a null recommendedOfferSource becomes
        // an empty string.
        return new PlanDetails2(planWithAddons.getPlanWithSocName(), planWithAddons.getPlanWithSocBasePrice(), planWithAddons.getPlanWithSocFinalPrice(), serviceBundleExtraTitle, buildImageUrl(values != null ? values.getServiceBundleExtraImage() : null), serviceBundleExtraTitle, arrayList, false, planServicesListItemContent.getDetailsLabel(), clickAction, clickAction2, planDetails.getRecommended() && position == 0, recommendedOfferSource != null ? recommendedOfferSource : "", planDetails.getFeatured(), planDetails.getOtherSubImpacted(), hasTI, hasAutopayDiscount, hasOffers, planServicesListItemContent.getRecommendedTitle(), hasTI ? planServicesListItemContent.getTaxesIncludedText() : planServicesListItemContent.getTaxesNotIncludedText(), hasAutopayDiscount ? planServicesListItemContent.getAutoPayDiscount() : planServicesListItemContent.getNoAutoPayDiscount(), planServicesListItemContent.getOffersText(), planServicesListItemContent.getPeriodSuffix(), planServicesListItemContent.getPlanChangeRequiredMessage(), 128, null);
    }

    /**
     * Uses the same extras as buildPlanDetailsRoute, but the plan is the line detail and its type
     * is SHARED_PLAN; it builds a for-result action, passing 13 to makeActivityForResultAction,
     * and returns null when accountView is null.
     */
    public final StartActivityForResultAction buildSharedPlanRoute(AccountView accountView, LineDetail lineDetail, PlanDetails planDetails, PlanServiceDetailsResponse.PlanServiceDetail.Values values, String analyticsOrderType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_plan", lineDetail);
        bundle.putSerializable("extra_plan_type", AppConstants.PlanType2.SHARED_PLAN);
        bundle.putSerializable("extra_details", planDetails);
        bundle.putSerializable("extra_service_values", values);
        bundle.putString("orderType", analyticsOrderType);
        if (accountView != null) {
            return accountView.makeActivityForResultAction(PlanDetailsActivity.class, bundle, 13);
        }
        return null;
    }

    /**
     * Builds the shared-plan card from PlanDetails and the plan's icon bullets, then lets
     * addDynamicPromoItem place the line's first promo that has an icon at the third bullet slot.
     * The recommended flag passes straight through, without the position check of
     * buildPlanWithAddOnsContent.
     */
    public final PlanDetails2 buildSharedPlanContent(PlanDetails planDetails, LineDetail lineDetail, PlanServiceDetailsResponse.PlanServiceDetail.Values values, PlanServicesListItemContent planServicesListItemContent, ClickAction clickAction, ClickAction clickAction2) {
        boolean hasTI = planDetails.hasTI();
        boolean hasAutopayDiscount = planDetails.hasAutopayDiscount();
        boolean hasOffers = planDetails.hasOffers();
        List<PlanServiceDetailsResponse.PlanServiceDetail.PlanBasicBullet> planIconBullets = values != null ? values.getPlanIconBullets() : null;
        if (planIconBullets == null) {
            planIconBullets = CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(planIconBullets, 10));
        for (PlanServiceDetailsResponse.PlanServiceDetail.PlanBasicBullet planBasicBullet : planIconBullets) {
            String imageUrl = buildImageUrl(planBasicBullet.getPlanIconImagePath());
            String planIconTitle = planBasicBullet.getPlanIconTitle();
            if (planIconTitle == null) {
                planIconTitle = "";
            } else {
                planIconTitle = StringsKt.replace(ViewTextHelper.htmlToPlainText(planIconTitle), "\n", "", false);
            }
            arrayList.add(new ImageItem(imageUrl, planIconTitle, null));
        }
        String recommendedOfferSource = planDetails.getRecommendedOfferSource();
        return new PlanDetails2(planDetails.getPlanName(), planDetails.getTotalBasePrice(), planDetails.getTotalFinalPrice(), null, null, null, addDynamicPromoItem(lineDetail, arrayList), false, planServicesListItemContent.getDetailsLabel(), clickAction, clickAction2, planDetails.getRecommended(), recommendedOfferSource != null ? recommendedOfferSource : "", planDetails.getFeatured(), planDetails.getOtherSubImpacted(), hasTI, hasAutopayDiscount, hasOffers, planServicesListItemContent.getRecommendedTitle(), hasTI ? planServicesListItemContent.getTaxesIncludedText() : planServicesListItemContent.getTaxesNotIncludedText(), hasAutopayDiscount ? planServicesListItemContent.getAutoPayDiscount() : planServicesListItemContent.getNoAutoPayDiscount(), planServicesListItemContent.getOffersText(), planServicesListItemContent.getPeriodSuffix(), planServicesListItemContent.getPlanChangeRequiredMessage(), 184, null);
    }
}
