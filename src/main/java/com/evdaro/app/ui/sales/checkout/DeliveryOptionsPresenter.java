/*
 * Drives the checkout delivery step, where an order is set to ship ("STH"), to be picked up in a
 * store ("PIS"), or to go to a "HAL" location. loadDelivery fetches the page text, the cart's
 * saved delivery, the offered delivery options, the order account and the service ids, and stores
 * them in fields. It then branches on the saved type to restore a store and appointment or show
 * location details, and loadCheckoutSummary builds the selectable option rows. Row clicks, store
 * picks and appointment picks only change selection fields. checkShippingPriceChange compares
 * those fields with the values captured at load time and then confirms, skips or calls
 * submitDelivery, which routes to one of three submit methods. Many methods read
 * summaryProperties, orderAccount, initialCartDelivery and cart without null checks, so
 * loadDelivery must have succeeded first.
 */
package com.evdaro.app.ui.sales.checkout;

import android.location.Location;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.actions.ValueAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.checkout.choice.ShippingOptionItem;
import com.evdaro.app.ui.sales.checkout.choice.DateItem;
import com.evdaro.app.ui.sales.checkout.choice.DeliveryShippingOption;
import com.evdaro.app.ui.sales.checkout.choice.TimeItem;
import com.evdaro.app.util.AppLogger;
import com.evdaro.app.util.Money;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.app.util.RxTransformers;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.AEMShipping;
import com.evdaro.core.aem.entities.UpgradePage;
import com.evdaro.core.aem.entities.UpgradeSummaryComponentProperties;
import com.evdaro.core.aem.usecases.ShippingOptionsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.billing.entities.AccountAddress;
import com.evdaro.core.billing.entities.BillingContact;
import com.evdaro.core.billing.usecases.BillingAddressInteractor;
import com.evdaro.core.findAStore.entities.StoreAppointment;
import com.evdaro.core.sales.entities.Address;
import com.evdaro.core.sales.entities.Cart;
import com.evdaro.core.sales.entities.Contact;
import com.evdaro.core.sales.entities.DeliveryOption;
import com.evdaro.core.sales.entities.Name;
import com.evdaro.core.sales.entities.OrderAccount;
import com.evdaro.core.sales.entities.OrderDeliveryReqRes;
import com.evdaro.core.sales.entities.OrderShipping;
import com.evdaro.core.sales.entities.OrderShippingOptions;
import com.evdaro.core.sales.entities.OrderStatus;
import com.evdaro.core.sales.entities.OrderStatusFieldName;
import com.evdaro.core.sales.entities.ShippingOption;
import com.evdaro.core.sales.entities.pickup.RetailPartnerAddress;
import com.evdaro.core.sales.entities.pickup.RetailPartnerStore;
import com.evdaro.core.sales.entities.pickup.StoreInventory;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.sales.usecases.PickupInStoreInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.util.LocaleUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.chrono.ChronoZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class DeliveryOptionsPresenter extends BasePresenter<DeliveryOptionsPresenter.CheckoutView> {
    /**
     * Serializes the chosen appointment for the pickup request after it has been moved to UTC, so
     * the offset prints as a trailing Z.
     */
    private static final DateTimeFormatter isoDateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME;
    /**
     * Builds the weekday, month and day label that groups appointment times. The label has no year
     * or zone, so two times share a key whenever they format to the same text.
     */
    private static final DateTimeFormatter apptDateFormatter = DateTimeFormatter.ofPattern("EEE, MMM d");
    /**
     * Set from the shipping options response in loadShippingOptionRows. It decides whether a
     * shipping submit stores the address as the alternate shipping address or writes it into the
     * order account.
     */
    private boolean shippingAddressAlterable;
    /**
     * Address shown and submitted for shipping. loadDelivery replaces a null account address with
     * an all-null Address, so code that dereferences this field after load does not meet null from
     * that source.
     */
    private Address billingAddress;
    private OrderAccount orderAccount;
    /**
     * True only while a pending new address from salesInteractor is in use. It forces a shipping
     * submit even when the shipping code is unchanged.
     */
    private boolean newAddressEntered;
    private boolean billingAddressAvailable;
    /**
     * True when the order status marks shipping info as NOT_AVAILABLE or OPTIONAL. It gates
     * whether showShippingAddress prints any address and whether the view lets the address be
     * changed.
     */
    private boolean shippingInfoOptional;
    /**
     * Delivery saved on the cart when loadDelivery ran. It is the baseline for every "nothing
     * changed" check, and it stays null until the zip in loadDelivery completes.
     */
    private OrderDeliveryReqRes initialCartDelivery;
    /**
     * Appointment the user currently has picked. It is null when none is picked; submitHalDelivery
     * and clearSelectedAppointmentTime reset it to null.
     */
    private ZonedDateTime selectedAppointmentTime;
    /**
     * Appointment restored from the cart by loadPickupStoreInventory. It stays null if the cart
     * had no pickup store match, which checkShippingPriceChange treats as unchanged.
     */
    private ZonedDateTime initialAppointmentTime;
    /**
     * Page text for this step. Nearly every label and button reads it without a null check, so it
     * must be assigned by loadDelivery before any view update runs.
     */
    private UpgradeSummaryComponentProperties summaryProperties;
    /**
     * Store currently chosen for pickup, set by a store search, by selectStore or by the cart
     * restore. When it is null, the "PIS" view hides the appointment picker and analytics reports
     * no stores in stock.
     */
    private StoreInventory.StoreInventoryInfo selectedStoreInfo;
    /**
     * First "HAL" pickup location found for the search zip, or null when none was found or no
     * "HAL" option is offered. applyDeliveryLocation mutates this object in place.
     */
    private RetailPartnerStore pickupStore;
    /**
     * Store restored from the cart, used as the baseline that selectedStoreInfo is compared
     * against before a pickup submit.
     */
    private StoreInventory.StoreInventoryInfo storeInfo;
    private Cart cart;
    /**
     * Chooses between the continue and save button texts, and allows checkShippingPriceChange to
     * end with success and no request when nothing changed.
     */
    private boolean continueMode;
    private final OrderInteractor orderInteractor;
    private final UpgradeComponentInteractor upgradeComponentInteractor;
    private final SalesInteractor salesInteractor;
    private final ShippingOptionsInteractor shippingOptionsInteractor;
    private final PickupInStoreInteractor pickupInStoreInteractor;
    private final BillingAddressInteractor billingAddressInteractor;
    /**
     * Position of the preselected row in the shipping option list, with -1 meaning no row has
     * matched yet; hasSelectedDelivery reads it.
     */
    private int selectedDeliveryIndex;
    /**
     * Code of the selected row. It is a shipping code for ship rows, or the delivery type itself
     * ("PIS", "HAL") for the other rows. An empty string means the cart has no shipping code.
     */
    private String selectedDeliveryCode;
    /**
     * Delivery kind that submitDelivery routes on. It starts as the cart's type and is changed by
     * row selection. After a default ship row is matched, it may hold that row's shipping code
     * instead of "STH".
     */
    private String selectedDeliveryType;
    /**
     * Code that was saved on the cart when the summary loaded. checkShippingPriceChange and
     * submitShippingDelivery compare selectedDeliveryCode against it.
     */
    private String initialDeliveryCode;
    /**
     * Copy of selectedDeliveryIndex taken when the summary rows were built. It is passed to the
     * price change dialog.
     */
    private int savedDeliveryIndex;
    /**
     * Day label of the restored appointment, used as the key into appointmentsByDate when
     * restoreInitialSelection redraws the time list.
     */
    private String selectedAppointmentDate;
    /**
     * Index of the restored appointment's day in the date list, -1 if it was not found. Only
     * loadPickupStoreInventory sets it.
     */
    private int selectedDateIndex;
    private int selectedTimeIndex;
    private String sectionName;
    /**
     * Day label mapped to that day's times, in the order the days first appear in the appointment
     * data. It is replaced whole each time appointments load.
     */
    private Map<String, ? extends List<ZonedDateTime>> appointmentsByDate;
    /**
     * Snapshot of the restored store's appointment map, reused by restoreInitialSelection after
     * other stores have overwritten appointmentsByDate.
     */
    private Map<String, ? extends List<ZonedDateTime>> initialAppointmentsByDate;
    private String serviceId;
    /**
     * Zip of the last store inventory search, echoed back in the pickup request's search criteria.
     */
    private String searchZip;
    /**
     * Distance of the last inventory search. It stays -1 until an inventory response arrives, so
     * the find-store text can show -1 before that.
     */
    private int searchDistance;

    /**
     * Only stores the interactors. All data arrives later through loadDelivery, so every selection
     * field starts at a sentinel: -1 for indexes and distance, "" for codes and zip, and empty
     * maps for appointments.
     */
    public DeliveryOptionsPresenter(OrderInteractor orderInteractor,
            UpgradeComponentInteractor upgradeComponentInteractor, SalesInteractor salesInteractor,
            ShippingOptionsInteractor shippingOptionsInteractor, PickupInStoreInteractor storesInteractor,
            BillingAddressInteractor billingAddressInteractor) {
        this.orderInteractor = orderInteractor;
        this.upgradeComponentInteractor = upgradeComponentInteractor;
        this.salesInteractor = salesInteractor;
        this.shippingOptionsInteractor = shippingOptionsInteractor;
        this.pickupInStoreInteractor = storesInteractor;
        this.billingAddressInteractor = billingAddressInteractor;
        selectedDeliveryIndex = -1;
        selectedDeliveryCode = "";
        selectedDeliveryType = "";
        initialDeliveryCode = "";
        savedDeliveryIndex = -1;
        selectedAppointmentDate = "";
        selectedDateIndex = -1;
        selectedTimeIndex = -1;
        // Section name reported by clearViewState; loadBillingAddress changes it after a failure.
        sectionName = "Delivery";
        appointmentsByDate = MapsKt.emptyMap();
        initialAppointmentsByDate = MapsKt.emptyMap();
        serviceId = "";
        searchZip = "";
        searchDistance = -1;
    }

    /**
     * Reports the pickup page as an error state named "<orderType> - No Stores In Stock - Error".
     * trackCheckoutPage uses it instead of the normal page view when "PIS" is selected but no
     * store is set.
     */
    private final void trackNoStoresInStock(String orderType) {
        AnalyticsTracker analytics = getAnalytics();
        String state = orderType + " - No Stores In Stock - Error";
        AnalyticsTracker.Builder builder = new AnalyticsTracker.Builder();
        builder.add("app.siteSection", "MySprintApp");
        builder.add("app.siteSubSection", "eStore");
        builder.add("app.siteSubSubSection", "Checkout");
        builder.add("app.orderType", orderType);
        builder.add("app.errorhandling", "1");
        builder.add("app.errorcodes", "0");
        builder.add("app.message", "No Stores In Stock");
        builder.add("app.pagewithmessage", "MySprintApp : eStore : Checkout : Delivery");
        analytics.track(state, builder.build());
    }

    /**
     * Looks for the first option whose type is "PIS". If one exists, the view is told to offer
     * pickup and the summary is not loaded here; without one, the summary loads at once.
     */
    private final void handleDeliveryOptions(List<DeliveryOption> deliveryOptions) {
        DeliveryOption pickupOption = null;
        for (DeliveryOption option : deliveryOptions) {
            if (Intrinsics.areEqual(option.getDeliveryType(), "PIS")) {
                pickupOption = option;
                break;
            }
        }
        if (pickupOption != null) {
            CheckoutView view = getView();
            if (view != null) {
                view.showPickupOption();
            }
        } else {
            loadCheckoutSummary();
        }
    }

    private final io.reactivex.Single<AEMShipping.ShippingOption> loadShippingOption(String type) {
        // Finds the content entry whose key equals the delivery type or shipping code. When no
        // entry matches, first() emits a fallback with the default_shipping text as both name and
        // description and the given type as key. A missing key therefore never fails the Single,
        // while a failure of getShippingOptions still propagates.
        io.reactivex.Single shippingOption = shippingOptionsInteractor.getShippingOptions()
                .flattenAsObservable(shipping -> shipping)
                .map(item -> item.getShippingOption())
                .filter(option -> Intrinsics.areEqual(option.getOptionKey(), type))
                .first(new AEMShipping.ShippingOption(getResourceProvider().getString(R.string.default_shipping), type,
                        getResourceProvider().getString(R.string.default_shipping)));
        return shippingOption;
    }

    /**
     * Loads a store's open appointment slots for the signed-in account and replaces
     * appointmentsByDate with them, grouped by day in the store's zone. The date list is pushed to
     * the view, and the picker is shown only while the type is "PIS". The selected date and time
     * indexes are left as they were.
     */
    private final void loadStoreAppointments(final String storeId, final ZoneId zoneId, final boolean showContent) {
        io.reactivex.disposables.Disposable disposable = getUserInteractor().getAccountId()
                .flatMap(new io.reactivex.functions.Function<String, io.reactivex.SingleSource<? extends List<? extends StoreAppointment>>>() {
            @Override
            public final io.reactivex.SingleSource<? extends List<StoreAppointment>> apply(String accountId) {
                return pickupInStoreInteractor.getAvailableAppointments(accountId, storeId);
            }
        }).doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public final void accept(io.reactivex.disposables.Disposable subscription) {
                AccountView view = getView();
                if (view != null) {
                    view.showProgressDialog("");
                }
            }
        }).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                AccountView view = getView();
                if (view != null) {
                    view.refreshContent();
                }
            }
        }).subscribe(new io.reactivex.functions.Consumer() {
            public final void accept(List<StoreAppointment> appointments) {
                ArrayList<ZonedDateTime> times = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(appointments, 10));
                for (StoreAppointment appointment : appointments) {
                    // Converts each UTC instant into the store's zone before formatting, so slots
                    // are grouped by the store's local day rather than the device's.
                    times.add(ZonedDateTime.ofInstant(appointment.getAppointmentAvailable(), zoneId));
                }
                // LinkedHashMap keeps days in the order they first appear. For example, slots at
                // 9:00 and 14:00 on one day and 10:00 on the next give two keys, holding lists of
                // two times and one time, in that order.
                Map<String, List<ZonedDateTime>> timesByDate = new LinkedHashMap<>();
                for (ZonedDateTime time : times) {
                    String date = apptDateFormatter.format(time);
                    List<ZonedDateTime> dayTimes = timesByDate.get(date);
                    if (dayTimes == null) {
                        dayTimes = new ArrayList<>();
                        timesByDate.put(date, dayTimes);
                    }
                    dayTimes.add(time);
                }
                // The new map replaces the previous store's slots entirely.
                // initialAppointmentsByDate is left alone, so restoreInitialSelection can still go
                // back.
                appointmentsByDate = timesByDate;
                ArrayList<DateItem> dateItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(appointmentsByDate.keySet(), 10));
                for (String date : appointmentsByDate.keySet()) {
                    dateItems.add(new DateItem(date));
                }
                CheckoutView view = getView();
                if (view != null) {
                    view.showAppointmentDates(dateItems);
                }
                // The picker is shown only while the type is "PIS". A store picked while another
                // type is selected still loads its dates, but the picker stays hidden.
                if (Intrinsics.areEqual(selectedDeliveryType, "PIS")) {
                    CheckoutView pickerView = getView();
                    if (pickerView != null) {
                        pickerView.showAppointmentPicker();
                    }
                } else {
                    CheckoutView pickerView = getView();
                    if (pickerView != null) {
                        pickerView.hideAppointmentPicker();
                    }
                }
                // selectStore passes true so content reappears after its showLoading, while
                // loadStoresNearLocation passes false because loadCheckoutSummary shows content
                // later.
                if (showContent) {
                    CheckoutView contentView = getView();
                    if (contentView != null) {
                        contentView.showContent();
                    }
                }
            }

            // Bridge for the raw Consumer type; it casts and forwards to the typed accept above.
            @Override
            public void accept(Object appointments) {
                accept((List<StoreAppointment>) appointments);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                handleGlobalError(ErrorMapper.map(error), true);
            }
        });
        addDisposable(disposable);
    }

    /**
     * Copies the cart's saved "HAL" location onto pickupStore: location id, zip, street, city,
     * state and company. Any null value is stored as "". When pickupStore is null nothing is
     * copied, and when its address is null only the id and company are copied. The details view is
     * refreshed in every case.
     */
    private final void applyDeliveryLocation(OrderDeliveryReqRes deliveryInfo) {
        RetailPartnerStore store = pickupStore;
        String emptyText = "";
        if (store != null) {
            String locationId = deliveryInfo.getLocationId();
            // Setting the location id from the cart makes submitHalDelivery and
            // checkShippingPriceChange see the location as unchanged until the user picks another
            // one.
            store.setLocationId(locationId == null ? "" : locationId);
        }
        RetailPartnerStore zipStore = pickupStore;
        if (zipStore != null) {
            RetailPartnerAddress address = zipStore.getAddress();
            if (address != null) {
                Address locationAddress = deliveryInfo.getLocationAddress();
                String zip;
                if (locationAddress == null || (zip = locationAddress.getZip()) == null) {
                    zip = "";
                }
                address.setZip(zip);
            }
        }
        RetailPartnerStore streetStore = pickupStore;
        if (streetStore != null) {
            RetailPartnerAddress address = streetStore.getAddress();
            if (address != null) {
                Address locationAddress = deliveryInfo.getLocationAddress();
                String address1;
                if (locationAddress == null || (address1 = locationAddress.getAddress1()) == null) {
                    address1 = "";
                }
                address.setAddress1(address1);
            }
        }
        RetailPartnerStore cityStore = pickupStore;
        if (cityStore != null) {
            RetailPartnerAddress address = cityStore.getAddress();
            if (address != null) {
                Address locationAddress = deliveryInfo.getLocationAddress();
                String city;
                if (locationAddress == null || (city = locationAddress.getCity()) == null) {
                    city = "";
                }
                address.setCity(city);
            }
        }
        RetailPartnerStore stateStore = pickupStore;
        if (stateStore != null) {
            RetailPartnerAddress address = stateStore.getAddress();
            if (address != null) {
                Address locationAddress = deliveryInfo.getLocationAddress();
                String state;
                if (locationAddress == null || (state = locationAddress.getState()) == null) {
                    state = "";
                }
                address.setState(state);
            }
        }
        RetailPartnerStore companyStore = pickupStore;
        if (companyStore != null) {
            String companyName = deliveryInfo.getCompanyName();
            companyStore.setCompanyName(companyName != null ? companyName : emptyText);
        }
        // Called even when pickupStore is null; showPickupStoreDetails then shows empty company
        // and address text.
        showPickupStoreDetails(pickupStore);
    }

    /**
     * Adds the cart's non-"STH" delivery options, such as "PIS" and "HAL", after the shipping rows
     * passed in. Each added row takes its name and description from content, has a zero price and
     * is never the default. A mutable copy of the input list is filled and returned.
     */
    private final io.reactivex.Single<List<DeliveryShippingOption>> loadDeliveryOptions(String orderId,
            List<DeliveryShippingOption> choices) {
        List combinedList = kotlin.collections.CollectionsKt.toMutableList(choices);
        // flatMap does not keep source order, so when several content lookups finish out of order
        // the appended rows may differ from the cart's option order.
        io.reactivex.Single deliveryOptions = getCartInteractor().getDeliveryOptions(orderId)
                .flattenAsObservable(options -> options)
                .filter(option -> !Intrinsics.areEqual(option.getDeliveryType(), "STH"))
                .flatMap(new io.reactivex.functions.Function<DeliveryOption, io.reactivex.ObservableSource<? extends kotlin.Pair<? extends DeliveryOption, ? extends AEMShipping.ShippingOption>>>() {
            @Override
            public final io.reactivex.ObservableSource<? extends kotlin.Pair<DeliveryOption, AEMShipping.ShippingOption>> apply(DeliveryOption deliveryOption) {
                return loadShippingOption(deliveryOption.getDeliveryType()).toObservable()
                        .map(shippingOption -> new kotlin.Pair<>(deliveryOption, shippingOption));
            }
        }).map(pair -> {
            DeliveryOption deliveryOption = pair.getFirst();
            AEMShipping.ShippingOption content = pair.getSecond();
            String type = deliveryOption.getDeliveryType();
            // The delivery type doubles as the row code here, which is why selection logic
            // compares row codes with "PIS" and "HAL".
            return new DeliveryShippingOption(type, content.getOptionName(), content.getOptionDescription(),
                    BigDecimal.ZERO, false);
        }).toList().map(deliveryRows -> {
            combinedList.addAll(deliveryRows);
            return combinedList;
        });
        return deliveryOptions;
    }

    // Restores the pickup store and appointment already saved on the cart.
    private final void loadPickupStoreInventory(final OrderDeliveryReqRes deliveryInfo) {
        // Shows the loading state before any request runs; the progress dialog follows on
        // subscribe.
        CheckoutView view = getView();
        if (view != null) {
            view.showLoading();
        }
        io.reactivex.rxkotlin.Singles singles = io.reactivex.rxkotlin.Singles.INSTANCE;
        io.reactivex.Single<String> accountId = getUserInteractor().getAccountId();
        io.reactivex.Single subscriberId = getUserInteractor().getPrimaryUserModel().map(userModel -> userModel.getSubscriberId());
        // Account id and subscriber id are fetched together, because the inventory call needs
        // both.
        io.reactivex.disposables.Disposable disposable = singles.zip(accountId, subscriberId).doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public final void accept(io.reactivex.disposables.Disposable subscription) {
                AccountView progressView = getView();
                if (progressView != null) {
                    progressView.showProgressDialog(getResourceProvider().getString(R.string.progress_message));
                }
            }
        }).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                AccountView progressView = getView();
                if (progressView != null) {
                    progressView.refreshContent();
                }
            }
        }).flatMap(new io.reactivex.functions.Function() {
            // Looks up the store inventory around the saved store's zip and the saved store's open
            // slots in parallel. A null store address, zip or store id makes checkNotNull throw,
            // and the failure then reaches the error consumer below.
            public final io.reactivex.SingleSource<? extends kotlin.Pair<StoreInventory, List<StoreAppointment>>> apply(kotlin.Pair<String, String> pair) {
                io.reactivex.rxkotlin.Singles inventorySingles = io.reactivex.rxkotlin.Singles.INSTANCE;
                String account = pair.getFirst();
                String subscriber = pair.getSecond();
                String serviceIds = getServiceId();
                Address storeAddress = deliveryInfo.getStoreAddress();
                Intrinsics.checkNotNull(storeAddress);
                String zip = storeAddress.getZip();
                Intrinsics.checkNotNull(zip);
                io.reactivex.Single<StoreInventory> storeInventoryByZip = pickupInStoreInteractor.getStoreInventoryByZip(account,
                        subscriber, serviceIds, zip);
                String appointmentAccount = pair.getFirst();
                String storeId = deliveryInfo.getStoreId();
                Intrinsics.checkNotNull(storeId);
                return inventorySingles.zip(storeInventoryByZip,
                        pickupInStoreInteractor.getAvailableAppointments(appointmentAccount, storeId));
            }

            @Override
            public Object apply(Object pair) {
                return apply((kotlin.Pair) pair);
            }
        }).subscribe(new io.reactivex.functions.Consumer() {
            public final void accept(kotlin.Pair<StoreInventory, ? extends List<StoreAppointment>> result) {
                // Keeps the zip and distance the server actually searched, so a later pickup
                // submit echoes them as search criteria.
                setSearchZip(result.getFirst().getCurrentSelectedZipcode());
                searchDistance = result.getFirst().getCurrentSelectedDistance();
                StoreInventory.StoreInventoryInfo info = null;
                // Favorites are searched before the full list, so a store found in both is taken
                // from the favorites.
                if (!result.getFirst().getFavoriteStoreInfo().isEmpty()) {
                    for (StoreInventory.StoreInventoryInfo favorite : result.getFirst().getFavoriteStoreInfo()) {
                        // Inventory store ids carry a suffix after '-'
                        String favoriteId = kotlin.text.StringsKt.substringBefore(favorite.getStoreId(), "-", favorite.getStoreId());
                        String storeId = deliveryInfo.getStoreId();
                        Intrinsics.checkNotNull(storeId);
                        if (Intrinsics.areEqual(favoriteId, storeId)) {
                            info = favorite;
                            break;
                        }
                    }
                }
                // Reached only when no favorite matched, or when there are no favorites.
                if (info == null && !result.getFirst().getStoreInfoList().isEmpty()) {
                    for (StoreInventory.StoreInventoryInfo candidate : result.getFirst().getStoreInfoList()) {
                        String candidateId = kotlin.text.StringsKt.substringBefore(candidate.getStoreId(), "-", candidate.getStoreId());
                        String storeId = deliveryInfo.getStoreId();
                        Intrinsics.checkNotNull(storeId);
                        if (Intrinsics.areEqual(candidateId, storeId)) {
                            info = candidate;
                            break;
                        }
                    }
                }
                // The appointment is restored only when the saved store appears in the inventory.
                // Both saved appointment times must be non-null here, or checkNotNull throws.
                if (info != null) {
                    ChronoZonedDateTime appointmentInGmt = deliveryInfo.getAppointmentInGMT();
                    Intrinsics.checkNotNull(appointmentInGmt);
                    ZonedDateTime appointmentInTimeZone = deliveryInfo.getAppointmentInTimeZone();
                    Intrinsics.checkNotNull(appointmentInTimeZone);
                    // Day label of the saved appointment in its own zone, later used to find the
                    // date index and the day's times.
                    String appointmentDate = apptDateFormatter.format(appointmentInTimeZone);
                    selectedAppointmentDate = appointmentDate;
                    StoreAppointment currentAppointment = null;
                    // Matches on the exact instant, so a slot counts as still offered only when
                    // its UTC time is identical.
                    for (StoreAppointment appointment : result.getSecond()) {
                        if (Intrinsics.areEqual(appointment.getAppointmentAvailable(), appointmentInGmt.toInstant())) {
                            currentAppointment = appointment;
                            break;
                        }
                    }
                    ArrayList<StoreAppointment> appointments = new ArrayList<>();
                    appointments.addAll(result.getSecond());
                    if (currentAppointment == null) {
                        // The booked time is no longer offered; keep it selectable
                        Instant instant = appointmentInGmt.toInstant();
                        appointments.add(new StoreAppointment(instant));
                        // Sorting by instant puts the re-added slot back in time order. For
                        // example, with offered slots at 10:00 and 12:00 and a booked 11:00, the
                        // 11:00 slot is appended last and then moved between the other two.
                        if (appointments.size() > 1) {
                            kotlin.collections.CollectionsKt.sortWith(appointments, (first, second) -> first.getAppointmentAvailable()
                                    .compareTo(second.getAppointmentAvailable()));
                        }
                    }
                    ArrayList<ZonedDateTime> times = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(appointments, 10));
                    for (StoreAppointment appointment : appointments) {
                        // Uses the zone from the inventory record, while the labels are built from
                        // the saved time's zone. If the two zones differ, the saved day may not be
                        // found and the date index stays -1.
                        times.add(ZonedDateTime.ofInstant(appointment.getAppointmentAvailable(), info.getZoneId()));
                    }
                    Map<String, List<ZonedDateTime>> timesByDate = new LinkedHashMap<>();
                    for (ZonedDateTime time : times) {
                        String date = apptDateFormatter.format(time);
                        List<ZonedDateTime> dayTimes = timesByDate.get(date);
                        if (dayTimes == null) {
                            dayTimes = new ArrayList<>();
                            timesByDate.put(date, dayTimes);
                        }
                        dayTimes.add(time);
                    }
                    appointmentsByDate = timesByDate;
                    // Both fields point at the same map. Later loads assign a new map to
                    // appointmentsByDate rather than changing this one, so the snapshot survives.
                    initialAppointmentsByDate = appointmentsByDate;
                    ArrayList<DateItem> dateItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(appointmentsByDate.keySet(), 10));
                    for (String date : appointmentsByDate.keySet()) {
                        dateItems.add(new DateItem(date));
                    }
                    // Linear search for the saved day label; the index stays -1 when no label
                    // matches.
                    int index = 0;
                    int dateIndex = -1;
                    for (DateItem dateItem : dateItems) {
                        if (Intrinsics.areEqual(dateItem.getDate(), appointmentDate)) {
                            dateIndex = index;
                            break;
                        }
                        index++;
                    }
                    // restoreInitialSelection reuses this index, and nothing else in this class
                    // changes it.
                    selectedDateIndex = dateIndex;
                    List<ZonedDateTime> dayTimes = appointmentsByDate.get(appointmentDate);
                    List<TimeItem> timeItems;
                    if (dayTimes != null) {
                        timeItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(dayTimes, 10));
                        for (ZonedDateTime time : dayTimes) {
                            timeItems.add(new TimeItem(time));
                        }
                    } else {
                        // An unknown day gives an empty time list instead of skipping the view
                        // call.
                        timeItems = kotlin.collections.CollectionsKt.emptyList();
                    }
                    index = 0;
                    int timeIndex = -1;
                    for (TimeItem timeItem : timeItems) {
                        if (Intrinsics.areEqual(timeItem.getTime(), appointmentInTimeZone)) {
                            timeIndex = index;
                            break;
                        }
                        index++;
                    }
                    // Found by equality of ZonedDateTime, so both the time and the zone must
                    // match; otherwise the index stays -1.
                    selectedTimeIndex = timeIndex;
                    // Selected and initial times start equal, so an untouched pickup submit is
                    // skipped as unchanged.
                    selectedAppointmentTime = appointmentInTimeZone;
                    initialAppointmentTime = appointmentInTimeZone;
                    showTimeZoneLabel(info.getShortTimeZone());
                    CheckoutView selectionView = getView();
                    if (selectionView != null) {
                        selectionView.showDateAndTimeSelection(dateItems, dateIndex, timeItems, timeIndex);
                    }
                    CheckoutView storeView = getView();
                    if (storeView != null) {
                        String address = info.getAddress().getAddress();
                        String bopuisChangeStoreText = summaryProperties.getBopuisChangeStoreText();
                        storeView.showSelectedStore(address, bopuisChangeStoreText == null ? "" : bopuisChangeStoreText);
                    }
                } else {
                    // No saved store in the inventory: the view prompts the user to find a store,
                    // with the searched distance filled in.
                    showFindStoreText();
                }
                // Baseline and selection are set to the same value, possibly null, so
                // submitPickupDelivery and checkShippingPriceChange compare against this restore.
                storeInfo = info;
                setSelectedStoreInfo(info);
                // Rows are built only after the restore, so the summary can use the restored store
                // state.
                loadCheckoutSummary();
            }

            @Override
            public void accept(Object result) {
                accept((kotlin.Pair) result);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // The Kotlin default bridge with mask 2 uses the method's own default for the
                // second argument, so the false passed here is not the value used.
                BasePresenter.handleGlobalError$default(DeliveryOptionsPresenter.this, ErrorMapper.map(error), false,
                        2, null);
            }
        });
        addDisposable(disposable);
    }

    /**
     * Fetches the current cart, keeps it in cart, and emits its service ids, which loadDelivery
     * stores for the inventory searches.
     */
    private final io.reactivex.Single<String> loadServiceIds() {
        io.reactivex.Single serviceIds = getCartInteractor().getCart("CURRENT").doOnSuccess(new io.reactivex.functions.Consumer<Cart>() {
            @Override
            public final void accept(Cart currentCart) {
                // cart is assigned only here. getOrderType reads it, so clearViewState and
                // trackCheckoutPage depend on this cart fetch having completed.
                cart = currentCart;
            }
        }).map(currentCart -> currentCart.getServiceIds());
        return serviceIds;
    }

    /**
     * Emits the cart's shipping code, or "" when none is set. The row selection logic treats "" as
     * "no code saved".
     */
    private final io.reactivex.Single<String> loadShippingCode(String orderId) {
        io.reactivex.Single shippingCode = orderInteractor.getOrderShippingInformation(orderId)
                .map(shipping -> shipping.getCode() != null ? shipping.getCode() : "");
        return shippingCode;
    }

    /**
     * Emits the order status after applyOrderStatus has updated the two status flags, so code
     * downstream of the zip sees current flags.
     */
    private final io.reactivex.Single<OrderStatus> loadOrderStatus(String orderId) {
        io.reactivex.Single<OrderStatus> orderStatus = orderInteractor.getOrderStatus(orderId).doOnSuccess(new io.reactivex.functions.Consumer<OrderStatus>() {
            @Override
            public final void accept(OrderStatus status) {
                applyOrderStatus(status);
            }
        });
        return orderStatus;
    }

    /**
     * Builds the option rows and applies every view update for the summary. The three sources run
     * in parallel, and the combiner runs only after all three succeed. By then
     * loadShippingOptionRows has set selectedDeliveryCode, selectedDeliveryIndex and
     * shippingAddressAlterable, so savedDeliveryIndex and the address view read the computed
     * values.
     */
    private final void loadCheckoutSummary() {
        CheckoutView view = getView();
        if (view != null) {
            view.showLoading();
        }
        io.reactivex.Single summary = io.reactivex.Single.zip(loadOrderStatus("CURRENT"), orderInteractor.getOrderShippingInformation("CURRENT"),
                loadShippingOptionRows("CURRENT"), new io.reactivex.functions.Function3() {
            @Override
            public final Object apply(Object t1, Object t2, Object t3) {
                List shippingOptions = (List) t3;
                OrderShipping shipping = (OrderShipping) t2;
                updateCheckoutLabels();
                String code;
                // For a shipped order, the cart's shipping code is the baseline. For other kinds,
                // the delivery type is used, matching the row codes. For example, a "PIS" cart
                // gives a baseline of "PIS", and an "STH" cart with no shipping code gives "STH".
                if (Intrinsics.areEqual(initialCartDelivery.getDeliveryType(), "STH") && shipping.getCode() != null) {
                    code = shipping.getCode();
                    Intrinsics.checkNotNull(code);
                } else {
                    code = initialCartDelivery.getDeliveryType();
                }
                // Recomputed on every summary load, so after a store search the baseline still
                // reflects the cart, not the user's current pick.
                initialDeliveryCode = code;
                // Captured here, after the rows have set selectedDeliveryIndex, so the price
                // dialog gets the index of the row preselected from the cart.
                savedDeliveryIndex = selectedDeliveryIndex;
                // Passes the alternate shipping address from the order together with the flag set
                // while the rows were built.
                showShippingAddress(billingAddress, shipping.getAlternateShippingAddress(), shippingAddressAlterable);
                CheckoutView disclaimerView = getView();
                if (disclaimerView != null) {
                    String addressDisclaimerText = summaryProperties.getAddressDisclaimerText();
                    String disclaimerText = addressDisclaimerText == null ? "" : addressDisclaimerText;
                    String addressDisclaimerClickableText = summaryProperties.getAddressDisclaimerClickableText();
                    // Kotlin Function0 wrapped in a RunnableAction; a tap on the disclaimer's
                    // clickable text forwards to the view.
                    final class DisclaimerClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                        DisclaimerClick() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            CheckoutView clickView = getView();
                            if (clickView != null) {
                                clickView.onDisclaimerClicked();
                            }
                            return kotlin.Unit.INSTANCE;
                        }
                    }
                    disclaimerView.setAddressDisclaimer(disclaimerText,
                            addressDisclaimerClickableText != null ? addressDisclaimerClickableText : "",
                            new RunnableAction(new DisclaimerClick()));
                }
                CheckoutView editView = getView();
                if (editView != null) {
                    editView.setAddressEditState(shippingAddressAlterable, billingAddressAvailable);
                }
                // Updating the view state before tracking keeps the section visibility and the
                // reported page in step with the same selection.
                updateDeliveryViewState();
                trackCheckoutPage();
                return shippingOptions;
            }
        });
        // The progress dialog opens on subscribe and is always cleared by refreshContent in
        // doFinally, whether the load succeeds or fails.
        io.reactivex.disposables.Disposable disposable = summary.doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public final void accept(io.reactivex.disposables.Disposable subscription) {
                AccountView progressView = getView();
                if (progressView != null) {
                    progressView.showProgressDialog(getResourceProvider().getString(R.string.progress_message));
                }
            }
        }).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                AccountView progressView = getView();
                if (progressView != null) {
                    progressView.refreshContent();
                }
            }
        }).subscribe(new io.reactivex.functions.Consumer<List<? extends ListItem>>() {
            @Override
            public final void accept(List<? extends ListItem> shippingOptions) {
                CheckoutView optionsView = getView();
                if (optionsView != null) {
                    // Passes the preselected index, -1 when no row matched.
                    optionsView.showShippingOptions(shippingOptions, selectedDeliveryIndex);
                }
                CheckoutView contentView = getView();
                if (contentView != null) {
                    contentView.showContent();
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                handleGlobalError(ErrorMapper.map(error), true);
            }
        });
        addDisposable(disposable);
    }

    /**
     * Builds the list items for every option. The cart's shipping code becomes
     * selectedDeliveryCode; the shipping options set shippingAddressAlterable; each option gets
     * its content text; the cart's other delivery kinds are appended; and each row is indexed and
     * turned into a clickable item. Selection fields are updated while the rows are mapped.
     */
    private final io.reactivex.Single<List<ListItem>> loadShippingOptionRows(final String orderId) {
        io.reactivex.Single rows = loadShippingCode(orderId).doOnSuccess(new io.reactivex.functions.Consumer<String>() {
            @Override
            public final void accept(String code) {
                selectedDeliveryCode = code;
            }
        }).flatMap(new io.reactivex.functions.Function<String, io.reactivex.SingleSource<? extends OrderShippingOptions>>() {
            @Override
            public final io.reactivex.SingleSource<? extends OrderShippingOptions> apply(String code) {
                return orderInteractor.getShippingOptions(orderId);
            }
        }).doOnSuccess(new io.reactivex.functions.Consumer<OrderShippingOptions>() {
            @Override
            public final void accept(OrderShippingOptions options) {
                updateShippingAddressAlterable(options);
            }
        }).flattenAsObservable(options -> options.getShippingOptions() != null ? options.getShippingOptions()
                : kotlin.collections.CollectionsKt.<ShippingOption>emptyList())
                .concatMap(new io.reactivex.functions.Function<ShippingOption, io.reactivex.ObservableSource<? extends kotlin.Pair<? extends ShippingOption, ? extends AEMShipping.ShippingOption>>>() {
            @Override
            public final io.reactivex.ObservableSource<? extends kotlin.Pair<ShippingOption, AEMShipping.ShippingOption>> apply(ShippingOption shippingOption) {
                // concatMap keeps the server's option order, so the indexes assigned later match
                // the order the user sees. A null code is looked up as "".
                String code = shippingOption.getCode();
                return loadShippingOption(code == null ? "" : code).toObservable()
                        .map(content -> new kotlin.Pair<>(shippingOption, content));
            }
        }).map(pair -> {
            ShippingOption shippingOption = pair.getFirst();
            AEMShipping.ShippingOption content = pair.getSecond();
            String code = shippingOption.getCode();
            // A null charge is treated as zero, and only an explicit TRUE marks the row as the
            // default method.
            return new DeliveryShippingOption(code == null ? "" : code, content.getOptionName(), content.getOptionDescription(),
                    shippingOption.getChargeAmount() == null ? BigDecimal.ZERO : shippingOption.getChargeAmount(), Boolean.TRUE.equals(shippingOption.isDefaultShippingMethod()));
        }).toList()
                .flatMap(new io.reactivex.functions.Function<List<DeliveryShippingOption>, io.reactivex.SingleSource<? extends List<? extends DeliveryShippingOption>>>() {
            @Override
            public final io.reactivex.SingleSource<? extends List<DeliveryShippingOption>> apply(List<DeliveryShippingOption> options) {
                return loadDeliveryOptions(orderId, options);
            }
        }).compose((io.reactivex.SingleTransformer) RxTransformers.Companion.indexedListTransformer()).flattenAsObservable(indexedOptions -> indexedOptions).map(new io.reactivex.functions.Function() {
            public final ShippingOptionItem apply(kotlin.Pair<DeliveryShippingOption, Integer> pair) {
                DeliveryShippingOption option = pair.getFirst();
                int index = ((Number) pair.getSecond()).intValue();
                // For example, with type "HAL" and the "HAL" row at position 3, typeIndex is 3. A
                // shipping row matched only by its code while the type is "PIS" gets typeIndex 0.
                int typeIndex = Intrinsics.areEqual(selectedDeliveryType, pair.getFirst().getCode()) ? index : 0;
                // A row is selected when its code equals the cart's shipping code or the current
                // delivery type, or when the type is "STH", the row is marked default and the cart
                // has no shipping code. Rows are handled in list order, so a later match overwrites an
                // earlier one. Example: rows [shipping A at 0, shipping B at 1, "PIS" at 2], type
                // "PIS" and saved code A. Row 0 sets the index to 0 and the code to "PIS". Row 2
                // then sets the index to 2, and that row is the one the view preselects.
                if (Intrinsics.areEqual(option.getCode(), selectedDeliveryCode) || Intrinsics.areEqual(option.getCode(), selectedDeliveryType)
                        || Intrinsics.areEqual(selectedDeliveryType, "STH") && selectedDeliveryCode.length() == 0 && option.isDefaultMethod()) {
                    // For a non-shipping type, the code is forced to the type, so a matched
                    // shipping row still leaves the "PIS" or "HAL" selection in place.
                    if (!Intrinsics.areEqual(selectedDeliveryType, "STH")) {
                        selectedDeliveryCode = selectedDeliveryType;
                        selectedDeliveryIndex = typeIndex;
                    } else {
                        // In the shipping case, the code and the type both take the row's shipping
                        // code, so selectedDeliveryType holds that code from here on.
                        // submitDelivery's default branch still routes it to
                        // submitShippingDelivery.
                        selectedDeliveryCode = option.getCode();
                        selectedDeliveryIndex = index;
                        selectedDeliveryType = option.getCode();
                    }
                }
                Map<String, String> substitutions = new HashMap<>();
                // The row's price is formatted by Money and put into the description's {{price}}
                // slot. Appended "PIS" and "HAL" rows always carry a zero price.
                substitutions.put("{{price}}", Money.Companion.create(option.getAmount()).toString());
                String description = ViewTextHelper.instance.substituteVariables(option.getDescription(), substitutions);
                // Kotlin Function1 wrapped in a ValueAction; a tap hands the row's
                // DeliveryShippingOption to selectDeliveryItem.
                final class SelectDeliveryItemAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                    SelectDeliveryItemAction() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object item) {
                        selectDeliveryItem((DeliveryShippingOption) item);
                        return kotlin.Unit.INSTANCE;
                    }
                }
                return new ShippingOptionItem(description, option.getName(),
                        new ValueAction<>(option, new SelectDeliveryItemAction()));
            }

            @Override
            public Object apply(Object pair) {
                return apply((kotlin.Pair) pair);
            }
        }).compose(RxTransformers.Companion.applySchedulers()).toList();
        return rows;
    }

    /**
     * Derives two flags from the order status. For example, a billing status of OPTIONAL leaves
     * billingAddressAvailable true, and a shipping status of OPTIONAL makes shippingInfoOptional
     * true.
     */
    private final void applyOrderStatus(OrderStatus status) {
        billingAddressAvailable = status.getOrderStatusForFieldName(OrderStatusFieldName.BILLING_ADDRESS_INFO)
                != OrderStatus.StatusType.NOT_AVAILABLE;
        OrderStatus.StatusType shippingStatus = status.getOrderStatusForFieldName(OrderStatusFieldName.SHIPPING_INFO);
        // Any other shipping status, such as required, makes the info non-optional, so
        // showShippingAddress shows an empty address.
        shippingInfoOptional = shippingStatus == OrderStatus.StatusType.NOT_AVAILABLE
                || shippingStatus == OrderStatus.StatusType.OPTIONAL;
    }

    /**
     * Applies a row tap. The code becomes the row's code. The type becomes that code for pickup
     * rows, "STH" for plain shipping rows, or "HAL". The view state is then updated, and the page
     * view is tracked only when the stored type changed.
     */
    private final void selectDeliveryItem(DeliveryShippingOption option) {
        String oldType = selectedDeliveryType;
        selectedDeliveryCode = option.getCode();
        // isPis is checked first, so a row that reports both pickup and "HAL" is treated as
        // pickup.
        if (option.isPis()) {
            selectedDeliveryType = option.getCode();
        } else if (!option.isHal()) {
            selectedDeliveryType = "STH";
            trackCheckoutEvent("Clicked", option.getDescription());
        } else {
            selectedDeliveryType = "HAL";
        }
        updateDeliveryViewState();
        // Because the rows may have left a shipping code in selectedDeliveryType, the first tap on
        // a shipping row can count as a type change even if shipping was already selected.
        if (!Intrinsics.areEqual(oldType, selectedDeliveryType)) {
            trackCheckoutPage();
        }
    }

    /**
     * Saves the "HAL" location held in pickupStore. If its location id equals the one on the cart,
     * the method reports success without a request. Otherwise it sends the location address and
     * the account holder's name and phone. A missing store or address leaves address parts null,
     * while missing names or phone become "".
     */
    private final void submitHalDelivery() {
        RetailPartnerStore store = pickupStore;
        String locationId = store != null ? store.getLocationId() : null;
        // Both sides may be null; two nulls compare equal and count as unchanged.
        if (Intrinsics.areEqual(locationId, initialCartDelivery.getLocationId())) {
            CheckoutView view = getView();
            if (view != null) {
                view.hideLoading();
            }
            CheckoutView successView = getView();
            if (successView != null) {
                successView.showSaveSuccess();
            }
        } else {
            // A "HAL" delivery carries no appointment, so any pickup time chosen earlier is
            // dropped before sending.
            selectedAppointmentTime = null;
            String deliveryType = selectedDeliveryType;
            RetailPartnerStore locationStore = pickupStore;
            String storeLocationId;
            if (locationStore == null || (storeLocationId = locationStore.getLocationId()) == null) {
                storeLocationId = "";
            }
            RetailPartnerStore streetStore = pickupStore;
            RetailPartnerAddress streetAddress;
            String address1;
            if (streetStore != null && (streetAddress = streetStore.getAddress()) != null) {
                address1 = streetAddress.getAddress1();
            } else {
                address1 = null;
            }
            RetailPartnerStore cityStore = pickupStore;
            RetailPartnerAddress cityAddress;
            String city;
            if (cityStore != null && (cityAddress = cityStore.getAddress()) != null) {
                city = cityAddress.getCity();
            } else {
                city = null;
            }
            RetailPartnerStore stateStore = pickupStore;
            RetailPartnerAddress stateAddress;
            String state;
            if (stateStore != null && (stateAddress = stateStore.getAddress()) != null) {
                state = stateAddress.getState();
            } else {
                state = null;
            }
            RetailPartnerStore zipStore = pickupStore;
            RetailPartnerAddress zipAddress;
            String zip;
            if (zipStore != null && (zipAddress = zipStore.getAddress()) != null) {
                zip = zipAddress.getZip();
            } else {
                zip = null;
            }
            Address address = new Address(address1, null, city, state, null, zip);
            // Name and phone come from orderAccount, which loadDelivery must have set; a null
            // orderAccount throws here.
            Name name = orderAccount.getName();
            String firstName;
            if (name == null || (firstName = name.getFirstName()) == null) {
                firstName = "";
            }
            Name lastNameHolder = orderAccount.getName();
            String lastName;
            if (lastNameHolder == null || (lastName = lastNameHolder.getLastName()) == null) {
                lastName = "";
            }
            Contact contact = orderAccount.getContact();
            String phone;
            if (contact == null || (phone = contact.getPhone()) == null) {
                phone = "";
            }
            OrderDeliveryReqRes.HalDetails details = new OrderDeliveryReqRes.HalDetails(storeLocationId, null, address,
                    firstName, lastName, phone);
            OrderDeliveryReqRes deliveryObject = new OrderDeliveryReqRes(deliveryType, details);
            // Success clears the pending new address, so the next loadBillingAddress falls back to
            // the account address.
            io.reactivex.disposables.Disposable disposable = orderInteractor.updateOrderDelivery("CURRENT", deliveryObject).subscribe(new io.reactivex.functions.Action() {
                @Override
                public final void run() {
                    // Clearing happens before the view callbacks, so a reload started from
                    // addressSaved already sees no pending address.
                    salesInteractor.clearNewAddress();
                    CheckoutView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                    CheckoutView savedView = getView();
                    if (savedView != null) {
                        savedView.addressSaved(true);
                    }
                    CheckoutView successView = getView();
                    if (successView != null) {
                        successView.showSaveSuccess();
                    }
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    CheckoutView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                    BasePresenter.handleGlobalError$default(DeliveryOptionsPresenter.this, ErrorMapper.map(error),
                            false, 2, null);
                }
            });
            addDisposable(disposable);
        }
    }

    /**
     * Saves a pickup store and appointment. The request is skipped only when a restored store
     * exists and equals the selection, and a restored time exists and equals the selected time.
     * Otherwise the request carries the selected store id, the time in UTC or null, contact
     * details, and the last search zip and distance.
     */
    private final void submitPickupDelivery() {
        StoreInventory.StoreInventoryInfo initialStore = storeInfo;
        // A null baseline store means nothing was restored from the cart, so any selection is
        // sent.
        if (initialStore != null && Intrinsics.areEqual(selectedStoreInfo, initialStore)) {
            ZonedDateTime initialTime = initialAppointmentTime;
            if (initialTime != null && Intrinsics.areEqual(selectedAppointmentTime, initialTime)) {
                CheckoutView view = getView();
                if (view != null) {
                    view.hideLoading();
                }
                CheckoutView successView = getView();
                if (successView != null) {
                    successView.showSaveSuccess();
                }
                return;
            }
        }
        DateTimeFormatter formatter = isoDateTimeFormatter;
        ZonedDateTime appointmentTime = selectedAppointmentTime;
        // For example, a pick of 14:30 at offset -05:00 is sent as 19:30 in UTC, with a trailing
        // Z. With no time picked, null is sent.
        String apptStr = appointmentTime != null ? formatter.format(appointmentTime.withZoneSameInstant(ZoneOffset.UTC)) : null;
        Name name = orderAccount.getName();
        String firstName;
        if (name == null || (firstName = name.getFirstName()) == null) {
            firstName = "";
        }
        Name lastNameHolder = orderAccount.getName();
        String lastName;
        if (lastNameHolder == null || (lastName = lastNameHolder.getLastName()) == null) {
            lastName = "";
        }
        Contact contact = orderAccount.getContact();
        String phone;
        if (contact == null || (phone = contact.getPhone()) == null) {
            phone = "";
        }
        Contact emailContact = orderAccount.getContact();
        String email;
        if (emailContact == null || (email = emailContact.getEmail()) == null) {
            email = "";
        }
        OrderDeliveryReqRes.ContactInformation contactInfo = new OrderDeliveryReqRes.ContactInformation(true,
                firstName, lastName, phone, email, true);
        // Echoes the zip and distance from the most recent inventory search, which may be the
        // restore's search or a later store search.
        OrderDeliveryReqRes.SearchCriteriaInfo searchCriteria = new OrderDeliveryReqRes.SearchCriteriaInfo(searchZip,
                searchDistance, "AVAILABLE_NOW");
        String deliveryType = selectedDeliveryType;
        StoreInventory.StoreInventoryInfo selectedStore = selectedStoreInfo;
        String storeId;
        // No store selected, or a store without an id, is sent as an empty store id.
        if (selectedStore == null || (storeId = selectedStore.getStoreId()) == null) {
            storeId = "";
        }
        OrderDeliveryReqRes deliverInfo = new OrderDeliveryReqRes(deliveryType, storeId, 15, apptStr, contactInfo,
                searchCriteria);
        // On failure the loading state is hidden and the error is handled, while the selection
        // fields keep their values so the user can retry.
        io.reactivex.disposables.Disposable disposable = orderInteractor.updateOrderDelivery("CURRENT", deliverInfo).subscribe(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                salesInteractor.clearNewAddress();
                CheckoutView view = getView();
                if (view != null) {
                    view.hideLoading();
                }
                CheckoutView savedView = getView();
                if (savedView != null) {
                    savedView.addressSaved(true);
                }
                CheckoutView successView = getView();
                if (successView != null) {
                    successView.showSaveSuccess();
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                CheckoutView view = getView();
                if (view != null) {
                    view.hideLoading();
                }
                BasePresenter.handleGlobalError$default(DeliveryOptionsPresenter.this, ErrorMapper.map(error), false,
                        2, null);
            }
        });
        addDisposable(disposable);
    }

    /**
     * Saves a shipping method. With an unchanged code and no pending new address it only reports
     * success. Otherwise it sets the delivery kind to "STH" and stores the shipping code, together
     * with the address in one of two ways chosen by shippingAddressAlterable.
     */
    private final void submitShippingDelivery() {
        // A new address forces a save even with the same code, so an address change alone is never
        // dropped.
        if (Intrinsics.areEqual(selectedDeliveryCode, initialDeliveryCode) && !newAddressEntered) {
            CheckoutView view = getView();
            if (view != null) {
                view.hideLoading();
            }
            CheckoutView successView = getView();
            if (successView != null) {
                successView.showSaveSuccess();
            }
        } else {
            OrderShipping shippingObject = new OrderShipping();
            shippingObject.setCode(selectedDeliveryCode);
            OrderDeliveryReqRes deliveryObject = new OrderDeliveryReqRes("STH");
            io.reactivex.disposables.Disposable disposable;
            // When the address may be changed, it is sent as the alternate shipping address and
            // the order account is left untouched. The delivery update runs first and the shipping
            // update only after it completes.
            if (shippingAddressAlterable) {
                shippingObject.setAlternateShippingAddress(billingAddress);
                disposable = orderInteractor.updateOrderDelivery("CURRENT", deliveryObject)
                        .andThen(orderInteractor.updateOrderShipping("CURRENT", shippingObject)).subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public final void run() {
                        salesInteractor.clearNewAddress();
                        CheckoutView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        CheckoutView savedView = getView();
                        if (savedView != null) {
                            savedView.addressSaved(true);
                        }
                        CheckoutView successView = getView();
                        if (successView != null) {
                            successView.showSaveSuccess();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        CheckoutView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        BasePresenter.handleGlobalError$default(DeliveryOptionsPresenter.this, ErrorMapper.map(error),
                                false, 2, null);
                    }
                });
            } else {
                // Otherwise the address is written into orderAccount, which keeps the change in
                // memory even if a request below fails.
                orderAccount.setAddress(billingAddress);
                io.reactivex.CompletableSource[] updates = new io.reactivex.CompletableSource[3];
                updates[0] = orderInteractor.updateOrderAccount("CURRENT", orderAccount);
                updates[1] = orderInteractor.updateOrderDelivery("CURRENT", deliveryObject);
                updates[2] = orderInteractor.updateOrderShipping("CURRENT", shippingObject);
                // concatArray runs the account, delivery and shipping updates one after another; a
                // failure stops the rest and reaches the error consumer.
                disposable = io.reactivex.Completable.concatArray(updates).subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public final void run() {
                        salesInteractor.clearNewAddress();
                        CheckoutView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        CheckoutView savedView = getView();
                        if (savedView != null) {
                            savedView.addressSaved(true);
                        }
                        CheckoutView successView = getView();
                        if (successView != null) {
                            successView.showSaveSuccess();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        CheckoutView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        BasePresenter.handleGlobalError$default(DeliveryOptionsPresenter.this, ErrorMapper.map(error),
                                false, 2, null);
                    }
                });
            }
            addDisposable(disposable);
        }
    }

    /**
     * Shows progress and dispatches on selectedDeliveryType. Each submit path ends with
     * hideLoading, either directly when nothing changed or in its request callbacks.
     */
    private final void submitDelivery() {
        AppLogger.debug("dln", "Updating shipping info");
        CheckoutView view = getView();
        if (view != null) {
            view.showProgress(getResourceProvider().getString(R.string.progress_message));
        }
        // Every value other than "PIS" and "HAL" goes to shipping, including "STH", a shipping
        // code stored as the type, and "".
        switch (selectedDeliveryType) {
            case "PIS":
                submitPickupDelivery();
                return;
            case "HAL":
                submitHalDelivery();
                return;
            default:
                submitShippingDelivery();
        }
    }

    /**
     * The parameters shadow the fields of the same names. An address is shown only while shipping
     * info is optional: the alternate address when it may be changed and is complete, otherwise
     * the billing address. Every other case shows "".
     */
    private final void showShippingAddress(Address billingAddress, Address shippingAddress,
            boolean shippingAddressAlterable) {
        // For example, a complete alternate address with alterable false shows the billing
        // address, and a required shipping status shows an empty address.
        if (shippingInfoOptional) {
            if (shippingAddressAlterable && shippingAddress != null && !shippingAddress.isIncomplete()) {
                CheckoutView view = getView();
                if (view != null) {
                    view.showBillingAddress(shippingAddress.getDisplayableAddress(), newAddressEntered);
                }
                return;
            }
            if (billingAddress != null) {
                CheckoutView view = getView();
                if (view != null) {
                    view.showBillingAddress(billingAddress.getDisplayableAddress(), newAddressEntered);
                }
                return;
            }
        }
        CheckoutView view = getView();
        if (view == null) {
            return;
        }
        // Reached when shipping info is required, or when it is optional but there is neither a
        // usable alternate address nor a billing address.
        view.showBillingAddress("", newAddressEntered);
    }

    /**
     * Pushes the section texts to the view, replacing each null text with "". It runs inside the
     * summary combiner, after summaryProperties was set by loadDelivery.
     */
    private final void updateCheckoutLabels() {
        CheckoutView headerView = getView();
        if (headerView != null) {
            String shippingOptionsHeader = summaryProperties.getShippingOptionsHeader();
            headerView.setShippingOptionsHeader(shippingOptionsHeader == null ? "" : shippingOptionsHeader);
        }
        CheckoutView formView = getView();
        if (formView != null) {
            String shippingInfoFormHeader = summaryProperties.getShippingInfoFormHeader();
            formView.setShippingFormHeader(shippingInfoFormHeader == null ? "" : shippingInfoFormHeader);
        }
        CheckoutView buttonView = getView();
        if (buttonView != null) {
            String buttonText;
            // continueMode is read on each summary load, so setContinueMode only changes the
            // button text after the next loadCheckoutSummary.
            if (continueMode) {
                buttonText = summaryProperties.getContinueButtonText();
                if (buttonText == null) {
                    buttonText = "";
                }
            } else {
                buttonText = summaryProperties.getShippingSaveButtonText();
                if (buttonText == null) {
                    buttonText = "";
                }
            }
            buttonView.setContinueButtonText(buttonText);
        }
        CheckoutView locationView = getView();
        if (locationView != null) {
            String bopuisPickupLocationLabel = summaryProperties.getBopuisPickupLocationLabel();
            locationView.setPickupLocationLabel(bopuisPickupLocationLabel == null ? "" : bopuisPickupLocationLabel);
        }
        CheckoutView appointmentView = getView();
        if (appointmentView != null) {
            String bopuisAppointmentText = summaryProperties.getBopuisAppointmentText();
            appointmentView.setAppointmentText(bopuisAppointmentText == null ? "" : bopuisAppointmentText);
        }
        CheckoutView dateView = getView();
        if (dateView != null) {
            String bopuisPickDateText = summaryProperties.getBopuisPickDateText();
            dateView.setPickDateText(bopuisPickDateText == null ? "" : bopuisPickDateText);
        }
        CheckoutView timeView = getView();
        if (timeView != null) {
            String bopuisPickTimeText = summaryProperties.getBopuisPickTimeText();
            timeView.setPickTimeText(bopuisPickTimeText == null ? "" : bopuisPickTimeText);
        }
        CheckoutView incompleteView = getView();
        if (incompleteView != null) {
            String incompleteLabelText = summaryProperties.getIncompleteLabelText();
            incompleteView.setIncompleteLabel(incompleteLabelText != null ? incompleteLabelText : "");
        }
    }

    /**
     * A null flag counts as false.
     */
    private final void updateShippingAddressAlterable(OrderShippingOptions options) {
        shippingAddressAlterable = Intrinsics.areEqual(options.isShippingAddressAlterable(), Boolean.TRUE);
    }

    /**
     * Shows a store's time zone and address, then loads its appointment slots; the slot results
     * arrive asynchronously after this returns.
     */
    private final void showStoreDetails(StoreInventory.StoreInventoryInfo storeInfo, boolean showContent) {
        showTimeZoneLabel(storeInfo.getShortTimeZone());
        CheckoutView view = getView();
        if (view != null) {
            String address = storeInfo.getAddress().getAddress();
            String bopuisChangeStoreText = summaryProperties.getBopuisChangeStoreText();
            view.showSelectedStore(address, bopuisChangeStoreText == null ? "" : bopuisChangeStoreText);
        }
        // The zone id from the inventory record decides the local day each slot falls on.
        loadStoreAppointments(storeInfo.getStoreId(), storeInfo.getZoneId(), showContent);
    }

    /**
     * Joins the content label and the store's short zone with one space. For example, a label
     * "Times in" and zone "CT" give "Times in CT", and a null label gives " CT".
     */
    private final void showTimeZoneLabel(String shortTimeZone) {
        CheckoutView view = getView();
        if (view != null) {
            StringBuilder builder = new StringBuilder();
            String timeZoneLabel = summaryProperties.getBopuisAppointmentTimeZonelabel();
            view.setTimeZoneText(builder.append(timeZoneLabel == null ? "" : timeZoneLabel)
                    .append(' ').append(shortTimeZone).toString());
        }
    }

    /**
     * Fills ${currentSelectedDistance} in the pickup location text with searchDistance and shows
     * it with the find-store link text. Before any inventory search this prints -1.
     */
    private final void showFindStoreText() {
        String bopuisPickupLocationText = summaryProperties.getBopuisPickupLocationText();
        String emptyText = "";
        String template = bopuisPickupLocationText == null ? "" : bopuisPickupLocationText;
        HashMap<String, String> substitutions = new HashMap<>();
        // String.valueOf turns the int distance into text; any other placeholder in the template
        // is left to ViewTextHelper.
        substitutions.put("${currentSelectedDistance}", String.valueOf(searchDistance));
        String pickupLocationText = ViewTextHelper.instance.substituteVariables(template, substitutions);
        CheckoutView view = getView();
        if (view != null) {
            String bopuisFindStoreText = summaryProperties.getBopuisFindStoreText();
            view.setFindStoreText(pickupLocationText, bopuisFindStoreText != null ? bopuisFindStoreText : emptyText);
        }
    }

    /**
     * Shows or hides the form, store section and appointment parts based on selectedDeliveryCode.
     * It reads the code, not the type, so a shipping code or "STH" falls to the default case.
     */
    private final void updateDeliveryViewState() {
        // Cases: "PIS" shows the store section and shows the picker only when a store is chosen;
        // "HAL" hides store, form and appointment parts; any other code shows the store section
        // and hides the appointments.
        switch (selectedDeliveryCode) {
            case "PIS": {
                CheckoutView formView = getView();
                if (formView != null) {
                    formView.hideShippingForm();
                }
                CheckoutView sectionView = getView();
                if (sectionView != null) {
                    sectionView.showStoreSection();
                }
                CheckoutView detailsView = getView();
                if (detailsView != null) {
                    detailsView.hidePickupDetails();
                }
                // With no store chosen, there are no slots to pick from, so the picker stays
                // hidden.
                if (selectedStoreInfo == null) {
                    CheckoutView pickerView = getView();
                    if (pickerView != null) {
                        pickerView.hideAppointmentPicker();
                    }
                    return;
                }
                CheckoutView pickerView = getView();
                if (pickerView != null) {
                    pickerView.showAppointmentPicker();
                }
                return;
            }
            case "HAL": {
                CheckoutView sectionView = getView();
                if (sectionView != null) {
                    sectionView.hideStoreSection();
                }
                CheckoutView formView = getView();
                if (formView != null) {
                    formView.hideShippingForm();
                }
                CheckoutView appointmentsView = getView();
                if (appointmentsView != null) {
                    appointmentsView.hideAppointments();
                }
                CheckoutView pickerView = getView();
                if (pickerView != null) {
                    pickerView.hideAppointmentPicker();
                }
                return;
            }
            default: {
                CheckoutView addressView = getView();
                if (addressView != null) {
                    // The shipping address can be edited only while shipping info is optional.
                    addressView.setAddressAlterable(shippingInfoOptional);
                }
                CheckoutView appointmentsView = getView();
                if (appointmentsView != null) {
                    appointmentsView.hideAppointments();
                }
                CheckoutView sectionView = getView();
                if (sectionView != null) {
                    sectionView.showStoreSection();
                }
                CheckoutView pickerView = getView();
                if (pickerView == null) {
                    return;
                }
                pickerView.hideAppointmentPicker();
            }
        }
    }

    /**
     * Sends a page view named "<orderType> - <pageTitle>" with the fixed site section values.
     */
    private final void trackPageView(String orderType, String pageTitle) {
        AnalyticsTracker analytics = getAnalytics();
        String state = orderType + " - " + pageTitle;
        AnalyticsTracker.Builder builder = new AnalyticsTracker.Builder();
        builder.add("app.siteSection", "MySprintApp");
        builder.add("app.siteSubSection", "eStore");
        builder.add("app.siteSubSubSection", "Checkout");
        builder.add("app.orderType", orderType);
        analytics.track(state, builder.build());
    }

    /**
     * Picks the page to report from the current type. A "PIS" selection without a store reports
     * the no-stock error instead. getOrderType needs cart, so this must run after loadServiceIds
     * has fetched it.
     */
    public final void trackCheckoutPage() {
        String orderType;
        String pageTitle;
        if (Intrinsics.areEqual(selectedDeliveryType, "PIS")) {
            // Returns after the error report, so no normal page view is sent for this state.
            if (selectedStoreInfo == null) {
                trackNoStoresInStock(getOrderType());
                return;
            }
            orderType = getOrderType();
            pageTitle = "PIS Select Options";
        } else {
            orderType = getOrderType();
            pageTitle = "Delivery";
        }
        trackPageView(orderType, pageTitle);
    }

    /**
     * Entry point of the screen. Five sources load in parallel and, once all succeed, the combiner
     * stores the service ids, page text, account, billing address, saved delivery and type. A
     * second stage finds the search zip and, if a "HAL" option exists, the first pickup location
     * near it. The subscriber then branches on the saved type.
     */
    public final void loadDelivery() {
        CheckoutView view = getView();
        if (view != null) {
            view.showLoading();
        }
        // The "CURRENT" cart fetch in loadServiceIds also sets cart, which getOrderType needs when
        // analytics run later.
        io.reactivex.Single deliveryData = io.reactivex.Single.zip(upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()),
                orderInteractor.getOrderDelivery("CURRENT"), getCartInteractor().getDeliveryOptions("CURRENT"),
                orderInteractor.getOrderAccountInformation("CURRENT"), loadServiceIds(), new io.reactivex.functions.Function5() {
            @Override
            public final Object apply(Object t1, Object t2, Object t3, Object t4, Object t5) {
                String serviceIds = (String) t5;
                OrderAccount account = (OrderAccount) t4;
                List deliveryOptions = (List) t3;
                OrderDeliveryReqRes delivery = (OrderDeliveryReqRes) t2;
                UpgradePage page = (UpgradePage) t1;
                setServiceId(serviceIds);
                summaryProperties = page.findUpgradeSummaryComponentProperties();
                orderAccount = account;
                Address address = account.getAddress();
                // A null account address is replaced with an all-null Address, so getZip below
                // reads null instead of throwing.
                billingAddress = address == null ? new Address(null, null, null, null, null, null) : address;
                initialCartDelivery = delivery;
                // The saved type becomes the starting selection; rows and taps may change it
                // later.
                selectedDeliveryType = delivery.getDeliveryType();
                return deliveryOptions;
            }
        });
        // The billing contact is fetched for every load, but its address is read only when the
        // account address has no zip.
        io.reactivex.disposables.Disposable disposable = deliveryData.flatMap(new io.reactivex.functions.Function() {
            public final io.reactivex.SingleSource<? extends kotlin.Pair<RetailPartnerStore, List<DeliveryOption>>> apply(final List<DeliveryOption> deliveryOptions) {
                io.reactivex.rxkotlin.Singles singles = io.reactivex.rxkotlin.Singles.INSTANCE;
                io.reactivex.Single pickupStoreSingle = getUserInteractor().getAccountId()
                        .flatMap(new io.reactivex.functions.Function<String, io.reactivex.SingleSource<? extends kotlin.Pair<? extends BillingContact, ? extends String>>>() {
                    @Override
                    public final io.reactivex.SingleSource<? extends kotlin.Pair<BillingContact, String>> apply(String accountId) {
                        io.reactivex.rxkotlin.Singles contactSingles = io.reactivex.rxkotlin.Singles.INSTANCE;
                        io.reactivex.Single<BillingContact> billingContact = billingAddressInteractor.getBillingContact(accountId);
                        io.reactivex.Single accountIdSingle = io.reactivex.Single.just(accountId);
                        return contactSingles.zip(billingContact, accountIdSingle);
                    }
                }).flatMap(new io.reactivex.functions.Function() {
                    public final io.reactivex.SingleSource<? extends List<RetailPartnerStore>> apply(kotlin.Pair<BillingContact, String> billingContactAccountIdPair) {
                        // Zip priority: account address zip, then billing contact address zip,
                        // then "". For example, an account address with no zip and a contact zip
                        // uses the contact zip.
                        String zip = billingAddress.getZip();
                        if (zip == null) {
                            AccountAddress address = billingContactAccountIdPair.getFirst().getAddress();
                            if (address != null) {
                                zip = address.getZip();
                            } else {
                                zip = null;
                            }
                        }
                        setSearchZip(zip == null ? "" : zip);
                        boolean hasHalOption = false;
                        for (DeliveryOption option : deliveryOptions) {
                            if (Intrinsics.areEqual(option.getDeliveryType(), "HAL")) {
                                hasHalOption = true;
                                break;
                            }
                        }
                        io.reactivex.Single pickupLocationsByZip;
                        // Pickup locations are requested only when a "HAL" option is offered;
                        // otherwise an empty list is used and no request is made.
                        if (hasHalOption) {
                            String accountId = billingContactAccountIdPair.getSecond();
                            pickupLocationsByZip = pickupInStoreInteractor.getPickupLocationsByZip(accountId,
                                    getSearchZip());
                        } else {
                            pickupLocationsByZip = io.reactivex.Single.just(kotlin.collections.CollectionsKt.emptyList());
                        }
                        return pickupLocationsByZip;
                    }

                    @Override
                    public Object apply(Object pair) {
                        return apply((kotlin.Pair) pair);
                    }
                }).map(new io.reactivex.functions.Function() {
                    public final RetailPartnerStore apply(List<RetailPartnerStore> stores) {
                        // Only the first location is kept; with none, pickupStore becomes null.
                        RetailPartnerStore store = kotlin.collections.CollectionsKt.firstOrNull(stores);
                        setPickupStore(store);
                        // A placeholder store with empty fields is passed downstream, because zip
                        // would fail on a null value, while the field itself stays null.
                        return store == null
                                ? new RetailPartnerStore(null, null, null,
                                new RetailPartnerAddress(null, null, null, null), null, null)
                                : store;
                    }

                    @Override
                    public Object apply(Object stores) {
                        return apply((List) stores);
                    }
                });
                // The option list is passed along unchanged, so the subscriber can decide whether
                // to offer pickup.
                io.reactivex.Single deliveryOptionsSingle = io.reactivex.Single.just(deliveryOptions);
                return singles.zip(pickupStoreSingle, deliveryOptionsSingle);
            }

            @Override
            public Object apply(Object deliveryOptions) {
                return apply((List) deliveryOptions);
            }
        }).doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public final void accept(io.reactivex.disposables.Disposable subscription) {
                AccountView progressView = getView();
                if (progressView != null) {
                    progressView.showProgressDialog(getResourceProvider().getString(R.string.progress_message));
                }
            }
        }).subscribe(new io.reactivex.functions.Consumer() {
            public final void accept(kotlin.Pair<RetailPartnerStore, ? extends List<DeliveryOption>> result) {
                // Branches on the saved type. "PIS" restores the saved store and slots, and
                // returns early because loadPickupStoreInventory loads the summary itself. "HAL"
                // copies the saved location onto pickupStore. Any other type only shows the first
                // location. The last two then go through handleDeliveryOptions.
                switch (selectedDeliveryType) {
                    case "PIS":
                        showPickupStoreDetails(result.getFirst());
                        // Reads initialCartDelivery, which the combiner set earlier in this same
                        // chain.
                        loadPickupStoreInventory(initialCartDelivery);
                        return;
                    case "HAL":
                        // Uses the saved cart values, so the details show the location on the
                        // order, not the nearest one found.
                        applyDeliveryLocation(initialCartDelivery);
                        break;
                    default:
                        showPickupStoreDetails(result.getFirst());
                        break;
                }
                handleDeliveryOptions(result.getSecond());
            }

            @Override
            public void accept(Object result) {
                accept((kotlin.Pair) result);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                handleGlobalError(ErrorMapper.map(error), true);
            }
        });
        addDisposable(disposable);
    }

    /**
     * Entry point for the save or continue button. It refetches the page text, then either asks to
     * confirm a price change, reports success without a request, or calls submitDelivery.
     */
    public final void checkShippingPriceChange() {
        io.reactivex.disposables.Disposable disposable = upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode())
                .subscribe(new io.reactivex.functions.Consumer<UpgradePage>() {
            @Override
            public final void accept(UpgradePage page) {
                UpgradeSummaryComponentProperties properties = page.findUpgradeSummaryComponentProperties();
                // Any difference in code opens the dialog, including a switch between shipping and
                // pickup. For example, a "PIS" baseline with a shipping row picked gives a code
                // that is not "PIS", so the dialog shows and submitDelivery runs only after
                // confirmation.
                if (!Intrinsics.areEqual(selectedDeliveryCode, initialDeliveryCode)) {
                    CheckoutView view = getView();
                    if (view != null) {
                        String shippingPriceChangeHeader = properties.getShippingPriceChangeHeader();
                        String header = shippingPriceChangeHeader == null ? "" : shippingPriceChangeHeader;
                        String shippingPriceChangeMessage = properties.getShippingPriceChangeMessage();
                        String message = shippingPriceChangeMessage == null ? "" : shippingPriceChangeMessage;
                        String shippingCancelButtonText = properties.getShippingCancelButtonText();
                        String cancelText = shippingCancelButtonText == null ? "" : shippingCancelButtonText;
                        String continueButtonText = properties.getContinueButtonText();
                        final class ConfirmPriceChange extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                            ConfirmPriceChange() {
                                super(0);
                            }

                            @Override
                            public Object invoke() {
                                submitDelivery();
                                return kotlin.Unit.INSTANCE;
                            }
                        }
                        // The dialog receives the saved row index and the restored date and time
                        // indexes.
                        view.showPriceChangeDialog(header, message, cancelText,
                                continueButtonText != null ? continueButtonText : "", savedDeliveryIndex,
                                selectedDateIndex, selectedTimeIndex, new RunnableAction(new ConfirmPriceChange()));
                    }
                } else {
                    // A missing baseline store or time counts as unchanged, so only a real move
                    // away from the restored pick fails this check.
                    if ((storeInfo == null || Intrinsics.areEqual(getSelectedStoreInfo(), storeInfo))
                            && (initialAppointmentTime == null || Intrinsics.areEqual(selectedAppointmentTime, initialAppointmentTime))) {
                        RetailPartnerStore store = getPickupStore();
                        // The request is skipped only in continue mode with the same "HAL"
                        // location and no pending address; outside continue mode an unchanged
                        // selection still goes to submitDelivery.
                        if (Intrinsics.areEqual(store != null ? store.getLocationId() : null, initialCartDelivery.getLocationId())
                                && isContinueMode() && !newAddressEntered) {
                            CheckoutView view = getView();
                            if (view != null) {
                                view.showSaveSuccess();
                            }
                            return;
                        }
                    }
                    submitDelivery();
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                BasePresenter.handleGlobalError$default(DeliveryOptionsPresenter.this, ErrorMapper.map(error), false,
                        2, null);
            }
        });
        addDisposable(disposable);
    }

    public final boolean isContinueMode() {
        return continueMode;
    }

    /**
     * Searches stores with full pickup inventory, either near the device location or, when
     * location is null, by the billing address zip. It selects the first qualifying favorite, else
     * the first qualifying store, then reloads the summary. The restore baseline storeInfo is not
     * changed here.
     */
    public final void loadStoresNearLocation(final Location location) {
        CheckoutView view = getView();
        if (view != null) {
            view.showLoading();
        }
        io.reactivex.rxkotlin.Singles singles = io.reactivex.rxkotlin.Singles.INSTANCE;
        io.reactivex.Single<String> accountId = getUserInteractor().getAccountId();
        io.reactivex.Single subscriberId = getUserInteractor().getPrimaryUserModel().map(userModel -> userModel.getSubscriberId());
        io.reactivex.disposables.Disposable disposable = singles.zip(accountId, subscriberId).flatMap(new io.reactivex.functions.Function() {
            public final io.reactivex.SingleSource<? extends StoreInventory> apply(kotlin.Pair<String, String> pair) {
                io.reactivex.Single<StoreInventory> storeInventory;
                io.reactivex.functions.Function fallback;
                // Without a location the billing zip is required; a null zip makes checkNotNull
                // throw and the error goes to the error consumer.
                if (location == null) {
                    String account = pair.getFirst();
                    String subscriber = pair.getSecond();
                    String serviceIds = getServiceId();
                    String zip = billingAddress.getZip();
                    Intrinsics.checkNotNull(zip);
                    storeInventory = pickupInStoreInteractor.getStoreInventoryByZip(account, subscriber, serviceIds, zip);
                    fallback = error -> new StoreInventory();
                } else {
                    String account = pair.getFirst();
                    String subscriber = pair.getSecond();
                    storeInventory = pickupInStoreInteractor.getStoreInventoryByLocation(account, subscriber,
                            getServiceId(), location.getLatitude(), location.getLongitude());
                    fallback = error -> new StoreInventory();
                }
                // A failed inventory call turns into an empty StoreInventory, so the user sees the
                // find-store prompt instead of a global error.
                return storeInventory.onErrorReturn(fallback);
            }

            @Override
            public Object apply(Object pair) {
                return apply((kotlin.Pair) pair);
            }
        }).doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public final void accept(io.reactivex.disposables.Disposable subscription) {
                AccountView progressView = getView();
                if (progressView != null) {
                    progressView.showProgressDialog(getResourceProvider().getString(R.string.progress_message));
                }
            }
        }).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                AccountView progressView = getView();
                if (progressView != null) {
                    progressView.refreshContent();
                }
            }
        }).subscribe(new io.reactivex.functions.Consumer<StoreInventory>() {
            @Override
            public final void accept(StoreInventory inventory) {
                setSearchZip(inventory.getCurrentSelectedZipcode());
                searchDistance = inventory.getCurrentSelectedDistance();
                StoreInventory.StoreInventoryInfo info = null;
                // Only stores where all cart items can be picked up qualify, unlike the restore
                // path, which matches by store id whatever the stock.
                if (!inventory.getFavoriteStoreInfo().isEmpty()) {
                    for (StoreInventory.StoreInventoryInfo favorite : inventory.getFavoriteStoreInfo()) {
                        if (favorite.isAllInventoryAvailableForPIS()) {
                            info = favorite;
                            break;
                        }
                    }
                }
                if (info == null && !inventory.getStoreInfoList().isEmpty()) {
                    for (StoreInventory.StoreInventoryInfo candidate : inventory.getStoreInfoList()) {
                        if (candidate.isAllInventoryAvailableForPIS()) {
                            info = candidate;
                            break;
                        }
                    }
                }
                if (info == null) {
                    showFindStoreText();
                } else {
                    showStoreDetails(info, false);
                }
                // Set after the view calls; it may be null, which leaves the "PIS" picker hidden
                // and makes analytics report no stores in stock.
                setSelectedStoreInfo(info);
                loadCheckoutSummary();
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                handleGlobalError(ErrorMapper.map(error), true);
            }
        });
        addDisposable(disposable);
    }

    /**
     * Kotlin default-argument bridge: when bit 1 of mask is set, location is replaced by null. For
     * example, mask 1 forces the zip search even if a location was passed.
     */
    public static void loadStoresNearLocation$default(DeliveryOptionsPresenter presenter, Location location, int mask,
            Object marker) {
        presenter.loadStoresNearLocation((mask & 1) != 0 ? null : location);
    }

    public final String getServiceId() {
        return serviceId;
    }

    public final String getLowInventoryMessage() {
        String bopuisLowInventoryMessage = summaryProperties.getBopuisLowInventoryMessage();
        return bopuisLowInventoryMessage == null ? "" : bopuisLowInventoryMessage;
    }

    public final String getLowInventoryTitle() {
        String bopuisLowInventoryTitle = summaryProperties.getBopuisLowInventoryTitle();
        return bopuisLowInventoryTitle == null ? "" : bopuisLowInventoryTitle;
    }

    /**
     * Maps the cart type code to its analytics label; a null or unknown code gives "". cart must
     * already be set by loadServiceIds, or this throws.
     */
    public final String getOrderType() {
        String cartType = cart.getCartType();
        if (cartType != null) {
            switch (cartType) {
                case "GROSS_ADD":
                    return "Gross Add";
                case "UPG":
                    return "Upgrade";
                case "MOT":
                    return "Mixed Order Type";
                case "AO":
                    return "Accessory Only";
            }
        }
        return "";
    }

    /**
     * Publishes the page view object for this step, using the current sectionName.
     */
    @Override
    public void clearViewState() {
        setAnalyticsObject(new PageViewEvent("MySprintApp", "eStore", "Checkout", getOrderType(), sectionName, null));
    }

    public final String getSearchZip() {
        return searchZip;
    }

    public final RetailPartnerStore getPickupStore() {
        return pickupStore;
    }

    public final StoreInventory.StoreInventoryInfo getSelectedStoreInfo() {
        return selectedStoreInfo;
    }

    /**
     * Shows the times of one day label from the current appointment map. An unknown label leaves
     * the view unchanged rather than clearing it, and the selected time index is not updated.
     */
    public final void loadTimesForDate(String date) {
        List<ZonedDateTime> dayTimes = appointmentsByDate.get(date);
        ArrayList<TimeItem> timeItems;
        if (dayTimes != null) {
            timeItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(dayTimes, 10));
            for (ZonedDateTime time : dayTimes) {
                timeItems.add(new TimeItem(time));
            }
        } else {
            // null marks an unknown day so that the view call below is skipped.
            timeItems = null;
        }
        if (timeItems != null) {
            CheckoutView view = getView();
            if (view != null) {
                view.setTimeItems(timeItems);
            }
        }
    }

    /**
     * True once a row has matched the cart during loadShippingOptionRows; a row tap does not
     * change the index.
     */
    public final boolean hasSelectedDelivery() {
        return selectedDeliveryIndex != -1;
    }

    /**
     * Only a pending new address sets newAddressEntered to true, which makes
     * submitShippingDelivery and checkShippingPriceChange send an update. On failure sectionName
     * becomes "Get Billing Address", and clearViewState reports that section afterwards.
     */
    public final void loadBillingAddress() {
        // getNewAddress supplies the pending address; when it completes empty, switchIfEmpty
        // subscribes to the account lookup instead.
        io.reactivex.disposables.Disposable disposable = salesInteractor.getNewAddress().doOnSuccess(new io.reactivex.functions.Consumer<Address>() {
            @Override
            public final void accept(Address address) {
                newAddressEntered = true;
            }
        }).switchIfEmpty(orderInteractor.getOrderAccountInformation("CURRENT").map(account -> account.getAddress())
                .doOnSuccess(new io.reactivex.functions.Consumer<Address>() {
            @Override
            public final void accept(Address address) {
                newAddressEntered = false;
            }
        })).subscribe(new io.reactivex.functions.Consumer<Address>() {
            @Override
            public final void accept(Address address) {
                // The loaded address replaces billingAddress, so a later shipping submit sends it.
                billingAddress = address;
                CheckoutView view = getView();
                if (view != null) {
                    view.showBillingAddress(address.getDisplayableAddress(), newAddressEntered);
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // Set before the error handler runs, so any page view published from
                // clearViewState afterwards names this section.
                sectionName = "Get Billing Address";
                BasePresenter.handleGlobalError$default(DeliveryOptionsPresenter.this, ErrorMapper.map(error), false,
                        2, null);
            }
        });
        addDisposable(disposable);
    }

    /**
     * Sends an event named "<cartType> - <deliveryMethod>", and sends nothing when either value is
     * null. selectDeliveryItem passes "Clicked" as the first value.
     */
    public final void trackCheckoutEvent(String cartType, String deliveryMethod) {
        if (cartType != null && deliveryMethod != null) {
            String action = cartType + " - " + deliveryMethod;
            AnalyticsTracker analytics = getAnalytics();
            AnalyticsTracker.Builder builder = new AnalyticsTracker.Builder();
            builder.add("app.siteSection", "MySprintApp");
            builder.add("app.siteSubSection", "eStore");
            builder.add("app.siteSubSubSection", "Checkout");
            analytics.trackEvent(action, "eStore", builder.build());
        }
    }

    /**
     * Puts the selection back to the values from the cart load: the code and type, and for "PIS"
     * the slots, store and time. The pickers are redrawn with the restored indexes.
     * selectedDeliveryIndex is not reset.
     */
    public final void restoreInitialSelection() {
        selectedDeliveryCode = initialDeliveryCode;
        selectedDeliveryType = initialCartDelivery.getDeliveryType();
        if (Intrinsics.areEqual(selectedDeliveryType, "PIS")) {
            // Restores the snapshot map, undoing any slots loaded for other stores since the
            // restore.
            appointmentsByDate = initialAppointmentsByDate;
            selectedStoreInfo = storeInfo;
            selectedAppointmentTime = initialAppointmentTime;
            ArrayList<DateItem> dateItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(appointmentsByDate.keySet(), 10));
            for (String date : appointmentsByDate.keySet()) {
                dateItems.add(new DateItem(date));
            }
            // An unknown day gives an empty time list, which is still pushed to the view.
            List<ZonedDateTime> dayTimes = appointmentsByDate.get(selectedAppointmentDate);
            List<TimeItem> timeItems;
            if (dayTimes != null) {
                timeItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(dayTimes, 10));
                for (ZonedDateTime time : dayTimes) {
                    timeItems.add(new TimeItem(time));
                }
            } else {
                timeItems = kotlin.collections.CollectionsKt.emptyList();
            }
            CheckoutView view = getView();
            if (view != null) {
                view.showDateAndTimeSelection(dateItems, selectedDateIndex, timeItems, selectedTimeIndex);
            }
        }
        // Runs for every type, so the form and section visibility match the restored code.
        updateDeliveryViewState();
        trackCheckoutPage();
    }

    public final void clearSelectedAppointmentTime() {
        selectedAppointmentTime = null;
    }

    public final void setContinueMode(boolean value) {
        continueMode = value;
    }

    public final void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Shows the "HAL" section: title, "Label: value" lines for first name, last name and formatted
     * phone, then the store's company and formatted address. A null store or address shows "" for
     * those parts. orderAccount must already be set.
     */
    public final void showPickupStoreDetails(RetailPartnerStore pickupStore) {
        CheckoutView view = getView();
        if (view != null) {
            String halSectionTitle = summaryProperties.getHalSectionTitle();
            if (halSectionTitle == null) {
                halSectionTitle = "";
            }
            StringBuilder firstNameBuilder = new StringBuilder()
                    .append(summaryProperties.getPersonalFirstNameFieldLabel()).append(": ");
            Name name = orderAccount.getName();
            String firstNameText = firstNameBuilder.append(name != null ? name.getFirstName() : null).toString();
            StringBuilder lastNameBuilder = new StringBuilder()
                    .append(summaryProperties.getPersonalLastNameFieldLabel()).append(": ");
            Name lastNameHolder = orderAccount.getName();
            String lastNameText = lastNameBuilder.append(lastNameHolder != null ? lastNameHolder.getLastName() : null)
                    .toString();
            StringBuilder phoneBuilder = new StringBuilder()
                    .append(summaryProperties.getPhoneNumberFieldLabel()).append(": ");
            Contact contact = orderAccount.getContact();
            String phone;
            if (contact == null || (phone = contact.getPhone()) == null) {
                phone = "";
            }
            // A missing phone is formatted from "".
            String phoneText = phoneBuilder.append(PhoneNumbers.formatPhoneNumber(phone)).toString();
            String companyName;
            // Both the store and its company are null-checked, since the value may be the null
            // pickupStore.
            if (pickupStore == null || (companyName = pickupStore.getCompanyName()) == null) {
                companyName = "";
            }
            RetailPartnerAddress address;
            String formattedAddress;
            if (pickupStore == null || (address = pickupStore.getAddress()) == null
                    || (formattedAddress = address.getFormattedAddress()) == null) {
                formattedAddress = "";
            }
            String bopuisChangeStoreText = summaryProperties.getBopuisChangeStoreText();
            if (bopuisChangeStoreText == null) {
                bopuisChangeStoreText = "";
            }
            String halSubNote = summaryProperties.getHalSubNote();
            view.showHalDetails(halSectionTitle, firstNameText, lastNameText, phoneText, companyName, formattedAddress,
                    bopuisChangeStoreText, halSubNote != null ? halSubNote : "");
        }
    }

    public final void setSearchZip(String zip) {
        this.searchZip = zip;
    }

    public final void setSelectedAppointmentTime(ZonedDateTime time) {
        selectedAppointmentTime = time;
    }

    public final void setPickupStore(RetailPartnerStore store) {
        pickupStore = store;
    }

    public final void setSelectedStoreInfo(StoreInventory.StoreInventoryInfo info) {
        selectedStoreInfo = info;
    }

    /**
     * Applies a store chosen by the user together with the search that found it. This updates the
     * zip and distance sent with a pickup submit, loads the store's slots and reports the page.
     */
    public final void selectStore(StoreInventory.StoreInventoryInfo store, String searchZip, int searchDistance) {
        selectedStoreInfo = store;
        this.searchZip = searchZip;
        this.searchDistance = searchDistance;
        CheckoutView view = getView();
        if (view != null) {
            view.showLoading();
        }
        // Passes true so the view shows content again after the slots load, ending the showLoading
        // above.
        showStoreDetails(store, true);
        trackCheckoutPage();
    }

    /**
     * Screen contract used by the presenter. Each call site reads getView() afresh and skips the
     * call when it returns null, so any callback may arrive after the screen has gone and then
     * does nothing.
     */
    public interface CheckoutView extends AccountView {
        void onDisclaimerClicked();

        void showSelectedStore(String address, String changeStoreText);

        void setPickDateText(String text);

        void setAppointmentText(String text);

        void setAddressEditState(boolean shippingAddressAlterable, boolean billingAddressAvailable);

        void hideShippingForm();

        void setAddressDisclaimer(String text, String clickableText, ClickAction action);

        void setPickupLocationLabel(String text);

        void setAddressAlterable(boolean alterable);

        void setTimeItems(List<? extends ListItem> timeItems);

        void showDateAndTimeSelection(List<? extends ListItem> dateItems, int dateIndex,
                List<? extends ListItem> timeItems, int timeIndex);

        void showContent();

        void showPickupOption();

        void setShippingFormHeader(String text);

        void showProgress(String message);

        void hideLoading();

        void setShippingOptionsHeader(String text);

        void showShippingOptions(List<? extends ListItem> shippingOptions, int selectedIndex);

        void setTimeZoneText(String text);

        void hideAppointments();

        void showStoreSection();

        void showBillingAddress(String address, boolean newAddress);

        void addressSaved(boolean saved);

        void showLoading();

        void hideStoreSection();

        void hideAppointmentPicker();

        void setPickTimeText(String text);

        /**
         * Receives the texts, the saved row and date/time indexes, and an action that runs
         * submitDelivery when confirmed.
         */
        void showPriceChangeDialog(String header, String message, String cancelText, String continueText,
                int deliveryIndex, int dateIndex, int timeIndex, ClickAction confirmAction);

        void showAppointmentDates(List<? extends ListItem> dateItems);

        void setIncompleteLabel(String text);

        void showSaveSuccess();

        void setContinueButtonText(String text);

        void setFindStoreText(String text, String findStoreText);

        void hidePickupDetails();

        void showHalDetails(String title, String firstName, String lastName, String phone, String companyName,
                String address, String changeStoreText, String subNote);

        void showAppointmentPicker();
    }
}
