/*
 * Drives the current-device options step of an upgrade. It loads the current subscriber's device,
 * contract and eligibility data, turns the contract termination options into list items, and keeps
 * track of the option the user picks before moving on to device details. loadCurrentDeviceOptions
 * starts a chain through SubscriberPairMapper, TerminationInfoFlatMapper and EligibilityZipper.
 * Along the way, createUpgradeDetails fills upgradeComponents and currentDeviceName, which later
 * steps read. Option callbacks store the choice through applyTerminationDetails. onContinueClicked
 * then either shows a cancel dialog, or saves the option code and opens DeviceDetailsActivity with
 * the launch settings given through the setters.
 */
package com.evdaro.app.ui.sales.evaluation;

import android.os.Bundle;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.actions.ValueAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.evaluation.devicemodels.CurrentDeviceDetailVM;
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceDefaultItem;
import com.evdaro.app.ui.sales.evaluation.devicemodels.FlexOptions;
import com.evdaro.app.ui.sales.evaluation.devicemodels.JumpPrice;
import com.evdaro.app.ui.sales.evaluation.devicemodels.UpgradeOptionItem;
import com.evdaro.app.ui.sales.shop.ShopActivity;
import com.evdaro.app.util.AppLogger;
import com.evdaro.app.util.Money;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.entities.AccountUpgradeStatus;
import com.evdaro.core.account.entities.Contract;
import com.evdaro.core.account.entities.ContractResponse;
import com.evdaro.core.account.entities.UpgradeEligibilityStatus;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.aem.entities.CurrentDeviceOptionsComponentProperties;
import com.evdaro.core.aem.entities.DeviceDetailsResponse;
import com.evdaro.core.aem.entities.DeviceGroupDetails;
import com.evdaro.core.aem.entities.SkuColorData;
import com.evdaro.core.aem.entities.UpgradePage;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.entities.FlowType;
import com.evdaro.core.sales.entities.contracttermination.ContractSubscriptionTerminationInfo;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationInfo;
import com.evdaro.core.sales.entities.contracttermination.SubscriptionInfo;
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.rxkotlin.Singles;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Each call into the view first checks that getView() is not null and is skipped when no view is
 * attached.
 */
public final class UpgradeCurrentDevicePresenter extends BasePresenter<UpgradeCurrentDevicePresenter.UpgradeDeviceView> {

    private final SalesInteractor salesInteractor;
    private final GetAccountSubscriptionsInteractor subscriberInteractor;
    private final GetDeviceDetailsInteractor deviceDetailsInteractor;
    private final LookupEligibilityInteractor lookupEligibilityInteractor;
    private final GetContractInteractor contractInteractor;
    private final UpgradeComponentInteractor componentInteractor;
    private final EnvironmentsInteractor environmentsInteractor;
    private final GetAccountUpgradeEligibilityInteractor accountUpgradeEligibilityInteractor;

    /**
     * Formats the effective date of PPO IB items as two-digit month, day and year separated by
     * slashes.
     */
    private final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yy");
    /**
     * Set by the zipper in createUpgradeDetails and null until that Single emits. Code that reads
     * it, such as EligibilityZipper and createOptionItems, runs after that emission.
     */
    private UpgradePage upgradeComponents;
    /**
     * Set in createUpgradeDetails from the subscription model name or the device group name. It
     * fills ${deviceName} templates and is appended to analytics page names, and it is still null
     * if those run before loading.
     */
    private String currentDeviceName;
    /**
     * Together with selectedOption, these hold the last choice recorded by
     * applyTerminationDetails. onContinueClicked and trackSelectedAction dereference
     * selectedOption, so both throw NullPointerException if no option has been chosen yet.
     */
    private CurrentDeviceOptionsComponentProperties selectedOptionProperties;
    private ContractTerminationDetails selectedOption;

    /**
     * Launch settings that openDeviceDetailsScreen copies into the bundle for
     * DeviceDetailsActivity. They are set through the setters at the end of the class.
     */
    public String selectedDeviceType;
    public DeviceDefaultItem deviceDefaultItem;
    public String analyticsOrderType;
    public String shopMode;
    private boolean directToIconicEdit;
    private String deviceFilter;

    public UpgradeCurrentDevicePresenter(SalesInteractor salesInteractor,
                                         GetAccountSubscriptionsInteractor subscriberInteractor,
                                         GetDeviceDetailsInteractor deviceDetailsInteractor,
                                         LookupEligibilityInteractor lookupEligibilityInteractor,
                                         GetContractInteractor contractInteractor,
                                         UpgradeComponentInteractor componentInteractor,
                                         SalesPlanHelper salesUtils,
                                         EnvironmentsInteractor environmentsInteractor,
                                         GetAccountUpgradeEligibilityInteractor accountUpgradeEligibilityInteractor) {
        this.salesInteractor = salesInteractor;
        this.subscriberInteractor = subscriberInteractor;
        this.deviceDetailsInteractor = deviceDetailsInteractor;
        this.lookupEligibilityInteractor = lookupEligibilityInteractor;
        this.contractInteractor = contractInteractor;
        this.componentInteractor = componentInteractor;
        this.environmentsInteractor = environmentsInteractor;
        this.accountUpgradeEligibilityInteractor = accountUpgradeEligibilityInteractor;
    }

    @Override
    public void clearViewState() {
        // Replaces the page-view analytics object with this screen's Current Device Options event.
        setAnalyticsObject(new PageViewEvent("CarrierPortal", "eStore", "Device", "Upgrade", "Current Device Options", null));
    }

