/*
 * Serves billing and payment requests by reading and changing the shared State's JSON records:
 * "billing", "paymentMethods", "pastPayments", "scheduledPayments", "cardTokens" and "contracts".
 * Most handlers start with check or sessionUser, and check also requires the account id in the
 * path to match the account. A payment made now goes through pay, which checks the amount against
 * the wallet limits in the billing policy and finds or builds a payment method; book then lowers
 * the balance and the past-due amount and adds an entry to the payment history. A future-dated
 * payment or an arrangement installment goes through scheduled, which checks the date window and
 * the amount and stores the result in "scheduledPayments". The future-payments answer also adds a
 * computed AutoPay draft. The server runs every handler while holding the lock on the state, so
 * these read-then-write steps never overlap.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.backend.BackendStandIn.Call;
import standin.backend.BackendStandIn.Fail;

/**
 * Bills and payments: balance (financial status), bill document, billing contact and address
 * validation, payment methods, payments, AutoPay, the card tokenizer, future-dated payments and
 * payment arrangements. The balance is the state's "billing.balance"; every payment lowers it and
 * is added to the history.
 */
final class BillingRoutes {
    private BillingRoutes() {
    }

    static void register(BackendStandIn s) {
        State st = s.state;
        s.route("GET", "accounts/{a}/financial-status", c -> {
            check(st, c);
            return financialStatus(st);
        });
        s.route("GET", "bills/{bill}/adjustments-credits", c -> {
            st.sessionUser(c);
            return Json.list(st.object("billing"), "adjustments");
        });
        s.route("GET", "bills/{bill}/document", c -> {
            st.sessionUser(c);
            JsonObject billing = st.object("billing");
            return BackendStandIn.pdf("Bill for account " + st.accountId(),
                "Bill date " + Json.str(billing, "billDate") + ": amount $" + Json.money(billing, "billAmount")
                    + ", due " + Json.str(billing, "dueDate") + ". Balance now $" + Json.money(billing, "balance") + ".");
        });
        s.route("GET", "accounts/{a}/billing-contact", c -> {
            check(st, c);
            return st.object("billingContact");
        });
        s.route("PUT", "accounts/{a}/billing-contact", c -> {
            check(st, c);
            JsonObject contact = c.json();
            checkAddress(Json.child(contact, "address"));
            JsonObject stored = st.object("billingContact");
            for (String field : new String[] {"firstName", "lastName", "phoneNumber"}) {
                if (Json.str(contact, field) != null) {
                    stored.addProperty(field, Json.str(contact, field));
                }
            }
            JsonObject address = Json.without(Json.child(contact, "address"), "subscribers", "confidence");
            stored.add("address", address);
            // The lines named take the address too, or every line for update type "A".
            for (JsonObject line : Json.objects(st.array("subscriptions"))) {
                if ("A".equals(Json.str(address, "addressUpdateType")) || Json.list(Json.child(contact, "address"), "subscribers").contains(line.get("id"))) {
                    line.add("address", address.deepCopy());
                }
            }
            return null;
        });
        s.route("POST", "addresses/validation", c -> {
            st.sessionUser(c);
            JsonObject address = c.json();
            checkAddress(address);
            JsonObject standard = standardized(address);
            boolean same = standard.equals(Json.without(address, "addressType", "addressUpdateType", "confidence", "subscribers", "country", "attention", "urbanization", "zip4Code"));
            standard.addProperty("country", Json.str(address, "country"));
            return Json.obj("valid", same, "suggestions", Json.arr(standard));
        });

        s.route("POST", "ephemeral-token", c -> {
            String pan = AuthRoutes.digits(Json.str(c.json(), "pan"));
            if (!luhn(pan)) {
                throw new Fail(422, "270403", "The card number is not valid. Check it and try again.");
            }
            String token = st.nextId("tok_") + pan.substring(pan.length() - 4);
            st.object("cardTokens").addProperty(token, pan);
            return Json.obj("token", token);
        });

        s.route("GET", "v1/payments/accounts/{a}/payment-methods", c -> {
            check(st, c);
            return Json.obj("paymentMethods", Json.arr(methods(st)), "monthlyAdjustmentCodes", Json.arr(autopayDiscount(st)));
        });
        s.route("GET", "v1/payments/accounts/{a}/payment-methods/{id}", c -> {
            check(st, c);
            return method(st, c.var("id"));
        });
        s.route("POST", "v1/payments/accounts/{a}/payment-methods", c -> {
            check(st, c);
            JsonObject post = c.json();
            JsonObject method = newMethod(st, post);
            if (method == null) {
                throw new Fail(422, "270403", "The payment details are not valid.");
            }
            if (methods(st).size() >= Json.integer(Json.child(st.object("billing"), "policy"), "walletMaxPO")) {
                throw new Fail(422, "WALLET_FULL", "You have saved the most payment methods allowed. Remove one first.");
            }
            applyFlags(st, method, post);
            st.array("paymentMethods").add(method);
            return method;
        });
        s.route("PUT", "v1/payments/accounts/{a}/payment-methods/{id}", c -> {
            check(st, c);
            JsonObject method = method(st, c.var("id"));
            JsonObject post = c.json();
            for (String field : new String[] {"nickname", "zip"}) {
                if (Json.str(post, field) != null) {
                    method.addProperty(field, Json.str(post, field));
                }
            }
            if (Json.str(post, "expDate") != null) {
                checkExpiry(Json.str(post, "expDate"));
                method.addProperty("expDate", Json.str(post, "expDate"));
            }
            if (post.has("isCardAOOwned") && !post.get("isCardAOOwned").isJsonNull()) {
                method.addProperty("isCardAOOwned", Json.bool(post, "isCardAOOwned") ? "true" : "false");
            }
            applyFlags(st, method, post);
            return null;
        });
        s.route("DELETE", "v1/payments/accounts/{a}/payment-methods/{id}", c -> {
            check(st, c);
            JsonObject method = method(st, c.var("id"));
            for (JsonObject scheduled : Json.objects(st.array("scheduledPayments"))) {
                if (c.var("id").equals(Json.str(scheduled, "paymentMethodId"))) {
                    throw new Fail(422, "PAYMENT_METHOD_IN_USE", "This payment method is used by a scheduled payment. Change or cancel that payment first.");
                }
            }
            st.array("paymentMethods").remove(method);
            return null;
        });
        s.route("POST", "v1/payments/payment-methods/validation", c -> {
            st.sessionUser(c);
            JsonObject method = newMethod(st, c.json());
            return Json.obj("isPinlessDebit", false, "isValid", method != null);
        });
        s.route("GET", "v1/payments/channel-policy", c -> Json.child(st.object("billing"), "policy"));
        s.route("GET", "v1/payments/accounts/{a}/past-payments", c -> {
            check(st, c);
            List<JsonObject> past = Json.objects(st.array("pastPayments"));
            past.sort((x, y) -> Json.str(y, "date").compareTo(Json.str(x, "date")));
            return Json.arr(past.subList(0, Math.min(13, past.size())));
        });
        s.route("GET", "v1/payments/accounts/{a}/future-payments", c -> {
            check(st, c);
            return futurePayments(st);
        });
        s.route("POST", "v1/payments/accounts/{a}/payments", c -> {
            check(st, c);
            return pay(st, c.json(), "Payment");
        });
        s.route("POST", "v1/payments/accounts/{a}/contract-payoff", c -> {
            check(st, c);
            return payoff(st, null, c.json());
        });
        s.route("POST", "v1/payments/accounts/{a}/subscriptions/{s}/agreement-payoff", c -> {
            check(st, c);
            return payoff(st, c.var("s"), c.json());
        });
        s.route("POST", "v1/payments/accounts/{a}/subscriptions/{s}/partial-payment", c -> {
            check(st, c);
            st.subscription(c.var("s"));
            JsonObject paid = pay(st, c.json(), "Upgrade payment");
            // A payment covering the line's amount for early upgrade makes the line eligible.
            JsonObject status = Json.child(st.object("upgradeEligibility"), c.var("s"));
            JsonObject jump = Json.child(status, "jump");
            if (jump != null && Json.money(c.json(), "amount").compareTo(Json.money(jump, "amountForJumpEligibility")) >= 0) {
                status.addProperty("eligible", true);
                status.remove("jump");
            }
            return paid;
        });

        s.route("POST", "v1/fdp/accounts/{a}/payments/future-dated-payment", c -> {
            check(st, c);
            JsonObject info = Json.child(c.json(), "createFDP");
            String voucher = st.nextId("FDP");
            st.array("scheduledPayments").add(scheduled(st, voucher, "SCHEDULED", info, Json.money(info, "paymentAmount"), Json.str(info, "paymentDate")));
            return Json.obj("addPaymentResponse", Json.obj("authConfirmInfo", Json.obj("voucherNumber", voucher, "responseStatus", "SUCCESS")));
        });
        s.route("PUT", "v1/fdp/accounts/{a}/payments/{voucher}/future-dated-payment", c -> {
            check(st, c);
            JsonObject info = Json.child(c.json(), "modifyFDP");
            JsonObject old = scheduledByVoucher(st, c.var("voucher"));
            int at = indexOf(st.array("scheduledPayments"), old);
            st.array("scheduledPayments").set(at, scheduled(st, c.var("voucher"), "SCHEDULED", info, Json.money(info, "paymentAmount"), Json.str(info, "paymentDate")));
            return Json.obj("manageFDPResponse", Json.obj("voucherNumber", c.var("voucher"), "responseStatus", "SUCCESS", "message", "Your payment was changed."));
        });
        s.route("DELETE", "v1/fdp/accounts/{a}/payments/{voucher}/future-dated-payment", c -> {
            check(st, c);
            st.array("scheduledPayments").remove(scheduledByVoucher(st, c.var("voucher")));
            return null;
        });
        s.route("POST", "v1/pa/accounts/{a}/payment-eligibility", c -> {
            check(st, c);
            return eligibility(st, Json.child(Json.child(c.json(), "checkAccountPaymentEligibility"), "checkEligibilityInfo"));
        });
        s.route("POST", "v1/pa/accounts/{a}/payment-arrangement", c -> {
            check(st, c);
            return Json.obj("createPaymentArrangementResponse", arrange(st, st.nextId("PA"), Json.child(c.json(), "createPA")));
        });
        s.route("PUT", "v1/pa/accounts/{a}/payments/{voucher}/payment-arrangement", c -> {
            check(st, c);
            List<JsonObject> old = arrangement(st, c.var("voucher"));
            JsonObject result = arrange(st, Json.str(old.get(0), "paSeqNumber"), Json.child(c.json(), "modifyPA"));
            old.forEach(st.array("scheduledPayments")::remove);
            result.addProperty("message", "Your payment arrangement was changed.");
            return Json.obj("managePaymentArrangementResponse", result);
        });
        s.route("DELETE", "v1/pa/accounts/{a}/payments/{voucher}/payment-arrangement", c -> {
            check(st, c);
            arrangement(st, c.var("voucher")).forEach(st.array("scheduledPayments")::remove);
            return null;
        });
    }

