package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import standin.backend.BackendStandIn.Call;
import standin.backend.BackendStandIn.Fail;

/**
 * Shopping: upgrade and add-a-line eligibility, the device catalogue (lookup and content
 * details), trade-in, plans and services for a device, the cart (every call uses the cart id
 * CURRENT), checkout (order steps, agreements, number setup, payment, confirmation), in-store
 * pickup, Priority Status reservations and promotions.
 */
final class SalesRoutes {
    private static final BigDecimal TAX_RATE = new BigDecimal("0.08");
    private static final int INSTALLMENTS = 24;
    private static final String[] ORDER_STEPS = {"CONTACT_INFO", "BILLING_ADDRESS_INFO", "SHIPPING_INFO", "DELIVERY_INFO", "PAYMENT_INFO", "DEVICE_AGREEMENT_INFO",
        "AUTO_UPGRADE_AGREEMENT_INFO", "AGREEMENT_TERMS_INFO"};

    private SalesRoutes() {
    }

    static void register(BackendStandIn s) {
        State st = s.state;
        s.route("GET", "lookup/accounts/{a}/upgrade-eligibility-info", c -> {
            check(st, c);
            JsonArray infos = new JsonArray();
            for (JsonObject line : Json.objects(st.array("subscriptions"))) {
                infos.add(Json.obj("subscriptionInfo", subscriptionInfo(st, line), "upgradeEligiblityInfo", eligibilityInfo(st, line)));
            }
            return Json.obj("ban", st.accountId(), "totalSubscriberCount", infos.size(), "subscriberUpgradeInfo", infos);
        });
        s.route("GET", "lookup/accounts/{a}/addline-eligibility-info", c -> {
            check(st, c);
            int lines = st.array("subscriptions").size() + count(st, "GROSS_ADD");
            return Json.obj("addLineEligibility", Json.obj("accountId", st.accountId(),
                "isEligible", lines < Json.integer(st.object("cart"), "authorizedLineLimit")));
        });
        s.route("GET", "lookup/accounts/{a}/subscriptions/{s}/contract-termination-info", c -> {
            check(st, c);
            JsonObject line = st.subscription(c.var("s"));
            JsonArray options = new JsonArray();
            // No open contract: nothing to end; a loan may be kept or paid off; a lease must be turned in or bought.
            String status = "NO_NEED_TO_TERMINATE";
            String sequence = null;
            for (JsonObject contract : Json.objects(AccountRoutes.contracts(st, c.var("s")))) {
                boolean lease = "LEASE".equals(Json.str(contract, "contractType"));
                status = lease ? "MANDATORY_TO_TERMINATE" : "OPTIONAL_TO_TERMINATE";
                sequence = Json.str(contract, lease ? "leaseSequenceNumber" : "loanSequenceNumber");
                options.addAll(terminationOptions(contract));
            }
            JsonObject info = Json.obj("subscriberId", Json.str(line, "id"), "ptn", Json.str(line, "ptn"),
                "subscriberDisplayName", Json.str(line, "nickName"), "itemId", Json.str(line, "itemId"), "deviceType", salesType(line),
                "itemModelName", Json.str(line, "modelName"), "currentDeviceESN", Json.str(line, "esn"), "openContracts", openContracts(st, line));
            return Json.obj("ban", st.accountId(), "contractSubscriptionTerminationInfo", Json.arr(Json.obj("subscriptionInfo", info,
                "contractTerminationInfo", Json.obj("contractTerminationStatus", status, "showContinueBilling", "OPTIONAL_TO_TERMINATE".equals(status),
                    "contractTerminationESN", Json.str(line, "esn"), "contractTerminationItemID", Json.str(line, "itemId"),
                    "openContractSequenceNumber", sequence, "contractTerminationOptions", options))));
        });
        s.route("GET", "lookup/accounts/{a}/device/tradein-eligibility-info", c -> {
            check(st, c);
            JsonObject tradeIn = Json.find(st.array("tradeInModels"), "productId", c.q("tradeInProductId"));
            boolean esnValid = AuthRoutes.digits(c.q("tradeInESN")).matches("\\d{15}");
            if (!esnValid) {
                throw new Fail(422, "INVALID_ESN", "Enter the 15-digit IMEI of the device you're trading in.");
            }
            return Json.obj("eligibility", tradeIn != null, "appleLocked", false, "alternateProductId", tradeIn == null ? null : Json.str(tradeIn, "alternateProductId"));
        });
        s.route("GET", "lookup/accounts/{a}/devices", c -> {
            check(st, c);
            JsonArray groups = new JsonArray();
            for (JsonObject device : Json.objects(st.array("devices"))) {
                if (matchesType(device, c.q("deviceType")) && matchesFilter(device, c.q("filter")) && sellable(device)) {
                    groups.add(deviceGroup(device, null));
                }
            }
            return Json.obj("devices", groups);
        });
        s.route("GET", "lookup/accounts/{a}/devices/deviceitems/{item}", c -> {
            check(st, c);
            return Json.obj("deviceDetails", Json.arr(askedDefaults(deviceGroup(deviceOfItem(st, c.var("item")), null), c.var("item"))));
        });
        s.route("GET", "lookup/accounts/{a}/subscriptions/{s}/devices/deviceitems/{item}", c -> {
            check(st, c);
            st.subscription(c.var("s"));
            return Json.obj("deviceDetails", Json.arr(askedDefaults(deviceGroup(deviceOfItem(st, c.var("item")), null), c.var("item"))));
        });
        s.route("GET", "lookup/accounts/{a}/subscriptions/{s}/selecttopdevices", c -> {
            check(st, c);
            JsonArray groups = new JsonArray();
            for (JsonObject device : Json.objects(st.array("devices"))) {
                if (sellable(device) && groups.size() < 3) {
                    groups.add(deviceGroup(device, null));
                }
            }
            return Json.obj("reservedItemId", null, "topDevices", groups);
        });
        s.route("GET", "lookup/accounts/{a}/plans/mandatoryservices", c -> {
            check(st, c);
            return planOptions(st, c);
        });
        s.route("GET", "lookup/accounts/{a}/services/{item}", c -> {
            check(st, c);
            return services(st, c.var("item"));
        });
        s.route("GET", "lookup/accounts/{a}/subscriptions/{s}/services/{item}", c -> {
            check(st, c);
            return services(st, c.var("item"));
        });
        s.route("GET", "lookup/accounts/{a}/accessories", c -> {
            check(st, c);
            JsonObject sim = Json.objects(st.array("accessories")).get(0);
            return Json.obj("id", Json.str(sim, "id"), "name", Json.str(sim, "name"), "price", Json.money(sim, "price"),
                "finalPrice", Json.money(sim, "finalPrice"), "inventoryStatus", "IN_STOCK", "cmsDisplayName", Json.str(sim, "name"),
                "image", Json.str(sim, "image"));
        });

        s.route("GET", "usr/cart/attributes", c -> {
            JsonObject user = st.sessionUser(c);
            int items = 0;
            for (JsonObject pack : packages(st)) {
                items += Json.list(pack, "subpackages").size();
            }
            return Json.obj("persistentCartItemsQty", items, "profileId", Json.str(user, "id"));
        });
        s.route("GET", "inappupgrade/carts/{cart}", c -> {
            check(st, c);
            return cart(st);
        });
        s.route("GET", "inappupgrade/carts/{cart}/summary", c -> {
            check(st, c);
            return cartSummary(st);
        });
        s.route("POST", "inappupgrade/carts/{cart}/packages", c -> {
            check(st, c);
            return addPackages(st, c.json());
        });
        s.route("DELETE", "inappupgrade/carts/{cart}/packages/{pkg}", c -> {
            check(st, c);
            JsonArray packs = Json.list(st.object("cart"), "packages");
            packs.remove(packageById(st, c.var("pkg")));
            return null;
        });
        s.route("DELETE", "inappupgrade/carts/{cart}/packages/{pkg}/subpackages/{sub}/services/{svc}", c -> {
            check(st, c);
            for (JsonObject sub : Json.objects(Json.list(packageById(st, c.var("pkg")), "subpackages"))) {
                if (c.var("sub").equals(Json.str(sub, "subPackageId"))) {
                    JsonObject service = Json.find(Json.list(sub, "services"), "serviceCommerceItemID", c.var("svc"));
                    if (service == null || Json.bool(service, "mandatory")) {
                        throw new Fail(422, "SERVICE_NOT_REMOVABLE", "This service can't be removed.");
                    }
                    Json.list(sub, "services").remove(service);
                    price(sub);
                    return null;
                }
            }
            throw new Fail(404, "SUBPACKAGE_NOT_FOUND", "That item is no longer in your cart.");
        });
        s.route("PUT", "inappupgrade/carts/{cart}", c -> {
            check(st, c);
            JsonObject body = c.json();
            String zip = Json.str(body, "shoppingZipCode");
            if (zip != null) {
                if (!zip.matches("\\d{5}")) {
                    throw new Fail(422, "INVALID_ZIP", "Enter a five-digit ZIP code.");
                }
                st.object("cart").addProperty("shoppingZipCode", zip);
            }
            JsonArray current = new JsonArray();
            for (JsonObject pack : packages(st)) {
                JsonArray subs = new JsonArray();
                for (JsonObject sub : Json.objects(Json.list(pack, "subpackages"))) {
                    subs.add(Json.str(sub, "subPackageId"));
                }
                current.add(Json.obj("packageType", Json.str(pack, "packageType"), "packageId", Json.str(pack, "packageId"), "subpackages", subs));
            }
            return Json.obj("packages", current, "cartId", "CURRENT");
        });
        s.route("GET", "inappupgrade/carts/{cart}/delivery/options", c -> {
            check(st, c);
            JsonArray options = Json.arr(Json.obj("deliveryType", "STH", "deliveryDescription", "Ship to your address"),
                Json.obj("deliveryType", "PIS", "deliveryDescription", "Pick up in store"));
            if (count(st, "UPG") > 0) {
                options.add(Json.obj("deliveryType", "HAL", "deliveryDescription", "Pick up at a partner location",
                    "halShippingDetails", Json.obj("shippingMethodCode", "HAL", "shippingCharge", BigDecimal.ZERO)));
            }
            return options;
        });
        s.route("GET", "inappupgrade/carts/{cart}/hc-offer-cart-details", c -> {
            check(st, c);
            JsonObject offer = Json.find(homeCreditOffers(st), "hcOfferId", c.q("hcOfferID"));
            if (offer == null) {
                throw new Fail(422, "INVALID_HC_OFFER", "Choose one of the financing offers.");
            }
            return Json.arr(offerCart(baseCart(st), offer));
        });

        s.route("GET", "inappupgrade/orders/{o}/status", c -> {
            check(st, c);
            return orderStatus(st);
        });
        s.route("GET", "inappupgrade/orders/{o}/account", c -> {
            check(st, c);
            return orderAccount(st);
        });
        s.route("POST", "inappupgrade/orders/{o}/account", c -> {
            check(st, c);
            JsonObject account = c.json();
            JsonObject contact = Json.child(account, "contact");
            if (!Json.str(contact, "email", "").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || !AuthRoutes.digits(Json.str(contact, "phone")).matches("\\d{10}")) {
                throw new Fail(422, "INVALID_CONTACT", "Enter a valid email address and a 10-digit phone number.");
            }
            if (Json.child(account, "address") == null) {
                // A billing address the shopper can't edit isn't sent: the order keeps its current one.
                account.add("address", Json.child(orderAccount(st), "address"));
            }
            BillingRoutes.checkAddress(Json.child(account, "address"));
            order(st).add("account", account);
            complete(st, "CONTACT_INFO");
            return null;
        });
        s.route("GET", "inappupgrade/orders/{o}/shipping", c -> {
            check(st, c);
            JsonObject shipping = Json.child(order(st), "shipping");
            return shipping == null ? Json.obj("code", "GROUND") : shipping;
        });
        s.route("GET", "inappupgrade/orders/{o}/shipping/options", c -> {
            check(st, c);
            return Json.obj("defaultAddress", Json.child(order(st), "shipping") == null, "isShippingAddressAlterable", true,
                "shippingOptions", shippingOptions());
        });
        s.route("POST", "inappupgrade/orders/{o}/shipping", c -> {
            check(st, c);
            JsonObject shipping = c.json();
            JsonObject address = Json.child(shipping, "alternateShippingAddress");
            if (address != null) {
                BillingRoutes.checkAddress(address);
            }
            if (Json.find(shippingOptions(), "code", Json.str(shipping, "code", "GROUND")) == null) {
                throw new Fail(422, "INVALID_SHIPPING_OPTION", "Choose a shipping option.");
            }
            order(st).add("shipping", shipping);
            complete(st, "SHIPPING_INFO");
            return null;
        });
        s.route("GET", "inappupgrade/orders/{o}/delivery", c -> {
            check(st, c);
            return delivery(st);
        });
        s.route("POST", "inappupgrade/orders/{o}/delivery", c -> {
            check(st, c);
            JsonObject delivery = c.json();
            String type = Json.str(delivery, "deliveryType", "");
            if ("PIS".equals(type)) {
                JsonObject store = Json.find(st.array("stores"), "id", Json.str(delivery, "storeId"));
                if (store == null) {
                    throw new Fail(422, "INVALID_STORE", "Choose a store for pickup.");
                }
                for (String item : cartItemIds(st)) {
                    if (Json.integer(Json.child(store, "inventory"), item) < 1) {
                        throw new Fail(422, "INVENTORY_NOT_AVAILABLE", "This store doesn't have every item in your cart. Choose another store or ship your order.");
                    }
                }
                delivery.addProperty("storeName", Json.str(store, "name"));
                delivery.add("storeAddress", storeAddress(store));
                delivery.addProperty("storeTimeZone", Json.str(store, "timezone"));
            } else if ("STH".equals(type)) {
                JsonObject address = Json.child(delivery, "shippingAddress");
                if (address != null) {
                    BillingRoutes.checkAddress(address);
                }
            } else if ("HAL".equals(type)) {
                // The order's delivery gives the pickup's details at its top, with the partner's own name.
                JsonObject hal = Json.child(delivery, "halDetails");
                JsonObject location = Json.find(st.array("partnerLocations"), "locationId", Json.str(hal, "locationId"));
                if (location == null) {
                    throw new Fail(422, "INVALID_LOCATION", "Choose a partner location for pickup.");
                }
                for (String name : hal.keySet()) {
                    delivery.add(name, hal.get(name));
                }
                delivery.addProperty("companyName", Json.str(location, "companyName"));
            } else {
                throw new Fail(422, "INVALID_DELIVERY", "Choose how to get your order.");
            }
            order(st).add("delivery", delivery);
            complete(st, "DELIVERY_INFO");
            return null;
        });
        s.route("GET", "inappupgrade/orders/{o}/payment", c -> {
            check(st, c);
            JsonObject payment = Json.child(order(st), "payment");
            return payment == null ? new JsonObject() : Json.without(payment, "cardNumberDigits");
        });
        s.route("GET", "inappupgrade/orders/{o}/payment/options", c -> {
            check(st, c);
            // The card's billing address rules follow the order type (the cart's type), as the seed gives them.
            JsonObject rules = Json.child(Json.child(st.object("cart"), "paymentAddressTypes"), Json.str(cart(st), "cartType"));
            JsonArray cards = new JsonArray();
            for (JsonObject method : Json.objects(st.array("paymentMethods"))) {
                if (!Json.str(method, "type", "").endsWith("_ACCOUNT")) {
                    cards.add(Json.obj("creditCardNumber", Json.str(method, "number"), "creditCardType", Json.str(method, "creditCardType"),
                        "expirationDate", Json.str(method, "expDate"), "zipCode", Json.str(method, "zip"), "walletEntryUniqueID", Json.str(method, "id"),
                        "walletPaymentAddressType", Json.str(rules, "walletPaymentAddressType"), "defaultWalletAddress", Json.child(st.object("billingContact"), "address")));
                }
            }
            return Json.obj("type", Json.arr("NEW_CARD", "EXISTING_CARD", "BILL_TO_ACCOUNT"),
                "newCreditCard", Json.obj("creditCards", Json.arr("Visa", "MasterCard", "Amex", "Discover"), "newPaymentAddressType", Json.str(rules, "newPaymentAddressType"),
                    "defaultNewPaymentAddress", Json.child(st.object("billingContact"), "address")),
                "accountCreditCards", cards, "isBillToAccountAllowed", dueToday(st).signum() == 0);
        });
        s.route("POST", "inappupgrade/orders/{o}/payment", c -> {
            check(st, c);
            JsonObject payment = c.json();
            checkOrderPayment(st, payment);
            if (Json.child(payment, "paymentAddress") == null) {
                // A card sent without an address (its address rule is NOT_ALLOWED) is billed to the order's billing address.
                payment.add("paymentAddress", Json.child(orderAccount(st), "address"));
            }
            order(st).add("payment", payment);
            complete(st, "PAYMENT_INFO");
            return null;
        });
        s.route("GET", "inappupgrade/orders/{o}/agreements/options/devices", c -> {
            check(st, c);
            JsonArray templates = new JsonArray();
            for (JsonObject sub : devicesInCart(st)) {
                JsonObject device = Json.child(sub, "device");
                if (!inInstallments(sub)) {
                    continue;
                }
                templates.add(Json.obj("accepted", false, "contractPdfUrl", "inappupgrade/orders/CURRENT/agreements/devices/pdf/" + Json.str(device, "deviceCommerceItemID"),
                    "contractTermInfo", Json.obj("contractType", Json.obj("type", "IB"), "contractDuration", INSTALLMENTS,
                        "contractDisplayName", INSTALLMENTS + "-month installment agreement"),
                    "deviceDescription", Json.str(device, "name"), "deviceSKU", Json.str(device, "catalogReferenceId"),
                    "required", true, "uniqueId", Json.str(sub, "subPackageId")));
            }
            return Json.obj("specificContractAgreements", templates,
                "commonContractAgreements", Json.arr(Json.obj("key", "CONTRACT_DEFAULT_TERMS", "accepted", false, "required", true)));
        });
        s.route("GET", "inappupgrade/orders/{o}/agreements/devices", c -> {
            check(st, c);
            return Json.obj("agreements", Json.list(order(st), "deviceAgreements"));
        });
        s.route("POST", "inappupgrade/orders/{o}/agreements/devices", c -> {
            check(st, c);
            JsonObject body = c.json();
            JsonArray all = new JsonArray();
            all.addAll(Json.list(body, "commonContractAgreements"));
            all.addAll(Json.list(body, "specificContractAgreements"));
            Set<String> accepted = new LinkedHashSet<>();
            for (JsonObject agreement : Json.objects(all)) {
                if (Json.bool(agreement, "accepted")) {
                    accepted.add(Json.str(agreement, "uniqueId", Json.str(agreement, "key")));
                }
            }
            for (JsonObject sub : devicesInCart(st)) {
                if (inInstallments(sub) && !accepted.contains(Json.str(sub, "subPackageId"))) {
                    throw new Fail(422, "AGREEMENT_NOT_ACCEPTED", "Accept the agreement for each device to continue.");
                }
            }
            order(st).add("deviceAgreements", all);
            complete(st, "DEVICE_AGREEMENT_INFO");
            return null;
        });
        s.route("GET", "inappupgrade/orders/{o}/agreements/devices/pdf/{item}", c -> {
            check(st, c);
            for (JsonObject sub : devicesInCart(st)) {
                JsonObject device = Json.child(sub, "device");
                if (c.var("item").equals(Json.str(device, "deviceCommerceItemID"))) {
                    BigDecimal price = Json.money(Json.child(device, "devicePrice"), "originalPrice");
                    return BackendStandIn.pdf("Installment agreement", Json.str(device, "name") + ": $" + price + " over " + INSTALLMENTS
                        + " months of $" + price.divide(new BigDecimal(INSTALLMENTS), 2, RoundingMode.HALF_UP) + ".");
                }
            }
            throw new Fail(404, "ITEM_NOT_FOUND", "No device " + c.var("item") + " in this order.");
        });
        for (String kind : new String[] {"terms", "pricing"}) {
            s.route("GET", "inappupgrade/orders/{o}/agreements/options/" + kind, c -> {
                check(st, c);
                return Json.obj("agreementTemplates", Json.arr(Json.obj("key", "terms".equals(kind) ? "GENERIC" : "CONTRACT_DEFAULT_TERMS", "accepted", false, "required", true)));
            });
            s.route("GET", "inappupgrade/orders/{o}/agreements/" + kind, c -> {
                check(st, c);
                return Json.obj("agreements", Json.list(order(st), kind + "Agreements"));
            });
            s.route("POST", "inappupgrade/orders/{o}/agreements/" + kind, c -> {
                check(st, c);
                JsonArray agreements = Json.list(c.json(), "agreements");
                for (JsonObject agreement : Json.objects(agreements)) {
                    if (!Json.bool(agreement, "accepted")) {
                        throw new Fail(422, "AGREEMENT_NOT_ACCEPTED", "Accept the terms and conditions to continue.");
                    }
                }
                if (agreements.size() == 0) {
                    throw new Fail(422, "AGREEMENT_NOT_ACCEPTED", "Accept the terms and conditions to continue.");
                }
                order(st).add(kind + "Agreements", agreements);
                if ("terms".equals(kind)) {
                    complete(st, "AGREEMENT_TERMS_INFO");
                }
                return Json.obj("agreements", agreements);
            });
        }
        s.route("GET", "inappupgrade/orders/{o}/agreements/options/auto-upgrade", c -> {
            check(st, c);
            JsonArray templates = new JsonArray();
            for (JsonObject sub : devicesInCart(st)) {
                templates.add(Json.obj("itemId", Json.str(Json.child(sub, "device"), "itemID"), "uniqueId", Json.str(sub, "subPackageId")));
            }
            return Json.obj("autoUpgradeDeviceTemplates", templates);
        });
        s.route("GET", "inappupgrade/orders/{o}/agreements/auto-upgrade", c -> {
            check(st, c);
            return Json.obj("agreements", Json.list(order(st), "autoUpgradeAgreements"));
        });
        s.route("POST", "inappupgrade/orders/{o}/agreements/auto-upgrade", c -> {
            check(st, c);
            order(st).add("autoUpgradeAgreements", Json.list(c.json(), "agreements"));
            complete(st, "AUTO_UPGRADE_AGREEMENT_INFO");
            return null;
        });
        s.route("GET", "inappupgrade/orders/{o}/hc-offers-options", c -> {
            check(st, c);
            return Json.obj("hcCartOfferDetails", Json.obj("hcAppID", "HC" + st.accountId(), "hcCartOffers", homeCreditOffers(st)));
        });
        s.route("GET", "inappupgrade/orders/{o}/hc-offers", c -> {
            check(st, c);
            JsonObject offer = Json.child(order(st), "hcOffer");
            return offer == null ? new JsonObject() : offer;
        });
        s.route("POST", "inappupgrade/orders/{o}/hc-offers", c -> {
            check(st, c);
            JsonObject offer = c.json();
            if (Json.find(homeCreditOffers(st), "hcOfferId", Json.str(Json.child(offer, "hcOfferUserSelection"), "hcOfferId")) == null) {
                throw new Fail(422, "INVALID_HC_OFFER", "Choose one of the financing offers.");
            }
            order(st).add("hcOffer", offer);
            complete(st, "HC_OFFERS_INFO");
            return null;
        });
        s.route("GET", "inappupgrade/orders/{o}/number-setup-options", c -> {
            check(st, c);
            JsonArray lines = new JsonArray();
            boolean portIn = false;
            for (JsonObject pack : packages(st)) {
                if ("GROSS_ADD".equals(Json.str(pack, "packageType"))) {
                    for (JsonObject sub : Json.objects(Json.list(pack, "subpackages"))) {
                        boolean needed = Json.bool(sub, "portInNeeded");
                        portIn |= needed;
                        // A line whose phone is on the port-in deal takes part in its discount.
                        JsonObject device = Json.child(sub, "device");
                        boolean deal = device != null && Json.list(deviceOfItem(st, Json.str(device, "itemID")), "deviceCharacteristics")
                            .contains(new JsonPrimitive("PARTICIPATES_IN_PORT_IN_DISCOUNT"));
                        lines.add(Json.obj("uniqueID", Json.str(sub, "subPackageId"), "isPortInMandatory", needed,
                            "participatesInPortInDiscount", deal, "portInAllowed", true));
                    }
                }
            }
            return Json.obj("atleastOnePortInNeeded", portIn, "requiredCarrier", null,
                "defaultNPA", Json.str(AuthRoutes.primaryLine(st), "ptn").substring(0, 3), "subscriptionLineOptions", lines);
        });
        s.route("GET", "inappupgrade/orders/{o}/number-setup", c -> {
            check(st, c);
            JsonObject setup = Json.child(order(st), "numberSetup");
            return setup == null ? Json.obj("carrier", null, "validateAccountInfoOffline", false, "subscriptionPortInInfo", new JsonArray()) : setup;
        });
        s.route("POST", "inappupgrade/orders/{o}/number-setup", c -> {
            check(st, c);
            JsonObject setup = c.json();
            for (JsonObject line : Json.objects(Json.list(setup, "subscriptionPortInInfo"))) {
                if ("PORT".equals(Json.str(line, "selectedLineType"))) {
                    String ptn = AuthRoutes.digits(Json.str(line, "ptn"));
                    if (!ptn.matches("\\d{10}") || Json.find(st.array("subscriptions"), "ptn", ptn) != null) {
                        throw new Fail(422, "INVALID_PORT_IN_NUMBER", "Enter a 10-digit number from another carrier.");
                    }
                }
            }
            order(st).add("numberSetup", setup);
            complete(st, "NUMBER_SETUP_INFO");
            return null;
        });
        s.route("GET", "inappupgrade/orders/{o}/port-info/{ptn}", c -> {
            check(st, c);
            String ptn = AuthRoutes.digits(c.var("ptn"));
            boolean ours = Json.find(st.array("subscriptions"), "ptn", ptn) != null;
            JsonArray carriers = st.array("otherCarriers");
            JsonObject carrier = ptn.length() == 10 && carriers.size() > 0
                ? carriers.get(Integer.parseInt(ptn.substring(7)) % carriers.size()).getAsJsonObject() : null;
            if (carrier == null) {
                throw new Fail(422, "INVALID_PORT_IN_NUMBER", "Enter a 10-digit phone number.");
            }
            return Json.obj("carrier", Json.str(carrier, "name"), "eligible", !ours, "carrierId", Json.str(carrier, "id"));
        });
        s.route("POST", "inappupgrade/orders/{o}/plans/confirm", c -> {
            check(st, c);
            JsonArray packs = Json.list(st.object("cart"), "packages");
            int changed = 0;
            for (JsonObject pack : Json.objects(packs)) {
                if ("CP".equals(Json.str(pack, "packageType"))) {
                    packs.remove(pack);
                    for (JsonObject sub : Json.objects(Json.list(pack, "subpackages"))) {
                        planChanges(st).addProperty(Json.str(Json.child(sub, "currentSubscriberInfo"), "subscriberID"), Json.str(Json.child(sub, "plan"), "planSOCSKU"));
                        changed++;
                    }
                }
            }
            if (changed == 0) {
                throw new Fail(422, "NO_PLAN_CHANGES", "There are no plan changes in your cart.");
            }
            String key = st.nextId("PC");
            st.array("orders").add(Json.obj("orderKey", key, "type", "CHANGE_PLAN", "date", LocalDate.now().toString()));
            return Json.obj("orderKey", key);
        });
        s.route("POST", "inappupgrade/orders/{o}/confirm", c -> {
            check(st, c);
            return confirmOrder(st);
        });
        s.route("GET", "inappupgrade/orders/{o}/cartsummarydetails", c -> {
            check(st, c);
            JsonObject order = order(st);
            JsonObject payment = Json.child(order, "payment");
            return Json.obj("orderId", "CURRENT", "payment", payment, "contact", Json.child(order, "account"),
                "shipping", Json.child(order, "delivery"), "cart", cart(st));
        });

        s.route("GET", "mobile/v1/stores/accounts/{a}/stores", c -> {
            check(st, c);
            double[] point;
            if (c.q("latitude") != null) {
                point = new double[] {Double.parseDouble(c.q("latitude")), Double.parseDouble(c.q("longitude"))};
            } else {
                point = SupportRoutes.locate(st, c.q("zipCode") != null ? c.q("zipCode") : c.q("address"));
            }
            String[] wanted = c.q("deviceIds") == null || c.q("deviceIds").isEmpty() ? new String[0] : c.q("deviceIds").split(",");
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject store : Json.objects(st.array("stores"))) {
                double d = SupportRoutes.miles(point[0], point[1], store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble());
                if (d <= 50) {
                    JsonArray inventory = new JsonArray();
                    for (String id : wanted) {
                        int qty = Json.integer(Json.child(store, "inventory"), id.trim());
                        inventory.add(Json.obj("deviceId", id.trim(), "availableQuantity", qty, "isReserveEligible", qty > 0, "isDeviceAvailableForPIS", qty > 0));
                    }
                    stores.add(Json.obj("name", Json.str(store, "name"), "phone", Json.str(store, "telephone"), "storeId", Json.str(store, "id"),
                        "latitude", store.get("latitude"), "longitude", store.get("longitude"), "distance", Math.round(d * 10) / 10.0,
                        "timezone", Json.str(store, "timezone"), "address", storeAddress(store), "salesHours", Json.str(store, "salesHours"),
                        "inventory", inventory));
                }
            }
            stores.sort((x, y) -> Double.compare(x.get("distance").getAsDouble(), y.get("distance").getAsDouble()));
            JsonObject answer = Json.obj("storesInfo", Json.arr(stores), "favoriteStoreInfo", new JsonArray(), "currentSelectedDistance", 50);
            if (c.q("zipCode") != null) {
                answer.addProperty("currentSelectedZipcode", c.q("zipCode"));
            }
            return answer;
        });
        s.route("GET", "mobile/v1/stores/accounts/{a}/stores/{store}/appointments", c -> {
            check(st, c);
            JsonObject store = Json.find(st.array("stores"), "id", c.var("store"));
            if (store == null) {
                throw new Fail(404, "INVALID_STORE", "No store " + c.var("store"));
            }
            // Eight half-hours from two hours ahead, each begun and ended within the store's hours in its own zone.
            JsonArray slots = new JsonArray();
            ZonedDateTime earliest = ZonedDateTime.now(ZoneId.of(Json.str(store, "timezone"))).plusHours(2);
            for (ZonedDateTime slot = earliest.truncatedTo(ChronoUnit.HOURS); slots.size() < 8; slot = slot.plusMinutes(30)) {
                JsonObject day = Json.find(Json.list(store, "hours"), "day", slot.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
                if (day != null && !slot.isBefore(earliest) && !slot.toLocalTime().isBefore(LocalTime.parse(Json.str(day, "opens")))
                    && !slot.toLocalTime().isAfter(LocalTime.parse(Json.str(day, "closes")).minusMinutes(30))) {
                    slots.add(Json.obj("appointmentAvailable", slot.toInstant().toString()));
                }
            }
            return slots;
        });
        s.route("GET", "mobile/v1/stores/accounts/{a}/hal-fedex", c -> {
            check(st, c);
            double[] point = c.q("latitude") != null
                ? new double[] {Double.parseDouble(c.q("latitude")), Double.parseDouble(c.q("longitude"))}
                : SupportRoutes.locate(st, c.q("zipCode"));
            JsonArray found = new JsonArray();
            for (JsonObject location : Json.objects(st.array("partnerLocations"))) {
                double d = SupportRoutes.miles(point[0], point[1], location.get("latitude").getAsDouble(), location.get("longitude").getAsDouble());
                if (d <= 25) {
                    JsonObject copy = Json.without(location, "latitude", "longitude");
                    copy.addProperty("distanceFromAddress", String.format(Locale.US, "%.1f", d));
                    found.add(copy);
                }
            }
            return found;
        });

        s.route("GET", "mobile/v1/iconic/devices", c -> {
            st.sessionUser(c);
            JsonArray groups = new JsonArray();
            for (JsonObject device : Json.objects(st.array("devices"))) {
                if (Json.bool(device, "iconic") && matchesType(device, c.q("deviceType"))) {
                    groups.add(deviceGroup(device, null));
                }
            }
            return Json.obj("devices", groups);
        });
        s.route("GET", "mobile/v1/iconic/reservations", c -> {
            st.sessionUser(c);
            return Json.obj("reservations", st.array("reservations"));
        });
        s.route("POST", "mobile/v1/iconic/reserve", c -> {
            st.sessionUser(c);
            JsonObject body = c.json();
            JsonObject device = deviceOfItem(st, Json.str(body, "itemId"));
            if (!Json.bool(device, "iconic")) {
                throw new Fail(422, "NOT_RESERVABLE", "This device can't be reserved.");
            }
            String line = Json.str(body, "subscriberId");
            for (JsonObject reservation : Json.objects(st.array("reservations"))) {
                if (line != null && line.equals(Json.str(reservation, "subscriberId"))) {
                    throw new Fail(422, "RESERVATION_EXISTS", "This line already has a reservation. Change it instead.");
                }
            }
            st.array("reservations").add(Json.obj("uid", Integer.parseInt(st.nextId("")), "itemId", Json.str(body, "itemId"),
                "deviceType", Json.str(device, "shopType"), "flow", line == null ? "GROSS_ADD" : "UPGRADE", "status", "Reserved", "subscriberId", line));
            return null;
        });
        s.route("PUT", "mobile/v1/iconic/reserve", c -> {
            st.sessionUser(c);
            JsonObject body = c.json();
            JsonObject reservation = reservation(st, body);
            deviceOfItem(st, Json.str(body, "itemId"));
            reservation.addProperty("itemId", Json.str(body, "itemId"));
            return null;
        });
        s.route("DELETE", "mobile/v1/iconic/reserve", c -> {
            st.sessionUser(c);
            st.array("reservations").remove(reservation(st, c.json()));
            return null;
        });

        for (String page : new String[] {"promo-ribbon", "device-wall", "dashboard", "dashboard-subscriber"}) {
            s.route("POST", "promotions/v1/targeters/" + page, c -> {
                st.sessionUser(c);
                return Json.obj("targeters", Json.list(st.object("promotions"), page));
            });
        }
        s.route("PUT", "promotions/v1/accounts/{a}/offers/{offer}/disposition", c -> {
            check(st, c);
            st.array("offerDispositions").add(Json.obj("offerId", c.var("offer"), "disposition", c.json()));
            return null;
        });
    }

