package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.backend.BackendStandIn.Call;
import standin.backend.BackendStandIn.Fail;

/**
 * Support and everything around it: usage, the store finder, chat (engagement, the message
 * channel with an agent stand-in that answers from the account's state, transcripts, data passes),
 * call-backs, calls to action, the location-preference sync, and the analytics feed.
 */
final class SupportRoutes {
    private static final double EARTH_MILES = 3958.8;
    /** The message type of the line the app sends with a submitted form. */
    private static final String FORM_LINE = "chat.communication.automaton_data";

    private SupportRoutes() {
    }

    static void register(BackendStandIn s) {
        State st = s.state;
        s.route("GET", "v1/subscriptions/accounts/{a}/subscriptions/{s}/usage", c -> {
            st.sessionUser(c);
            st.checkAccount(c.var("a"));
            return usage(st, c.var("s"));
        });

        // Which support channels the account may use: all of them while the account is open (the
        // call-back's hours are answered by v1/callback/available-times).
        s.route("GET", "v1/support/accounts/{a}/eligibility", c -> {
            st.sessionUser(c);
            st.checkAccount(c.var("a"));
            boolean open = "O".equals(Json.str(st.account(), "accountStatus"));
            return Json.obj("chat_treatment", open, "inbound_callback_treatment", open, "outbound_call_agent", open);
        });
        s.route("GET", "v1/reportissue/issue-types", c -> st.object("aem").get("issueTypes"));
        // A reported network or device issue is kept; its type must be one the report screen's content lists (a rating or an issue type under one).
        s.route("POST", "v1/reportissue/accounts/{a}/subscriptions/{s}/issues", c -> {
            st.sessionUser(c);
            st.checkAccount(c.var("a"));
            st.subscription(c.var("s"));
            JsonObject issue = c.json();
            if (!reportingCodes(Json.child(st.object("aem"), "reportIssues")).contains(Json.str(issue, "type"))) {
                throw new Fail(400, "INVALID_ISSUE_TYPE", "Choose the kind of issue you had.");
            }
            issue.addProperty("id", st.nextId("RI"));
            issue.addProperty("subscriptionId", c.var("s"));
            st.array("issues").add(issue);
            return new BackendStandIn.Reply(201, "application/json", new byte[0]);
        });

        s.route("GET", "apigw/tmo/v1/router/stores/getStoresByAddress", c -> {
            double[] point = locate(st, c.q("address"));
            return storesNear(st, point[0], point[1], number(c.q("radius"), 50), (int) number(c.q("count"), 50), c.q("storeType"));
        });
        s.route("GET", "apigw/tmo/v1/router/stores/getStoresByCoordinates", c ->
            storesNear(st, number(c.q("latitude"), 0), number(c.q("longitude"), 0), number(c.q("radius"), 50), (int) number(c.q("count"), 50), null));

        s.route("POST", "treatment/v1/accounts/{a}/chat-engagement", c -> {
            st.sessionUser(c);
            st.checkAccount(c.var("a"));
            JsonObject request = c.json();
            String engagement = st.nextId("E");
            String agent = Json.str(st.object("chat"), "agentName", "Agent");
            JsonObject chat = Json.obj("engagementID", engagement, "reasonCode", Json.str(request, "reasonCode"),
                "topicName", Json.str(request, "initialMessage", "Chat"), "open", true, "sequence", 0,
                "pending", new JsonArray(), "transcript", new JsonArray());
            st.array("engagements").add(chat);
            queue(chat, agentLine(chat, "stateChange", null, "assigned", agent));
            queue(chat, agentLine(chat, "chatLine", "Hi, I'm " + agent + ". I see you need help with: "
                + Json.str(request, "initialMessage", "your account") + ". How can I help?", null, agent));
            return Json.obj("customerID", "C" + st.accountId(), "engagementID", engagement, "status", "accepted",
                "agentGroupID", "AG1", "businessUnitID", "BU1", "chat_available", true, "chat_status", "online", "inHOP", "true",
                "nuance_access_token", "nuance-" + engagement, "priority", "1", "scriptID", "S1", "queueThreshold", "10", "siteID", "10004119");
        });
        s.route("GET", "treatment/v1/accounts/{a}/chat-status", c -> {
            st.sessionUser(c);
            int pending = 0;
            for (JsonObject chat : Json.objects(st.array("engagements"))) {
                pending += Json.list(chat, "pending").size();
            }
            return Json.obj("pendingMessagesCount", pending, "hasPendingMessages", pending > 0);
        });
        s.route("GET", "treatment/v1/accounts/{a}/active-conversations", c -> {
            st.sessionUser(c);
            return Json.obj("nuanceAccessToken", "nuance-" + st.accountId(), "customerID", "C" + st.accountId(),
                "conversations", conversations(st, true));
        });
        s.route("GET", "treatment/v1/accounts/{a}/chat-conversation-transcript", c -> {
            st.sessionUser(c);
            return Json.obj("customerID", "C" + st.accountId(), "conversations", conversations(st, false));
        });
        s.route("GET", "message", c -> {
            JsonObject chat = engagement(st, c.q("engagementID"));
            JsonArray pending = Json.list(chat, "pending");
            return Json.obj("messages", pending.size() == 0 ? new JsonArray() : Json.arr(pending.remove(0)));
        });
        s.route("POST", "message", c -> {
            JsonObject chat = Json.find(st.array("engagements"), "engagementID", c.q("engagementID"));
            if ("stateChange".equals(c.q("messageType"))) {
                // Closing a chat that already ended (or that this server never saw) changes nothing.
                if ("closed".equals(c.q("state")) && chat != null && Json.bool(chat, "open")) {
                    chat.addProperty("open", false);
                    queue(chat, agentLine(chat, "stateChange", null, "closed", Json.str(st.object("chat"), "agentName", "Agent")));
                }
                return null;
            }
            String text = c.q("messageText");
            if (chat == null || !Json.bool(chat, "open")) {
                throw new Fail(400, "CHAT_CLOSED", "This chat has ended.");
            }
            Json.list(chat, "transcript").add(Json.obj("customerAlias", "You", "messageText", text, "messageType", "chatLine",
                "sequenceNumber", String.valueOf(next(chat)), "timestamp", String.valueOf(System.currentTimeMillis())));
            String agent = Json.str(st.object("chat"), "agentName", "Agent");
            if (FORM_LINE.equals(c.q("messageType"))) {
                return Json.obj("status", "sent");
            }
            queue(chat, agentLine(chat, "stateChange", null, "agentIsTyping", agent));
            String form = pushedForm(st, text);
            queue(chat, agentLine(chat, "chatLine", form != null ? form : answer(st, text), null, agent));
            closeOnGoodbye(chat, text, agent);
            return Json.obj("status", "sent");
        });
        // Data passes (sign-in outcome, window state, device, form fields) are kept for the agent.
        s.route("POST", "dataPass", c -> {
            st.array("dataPasses").add(Json.obj("query", Json.gson.toJsonTree(c.query), "form", Json.gson.toJsonTree(c.form())));
            answerForm(st, c);
            return Json.obj("status", "ok");
        });
        s.route("POST", "emailTranscript", c -> {
            JsonObject chat = engagement(st, c.q("engagementID"));
            String email = c.q("emailAddress");
            if (email == null || !email.contains("@")) {
                throw new Fail(400, "INVALID_EMAIL", "Enter a valid email address.");
            }
            st.array("notifications").add(Json.obj("to", email, "flow", "chatTranscript",
                "text", Json.list(chat, "transcript").size() + " messages of chat " + Json.str(chat, "engagementID")));
            return null;
        });
        s.route("POST", "aiva/v1/auth/customer-auth-token/", c -> {
            st.array("datapass2ie").add(c.jsonElement());
            return null;
        });

        s.route("GET", "v1/callback/available-times", c -> {
            LocalDateTime now = LocalDateTime.now().withSecond(0).withNano(0);
            DateTimeFormatter format = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
            int waiting = 0;
            for (JsonObject callback : Json.objects(st.array("callbacks"))) {
                waiting += LocalDateTime.parse(Json.str(callback, "requestedAt")).isAfter(now.minusHours(1)) ? 1 : 0;
            }
            boolean open = now.getHour() >= 7 && now.getHour() < 22;
            return Json.obj("callbackAvailability", open ? "AVAILABLE" : "CLOSED",
                "earliestScheduleTime", open ? now.plusMinutes(15).format(format) : null, "latestScheduleTime", open ? now.withHour(21).withMinute(45).format(format) : null,
                "earliestScheduleTimeTomorrow", now.plusDays(1).withHour(7).withMinute(0).format(format),
                "latestScheduleTimeTomorrow", now.plusDays(1).withHour(21).withMinute(45).format(format),
                "expectedWaitTime", 5 + 3 * waiting, "callsInQueue", waiting, "offerExpiry", now.plusMinutes(10).format(format),
                "status", "SUCCESS", "statusDescription", open ? "Agents are available" : "We are closed");
        });
        s.route("POST", "v1/callback", c -> {
            JsonObject body = c.json();
            JsonObject request = body.has("clickToCallBack") ? Json.child(body, "clickToCallBack") : body;
            String number = AuthRoutes.digits(Json.str(request, "callbackNumber"));
            if (!number.matches("\\d{10}")) {
                throw new Fail(422, "INVALID_CALLBACK_NUMBER", "Enter a 10-digit phone number.");
            }
            JsonObject callback = request.deepCopy();
            callback.addProperty("requestedAt", LocalDateTime.now().withNano(0).toString());
            callback.addProperty("id", st.nextId("CB"));
            st.array("callbacks").add(callback);
            return null;
        });

        s.route("GET", "cta/v1/accounts/{a}/subscriptions/{s}/ctas", c -> {
            st.sessionUser(c);
            st.checkAccount(c.var("a"));
            for (JsonObject cta : Json.objects(Json.list(st.object("ctas"), c.q("tab") == null ? "account" : c.q("tab").toLowerCase(Locale.ROOT)))) {
                if (!Json.bool(cta, "dismissed") && applies(st, cta, c.var("s"))) {
                    return Json.without(cta, "dismissed", "when");
                }
            }
            return new JsonObject();
        });
        s.route("PUT", "cta/v1/accounts/{a}/subscriptions/{s}/ctas", c -> {
            st.sessionUser(c);
            String id = Json.str(c.json(), "ctaId", "");
            for (String tab : st.object("ctas").keySet()) {
                JsonObject cta = Json.find(Json.list(st.object("ctas"), tab), "id", id);
                if (cta != null) {
                    cta.addProperty("dismissed", true);
                    return Json.obj("status", "SUCCESS");
                }
            }
            throw new Fail(404, "CTA_NOT_FOUND", "No such offer.");
        });

        s.route("POST", "mobile/v1/locationandagoop/accounts/{a}/subscriptions/{s}/updtcustpreferences", c -> {
            st.sessionUser(c);
            st.checkAccount(c.var("a"));
            st.subscription(c.var("s"));
            st.object("permissions").add(c.var("s"), Json.obj("AgoopData", c.q("AgoopData"), "LocationQoS", c.q("LocationQoS"), "timestamp", c.q("timestamp")));
            return Json.obj("CustomerPreference", "SUCCESS");
        });
        s.route("POST", "s2g/v1/feed/log", c -> {
            st.array("analytics").add(c.jsonElement());
            return null;
        });
    }