    private static void check(State st, Call c) {
        st.sessionUser(c);
        st.checkAccount(c.var("a"));
    }

    /** The balance and bill dates, computed from the state's billing record and payments. */
    static JsonObject financialStatus(State st) {
        JsonObject billing = st.object("billing");
        BigDecimal balance = Json.money(billing, "balance");
        BigDecimal pastDue = Json.money(billing, "pastDue").min(balance.max(BigDecimal.ZERO));
        LocalDate due = LocalDate.parse(Json.str(billing, "dueDate"));
        LocalDate billDate = LocalDate.parse(Json.str(billing, "billDate"));
        BigDecimal recent = BigDecimal.ZERO;
        JsonObject last = null;
        for (JsonObject payment : Json.objects(st.array("pastPayments"))) {
            LocalDate date = LocalDate.parse(Json.str(payment, "date"));
            if (!date.isBefore(billDate)) {
                recent = recent.add(Json.money(payment, "amount"));
            }
            if (last == null || date.isAfter(LocalDate.parse(Json.str(last, "date")))) {
                last = payment;
            }
        }
        BigDecimal adjustments = BigDecimal.ZERO;
        for (JsonObject adjustment : Json.objects(Json.list(billing, "adjustments"))) {
            adjustments = adjustments.add(Json.money(adjustment, "value"));
        }
        return Json.obj("aslAccount", false, "totalDue", balance.max(BigDecimal.ZERO), "pastDueAmount", pastDue,
            "pastDue", pastDue.signum() > 0, "noOfDaysToDueDate", (int) ChronoUnit.DAYS.between(LocalDate.now(), due),
            "arBalance", balance, "billAmount", Json.money(billing, "billAmount"), "adjustmentsAndCredits", adjustments,
            "recentPaymentsTotal", recent, "dueDate", due.toString(), "nextDueDate", due.plusMonths(1).toString(),
            "lastPayment", last == null ? null : Json.money(last, "amount"), "lastPaymentDate", last == null ? null : Json.str(last, "date"),
            "estimatedAmount", Json.money(billing, "monthlyRecurringCharge"), "recentBillSequenceNumber", Json.integer(billing, "billSequence"),
            "monthlyRecurringCharge", Json.money(billing, "monthlyRecurringCharge"), "isExtendedPA", false);
    }