    private static void check(State st, Call c) {
        st.sessionUser(c);
        if (c.var("a") != null) {
            st.checkAccount(c.var("a"));
        }
    }

    // ---- catalogue ----

    private static String salesType(JsonObject line) {
        return "TABLET".equals(Json.str(line, "deviceType")) ? "Tablets" : "Smart Phones";
    }

    private static JsonArray openContracts(State st, JsonObject line) {
        JsonArray open = new JsonArray();
        for (JsonObject contract : Json.objects(AccountRoutes.contracts(st, Json.str(line, "id")))) {
            boolean lease = "LEASE".equals(Json.str(contract, "contractType"));
            open.add(Json.obj("openContractSequenceNumber", Json.str(contract, lease ? "leaseSequenceNumber" : "loanSequenceNumber"),
                "openContractType", lease ? "Lease" : "InstallmentBilling", "openContractItemID", Json.str(contract, "itemId"),
                "openContractESN", Json.str(line, "esn"), "openContractMonthlyAmount", Json.money(contract, "monthlyPayment").toPlainString(),
                "openContractLeaseInfo", Json.obj("inMonthToMonth", false, "flexLease", Json.bool(contract, "flexLeaseInd"))));
        }
        return open;
    }

    /** The ways to end a contract, each with what it costs today. */
    private static JsonArray terminationOptions(JsonObject contract) {
        boolean lease = "LEASE".equals(Json.str(contract, "contractType"));
        JsonArray options = new JsonArray();
        for (String option : lease ? new String[] {"LEASE_TURN_IN", "LEASE_PAY_OFF"} : new String[] {"LOAN_PAY_OFF", "CONTINUE_PAYMENT"}) {
            options.add(Json.obj("contractTerminationItemId", Json.str(contract, "itemId"), "contractTerminationOption", option,
                "contractTerminationMonthlyAmount", Json.money(contract, "monthlyPayment"),
                "contractTerminationDurationInMonths", Json.integer(contract, "timeRemainingInMonths"),
                "contractTerminationTodaysAmount", option.endsWith("PAY_OFF") ? Json.money(contract, lease ? "purchaseOptionPrice" : "payOffAmount") : BigDecimal.ZERO));
        }
        return options;
    }