    /** The plan's usage for this bill period, per line on the plan (shared and individual buckets). */
    private static JsonObject usage(State st, String subscriptionId) {
        JsonObject plan = AccountRoutes.planOf(st, subscriptionId);
        int cycleDay = Json.integer(st.account(), "billCycleDay");
        LocalDate today = LocalDate.now();
        LocalDate start = today.withDayOfMonth(Math.min(cycleDay, today.lengthOfMonth()));
        if (start.isAfter(today)) {
            start = start.minusMonths(1);
        }
        LocalDate end = start.plusMonths(1).minusDays(1);
        JsonObject allowance = Json.child(plan, "allowanceInfo");
        JsonObject planInfo = Json.obj("pricePlanCode", Json.str(plan, "planCode"), "pricePlanName", Json.str(plan, "name"),
            "planType", Json.str(plan, "planType"), "sharedUsageExclusionInd", false);
        JsonArray subscribers = new JsonArray();
        BigDecimal sharedUsed = BigDecimal.ZERO;
        for (com.google.gson.JsonElement id : Json.list(plan, "lines")) {
            sharedUsed = sharedUsed.add(Json.money(Json.child(st.object("usage"), id.getAsString()), "data"));
        }
        for (com.google.gson.JsonElement id : Json.list(plan, "lines")) {
            JsonObject used = Json.child(st.object("usage"), id.getAsString());
            String data = Json.str(allowance, "dataAmount");
            JsonObject individual = Json.obj(
                "talk", Json.arr(bucket("Talk", "Minutes", "VH", "M", "0", Json.str(used, "talk", "0"), true, start)),
                "text", Json.arr(bucket("Text", "Messages", "SD", "O", "0", Json.str(used, "text", "0"), true, start)),
                "data", Json.arr(bucket("Data", "High-speed data", "CA", Json.str(allowance, "dataUnit", "G"), data, Json.str(used, "data", "0"), false, start)));
            // A plan the line had earlier in the cycle: its buckets carry the dates it was in force.
            for (JsonObject before : Json.objects(Json.list(used, "previousPlans"))) {
                LocalDate from = LocalDate.parse(Json.str(before, "effectiveDate"));
                String to = Json.str(before, "expirationDate");
                Json.list(individual, "talk").add(ended(bucket("Talk", "Minutes", "VP", "M", "0", Json.str(before, "talk", "0"), true, from), to));
                Json.list(individual, "text").add(ended(bucket("Text", "Messages", "SP", "O", "0", Json.str(before, "text", "0"), true, from), to));
                Json.list(individual, "data").add(ended(bucket("Data", "High-speed data", "CP", "G", "0", Json.str(before, "data", "0"), true, from), to));
            }
            JsonObject shared = Json.obj("data", Json.arr(bucket("Data", "High-speed data", "CA",
                Json.str(allowance, "dataUnit", "G"), data, sharedUsed.stripTrailingZeros().toPlainString(), false, start)));
            subscribers.add(Json.obj("subscriberId", id.getAsString(), "billPeriod", Json.obj("start", start.toString(), "end", end.toString()),
                "billSequence", Json.integer(st.object("billing"), "billSequence") + 1, "planInfo", planInfo,
                "sharedUsageExclusionInd", false, "sharedBuckets", shared, "individualBuckets", individual));
        }
        return Json.obj("plancode", Json.str(plan, "planCode"), "planname", Json.str(plan, "name"),
            "plantype", Json.str(plan, "planType"), "subscriberList", subscribers);
    }