    private static List<JsonObject> methods(State st) {
        return Json.objects(st.array("paymentMethods"));
    }

    /** The account's AutoPay discount: current while a method is on AutoPay, else available. */
    private static JsonObject autopayDiscount(State st) {
        JsonObject discount = Json.child(st.object("billing"), "autopayDiscount");
        boolean enrolled = methods(st).stream().anyMatch(method -> Json.bool(method, "isAutopay"));
        return Json.obj("mac", Json.str(discount, "mac"), "macType", Json.arr("AUTOPAY"), "isExisting", enrolled,
            "currentDiscount", enrolled ? Json.money(discount, "amount") : BigDecimal.ZERO, "availableDiscount", enrolled ? BigDecimal.ZERO : Json.money(discount, "amount"));
    }

    private static JsonObject method(State st, String id) {
        JsonObject method = Json.find(st.array("paymentMethods"), "id", id);
        if (method == null) {
            throw new Fail(404, "PAYMENT_METHOD_NOT_FOUND", "That payment method is no longer on your account.");
        }
        return method;
    }

    /**
     * A payment method from posted card or bank details (the card number as a tokenizer token or
     * as digits), or null when the card fails the checksum or has expired or the bank numbers are
     * malformed.
     */
    private static JsonObject newMethod(State st, JsonObject post) {
        String type = Json.str(post, "type", "CREDIT_CARD");
        String number = Json.str(post, "number", "");
        boolean bank = type.endsWith("_ACCOUNT");
        String digits = bank ? AuthRoutes.digits(number) : AuthRoutes.digits(Json.str(st.object("cardTokens"), number, number));
        if (bank) {
            if (!AuthRoutes.digits(Json.str(post, "routingNumber")).matches("\\d{9}") || !digits.matches("\\d{4,17}")) {
                return null;
            }
        } else if (!luhn(digits) || !notExpired(Json.str(post, "expDate"))) {
            return null;
        }
        String last4 = digits.substring(digits.length() - 4);
        String cardType = bank ? null : cardType(digits);
        String holder = Json.str(post, "name", Json.str(post, "nameOnCard"));
        return Json.obj("id", st.nextId("PM"), "nickname", Json.str(post, "nickname", (bank ? "Bank" : cardType) + "-" + last4),
            "nameOnCard", holder, "type", type, "number", "************" + last4,
            "routingNumber", bank ? AuthRoutes.digits(Json.str(post, "routingNumber")) : null,
            "paymentMethodToken", bank ? null : number, "isPrimary", false, "isAutopay", false, "isPinlessDebit", false,
            "expDate", Json.str(post, "expDate"), "zip", Json.str(post, "zip"), "blacklisted", false,
            "creditCardType", cardType, "isCardAOOwned", post.has("isCardAOOwned") ? (Json.bool(post, "isCardAOOwned") ? "true" : "false") : "undefined",
            "paymentArrangement", false);
    }

