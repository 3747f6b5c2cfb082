package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Reply;

/**
 * The REST endpoints of the stand-in server (MobileApi, MobilePostpaidApi, MobilePrepaidApi), each
 * working on the signed-in user's data. Paths are the names in the app's Retrofit annotations; the
 * caller holds the server's lock.
 */
final class Endpoints {

    private static final DateTimeFormatter EVENT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubServer server;

    Endpoints(StubServer server) {
        this.server = server;
    }

    Reply call(JsonObject user, String method, String name, String arg, String body) {
        switch (name) {
            // ---- customer ----
            case "getCustomer": return json(user.get("customer"));
            case "getCustomerType": return Reply.text(str(user, "customerType"));
            case "getPrepaidAccount": return prepaidAccount(user);
            case "getPackageSummary":
            case "getPackageSummaryAdditional": return json(user.get("packageSummary"));
            case "getDeviceList": return Reply.json(arr(user, "devices"));
            case "getInvoiceItemsInformation": return Reply.json(arr(user, "invoiceItems"));
            case "getAssemblingServiceInformation": return Reply.json(arr(user, "assemblingServices"));
            case "getRenmeTec": return json(user.get("renmeTec"));
            case "changePassword": return changePassword(user, obj(body));

            // ---- packages and add-ons ----
            case "getPackageSubscriptionDescription": return addons(user);
            case "getPackageSubscription": return addonRows(user, "Name", "State", "Limit", "Validity");
            case "getPackageSubscriptionForDelete": return addonRows(user, "name", "state", null, "validity");
            case "getPackageSubscriptionRlah": return Reply.json(arr(user, "rlah"));
            case "getPackageSubscriptionBonus": return Reply.json(arr(user, "bonus"));
            case "getPackageSubscriptionOffers": return offers(user);
            case "postSetPackageSubscription": return setAddon(user, str(obj(body), "name"));
            case "postDeletePackageSubscription": return deleteAddon(user, str(obj(body), "name"));

            // ---- usage ----
            case "getPortalGsmListing":
            case "getGsmDetailListing": return Reply.json(user.getAsJsonObject("usage").getAsJsonArray("thisMonth"));
            case "getPortalGsmListingLastMonth":
            case "getGsmDetailListingLastMonth": return Reply.json(user.getAsJsonObject("usage").getAsJsonArray("lastMonth"));

            // ---- prepaid favourite numbers ----
            case "getInfoRenmeTec": return user.has("fnf") ? Reply.text(StubServer.GSON.toJson(user.get("fnf"))) : Reply.notFound();
            case "addBestNumber": return addBestNumber(user, StubServer.normalize(str(obj(body), "bestNumber")));
            case "deleteBestNumber": return deleteBestNumber(user, StubServer.normalize(str(obj(body), "bestNumber")));

            // ---- send credit, top-ups and payment orders ----
            case "getMcommerceListing": return Reply.json(arr(user, "mcommerce"));
            case "postMcommerceTopup": return sendCredit(user, obj(body));
            case "getOnlineTopupListing": return Reply.json(arr(user, "onlineTopups"));
            case "postOnlineTopup": return newOrder(user, "topup", obj(body));
            case "postOnlinePayBill": return newOrder(user, "bill", obj(body));
            case "postOnlinePayVoucher": return newOrder(user, "voucher", obj(body));
            case "getOnlineTopupStatus": return orderStatus(user, arg);
            case "getOrderPaymentAuthenticityToken": return Reply.text(str(user, "paymentAuthenticityToken"));
            case "getOrderCustomer": return json(user.get("orderCustomer"));
            case "postOrderCustomer": return postOrderCustomer(user, obj(body));
            case "getSavedCards": return Reply.json(arr(user, "cards"));
            case "deleteSavedCard": return deleteCard(user, arg);
            case "setSavedCardPreferred": return preferCard(user, arg);
            case "checkBHTService": return checkService(user, arg);

            // ---- bills, e-bill, extra bills ----
            case "getARItemsWithReference": return Reply.json(billRows(arr(user, "bills")));
            case "getARItemsGSM": return Reply.json(arr(user, "arItemsGsm"));
            case "getARItemsWithReferenceByBaId": return billsByBaId(user, arg);
            case "getEBillPDF": return eBillPdf(user, obj(body));
            case "isEBillActivated": return Reply.text(String.valueOf(ebill(user).get("activated").getAsBoolean()));
            case "getEBillEmail": return Reply.text(str(ebill(user), "email"));
            case "isOrderExistsEBill": return str(ebill(user), "orderPending").isEmpty() ? new Reply(204, "text/plain", "") : Reply.text(str(ebill(user), "orderPending"));
            case "activateEBill": return activateEBill(user, str(obj(body), "genVar1"));
            case "changeEBillEmail": return changeEBillEmail(user, str(obj(body), "genVar1"));
            case "activateEBillBaId": return activateEBillBaId(user, obj(body));
            case "getUserExtraBills": return extraBills(user);
            case "getUserServices": return Reply.json(arr(user, "userServices"));
            case "addExtraBillWithReference": return addExtraBill(user, str(obj(body), "reference_number"), str(obj(body), "service_name"));
            case "addExtraBill": return addExtraBill(user, plain(body), null);
            case "removeExtraBill": return removeExtraBill(user, plain(body));
            case "updateExtraBillByServiceName": return renameExtraBill(user, obj(body));

            // ---- messages and SMS ----
            case "getArrayOfMessagePreview": return messagePreviews(user);
            case "getMessageDetails": return messageDetails(user, arg);
            case "getUnseenMessageCount": return unseenCount(user);
            case "setMessageFavorite": return messageFlag(user, arg, "MessageFavoriteFlag", true);
            case "setMessageUnFavorite": return messageFlag(user, arg, "MessageFavoriteFlag", false);
            case "setMessageDeleted": return messageFlag(user, arg, "MessageDeletedFlag", true);
            case "postSendSMS": return sendSms(user, body);
            case "getSMSListing": return Reply.json(arr(user, "sms"));
            case "deleteAllSMS": user.add("sms", new JsonArray()); return Reply.text("OK");
            case "getFreeSMSCounter": return Reply.text(str(user, "freeSms"));

            // ---- catalogues ----
            case "getMarketPlace": return marketPlace(arg);
            case "getRoamingCountries": return Reply.json(server.catalog.get("roamingCountries"));
            case "getRoamingCountriesEng": return Reply.json(server.catalog.get("roamingCountriesEng"));
            case "getRoamingGroups": return Reply.json(server.catalog.get("roamingGroups"));
            case "getRoamingGroupsEng": return Reply.json(server.catalog.get("roamingGroupsEng"));
            case "getDigitalVouchersCategories": return voucherCategories();
            case "getDigitalVouchersProductsById": return voucherProducts(arg, null);
            case "getDigitalVouchersProductsByIdAndRegion": {
                String[] p = arg == null ? new String[0] : arg.split(",", 2);
                return p.length < 2 ? Reply.notFound() : voucherProducts(p[0], p[1]);
            }
            case "getTranslation": return translate(obj(body));

            // ---- consent and error reports ----
            case "getGDPRstatus": {
                JsonArray a = new JsonArray();
                a.add(user.get("gdpr"));
                return Reply.json(a);
            }
            case "postGDPRstatus": {
                for (Map.Entry<String, JsonElement> e : obj(body).entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        user.getAsJsonObject("gdpr").add(e.getKey(), e.getValue());
                    }
                }
                // the user has answered: the start-up consent dialog is not asked for again
                user.getAsJsonObject("gdpr").addProperty("UserLocationData", false);
                return Reply.text("OK");
            }
            case "postExeptionError": {
                System.out.println("[stand-in] error report from " + str(user, "msisdn") + ": " + body);
                return Reply.text("OK");
            }
            default:
                return Reply.notFound();
        }
    }

    // ---- customer ----

    private Reply prepaidAccount(JsonObject user) {
        if (!user.has("prepaidAccount")) {
            return Reply.notFound();
        }
        JsonObject a = user.getAsJsonObject("prepaidAccount").deepCopy();
        JsonArray fnf = user.has("fnf") ? user.getAsJsonObject("fnf").getAsJsonArray("FnFList") : new JsonArray();
        for (int i = 0; i < 5; i++) {
            a.addProperty("best_number_" + (i + 1), i < fnf.size() ? fnf.get(i).getAsString() : null);
        }
        return Reply.json(a);
    }

    private Reply changePassword(JsonObject user, JsonObject req) {
        if (!str(user, "password").equals(str(req, "oldPassword")) || str(req, "newPassword").length() < 4) {
            return Reply.text("false");
        }
        user.addProperty("password", str(req, "newPassword"));
        return Reply.text("true");
    }

    // ---- add-ons ----

    private Reply addons(JsonObject user) {
        JsonArray a = arr(user, "addons");
        if (a.size() > 0) {
            return Reply.json(a);
        }
        // an empty list is told with one row named so (the app checks the first row's name)
        JsonObject none = new JsonObject();
        none.addProperty("name", str(server.catalog, "noActiveAddons"));
        JsonArray one = new JsonArray();
        one.add(none);
        return Reply.json(one);
    }

    private Reply addonRows(JsonObject user, String name, String state, String limit, String validity) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(user, "addons")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty(name, limit == null ? str(a, "promoName") : str(a, "name"));
            r.addProperty(state, str(a, "state"));
            if (limit != null) {
                r.addProperty(limit, str(a, "limit"));
                r.addProperty(validity, str(a, "validity"));
            } else {
                r.addProperty(validity, str(a, "validity").trim() + ":00");
            }
            out.add(r);
        }
        return Reply.json(out);
    }

    /** Prepaid and hibrid users see the prepaid offers, postpaid users the postpaid ones. */
    private Reply offers(JsonObject user) {
        String postpaid = String.valueOf(str(user, "customerType").equals("postpaid"));
        JsonArray out = new JsonArray();
        for (JsonElement e : server.catalog.getAsJsonArray("offers")) {
            if (str(e.getAsJsonObject(), "postpaid").equals(postpaid) && str(e.getAsJsonObject(), "active").equals("true")) {
                out.add(e);
            }
        }
        return Reply.json(out);
    }

    private Reply setAddon(JsonObject user, String ocsName) {
        JsonObject offer = find(server.catalog.getAsJsonArray("offers"), "ocsName", ocsName);
        if (offer == null || str(offer, "durationDay").equals("0")) {
            return Reply.text(text("addonUnknown", ocsName));
        }
        if (user.has("prepaidAccount")) {
            long price = fening(str(offer, "price"));
            JsonObject account = user.getAsJsonObject("prepaidAccount");
            long balance = Long.parseLong(str(account, "balance"));
            if (balance < price) {
                return Reply.text(text("addonNoCredit", str(offer, "promoName")));
            }
            account.addProperty("balance", String.valueOf(balance - price));
        }
        remove(arr(user, "addons"), "ocsName", ocsName);
        boolean data = Long.parseLong(str(offer, "dataMB")) > 0;
        String amount = data ? str(offer, "dataMB") : str(offer, "minAmount");
        JsonObject addon = new JsonObject();
        addon.addProperty("name", str(offer, "ocsReadName"));
        addon.addProperty("state", amount);
        addon.addProperty("limit", amount + (data ? " MB" : " min"));
        addon.addProperty("validity", " " + LocalDate.now().plusDays(Long.parseLong(str(offer, "durationDay"))) + " 23:59 ");
        addon.addProperty("promoName", str(offer, "promoName"));
        addon.addProperty("ocsName", ocsName);
        addon.addProperty("delName", ocsName);
        addon.addProperty("description", str(offer, "description"));
        arr(user, "addons").add(addon);
        return Reply.text(text("addonActivated", str(offer, "promoName")));
    }

    private Reply deleteAddon(JsonObject user, String ocsName) {
        JsonObject addon = find(arr(user, "addons"), "ocsName", ocsName);
        if (addon == null) {
            addon = find(arr(user, "addons"), "delName", ocsName);
        }
        if (addon == null) {
            return Reply.text(text("addonUnknown", ocsName));
        }
        arr(user, "addons").remove(addon);
        return Reply.text(text("addonDeactivated", str(addon, "promoName")));
    }

    // ---- favourite numbers (prepaid) ----

    private Reply addBestNumber(JsonObject user, String number) {
        if (!user.has("fnf") || !user.has("prepaidAccount")) {
            return fnfAnswer(null, null, "NotAllowed");
        }
        JsonObject fnf = user.getAsJsonObject("fnf");
        JsonArray list = fnf.getAsJsonArray("FnFList");
        if (!number.matches("\\d{11,12}") || number.equals(str(user, "msisdn"))) {
            return fnfAnswer(null, 4012, "E0100 invalid number " + number);
        }
        for (JsonElement e : list) {
            if (e.getAsString().equals(number)) {
                return fnfAnswer(null, 4012, "E0000 number already on the list");
            }
        }
        if (list.size() >= fnf.get("MaxFnFNumbers").getAsInt()) {
            return fnfAnswer(null, 4021, "E0200 the list is full");
        }
        int free = fnf.get("FocModifyAvailable").getAsInt();
        if (free > 0) {
            fnf.addProperty("FocModifyAvailable", free - 1);
        } else {
            JsonObject account = user.getAsJsonObject("prepaidAccount");
            long balance = Long.parseLong(str(account, "balance"));
            long fee = fnf.get("modifyFee").getAsLong();
            if (balance < fee) {
                return fnfAnswer(null, 4005, "insufficient credit");
            }
            account.addProperty("balance", String.valueOf(balance - fee));
        }
        list.add(number);
        return fnfAnswer("active", null, null);
    }

    private Reply deleteBestNumber(JsonObject user, String number) {
        if (!user.has("fnf")) {
            return fnfAnswer(null, null, "NotAllowed");
        }
        JsonArray list = user.getAsJsonObject("fnf").getAsJsonArray("FnFList");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsString().equals(number)) {
                list.remove(i);
                return fnfAnswer("active", null, null);
            }
        }
        return fnfAnswer(null, 4021, "E0100 number not on the list");
    }

    private static Reply fnfAnswer(String status, Integer code, String error) {
        JsonObject o = new JsonObject();
        if (status != null) {
            o.addProperty("status", status);
        }
        if (code != null) {
            o.addProperty("code", code);
        }
        if (error != null) {
            o.addProperty("error", error);
        }
        return Reply.text(StubServer.GSON.toJson(o));
    }

    // ---- send credit ----

    private Reply sendCredit(JsonObject user, JsonObject req) {
        String to = StubServer.normalize(str(req, "toMSISDN"));
        long amount;
        try {
            amount = fening(str(req, "amount").replace(',', '.'));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0 || !to.matches("3876\\d{7,8}") || !user.has("prepaidAccount")) {
            return Reply.text(text("topupInvalid"));
        }
        JsonObject account = user.getAsJsonObject("prepaidAccount");
        long balance = Long.parseLong(str(account, "balance"));
        String km = km(amount);
        if (balance < amount) {
            return Reply.text(text("topupNoCredit", km));
        }
        account.addProperty("balance", String.valueOf(balance - amount));
        credit(to, amount);
        JsonObject row = new JsonObject();
        row.addProperty("toMSISDN", to);
        row.addProperty("eventDate", LocalDateTime.now().format(EVENT));
        row.addProperty("amount", km);
        arr(user, "mcommerce").add(row);
        return Reply.text(text("topupSent", km, to));
    }

    /** Adds credit to a prepaid user of this server, if the number is one. */
    private void credit(String msisdn, long fening) {
        JsonObject target = server.users.get(msisdn);
        if (target != null && target.has("prepaidAccount")) {
            JsonObject a = target.getAsJsonObject("prepaidAccount");
            a.addProperty("balance", String.valueOf(Long.parseLong(str(a, "balance")) + fening));
        }
    }

    // ---- payment orders ----

    private Reply newOrder(JsonObject user, String kind, JsonObject req) {
        long id = server.nextOrderId++;
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        order.addProperty("token", id + "-" + Long.toHexString(server.random.nextLong() & Long.MAX_VALUE));
        order.addProperty("kind", kind);
        order.addProperty("msisdn", str(user, "msisdn"));
        order.addProperty("amountFening", req.has("AmountFening") ? str(req, "AmountFening") : str(req, "amountFening"));
        order.addProperty("toMSISDN", str(req, "toMSISDN"));
        order.addProperty("reference", str(req, "Reference"));
        order.addProperty("productName", str(req, "productName"));
        order.addProperty("email", str(req, "email"));
        order.addProperty("status", "0");
        order.addProperty("message", text("paymentPending"));
        order.addProperty("responseCode", "");
        server.orders.put(id, order);
        return Reply.text(str(order, "token"));
    }

    private Reply orderStatus(JsonObject user, String arg) {
        JsonObject order;
        try {
            order = server.orders.get(Long.parseLong(arg));
        } catch (NumberFormatException e) {
            order = null;
        }
        if (order == null || !str(order, "msisdn").equals(str(user, "msisdn"))) {
            return Reply.notFound();
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", str(order, "status"));
        status.addProperty("message", str(order, "message"));
        status.addProperty("responseCode", str(order, "responseCode"));
        return Reply.json(status);
    }

    /**
     * The payment provider's report on an order, as its notification to the merchant would bring
     * it: {"token": order token, "status": "approved"|"declined", "responseCode": ...}.
     */
    Reply paymentCallback(JsonObject report) {
        for (JsonObject order : server.orders.values()) {
            if (str(order, "token").equals(str(report, "token"))) {
                settleOrder(order, str(report, "status").equals("approved"), str(report, "responseCode"));
                return Reply.text("OK");
            }
        }
        return Reply.notFound();
    }

    void settleOrder(JsonObject order, boolean paid, String responseCode) {
        if (order == null || !str(order, "status").equals("0")) {
            return;
        }
        order.addProperty("status", paid ? "1" : "2");
        order.addProperty("message", text(paid ? "paymentPaid" : "paymentDeclined"));
        order.addProperty("responseCode", responseCode);
        if (!paid) {
            return;
        }
        JsonObject payer = server.users.get(str(order, "msisdn"));
        long amount = Long.parseLong(str(order, "amountFening").isEmpty() ? "0" : str(order, "amountFening"));
        switch (str(order, "kind")) {
            case "topup": {
                String to = StubServer.normalize(str(order, "toMSISDN"));
                credit(to, amount);
                JsonObject row = new JsonObject();
                row.addProperty("toMSISDN", to);
                row.addProperty("eventDate", LocalDateTime.now().format(EVENT));
                row.addProperty("amount", km(amount));
                arr(payer, "onlineTopups").add(row);
                break;
            }
            case "bill": {
                JsonObject bill = find(arr(payer, "bills"), "Reference", str(order, "reference"));
                for (JsonElement acc : server.catalog.getAsJsonArray("billAccounts")) {
                    if (bill == null) {
                        bill = find(acc.getAsJsonObject().getAsJsonArray("bills"), "Reference", str(order, "reference"));
                    }
                }
                if (bill != null) {
                    bill.addProperty("SumOwes", "0.00");
                    bill.addProperty("CurrentState", "0.00");
                    bill.addProperty("TotalPaid", str(bill, "SumDemand"));
                    bill.addProperty("Description", "Placeno");
                    bill.addProperty("PaidStatus", "1");
                }
                break;
            }
            default: {
                JsonObject voucher = new JsonObject();
                voucher.addProperty("productName", str(order, "productName"));
                voucher.addProperty("email", str(order, "email"));
                voucher.addProperty("orderId", order.get("orderId").getAsLong());
                arr(payer, "vouchers").add(voucher);
            }
        }
    }

    private Reply postOrderCustomer(JsonObject user, JsonObject req) {
        JsonObject c = user.has("orderCustomer") ? user.getAsJsonObject("orderCustomer") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                c.add(e.getKey(), e.getValue());
            }
        }
        user.add("orderCustomer", c);
        return Reply.text("OK");
    }

    private Reply deleteCard(JsonObject user, String id) {
        JsonArray cards = arr(user, "cards");
        JsonObject card = find(cards, "cardId", id);
        if (card == null) {
            return Reply.notFound();
        }
        cards.remove(card);
        if (card.get("preferred").getAsLong() == 1 && cards.size() > 0) {
            cards.get(0).getAsJsonObject().addProperty("preferred", 1);
        }
        return Reply.text("OK");
    }

    private Reply preferCard(JsonObject user, String id) {
        JsonObject card = find(arr(user, "cards"), "cardId", id);
        if (card == null) {
            return Reply.notFound();
        }
        for (JsonElement e : arr(user, "cards")) {
            e.getAsJsonObject().addProperty("preferred", e == card ? 1 : 0);
        }
        return Reply.text("OK");
    }

    /** genVar1 "true" when the service is available to the user, else "false" and the reason in genVar2. */
    private Reply checkService(JsonObject user, String name) {
        JsonObject service = user.has("services") && user.getAsJsonObject("services").has(name)
                ? user.getAsJsonObject("services").getAsJsonObject(name)
                : server.catalog.getAsJsonObject("services").getAsJsonObject(name);
        JsonObject o = new JsonObject();
        boolean available = service != null && service.get("available").getAsBoolean();
        o.addProperty("genVar1", String.valueOf(available));
        o.addProperty("genVar2", available ? null : service == null ? text("serviceUnknown", name) : str(service, "message"));
        return Reply.json(o);
    }

    // ---- bills ----

    /** Bill rows as the app reads them (the data's own keys monthsBack and pdf left out). */
    private static JsonArray billRows(JsonArray bills) {
        JsonArray out = new JsonArray();
        for (JsonElement e : bills) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.remove("monthsBack");
            b.remove("pdf");
            out.add(b);
        }
        return out;
    }

    private JsonObject account(String baId) {
        return find(server.catalog.getAsJsonArray("billAccounts"), "baId", baId);
    }

    private Reply billsByBaId(JsonObject user, String baId) {
        if (str(user.getAsJsonObject("customer"), "ba_id").equals(baId)) {
            return Reply.json(billRows(arr(user, "bills")));
        }
        JsonObject account = find(arr(user, "extraBills"), "baId", baId) == null ? null : account(baId);
        return account == null ? Reply.notFound() : Reply.json(billRows(account.getAsJsonArray("bills")));
    }

    /**
     * genVar1 = months back, genVar2 = the extra bill's baId or one of its bills' Reference (the bill
     * history screen sends the reference), or nothing for the user's own bills.
     */
    private Reply eBillPdf(JsonObject user, JsonObject req) {
        String of = str(req, "genVar2");
        JsonArray bills = arr(user, "bills");
        if (!of.isEmpty() && !StubServer.normalize(of).equals(str(user, "msisdn")) && !of.equals(str(user.getAsJsonObject("customer"), "ba_id"))
                && find(bills, "Reference", of) == null) {
            for (JsonElement e : arr(user, "extraBills")) {
                JsonObject extra = account(str(e.getAsJsonObject(), "baId"));
                if (extra != null && find(extra.getAsJsonArray("bills"), "Reference", of) != null) {
                    of = str(extra, "baId");
                }
            }
            JsonObject account = find(arr(user, "extraBills"), "baId", of) == null ? null : account(of);
            if (account == null) {
                return Reply.notFound();
            }
            bills = account.getAsJsonArray("bills");
        }
        // The app sends monthsBetween(first of this month, first of the bill's month), which is
        // 1 - monthsBack: "0" for last month's invoice, "-1" for the one before.
        String back;
        try {
            back = String.valueOf(1 - Integer.parseInt(str(req, "genVar1").trim()));
        } catch (NumberFormatException e) {
            return Reply.notFound();
        }
        JsonObject bill = find(bills, "monthsBack", back);
        return bill == null || !bill.has("pdf") ? Reply.notFound() : Reply.text(str(bill, "pdf"));
    }

    private static JsonObject ebill(JsonObject user) {
        if (!user.has("ebill")) {
            JsonObject e = new JsonObject();
            e.addProperty("activated", false);
            e.addProperty("email", "");
            e.addProperty("orderPending", "");
            user.add("ebill", e);
        }
        return user.getAsJsonObject("ebill");
    }

    private Reply activateEBill(JsonObject user, String email) {
        if (email.isEmpty()) {
            return new Reply(400, "text/plain", "EMAIL_REQUIRED");
        }
        ebill(user).addProperty("activated", true);
        ebill(user).addProperty("email", email);
        return Reply.text(text("ebillActivated"));
    }

    private Reply changeEBillEmail(JsonObject user, String email) {
        if (email.isEmpty() || !ebill(user).get("activated").getAsBoolean()) {
            return new Reply(400, "text/plain", "NOT_ACTIVATED");
        }
        ebill(user).addProperty("email", email);
        return Reply.text(text("ebillEmailChanged"));
    }

    private Reply activateEBillBaId(JsonObject user, JsonObject req) {
        String baId = str(req, "ba_id");
        if (baId.equals(str(user.getAsJsonObject("customer"), "ba_id"))) {
            return activateEBill(user, str(req, "email"));
        }
        JsonObject extra = find(arr(user, "extraBills"), "baId", baId);
        if (extra == null) {
            return Reply.notFound();
        }
        extra.addProperty("ebill", "1");
        extra.addProperty("email", str(req, "email"));
        return Reply.text(text("ebillActivated"));
    }

    private Reply extraBills(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(user, "extraBills")) {
            JsonObject r = new JsonObject();
            r.addProperty("baId", str(e.getAsJsonObject(), "baId"));
            r.addProperty("serviceName", str(e.getAsJsonObject(), "serviceName"));
            r.addProperty("ebill", str(e.getAsJsonObject(), "ebill"));
            out.add(r);
        }
        return Reply.json(out);
    }

    /** Adds the bill account found by reference (or baId); answers ExtraBill {ba_id, eBill_status, message}. */
    private Reply addExtraBill(JsonObject user, String reference, String serviceName) {
        JsonObject account = find(server.catalog.getAsJsonArray("billAccounts"), "reference", reference);
        if (account == null) {
            account = account(reference);
        }
        JsonObject answer = new JsonObject();
        if (account == null) {
            answer.addProperty("ba_id", "");
            answer.addProperty("eBill_status", "");
            answer.addProperty("message", text("extraBillUnknown", reference));
            return Reply.json(answer);
        }
        String baId = str(account, "baId");
        JsonObject existing = find(arr(user, "extraBills"), "baId", baId);
        if (existing == null) {
            existing = new JsonObject();
            existing.addProperty("baId", baId);
            existing.addProperty("serviceName", serviceName == null || serviceName.isEmpty() ? str(account, "serviceName") : serviceName);
            existing.addProperty("ebill", "0");
            existing.addProperty("email", "");
            arr(user, "extraBills").add(existing);
            answer.addProperty("message", text("extraBillAdded", str(existing, "serviceName")));
        } else {
            answer.addProperty("message", text("extraBillExists", str(existing, "serviceName")));
        }
        answer.addProperty("ba_id", baId);
        answer.addProperty("eBill_status", str(existing, "ebill"));
        return Reply.json(answer);
    }

    private Reply removeExtraBill(JsonObject user, String baId) {
        return remove(arr(user, "extraBills"), "baId", baId) ? Reply.text("OK") : Reply.notFound();
    }

    private Reply renameExtraBill(JsonObject user, JsonObject req) {
        JsonObject extra = find(arr(user, "extraBills"), "baId", str(req, "baId"));
        if (extra == null || str(req, "serviceName").trim().isEmpty()) {
            return Reply.notFound();
        }
        extra.addProperty("serviceName", str(req, "serviceName").trim());
        return Reply.text("OK");
    }

    // ---- messages ----

    private Reply messagePreviews(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(user, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.get("MessageDeletedFlag").getAsBoolean()) {
                JsonObject p = m.deepCopy();
                p.remove("MessageDetailText");
                p.remove("MessageDetailImageBase64");
                out.add(p);
                m.addProperty("MessageOpenListFlag", "1");
            }
        }
        return Reply.json(out);
    }

    private Reply messageDetails(JsonObject user, String id) {
        JsonObject m = find(arr(user, "messages"), "MessageID", id);
        if (m == null || m.get("MessageDeletedFlag").getAsBoolean()) {
            return Reply.notFound();
        }
        m.addProperty("MessageOpenDetailsFlag", "1");
        JsonObject d = m.deepCopy();
        d.addProperty("CaId", str(user.getAsJsonObject("customer"), "ca_id"));
        d.addProperty("Msisdn", str(user, "msisdn"));
        d.remove("MessagePreviewText");
        d.remove("MessagePreviewImageBase6");
        return Reply.json(d);
    }

    private Reply unseenCount(JsonObject user) {
        int n = 0;
        for (JsonElement e : arr(user, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.get("MessageDeletedFlag").getAsBoolean() && !str(m, "MessageOpenDetailsFlag").equals("1")) {
                n++;
            }
        }
        return Reply.text(String.valueOf(n));
    }

    private Reply messageFlag(JsonObject user, String id, String flag, boolean value) {
        JsonObject m = find(arr(user, "messages"), "MessageID", id);
        if (m == null) {
            return Reply.notFound();
        }
        if (flag.equals("MessageDeletedFlag") && !m.get("DeletionEnabledFlag").getAsBoolean()) {
            return Reply.text("NOT_ALLOWED");
        }
        m.addProperty(flag, value);
        return Reply.text("OK");
    }

    private Reply sendSms(JsonObject user, String body) {
        JsonObject sms = body.trim().startsWith("{") ? obj(body) : new JsonObject();
        sms.addProperty("eventDate", LocalDateTime.now().format(EVENT));
        arr(user, "sms").add(sms);
        int free = Integer.parseInt(str(user, "freeSms").isEmpty() ? "0" : str(user, "freeSms"));
        user.addProperty("freeSms", String.valueOf(Math.max(0, free - 1)));
        return Reply.text("OK");
    }

    // ---- catalogues ----

    private Reply marketPlace(String category) {
        JsonObject all = server.catalog.getAsJsonObject("marketplace");
        if (category == null || !all.has(category)) {
            return Reply.notFound();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : all.getAsJsonArray(category)) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("pictureLink", absolute(str(r, "pictureLink")));
            out.add(r);
        }
        return Reply.json(out);
    }

    private Reply voucherCategories() {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.catalog.getAsJsonArray("voucherCategories")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("ImageUrl", absolute(str(r, "ImageUrl")));
            r.addProperty("BannerDetailsUrl", absolute(str(r, "BannerDetailsUrl")));
            out.add(r);
        }
        return Reply.json(out);
    }

    private Reply voucherProducts(String category, String region) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.catalog.getAsJsonArray("voucherProducts")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "categoryId").equals(category) && (region == null || str(p, "region").equals(region))) {
                out.add(p);
            }
        }
        return Reply.json(out);
    }

    /** bs -> en from the data's table: a whole known text, else each known phrase in it. */
    private Reply translate(JsonObject req) {
        String text = str(req, "text");
        if (!str(req, "language").equalsIgnoreCase("en")) {
            return Reply.text(text);
        }
        JsonObject table = server.catalog.getAsJsonObject("translations");
        if (table.has(text)) {
            return Reply.text(str(table, text));
        }
        for (Map.Entry<String, JsonElement> e : table.entrySet()) {
            text = text.replace(e.getKey(), e.getValue().getAsString());
        }
        return Reply.text(text);
    }

    // ---- helpers ----

    private String absolute(String link) {
        return link.isEmpty() || link.startsWith("http") ? link : server.url() + link;
    }

    private String text(String key, Object... args) {
        return String.format(Locale.ROOT, str(server.catalog.getAsJsonObject("texts"), key), args);
    }

    private static long fening(String km) {
        return Math.round(Double.parseDouble(km) * 100);
    }

    private static String km(long fening) {
        return String.format(Locale.ROOT, "%.2f", fening / 100.0);
    }

    private static Reply json(JsonElement e) {
        return e == null || e.isJsonNull() ? Reply.notFound() : Reply.json(e);
    }

    /** A JSON object body, or an empty object when the body is none. */
    private static JsonObject obj(String body) {
        JsonElement e = body == null || body.trim().isEmpty() ? null : JsonParser.parseString(body);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A raw String body (sent as text, or as a JSON string). */
    private static String plain(String body) {
        String s = body.trim();
        return s.startsWith("\"") ? JsonParser.parseString(s).getAsString() : s;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The user's list under that key, made empty when the data has none. */
    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (e.isJsonObject() && str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean remove(JsonArray a, String key, String value) {
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) {
            JsonElement e = it.next();
            if (e.isJsonObject() && str(e.getAsJsonObject(), key).equals(value)) {
                it.remove();
                return true;
            }
        }
        return false;
    }
}
