package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn.Call;
import standin.backend.BackendStandIn.Fail;

/**
 * The account service (AccountApi): account, lines, profile and security, e-bill, contact,
 * plans and services, device contracts, leases and loans.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendStandIn s) {
        State st = s.state;
        s.route("GET", "accounts/{a}", c -> {
            check(st, c);
            return st.account();
        });
        s.route("GET", "sub/accounts/{a}/subscriptions", c -> {
            check(st, c);
            JsonArray lines = new JsonArray();
            for (JsonObject line : Json.objects(st.array("subscriptions"))) {
                if (c.q("status") == null || c.q("status").isEmpty() || c.q("status").equalsIgnoreCase(Json.str(line, "status"))) {
                    lines.add(line);
                }
            }
            return lines;
        });
        s.route("GET", "sub/accounts/{a}/subscriptions/{s}", c -> {
            check(st, c);
            return st.subscription(c.var("s"));
        });
        s.route("PUT", "sub/accounts/{a}/subscriptions/{s}", c -> {
            check(st, c);
            JsonObject line = st.subscription(c.var("s"));
            JsonObject body = c.json();
            for (String field : new String[] {"nickName", "callerId"}) {
                if (Json.str(body, field) != null) {
                    line.addProperty(field, Json.str(body, field));
                }
            }
            return null;
        });
        s.route("GET", "sub/accounts/{a}/subscriptions/{s}/profile", c -> {
            JsonObject user = check(st, c);
            JsonObject record = AuthRoutes.userRecord(st, user);
            record.addProperty("password", "********");
            return Json.obj("subscription", st.subscription(c.var("s")), "users", Json.arr(record),
                "security", security(st), "billingContact", st.object("billingContact"), "account", st.account());
        });

        s.route("GET", "accounts/{a}/security", c -> {
            check(st, c);
            return security(st);
        });
        s.route("GET", "accounts/{a}/security/questions", c -> {
            check(st, c);
            JsonArray questions = new JsonArray();
            String current = Json.str(Json.child(st.object("security"), "question"), "type");
            for (JsonObject q : Json.objects(st.array("securityQuestions"))) {
                JsonObject copy = q.deepCopy();
                copy.addProperty("isSelected", Json.str(q, "questionCode").equals(current));
                questions.add(copy);
            }
            return questions;
        });
        s.route("PUT", "accounts/{a}/security", c -> {
            check(st, c);
            updateSecurity(st, c.json());
            return null;
        });
        s.route("POST", "accounts/{a}/pin-validation", c -> {
            check(st, c);
            boolean valid = Json.str(c.json(), "pin", "").equals(Json.str(st.object("security"), "pin"));
            return Json.obj("resultCode", valid ? 0 : 1, "invalidPinDescription", valid ? "" : "The PIN you entered is incorrect.");
        });
        s.route("GET", "accounts/{a}/text-capable-ptns", c -> {
            check(st, c);
            JsonArray ptns = new JsonArray();
            for (String ptn : textCapable(st)) {
                ptns.add(Json.obj("key", ptn, "value", formatPtn(ptn)));
            }
            return Json.obj("textCapablePTNs", ptns);
        });
        s.route("POST", "accounts/{a}/notification", c -> {
            check(st, c);
            JsonObject request = Json.child(c.json(), "notificationRequest");
            String flow = Json.str(request, "flow", "");
            String to = Json.str(request, "vcTextPtn", Json.str(request, "encryptedPTN", AuthRoutes.digits(Json.str(AuthRoutes.primaryLine(st), "ptn"))));
            String text;
            if ("videoChoiceSMSLink".equals(flow)) {
                text = "Activate your video service: " + Json.str(st.object("digitalRights"), "activationUrl", "");
            } else if ("SECURITYPIN".equals(Json.str(request, "notificationSetting"))) {
                text = "Your account PIN is " + Json.str(st.object("security"), "pin");
            } else {
                text = "Your security answer is " + Json.str(Json.child(st.object("security"), "question"), "answer");
            }
            st.array("notifications").add(Json.obj("to", to, "flow", flow, "text", text));
            return Json.obj("sendnotificationresponse", Json.obj("status", "SUCCESS"));
        });

        s.route("GET", "accounts/{a}/v2/e-bill", c -> {
            check(st, c);
            return st.object("ebill");
        });
        s.route("PUT", "accounts/{a}/e-bill", c -> {
            check(st, c);
            return updateEbill(st, c.json());
        });
        s.route("GET", "v1/contact/accounts/{a}/contact-info", c -> {
            check(st, c);
            JsonObject info = st.object("contactInfo").deepCopy();
            info.add("textCapablePTNs", Json.gson.toJsonTree(textCapable(st)));
            return info;
        });
        s.route("PUT", "accounts/{a}/subscriber-contact", c -> {
            check(st, c);
            JsonObject address = Json.child(c.json(), "address");
            BillingRoutes.checkAddress(address);
            JsonArray targets = Json.list(address, "subscribers");
            for (JsonElement id : targets) {
                JsonObject copy = Json.without(address, "subscribers", "confidence");
                st.subscription(id.getAsString()).add("address", copy);
            }
            return Json.obj("updated", targets.size());
        });

        s.route("GET", "v1/accountplans/accounts/{a}/plans", c -> {
            check(st, c);
            JsonArray plans = new JsonArray();
            for (JsonObject plan : Json.objects(st.array("plans"))) {
                plans.add(accountPlan(st, plan));
            }
            return plans;
        });
        s.route("GET", "v1/accountplans/accounts/{a}/plans/{planId}", c -> {
            check(st, c);
            JsonObject plan = Json.find(st.array("plans"), "planId", c.var("planId"));
            if (plan == null) {
                throw new Fail(404, "PLAN_NOT_FOUND", "No plan " + c.var("planId") + " on this account.");
            }
            return individualPlan(st, plan);
        });
        s.route("GET", "sub/accounts/{a}/subscriptions/{s}/plan", c -> {
            check(st, c);
            return accountPlan(st, planOf(st, c.var("s")));
        });
        s.route("GET", "v1/sub/accounts/{a}/subscriptions/{s}/current-services", c -> {
            check(st, c);
            st.subscription(c.var("s"));
            JsonObject services = Json.child(st.object("services"), c.var("s"));
            return Json.obj("accountLevelServices", Json.list(st.object("services"), "account"),
                "subscriptionLevelServices", services == null ? new JsonArray() : Json.list(services, "services"),
                "inFlightWiFiSOCs", Json.list(st.object("services"), "inFlightWiFiSOCs"),
                "isTEPEnabled", services != null && Json.bool(services, "isTEPEnabled"));
        });
        s.route("GET", "sub/accounts/{a}/subscriptions/{s}/addons", c -> {
            check(st, c);
            st.subscription(c.var("s"));
            JsonObject services = Json.child(st.object("services"), c.var("s"));
            return services == null ? new JsonArray() : Json.list(services, "addons");
        });
        s.route("GET", "v1/accountplans/accounts/{a}/digital-rights", c -> {
            check(st, c);
            JsonObject rights = st.object("digitalRights");
            JsonArray subscribers = new JsonArray();
            int total = 0;
            for (JsonElement id : Json.list(rights, "lines")) {
                subscribers.add(Json.obj("subscriberId", id.getAsString(), "digitalRightsCount", 1));
                total++;
            }
            boolean eligible = Json.bool(rights, "eligible");
            return Json.obj("isVideoChoiceEligible", eligible, "digitalRightsResponse", !eligible ? null
                : Json.obj("totalDigitalRights", total, "vcTextPtn", Json.str(AuthRoutes.primaryLine(st), "ptn"),
                    "subscriberList", Json.obj("subscriberInfo", subscribers)));
        });
        s.route("GET", "sub/accounts/{a}/subscriptions/{s}/upgrade-eligibility", c -> {
            check(st, c);
            st.subscription(c.var("s"));
            JsonObject status = Json.child(st.object("upgradeEligibility"), c.var("s"));
            return status == null ? Json.obj("eligible", false, "upgradeEligibilityStatus", "NOT_UPGRADE_ELIGIBLE") : status;
        });
        s.route("GET", "nba/v1/account/{a}/subscription/{s}/churn-status", c -> {
            check(st, c);
            return Json.obj("isHighRiskChurnCustomer", Json.bool(st.subscription(c.var("s")), "highRiskChurn"));
        });

        s.route("GET", "accounts/{a}/contracts", c -> {
            check(st, c);
            // Agreements on the account that no line holds (contracts.account); a line's own come by line.
            return Json.obj("contracts", contracts(st, "account"));
        });
        s.route("GET", "mobile/v1/contract/accounts/{a}/subscriptions/{s}/flex-contracts", c -> {
            check(st, c);
            st.subscription(c.var("s"));
            return Json.obj("contracts", contracts(st, c.var("s")));
        });
        s.route("PUT", "sub/accounts/{a}/subscriptions/{s}/flex-preference", c -> {
            check(st, c);
            String preference = Json.str(c.json(), "option", "");
            for (JsonObject contract : Json.objects(contracts(st, c.var("s")))) {
                if (Json.bool(contract, "flexLeaseInd")) {
                    contract.addProperty("flexPurchasePreferenceInd", preference.toUpperCase());
                }
            }
            return null;
        });
        s.route("GET", "accounts/{a}/buyout-info", c -> {
            check(st, c);
            return buyout(contractBySequence(st, null, c.q("sequenceNumber")));
        });
        s.route("GET", "sub/accounts/{a}/subscriptions/{s}/buyout-info", c -> {
            check(st, c);
            return buyout(contractBySequence(st, c.var("s"), c.q("sequenceNumber")));
        });
        s.route("GET", "accounts/{a}/document", c -> {
            check(st, c);
            return BackendStandIn.pdf("Agreement " + c.q("documentId"),
                "Account " + st.accountId() + ", document type " + c.q("type") + ", from " + c.q("startDate") + ".");
        });
        s.route("GET", "mobile/v1/contract/accounts/{a}/subscriptions/{s}/loan", c -> {
            check(st, c);
            JsonObject contract = contractBySequence(st, c.var("s"), c.q("leaseSequenceNumber"));
            String loanNumber = Json.str(contract, "pendingLoanNumber");
            if (loanNumber == null) {
                loanNumber = st.nextId("LN");
                contract.addProperty("pendingLoanNumber", loanNumber);
            }
            BigDecimal tax = Json.money(contract, "purchaseOptionPrice").multiply(new BigDecimal("0.07"));
            return Json.obj("loanNumber", loanNumber, "salesTax", tax);
        });
        s.route("GET", "mobile/v1/contract/accounts/{a}/subscriptions/{s}/loan/document", c -> {
            check(st, c);
            JsonObject contract = contractBySequence(st, c.var("s"), c.q("leaseSequenceNumber"));
            return BackendStandIn.pdf("Installment agreement " + c.q("loanNumber"),
                Json.str(contract, "itemName", "Device") + ": financed amount $" + Json.money(contract, "purchaseOptionPrice") + ".");
        });
        s.route("POST", "mobile/v1/contract/accounts/{a}/subscriptions/{s}/loan", c -> {
            check(st, c);
            JsonObject body = c.json();
            JsonObject lease = contractBySequence(st, c.var("s"), Json.str(body, "leaseSequenceNumber"));
            if (!Json.str(body, "loanNumber", "").equals(Json.str(lease, "pendingLoanNumber"))) {
                throw new Fail(422, "INVALID_LOAN", "This loan offer is no longer valid.");
            }
            JsonObject ppo = Json.child(lease, "ppoContractDetails");
            if (ppo == null || !Json.bool(lease, "canSignIBPPO")) {
                throw new Fail(422, "PPO_NOT_OFFERED", "This lease has no installment offer.");
            }
            ppo.addProperty("status", "P");
            ppo.addProperty("loanNumber", Json.str(lease, "pendingLoanNumber"));
            return Json.obj("status", "success", "orderKey", st.nextId("OK"));
        });
        s.route("PUT", "mobile/v1/contract/accounts/{a}/subscriptions/{s}/loan", c -> {
            check(st, c);
            String sequence = Json.str(c.json(), "leaseSequenceNumber", "");
            for (JsonObject lease : Json.objects(contracts(st, c.var("s")))) {
                JsonObject ppo = Json.child(lease, "ppoContractDetails");
                if (ppo != null && "P".equals(Json.str(ppo, "status")) && sequence.equals(Json.str(lease, "leaseSequenceNumber"))) {
                    ppo.remove("status");
                    ppo.remove("loanNumber");
                    lease.remove("pendingLoanNumber");
                    return null;
                }
            }
            throw new Fail(404, "LOAN_NOT_FOUND", "There is no pending agreement to cancel.");
        });
        s.route("GET", "sub/accounts/{a}/subscriptions/{s}/lease-to-ib-eligibility", c -> {
            check(st, c);
            JsonArray infos = new JsonArray();
            for (JsonObject lease : Json.objects(contracts(st, c.var("s")))) {
                if (!"LEASE".equals(Json.str(lease, "contractType"))) {
                    continue;
                }
                BigDecimal financed = Json.money(lease, "purchaseOptionPrice");
                BigDecimal monthly = financed.divide(new BigDecimal(12), 2, java.math.RoundingMode.HALF_UP);
                infos.add(Json.obj("eligibilityCheckInd", true, "leaseNumber", Json.str(lease, "contractId"),
                    "leaseSeqNumber", Json.integer(lease, "leaseSequenceNumber"), "subscriberId", c.var("s"),
                    "leaseToIbOfferInfo", Json.obj(
                        "financedAmtInfo", Json.obj("lineFinancedAmt", financed, "ppo", financed, "rentInterestAmt", BigDecimal.ZERO),
                        "installmentAmt", monthly, "lastInstallmentAmt", financed.subtract(monthly.multiply(new BigDecimal(11))),
                        "firstInstallmentDueDate", LocalDate.now().plusMonths(1).toString(),
                        "lastInstallmentDueDate", LocalDate.now().plusMonths(12).toString(),
                        "contractTerm", 12, "estimatedSalesTax", financed.multiply(new BigDecimal("0.07")))));
            }
            return Json.obj("isNBAOffer", infos.size() > 0, "leaseInfo", infos);
        });
        s.route("POST", "sub/accounts/{a}/subscriptions/{s}/lease-to-ib", c -> {
            check(st, c);
            JsonObject body = c.json();
            JsonObject lease = contractBySequence(st, c.var("s"), Json.str(body, "leaseSequenceNumber"));
            if (!Json.str(body, "loanNumber", "").equals(Json.str(lease, "pendingLoanNumber"))) {
                throw new Fail(422, "INVALID_LOAN", "This loan offer is no longer valid.");
            }
            JsonArray list = contracts(st, c.var("s"));
            list.remove(lease);
            list.add(loanFromLease(st, lease, "active"));
            return null;
        });
    }

    /** The session's user, after checking the path's account id. */
    private static JsonObject check(State st, Call c) {
        JsonObject user = st.sessionUser(c);
        st.checkAccount(c.var("a"));
        return user;
    }

    private static JsonObject security(State st) {
        JsonObject security = st.object("security");
        JsonObject question = Json.child(security, "question");
        return Json.obj("pin", Json.str(security, "pin"), "question", question == null ? null
            : Json.obj("type", Json.str(question, "type"), "content", Json.str(question, "content"), "answer", ""));
    }

    private static void updateSecurity(State st, JsonObject body) {
        JsonObject security = st.object("security");
        String pin = Json.str(body, "pin");
        if (pin != null) {
            if (!Json.str(body, "currentPin", "").equals(Json.str(security, "pin"))) {
                throw new Fail(422, "INVALID_PIN", "Your current PIN is incorrect.");
            }
            if (!pin.matches("\\d{6,10}")) {
                throw new Fail(422, "INVALID_PIN_FORMAT", "Your PIN must be 6 to 10 digits.");
            }
            security.addProperty("pin", pin);
        }
        JsonObject question = Json.child(body, "question");
        if (question != null) {
            JsonObject current = Json.child(security, "question");
            if (current != null && Json.str(question, "currentQuestionType") != null
                && !Json.str(question, "currentAnswer", "").equalsIgnoreCase(Json.str(current, "answer"))) {
                throw new Fail(422, "INVALID_SECURITY_ANSWER", "Your current security answer is incorrect.");
            }
            JsonObject chosen = Json.find(st.array("securityQuestions"), "questionCode", Json.str(question, "type"));
            if (chosen == null || Json.str(question, "answer", "").trim().length() < 3) {
                throw new Fail(422, "INVALID_SECURITY_QUESTION", "Choose a question and give an answer of 3 or more characters.");
            }
            security.add("question", Json.obj("type", Json.str(question, "type"),
                "content", Json.str(chosen, "questionContent"), "answer", Json.str(question, "answer").trim()));
        }
    }

    private static JsonObject updateEbill(State st, JsonObject request) {
        JsonObject ebill = st.object("ebill");
        String method = Json.str(request, "billDeliveryMethod");
        if ("B".equals(method)) {
            boolean text = Json.bool(request, "enrolledInText");
            String email = Json.str(request, "emailId");
            String phone = Json.str(request, "phoneNumber");
            if (text ? !textCapable(st).contains(AuthRoutes.digits(phone)) : email == null || !email.contains("@")) {
                throw new Fail(422, "INVALID_EBILL_DESTINATION", text ? "That number can't receive texts." : "Enter a valid email address.");
            }
            ebill.addProperty("billDeliveryType", "eBill");
            ebill.add("eBillOptions", Json.obj("eBillDeliveryMethod", text ? "SMS" : "Email", "emailId", text ? null : email,
                "phoneNumber", text ? AuthRoutes.digits(phone) : null));
            ebill.remove("paperOptions");
            st.account().addProperty("billDeliveryMethod", "B");
        } else if ("P".equals(method)) {
            ebill.addProperty("billDeliveryType", "Paper");
            ebill.add("paperOptions", Json.obj("paperBillFormat", Json.bool(request, "optedForMail") ? "Detail" : "Summary"));
            ebill.remove("eBillOptions");
            st.account().addProperty("billDeliveryMethod", "P");
        }
        if (request.has("isLargePrntEnabled") && !request.get("isLargePrntEnabled").isJsonNull()) {
            ebill.addProperty("isLargePrntEnabled", Json.bool(request, "isLargePrntEnabled"));
        }
        if (Json.str(request, "billLanguage") != null) {
            ebill.addProperty("billLanguage", Json.str(request, "billLanguage"));
        }
        return Json.obj("updateAccountDetailsResponse", "SUCCESS", "MACStatus", "SUCCESS",
            "LPSocStatus", request.has("isLargePrntEnabled") ? "SUCCESS" : null);
    }

    /** The numbers of the account's phones (tablets can't receive texts). */
    static List<String> textCapable(State st) {
        List<String> ptns = new ArrayList<>();
        for (JsonObject line : Json.objects(st.array("subscriptions"))) {
            if ("SMRTPH".equals(Json.str(line, "deviceType")) || "FTRPH".equals(Json.str(line, "deviceType"))) {
                ptns.add(Json.str(line, "ptn"));
            }
        }
        return ptns;
    }

    static String formatPtn(String ptn) {
        return ptn.length() == 10 ? "(" + ptn.substring(0, 3) + ") " + ptn.substring(3, 6) + "-" + ptn.substring(6) : ptn;
    }

    static JsonObject planOf(State st, String subscriptionId) {
        st.subscription(subscriptionId);
        for (JsonObject plan : Json.objects(st.array("plans"))) {
            for (JsonElement id : Json.list(plan, "lines")) {
                if (id.getAsString().equals(subscriptionId)) {
                    return plan;
                }
            }
        }
        throw new Fail(404, "PLAN_NOT_FOUND", "Line " + subscriptionId + " has no plan.");
    }

    /** The account plan (Plan) with the lines on it. */
    private static JsonObject accountPlan(State st, JsonObject plan) {
        JsonArray subscriptions = new JsonArray();
        for (JsonElement id : Json.list(plan, "lines")) {
            JsonObject line = st.subscription(id.getAsString());
            subscriptions.add(Json.obj("subscriptionId", Json.str(line, "id"), "ptn", Json.str(line, "ptn"),
                "firstName", Json.str(line, "nickName"), "lastName", Json.str(st.account(), "lastName"),
                "callerId", Json.str(line, "callerId"), "primaryLineIndicator", Json.bool(line, "primary"),
                "effectiveDate", Json.str(plan, "effectiveDate"),
                "equipmentInfo", Json.obj("itemId", Json.str(line, "itemId"), "name", Json.str(line, "modelName"))));
        }
        return Json.obj("planCode", Json.str(plan, "planCode"), "planId", Json.str(plan, "planId"),
            "name", Json.str(plan, "name"), "type", Json.str(plan, "planType"), "description", Json.str(plan, "description"),
            "spanishLongDesc", Json.str(plan, "spanishLongDesc"), "spanishPlanTypeDesc", Json.str(plan, "spanishPlanTypeDesc"),
            "subscriptionList", subscriptions, "allowanceInfo", Json.child(plan, "allowanceInfo"));
    }

    /** The plan with each line's price and add-ons (IndividualPlan), totals summed from them. */
    private static JsonObject individualPlan(State st, JsonObject plan) {
        JsonArray subscribers = new JsonArray();
        BigDecimal base = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        int rank = 0;
        for (JsonElement id : Json.list(plan, "lines")) {
            JsonObject line = st.subscription(id.getAsString());
            BigDecimal price = Json.money(plan, "pricePerLine");
            BigDecimal discount = Json.bool(line, "primary") ? BigDecimal.ZERO : Json.money(plan, "addedLineDiscount");
            JsonArray socs = new JsonArray();
            BigDecimal addOns = BigDecimal.ZERO;
            JsonObject services = Json.child(st.object("services"), id.getAsString());
            for (JsonObject service : Json.objects(services == null ? new JsonArray() : Json.list(services, "services"))) {
                BigDecimal charge = Json.money(service, "charge");
                addOns = addOns.add(charge);
                socs.add(Json.obj("serviceSOCSKU", Json.str(service, "socCode"), "socType", "ADDON_SOC",
                    "socName", Json.str(service, "name"), "spanishSocDesc", Json.str(service, "name"),
                    "price", charge, "startDate", Json.str(service, "startDate")));
            }
            BigDecimal finalPrice = price.subtract(discount);
            base = base.add(price);
            total = total.add(finalPrice).add(addOns);
            subscribers.add(Json.obj("subscriptionId", Json.str(line, "id"), "subStatus", Json.str(line, "status"),
                "nickName", Json.str(line, "nickName"), "ptn", Json.str(line, "ptn"), "planCode", Json.str(plan, "planCode"),
                "firstName", Json.str(line, "nickName"), "lastName", Json.str(st.account(), "lastName"), "rank", String.valueOf(++rank),
                "dataShareAddOnIndicator", false, "primaryLineIndicator", Json.bool(line, "primary"), "adjustedSpeedInd", false,
                "autobuyUpInd", false, "effectiveDate", Json.str(plan, "effectiveDate"), "isSingleSubOnSharedPlan", false,
                "taxInclusiveInd", Json.bool(line, "taxInclusiveInd"),
                "equipmentInfo", Json.obj("itemId", Json.str(line, "itemId"), "name", Json.str(line, "modelName"), "deviceType", Json.str(line, "deviceType")),
                "socInfoList", socs, "planBasePrice", price, "planFinalPrice", finalPrice, "planMrcPrice", finalPrice.add(addOns),
                "planMacList", discount.signum() == 0 ? new JsonArray() : Json.arr(Json.obj("macId", "ALD", "macStatus", "A",
                    "effectiveDate", Json.str(plan, "effectiveDate"), "duration", "0", "amount", discount, "macDesc", "Added line discount")),
                "addOnMacList", new JsonArray()));
        }
        return Json.obj("planCode", Json.str(plan, "planCode"), "planId", Json.str(plan, "planId"), "name", Json.str(plan, "name"),
            "isVideoChoiceEligible", Json.bool(st.object("digitalRights"), "eligible"), "description", Json.str(plan, "description"),
            "spanishLongDesc", Json.str(plan, "spanishLongDesc"), "spanishPlanTypeDesc", Json.str(plan, "spanishPlanTypeDesc"),
            "planType", Json.str(plan, "planType"), "totalBasePrice", base, "totalFinalPrice", total, "subscriptionList", subscribers);
    }

    /** The line's contracts (kept in the state under contracts.{line}). */
    static JsonArray contracts(State st, String subscriptionId) {
        JsonObject all = st.object("contracts");
        if (!all.has(subscriptionId)) {
            all.add(subscriptionId, new JsonArray());
        }
        return all.getAsJsonArray(subscriptionId);
    }

    static JsonObject contractBySequence(State st, String subscriptionId, String sequence) {
        List<JsonObject> lines = new ArrayList<>();
        if (subscriptionId != null) {
            lines.add(st.subscription(subscriptionId));
        } else {
            lines.addAll(Json.objects(st.array("subscriptions")));
        }
        for (JsonObject line : lines) {
            for (JsonObject contract : Json.objects(contracts(st, Json.str(line, "id")))) {
                String lease = Json.str(contract, "leaseSequenceNumber");
                String loan = Json.str(contract, "loanSequenceNumber");
                if (sequence == null || sequence.equals(lease) || sequence.equals(loan)) {
                    return contract;
                }
            }
        }
        throw new Fail(404, "CONTRACT_NOT_FOUND", "No agreement " + sequence + " on this account.");
    }

    private static JsonObject buyout(JsonObject contract) {
        BigDecimal amount = "LEASE".equals(Json.str(contract, "contractType"))
            ? Json.money(contract, "purchaseOptionPrice") : Json.money(contract, "payOffAmount");
        BigDecimal tax = amount.multiply(new BigDecimal("0.07"));
        return Json.obj("amtFromCustToPurchase", amount, "unbilledTaxAmount", tax, "totalPayoffAmount", amount.add(tax));
    }

    /** A 12-month installment agreement that buys out the lease. */
    private static JsonObject loanFromLease(State st, JsonObject lease, String status) {
        BigDecimal amount = Json.money(lease, "purchaseOptionPrice");
        return Json.obj("contractType", "LOAN", "contractId", Json.str(lease, "pendingLoanNumber"),
            "monthlyPayment", amount.divide(new BigDecimal(12), 2, java.math.RoundingMode.HALF_UP),
            "contractTermInMonths", 12, "durationInMonths", 0, "timeRemainingInMonths", 12,
            "startDate", LocalDate.now().toString(), "endDate", LocalDate.now().plusMonths(12).toString(),
            "payOffAmount", amount, "loanSequenceNumber", Integer.parseInt(st.nextId("").trim()),
            "currentLeaseTermStatus", status, "itemId", Json.str(lease, "itemId"), "itemName", Json.str(lease, "itemName"),
            "canPayoffLoan", true, "deviceAccessoryType", "D", "fromLeaseSequence", Json.str(lease, "leaseSequenceNumber"),
            "equipmentId", Json.str(lease, "equipmentId"));
    }
}