    /** Primary and AutoPay are held by one method at a time. */
    private static void applyFlags(State st, JsonObject method, JsonObject post) {
        for (String flag : new String[] {"isPrimary", "isAutopay"}) {
            if (!post.has(flag) || post.get(flag).isJsonNull()) {
                continue;
            }
            boolean on = Json.bool(post, flag);
            if (on) {
                for (JsonObject other : methods(st)) {
                    other.addProperty(flag, false);
                }
            }
            method.addProperty(flag, on);
        }
    }

    /** A device payoff: closes the agreement that its sequence number names (on the line, when given) and is booked off the bill. */
    private static JsonObject payoff(State st, String line, JsonObject payment) {
        JsonObject contract = AccountRoutes.contractBySequence(st, line, Json.str(payment, "sequenceNumber", ""));
        JsonObject paid = pay(st, payment, "Device payoff", false);
        for (String holder : st.object("contracts").keySet()) {
            AccountRoutes.contracts(st, holder).remove(contract);
        }
        return paid;
    }

    static JsonObject pay(State st, JsonObject payment, String action) {
        return pay(st, payment, action, true);
    }

    /** A payment: checks the amount against the channel policy and the method, then books it (on the bill's balance, when onBill). */
    static JsonObject pay(State st, JsonObject payment, String action, boolean onBill) {
        BigDecimal amount = Json.money(payment, "amount");
        JsonObject limits = Json.child(Json.objects(Json.list(Json.child(st.object("billing"), "policy"), "minMaxAmounts")).get(0), "wallet");
        if (amount.compareTo(Json.money(limits, "minAmount")) < 0 || amount.compareTo(Json.money(limits, "maxAmount")) > 0) {
            throw new Fail(422, "PAYMENT_AMOUNT_INVALID", "Enter an amount between $" + Json.money(limits, "minAmount") + " and $" + Json.money(limits, "maxAmount") + ".");
        }
        JsonObject method;
        String methodId = Json.str(payment, "paymentMethodId");
        if (methodId != null) {
            method = method(st, methodId);
        } else {
            JsonObject post = payment.deepCopy();
            post.addProperty("type", Json.str(payment, "type", "CREDIT_CARD"));
            method = newMethod(st, post);
            if (method == null) {
                throw new Fail(422, "270403", "The card number or expiration date is not valid.");
            }
        }
        return book(st, action, onBill ? amount : BigDecimal.ZERO, amount, method, false);
    }