    private static JsonObject bucket(String section, String name, String code, String unit, String included, String used, boolean unlimited, LocalDate start) {
        return Json.obj("bucketType", section.toUpperCase(Locale.US), "effectiveDate", start.toString(), "displayOrder", "1",
            "subsectionName", section, "usageCategoryName", name, "usageCategoryCode", code, "subsectionId", section.toLowerCase(Locale.US),
            "unitOfMeasure", unit, "usageCategoryGroupName", section, "includedUnits", unlimited ? "Unlimited" : included,
            "usedUnits", used, "unlimited", unlimited);
    }

    /** The codes of the report screen's content: its components' choices and, under children, theirs. */
    private static List<String> reportingCodes(JsonObject page) {
        List<String> codes = new ArrayList<>();
        for (JsonObject component : Json.objects(Json.list(page, "components"))) {
            for (JsonObject choice : Json.objects(Json.list(Json.child(component, "ComponentProperties"), "reportingissues"))) {
                codes.add(Json.str(choice, "code"));
            }
        }
        for (JsonObject child : Json.objects(Json.list(page, "children"))) {
            codes.addAll(reportingCodes(child));
        }
        return codes;
    }

    private static JsonObject ended(JsonObject bucket, String expirationDate) {
        bucket.addProperty("expirationDate", expirationDate);
        return bucket;
    }