    private static JsonObject subscriptionInfo(State st, JsonObject line) {
        return Json.obj("subscriberId", Json.str(line, "id"), "currentDeviceESN", Json.str(line, "esn"), "ptn", Json.str(line, "ptn"),
            "subscriberDisplayName", Json.str(line, "nickName"), "itemId", Json.str(line, "itemId"), "itemModelName", Json.str(line, "modelName"),
            "deviceType", salesType(line), "openContracts", openContracts(st, line));
    }

    /** The line's upgrade standing, SUBSCRIBER_IN_CART while an upgrade for it is in the cart, or a failure code for a line refused. */
    private static JsonObject eligibilityInfo(State st, JsonObject line) {
        for (JsonObject pack : packages(st)) {
            for (JsonObject sub : Json.objects(Json.list(pack, "subpackages"))) {
                if (Json.str(line, "id").equals(Json.str(Json.child(sub, "currentSubscriberInfo"), "subscriberID"))) {
                    return Json.obj("eligibilityDetermined", false, "eligibilityDeterminationFailureCode", "SUBSCRIBER_IN_CART");
                }
            }
        }
        JsonObject status = Json.child(st.object("upgradeEligibility"), Json.str(line, "id"));
        String value = Json.str(status, "upgradeEligibilityStatus", "NOT_UPGRADE_ELIGIBLE");
        if ("NOT_UPGRADE_ELIGIBLE".equals(value)) {
            // A line it refuses: no online upgrade, for a reason none of the app's failure codes names.
            return Json.obj("eligibilityDetermined", false, "eligibilityDeterminationFailureCode", "UNKNOWN");
        }
        JsonObject jump = Json.child(status, "jump");
        return Json.obj("eligibilityDetermined", true, "upgradeEligibilityDetails", Json.obj(
            "upgradeEligiblityStatus", value.startsWith("JUMP") ? "JUMP_UPGRADE_ELIGIBLE" : value,
            "eligibilityDate", Json.str(status, "installmentBillingEligibleDate"),
            "jumpIneligibilityReasonInfo", jump == null ? null : Json.obj("minimumAmountToBePaid", Json.money(jump, "amountForJumpEligibility"))));
    }