    static JsonObject book(State st, String action, BigDecimal billed, BigDecimal amount, JsonObject method, boolean autopay) {
        JsonObject billing = st.object("billing");
        billing.addProperty("balance", Json.money(billing, "balance").subtract(billed));
        billing.addProperty("pastDue", Json.money(billing, "pastDue").subtract(billed).max(BigDecimal.ZERO));
        String confirmation = st.nextId("");
        st.array("pastPayments").add(Json.obj("action", action, "amount", amount, "date", LocalDate.now().toString(),
            "confirmationNumber", confirmation, "type", Json.str(method, "type"), "creditCardType", Json.str(method, "creditCardType"),
            "number", Json.str(method, "number"), "nickname", Json.str(method, "nickname"), "autopayInd", autopay));
        return Json.obj("confirmation", confirmation, "paymentId", "P" + confirmation);
    }

    /** Scheduled payments and arrangement installments, plus the coming AutoPay draft: the balance on the due date, or once paid, the next bill on the next. */
    private static JsonArray futurePayments(State st) {
        JsonArray list = new JsonArray();
        for (JsonObject scheduled : Json.objects(st.array("scheduledPayments"))) {
            list.add(Json.without(scheduled, "methodDetails"));
        }
        JsonObject billing = st.object("billing");
        BigDecimal balance = Json.money(billing, "balance");
        boolean paid = balance.signum() <= 0;
        for (JsonObject method : methods(st)) {
            if (Json.bool(method, "isAutopay")) {
                list.add(Json.obj("paymentType", "AUTOPAY", "amount", paid ? Json.money(billing, "monthlyRecurringCharge").add(balance).max(BigDecimal.ZERO) : balance,
                    "date", paid ? LocalDate.parse(Json.str(billing, "dueDate")).plusMonths(1).toString() : Json.str(billing, "dueDate"),
                    "number", Json.str(method, "number"), "creditCardType", Json.str(method, "creditCardType"),
                    "type", Json.str(method, "type"), "nickname", Json.str(method, "nickname"),
                    "paymentMethodId", Json.str(method, "id"), "expDate", Json.str(method, "expDate")));
            }
        }
        return list;
    }