    /**
     * Zips the account id with the current subscriber id and maps the pair through
     * SubscriberPairMapper into the option list. notEligible is a mutable holder shared with
     * EligibilityZipper. The zipper sets it when the termination status is
     * NOT_ELIGIBLE_TO_TERMINATE, so the result handler can tell an ineligible subscriber apart
     * from one that simply has no options.
     */
    public final void loadCurrentDeviceOptions() {
        final Ref.BooleanRef notEligible = new Ref.BooleanRef();
        notEligible.element = false;
        Disposable disposable = Singles.INSTANCE.zip(getUserInteractor().getAccountId(), salesInteractor.getCurrentSubscriber()).flatMap(new SubscriberPairMapper<>(this, notEligible))
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override public final void accept(Disposable subscription) {
                    UpgradeDeviceView view = getView();
                    if (view != null) {
                        view.showProgress(getResourceStringManager().getString(R.string.progress_message));
                    }
                }
            })
            .doFinally(new Action() {
                @Override public final void run() {
                    UpgradeDeviceView view = getView();
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            })
            .subscribe(new Consumer<List<ListItem>>() {
                @Override
                public final void accept(List<ListItem> list) {
                    // There are three outcomes. An empty list with the flag clear shows the empty
                    // state and goes straight to device details; a set flag shows the not-eligible
                    // state; otherwise the items are shown. For example, NO_NEED_TO_TERMINATE for
                    // an account that is not jump-eligible gives an empty list with the flag
                    // clear, so device details open at once.
                    if (list.isEmpty() && !notEligible.element) {
                        UpgradeDeviceView view = getView();
                        if (view != null) {
                            view.showEmptyState3();
                        }
                        openDeviceDetailsScreen();
                    } else if (notEligible.element) {
                        UpgradeDeviceView view = getView();
                        if (view != null) {
                            view.showNotEligible();
                        }
                    } else {
                        UpgradeDeviceView view = getView();
                        if (view != null) {
                            view.showOptions(list);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    // Any failure in the chain goes to the global error handler. This includes a
                    // failed request, a null-id NullPointerException, and firstOrError finding no
                    // subscription with the current id.
                    UpgradeCurrentDevicePresenter.this.handleGlobalError(ErrorMapper.map(error), true);
                }
            });
        addDisposable(disposable);
    }

    /**
     * Needs an option chosen earlier through applyTerminationDetails. When that option's
     * isPpoIBContractCancelled is TRUE, it shows a confirmation dialog and records an analytics
     * page, then returns without moving on. When the flag is null or FALSE, it goes straight to
     * selectTerminationOption.
     */
    public final void onContinueClicked() {
        trackSelectedAction("Clicked Continue On Current Device Options", "Current Device Options");
        if (Objects.equals(this.selectedOption.isPpoIBContractCancelled(), Boolean.TRUE)) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("${deviceName}", this.currentDeviceName);
            // Only the dialog message gets ${deviceName} filled in. The title and button texts
            // come straight from the stored properties, with null replaced by an empty string.
            String substitute = ViewTextHelper.instance.substituteVariables(this.selectedOptionProperties.getPpoibCancelDialogMessageText(), map);
            UpgradeDeviceView view = getView();
            if (view != null) {
                String ppoibCancelDialogText = this.selectedOptionProperties.getPpoibCancelDialogText();
                if (ppoibCancelDialogText == null) {
                    ppoibCancelDialogText = "";
                }
                String ppoibPositiveButtonText = this.selectedOptionProperties.getPpoibPositiveButtonText();
                if (ppoibPositiveButtonText == null) {
                    ppoibPositiveButtonText = "";
                }
                String ppoibNegativeButtonText = this.selectedOptionProperties.getPpoibNegativeButtonText();
                if (ppoibNegativeButtonText == null) {
                    ppoibNegativeButtonText = "";
                }
                view.showCancelDialog(this.selectedOption, ppoibCancelDialogText, substitute, ppoibPositiveButtonText, ppoibNegativeButtonText);
            }
            trackCurrentDeviceAction("Return Current Device and Cancel Installment Agreement");
            return;
        }
        selectTerminationOption(this.selectedOption);
    }

    /**
     * Builds the bundle for DeviceDetailsActivity: deviceDefaultItem under "default_item" and the
     * device filter under "extra_device_filter".
     */
    private final void openDeviceDetailsScreen() {
        // Every key is written even when its field is null. The order type is "Upgrade" only when
        // analyticsOrderType equals the name of FlowType.UPGRADE; any other value, null included,
        // gives "Gross Add".
        Bundle bundle = new Bundle();
        bundle.putSerializable("default_item", this.deviceDefaultItem);
        bundle.putString("extra_device_type", this.selectedDeviceType);
        bundle.putString("extra_device_filter", this.deviceFilter);
        bundle.putString("orderType", Objects.equals(this.analyticsOrderType, FlowType.UPGRADE.name()) ? "Upgrade" : "Gross Add");
        bundle.putString("shop_mode", this.shopMode);
        bundle.putBoolean("direct_to_iconic_edit", this.directToIconicEdit);
        UpgradeDeviceView view = getView();
        if (view != null) {
            view.openActivity(DeviceDetailsActivity.class, bundle);
        }
    }

    private final Single<AccountUpgradeStatus> fetchUpgradeEligibility(String accountId, String subscriptionId) {
        // Account-level upgrade status, which TerminationInfoFlatMapper zips as the second source.
        return this.accountUpgradeEligibilityInteractor.getUpgradeEligibility(accountId, subscriptionId);
    }

    /**
     * Maps the contract type to a label. LOAN gives the installment label; LEASE gives the
     * flex-lease label when getFlexLeaseInd is true and the lease label otherwise. A null
     * contract, a null type or any other type gives an empty string.
     */
    private final String getContractLabel(Contract contract) {
        Contract.Type type = contract != null ? contract.getType() : null;
        if (type != null) {
            switch (type) {
                case LOAN:
                    return getResourceStringManager().getString(R.string.installment_label);
                case LEASE:
                    if (contract.getFlexLeaseInd()) {
                        return getResourceStringManager().getString(R.string.flex_lease_label);
                    }
                    return getResourceStringManager().getString(R.string.lease_label);
                default:
                    return "";
            }
        }
        return "";
    }

    private final Single<ContractSubscriptionTerminationInfo> fetchContractTerminationInfo(String accountId, String subscriptionId) {
        // Keeps the first per-subscription entry of the termination response. An empty entry list
        // falls back to the single default entry from EmptyTerminationInfoSource, so this Single
        // fails only when the lookup itself fails.
        return this.lookupEligibilityInteractor.getContractTerminationInfo(accountId, subscriptionId).flatMapObservable(TerminationInfoMapper.INSTANCE).switchIfEmpty(EmptyTerminationInfoSource.INSTANCE).firstOrError();
    }

    private final Single<CurrentDeviceDetailVM> createUpgradeDetails(String accountId, final String subscriptionId, ContractSubscriptionTerminationInfo contractSubscriptionTerminationInfo) {
        // Zips the subscription and device pair, the contracts and the CMS upgrade page into the
        // device summary. The zipper also stores upgradeComponents and currentDeviceName, and
        // saves the SKU, device name and subscriber to the sales interactor. EligibilityZipper
        // runs only after this Single emits, so it can rely on these values.
        Single<CurrentDeviceDetailVM> single = Single.zip(fetchSubscriptionPair(accountId, subscriptionId, contractSubscriptionTerminationInfo), fetchContracts(accountId, subscriptionId), this.componentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()), new Function3<Object, Object, Object, CurrentDeviceDetailVM>() {
            @Override
            public final CurrentDeviceDetailVM apply(Object t1, Object t2, Object t3) {
                UpgradePage page = (UpgradePage) t3;
                ContractResponse response = (ContractResponse) t2;
                Pair pair = (Pair) t1;
                // Stored before findCurrentDeviceComponentProperties below reads it through the
                // accessor.
                access$setUpgradeComponents(UpgradeCurrentDevicePresenter.this, page);
                String deviceName = "";
                String itemId;
                // An empty contract item id means the device is looked up by the subscription's own item id.
                if (((CharSequence) pair.getSecond()).length() == 0) {
                    itemId = ((AccountSubscription) ((Pair) pair.getFirst()).getFirst()).getItemId();
                    if (itemId == null) {
                        itemId = "";
                    }
                } else {
                    itemId = (String) pair.getSecond();
                }
                CurrentDeviceOptionsComponentProperties properties = access$getUpgradeComponents(UpgradeCurrentDevicePresenter.this)
                        .findCurrentDeviceComponentProperties();
                // Looks up the device group by the chosen item id in the details response, which
                // is empty if the details request failed.
                DeviceGroupDetails deviceGroupForEnsembleId = ((DeviceDetailsResponse) ((Pair) pair.getFirst()).getSecond())
                        .getDeviceGroupForEnsembleId(itemId);
                // For a default group, the name comes from the subscription's model name and stays
                // empty if that is null. Any other group supplies its group name.
                if (deviceGroupForEnsembleId.isDefault()) {
                    String modelName = ((AccountSubscription) ((Pair) pair.getFirst()).getFirst()).getModelName();
                    if (modelName != null) {
                        deviceName = modelName;
                    }
                } else {
                    deviceName = deviceGroupForEnsembleId.getGroupName();
                }
                access$setCurrentDeviceName(UpgradeCurrentDevicePresenter.this, deviceName);
                // Only the first contract is labelled. An empty contract list gives a null
                // contract and so an empty label.
                Contract contract = !response.getContracts().isEmpty() ? CollectionsKt.first(response.getContracts()) : null;
                // The item id chosen above is saved as the current-device SKU. EligibilityZipper
                // may later overwrite it with null when there is no need to terminate and the
                // account is not jump-eligible.
                access$getSalesInteractor(UpgradeCurrentDevicePresenter.this).saveCurrentDeviceSKU(itemId);
                access$getSalesInteractor(UpgradeCurrentDevicePresenter.this).saveCurrentDeviceName(access$getCurrentDeviceName(UpgradeCurrentDevicePresenter.this));
                access$getSalesInteractor(UpgradeCurrentDevicePresenter.this).saveCurrentSubscriber(subscriptionId);
                Map<String, String> map = new LinkedHashMap<>();
                map.put("${deviceName}", access$getCurrentDeviceName(UpgradeCurrentDevicePresenter.this));
                // Only ${deviceName} is filled into the details description here. This is the
                // description carried in the summary, separate from the raw one EligibilityZipper
                // sends to showDeviceDetails.
                String description = ViewTextHelper.instance.substituteVariables(properties.getDetailsDescription(), map);
                String name = access$getCurrentDeviceName(UpgradeCurrentDevicePresenter.this);
                String contractLabel = access$getContractLabel(UpgradeCurrentDevicePresenter.this, contract);
                String phoneNumber = PhoneNumbers.formatPhoneNumber(((AccountSubscription) ((Pair) pair.getFirst()).getFirst()).getPhoneNumber());
                DeviceDetailsResponse deviceDetailsResponse = (DeviceDetailsResponse) ((Pair) pair.getFirst()).getSecond();
                Objects.requireNonNull(itemId);
                String imageUrl = access$getDeviceImageUrl(UpgradeCurrentDevicePresenter.this, deviceDetailsResponse, itemId);
                return new CurrentDeviceDetailVM(description, name, contractLabel, phoneNumber, imageUrl);
            }
        });
        return single;
    }

    private final String getDeviceImageUrl(DeviceDetailsResponse deviceDetailsResponse, String itemId) {
        SkuColorData skuColorDataForEnsembleId = deviceDetailsResponse.getSkuColorDataForEnsembleId(itemId);
        // The image URL is the environment's base AEM URL joined directly to the SKU image path
        // for the item, with no separator added.
        return this.environmentsInteractor.getEnvironment().getBaseAEMUrl() + skuColorDataForEnsembleId.getSkuImagePath();
    }

    private final Single<ContractResponse> fetchContracts(String accountId, String subscriptionId) {
        return this.contractInteractor.getContracts(accountId, subscriptionId);
    }

    /**
     * Chooses how to find the current device, in this order of preference. The first choice is the
     * termination item id when present. The second is the item id of the open contract with a
     * matching sequence number. The last is the subscription's own item id. The first two pair an
     * empty placeholder AccountSubscription with the device details; the last finds the real
     * subscription. The item id carried with the pair is empty only in the last case, which
     * createUpgradeDetails depends on.
     */
    private final Single<Pair<Pair<AccountSubscription, DeviceDetailsResponse>, String>> fetchSubscriptionPair(String accountId, String subscriptionId, ContractSubscriptionTerminationInfo contractSubscriptionTerminationInfo) {
        Single<Pair<Pair<AccountSubscription, DeviceDetailsResponse>, String>> single;
        if (contractSubscriptionTerminationInfo.getContractTerminationInfo().getContractTerminationItemID() != null) {
            // The id goes into a Ref for SubscriptionPairMapper, which reads it when its apply
            // runs.
            Ref.ObjectRef itemIdRef = new Ref.ObjectRef();
            itemIdRef.element = contractSubscriptionTerminationInfo.getContractTerminationInfo().getContractTerminationItemID();
            Single<AccountSubscription> defaultSubscription = Single.just(new AccountSubscription());
            String itemId = (String) itemIdRef.element;
            Objects.requireNonNull(itemId);
            single = Singles.INSTANCE.zip(defaultSubscription, fetchDeviceDetails(itemId)).flatMap(new SubscriptionPairMapper<>(itemIdRef));
        } else {
            // The first open contract whose sequence number equals the termination info's sequence
            // number wins. A null list counts as no match.
            SubscriptionInfo.OpenContracts matchingContract = null;
            List<SubscriptionInfo.OpenContracts> openContracts = contractSubscriptionTerminationInfo.getSubscriptionInfo().getOpenContracts();
            if (openContracts != null) {
                Iterator<SubscriptionInfo.OpenContracts> iterator = openContracts.iterator();
                while (iterator.hasNext()) {
                    SubscriptionInfo.OpenContracts next = iterator.next();
                    if (Objects.equals(next.getOpenContractSequenceNumber(), contractSubscriptionTerminationInfo.getContractTerminationInfo().getOpenContractSequenceNumber())) {
                        matchingContract = next;
                        break;
                    }
                }
            }
            if (matchingContract != null) {
                Ref.ObjectRef itemIdRef = new Ref.ObjectRef();
                String openContractItemID = matchingContract.getOpenContractItemID();
                // A matching contract without an item id throws NullPointerException here, before
                // any request is built.
                Objects.requireNonNull(openContractItemID);
                itemIdRef.element = openContractItemID;
                Single<AccountSubscription> defaultSubscription = Single.just(new AccountSubscription());
                String openContractItemID1 = matchingContract.getOpenContractItemID();
                Objects.requireNonNull(openContractItemID1);
                single = Singles.INSTANCE.zip(defaultSubscription, fetchDeviceDetails(openContractItemID1)).flatMap(new PairWithContractItemMapper<>(itemIdRef));
            } else {
                // Fetches the account's subscriptions and keeps the first one whose id equals
                // subscriptionId. If none matches, firstOrError fails the Single with
                // NoSuchElementException.
                single = this.subscriberInteractor.getSubscriptions(accountId).flatMapObservable(SubscriptionListFlattener.INSTANCE).filter(new SubscriptionIdFilter(subscriptionId)).firstOrError()
                        .flatMap(new Function<AccountSubscription, SingleSource<? extends Pair<? extends AccountSubscription, ? extends DeviceDetailsResponse>>>() {
                    @Override
                    public final SingleSource<? extends Pair<AccountSubscription, DeviceDetailsResponse>> apply(AccountSubscription accountSubscription) {
                        Single<AccountSubscription> just = Single.just(accountSubscription);
                        String itemId = accountSubscription.getItemId();
                        // A null item id is looked up as an empty string.
                        return Singles.INSTANCE.zip(just, access$fetchDeviceDetails(UpgradeCurrentDevicePresenter.this, itemId == null ? "" : itemId));
                    }
                }).flatMap(EmptyPairMapper.INSTANCE);
            }
        }
        return single;
    }

    private final Single<DeviceDetailsResponse> fetchDeviceDetails(String itemId) {
        // Errors from the lookup become an empty response through DeviceDetailsErrorHandler, so a
        // failed details request never fails the zips that use this Single.
        return this.deviceDetailsInteractor.getDeviceDetails(itemId, null).onErrorReturn(new DeviceDetailsErrorHandler(itemId));
    }

    /**
     * Compares the termination ESN with the subscription's current-device ESN. When the
     * termination ESN is null or empty, the open contract with the same sequence number supplies
     * the ESN instead. No open contracts, or no match among them, gives false. For example, an
     * empty termination ESN, a matching contract ESN "A" and a current ESN "B" give true.
     */
    private final boolean isDeviceMismatch(ContractSubscriptionTerminationInfo contractSubscriptionTerminationInfo) {
        String contractTerminationESN = contractSubscriptionTerminationInfo.getContractTerminationInfo().getContractTerminationESN();
        if (contractTerminationESN == null || contractTerminationESN.length() == 0) {
            List<SubscriptionInfo.OpenContracts> openContracts = contractSubscriptionTerminationInfo.getSubscriptionInfo().getOpenContracts();
            if (openContracts == null) {
                return false;
            }
            SubscriptionInfo.OpenContracts matchingContract = null;
            Iterator<SubscriptionInfo.OpenContracts> iterator = openContracts.iterator();
            while (iterator.hasNext()) {
                SubscriptionInfo.OpenContracts next = iterator.next();
                if (Objects.equals(contractSubscriptionTerminationInfo.getContractTerminationInfo().getOpenContractSequenceNumber(), next.getOpenContractSequenceNumber())) {
                    matchingContract = next;
                    break;
                }
            }
            if (matchingContract == null) {
                return false;
            }
            contractTerminationESN = matchingContract.getOpenContractESN();
        }
        return !Objects.equals(contractTerminationESN, contractSubscriptionTerminationInfo.getSubscriptionInfo().getCurrentDeviceESN());
    }

    private final boolean isJodUpgradeEligible(AccountUpgradeStatus accountUpgradeStatus) {
        return accountUpgradeStatus.getUpgradeEligibilityStatus() == UpgradeEligibilityStatus.JOD_UPGRADE_ELIGIBLE;
    }

    private final boolean isJumpUpgradeEligible(AccountUpgradeStatus accountUpgradeStatus) {
        return accountUpgradeStatus.getUpgradeEligibilityStatus() == UpgradeEligibilityStatus.JUMP_UPGRADE_ELIGIBLE;
    }

    /**
     * showUpgradeStatus and createOptionItems use this status to switch to the payment-related
     * texts and the jump price.
     */
    private final boolean isJumpUpgradeEligibleWithPayment(AccountUpgradeStatus accountUpgradeStatus) {
        return accountUpgradeStatus.getUpgradeEligibilityStatus() == UpgradeEligibilityStatus.JUMP_UPGRADE_ELIGIBLE_WITH_PAYMENT;
    }

    private final void trackCurrentDeviceOptions(String modelName, ContractTerminationInfo contractTerminationInfo) {
        // Sends a page view only when there are termination options. The options shown are joined
        // with commas in list order, and an entry without an option adds "null". For example,
        // LOAN_PAY_OFF then LOAN_GIVE_BACK gives "LOAN_PAY_OFF,LOAN_GIVE_BACK".
        if (contractTerminationInfo != null && (!contractTerminationInfo.getContractTerminationOptions().isEmpty())) {
            AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
            analyticsParams.put("app.siteSection", "CarrierPortal");
            analyticsParams.put("app.siteSubSection", "eStore");
            analyticsParams.put("app.siteSubSubSection", "Device");
            analyticsParams.put("app.orderType", "Upgrade");
            analyticsParams.put("app.upgradeBegin", "1");
            analyticsParams.put("app.devicesInAppCart", String.valueOf(SalesPlanHelper.companion.getDeviceCount()));
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (ContractTerminationDetails contractTerminationDetails : contractTerminationInfo.getContractTerminationOptions()) {
                if (!first) {
                    sb.append(",");
                }
                ContractTerminationDetails.TerminationOption contractTerminationOption = contractTerminationDetails.getContractTerminationOption();
                sb.append(contractTerminationOption != null ? contractTerminationOption.name() : null);
                first = false;
            }
            analyticsParams.put("app.deviceDispositionOptionsDisplayed", sb.toString());
            getAnalytics().trackPage("Upgrade - Current Device Options " + modelName, analyticsParams.build());
        }
    }

    /**
     * Builds one item for each termination option that has both an option value and a CMS mapping,
     * keeping the options' order. A default termination info gives an empty list. Amount-based
     * options and PPO IB options get different item shapes; any other option is skipped.
     */
    private final List<ListItem> createOptionItems(ContractTerminationInfo contractTerminationInfo, CurrentDeviceOptionsComponentProperties currentDeviceOptionsComponentProperties, AccountUpgradeStatus accountUpgradeStatus) {
        List<ListItem> arrayList = new ArrayList<>();
        if (!contractTerminationInfo.isDefault()) {
            for (final ContractTerminationDetails contractTerminationDetails : contractTerminationInfo.getContractTerminationOptions()) {
                ContractTerminationDetails.TerminationOption contractTerminationOption = contractTerminationDetails.getContractTerminationOption();
                CurrentDeviceOptionsComponentProperties.OptionMapping findOptionMapping = currentDeviceOptionsComponentProperties.findOptionMapping(contractTerminationOption != null ? contractTerminationOption.name() : null);
                if (!(findOptionMapping == null || contractTerminationOption == null)) {
                    String ppoibDescription = "";
                    switch (contractTerminationOption) {
                        case NO_DEVICE_RETURN_FEE:
                        case LOAN_GIVE_BACK:
                        case LEASE_TURN_IN:
                        case LOAN_PAY_OFF:
                        case LEASE_PAY_OFF:
                            // Today's amount must be present, or NullPointerException is thrown.
                            // An amount of zero or less is shown as zero: -5.00 becomes 0, and
                            // 12.50 stays 12.50.
                            BigDecimal contractTerminationTodaysAmount = contractTerminationDetails.getContractTerminationTodaysAmount();
                            Objects.requireNonNull(contractTerminationTodaysAmount);
                            BigDecimal amountOwed = contractTerminationTodaysAmount.compareTo(BigDecimal.ZERO) > 0 ? Objects.requireNonNull(contractTerminationDetails.getContractTerminationTodaysAmount()) : BigDecimal.ZERO;
                            Map<String, String> map = new LinkedHashMap<>();
                            map.put("${amountOwed}", Money.Companion.formatAmount(amountOwed).toString());
                            map.put("${deviceName}", this.currentDeviceName);
                            // The same ${amountOwed} and ${deviceName} values fill both the
                            // description and the additional-details text.
                            String substitute = ViewTextHelper.instance.substituteVariables(findOptionMapping.getDescription(), map);
                            String substitute2 = ViewTextHelper.instance.substituteVariables(findOptionMapping.getAdditionalDetails(), map);
                            String additionalDetailsLinkText = findOptionMapping.getAdditionalDetailsLinkText();
                            JumpPrice jumpPrice = null;
                            // With JUMP_UPGRADE_ELIGIBLE_WITH_PAYMENT, the item also carries a
                            // jump price built from the unbilled amount, and its link text changes
                            // to the return-see-details text.
                            if (isJumpUpgradeEligibleWithPayment(accountUpgradeStatus)) {
                                BigDecimal contractTerminationUnbilledAmount = contractTerminationDetails.getContractTerminationUnbilledAmount();
                                Map<String, String> map2 = new LinkedHashMap<>();
                                map2.put("${contractTerminationUnbilledAmount}", Money.Companion.formatAmount(contractTerminationUnbilledAmount).toString());
                                jumpPrice = new JumpPrice(ViewTextHelper.instance.substituteVariables(currentDeviceOptionsComponentProperties.getReturnJumpSavings(), map2), contractTerminationUnbilledAmount);
                                additionalDetailsLinkText = currentDeviceOptionsComponentProperties.getReturnSeeDetails();
                            }
                            String displayName = findOptionMapping.getDisplayName();
                            if (displayName == null) {
                                displayName = "";
                            }
                            // The click handler applies this option's own details when the item is
                            // clicked.
                            TerminationOptionClickHandler clickHandler = new TerminationOptionClickHandler(contractTerminationDetails, this, currentDeviceOptionsComponentProperties, accountUpgradeStatus, arrayList);
                            ValueAction<ContractTerminationDetails> valueAction = new ValueAction<>(contractTerminationDetails, clickHandler);
                            RunnableAction detailsAction = null;
                            // A details action is attached only when the filled additional-details
                            // text is non-empty. It shows that text through showError.
                            if (substitute2.length() > 0) {
                                detailsAction = new RunnableAction(new ShowErrorAction(substitute2, this, currentDeviceOptionsComponentProperties, accountUpgradeStatus, arrayList));
                            }
                            arrayList.add(new UpgradeOptionItem(displayName, amountOwed, "", substitute, null, jumpPrice, valueAction, detailsAction, additionalDetailsLinkText));
                            break;
                        case CREATE_PPO_IB:
                        case RETAIN_PPO_IB:
                            String displayName2 = findOptionMapping.getDisplayName();
                            if (displayName2 == null) {
                                displayName2 = "";
                            }
                            // The monthly amount must be present, or NullPointerException is
                            // thrown.
                            BigDecimal contractTerminationMonthlyAmount = contractTerminationDetails.getContractTerminationMonthlyAmount();
                            Objects.requireNonNull(contractTerminationMonthlyAmount);
                            String ppoibPriceAddendum = currentDeviceOptionsComponentProperties.getPpoibPriceAddendum();
                            if (ppoibPriceAddendum == null) {
                                ppoibPriceAddendum = "";
                            }
                            String description = findOptionMapping.getDescription();
                            if (description != null) {
                                ppoibDescription = description;
                            }
                            String ppoibReturnOptionLabel1 = currentDeviceOptionsComponentProperties.getPpoibReturnOptionLabel1();
                            if (ppoibReturnOptionLabel1 == null) {
                                ppoibReturnOptionLabel1 = "";
                            }
                            // The duration in months is formatted through the months_format
                            // resource. A missing effective date is shown as an empty string.
                            String months = getResourceStringManager().getFormattedString(R.string.months_format, contractTerminationDetails.getContractTerminationDurationInMonths());
                            String ppoibReturnOptionLabel2 = currentDeviceOptionsComponentProperties.getPpoibReturnOptionLabel2();
                            if (ppoibReturnOptionLabel2 == null) {
                                ppoibReturnOptionLabel2 = "";
                            }
                            LocalDate contractTerminationEffectiveDate = contractTerminationDetails.getContractTerminationEffectiveDate();
                            String effectiveDate = contractTerminationEffectiveDate != null ? contractTerminationEffectiveDate.format(this.dateFormatter) : null;
                            // These items use a RunnableAction instead of a ValueAction and carry
                            // no jump price and no details link.
                            arrayList.add(new UpgradeOptionItem(displayName2, contractTerminationMonthlyAmount, ppoibPriceAddendum, ppoibDescription, new FlexOptions(ppoibReturnOptionLabel1, months, ppoibReturnOptionLabel2, effectiveDate != null ? effectiveDate : ""), null, new RunnableAction(new TerminationOptionAction(contractTerminationDetails, this, currentDeviceOptionsComponentProperties, accountUpgradeStatus, arrayList)), null, null));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return arrayList;
    }

    public final void openShop() {
        // Clears the sales interactor's fields, then opens ShopActivity through the view.
        this.salesInteractor.resetFields();
        UpgradeDeviceView view = getView();
        if (view != null) {
            AccountView.DefaultImpls.executeActivityAction$default(view, ShopActivity.class, null, 2, null);
        }
    }

    /**
     * The page name is "Upgrade - ", then the action, then the device name, with no separator
     * between the last two. For example, action "Current Device Options" and device name "X" give
     * "Upgrade - Current Device OptionsX". A null action only logs a debug message.
     */
    public final void trackCurrentDeviceAction(String actionName) {
        if (actionName != null) {
            AnalyticsTracker analytics = getAnalytics();
            StringBuilder sb = new StringBuilder();
            sb.append("Upgrade - ");
            sb.append(actionName);
            sb.append(this.currentDeviceName);
            String sb2 = sb.toString();
            AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
            analyticsParams.put("app.siteSection", "CarrierPortal");
            analyticsParams.put("app.siteSubSection", "eStore");
            analyticsParams.put("app.siteSubSubSection", "Device");
            analyticsParams.put("app.orderType", "Upgrade");
            analyticsParams.put("app.devicesInAppCart", String.valueOf(SalesPlanHelper.companion.getDeviceCount()));
            analytics.trackPage(sb2, analyticsParams.build());
            return;
        }
        AppLogger.logDebug("UpgradeAnalytics", "analytics - page tag was null");
    }

    /**
     * Saves the option's name as the return option code when an option value is set, then always
     * opens device details. An option without a value skips the save.
     */
    public final void selectTerminationOption(ContractTerminationDetails contractTerminationDetails) {
        if (contractTerminationDetails.getContractTerminationOption() != null) {
            ContractTerminationDetails.TerminationOption contractTerminationOption = contractTerminationDetails.getContractTerminationOption();
            String returnOptionCode = null;
            if (contractTerminationOption != null) {
                returnOptionCode = contractTerminationOption.name();
            }
            Objects.requireNonNull(returnOptionCode);
            this.salesInteractor.saveReturnOptionCode(returnOptionCode);
        }
        openDeviceDetailsScreen();
    }

    /**
     * Records the chosen option and its CMS properties for onContinueClicked and
     * trackSelectedAction, then asks the view to refresh the list.
     */
    private final void applyTerminationDetails(ContractTerminationDetails contractTerminationDetails, CurrentDeviceOptionsComponentProperties currentDeviceOptionsComponentProperties) {
        this.selectedOption = contractTerminationDetails;
        this.selectedOptionProperties = currentDeviceOptionsComponentProperties;
        UpgradeDeviceView view = getView();
        if (view != null) {
            view.refreshOptions();
        }
    }

    /**
     * Needs selectedOption to be set. Its option name, or an empty string when there is none, is
     * reported as the selected disposition. The page name is pageName, a space, then the device
     * name.
     */
    public final void trackSelectedAction(String actionName, String pageName) {
        String disposition;
        ContractTerminationDetails.TerminationOption contractTerminationOption = this.selectedOption.getContractTerminationOption();
        if (contractTerminationOption == null || (disposition = contractTerminationOption.name()) == null) {
            disposition = "";
        }
        AnalyticsTracker analytics = getAnalytics();
        StringBuilder sb = new StringBuilder();
        sb.append(pageName);
        sb.append(' ');
        sb.append(this.currentDeviceName);
        String sb2 = sb.toString();
        AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
        analyticsParams.put("app.siteSection", "CarrierPortal");
        analyticsParams.put("app.siteSubSection", "eStore");
        analyticsParams.put("app.siteSubSubSection", "Device");
        analyticsParams.put("app.orderType", "Upgrade");
        analyticsParams.put("app.widgetInteraction", "Upgrade - " + actionName);
        analyticsParams.put("app.deviceDispositionSelected", disposition);
        analytics.trackAction(actionName, sb2, analyticsParams.build());
    }

    /**
     * Reports an action with only the three site-section fields, without order type or
     * disposition.
     */
    public final void trackAction(String actionName, String pageName) {
        AnalyticsTracker analytics = getAnalytics();
        AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
        analyticsParams.put("app.siteSection", "CarrierPortal");
        analyticsParams.put("app.siteSubSection", "eStore");
        analyticsParams.put("app.siteSubSubSection", "Device");
        analytics.trackAction(actionName, pageName, analyticsParams.build());
    }

    /**
     * Fills ${itemId} and ${openContractItemId} into the CMS mismatch text, with null ids turned
     * into empty strings.
     */
    private final void showDeviceMismatchMessage(SubscriptionInfo subscriptionInfo, CurrentDeviceOptionsComponentProperties currentDeviceOptionsComponentProperties) {
        String itemId = subscriptionInfo.getItemId();
        if (itemId == null) {
            itemId = "";
        }
        String openContractItemID = subscriptionInfo.getOpenContractItemID();
        if (openContractItemID == null) {
            openContractItemID = "";
        }
        String returnDeviceMismatchDescription = currentDeviceOptionsComponentProperties.getReturnDeviceMismatchDescription();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("${itemId}", itemId);
        map.put("${openContractItemId}", openContractItemID);
        UpgradeDeviceView view = getView();
        if (view != null) {
            view.showMismatchMessage(ViewTextHelper.instance.substituteVariables(returnDeviceMismatchDescription, map));
        }
    }

    /**
     * With JUMP_UPGRADE_ELIGIBLE_WITH_PAYMENT, it shows the jump terms and, when the ESNs differ,
     * the mismatch message, and it does not use the amount. Any other status shows the ineligible
     * message, with the formatted amount filled into ${minimumAmountToBePaid}.
     */
    private final void showUpgradeStatus(AccountUpgradeStatus accountUpgradeStatus, ContractSubscriptionTerminationInfo contractSubscriptionTerminationInfo, BigDecimal bigDecimal, CurrentDeviceOptionsComponentProperties currentDeviceOptionsComponentProperties) {
        String stillInterestedText;
        if (isJumpUpgradeEligibleWithPayment(accountUpgradeStatus)) {
            UpgradeDeviceView view = getView();
            if (view != null) {
                String returnTermsAndConditionsDetails = currentDeviceOptionsComponentProperties.getReturnTermsAndConditionsDetails();
                if (returnTermsAndConditionsDetails == null) {
                    returnTermsAndConditionsDetails = "";
                }
                String returnEarlyUpgrade = currentDeviceOptionsComponentProperties.getReturnEarlyUpgrade();
                if (returnEarlyUpgrade == null) {
                    returnEarlyUpgrade = "";
                }
                view.showJumpEligibleTerms(returnTermsAndConditionsDetails, returnEarlyUpgrade);
            }
            if (isDeviceMismatch(contractSubscriptionTerminationInfo)) {
                showDeviceMismatchMessage(contractSubscriptionTerminationInfo.getSubscriptionInfo(), currentDeviceOptionsComponentProperties);
            }
            return;
        }
        String bigDecimal2 = Money.Companion.formatAmount(bigDecimal).toString();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("${minimumAmountToBePaid}", bigDecimal2);
        String substitute = ViewTextHelper.instance.substituteVariables(currentDeviceOptionsComponentProperties.getReturnPayToBecomeJumpEligible(), map);
        UpgradeDeviceView view2 = getView();
        if (view2 != null) {
            String returnNotJumpEligibleDescription = currentDeviceOptionsComponentProperties.getReturnNotJumpEligibleDescription();
            if (returnNotJumpEligibleDescription == null) {
                returnNotJumpEligibleDescription = "";
            }
            String returnStillInterestedInTheJumpProgram = currentDeviceOptionsComponentProperties.getReturnStillInterestedInTheJumpProgram();
            if (returnStillInterestedInTheJumpProgram != null) {
                stillInterestedText = returnStillInterestedInTheJumpProgram;
            } else {
                stillInterestedText = "";
            }
            view2.showJumpIneligibleMessage(returnNotJumpEligibleDescription, stillInterestedText, substitute);
        }
    }

    /**
     * Shows the message, then records a "Current Device Options" page through
     * trackCurrentDeviceAction, so the device name is appended to that page name.
     */
    private final void showError(String message) {
        UpgradeDeviceView view = getView();
        if (view != null) {
            view.showErrorMessage(message);
        }
        trackCurrentDeviceAction("Current Device Options");
    }

    /**
     * Static accessors from here on forward to private members so that the mapper and callback
     * classes in this package can reach them. Each one only delegates to a method or reads or
     * writes a field.
     */
    public static final void access$applyTerminationDetails(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, ContractTerminationDetails contractTerminationDetails, CurrentDeviceOptionsComponentProperties currentDeviceOptionsComponentProperties) {
        upgradeCurrentDevicePresenter.applyTerminationDetails(contractTerminationDetails, currentDeviceOptionsComponentProperties);
    }

    public static final Single access$createUpgradeDetails(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, String accountId, String subscriptionId, ContractSubscriptionTerminationInfo contractSubscriptionTerminationInfo) {
        return upgradeCurrentDevicePresenter.createUpgradeDetails(accountId, subscriptionId, contractSubscriptionTerminationInfo);
    }

    public static final List access$createOptionItems(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, ContractTerminationInfo contractTerminationInfo, CurrentDeviceOptionsComponentProperties currentDeviceOptionsComponentProperties, AccountUpgradeStatus accountUpgradeStatus) {
        return upgradeCurrentDevicePresenter.createOptionItems(contractTerminationInfo, currentDeviceOptionsComponentProperties, accountUpgradeStatus);
    }

    public static final void access$showDeviceMismatchMessage(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, SubscriptionInfo subscriptionInfo, CurrentDeviceOptionsComponentProperties currentDeviceOptionsComponentProperties) {
        upgradeCurrentDevicePresenter.showDeviceMismatchMessage(subscriptionInfo, currentDeviceOptionsComponentProperties);
    }

    public static final boolean access$isDeviceMismatch(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, ContractSubscriptionTerminationInfo contractSubscriptionTerminationInfo) {
        return upgradeCurrentDevicePresenter.isDeviceMismatch(contractSubscriptionTerminationInfo);
    }

    public static final boolean access$isJodUpgradeEligible(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, AccountUpgradeStatus accountUpgradeStatus) {
        return upgradeCurrentDevicePresenter.isJodUpgradeEligible(accountUpgradeStatus);
    }

    public static final boolean access$isJumpUpgradeEligible(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, AccountUpgradeStatus accountUpgradeStatus) {
        return upgradeCurrentDevicePresenter.isJumpUpgradeEligible(accountUpgradeStatus);
    }

    public static final void access$showError(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, String message) {
        upgradeCurrentDevicePresenter.showError(message);
    }

    public static final void access$showUpgradeStatus(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, AccountUpgradeStatus accountUpgradeStatus, ContractSubscriptionTerminationInfo contractSubscriptionTerminationInfo, BigDecimal bigDecimal, CurrentDeviceOptionsComponentProperties currentDeviceOptionsComponentProperties) {
        upgradeCurrentDevicePresenter.showUpgradeStatus(accountUpgradeStatus, contractSubscriptionTerminationInfo, bigDecimal, currentDeviceOptionsComponentProperties);
    }

    public static final void access$trackCurrentDeviceOptions(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, String modelName, ContractTerminationInfo contractTerminationInfo) {
        upgradeCurrentDevicePresenter.trackCurrentDeviceOptions(modelName, contractTerminationInfo);
    }

    public static final SalesInteractor access$getSalesInteractor(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter) {
        return upgradeCurrentDevicePresenter.salesInteractor;
    }

    public static final LookupEligibilityInteractor access$getLookupEligibilityInteractor(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter) {
        return upgradeCurrentDevicePresenter.lookupEligibilityInteractor;
    }

    public static final String access$getCurrentDeviceName(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter) {
        return upgradeCurrentDevicePresenter.currentDeviceName;
    }

    public static final Single access$fetchUpgradeEligibility(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, String accountId, String subscriptionId) {
        return upgradeCurrentDevicePresenter.fetchUpgradeEligibility(accountId, subscriptionId);
    }

    public static final String access$getDeviceImageUrl(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, DeviceDetailsResponse deviceDetailsResponse, String itemId) {
        return upgradeCurrentDevicePresenter.getDeviceImageUrl(deviceDetailsResponse, itemId);
    }

    public static final String access$getContractLabel(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, Contract contract) {
        return upgradeCurrentDevicePresenter.getContractLabel(contract);
    }

    /**
     * Returns null until createUpgradeDetails has stored the page.
     */
    public static final UpgradePage access$getUpgradeComponents(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter) {
        return upgradeCurrentDevicePresenter.upgradeComponents;
    }

    public static final void access$setCurrentDeviceName(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, String currentDeviceName) {
        upgradeCurrentDevicePresenter.currentDeviceName = currentDeviceName;
    }

    public static final Single access$fetchContractTerminationInfo(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, String accountId, String subscriptionId) {
        return upgradeCurrentDevicePresenter.fetchContractTerminationInfo(accountId, subscriptionId);
    }

    public static final Single access$fetchDeviceDetails(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, String itemId) {
        return upgradeCurrentDevicePresenter.fetchDeviceDetails(itemId);
    }

    public static final UpgradeDeviceView access$getView(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter) {
        return upgradeCurrentDevicePresenter.getView();
    }

    public static final void access$openDeviceDetailsScreen(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter) {
        upgradeCurrentDevicePresenter.openDeviceDetailsScreen();
    }

    public static final void access$setUpgradeComponents(UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter, UpgradePage upgradePage) {
        upgradeCurrentDevicePresenter.upgradeComponents = upgradePage;
    }

    /**
     * The bundle for device details copies whatever values these setters have stored when
     * openDeviceDetailsScreen runs, so set them before the list loads or an option is continued.
     */
    public final void setAnalyticsOrderType(String analyticsOrderType) {
        this.analyticsOrderType = analyticsOrderType;
    }

    public final void setDeviceDefaultItem(DeviceDefaultItem deviceDefaultItem) {
        this.deviceDefaultItem = deviceDefaultItem;
    }

    public final void setDirectToIconicEdit(boolean directToIconicEdit) {
        this.directToIconicEdit = directToIconicEdit;
    }

    public final void setDeviceFilter(String deviceFilter) {
        this.deviceFilter = deviceFilter;
    }

    public final void setSelectedDeviceType(String selectedDeviceType) {
        this.selectedDeviceType = selectedDeviceType;
    }

    public final void setShopMode(String shopMode) {
        this.shopMode = shopMode;
    }

    /**
     * The screen the presenter drives. The presenter checks that a view is attached before each of
     * these calls.
     */
    public interface UpgradeDeviceView extends AccountView {
        void hideProgress();

        void refreshOptions();

        void showCancelDialog(ContractTerminationDetails contractTerminationDetails, String title, String message, String positiveButtonText, String negativeButtonText);

        void showDeviceDetails(String title, String subtitle, String optionsLabel, String buttonLabel);

        void showDeviceSummary(CurrentDeviceDetailVM currentDeviceDetailVM);

        /**
         * Shown when the option list is empty and the subscriber was not marked ineligible, just
         * before device details open.
         */
        void showEmptyState3();

        void showErrorMessage(String details);

        void showJumpEligibleTerms(String termsAndConditions, String earlyUpgradeBanner);

        void showJumpIneligibleMessage(String payToJumpDescription, String payToJumpPrompt, String payToJumpLabel);

        void showMismatchMessage(String message);

        void showNotEligible();

        void showOptions(List<? extends ListItem> list);

        void showProgress(String message);
    }
}