    /** In the catalogue and on sale now (not a past model, not a reservation-only device). */
    private static boolean sellable(JsonObject device) {
        return !Json.bool(device, "iconic") && !Json.bool(device, "retired");
    }

    private static boolean matchesType(JsonObject device, String type) {
        if (type == null || type.isEmpty()) {
            return true;
        }
        String t = type.toLowerCase(Locale.US);
        return t.equalsIgnoreCase(Json.str(device, "shopType")) || t.equalsIgnoreCase(Json.str(device, "salesType"))
            || Json.str(device, "shopType", "").toLowerCase(Locale.US).startsWith(t) || Json.str(device, "salesType", "").toLowerCase(Locale.US).contains(t);
    }

    private static boolean matchesFilter(JsonObject device, String filter) {
        return filter == null || filter.isEmpty() || "all".equalsIgnoreCase(filter)
            || filter.equalsIgnoreCase(Json.str(device, "manufacturer")) || Json.list(device, "filters").toString().toLowerCase(Locale.US).contains("\"" + filter.toLowerCase(Locale.US) + "\"");
    }

    static JsonObject deviceOfItem(State st, String itemId) {
        for (JsonObject device : Json.objects(st.array("devices"))) {
            for (JsonObject product : Json.objects(Json.list(device, "products"))) {
                if (Json.find(Json.list(product, "items"), "itemId", itemId) != null) {
                    return device;
                }
            }
        }
        throw new Fail(404, "ITEM_NOT_FOUND", "No device " + itemId + " in the catalogue.");
    }

    private static JsonObject item(State st, String itemId, JsonObject[] productOut) {
        for (JsonObject product : Json.objects(Json.list(deviceOfItem(st, itemId), "products"))) {
            JsonObject item = Json.find(Json.list(product, "items"), "itemId", itemId);
            if (item != null) {
                if (productOut != null) {
                    productOut[0] = product;
                }
                return item;
            }
        }
        throw new Fail(404, "ITEM_NOT_FOUND", "No device " + itemId + " in the catalogue.");
    }

    /** A DeviceGroup: its products and items, each priced by installments or in full. */
    private static JsonObject deviceGroup(JsonObject device, String onlyItem) {
        JsonArray products = new JsonArray();
        for (JsonObject product : Json.objects(Json.list(device, "products"))) {
            JsonArray items = new JsonArray();
            BigDecimal price = Json.money(product, "price");
            BigDecimal monthly = price.divide(new BigDecimal(INSTALLMENTS), 2, RoundingMode.HALF_UP);
            // A device on a deal: a monthly credit while it is paid by installments.
            JsonObject deal = Json.child(device, "deal");
            for (JsonObject item : Json.objects(Json.list(product, "items"))) {
                if (onlyItem != null && !onlyItem.equals(Json.str(item, "itemId"))) {
                    continue;
                }
                String stock = Json.str(item, "inventory", "IN_STOCK");
                items.add(Json.obj("itemId", Json.str(item, "itemId"), "deviceSKU", Json.str(item, "sku"), "inventoryStatus", stock,
                    "nonTransactable", false, "itemPricing", price, "isAvailable", !"OUT_OF_STOCK".equals(stock), "deviceCharacteristics", device.get("deviceCharacteristics"),
                    "contractPricings", Json.arr(
                        Json.obj("contractInfo", Json.obj("offerGroupCode", "IB24", "contractId", "IB24", "purchaseMethod", "InstallmentBilling",
                            "paymentDuration", INSTALLMENTS, "creditCheckNeeded", false, "tradeInRequired", false),
                            "todaysTotal", BigDecimal.ZERO, "baseTodaysTotal", BigDecimal.ZERO, "baseMonthlyPayment", monthly,
                            "finalMonthlyPayment", monthly.subtract(Json.money(deal, "amount")), "macDiscounts", deal == null ? null : Json.arr(deal),
                            "portInDiscount", false),
                        Json.obj("contractInfo", Json.obj("offerGroupCode", "FRP", "contractId", "FRP", "purchaseMethod", "FULL_SRP",
                            "paymentDuration", 0, "creditCheckNeeded", false, "tradeInRequired", false),
                            "todaysTotal", price, "baseTodaysTotal", price, "baseMonthlyPayment", BigDecimal.ZERO,
                            "finalMonthlyPayment", BigDecimal.ZERO, "portInDiscount", false))));
                if (Json.bool(device, "iconic")) {
                    // A reservation-only device starts at its full price: that pricing comes first.
                    JsonArray pricings = items.get(items.size() - 1).getAsJsonObject().getAsJsonArray("contractPricings");
                    pricings.add(pricings.remove(0));
                }
                BigDecimal credit = Json.money(device, "tradeInCredit");
                if (credit.signum() > 0) {
                    // A device on a trade-in deal: monthly payments less the credit, a deal of the pricing, when an eligible device is traded in.
                    BigDecimal less = price.subtract(credit).divide(new BigDecimal(INSTALLMENTS), 2, RoundingMode.HALF_UP);
                    JsonObject tradeInDeal = Json.child(device, "tradeInDeal").deepCopy();
                    tradeInDeal.addProperty("amount", monthly.subtract(less));
                    items.get(items.size() - 1).getAsJsonObject().getAsJsonArray("contractPricings").add(Json.obj("contractInfo", Json.obj(
                            "offerGroupCode", "TI24", "contractId", "TI24", "promoCode", "TRADE" + credit.intValue(), "purchaseMethod", "InstallmentBilling",
                            "paymentDuration", INSTALLMENTS, "creditCheckNeeded", false, "tradeInRequired", true),
                        "todaysTotal", BigDecimal.ZERO, "baseTodaysTotal", BigDecimal.ZERO, "baseMonthlyPayment", monthly,
                        "finalMonthlyPayment", less, "macDiscounts", Json.arr(tradeInDeal), "portInDiscount", false));
                }
            }
            if (items.size() > 0) {
                products.add(Json.obj("defaultItemId", items.get(0).getAsJsonObject().get("itemId"), "items", items, "productId", Json.str(product, "productId")));
            }
        }
        return Json.obj("defaultProductId", products.size() > 0 ? products.get(0).getAsJsonObject().get("productId") : null,
            "groupId", Json.str(device, "groupId"), "xpEligibilityCriteria", "NON_XP_ONLY_ELIGIBLE", "products", products);
    }