    private static JsonObject scheduled(State st, String voucher, String kind, JsonObject info, BigDecimal amount, String date) {
        LocalDate day = LocalDate.parse(date);
        // As the eligibility answer allows: a scheduled payment up to 30 days past the due date, an arrangement's installments up to 60.
        LocalDate max = LocalDate.parse(Json.str(st.object("billing"), "dueDate")).plusDays("ARRANGEMENT".equals(kind) ? 60 : 30);
        if (!day.isAfter(LocalDate.now()) || day.isAfter(max)) {
            throw new Fail(422, "INVALID_PAYMENT_DATE", "Choose a date between tomorrow and " + max + ".");
        }
        if (amount.signum() <= 0) {
            throw new Fail(422, "PAYMENT_AMOUNT_INVALID", "Enter an amount greater than $0.00.");
        }
        JsonObject method;
        if (Json.str(info, "paymentMethodId") != null) {
            method = method(st, Json.str(info, "paymentMethodId"));
        } else {
            JsonObject card = Json.child(info, "cardInfo");
            JsonObject bank = Json.child(info, "bankInfo");
            JsonObject post = bank != null
                ? Json.obj("type", "CHECKING_ACCOUNT", "number", Json.str(bank, "AcctNum"), "routingNumber", Json.str(bank, "routingNum"))
                : Json.obj("type", "CREDIT_CARD", "number", Json.str(info, "paymentMethodToken", Json.str(card, "cardNum")), "expDate", Json.str(card, "expDate"), "zip", Json.str(card, "zipCode"));
            method = newMethod(st, post);
            if (method == null) {
                throw new Fail(422, "270403", "The payment details are not valid.");
            }
        }
        return Json.obj("paymentType", kind, "amount", amount, "date", day.toString(), "number", Json.str(method, "number"),
            "creditCardType", Json.str(method, "creditCardType"), "type", Json.str(method, "type"), "confirmationNumber", voucher,
            "nickname", Json.str(method, "nickname"), "paymentMethodId", Json.str(info, "paymentMethodId"), "expDate", Json.str(method, "expDate"),
            "methodDetails", method);
    }

    private static JsonObject scheduledByVoucher(State st, String voucher) {
        JsonObject found = Json.find(st.array("scheduledPayments"), "confirmationNumber", voucher);
        if (found == null) {
            throw new Fail(404, "VOUCHER_NOT_FOUND", "That scheduled payment no longer exists.");
        }
        return found;
    }