    private static double number(String s, double fallback) {
        try {
            return s == null ? fallback : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The coordinates of a searched ZIP code or city, from the state's small gazetteer. */
    static double[] locate(State st, String query) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.US);
        java.util.regex.Matcher zip = java.util.regex.Pattern.compile("\\b(\\d{5})\\b").matcher(q);
        for (JsonObject place : Json.objects(st.array("places"))) {
            boolean match = zip.find(0) ? zip.group(1).equals(Json.str(place, "zip"))
                : !q.isEmpty() && q.contains(Json.str(place, "city").toLowerCase(Locale.US));
            if (match) {
                return new double[] {place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble()};
            }
        }
        throw new Fail(400, "INVALID_ADDRESS", "We couldn't find \"" + (query == null ? "" : query.trim()) + "\". Try a ZIP code or city.");
    }

    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_MILES * Math.asin(Math.sqrt(a));
    }

    /** The stores within radius miles, nearest first, with their distance. */
    private static JsonArray storesNear(State st, double lat, double lon, double radius, int count, String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject store : Json.objects(st.array("stores"))) {
            double d = miles(lat, lon, store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble());
            if (d <= radius && (type == null || type.equalsIgnoreCase(Json.str(store, "type")))) {
                JsonObject copy = store.deepCopy();
                copy.addProperty("distance", Math.round(d * 10) / 10.0);
                found.add(copy);
            }
        }
        found.sort((x, y) -> Double.compare(x.get("distance").getAsDouble(), y.get("distance").getAsDouble()));
        JsonArray result = new JsonArray();
        for (JsonObject store : found.subList(0, Math.min(count, found.size()))) {
            result.add(Json.obj("id", Json.str(store, "id"), "name", Json.str(store, "name"), "telephone", Json.str(store, "telephone"),
                "storeDistance", store.get("distance"), "type", Json.str(store, "type"),
                "location", Json.obj("latitude", store.get("latitude"), "longitude", store.get("longitude"), "utcOffset", utcOffsetHours(Json.str(store, "timezone")),
                    "address", Json.obj("streetAddress", Json.str(store, "street"), "addressLocality", Json.str(store, "city"),
                        "addressRegion", Json.str(store, "state"), "postalCode", Json.str(store, "zip"))),
                "standardHours", Json.list(store, "hours"), "spanish", Json.bool(store, "spanish"), "deviceRepair", Json.bool(store, "deviceRepair"),
                "hasTmobileStack", Json.bool(store, "partnerStack"), "hasSprintStack", true));
        }
        return result;
    }

    /** The store's offset from UTC now, in whole hours as the store locator reads it ("-6"). */
    private static String utcOffsetHours(String zone) {
        return String.valueOf(java.time.ZoneId.of(zone).getRules().getOffset(java.time.Instant.now()).getTotalSeconds() / 3600);
    }

    private static JsonObject engagement(State st, String id) {
        JsonObject chat = Json.find(st.array("engagements"), "engagementID", id);
        if (chat == null) {
            throw new Fail(404, "ENGAGEMENT_NOT_FOUND", "This chat is no longer available.");
        }
        return chat;
    }

    private static int next(JsonObject chat) {
        int n = Json.integer(chat, "sequence") + 1;
        chat.addProperty("sequence", n);
        return n;
    }

    private static JsonObject agentLine(JsonObject chat, String type, String text, String state, String agent) {
        return Json.obj("agentName", agent, "agentIsTyping", "agentIsTyping".equals(state), "agentID", "A7001",
            "agent.alias", agent, "event.agent_last_name", agent + "_70017001", "messageText", text, "message", text,
            "messageType", type, "queueDepth", 0, "sequenceNumber", String.valueOf(next(chat)), "state", state,
            "type", "agentIsTyping".equals(state) ? 2 : 0, "timestamp", String.valueOf(System.currentTimeMillis()));
    }

    /** Puts a message in the channel the app polls; agent lines also go to the transcript. */
    private static void queue(JsonObject chat, JsonObject message) {
        Json.list(chat, "pending").add(message);
        if ("chatLine".equals(Json.str(message, "messageType"))) {
            Json.list(chat, "transcript").add(message);
        }
    }

    /** After the customer's goodbye ("Bye") the agent closes the conversation. */
    private static void closeOnGoodbye(JsonObject chat, String text, String agent) {
        if (text != null && text.toLowerCase(Locale.US).contains("bye")) {
            chat.addProperty("open", false);
            queue(chat, agentLine(chat, "stateChange", null, "closed", agent));
        }
    }

    /** The agent stand-in's reply: the account facts the customer asked about, else a hand-off. */
    private static String answer(State st, String text) {
        String q = text == null ? "" : text.toLowerCase(Locale.US);
        String link = appLink(q);
        if (link != null) {
            return link;
        }
        JsonObject status = BillingRoutes.financialStatus(st);
        if (q.contains("balance") || q.contains("bill") || q.contains("owe") || q.contains("due")) {
            return "Your balance is $" + Json.money(status, "totalDue") + ", due " + Json.str(status, "dueDate") + ".";
        }
        if (q.contains("pay")) {
            JsonObject last = Json.str(status, "lastPaymentDate") == null ? null : status;
            return last == null ? "I don't see a recent payment." : "Your last payment of $" + Json.money(last, "lastPayment") + " posted on " + Json.str(last, "lastPaymentDate") + ".";
        }
        if (q.contains("data") || q.contains("usage")) {
            JsonObject line = AuthRoutes.primaryLine(st);
            return "Your line " + AccountRoutes.formatPtn(Json.str(line, "ptn")) + " has used " + Json.str(Json.child(st.object("usage"), Json.str(line, "id")), "data", "0") + " GB this cycle.";
        }
        if (q.contains("bye") || q.contains("thank")) {
            return "You're welcome! Is there anything else I can help with?";
        }
        return "Thanks for the details. I've noted: \"" + text + "\". Let me look into that for you.";
    }

    /** "Where can I see my bill?": the agent answers with a link to the app's screen for it. */
    private static String appLink(String q) {
        String[][] screens = {{"bill", "billing", "your bill"}, {"usage", "usage", "your usage"}, {"store", "findstore", "stores near you"}};
        for (String[] screen : screens) {
            if (q.startsWith("where") && q.contains(screen[0])) {
                return "You can see " + screen[2] + " here: <a href=\"mycarrier://" + screen[1] + "\">Open in the app</a>";
            }
        }
        return null;
    }

    /**
     * The form the agent pushes when the customer asks for something a form serves (paying by
     * card: the card form, automaton 2100), else null.
     */
    private static String pushedForm(State st, String text) {
        String q = text == null ? "" : text.toLowerCase(Locale.US);
        if (q.contains("card") && q.contains("pay")) {
            return "<form data-automaton-id=\"2100\" name=\"cardPayment\">To pay your balance of $"
                + Json.money(BillingRoutes.financialStatus(st), "totalDue") + " by card, enter the card's details.</form>";
        }
        return otherForm(st, q);
    }

    /**
     * The other forms the agent pushes: paying from a checking account (2047), looking up a device
     * by its IMEI, ICCID or MEID (2057), the date of a payment (2097), and the service address
     * (2243, a form-data message filled with the primary line's address), and common questions
     * (2236, FAQ buttons), a service another line has, to add (2267); else null.
     */
    private static String otherForm(State st, String q) {
        String due = Json.money(BillingRoutes.financialStatus(st), "totalDue").toPlainString();
        if (q.contains("pay") && (q.contains("bank") || q.contains("checking"))) {
            return "<form data-automaton-id=\"2047\" name=\"bankPayment\">To pay your balance of $" + due + " from your checking account, enter its numbers.</form>";
        }
        if (q.contains("imei") || q.contains("iccid") || q.contains("meid")) {
            return "<form data-automaton-id=\"2057\" name=\"deviceCode\">Enter the device's IMEI, ICCID or MEID and I'll look it up.</form>";
        }
        if (q.contains("schedule") && q.contains("pay")) {
            return "<form data-automaton-id=\"2097\" name=\"paymentDate\">Pick the date for your payment of $" + due + ".</form>";
        }
        if (q.contains("address")) {
            JsonObject at = Json.child(AuthRoutes.primaryLine(st), "address");
            JsonObject form = Json.obj("address", Json.obj("addressLine1", Json.str(at, "address1"), "addressLine2", Json.str(at, "address2", ""),
                "city", Json.str(at, "city"), "state", Json.str(at, "state"), "zipCode", Json.str(at, "zip")),
                "buttons", Json.arr(Json.obj("text", "Update address", "type", "primary", "value", "update")));
            return dataForm(2243, "Your service address", "Enter your address", form);
        }
        JsonObject offer = q.contains("add") ? namedService(st, q) : null;
        if (offer != null) {
            JsonObject form = Json.obj("service", Json.obj("serviceName", Json.str(offer, "name"), "servicePricing", "$" + Json.str(offer, "charge") + " a month",
                "serviceDescription", Json.str(offer, "description")), "buttons", Json.arr(Json.obj("text", "Add it", "type", "primary", "value", "add_" + Json.str(offer, "socCode")),
                Json.obj("text", "No thanks", "type", "secondary", "value", "decline")));
            return dataForm(2267, "Add a service", "See the service", form);
        }
        if (q.contains("question")) {
            JsonObject form = Json.obj("FAQ_Buttons", Json.arr(Json.obj("text", "When is my bill due?", "type", "secondary", "value", "faq_due"),
                Json.obj("text", "Is AutoPay on?", "type", "secondary", "value", "faq_autopay")),
                "buttons", Json.arr(Json.obj("text", "Something else", "type", "primary", "value", "other")));
            return dataForm(2236, "Common questions", "See common questions", form);
        }
        return optionForm(st, q);
    }

    /**
     * A form-data message: the agent's form (its automaton id) with its title, its button's title
     * and its one item (or its items, for a form whose items are its buttons).
     */
    private static String dataForm(int id, String title, String buttonTitle, com.google.gson.JsonElement item) {
        return Json.obj("action", "", "data", Json.obj("automatonID", String.valueOf(id), "datapass", Json.obj("Form_ID", id,
            "title", title, "action_button_title", buttonTitle, "items", item.isJsonArray() ? item : Json.arr(item)))).toString();
    }

    /**
     * The agent's option and payment-arrangement forms: finding the customer's account by phone or
     * account number (2336, the app's own phone-or-account form), confirming the amount of a
     * payment (2238, the total and past due on the bill), an arrangement to pay the balance on the
     * due date with the primary method (2237), the day of the payment (2239, tomorrow to the due
     * date), a line (2229, one button each), a saved payment method to pay with (2230), the kind
     * of usage (2272), the phone to upgrade (2269, a card each) and the devices that have no
     * protection (2234); else null.
     */
    private static String optionForm(State st, String q) {
        if (q.contains("find") && q.contains("account")) {
            return "<form data-automaton-id=\"2336\" name=\"phoneOrAccount\">Enter your phone or account number and I'll find your account.</form>";
        }
        if (q.contains("how much") && q.contains("pay")) {
            JsonObject status = BillingRoutes.financialStatus(st);
            JsonObject form = Json.obj("totalDueLabel", "Total due", "totalDueAmount", "$" + Json.money(status, "totalDue"),
                "pastDueLabel", "Past due", "pastDueAmount", Json.bool(status, "pastDue") ? "$" + Json.money(status, "pastDueAmount") : "",
                "disclaimerText", "You can change the amount before you pay.", "buttons", Json.arr(Json.obj("text", "Continue", "type", "primary", "value", "continue")));
            return dataForm(2238, "Payment amount", "Choose the amount", form);
        }
        JsonObject status = BillingRoutes.financialStatus(st);
        if (q.contains("arrangement")) {
            JsonObject method = primaryMethod(st);
            JsonObject form = Json.obj("paymentArrangement", Json.obj("paymentAmountLabel", "Amount", "paymentAmount", "$" + Json.money(status, "totalDue"),
                "paymentType", "Pay on", "paymentDate", usDate(Json.str(status, "dueDate"), "MM/dd/yyyy"), "canEditPaymentAmount", true, "canEditPaymentDate", true,
                "termsAndConditionsText", "The payment is taken on the date shown."), "paymentMethod", Json.obj("methodDetails", Json.str(method, "nickname"),
                "methodNumber", lastFour(method), "primary", Json.bool(method, "isPrimary"), "autopay", Json.bool(method, "isAutopay")),
                "buttons", Json.arr(Json.obj("text", "Confirm", "type", "primary", "value", "Confirm")));
            return dataForm(2237, "Payment arrangement", "Review the arrangement", form);
        }
        if (q.contains("date") && q.contains("pay")) {
            LocalDate due = LocalDate.parse(Json.str(status, "dueDate"));
            JsonObject form = Json.obj("label1", "Due: " + due.getMonthValue() + "/" + due.getDayOfMonth(), "label2", "Amount: $" + Json.money(status, "totalDue"),
                "minDate", usDate(LocalDate.now().plusDays(1).toString(), "M/d/yy"), "maxDate", usDate(due.toString(), "M/d/yy"),
                "buttons", Json.arr(Json.obj("text", "Continue", "type", "primary", "value", "continue")));
            return dataForm(2239, "Payment date", "Pick a date", form);
        }
        if (q.contains("line") && q.contains("data")) {
            JsonArray buttons = new JsonArray();
            for (JsonObject line : Json.objects(st.array("subscriptions"))) {
                buttons.add(Json.obj("text", Json.str(line, "nickName") + " " + AccountRoutes.formatPtn(Json.str(line, "ptn")), "type", "secondary", "value", Json.str(line, "id")));
            }
            return dataForm(2229, "Which line?", "Choose the line", buttons);
        }
        if (q.contains("saved") && q.contains("pay")) {
            JsonArray methods = new JsonArray();
            for (JsonObject saved : Json.objects(st.array("paymentMethods"))) {
                methods.add(Json.obj("nickname", Json.str(saved, "nickname"), "methodDetails", "Ending in", "methodNumber", lastFour(saved),
                    "value", Json.str(saved, "type").endsWith("_ACCOUNT") ? "2" : "1", "primary", Json.bool(saved, "isPrimary"), "autopay", Json.bool(saved, "isAutopay"),
                    "expiryDate", Json.str(saved, "expDate", ""), "zipCode", Json.str(saved, "zip", "")));
            }
            JsonObject form = Json.obj("methods", methods, "buttons", Json.arr(Json.obj("text", "Pay $" + Json.money(status, "totalDue"), "type", "primary", "value", "pay")));
            return dataForm(2230, "Pay with a saved method", "Choose the method", form);
        }
        if (q.contains("used") && q.contains("month")) {
            JsonObject form = Json.obj("options", Json.arr(Json.obj("label", "Data", "value", "data", "tooltip", "High-speed data in GB"),
                Json.obj("label", "Talk", "value", "talk", "tooltip", "Minutes of calls"), Json.obj("label", "Text", "value", "text", "tooltip", "Messages sent")),
                "buttons", Json.arr(Json.obj("text", "Show my usage", "type", "primary", "value", "show")));
            return dataForm(2272, "Your usage", "Choose the usage", form);
        }
        if (q.contains("upgrade")) {
            JsonArray cards = new JsonArray();
            for (JsonObject line : Json.objects(st.array("subscriptions"))) {
                cards.add(Json.obj("title", Json.str(line, "nickName"), "label1", AccountRoutes.formatPtn(Json.str(line, "ptn")), "label2", Json.str(line, "modelName"), "value", Json.str(line, "id")));
            }
            JsonObject form = Json.obj("cards", cards, "buttons", Json.arr(Json.obj("text", "Check the upgrade", "type", "primary", "value", "check_upgrade")));
            return dataForm(2269, "Upgrade a phone", "Choose the phone", form);
        }
        if (q.contains("protect")) {
            JsonArray devices = new JsonArray();
            for (JsonObject line : unprotected(st)) {
                devices.add(Json.obj("ownerName", Json.str(line, "nickName"), "deviceModel", Json.str(line, "modelName"), "deviceColor", "",
                    "phoneNumber", AccountRoutes.formatPtn(Json.str(line, "ptn")), "deviceImage", "content/dam/devices/" + Json.str(line, "itemId") + ".png"));
            }
            JsonObject form = Json.obj("PTNs", devices, "buttons", Json.arr(Json.obj("text", "Protect them", "type", "primary", "value", "protect_all"),
                Json.obj("text", "No thanks", "type", "secondary", "value", "decline")));
            return dataForm(2234, "Devices without protection", "See the devices", form);
        }
        return entryForm(st, q);
    }

    /**
     * The agent's entry and select forms from the app's own templates: the billing ZIP code
     * (2085), how to pay (2092), the account's PIN or security answer (2158), a card's new
     * expiration date (2084); else null.
     */
    private static String entryForm(State st, String q) {
        if (q.contains("zip")) {
            return "<form data-automaton-id=\"2085\" name=\"zipCode\">Enter the ZIP code and I'll check it against your billing address.</form>";
        }
        if (q.contains("method") && q.contains("pay")) {
            return "<form data-automaton-id=\"2092\" name=\"paymentMethod\">Choose how you'd like to pay your balance of $"
                + Json.money(BillingRoutes.financialStatus(st), "totalDue") + ".</form>";
        }
        if (q.contains("verify")) {
            return "<form data-automaton-id=\"2158\" name=\"pinSecurity\">To verify you, enter your account PIN or your security answer.</form>";
        }
        if (q.contains("expir")) {
            return "<form data-automaton-id=\"2084\" name=\"expirationDate\">Pick your card's new expiration date.</form>";
        }
        return null;
    }

    /** A date of the state (yyyy-MM-dd) as the agent's forms show it. */
    private static String usDate(String date, String pattern) {
        return LocalDate.parse(date).format(DateTimeFormatter.ofPattern(pattern, Locale.US));
    }

    /** The saved payment method marked primary, else the first. */
    private static JsonObject primaryMethod(State st) {
        JsonObject method = Json.objects(st.array("paymentMethods")).get(0);
        for (JsonObject saved : Json.objects(st.array("paymentMethods"))) {
            method = Json.bool(saved, "isPrimary") ? saved : method;
        }
        return method;
    }

    /** The last four digits of a saved method's number. */
    private static String lastFour(JsonObject method) {
        return Json.str(method, "number").replaceAll(".*(\\d{4})$", "$1");
    }

    /** The lines that have no device protection among their services. */
    private static List<JsonObject> unprotected(State st) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : Json.objects(st.array("subscriptions"))) {
            if (Json.find(Json.list(Json.child(st.object("services"), Json.str(line, "id")), "services"), "socCode", "PROT1") == null) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * The agent's answer to the option and payment-arrangement forms: a phone number is looked up
     * among the account's lines and an account number checked against the account; the chosen
     * amount of a payment (total, past due or another amount) and a day of payment between
     * tomorrow and the due date are confirmed; an arrangement is booked as the billing routes book
     * one (an edit asked for is asked back); the line's or the primary line's
     * usage is told, the saved method of the kind picked pays the balance as the billing routes
     * take a payment, the phone's upgrade eligibility is told, and device protection is added to
     * the lines shown.
     */
    private static String optionFormAnswer(State st, java.util.Map<String, String> form) {
        switch (String.valueOf(form.get("Form_ID"))) {
            case "2336":
                if (form.get("Phone_Number") != null) {
                    JsonObject line = Json.find(st.array("subscriptions"), "ptn", AuthRoutes.digits(form.get("Phone_Number")));
                    if (line != null) {
                        return "Found it: line " + AccountRoutes.formatPtn(Json.str(line, "ptn")) + " (" + Json.str(line, "nickName") + ") is on your account.";
                    }
                } else if (Json.str(st.object("account"), "id").equals(unmasked(form.get("Account_Number")))) {
                    return "Found it: that's your account, " + Json.str(st.object("account"), "firstName") + ".";
                }
                return "I can't find that number on your account.";
            case "2238": {
                JsonObject status = BillingRoutes.financialStatus(st);
                String amount = "past-due".equals(form.get("payment-amount")) ? Json.money(status, "pastDueAmount").toPlainString()
                    : "other-amount".equals(form.get("payment-amount")) ? String.valueOf(form.get("other-amount")) : Json.money(status, "totalDue").toPlainString();
                return "Got it: a payment of $" + amount + ". When would you like to make it?";
            }
            case "2237": {
                JsonObject status = BillingRoutes.financialStatus(st);
                if (form.get("selection") != null) {
                    return "Sure. " + form.get("selection").replaceFirst("^Edit ", "What ") + " would you like?";
                }
                BillingRoutes.arrange(st, st.nextId("PA"), Json.obj("paymentMethodId", Json.str(primaryMethod(st), "id"), "installments", Json.arr(Json.obj("installmentNumber", 1,
                    "installmentAmount", Json.money(status, "totalDue"), "installmentDueDate", Json.str(status, "dueDate")))));
                return "Your payment arrangement is set: $" + Json.money(status, "totalDue") + " on " + usDate(Json.str(status, "dueDate"), "MM/dd/yyyy") + ".";
            }
            case "2239": {
                LocalDate day = LocalDate.parse(String.valueOf(form.get("payment-date")), DateTimeFormatter.ofPattern("M/d/yyyy", Locale.US));
                JsonObject status = BillingRoutes.financialStatus(st);
                if (!day.isAfter(LocalDate.now()) || day.isAfter(LocalDate.parse(Json.str(status, "dueDate")))) {
                    return "Choose a date between tomorrow and your due date.";
                }
                return "Your payment of $" + Json.money(status, "totalDue") + " is now set for " + form.get("payment-date") + ".";
            }
            case "2229": {
                JsonObject line = st.subscription(form.get("Submit_Button"));
                return Json.str(line, "nickName") + "'s line " + AccountRoutes.formatPtn(Json.str(line, "ptn")) + " has used "
                    + Json.str(Json.child(st.object("usage"), Json.str(line, "id")), "data", "0") + " GB of data this cycle.";
            }
            case "2230":
                for (JsonObject saved : Json.objects(st.array("paymentMethods"))) {
                    if ("pay".equals(form.get("Submit_Button")) && Json.str(saved, "type").endsWith("_ACCOUNT") == "checking".equals(form.get("selection"))) {
                        JsonObject payment = Json.obj("amount", Json.money(BillingRoutes.financialStatus(st), "totalDue"), "paymentMethodId", Json.str(saved, "id"));
                        JsonObject paid = BillingRoutes.pay(st, payment, "Payment");
                        return "Thanks! Your payment of $" + Json.money(payment, "amount") + " with " + Json.str(saved, "nickname") + " went through. Your confirmation number is " + Json.str(paid, "confirmation") + ".";
                    }
                }
                return "I can't find that payment method on your account.";
            case "2272": {
                JsonObject line = AuthRoutes.primaryLine(st);
                JsonObject used = Json.child(st.object("usage"), Json.str(line, "id"));
                String kind = String.valueOf(form.get("selection"));
                String unit = "talk".equals(kind) ? " minutes" : "text".equals(kind) ? " messages" : " GB of data";
                return "Line " + AccountRoutes.formatPtn(Json.str(line, "ptn")) + " has used " + Json.str(used, kind, "0") + unit + " this cycle.";
            }
            case "2269": {
                JsonObject line = st.subscription(form.get("selection"));
                JsonObject upgrade = Json.child(st.object("upgradeEligibility"), Json.str(line, "id"));
                String phone = Json.str(line, "nickName") + "'s " + Json.str(line, "modelName");
                if (Json.bool(upgrade, "eligible")) {
                    return phone + " can be upgraded now.";
                }
                JsonObject jump = Json.child(upgrade, "jump");
                return jump != null ? phone + " can be upgraded after a payment of $" + Json.money(jump, "amountForJumpEligibility") + "."
                    : phone + " can't be upgraded yet.";
            }
            case "2234": {
                List<JsonObject> lines = unprotected(st);
                JsonObject offer = namedService(st, "prot1");
                if (!"protect_all".equals(form.get("Submit_Button")) || offer == null) {
                    return "No problem. Is there anything else I can help with?";
                }
                for (JsonObject line : lines) {
                    addService(st, line, offer);
                }
                return "Done! " + Json.str(offer, "name") + " ($" + Json.str(offer, "charge") + " a month) is now on " + lines.size() + " more lines.";
            }
            default:
                return null;
        }
    }

    /** Puts the service on the line, starting today. */
    private static void addService(State st, JsonObject line, JsonObject offer) {
        JsonObject added = offer.deepCopy();
        added.addProperty("startDate", LocalDate.now().toString());
        Json.list(Json.child(st.object("services"), Json.str(line, "id")), "services").add(added);
    }

    /** A service one of the account's lines has whose name or code the text names, else null. */
    private static JsonObject namedService(State st, String q) {
        for (JsonObject line : Json.objects(st.array("subscriptions"))) {
            for (JsonObject service : Json.objects(Json.list(Json.child(st.object("services"), Json.str(line, "id")), "services"))) {
                if (q.contains(Json.str(service, "name").toLowerCase(Locale.US)) || q.contains(Json.str(service, "socCode").toLowerCase(Locale.US))) {
                    return service;
                }
            }
        }
        return null;
    }

    /**
     * The agent's answer to a submitted form: the card (the tokenizer's token) or the checking
     * account pays the balance as the billing routes take a payment, a device code is looked up among the account's lines, a payment date is
     * confirmed, an address is checked as the billing routes check addresses and becomes the
     * primary line's, a common question is answered from the account, an accepted service is added
     * to the primary line; a refusal is the answer.
     */
    private static String formAnswer(State st, java.util.Map<String, String> form) {
        try {
            switch (String.valueOf(form.get("Form_ID"))) {
                case "2100": {
                    if (form.get("Card_Number") == null) {
                        return null;
                    }
                    JsonObject payment = Json.obj("amount", Json.money(BillingRoutes.financialStatus(st), "totalDue"), "type", "CREDIT_CARD",
                        "number", unmasked(form.get("Card_Number")), "expDate", unmasked(form.get("Exp_Date")), "zip", unmasked(form.get("Zip_Code")));
                    JsonObject paid = BillingRoutes.pay(st, payment, "Payment");
                    return "Thanks! Your payment of $" + Json.money(payment, "amount") + " went through. Your confirmation number is " + Json.str(paid, "confirmation") + ".";
                }
                case "2047": {
                    JsonObject payment = Json.obj("amount", Json.money(BillingRoutes.financialStatus(st), "totalDue"), "type", "CHECKING_ACCOUNT",
                        "number", unmasked(form.get("Bank_Account_Number")), "routingNumber", unmasked(form.get("Routing_Number")));
                    JsonObject paid = BillingRoutes.pay(st, payment, "Payment");
                    return "Thanks! Your payment of $" + Json.money(payment, "amount") + " from your checking account went through. Your confirmation number is " + Json.str(paid, "confirmation") + ".";
                }
                case "2057": {
                    JsonObject line = Json.find(st.array("subscriptions"), "esn", AuthRoutes.digits(form.get("Device_code")));
                    return line == null ? "I can't find a device with that number on your account."
                        : "That's the " + Json.str(line, "modelName") + " on line " + AccountRoutes.formatPtn(Json.str(line, "ptn")) + ".";
                }
                case "2097":
                    return "Your payment of $" + Json.money(BillingRoutes.financialStatus(st), "totalDue") + " is scheduled for " + form.get("Schedule_Payment_Date") + ".";
                case "2243": {
                    JsonObject address = Json.obj("address1", form.get("Address"), "address2", form.get("Apartment_Suite_Number"),
                        "city", form.get("City"), "state", form.get("State"), "zip", form.get("Zip_Code"));
                    BillingRoutes.checkAddress(address);
                    AuthRoutes.primaryLine(st).add("address", address);
                    return "Thanks! Your service address is now " + Json.str(address, "address1") + ", " + Json.str(address, "city") + ".";
                }
                case "2267": {
                    String soc = String.valueOf(form.get("Submit_Button")).replaceFirst("^add_", "");
                    JsonObject offer = namedService(st, soc.toLowerCase(Locale.US));
                    JsonObject line = AuthRoutes.primaryLine(st);
                    JsonArray services = Json.list(Json.child(st.object("services"), Json.str(line, "id")), "services");
                    if (offer == null || !String.valueOf(form.get("Submit_Button")).startsWith("add_")) {
                        return "No problem. Is there anything else I can help with?";
                    }
                    if (Json.find(services, "socCode", soc) != null) {
                        return Json.str(offer, "name") + " is already on line " + AccountRoutes.formatPtn(Json.str(line, "ptn")) + ".";
                    }
                    addService(st, line, offer);
                    return "Done! " + Json.str(offer, "name") + " ($" + Json.str(offer, "charge") + " a month) is now on line " + AccountRoutes.formatPtn(Json.str(line, "ptn")) + ".";
                }
                case "2236":
                    if ("faq_due".equals(form.get("FAQ_Button"))) {
                        JsonObject status = BillingRoutes.financialStatus(st);
                        return "Your bill of $" + Json.money(status, "totalDue") + " is due " + Json.str(status, "dueDate") + ".";
                    }
                    if ("faq_autopay".equals(form.get("FAQ_Button"))) {
                        for (JsonObject method : Json.objects(st.array("paymentMethods"))) {
                            if (Json.bool(method, "isAutopay")) {
                                return "Yes, AutoPay is on with " + Json.str(method, "nickname") + ".";
                            }
                        }
                        return "No, AutoPay is off.";
                    }
                    return "Sure, tell me what you need.";
                case "2085": {
                    String zip = Json.str(Json.child(st.object("billingContact"), "address"), "zip");
                    return zip.equals(form.get("Zip_Code")) ? "Yes, " + zip + " is the billing ZIP code on your account." : form.get("Zip_Code") + " isn't the billing ZIP code on your account.";
                }
                case "2092":
                    // The method picked: the agent pushes its payment form.
                    return "Card".equals(form.get("Payment_Method")) ? pushedForm(st, "pay by card") : otherForm(st, "pay from bank");
                case "2158": {
                    JsonObject security = st.object("security");
                    boolean pin = Json.str(security, "pin").equals(unmasked(form.get("Pin")));
                    boolean answer = Json.str(Json.child(security, "question"), "answer").equalsIgnoreCase(String.valueOf(unmasked(form.get("Security_Question_Answer"))));
                    return pin || answer ? "Thanks, " + Json.str(st.object("account"), "firstName") + ", you're verified." : "That doesn't match what we have on your account.";
                }
                case "2084": {
                    // The date picked (MM/dd/yy) becomes the primary card's expiration (MM/yy).
                    String date = unmasked(form.get("Exp_Date"));
                    for (JsonObject method : Json.objects(st.array("paymentMethods"))) {
                        if ("CREDIT_CARD".equals(Json.str(method, "type")) && Json.bool(method, "isPrimary")) {
                            method.addProperty("expDate", date.substring(0, 3) + date.substring(date.length() - 2));
                            return "Thanks! Your " + Json.str(method, "nickname") + " now expires " + Json.str(method, "expDate") + ".";
                        }
                    }
                    return "I don't see a card on your account.";
                }
                default:
                    return optionFormAnswer(st, form);
            }
        } catch (Fail refused) {
            return refused.getMessage();
        }
    }

    /** The agent's answer to a submitted form, if the form has one. */
    private static void answerForm(State st, Call c) {
        String text = formAnswer(st, c.form());
        if (text != null) {
            JsonObject chat = engagement(st, c.q("engagementID"));
            queue(chat, agentLine(chat, "chatLine", text, null, Json.str(st.object("chat"), "agentName", "Agent")));
        }
    }

    /** A form field's value as the app masks it for the agent: ((masked{[value]}masked)). */
    private static String unmasked(String value) {
        return value == null ? null : value.replaceAll("^\\(\\(masked\\{\\[(.*)\\]\\}masked\\)\\)$", "$1");
    }

    private static JsonArray conversations(State st, boolean openOnly) {
        JsonArray list = new JsonArray();
        for (JsonObject chat : Json.objects(st.array("engagements"))) {
            if (!openOnly || Json.bool(chat, "open")) {
                list.add(Json.obj("topicID", Json.str(chat, "reasonCode", "T1"), "conversationID", Json.str(chat, "engagementID"),
                    "topicName", Json.str(chat, "topicName"), "outcome", Json.bool(chat, "open") ? null : "closed",
                    "messages", Json.list(chat, "transcript")));
            }
        }
        return list;
    }

    /** A call to action applies while its condition on the account holds. */
    private static boolean applies(State st, JsonObject cta, String subscriptionId) {
        String when = Json.str(cta, "when", "always");
        switch (when) {
            case "balanceDue":
                return Json.money(st.object("billing"), "balance").signum() > 0;
            case "noAutopay":
                for (JsonObject method : Json.objects(st.array("paymentMethods"))) {
                    if (Json.bool(method, "isAutopay")) {
                        return false;
                    }
                }
                return true;
            case "upgradeEligible":
                return Json.bool(Json.child(st.object("upgradeEligibility"), subscriptionId), "eligible");
            default:
                return true;
        }
    }
}