    /** A device-item answer: the item asked for and its product are the defaults. */
    private static JsonObject askedDefaults(JsonObject group, String itemId) {
        for (JsonObject product : Json.objects(Json.list(group, "products"))) {
            if (Json.find(Json.list(product, "items"), "itemId", itemId) != null) {
                product.addProperty("defaultItemId", itemId);
                group.add("defaultProductId", product.get("productId"));
            }
        }
        return group;
    }

    /** The content details (DeviceDetailsResponse) of the groups the item ids belong to. */
    static JsonObject deviceDetails(State st, String ids) {
        JsonArray groups = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (String id : ids.split(",")) {
            JsonObject device;
            try {
                device = deviceOfItem(st, id.trim());
            } catch (Fail unknown) {
                continue;
            }
            if (!seen.add(Json.str(device, "groupId"))) {
                continue;
            }
            JsonArray details = new JsonArray();
            for (JsonObject product : Json.objects(Json.list(device, "products"))) {
                JsonArray colors = new JsonArray();
                for (JsonObject item : Json.objects(Json.list(product, "items"))) {
                    String image = "content/dam/devices/" + Json.str(item, "itemId") + ".png";
                    colors.add(Json.obj("color", Json.str(item, "color"), "ensembleId", Json.str(item, "itemId"), "hexcode", Json.str(item, "hexcode"),
                        "image", Json.arr(image), "skuImagePath", image, "title", Json.str(device, "name") + " " + Json.str(item, "color")));
                }
                details.add(Json.obj("deviceId", Json.str(product, "productId"), "deviceLongDescription", Json.str(device, "description"),
                    "skuColorData", colors, "storageUnit", Integer.parseInt(Json.str(product, "storage", "0")),
                    "storageValue", "GB", "techSpecList", Json.list(device, "specs"), "whatInTheBox", Json.str(device, "box")));
            }
            // The title is the model, under its maker's name (the app shows the two together).
            String name = Json.str(device, "name");
            String maker = Json.str(device, "manufacturer");
            groups.add(Json.obj("averagerating", Json.str(device, "rating"), "deviceDetails", details, "groupId", Json.str(device, "groupId"),
                "groupName", name, "deviceTitle", name.startsWith(maker + " ") ? name.substring(maker.length() + 1) : name, "deviceManufacturer", maker,
                "deviceSubTitle", Json.str(device, "subtitle"), "reviewcount", Json.str(device, "reviews")));
        }
        return Json.obj("devices", groups);
    }