    private static int indexOf(JsonArray array, JsonObject item) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * What the account may do: a future-dated payment up to 30 days past the due date, an
     * arrangement while a balance is open and none exists; asked about an existing arrangement's
     * voucher, a change or cancel of it.
     */
    private static JsonObject eligibility(State st, JsonObject asked) {
        JsonObject billing = st.object("billing");
        BigDecimal balance = Json.money(billing, "balance").max(BigDecimal.ZERO);
        BigDecimal pastDue = Json.money(billing, "pastDue").min(balance);
        LocalDate due = LocalDate.parse(Json.str(billing, "dueDate"));
        boolean hasArrangement = false;
        for (JsonObject scheduled : Json.objects(st.array("scheduledPayments"))) {
            hasArrangement |= "ARRANGEMENT".equals(Json.str(scheduled, "paymentType"));
        }
        JsonObject change = Json.child(asked, "checkModifyEligibilityInfo") != null ? Json.child(asked, "checkModifyEligibilityInfo") : Json.child(asked, "checkCancelEligibilityInfo");
        JsonObject held = Json.find(st.array("scheduledPayments"), "confirmationNumber", Json.str(change, "voucherNumber"));
        boolean paEligible = balance.signum() > 0 && !hasArrangement || held != null && "ARRANGEMENT".equals(Json.str(held, "paymentType"));
        JsonArray options = new JsonArray();
        if (pastDue.signum() > 0) {
            options.add(Json.obj("optionType", "PASTDUE", "amount", pastDue, "optionLabelCode", "PD"));
            options.add(Json.obj("optionType", "PASTDUE_SPLIT", "amount", pastDue, "optionLabelCode", "PS"));
        }
        if (balance.signum() > 0) {
            options.add(Json.obj("optionType", "TOTAL", "amount", balance, "optionLabelCode", "TO"));
            options.add(Json.obj("optionType", "TOTAL_SPLIT", "amount", balance, "optionLabelCode", "TS"));
        }
        BigDecimal half = balance.divide(new BigDecimal(2), 2, java.math.RoundingMode.HALF_UP);
        return Json.obj("checkAccountPaymentEligibilityResponse", Json.obj(
            "fdpEligibilityInfo", Json.obj("eligibilityInd", true),
            "paEligibilityInfo", Json.obj("eligibilityInd", paEligible, "ineligibilityReasonCode", paEligible ? null : "NO_BALANCE",
                "ineligibilityDesc", paEligible ? null : hasArrangement ? "You already have a payment arrangement." : "There is no balance to arrange."),
            "fdpMaxDate", due.plusDays(30).toString(),
            "paAmountOptionList", Json.obj("paAmountOptionInfo", options),
            "paEligibilityDetailInfo", Json.obj("installmentInitialDate", LocalDate.now().plusDays(1).toString(), "installmentMaxNumber", 2,
                "installmentFrequency", 1, "paMaxDaysLength", 60, "paMaxEndDate", due.plusDays(60).toString(), "paMaxNumber", 1),
            "isExtendedPA", false,
            "installmentsForTotal", Json.obj("totalAmt", balance, "installments", Json.arr(
                Json.obj("instAmt", half, "instStartDate", due.toString(), "instEndDate", due.toString()),
                Json.obj("instAmt", balance.subtract(half), "instStartDate", due.plusDays(30).toString(), "instEndDate", due.plusDays(30).toString()))),
            "installmentsForPastDue", Json.obj("pastDueAmt", pastDue, "installments", new JsonArray())));
    }

    /** Books each installment of an arrangement as a scheduled payment with its own voucher, all under the arrangement's sequence number. */
    static JsonObject arrange(State st, String paSeqNumber, JsonObject info) {
        JsonArray installments = Json.list(info, "installments");
        if (installments.size() == 0 || installments.size() > 2) {
            throw new Fail(422, "INVALID_INSTALLMENTS", "An arrangement has one or two installments.");
        }
        JsonArray vouchers = new JsonArray();
        List<JsonObject> booked = new ArrayList<>();
        for (JsonObject installment : Json.objects(installments)) {
            String voucher = st.nextId("PA");
            JsonObject entry = scheduled(st, voucher, "ARRANGEMENT", info, Json.money(installment, "installmentAmount"), Json.str(installment, "installmentDueDate"));
            entry.addProperty("paSeqNumber", paSeqNumber);
            booked.add(entry);
            vouchers.add(Json.obj("installmentDueDate", Json.str(installment, "installmentDueDate"), "voucherNumber", voucher));
        }
        for (JsonObject entry : booked) {
            st.array("scheduledPayments").add(entry);
        }
        return Json.obj("authConfirmInfo", Json.obj("responseStatus", "SUCCESS"), "installmentVoucherList", Json.obj("installmentVoucherInfo", vouchers));
    }

