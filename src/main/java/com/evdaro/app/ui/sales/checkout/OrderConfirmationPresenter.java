/*
 * Loads a finished order confirmation, turns it into the rows the confirmation screen shows, and
 * reports the purchase to analytics. loadOrderConfirmation reads the stored confirmation, keeps it
 * in orderConfirm, looks up the chosen shipping option and hands the pair to
 * buildConfirmationView. That method waits for the card text, sales content, priority-status
 * labels and the cart's device and service details, fills the two detail maps, then calls the
 * section builders in a fixed order. Order-type labels and analytics calls all read orderConfirm,
 * so they need loadOrderConfirmation to have stored it first. Success refreshes the view and
 * tracks a page view, while errors go to the global error handling.
 */
package com.evdaro.app.ui.sales.checkout;

import com.qualtrics.digital.Qualtrics;
import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.CoreDataProvider;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.base.viewmodel.ConfirmationItem;
import com.evdaro.app.base.viewmodel.SpacerItem;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.cart.CartItemDetailsLoader;
import com.evdaro.app.ui.sales.checkout.choice.ConfirmationAppointmentNextStep;
import com.evdaro.app.ui.sales.checkout.choice.ConfirmationNextStep;
import com.evdaro.app.ui.sales.checkout.choice.HeaderItem;
import com.evdaro.app.ui.sales.checkout.choice.ItemList;
import com.evdaro.app.ui.sales.checkout.choice.TitleMessageItem;
import com.evdaro.app.ui.sales.evaluation.devicemodels.DiscountItem;
import com.evdaro.app.ui.store.CalendarEventHelper;
import com.evdaro.app.ui.store.DirectionsLauncher;
import com.evdaro.app.util.Money;
import com.evdaro.app.util.SubscribeFromPresenterKt;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.AEMShipping;
import com.evdaro.core.aem.entities.DeviceDetailsResponse;
import com.evdaro.core.aem.entities.PriorityStatusLabelsComponentProperties;
import com.evdaro.core.aem.entities.ServiceDetailsResponse;
import com.evdaro.core.aem.entities.UpgradePage;
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.ShippingOptionsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.payments.entities.PaymentMethod;
import com.evdaro.core.sales.entities.Cart;
import com.evdaro.core.sales.entities.CartPackage;
import com.evdaro.core.sales.entities.ContractInfo;
import com.evdaro.core.sales.entities.OrderConfirm;
import com.evdaro.core.sales.entities.OrderDeliveryReqRes;
import com.evdaro.core.sales.entities.lookup.MacDiscount;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function5;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty1;
import kotlin.text.StringsKt;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class OrderConfirmationPresenter extends BasePresenter<OrderConfirmationPresenter.OrderConfirmationView>  {

	/**
	 * ZonedDateTime.parse with this formatter needs the appointment text to carry an offset or
	 * zone so the instant can be resolved.
	 */
	private final static DateTimeFormatter isoFormatter = DateTimeFormatter.ISO_DATE_TIME;
	/**
	 * Gives a short weekday followed by a period, short month, day, 12-hour time with AM/PM marker
	 * and short zone name; no locale is passed, so the words follow the default locale.
	 */
	private final static DateTimeFormatter appointmentFormatter = DateTimeFormatter.ofPattern("EEE. MMM d, h:mma zz");
	/**
	 * Device details keyed by ensemble id, filled from the cart-device lookup in
	 * buildConfirmationView and read by addTradeInItems; entries are never removed, so a later
	 * load adds to or overwrites earlier ones.
	 */
	private final Map<String, DeviceDetailsResponse> deviceDetailsById;
	/**
	 * Service details keyed by service SKU, filled the same way and read by addServiceItems.
	 */
	private final Map<String, ServiceDetailsResponse> serviceDetailsById;

	private final SalesInteractor salesInteractor;
	private final EnvironmentsInteractor environmentsInteractor;
	private final ShippingOptionsInteractor shippingOptionsInteractor;
	private final AEMContentInteractor aemContentInteractor;
	private final UpgradeComponentInteractor upgradeComponentInteractor;
	private final ResourceHelper resManager;
	private final CartItemDetailsLoader cartDetailsManager;

	/**
	 * Set by loadOrderConfirmation once the stored confirmation arrives; getOrderTypeLabel
	 * dereferences it, so label and tracking code that runs before that point throws
	 * NullPointerException.
	 */
	private OrderConfirm orderConfirm;

	public OrderConfirmationPresenter(SalesInteractor salesInteractor, EnvironmentsInteractor environmentsInteractor, ShippingOptionsInteractor shippingOptionsInteractor, AEMContentInteractor aemContentInteractor, UpgradeComponentInteractor componentInteractor, ResourceHelper resManager, CartItemDetailsLoader cartDetailsManager, Qualtrics qualtrics) {
		super();
		this.deviceDetailsById = new LinkedHashMap<>();
		this.serviceDetailsById = new LinkedHashMap<>();
		this.salesInteractor = salesInteractor;
		this.environmentsInteractor = environmentsInteractor;
		this.shippingOptionsInteractor = shippingOptionsInteractor;
		this.aemContentInteractor = aemContentInteractor;
		this.upgradeComponentInteractor = componentInteractor;
		this.resManager = resManager;
		this.cartDetailsManager = cartDetailsManager;
	}

	/**
	 * Adds the store appointment section only for "PIS" deliveries; any other type, or a null
	 * delivery, adds nothing.
	 */
	private void addPickupStoreItems(final List<ListItem> items, final OrderDeliveryReqRes delivery, final AEMSalesContent content) {
		if (!Intrinsics.areEqual(delivery != null ? delivery.getDeliveryType() : null,"PIS")) {
			// no appointment to add
			return;
		}

		items.add(new HeaderItem(content.getOrderConfirmation().getBopuisAppointmentInformationTitle(),false, 2, null));

		final String appointmentLabelText = content.getOrderConfirmation().getBopuisYourAppointmentLabel();
		final String storeAppointment = delivery.getStoreAppointment();
		// A null appointment is parsed as an empty string, which makes parse throw
		// DateTimeParseException, so a "PIS" delivery must carry an appointment.
		final ZonedDateTime appt = ZonedDateTime.parse(storeAppointment == null ? "" : storeAppointment, isoFormatter);

		final String storeTimeZone = delivery.getStoreTimeZone();
		// The appointment is shifted to the store's zone before formatting so the shown time
		// matches the store's local clock; a null zone becomes ZoneId.of(""), which throws.
		String appointmentText = appointmentLabelText + " " + appointmentFormatter.format(appt.withZoneSameInstant(ZoneId.of(storeTimeZone != null ? storeTimeZone : "")));
		// Store name and address on two lines; a missing address appends the text "null". This
		// same text is the directions target and the calendar event location.
		final String storeAddressText = delivery.getStoreName() + '\n' + (delivery.getStoreAddress() != null ? delivery.getStoreAddress().getDisplayableAddress() : null);

		final String directionsLabelText = content.getOrderConfirmation().getBopuisDirectionsLabel();
		final String addToCalendarLabelText = content.getOrderConfirmation().getBopuisAddToCalanderLabel();
		final String eventTitle = content.getOrderConfirmation().getBopuisAddToCalanderStoreAppointmentTitle();
		final String paymentNote = content.getOrderConfirmation().getBopuisGetDriversLicenseAndPayment();

		// Row action that opens directions to storeAddressText and records a widget event; it
		// captures the method's locals, so it uses the values read when the rows were built.
		class DirectionsAction extends Lambda<Unit> implements Function0<Unit> {
			DirectionsAction() {
				super(0);
			}

			public final void perform() {
				DirectionsLauncher.INSTANCE.openDirections(getView(), storeAddressText);
				trackWidget("Clicked Directions to store","App Get Directions to Store");
			}

			@Override
			public Unit invoke() {
				perform();
				return Unit.INSTANCE;
			}
		}

		// Row action that adds the appointment to the calendar with the configured title, the
		// store text as location, the payment note and the appointment's instant, then records a
		// widget event.
		class AddToCalendarAction extends Lambda<Unit> implements Function0<Unit> {
			AddToCalendarAction() {
				super(0);
			}

			public final void perform() {
				CalendarEventHelper.INSTANCE.addEventToCalendar(getView(), eventTitle,storeAddressText, paymentNote, appt.toInstant());
				trackWidget("Clicked Add Appointment to Calendar","App Add Appointment to Calendar");
			}

			@Override
			public Unit invoke() {
				perform();
				return Unit.INSTANCE;
			}
		}

		ConfirmationAppointmentNextStep confirmationAppointmentNextStep = new ConfirmationAppointmentNextStep(storeAddressText, appointmentText, directionsLabelText, addToCalendarLabelText, new DirectionsAction(), new AddToCalendarAction());
		items.add(new ItemList(CollectionsKt.listOf(confirmationAppointmentNextStep)));
	}

	/**
	 * Writes into params in place and returns the same object. Labels other than the two cases
	 * below, including "Upgrade", "Accessory Only" and the empty label, fall through and set only
	 * app.appUpgrade.
	 */
	private AnalyticsTracker.AnalyticsParams addUpgradeTrackingParams(final AnalyticsTracker.AnalyticsParams params) {
		switch(getOrderTypeLabel()) {
			case "Gross Add":
				// gross add orders only report an added line
				params.put("app.appAddALine", "1");
				return params;
			case "Mixed Order Type":
				// mixed orders report both an added line and an upgrade
				params.put("app.appAddALine", "1");
				break;
			default:
				break;
		}
		params.put("app.appUpgrade", "1");
		return params;
	}

	/**
	 * Lists each discount that has instructions as "title: instructions" under a promo header; the
	 * header is added only when at least one such discount exists.
	 */
	private void addPromotionItems(final List<ListItem> items,final AEMSalesContent content,final Cart cart) {
		final List<DiscountItem> allDiscounts;
		final Map<String, DiscountItem> discountItemsMap;
		final List promoItems;
		final DiscountItem.DiscountItemBuilder discountBuilder = new DiscountItem.DiscountItemBuilder(resManager);

		if (cart.getPackages() != null) {
			for (final CartPackage pkg : cart.getPackages()) {
				// Only the first subpackage of each package contributes discounts; an empty
				// subpackage list makes get(0) throw IndexOutOfBoundsException.
				final CartPackage.SubPackage subPkg = pkg.getSubpackages() != null ? pkg.getSubpackages().get(0) : null;
				List<MacDiscount> validDiscounts = subPkg != null ? subPkg.getValidDiscounts() : null;
				// Missing discount lists are replaced with empty ones so every package still
				// passes through the builder.
				discountBuilder.addMacDiscounts(validDiscounts != null ? validDiscounts : CollectionsKt.<MacDiscount>emptyList());
				List<CartPackage.SubPackage.Plan.Discount> postPurchaseDiscounts = subPkg != null && subPkg.getDevice() != null && subPkg.getDevice().getDevicePrice() != null ? subPkg.getDevice().getDevicePrice().getPostPurchaseDiscounts() : null;
				discountBuilder.addPackageDiscounts(postPurchaseDiscounts != null ? postPurchaseDiscounts : CollectionsKt.<CartPackage.SubPackage.Plan.Discount>emptyList(), true);
			}
		}

		allDiscounts = discountBuilder.build();

		// only discounts that come with instructions are listed
		discountItemsMap = new LinkedHashMap<>();
		for (DiscountItem discountItem : allDiscounts) {
			CharSequence instructions = discountItem.getInstructions();
			if (instructions != null && instructions.length() != 0) {
				discountItemsMap.put(discountItem.getId(), discountItem);
			}
		}

		if (!discountItemsMap.isEmpty()) {
			items.add(new HeaderItem(content.getOrderConfirmation().getPromoinformationheader(), false, 2,null));

			promoItems = new ArrayList<>();
			for (DiscountItem discount : discountItemsMap.values()) {
				promoItems.add(new ConfirmationNextStep(discount.getTitle() + ": " + discount.getInstructions()));
			}
			items.add(new ItemList(promoItems));
		}
	}

	/**
	 * Builds the service next-steps section from every subpackage of every package, not only the
	 * first.
	 */
	private void addServiceItems(final List<ListItem> items, final AEMSalesContent content, final Cart cart) {

		boolean hasUpgradeXp = false;
		List serviceItems;
		final Map<String, ServiceDetailsResponse.ServiceDetail> services = new LinkedHashMap<>();
		Iterable<CartPackage> packages = cart.getPackages();

		for (CartPackage pkg : packages != null ? packages : CollectionsKt.<CartPackage>emptyList()) {
			Iterable<CartPackage.SubPackage> subpackages = pkg.getSubpackages();
			for (CartPackage.SubPackage subPkg : subpackages != null ? subpackages : CollectionsKt.<CartPackage.SubPackage>emptyList()) {
				// Any upgrade package with an xp flag of TRUE marks the order for the SIM card
				// row, even when no service has a note; a null flag counts as false.
				if (pkg.getPackageType() == CartPackage.CartPackageType.UPGRADE && Intrinsics.areEqual(subPkg.getXp(), Boolean.TRUE)) {
					hasUpgradeXp = true;
				}
				Iterable<CartPackage.SubPackage.Service> serviceSelections = subPkg.getServices();
				for (CartPackage.SubPackage.Service selectedService : serviceSelections != null ? serviceSelections : CollectionsKt.<CartPackage.SubPackage.Service>emptyList()) {

					// Services whose SKU has no loaded details in serviceDetailsById, or whose
					// note is blank, are skipped, so buildConfirmationView must fill the map
					// before this runs.
					ServiceDetailsResponse serviceDetailsResponse = serviceDetailsById.get(selectedService.getServiceSOCSKU());
					if (serviceDetailsResponse != null) {
						ServiceDetailsResponse.ServiceDetail serviceDetail = serviceDetailsResponse.findServiceDetailByEnsembleId(selectedService.getServiceSOCSKU() != null ? selectedService.getServiceSOCSKU() : "");
						if (serviceDetail != null && serviceDetail.getValues() != null && serviceDetail.getValues().getServiceNote() != null && !ErrorMapper.isBlank(serviceDetail.getValues().getServiceNote())) {
							// Keyed by SKU, so a service selected in several subpackages is listed
							// once; a null SKU is stored under "".
							services.put(selectedService.getServiceSOCSKU() != null ? selectedService.getServiceSOCSKU() : "", serviceDetail);
						}
					}
				}
			}
		}

		// The section appears when there is a noted service or an xp upgrade; the SIM card row
		// itself additionally needs nonblank text and description.
		if (!services.isEmpty() || hasUpgradeXp) {
			items.add(new HeaderItem(content.getOrderConfirmation().getServiceNextStepsLabel(), false, 2, null));

			serviceItems = new ArrayList<>();
			if (!services.isEmpty()) {
				for (ServiceDetailsResponse.ServiceDetail serviceDetail : services.values()) {
					serviceItems.add(new ConfirmationNextStep((serviceDetail.getValues() != null ? serviceDetail.getValues().getCmsDisplayName() : null) + ": " + (serviceDetail.getValues() != null ? serviceDetail.getValues().getServiceNote() : null)));
				}
			}

			if (hasUpgradeXp && !StringsKt.isBlank(content.getOrderConfirmation().getTmoSimCardText()) && !StringsKt.isBlank(content.getOrderConfirmation().getTmoSimCardDescription())) {
				// The SIM card image path is appended to the environment's base AEM URL; a blank
				// path gives an empty image string instead of the bare base URL.
				serviceItems.add(new TitleMessageItem(content.getOrderConfirmation().getTmoSimCardText(), content.getOrderConfirmation().getTmoSimCardDescription(), !StringsKt.isBlank(content.getOrderConfirmation().getTmoSimCardImage()) ? environmentsInteractor.getEnvironment().getBaseAEMUrl() + content.getOrderConfirmation().getTmoSimCardImage(): ""));
			}
			items.add(new ItemList(serviceItems));
		}
	}

	/**
	 * Lists trade-in devices in one next-step row whose text substitutes the collected device
	 * names into the trade-in template.
	 */
	private void addTradeInItems(final List<ListItem> items,final AEMSalesContent content,final Cart cart) {
		final Set<String> deviceIds = new LinkedHashSet<>();

		if (cart.getPackages() != null) {
			for (CartPackage pkg : cart.getPackages()) {
				// Only the first subpackage is read; a null subpackage list or a null first entry
				// makes checkNotNull throw NullPointerException before the null checks below run.
				CartPackage.SubPackage subPackage = pkg.getSubpackages() != null? pkg.getSubpackages().get(0) : null;
				Intrinsics.checkNotNull(subPackage);
				if(subPackage != null && subPackage.getDevice() != null && subPackage.getDevice().getTradeInInfo() != null
						&& (subPackage.getDevice() != null && subPackage.getDevice().getTradeInInfo() != null && subPackage.getDevice().getTradeInInfo().getProductId() != null)){
					CartPackage.SubPackage.TradeInInfo deviceInfo = subPackage.getDevice() != null ? subPackage.getDevice().getTradeInInfo() : null;
					Intrinsics.checkNotNull(deviceInfo != null && deviceInfo.getProductId() != null ? deviceInfo.getProductId() : null);
					// The LinkedHashSet keeps each product id once, in first-seen order, so two
					// packages trading in the same product give one name.
					deviceIds.add(deviceInfo != null && deviceInfo.getProductId() != null ? deviceInfo.getProductId() : null);
				}
			}
		}

		if (!deviceIds.isEmpty()) {
			List tradein;
			String deviceNames = "";
			// Ids with no loaded details are left out of the names. The separator goes only
			// between added names, so ids "a" and "b" named "X" and "Y" give "X, Y".
			for (final String deviceId : deviceIds) {
				final DeviceDetailsResponse deviceDetailsResponse = deviceDetailsById.get(deviceId);
				if (deviceDetailsResponse != null) {
					if (deviceNames.length() > 0) {
						deviceNames += ", ";
					}
					deviceNames += deviceDetailsResponse.getDeviceGroupForEnsembleId(deviceId).getGroupName();
				}
			}

			items.add(new HeaderItem(content.getOrderConfirmation().getTradeinheader(),false, 2, null));

			final Map<String, String> variables = new LinkedHashMap<>();
			// The template's ${deviceName} placeholder takes the joined names; if no id had loaded
			// details the header is still shown and the placeholder gets an empty string.
			variables.put("${deviceName}", deviceNames);
			tradein = CollectionsKt.listOf(new ConfirmationNextStep(ViewTextHelper.instance.substituteVariables(content.getOrderConfirmation().getTradeincontent(), variables)));
			items.add(new ItemList(tradein));
		}
	}

	/**
	 * Collects the purchase parameters for the confirmation page view; each call generates a new
	 * random UUID as the order id proxy.
	 */
	private AnalyticsTracker.AnalyticsParams buildAnalyticsParams(final String orderId,final Cart cart,final OrderDeliveryReqRes delivery) {
		final AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();

		params.put("app.siteSection", "AcmeWireless");
		params.put("app.siteSubSection", "eStore");
		params.put("app.siteSubSubSection", "Checkout");
		params.put("app.orderType", getOrderTypeLabel());
		params.put("app.paymentType", PaymentMethod.TypeEnum.CREDIT_CARD.getAnalyticsName());
		params.put("app.appPurchase", "1");
		params.put("app.orderID", orderId);
		final String proxyId = UUID.randomUUID().toString();
		params.put("app.OrderIdProxy", proxyId);
		Integer packages = null;
		if (cart != null) {
			List<CartPackage> packagesList = cart.getPackages();
			if (packagesList != null) {
				packages = packagesList.size();
			}
		}
		// With a null cart or package list, String.valueOf(null) sends the text "null".
		params.put("app.devicesInAppCart", String.valueOf(packages));
		params.put("app.deliveryMethod",getDeliveryMethodLabel(delivery != null ? delivery.getDeliveryType() : null));
		// Value is "<deliveryType>:<shipping charge rounded to whole units>"; for example "STH"
		// with a charge of 4.50 gives "STH:5" under HALF_UP, and a missing charge or cart gives
		// "STH:null".
		String deliveryOptionSelectedStr = (delivery != null ? delivery.getDeliveryType() : null) + ":";
		if (cart != null) {
			BigDecimal shippingCharge = cart.getCartPrice() != null ? cart.getCartPrice().getShippingCharge() : null;
			deliveryOptionSelectedStr += shippingCharge != null ? shippingCharge.setScale(0, RoundingMode.HALF_UP) : null;
		} else {
			deliveryOptionSelectedStr += "null";
		}
		params.put("app.deliveryOptionSelected", deliveryOptionSelectedStr);
		// The return value is not needed because the flags are written into params directly.
		addUpgradeTrackingParams(params);
		return params;
	}

	/**
	 * Builds the payment block: confirmation number, amount paid today, optional card, optional
	 * shipping method and optional contact note, placed first in items since buildConfirmationView
	 * calls this before the cart sections.
	 */
	private void addPaymentSummaryItems(final AEMSalesContent content,final OrderConfirm confirm,final String creditCard,final AEMShipping.ShippingOption shippingOption,final List<ListItem> items) {
		final List successItems;
		successItems = new ArrayList<>();
		String confirmationNumber;
		// A missing confirmation id shows the localized not-applicable string rather than an empty
		// value.
		confirmationNumber = confirm.getOrderConfirmationId() != null ? confirm.getOrderConfirmationId() : resManager.getString(R.string.not_applicable);
		successItems.add(new ConfirmationItem(content.getOrderConfirmation().getConfirmationlabeltext(), confirmationNumber, 0, 4, null));
		successItems.add(new ConfirmationItem(content.getOrderConfirmation().getPaymentamountlabeltext(), Money.Companion.of(confirm.getCart() != null && confirm.getCart().getCartPrice() != null ? confirm.getCart().getCartPrice().getTodaysTotalCharge() : null).toString(), 0, 4, null));
		// An empty string means no card was found, since fetchOrderCreditCard maps an empty result
		// to "".
		if (creditCard.length() > 0) {
			successItems.add(new ConfirmationItem(content.getOrderConfirmation().getPaymentmethodlabeltext(), creditCard, 0, 4, null));
		}
		if (Intrinsics.areEqual(confirm.getDelivery() != null ? confirm.getDelivery().getDeliveryType() : null,"STH")) {
			// Shipping method appears only for "STH" deliveries; the "{{price}}" token is removed
			// from the option name with a case-sensitive match.
			successItems.add(new ConfirmationItem(content.getOrderConfirmation().getShippingmethodlabeltext(), StringsKt.replace(shippingOption.getOptionName(), "{{price}}", "", false), 0, 4, null));
		}
		final String contactMessage = buildContactMessage(confirm, content);
		// A null message, meaning no email was found, skips both the spacer and the note.
		if (contactMessage != null) {
			successItems.add(new SpacerItem(8, 0, 2, null));
			successItems.add(new ConfirmationNextStep(contactMessage));
		}
		items.add(new HeaderItem(content.getOrderConfirmation().getPaymentsuccessfultext(),true));
		items.add(new ItemList(successItems));
	}

	/**
	 * Adds the pickup location section only for "HAL" deliveries, showing the company name over
	 * the displayable location address with no appointment text or actions.
	 */
	private void addPickupLocationItems(final List<ListItem> items,final OrderDeliveryReqRes delivery,final AEMSalesContent content) {
		if (!Intrinsics.areEqual(delivery != null ? delivery.getDeliveryType() : null,"HAL")) {
			return;
		}
		items.add(new HeaderItem(content.getOrderConfirmation().getBopuisPickupLocationLabel(),false, 2, null));
		final String storeAddressText = delivery.getCompanyName() + '\n' + (delivery.getLocationAddress() != null ? delivery.getLocationAddress().getDisplayableAddress() : null);
		items.add(new ItemList(CollectionsKt.listOf(new ConfirmationAppointmentNextStep(storeAddressText, null, null, null, null, null, 62, null))));
	}

	@Override
	public void clearViewState() {
		setAnalyticsObject(new PageViewEvent("AcmeWireless", "eStore", "Checkout", "Upgrade", getOrderTypeLabel() + " - Order Confirmation", null));
	}

	/**
	 * Adds the order totals block and first saves the cart through salesInteractor for the details
	 * screen.
	 */
	private void addOrderDetailsItems(final List<ListItem> items, final AEMSalesContent content,final Cart cart) {
		final List details;
		BigDecimal estimatedCharge;
		salesInteractor.saveCartForDetails(cart);
		items.add(new HeaderItem(content.getOrderConfirmation().getOrderdetailsheader(),false, 2, null));
		estimatedCharge = BigDecimal.ZERO;
		// The PPOIB subsequent-months total decides the layout; null is treated as zero.
		if ((cart.getCartPrice() != null ? cart.getCartPrice().getSubsequentMonthsInvoiceTotalChargeForPPOIB() : null) != null) {
			estimatedCharge = (cart.getCartPrice() != null ? cart.getCartPrice().getSubsequentMonthsInvoiceTotalChargeForPPOIB() : null);
		}
		details = new ArrayList<>();
		details.add(new ConfirmationItem(content.getOrderConfirmation().getPaidTodayLabelText(), Money.Companion.of(cart.getCartPrice() != null ? cart.getCartPrice().getTodaysTotalCharge() : null).toString(), 0, 4, null));
		// A positive amount gives two rows, months 2–6 with that amount and months 7–18 with the
		// regular subsequent total; zero, negative or missing gives a single due-monthly row with
		// the regular total. For example 45.00 gives two rows and 0 gives one.
		if (BigDecimal.ZERO.compareTo(estimatedCharge) < 0) {
			details.add(new ConfirmationItem(content.getOrderConfirmation().getEstimatedmonthlybillforMonths2_6(), Money.Companion.of(cart.getCartPrice() != null ? cart.getCartPrice().getSubsequentMonthsInvoiceTotalChargeForPPOIB() : null).toString(), 0, 4, null));
			details.add(new ConfirmationItem(content.getOrderConfirmation().getEstimatedmonthlybillforMonths7_18(), Money.Companion.of(cart.getCartPrice() != null ? cart.getCartPrice().getSubsequentMonthsInvoiceTotalCharge() : null).toString(), 0, 4, null));
		} else {
			details.add(new ConfirmationItem(content.getOrderConfirmation().getDueMonthlyLabelText(), Money.Companion.of(cart.getCartPrice() != null ? cart.getCartPrice().getSubsequentMonthsInvoiceTotalCharge() : null).toString(), 0, 4, null));
		}
		// The email note always closes the block.
		details.add(new ConfirmationNextStep(content.getOrderConfirmation().getOrderEmailLabelText()));
		items.add(new ItemList(details));
	}

	/**
	 * Passes the rows to the view and then sets the OK button text; getView is checked before each
	 * call, so a detached view is skipped.
	 */
	private void showItems(final List<? extends ListItem> items) {
		OrderConfirmationView view = getView();
		if (view != null) {
			view.showItems(items);
		}
		view = getView();
		if (view != null) {
			view.setOkButtonText(resManager.getString(R.string.ok_button));
		}
	}

	/**
	 * An empty card result becomes "" so the zip in buildConfirmationView still receives a value
	 * and addPaymentSummaryItems can skip the card row.
	 */
	private Single<String> fetchOrderCreditCard() {
		Single<String> orderCreditCard = salesInteractor.getOrderCreditCard().switchIfEmpty(Single.just(""));
		return orderCreditCard;
	}

    /**
     * Fixed section order on screen: store appointment, pickup location, trade-in, services,
     * promotions, order details. The two pickup sections test different delivery types, so at most
     * one of them appears.
     */
    private void addCartItems(final Cart cart, final AEMSalesContent content,
                              final OrderDeliveryReqRes delivery, final List<ListItem> items) {
	    addPickupStoreItems(items, delivery, content);
		addPickupLocationItems(items, delivery, content);
		addTradeInItems(items, content, cart);
		addServiceItems(items, content, cart);
		addPromotionItems(items, content, cart);
		addOrderDetailsItems(items, content, cart);
    }

    /**
     * Waits for five sources together; zip emits only after all succeed and fails if any one
     * fails, which sends the error to ConfirmationErrorHandler.
     */
    private Single<OrderConfirm> buildConfirmationView(final Pair<OrderConfirm, AEMShipping.ShippingOption> confirmAndShipping) {
		return Single.zip(fetchOrderCreditCard(),
				aemContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode()),
				upgradeComponentInteractor.getPriorityStatusComponent(LocaleUtil.getLanguageCountryCode()),
				cartDetailsManager.loadCartDevices(confirmAndShipping.getFirst().getCart()),
				cartDetailsManager.loadCartServices(confirmAndShipping.getFirst().getCart()), new Function5() {
			@Override
			public final Object apply(Object t1, Object t2, Object t3, Object t4, Object t5) {
				List<Pair<String, ServiceDetailsResponse>> serviceDetailPairs = (List<Pair<String, ServiceDetailsResponse>>) t5;
				List<Pair<String, DeviceDetailsResponse>> deviceDetailPairs = (List<Pair<String, DeviceDetailsResponse>>) t4;
				UpgradePage priorityStatusComponent = (UpgradePage) t3;
				AEMSalesContent content = (AEMSalesContent) t2;
				String creditCard = (String) t1;

				// The detail maps are filled before addCartItems because the trade-in and service
				// sections read them.
				putAllPairs(deviceDetailPairs, deviceDetailsById);
				putAllPairs(serviceDetailPairs, serviceDetailsById);

				PriorityStatusLabelsComponentProperties properties = priorityStatusComponent.findPriorityStatusLabelsComponentProperties();
				OrderConfirm confirm = confirmAndShipping.getFirst();
				AEMShipping.ShippingOption shippingOption = confirmAndShipping.getSecond();

				ArrayList<ListItem> items = new ArrayList<>();
				addPaymentSummaryItems(content, confirm, creditCard, shippingOption, items);

				Cart cart = confirm.getCart();
				// With a null cart no banner and no rows are shown, though the confirmation is
				// still returned and tracked.
				if (cart != null) {
					// priority status orders get their own banner
					boolean findPSBannerNecessity = false;
					Iterable<Cart.CartCharacteristic> bannerArray = cart.getCartCharacteristics() != null ? cart.getCartCharacteristics() : CollectionsKt.<Cart.CartCharacteristic>emptyList();
					for (Cart.CartCharacteristic cartCharacteristic : bannerArray) {
						if (cartCharacteristic == Cart.CartCharacteristic.ICONIC_GET_READY_ORDER) {
							findPSBannerNecessity = true;
							break;
						}
					}
					if (findPSBannerNecessity) {
						OrderConfirmationView view = getView();
						if (view != null) {
							// Banner image URL is the environment's base AEM URL followed by the
							// component's image path, with the component's title as the message.
							view.showBanner(environmentsInteractor.getEnvironment().getBaseAEMUrl() + properties.getPsOrderConfirmationBannerImage(), properties.getPsOrderConfirmationBannerTitle());
						}
					} else {
						OrderConfirmationView view = getView();
						if (view != null) {
							view.showDefaultBanner();
						}
					}
					addCartItems(cart, content, confirm.getDelivery(), items);
					showItems(items);
				}
				// Returned so the success handler can refresh the view and track this
				// confirmation.
				return confirm;
			}
		});
    }

	/**
	 * Shows a progress dialog, then runs confirmation, shipping option lookup and view building as
	 * one chain subscribed from the presenter.
	 */
	public final void loadOrderConfirmation() {
		OrderConfirmationView view = getView();
		if (view != null) {
			view.showProgressDialog(resManager.getString(R.string.progress_message));
		}

		// toSingle turns an empty stored confirmation into a NoSuchElementException, which reaches
		// the error handler.
		Single zipped = salesInteractor.getOrderConfirm().toSingle().flatMap(new Function<OrderConfirm, SingleSource<? extends Pair<? extends OrderConfirm, ? extends AEMShipping.ShippingOption>>>() {
			@Override
			public final SingleSource<? extends Pair<? extends OrderConfirm, ? extends AEMShipping.ShippingOption>> apply(OrderConfirm confirm) {
				// Stored before anything else so later label and tracking calls can read the cart
				// type.
				orderConfirm = confirm;
				// A null delivery or shipping code passes null as the key, which matches only
				// options whose key is also null; with no match the empty fallback option is
				// paired instead.
				return fetchShippingOption((confirm.getDelivery()!=null ? confirm.getDelivery().getShippingOptionCode(): null)).map(new ConfirmShippingPairer<>(confirm));
			}
		});
		// BuildConfirmationViewImpl references buildConfirmationView, so the pair from the
		// previous step is handed straight to it.
		Single<OrderConfirm> s2=zipped.flatMap(new KotlinLambdaFunction(new BuildConfirmationViewImpl(this)));
		SubscribeFromPresenterKt.subscribeFromPresenter(s2, this, new ConfirmationSuccessHandler(), new ConfirmationErrorHandler());
	}

	/**
	 * Builds the analytics products value as comma-separated entries, one per device or accessory
	 * plus one per new service.
	 */
	private final String buildProductsString(final Cart cart) {
		final StringBuilder prods = new StringBuilder();
		// Zero packages, including a null cart, returns an empty string.
		final int pkgCount = cart != null && cart.getPackages() != null ? cart.getPackages().size() : 0;
		if(pkgCount>0){
			int i = 0;
			final Iterable<CartPackage> packages = cart != null ? cart.getPackages() : null;
			for (final CartPackage pkg : packages != null ? packages : CollectionsKt.<CartPackage>emptyList()) {
				final List<CartPackage.SubPackage> subPackages = pkg.getSubpackages();
				final CartPackage.SubPackage subPackage = subPackages != null ? CollectionsKt.firstOrNull(subPackages) : null;
				// Accessory-only packages add one entry per accessory, each with its own quantity
				// and original price, separated by commas within the package.
				if (pkg.getPackageType() == CartPackage.CartPackageType.ACCESSORIES_ONLY) {
					final List<CartPackage.SubPackage.Accessories> accessories = subPackage != null ? subPackage.getAccessories() : null;
					int j = 0;
					for (Object item : accessories != null ? accessories : CollectionsKt.<CartPackage.SubPackage.Accessories>emptyList()) {
						int index = j++;
						final CartPackage.SubPackage.Accessories it = (CartPackage.SubPackage.Accessories) item;
						// build product string for analytics for accessory-only orders
						prods.append(CoreDataProvider.Companion.formatProduct(null, it.getItemId(), it.getQuantity(), it.getAccessoryPrice() != null ? it.getAccessoryPrice().getOriginalPrice() : null, getOrderTypeLabel(), Boolean.FALSE,null, null));
						if (accessories != null) {
							if (index < accessories.size() - 1) {
								prods.append(",");
							}
						}
					}
				} else {
					CoreDataProvider.Companion instance=CoreDataProvider.Companion;
					String itemId = subPackage!=null && subPackage.getDevice()!=null ? subPackage.getDevice().getItemId() : null;
					// Device packages count as quantity one and carry the package type label,
					// purchase method and contract termination option.
					Integer quantity = 1;
					BigDecimal originalPrice = subPackage!=null && subPackage.getDevice()!=null && subPackage.getDevice().getDevicePrice()!=null ? subPackage.getDevice().getDevicePrice().getOriginalPrice() : null;
					String packageTypeLabel = getPackageTypeLabel(pkg.getPackageType());
					Boolean isService = Boolean.FALSE;
					CoreDataProvider.Companion provider = CoreDataProvider.Companion;
					ContractInfo.PurchaseMethod method = (subPackage != null && subPackage.getDevice() != null ? subPackage.getDevice().getContractInfo() : null) != null ? ((subPackage != null && subPackage.getDevice() != null ? subPackage.getDevice().getContractInfo() : null) != null ? (subPackage != null && subPackage.getDevice() != null ? subPackage.getDevice().getContractInfo() : null).getPurchaseMethod() : null) : null;
					String purchaseMethod = provider.formatPurchaseMethod(method);
					CartPackage.SubPackage.CurrentSubscriberInfo subscriberInfo = subPackage != null ? subPackage.getCurrentSubscriberInfo() : null;
					String terminationOption = subscriberInfo != null && subscriberInfo.getLoanDetails()!=null && subscriberInfo.getLoanDetails().getContractTerminationDetails() != null && subscriberInfo.getLoanDetails().getContractTerminationDetails().getContractTerminationOption() != null ? subscriberInfo.getLoanDetails().getContractTerminationDetails().getContractTerminationOption().toString() :null;
					String product=instance.formatProduct(null, itemId, quantity, originalPrice, packageTypeLabel,isService,purchaseMethod,terminationOption);
					prods.append(product);
					final Boolean bCheck = (subPackage != null ? subPackage.getServices() : null) != null ? (subPackage != null ? subPackage.getServices() : null).isEmpty() : null;
					if (bCheck != null) {
						if (!bCheck) {
							Iterable<CartPackage.SubPackage.Service> services = subPackage != null ? subPackage.getServices() : null;
							if (services == null) {
								services = CollectionsKt.emptyList();
							}
							Collection<CartPackage.SubPackage.Service> newServices = new ArrayList<>();
							for (Object element : services) {
								// Only services whose status equals STATUS_NEW are listed; each
								// follows the device entry with a leading comma, quantity 1, zero
								// price and the service flag set.
								if (Intrinsics.areEqual(((CartPackage.SubPackage.Service) element).getServiceStatus(), CartPackage.SubPackage.Service.Companion.getSTATUS_NEW())) {
									newServices.add((CartPackage.SubPackage.Service) element);
								}
							}
							for (Object element : (List) newServices) {
								final CartPackage.SubPackage.Service it = (CartPackage.SubPackage.Service) element;
								// build product string for analytics for service products
								prods.append(",");
								prods.append(CoreDataProvider.Companion.formatProduct(null, it.getServiceSOCSKU(), 1, BigDecimal.ZERO, getPackageTypeLabel(pkg.getPackageType()), true, CoreDataProvider.Companion.formatPurchaseMethod(subPackage != null && subPackage.getDevice() != null && subPackage.getDevice().getContractInfo() != null ? subPackage.getDevice().getContractInfo().getPurchaseMethod() : null), subPackage != null && subPackage.getCurrentSubscriberInfo() != null && subPackage.getCurrentSubscriberInfo().getLoanDetails() != null && subPackage.getCurrentSubscriberInfo().getLoanDetails().getContractTerminationDetails() != null && subPackage.getCurrentSubscriberInfo().getLoanDetails().getContractTerminationDetails().getContractTerminationOption() != null ? subPackage.getCurrentSubscriberInfo().getLoanDetails().getContractTerminationDetails().getContractTerminationOption().toString() : null));
							}
						}
					}
				}
				// The separator is added after every package but the last, whether or not the
				// package wrote anything. For example a device with one new service followed by a
				// second device gives "A,B,C", each letter being one formatProduct result.
				i++;
				if (i < pkgCount) {
					prods.append(",");
				}
			}
		}
		String finalString = prods.toString();
		return finalString;
	}

	/**
	 * Maps the cart type code to its analytics label; an unknown or null type, or a null cart,
	 * gives "".
	 */
	private final String getOrderTypeLabel() {

		Cart cart = orderConfirm.getCart();
		final String cartType = cart != null ? cart.getCartType() : null;
		if (cartType != null) {
			switch (cartType) {
				case "GROSS_ADD":
					// gross add
					return "Gross Add";
				case "UPG":
					// upgrade
					return "Upgrade";
				case "MOT":
					// mixed order
					return "Mixed Order Type";
				case "AO":
					// accessory only
					return "Accessory Only";
			}
		}

		return "";
	}

	/**
	 * Only "PIS" counts as pickup; every other value, including "HAL" and null, is reported as
	 * "Ship to Home".
	 */
	private final String getDeliveryMethodLabel(String deliveryType) {
		return "PIS".equals(deliveryType) ? "Pick Up In Store" : "Ship to Home";
	}

	/**
	 * Pickup orders use the pickup text, a space and the delivery contact email, or "" when it is
	 * missing; other orders need a contact email and use the upgrade description, a space and that
	 * email; otherwise null.
	 */
	private final String buildContactMessage(OrderConfirm confirm, AEMSalesContent content) {
		String contactMessage;
		if (isPickupInStore(confirm)) {
			final StringBuilder sb1;
			sb1 = new StringBuilder();
			sb1.append(content.getOrderConfirmation().getBopuisSpecificMessageText());
			sb1.append(' ');
			sb1.append((confirm.getDelivery()!=null && confirm.getDelivery().getContactInformation()!=null && confirm.getDelivery().getContactInformation().getEmailAddress()!=null)?confirm.getDelivery().getContactInformation().getEmailAddress() :"");
			contactMessage = sb1.toString();
		} else if (confirm.getContact() != null && (confirm.getContact() != null? confirm.getContact().getContact() : null) != null && (confirm.getContact() != null && confirm.getContact().getContact() != null ? confirm.getContact().getContact().getEmail() : null) != null) {
			StringBuilder sb2;
			sb2 = new StringBuilder();
			sb2.append(content.getOrderConfirmation().getUpgradeconfirmationdescription());
			sb2.append(' ');
			sb2.append(confirm.getContact() != null? (confirm.getContact() != null && confirm.getContact().getContact() != null ? confirm.getContact().getContact().getEmail() : null) : "");
			contactMessage = sb2.toString();
		} else {
			contactMessage = null;
		}
		return contactMessage;
	}

	private final boolean isPickupInStore(OrderConfirm confirm) {
		return Intrinsics.areEqual(confirm.getDelivery() != null? confirm.getDelivery().getDeliveryType():null ,"PIS");
	}

	/**
	 * Loads all shipping entries, flattens them into a stream, maps each to a shipping option,
	 * keeps those whose key equals optionKey and takes the first.
	 */
	private final Single<AEMShipping.ShippingOption> fetchShippingOption(final String optionKey) {
		Observable shippings = shippingOptionsInteractor.getShippingOptions().flatMapObservable(ShippingListFlattener.INSTANCE);
		KProperty1 kProperty1 = ShippingOptionProperty.INSTANCE;
		Object property1 = kProperty1;
		// falls back to an empty option when no option matches the key
		Single<AEMShipping.ShippingOption> s=shippings.map((Function) (property1 != null ? new KotlinLambdaFunction(kProperty1) : property1)).filter(new OptionKeyPredicate<>(optionKey)).first(new AEMShipping.ShippingOption("","",""));
		return s;
	}

	/**
	 * Copies each pair into map; a later pair with the same key overwrites an earlier one.
	 */
	private final <K, V> void putAllPairs(final List<? extends Pair<? extends K, ? extends V>> pairs, final Map<K, V> map) {
		for (final Pair<? extends K, ? extends V> it : pairs) {
			map.put(it.getFirst(), it.getSecond());
		}
	}

	/**
	 * GROSS_ADD packages are labelled "Gross Add"; every other type, including null, is "Upgrade".
	 */
	private final String getPackageTypeLabel(CartPackage.CartPackageType packageType) {
		if (packageType != null && packageType.equals(CartPackage.CartPackageType.GROSS_ADD)) {
			return "Gross Add";
		}
		return "Upgrade";
	}

	/**
	 * Sends the page view named "<order type> - <label>", e.g. "Upgrade - Order Confirmation" for
	 * cart type "UPG", with the purchase parameters and the products string under "&&products".
	 */
	private final void trackOrderConfirmation(String label, OrderConfirm orderConfirm) {
		String orderId = orderConfirm.getOrderConfirmationId() != null ? orderConfirm.getOrderConfirmationId() : "";
		Cart cart = orderConfirm.getCart();
		AnalyticsTracker.AnalyticsParams params = buildAnalyticsParams(orderId, cart, orderConfirm.getDelivery());
		params.put("&&products",buildProductsString(cart));
		final AnalyticsTracker analytics = getAnalytics();
		final String pageName = getOrderTypeLabel() + " - " + label;
		analytics.trackPageView(pageName,params.build());
	}

	/**
	 * Records a widget event on the confirmation page with the site hierarchy and interaction
	 * name, without the purchase parameters.
	 */
	private final void trackWidget(String widgetName, String widgetInteraction) {
		final AnalyticsTracker analytics = getAnalytics();
		final String pageName = getOrderTypeLabel() + " - Order Confirmation";
		final AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.put("app.siteSection", "AcmeWireless");
		params.put("app.siteSubSection", "eStore");
		params.put("app.siteSubSubSection", "Checkout");
		params.put("app.widgetInteraction",widgetInteraction);
		analytics.trackEvent(widgetName,pageName, params.build());
	}

	/**
	 * Kotlin function reference to buildConfirmationView bound to the presenter; the untyped
	 * invoke casts its argument to Pair and forwards it.
	 */
	private final class BuildConfirmationViewImpl extends FunctionReferenceImpl implements Function1 {
		BuildConfirmationViewImpl(OrderConfirmationPresenter orderConfirmationPresenter) {
			super(1, orderConfirmationPresenter, OrderConfirmationPresenter.class, "buildConfirmationView", "buildConfirmationView(Lkotlin/Pair;)Lio/reactivex/Single;", 0);
		}

		@Override
		public Object invoke(Object p1) {
			return invoke((Pair) p1);
		}

		public final Single<OrderConfirm> invoke(Pair<OrderConfirm, AEMShipping.ShippingOption> p1) {
			return ((OrderConfirmationPresenter) receiver).buildConfirmationView(p1);
		}
	}

	/**
	 * Maps the failure through ErrorMapper and passes it to the presenter's global error handling.
	 */
	private final class ConfirmationErrorHandler extends Lambda implements Function1 {
		ConfirmationErrorHandler() {
			super(1);
		}

		public final void accept(Throwable error) {
			BasePresenter.processGlobalError$default(OrderConfirmationPresenter.this, ErrorMapper.map(error), false, 2, null);
		}

		@Override
		public Object invoke(Object p1) {
			accept((Throwable) p1);
			return Unit.INSTANCE;
		}
	}

	/**
	 * On success refreshes the view content and then records the confirmation page view for the
	 * returned order.
	 */
	private final class ConfirmationSuccessHandler extends Lambda implements Function1 {
		ConfirmationSuccessHandler() {
			super(1);
		}

		public final void accept(OrderConfirm confirmation) {
			AccountView view = getView();
			if (view != null) {
				view.refreshContent();
			}
			OrderConfirmationPresenter orderConfirmationPresenter = OrderConfirmationPresenter.this;
			orderConfirmationPresenter.trackOrderConfirmation("Order Confirmation", confirmation);
		}

		@Override
		public Object invoke(Object p1) {
			accept((OrderConfirm) p1);
			return Unit.INSTANCE;
		}
	}

	/**
	 * Screen contract for banner choice, OK button text and the row list, on top of the account
	 * view methods.
	 */
	public interface OrderConfirmationView extends AccountView {
		void showDefaultBanner();
		void showBanner(String url, String message);
		void setOkButtonText(String text);
		void showItems(List<? extends ListItem> items);
	}
}