    /** Plan details of each code asked (the codes joined by commas). */
    static JsonElement planDetails(State st, String ids) {
        JsonArray pairs = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject plan = Json.find(st.array("salesPlans"), "soc", id);
            if (plan != null) {
                pairs.add(planDetail(plan));
            }
        }
        return Json.obj("data", pairs.size() == 0 ? new JsonArray() : Json.arr(pairs));
    }

    private static JsonArray planDetail(JsonObject plan) {
        JsonObject detail = Json.obj("datatype", "plan", "values", Json.obj(
            "identifier", Json.str(plan, "soc"), "ensembleid", Json.str(plan, "soc"), "defaultskuid", Json.str(plan, "soc"),
            "title", Json.str(plan, "name"), "cmsdisplayname", Json.str(plan, "name"), "planshortdescription", Json.str(plan, "summary"),
            "planlongdescription", Json.str(plan, "description"), "plantype", "SHARED", "includedamount", Json.str(plan, "dataAmount"),
            "unit", Json.str(plan, "dataUnit"), "availabilitystatus", "AVAILABLE"));
        // Each entry pairs the lookup by ensemble id (index 0) with the detail the app reads (index 1).
        return Json.arr(detail, detail);
    }

    static JsonElement serviceDetails(State st, String id) {
        JsonObject service = Json.find(st.array("salesServices"), "soc", id);
        if (service == null) {
            return Json.obj("data", new JsonArray());
        }
        // Each entry pairs the lookup by ensemble id (index 0) with the detail the app reads (index 1): none
        // beyond the cart's own name and price (the protection screen lists only services without one).
        return Json.obj("data", Json.arr(Json.arr(Json.obj("datatype", "service", "values", Json.obj(
            "identifier", Json.str(service, "soc"), "ensembleid", Json.str(service, "soc"), "defaultskuid", Json.str(service, "soc"),
            "title", Json.str(service, "name"), "cmsdisplayname", Json.str(service, "name"), "serviceshortdescription", Json.str(service, "summary"),
            "servicelongdescription", Json.str(service, "description"), "availabilitystatus", "AVAILABLE")), new JsonObject())));
    }

    static JsonElement accessoryDetails(State st, String id) {
        JsonObject accessory = Json.find(st.array("accessories"), "id", id);
        if (accessory == null) {
            return Json.obj("data", new JsonArray());
        }
        // The product's texts, then its SKU's image and stock.
        return Json.obj("data", Json.arr(Json.arr(Json.obj("datatype", "AccessoryProduct", "values", Json.obj(
            "identifier", Json.str(accessory, "id"), "cmsdisplayname", Json.str(accessory, "name"), "displayname", Json.str(accessory, "name"),
            "shortdescription", Json.str(accessory, "summary"), "image", Json.arr(Json.str(accessory, "image")), "imagepath", Json.str(accessory, "image"))),
            Json.obj("datatype", "AccessorySkuDataUse", "values", Json.obj("identifier", Json.str(accessory, "id"), "fullsize", Json.str(accessory, "image"),
            "inventorystatus", "IN_STOCK")))));
    }

    static JsonElement protection(State st, String ensembleId) {
        JsonObject page = Json.child(st.object("aem"), "protection");
        if (page == null) {
            throw new Fail(404, "NOT_FOUND", "No protection content");
        }
        return page;
    }

    private static JsonArray services(State st, String itemId) {
        JsonArray list = new JsonArray();
        if (Json.bool(deviceOfItem(st, itemId), "noServices")) {
            return list;
        }
        for (JsonObject service : Json.objects(st.array("salesServices"))) {
            list.add(Json.obj("serviceSOCSKU", Json.str(service, "soc"), "socFinalPrice", Json.money(service, "price"),
                "isOneTime", false, "preselect", Json.bool(service, "preselect")));
        }
        return list;
    }

    /** The plans a new line or plan change can take, each priced for the lines asked about. */
    private static JsonObject planOptions(State st, Call c) {
        int lines = c.q("subscribers") != null ? c.q("subscribers").split(",").length : 1;
        JsonArray plans = new JsonArray();
        Boolean newLinesTi = "CHANGE_PLAN".equals(c.q("flow")) ? newLinesTaxIncluded(st) : null;
        for (JsonObject plan : Json.objects(st.array("salesPlans"))) {
            if (newLinesTi != null && newLinesTi != taxIncluded(plan)) {
                continue;
            }
            BigDecimal price = Json.money(plan, "price");
            JsonArray details = new JsonArray();
            String[] ids = c.q("subscribers") != null ? c.q("subscribers").split(",") : new String[] {c.q("itemId") == null ? "NEW" : c.q("itemId")};
            int rank = 0;
            for (String id : ids) {
                details.add(Json.obj("uniqueId", id, "planSOCSKU", Json.str(plan, "soc"), "planBasePrice", price, "planFinalPrice", price,
                    "planMRCPrice", price, "lineRank", ++rank, "tiIndicator", taxIncluded(plan), "systemRequiredAddons", new JsonArray(),
                    "lineCorpDiscountApplied", false, "planSOCCorpDiscountApplied", false));
            }
            boolean existing = false;
            for (JsonObject own : Json.objects(st.array("plans"))) {
                existing |= Json.str(plan, "soc").equals(Json.str(own, "planCode"));
            }
            plans.add(Json.obj("planDetails", Json.obj("planName", Json.str(plan, "name"), "productId", Json.str(plan, "soc"), "planType", "SHARED",
                "exclusive", false, "existingInAccount", existing, "voiceAmount", "Unlimited", "textAmount", "Unlimited",
                "dataAmount", Json.str(plan, "dataAmount"), "saleStatus", "ACTIVE", "dataUnit", Json.str(plan, "dataUnit"),
                "linesMinLimit", 1, "linesMaxLimit", 10, "totalBasePrice", price.multiply(new BigDecimal(lines)),
                "totalFinalPrice", price.multiply(new BigDecimal(lines)), "featured", Json.bool(plan, "featured"), "recommended", Json.bool(plan, "featured"),
                "otherSubImpacted", false, "existsInCart", false, "linesDetail", details, "planCorpDiscountApplied", false)));
        }
        return Json.obj("plans", plans);
    }

    // ---- cart ----

    /** Whether a sales plan's price includes taxes and fees (plans say so unless marked otherwise). */
    private static boolean taxIncluded(JsonObject plan) {
        return plan == null || !plan.has("tiIndicator") || Json.bool(plan, "tiIndicator");
    }

    /** Whether the plans of the new lines in the cart include taxes and fees; null without new lines. */
    private static Boolean newLinesTaxIncluded(State st) {
        for (JsonObject pack : packages(st)) {
            for (JsonObject sub : Json.objects(Json.list(pack, "subpackages"))) {
                if ("GROSS_ADD".equals(Json.str(pack, "packageType")) && Json.child(sub, "plan") != null) {
                    return Json.bool(Json.child(sub, "plan"), "tiIndicator");
                }
            }
        }
        return null;
    }

    /** The lines' confirmed plan changes: subscriber id to plan SOC. */
    private static JsonObject planChanges(State st) {
        if (!st.object("cart").has("planChanges")) {
            st.object("cart").add("planChanges", new JsonObject());
        }
        return st.object("cart").getAsJsonObject("planChanges");
    }

    /**
     * The account's lines whose plan bills taxes and fees otherwise than the new lines' plans,
     * unless the cart already changes their plan.
     */
    private static JsonArray taxViolations(State st) {
        JsonArray violations = new JsonArray();
        Boolean ti = newLinesTaxIncluded(st);
        if (ti == null) {
            return violations;
        }
        Set<String> changing = new LinkedHashSet<>();
        for (JsonObject pack : packages(st)) {
            for (JsonObject sub : Json.objects(Json.list(pack, "subpackages"))) {
                if ("CP".equals(Json.str(pack, "packageType"))) {
                    changing.add(Json.str(Json.child(sub, "currentSubscriberInfo"), "subscriberID"));
                }
            }
        }
        for (JsonObject line : Json.objects(st.array("subscriptions"))) {
            String id = Json.str(line, "id");
            String soc = null;
            for (JsonObject plan : Json.objects(st.array("plans"))) {
                if (Json.list(plan, "lines").contains(Json.of(id))) {
                    soc = Json.str(plan, "planCode");
                }
            }
            soc = Json.str(planChanges(st), id, soc);
            if (!changing.contains(id) && taxIncluded(Json.find(st.array("salesPlans"), "soc", soc)) != ti) {
                violations.add(Json.obj("subscriberId", id, "deviceGroupType", "PHONE", "itemId", Json.str(line, "itemId")));
            }
        }
        return violations;
    }

    private static List<JsonObject> packages(State st) {
        return Json.objects(Json.list(st.object("cart"), "packages"));
    }

    private static int count(State st, String type) {
        int n = 0;
        for (JsonObject pack : packages(st)) {
            if (type.equals(Json.str(pack, "packageType"))) {
                n += Json.list(pack, "subpackages").size();
            }
        }
        return n;
    }

    private static JsonObject packageById(State st, String id) {
        for (JsonObject pack : packages(st)) {
            if (id.equals(Json.str(pack, "packageId"))) {
                return pack;
            }
        }
        throw new Fail(404, "INVALID_CART_ID", "That item is no longer in your cart.");
    }

    private static List<JsonObject> devicesInCart(State st) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject pack : packages(st)) {
            for (JsonObject sub : Json.objects(Json.list(pack, "subpackages"))) {
                if (Json.child(sub, "device") != null) {
                    list.add(sub);
                }
            }
        }
        return list;
    }

    /** A phone the order pays in installments: it signs an installment agreement. */
    private static boolean inInstallments(JsonObject sub) {
        return "InstallmentBilling".equals(Json.str(Json.child(Json.child(sub, "device"), "contractInfo"), "purchaseMethod"));
    }

    private static List<String> cartItemIds(State st) {
        List<String> ids = new ArrayList<>();
        for (JsonObject sub : devicesInCart(st)) {
            ids.add(Json.str(Json.child(sub, "device"), "itemID"));
        }
        return ids;
    }

    /** Adds the posted packages: devices priced from the catalogue, plans and services named. */
    private static JsonObject addPackages(State st, JsonObject request) {
        JsonArray added = new JsonArray();
        JsonArray cartPackages = st.object("cart").has("packages") ? Json.list(st.object("cart"), "packages") : new JsonArray();
        st.object("cart").add("packages", cartPackages);
        for (JsonObject posted : Json.objects(Json.list(request, "packages"))) {
            String type = Json.str(posted, "packageType", "UNKNOWN");
            if ("GROSS_ADD".equals(type) && st.array("subscriptions").size() + count(st, "GROSS_ADD") + 1 > Json.integer(st.object("cart"), "authorizedLineLimit")) {
                throw new Fail(422, "LINE_LIMIT_REACHED", "Your account can't add another line.");
            }
            JsonObject pack = Json.obj("packageId", st.nextId("PKG"), "packageType", type, "packageSource", Json.str(posted, "packageSource"),
                "subpackages", new JsonArray(), "quantity", 1);
            JsonArray subIds = new JsonArray();
            for (JsonObject postedSub : Json.objects(Json.list(posted, "subpackages"))) {
                JsonObject sub = subpackage(st, type, postedSub);
                Json.list(pack, "subpackages").add(sub);
                subIds.add(Json.str(sub, "subPackageId"));
            }
            cartPackages.add(pack);
            added.add(Json.obj("packageId", Json.str(pack, "packageId"), "packageType", type, "subpackages", subIds));
        }
        return Json.obj("packages", added);
    }

    private static JsonObject subpackage(State st, String type, JsonObject posted) {
        JsonObject sub = Json.obj("subPackageId", st.nextId("SUB"), "subPackageType", Json.str(posted, "subPackageType", type), "packageType", type,
            "portInNeeded", Json.bool(posted, "portInNeeded"), "macDiscounts", new JsonArray());
        JsonObject subscriber = Json.child(posted, "currentSubscriberInfo");
        if (subscriber != null) {
            JsonObject line = Json.str(subscriber, "subscriberID") != null ? st.subscription(Json.str(subscriber, "subscriberID"))
                : Json.find(st.array("subscriptions"), "ptn", AuthRoutes.digits(Json.str(subscriber, "ptn")));
            if (line == null) {
                throw new Fail(422, "INVALID_SUBSCRIBER", "That line is not on your account.");
            }
            for (JsonObject pack : packages(st)) {
                for (JsonObject other : Json.objects(Json.list(pack, "subpackages"))) {
                    if (Json.str(line, "id").equals(Json.str(Json.child(other, "currentSubscriberInfo"), "subscriberID"))) {
                        throw new Fail(422, "SUBSCRIBER_IN_CART", "This line is already in your cart.");
                    }
                }
            }
            JsonObject status = Json.child(st.object("upgradeEligibility"), Json.str(line, "id"));
            if ("UPG".equals(type) && !Json.bool(status, "eligible")) {
                throw new Fail(422, "NOT_UPGRADE_ELIGIBLE", "This line isn't eligible for an upgrade yet.");
            }
            JsonObject info = subscriber.deepCopy();
            info.addProperty("subscriberID", Json.str(line, "id"));
            info.addProperty("ptn", Json.str(line, "ptn"));
            JsonObject loan = Json.child(info, "loanDetails");
            if (loan != null) {
                // The loan is on the line's current device; it carries the option chosen and what that option costs today.
                loan.addProperty("currentDeviceItemId", Json.str(line, "itemId"));
                for (JsonObject contract : Json.objects(AccountRoutes.contracts(st, Json.str(line, "id")))) {
                    JsonObject option = Json.find(terminationOptions(contract), "contractTerminationOption", Json.str(loan, "deviceReturnMode"));
                    loan.addProperty("deviceRemainingAmount", Json.money(option, "contractTerminationTodaysAmount"));
                    loan.add("contractTerminationDetails", option);
                }
            }
            info.addProperty("upgradeEligibilityStatus", Json.str(status, "upgradeEligibilityStatus", "NOT_UPGRADE_ELIGIBLE").startsWith("UPGRADE") ? "UPGRADE_ELIGIBLE" : "EARLY_UPGRADE_ELIGIBLE");
            sub.add("currentSubscriberInfo", info);
            if ("CP".equals(type)) {
                // A plan change keeps the line's device.
                sub.add("device", Json.obj("itemID", Json.str(line, "itemId"), "name", Json.str(line, "modelName")));
            }
        }
        JsonObject postedDevice = Json.child(posted, "device");
        if (postedDevice != null) {
            JsonObject[] product = new JsonObject[1];
            String itemId = Json.str(postedDevice, "itemID");
            JsonObject item = item(st, itemId, product);
            if ("OUT_OF_STOCK".equals(Json.str(item, "inventory"))) {
                throw new Fail(422, "INVENTORY_NOT_AVAILABLE", "This device is out of stock.");
            }
            JsonObject device = deviceOfItem(st, itemId);
            JsonObject contract = Json.child(postedDevice, "contractInfo");
            // The purchase method and the deals are the catalogue's for the contract posted (installments when none is).
            JsonObject pricing = contractPricing(device, itemId, Json.str(contract, "contractId", "IB24"));
            String method = Json.str(Json.child(pricing, "contractInfo"), "purchaseMethod");
            if (contract != null) {
                contract.addProperty("purchaseMethod", method);
            }
            sub.add("macDiscounts", Json.list(pricing, "macDiscounts").deepCopy());
            BigDecimal price = Json.money(product[0], "price");
            JsonObject built = Json.obj("itemID", itemId, "name", Json.str(device, "name") + " " + Json.str(product[0], "storage") + "GB " + Json.str(item, "color"),
                "imageURL", "content/dam/devices/" + itemId + ".png", "deviceCommerceItemID", st.nextId("CI"), "catalogReferenceId", Json.str(item, "sku"),
                "contractInfo", contract == null ? Json.obj("purchaseMethod", method, "paymentDuration", INSTALLMENTS) : contract,
                "offerGroupInfo", Json.child(postedDevice, "offerGroupInfo"), "tradeInInfo", Json.child(postedDevice, "tradeInInfo"),
                "earlyUpgrade", false, "tradeInRequired", false, "isPreOrder", Json.bool(device, "iconic"),
                "devicePrice", Json.obj("originalPrice", price, "discountedPrice", price,
                    "firstMonthInstallmentPrice", price.divide(new BigDecimal(INSTALLMENTS), 2, RoundingMode.HALF_UP),
                    "lastMonthInstallmentPrice", price.subtract(price.divide(new BigDecimal(INSTALLMENTS), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(INSTALLMENTS - 1))),
                    "depositAmount", BigDecimal.ZERO, "deviceServiceFee", Json.obj("serviceFeeBasePrice", new BigDecimal("35"),
                        "serviceFeeDiscount", BigDecimal.ZERO, "serviceFeeType", "UPG".equals(type) ? "UPGRADE_FEE" : "ACTIVATION_FEE")));
            sub.add("device", built);
        }
        JsonObject plan = Json.child(posted, "plan");
        if (plan != null && Json.str(plan, "planSOCSKU") != null) {
            JsonObject known = Json.find(st.array("salesPlans"), "soc", Json.str(plan, "planSOCSKU"));
            if (known == null) {
                throw new Fail(422, "INVALID_PLAN", "That plan is not available.");
            }
            sub.add("plan", Json.obj("name", Json.str(known, "name"), "planCommerceID", st.nextId("CI"), "planSOCSKU", Json.str(known, "soc"),
                "price", Json.money(known, "price"), "tiIndicator", taxIncluded(known), "effectiveDate", LocalDate.now().toString()));
        }
        JsonArray services = new JsonArray();
        for (JsonObject service : Json.objects(Json.list(posted, "services"))) {
            JsonObject known = Json.find(st.array("salesServices"), "soc", Json.str(service, "serviceSOCSKU"));
            if (known != null) {
                services.add(Json.obj("name", Json.str(known, "name"), "serviceCommerceItemID", st.nextId("CI"), "serviceSOCSKU", Json.str(known, "soc"),
                    "serviceStatus", Json.str(service, "serviceStatus", "NEW"), "price", Json.money(known, "price"), "mandatory", false, "mandatoryFromGroup", false, "showInCart", true,
                    "chargeType", "MRC_CHARGE"));
            }
        }
        sub.add("services", services);
        JsonArray accessories = new JsonArray();
        for (JsonObject posted2 : Json.objects(Json.list(posted, "accessories"))) {
            JsonObject known = Json.find(st.array("accessories"), "id", Json.str(posted2, "itemID"));
            if (known == null) {
                throw new Fail(422, "ITEM_NOT_FOUND", "That accessory is not available.");
            }
            accessories.add(Json.obj("accessoriesCommerceItemId", st.nextId("CI"), "itemID", Json.str(known, "id"), "name", Json.str(known, "name"),
                "imageURL", Json.str(known, "image"), "quantity", Math.max(1, Json.integer(posted2, "quantity")),
                "accessoryPrice", Json.obj("originalPrice", Json.money(known, "price"), "discountedPrice", Json.money(known, "finalPrice"))));
        }
        sub.add("accessories", accessories);
        price(sub);
        return sub;
    }

    /** The catalogue's pricing of an item under a contract. */
    private static JsonObject contractPricing(JsonObject device, String itemId, String contractId) {
        JsonObject product = Json.objects(Json.list(deviceGroup(device, itemId), "products")).get(0);
        for (JsonObject pricing : Json.objects(Json.list(Json.objects(Json.list(product, "items")).get(0), "contractPricings"))) {
            if (contractId.equals(Json.str(Json.child(pricing, "contractInfo"), "contractId"))) {
                return pricing;
            }
        }
        throw new Fail(422, "INVALID_CONTRACT", "That payment option is not available for this device.");
    }

    /** The sub-package's totals: device and accessories today, installment less its credits, plan and services monthly (the fee is on the first bill). */
    private static void price(JsonObject sub) {
        BigDecimal today = BigDecimal.ZERO;
        BigDecimal monthly = BigDecimal.ZERO;
        JsonObject device = Json.child(sub, "device");
        if (device != null) {
            JsonObject price = Json.child(device, "devicePrice");
            boolean full = "FULL_SRP".equals(Json.str(Json.child(device, "contractInfo"), "purchaseMethod"));
            today = today.add(full ? Json.money(price, "discountedPrice") : BigDecimal.ZERO);
            // What the option chosen for the line's current device costs today.
            today = today.add(Json.money(Json.child(Json.child(Json.child(sub, "currentSubscriberInfo"), "loanDetails"), "contractTerminationDetails"), "contractTerminationTodaysAmount"));
            monthly = monthly.add(full ? BigDecimal.ZERO : Json.money(price, "firstMonthInstallmentPrice")).subtract(credits(sub));
        }
        for (JsonObject accessory : Json.objects(Json.list(sub, "accessories"))) {
            today = today.add(Json.money(Json.child(accessory, "accessoryPrice"), "discountedPrice").multiply(new BigDecimal(Json.integer(accessory, "quantity"))));
        }
        monthly = monthly.add(Json.money(Json.child(sub, "plan"), "price"));
        for (JsonObject service : Json.objects(Json.list(sub, "services"))) {
            monthly = monthly.add(Json.money(service, "price"));
        }
        sub.addProperty("todaysTotalDue", today.setScale(2, RoundingMode.HALF_UP));
        sub.addProperty("monthlyTotalDue", monthly.setScale(2, RoundingMode.HALF_UP));
    }

    /** The monthly credits of the sub-package's deals. */
    private static BigDecimal credits(JsonObject sub) {
        BigDecimal credits = BigDecimal.ZERO;
        for (JsonObject discount : Json.objects(Json.list(sub, "macDiscounts"))) {
            credits = credits.add(Json.money(discount, "amount"));
        }
        return credits;
    }

    private static BigDecimal dueToday(State st) {
        BigDecimal today = BigDecimal.ZERO;
        for (JsonObject pack : packages(st)) {
            for (JsonObject sub : Json.objects(Json.list(pack, "subpackages"))) {
                today = today.add(Json.money(sub, "todaysTotalDue"));
            }
        }
        return today;
    }

    /** The cart, priced by the financing offer chosen for the order, if any. */
    private static JsonObject cart(State st) {
        JsonObject chosen = Json.child(Json.child(order(st), "hcOffer"), "hcOfferUserSelection");
        JsonObject offer = chosen == null ? null : Json.find(homeCreditOffers(st), "hcOfferId", Json.str(chosen, "hcOfferId"));
        JsonObject base = baseCart(st);
        return offer == null ? base : offerCart(base, offer);
    }

    /** The cart as an offer bills it: the offer's totals, and each device's part today and monthly. */
    private static JsonObject offerCart(JsonObject base, JsonObject offer) {
        JsonObject cart = base.deepCopy();
        JsonObject price = Json.child(cart, "cartPrice");
        price.add("todaysTotalCharge", offer.get("offerTodaysTotalCharge"));
        price.add("firstMonthInvoiceTotalCharge", offer.get("offerFirstMonthTotalCharge"));
        price.add("subsequentMonthsInvoiceTotalCharge", offer.get("offerSubsequentMonthsInvoiceTotalCharge"));
        for (JsonObject pack : Json.objects(Json.list(cart, "packages"))) {
            for (JsonObject sub : Json.objects(Json.list(pack, "subpackages"))) {
                JsonObject device = Json.child(sub, "device");
                JsonObject offered = device == null ? null : Json.find(Json.list(offer, "offerDevices"), "itemId", Json.str(device, "itemID"));
                if (offered != null) {
                    Json.child(device, "devicePrice").add("discountedPrice", offered.get("offerDeviceTodaysCharge"));
                    Json.child(device, "devicePrice").add("firstMonthInstallmentPrice", offered.get("offerDeviceFirstMonthCharge"));
                }
            }
        }
        return cart;
    }

    private static JsonObject baseCart(State st) {
        JsonObject stored = st.object("cart");
        BigDecimal today = dueToday(st);
        BigDecimal monthly = BigDecimal.ZERO;
        BigDecimal credits = BigDecimal.ZERO;
        BigDecimal fees = BigDecimal.ZERO;
        for (JsonObject pack : packages(st)) {
            for (JsonObject sub : Json.objects(Json.list(pack, "subpackages"))) {
                monthly = monthly.add(Json.money(sub, "monthlyTotalDue"));
                credits = credits.add(credits(sub));
                fees = fees.add(Json.money(Json.child(Json.child(Json.child(sub, "device"), "devicePrice"), "deviceServiceFee"), "serviceFeeBasePrice"));
            }
        }
        BigDecimal tax = today.multiply(TAX_RATE).setScale(2, RoundingMode.HALF_UP);
        // A shipped order is charged the shipping option posted for it.
        BigDecimal shipping = Json.money(Json.find(shippingOptions(), "code", Json.str(delivery(st), "shippingOptionCode")), "chargeAmount");
        List<JsonObject> packs = packages(st);
        String type = packs.isEmpty() ? "NONE" : Json.str(packs.get(0), "packageType");
        JsonArray violations = taxViolations(st);
        JsonObject status = packs.isEmpty()
            ? Json.obj("information", Json.arr(Json.obj("errorCode", "CART_EMPTY", "errorMessage", "Your cart is empty.")))
            : Json.obj("errors", violations.size() == 0 ? new JsonArray() : Json.arr(Json.obj("errorCode", "HAS_SUBSCRIBERS_WITH_UNMATCHED_TI_TE_WITH_CART",
                "errorMessage", "Your other lines need a plan that bills taxes and fees the way your new line's plan does.")),
                "information", new JsonArray(), "accountTiTeViolationSubscriptions", violations);
        if (count(st, "CP") > 0) {
            // Plan changes are confirmed as an order of their own, before the rest of the cart.
            type = "CP";
        }
        return Json.obj("ban", st.accountId(), "accountType", Json.str(st.account(), "type"), "accountSubType", Json.str(st.account(), "subtype"),
            "authorizedLineLimit", Json.integer(stored, "authorizedLineLimit"),
            "remainingLineLimit", Json.integer(stored, "authorizedLineLimit") - st.array("subscriptions").size() - count(st, "GROSS_ADD"),
            "cartId", "CURRENT", "cartType", "GROSS_ADD".equals(type) || "UPG".equals(type) || "AO".equals(type) || "CP".equals(type) || "NONE".equals(type) ? type : "NONE",
            "packages", Json.arr(packs), "status", status,
            "cartPrice", Json.obj("todaysTotalCharge", today.add(tax).add(shipping), "totalTax", tax, "estimatedTax", true, "totalTaxesAndFees", tax,
                "firstMonthInvoiceTotalCharge", monthly.add(fees), "subsequentMonthsInvoiceTotalCharge", monthly,
                "totalMonthlyPriceBeforeDiscount", monthly.add(credits), "recurringInvoiceCreditTotal", credits, "shippingCharge", shipping,
                "totalServiceDeposit", BigDecimal.ZERO),
            "creditClass", Json.str(st.account(), "creditClass"), "creditSource", "BAN_CREDIT_SOURCE", "profileId", "U" + st.accountId(),
            "version", String.valueOf(packs.size()), "shoppingZipCode", Json.str(stored, "shoppingZipCode"), "aslRequired", false, "aslLimit", 0);
    }

    private static JsonObject cartSummary(State st) {
        JsonObject stored = st.object("cart");
        JsonArray inCart = new JsonArray();
        for (JsonObject pack : packages(st)) {
            for (JsonObject sub : Json.objects(Json.list(pack, "subpackages"))) {
                String id = Json.str(Json.child(sub, "currentSubscriberInfo"), "subscriberID");
                if (id != null) {
                    inCart.add(id);
                }
            }
        }
        int accessories = 0;
        for (JsonObject pack : packages(st)) {
            for (JsonObject sub : Json.objects(Json.list(pack, "subpackages"))) {
                accessories += Json.list(sub, "accessories").size();
            }
        }
        int limit = Json.integer(stored, "authorizedLineLimit");
        return Json.obj("id", "CURRENT", "version", String.valueOf(packages(st).size()), "profileId", "U" + st.accountId(),
            "accountType", Json.str(st.account(), "type"), "accountSubType", Json.str(st.account(), "subtype"), "aslLimit", BigDecimal.ZERO,
            "aslRequired", false, "authorizedLineLimit", limit, "creditClass", Json.str(st.account(), "creditClass"), "creditRange", "GOOD_CREDIT",
            "creditSource", "BAN_CREDIT_SOURCE",
            "itemsCount", Json.obj("newlineCount", count(st, "GROSS_ADD"), "changePlanLineCount", count(st, "CP"), "upgradeLineCount", count(st, "UPG"),
                "accessoryCount", accessories, "byodLineCount", 0),
            "packageQuantityLimit", 5, "remainingLineLimit", limit - st.array("subscriptions").size() - count(st, "GROSS_ADD"),
            "shoppingZipCode", Json.str(stored, "shoppingZipCode", ""), "ban", st.accountId(), "subscribersInCart", inCart,
            "status", Json.obj("errors", new JsonArray(), "information", new JsonArray()));
    }

    // ---- order ----

    private static JsonObject order(State st) {
        return st.object("order");
    }

    private static void complete(State st, String step) {
        JsonArray done = Json.list(order(st), "complete");
        if (!done.contains(Json.of(step))) {
            done.add(step);
        }
        order(st).add("complete", done);
    }

    private static List<String> requiredSteps(State st) {
        List<String> steps = new ArrayList<>(List.of(ORDER_STEPS));
        if (devicesInCart(st).stream().noneMatch(SalesRoutes::inInstallments)) {
            steps.remove("DEVICE_AGREEMENT_INFO");
        }
        if (devicesInCart(st).isEmpty()) {
            steps.remove("AUTO_UPGRADE_AGREEMENT_INFO");
        }
        if (count(st, "GROSS_ADD") > 0) {
            steps.add("NUMBER_SETUP_INFO");
        }
        if (homeCreditOffers(st).size() > 0) {
            steps.add("HC_OFFERS_INFO");
        }
        return steps;
    }

    /**
     * Home-credit offers: when the devices financed in the cart cost more than the account's
     * financing limit, the part beyond the limit is paid today and the rest over each offer's term.
     */
    private static JsonArray homeCreditOffers(State st) {
        BigDecimal financed = BigDecimal.ZERO;
        BigDecimal installments = BigDecimal.ZERO;
        List<JsonObject> devices = new ArrayList<>();
        for (JsonObject sub : devicesInCart(st)) {
            JsonObject device = Json.child(sub, "device");
            if (!"FULL_SRP".equals(Json.str(Json.child(device, "contractInfo"), "purchaseMethod"))) {
                financed = financed.add(Json.money(Json.child(device, "devicePrice"), "originalPrice"));
                installments = installments.add(Json.money(Json.child(device, "devicePrice"), "firstMonthInstallmentPrice"));
                devices.add(device);
            }
        }
        BigDecimal excess = financed.subtract(Json.money(st.object("cart"), "financeLimit"));
        JsonArray offers = new JsonArray();
        if (excess.signum() <= 0) {
            return offers;
        }
        JsonObject cart = baseCart(st);
        BigDecimal monthlyOther = Json.money(Json.child(cart, "cartPrice"), "subsequentMonthsInvoiceTotalCharge").subtract(installments);
        BigDecimal fees = Json.money(Json.child(cart, "cartPrice"), "firstMonthInvoiceTotalCharge").subtract(Json.money(Json.child(cart, "cartPrice"), "subsequentMonthsInvoiceTotalCharge"));
        for (int months : new int[] {INSTALLMENTS, 36}) {
            BigDecimal today = Json.money(Json.child(cart, "cartPrice"), "todaysTotalCharge");
            BigDecimal monthly = monthlyOther;
            JsonArray offerDevices = new JsonArray();
            for (JsonObject device : devices) {
                BigDecimal price = Json.money(Json.child(device, "devicePrice"), "originalPrice");
                BigDecimal part = excess.multiply(price).divide(financed, 2, RoundingMode.HALF_UP);
                BigDecimal installment = price.subtract(part).divide(new BigDecimal(months), 2, RoundingMode.HALF_UP);
                today = today.add(part);
                monthly = monthly.add(installment);
                offerDevices.add(Json.obj("itemId", Json.str(device, "itemID"), "offerDeviceTodaysCharge", part, "offerDeviceFirstMonthCharge", installment,
                    "offerContractInfo", Json.obj("contractName", months + "-month home credit", "purchaseType", "InstallmentBilling", "paymentDuration", months)));
            }
            offers.add(Json.obj("hcOfferId", "HC" + months, "offerTodaysTotalCharge", today,
                "offerFirstMonthTotalCharge", monthly.add(fees), "offerSubsequentMonthsInvoiceTotalCharge", monthly, "offerDevices", offerDevices));
        }
        return offers;
    }

    /** The order's contact: what was saved for it, or else the account's billing contact. */
    private static JsonObject orderAccount(State st) {
        JsonObject saved = Json.child(order(st), "account");
        if (saved != null) {
            return saved;
        }
        JsonObject contact = st.object("billingContact");
        JsonObject address = Json.child(contact, "address");
        return Json.obj("name", Json.obj("firstName", Json.str(contact, "firstName"), "lastName", Json.str(contact, "lastName")),
            "contact", Json.obj("phone", Json.str(contact, "phoneNumber"), "email", Json.str(st.object("contactInfo"), "communicationEmailAddress")),
            "address", Json.obj("address1", Json.str(address, "address1"), "address2", Json.str(address, "address2"),
                "city", Json.str(address, "city"), "state", Json.str(address, "state"), "zip", Json.str(address, "zip")));
    }

    private static JsonObject orderStatus(State st) {
        JsonArray done = Json.list(order(st), "complete").deepCopy();
        // The order starts with the account's contact, its billing address and shipping to its address: all complete.
        done.add("CONTACT_INFO");
        done.add("BILLING_ADDRESS_INFO");
        done.add("SHIPPING_INFO");
        done.add("DELIVERY_INFO");
        JsonArray complete = new JsonArray();
        JsonArray incomplete = new JsonArray();
        for (String step : requiredSteps(st)) {
            (done.contains(Json.of(step)) ? complete : incomplete).add(step);
        }
        return Json.obj("status", incomplete.size() == 0 ? "READY" : "IN_PROGRESS", "incomplete", incomplete, "complete", complete, "errors", new JsonArray());
    }

    private static JsonArray shippingOptions() {
        return Json.arr(
            Json.obj("code", "GROUND", "description", "Standard shipping", "shippingDuration", "3-5 business days", "chargeCode", "G", "chargeAmount", BigDecimal.ZERO, "isDefaultShippingMethod", true),
            Json.obj("code", "2DAY", "description", "Two-day shipping", "shippingDuration", "2 business days", "chargeCode", "T", "chargeAmount", new BigDecimal("9.99"), "isDefaultShippingMethod", false));
    }

    /** The order's payment: a saved card, a new card (tokenized), or billing to the account. */
    private static void checkOrderPayment(State st, JsonObject payment) {
        String type = Json.str(payment, "paymentType", "");
        if ("BILL_TO_ACCOUNT".equals(type)) {
            if (dueToday(st).signum() > 0) {
                throw new Fail(422, "470408", "Pay today's charges with a card.");
            }
            return;
        }
        if ("EXISTING_CARD".equals(type)) {
            String id = Json.str(Json.child(payment, "accountCreditCardInfo"), "walletEntryUniqueID");
            if (Json.find(st.array("paymentMethods"), "id", id) == null) {
                throw new Fail(422, "270401", "That card is no longer in your wallet.");
            }
            return;
        }
        JsonObject card = Json.child(payment, "orderCreditCardInfo");
        String token = Json.str(card, "cardEphemeralToken", Json.str(card, "cardNumber"));
        String pan = AuthRoutes.digits(Json.str(st.object("cardTokens"), token == null ? "" : token, token));
        if (!BillingRoutes.luhn(pan)) {
            throw new Fail(422, "270403", "The card number is not valid.");
        }
        String cvv = AuthRoutes.digits(Json.str(card, "securityCode"));
        if (!cvv.matches(pan.matches("3[47].*") ? "\\d{4}" : "\\d{3}")) {
            throw new Fail(422, "270403CVV", "The security code is not valid.");
        }
        String expiry = AuthRoutes.digits(Json.str(card, "expirationDate"));
        if (!expiry.matches("\\d{4}|\\d{6}") || java.time.YearMonth.of(2000 + Integer.parseInt(expiry.substring(expiry.length() - 2)), Integer.parseInt(expiry.substring(0, 2)))
            .isBefore(java.time.YearMonth.now())) {
            throw new Fail(422, "270403VEP", "The card has expired.");
        }
    }

    /** Places the order: every step done, then the lines take their new devices and the cart empties. */
    private static JsonObject confirmOrder(State st) {
        if (packages(st).isEmpty()) {
            throw new Fail(422, "INVALID_ORDER_ID", "Your cart is empty.");
        }
        JsonObject status = orderStatus(st);
        if (Json.list(status, "incomplete").size() > 0) {
            throw new Fail(422, "ORDER_INCOMPLETE", "Complete these steps first: " + Json.list(status, "incomplete"));
        }
        JsonObject cart = cart(st);
        JsonObject order = order(st);
        for (JsonObject sub : devicesInCart(st)) {
            JsonObject info = Json.child(sub, "currentSubscriberInfo");
            if (info != null) {
                JsonObject line = st.subscription(Json.str(info, "subscriberID"));
                JsonObject device = Json.child(sub, "device");
                line.addProperty("itemId", Json.str(device, "itemID"));
                line.addProperty("modelName", Json.str(device, "name"));
                st.object("upgradeEligibility").add(Json.str(line, "id"), Json.obj("eligible", false, "upgradeEligibilityStatus", "NOT_UPGRADE_ELIGIBLE"));
            }
            JsonObject delivery = Json.child(order, "delivery");
            if (delivery != null && "PIS".equals(Json.str(delivery, "deliveryType"))) {
                JsonObject store = Json.child(Json.find(st.array("stores"), "id", Json.str(delivery, "storeId")), "inventory");
                String item = Json.str(Json.child(sub, "device"), "itemID");
                store.addProperty(item, Json.integer(store, item) - 1);
            }
        }
        String confirmation = st.nextId("ORD");
        JsonObject account = Json.child(order, "account");
        JsonObject payment = Json.child(order, "payment");
        JsonObject card = Json.child(payment, "orderCreditCardInfo");
        JsonObject confirm = Json.obj("cart", cart, "generatedConfirmationId", confirmation, "orderConfirmationId", confirmation,
            "contact", account, "delivery", delivery(st),
            "payment", card == null ? null : Json.obj("type", Json.str(payment, "paymentType"), "creditCardType", Json.str(card, "creditCardType"),
                "amount", Json.money(Json.child(cart, "cartPrice"), "todaysTotalCharge")),
            "numberSetupInfo", Json.child(order, "numberSetup"));
        st.array("orders").add(Json.obj("orderKey", confirmation, "type", "ORDER", "date", LocalDate.now().toString(), "confirmation", confirm));
        st.object("cart").add("packages", new JsonArray());
        st.db.add("order", new JsonObject());
        return confirm;
    }

    /** The order's delivery: shipped to the account's address until another is chosen; shipped, it carries the shipping option posted. */
    private static JsonObject delivery(State st) {
        JsonObject delivery = Json.child(order(st), "delivery");
        delivery = delivery == null ? Json.obj("deliveryType", "STH") : delivery.deepCopy();
        if ("STH".equals(Json.str(delivery, "deliveryType"))) {
            delivery.addProperty("shippingOptionCode", Json.str(Json.child(order(st), "shipping"), "code", "GROUND"));
        }
        return delivery;
    }

    private static JsonObject storeAddress(JsonObject store) {
        return Json.obj("address1", Json.str(store, "street"), "city", Json.str(store, "city"), "state", Json.str(store, "state"), "zip", Json.str(store, "zip"));
    }

    private static JsonObject reservation(State st, JsonObject body) {
        int uid = Json.integer(body, "uid");
        for (JsonObject reservation : Json.objects(st.array("reservations"))) {
            if (Json.integer(reservation, "uid") == uid) {
                return reservation;
            }
        }
        throw new Fail(404, "RESERVATION_NOT_FOUND", "That reservation no longer exists.");
    }
}