    /** The installments of the arrangement that holds the voucher: those sharing its sequence number. */
    private static List<JsonObject> arrangement(State st, String voucher) {
        JsonObject held = Json.find(st.array("scheduledPayments"), "confirmationNumber", voucher);
        if (held == null || !"ARRANGEMENT".equals(Json.str(held, "paymentType"))) {
            throw new Fail(404, "VOUCHER_NOT_FOUND", "That payment arrangement no longer exists.");
        }
        List<JsonObject> installments = new ArrayList<>();
        for (JsonObject entry : Json.objects(st.array("scheduledPayments"))) {
            if ("ARRANGEMENT".equals(Json.str(entry, "paymentType")) && Json.str(held, "paSeqNumber").equals(Json.str(entry, "paSeqNumber"))) {
                installments.add(entry);
            }
        }
        return installments;
    }

    /** Refuses what a postal service would: no street, a PO box, a bad state or ZIP code. */
    static void checkAddress(JsonObject address) {
        if (address == null || Json.str(address, "address1", "").trim().isEmpty() || Json.str(address, "city", "").trim().isEmpty()) {
            throw new Fail(422, "INVALID_ADDRESS", "Enter a street address and city.");
        }
        String street = (Json.str(address, "address1", "") + " " + Json.str(address, "address2", "")).toUpperCase(Locale.US);
        if (street.matches(".*\\bP\\.?\\s*O\\.?\\s*BOX\\b.*|.*\\bPOST OFFICE BOX\\b.*")) {
            throw new Fail(422, "ADDRESS_IS_POBOX", "We can't use a PO box. Enter a street address.");
        }
        if (!Json.str(address, "state", "").matches("[A-Za-z]{2}") || !Json.str(address, "zip", "").matches("\\d{5}")) {
            throw new Fail(422, "INVALID_ADDRESS", "Enter a two-letter state and a five-digit ZIP code.");
        }
    }

    /** The address in postal form: capitals, common street words abbreviated. */
    private static JsonObject standardized(JsonObject address) {
        JsonObject standard = new JsonObject();
        String street = Json.str(address, "address1").trim().toUpperCase(Locale.US)
            .replaceAll("\\bSTREET\\b", "ST").replaceAll("\\bAVENUE\\b", "AVE").replaceAll("\\bROAD\\b", "RD")
            .replaceAll("\\bDRIVE\\b", "DR").replaceAll("\\bBOULEVARD\\b", "BLVD").replaceAll("\\bLANE\\b", "LN")
            .replaceAll("[.,]", "").replaceAll("\\s+", " ");
        standard.addProperty("address1", street);
        if (Json.str(address, "address2") != null && !Json.str(address, "address2").trim().isEmpty()) {
            standard.addProperty("address2", Json.str(address, "address2").trim().toUpperCase(Locale.US));
        }
        standard.addProperty("city", Json.str(address, "city").trim().toUpperCase(Locale.US));
        standard.addProperty("state", Json.str(address, "state").toUpperCase(Locale.US));
        standard.addProperty("zip", Json.str(address, "zip"));
        return standard;
    }

    static boolean luhn(String digits) {
        if (!digits.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** An expiry given as MM/yy, MMyy or MM/yyyy that is this month or later. */
    private static boolean notExpired(String expDate) {
        String digits = AuthRoutes.digits(expDate);
        if (!digits.matches("\\d{4}|\\d{6}")) {
            return false;
        }
        int month = Integer.parseInt(digits.substring(0, 2));
        int year = Integer.parseInt(digits.substring(2));
        return month >= 1 && month <= 12 && !YearMonth.of(year < 100 ? 2000 + year : year, month).isBefore(YearMonth.now());
    }

    private static void checkExpiry(String expDate) {
        if (!notExpired(expDate)) {
            throw new Fail(422, "270403", "The expiration date is not valid.");
        }
    }

    private static String cardType(String pan) {
        if (pan.startsWith("4")) {
            return "VISA";
        }
        if (pan.matches("5[1-5].*|2[2-7].*")) {
            return "MASTERCARD";
        }
        if (pan.matches("3[47].*")) {
            return "AMEX";
        }
        return pan.matches("6(011|5).*") ? "DISCOVER" : null;
    }
}
