/*
 * Stand-in of the GarteBex API server (the real one cannot be had), for the start command and the tests.
 * A com.sun.net.httpserver.HttpServer on 127.0.0.1 (a free port) answering the endpoints of
 * com.gartebex.data.network.GarteBexApi under /api/client/mobile/ with the app's DTO JSON (no envelope;
 * errors are a non-2xx status with the ErrorResponse body {"code": <negative>, "message": ...}).
 * State (ApiState) is seeded from stubs/server/seed.json and built from what the app sends.
 * Any auth headers (HmacAuthInterceptor) are accepted. A run plays the driver and the faults:
 * advanceOrder(id, "SET"|"WAIT"|"WORK"|"DONE"|"CANCELED"), failNext(...), requests(), state();
 * the driver's call setting is setSetting("driverCall", "direct"|"via server"|"no") (default "via server").
 * Manual run: java stubs.api.ApiStandIn [port] prints the base URL.
 */
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

public class ApiStandIn {
    public static final String PREFIX = "/api/client/mobile/";
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    /** one request as received: method, path below /api/client/mobile/, query, body, headers */
    public static class Request {
        public final String method, path, body;
        public final Map<String, String> query, headers;
        Request(String method, String path, Map<String, String> query, String body, Map<String, String> headers) {
            this.method = method; this.path = path; this.query = query; this.body = body; this.headers = headers;
        }
        public JsonObject json() { return JsonParser.parseString(body).getAsJsonObject(); }
        @Override public String toString() { return method + " " + path + " " + query + " " + body; }
    }

    private static class Failure {
        final String method, path, message; final int status, code; int times;
        Failure(String method, String path, int status, int code, String message, int times) {
            this.method = method; this.path = path; this.status = status; this.code = code; this.message = message; this.times = times;
        }
    }

    private static class ApiError extends RuntimeException {
        final int status, code;
        ApiError(int status, int code, String message) { super(message); this.status = status; this.code = code; }
    }

    private final Gson gson = new Gson();
    private final String seedPath;
    private volatile ApiState state;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final List<Failure> failures = Collections.synchronizedList(new ArrayList<Failure>());
    private final Random random = new Random();
    private HttpServer server;
    private List<String> args = new ArrayList<>();

    public ApiStandIn() { this(System.getProperty("gartebex.api.seed", DEFAULT_SEED)); }

    public ApiStandIn(String seedPath) { this.seedPath = seedPath; reset(); }

    /** back to the seed: no registration, orders, cards, failures or requests (a fresh install meets a fresh server) */
    public void reset() {
        state = new ApiState(ApiState.readSeed(seedPath));
        failures.clear();
        requests.clear();
    }

    // ---- life and control ------------------------------------------------------------------------------

    public ApiStandIn start() { return start(0); }

    public ApiStandIn start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "api-stand-in"); t.setDaemon(true); return t; }));
        server.start();
        return this;
    }

    public void stop() { if (server != null) server.stop(0); }

    /** e.g. http://127.0.0.1:41234 - what the app's API base URL setting points at */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public ApiState state() { return state; }

    /** every request received so far, oldest first */
    public List<Request> requests() { synchronized (requests) { return new ArrayList<>(requests); } }

    /** the last request to METHOD path (path below /api/client/mobile/, '*' matches one segment), or null */
    public Request lastRequest(String method, String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) if (matches(all.get(i), method, path)) return all.get(i);
        return null;
    }

    public int count(String method, String path) {
        int n = 0;
        for (Request r : requests()) if (matches(r, method, path)) n++;
        return n;
    }

    public void clearRequests() { requests.clear(); }

    /** the next call to METHOD path (below /api/client/mobile/, '*' = one segment) answers this HTTP status */
    public void failNext(String method, String path, int status) { failNext(method, path, status, -1, "Stand-in failure"); }

    /** the next call to METHOD path answers status with the body {"code": code, "message": message} */
    public void failNext(String method, String path, int status, int code, String message) {
        failures.add(new Failure(method, path, status, code, message, 1));
    }

    /** the next `times` calls (-1 = until clearFailures) fail; status 0 drops the connection, a network error
     *  (OkHttp retries a dropped connection once, so give times 2 or more for the app to see it) */
    public void fail(String method, String path, int status, int times) {
        failures.add(new Failure(method, path, status, -1, "Stand-in failure", times));
    }

    public void clearFailures() { failures.clear(); }

    /** changes a seed setting (e.g. "siteKey" to make login ask for reCAPTCHA, "fixedCode" null for random codes) */
    public void setSetting(String key, Object value) {
        synchronized (state) { state.settings.add(key, gson.toJsonTree(value)); }
    }

    /** how the service's dispatcher call goes ("direct", "via server", ...) and its number */
    public void setDispatcherCall(String allow, String number) {
        synchronized (state) {
            state.seed.getAsJsonObject("service").getAsJsonObject("settings").add("dispatcherCall", obj("allow", allow, "number", number));
        }
    }

    /** the service's address sources for a point the server has no address for ("server", "google") */
    public void setGeocoding(String... sources) {
        synchronized (state) { state.seed.getAsJsonObject("service").getAsJsonObject("settings").add("geocoding", gson.toJsonTree(sources)); }
    }

    /** the service's map providers ("osm", "google"); none names an empty list */
    public void setMaps(String... maps) {
        synchronized (state) { state.seed.getAsJsonObject("service").getAsJsonObject("settings").add("maps", gson.toJsonTree(maps)); }
    }

    /** whether the service lets clients pay by card (its setting cardPaymentAllowed) */
    public void setCardPayment(boolean allowed) {
        synchronized (state) { state.seed.getAsJsonObject("service").getAsJsonObject("settings").addProperty("cardPaymentAllowed", allowed); }
    }

    /** the service's main interface ("simple", "advanced", ...): simple lets an order go without a destination */
    public void setMainInterface(String mode) {
        synchronized (state) { state.seed.getAsJsonObject("service").getAsJsonObject("settings").addProperty("mainInterface", mode); }
    }

    /** POST 2.0/service answers kind "service" (the seed) or "stub" (no service where the client is) */
    public void setServiceKind(String kind, String message) {
        synchronized (state) { state.serviceKind = kind; state.serviceMessage = message; }
    }

    /** the last confirmation code sent to this phone number, or null */
    public String codeFor(String phone) {
        synchronized (state) {
            for (int i = state.sentCodes.size() - 1; i >= 0; i--)
                if (phone.equals(str(state.sentCodes.get(i), "phone"))) return str(state.sentCodes.get(i), "code");
            return null;
        }
    }

    /** the registered client's {id, key}, or null while nobody is registered */
    public String[] client() {
        synchronized (state) { return state.client == null ? null : new String[] {str(state.client, "id"), str(state.client, "key")}; }
    }

    /** registers the client directly (as after a confirmed SMS code) and returns {id, key} */
    public String[] register(String phone) {
        synchronized (state) {
            state.client = obj("id", state.newId(), "key", UUID.randomUUID().toString(), "phone", phone);
            return new String[] {str(state.client, "id"), str(state.client, "key")};
        }
    }

    /** an order the client placed (from another device): from and to are indexes in the seed's addresses; returns its id */
    public long placeOrder(int from, int to) { return placeOrder(new int[] {from, to}); }

    /** an order with a stop on the way */
    public long placeOrder(int from, int via, int to) { return placeOrder(new int[] {from, via, to}); }

    private long placeOrder(int[] points) {
        synchronized (state) {
            JsonArray route = new JsonArray();
            for (int i : points) route.add(obj("address", state.seed.getAsJsonArray("addresses").get(i)));
            return createOrder(obj("route", route)).get("id").getAsLong();
        }
    }

    /** advanceOrder for the tests (plain types only cross Robolectric's loader) */
    public void moveOrder(long id, String stateName) { advanceOrder(id, stateName); }

    /** what a driver does: moves order id to state SET (assigned: driver and car), WAIT (arrived), WORK, DONE, CANCELED, ... */
    public void advanceOrder(long id, String stateName) {
        synchronized (state) {
            JsonObject o = state.order(id);
            if (o == null) throw new IllegalArgumentException("no order " + id);
            o.addProperty("state", state.stateId(stateName));
            switch (stateName) {
                case "CREATE": case "RESERVED": case "PRE_ORDER":
                    o.add("assignee", JsonNull.INSTANCE); o.add("driverArriveMinutes", JsonNull.INSTANCE); break;
                case "SET":
                    o.add("assignee", assignee(o));
                    o.addProperty("driverArriveMinutes", Integer.parseInt(state.setting("driverArriveMinutes")));
                    if (!has(o, "time")) o.addProperty("time", format(OffsetDateTime.now(zone()).plusMinutes(o.get("driverArriveMinutes").getAsInt()))); break;
                case "WAIT": o.addProperty("driverArriveMinutes", 0); break;
                case "WORK": o.addProperty("executionTime", now()); break;
                case "DONE": complete(o); break;
                case "CANCELED": o.addProperty("completionDate", now()); break;
                default: break;
            }
        }
    }

    /** sets the order's flag that the search must be prolonged (prepaid orders) */
    public void requireProlongation(long id) { synchronized (state) { state.order(id).addProperty("needsProlongation", true); } }

    /** the order's cost comes without its breakdown (details) */
    public void dropCostDetails(long id) { synchronized (state) { state.order(id).getAsJsonObject("cost").remove("details"); } }

    /** what the bank's payment page does once the card is entered: the card joins the payment methods; returns its id */
    public String addCard(String number) {
        synchronized (state) {
            JsonObject card = obj("kind", "credit_card", "id", "card-" + state.newId(), "name", number, "enoughMoney", true);
            state.cards.add(card);
            return str(card, "id");
        }
    }

    /** what the user does on the bank's page (url: a redirectUrl the stand-in gave): the card is added; returns its id, or null */
    public String payCardPage(String url) {
        synchronized (state) {
            String token = url.substring(url.lastIndexOf('/') + 1);
            String number = state.cardPages.remove(token);
            if (number == null) return null;
            state.paidCardPages.add(token);
            return addCard(number);
        }
    }

    /** a hitchhike ticket the client posted before (from another device): from and to are indexes in the seed's
     *  hitchhike addresses; a closed one (its day has passed) is in the history; returns its id */
    public long addTicket(int from, int to, String desiredDateTime, long cost, String comment, String tags, boolean closed) {
        synchronized (state) {
            JsonObject o = state.seed.getAsJsonArray("hitchhikeAddresses").get(from).getAsJsonObject(), d = state.seed.getAsJsonArray("hitchhikeAddresses").get(to).getAsJsonObject();
            long id = state.newId();
            JsonObject t = obj("id", id, "originId", o.get("id").getAsLong(), "origin", str(o, "name"), "destinationId", d.get("id").getAsLong(),
                    "destination", str(d, "name"), "desiredDateTime", desiredDateTime, "cost", cost, "comment", comment, "tags", tags);
            if (closed) t.addProperty("ticketId", id);
            (closed ? state.ticketHistory : state.tickets).put(id, t);
            return id;
        }
    }

    public static void main(String[] argv) throws Exception {
        ApiStandIn s = new ApiStandIn().start(argv.length > 0 ? Integer.parseInt(argv[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP ------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String full = ex.getRequestURI().getRawPath();
        int at = full.indexOf(PREFIX);
        String path = at >= 0 ? full.substring(at + PREFIX.length()) : full;
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        String body = read(ex.getRequestBody());
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) headers.put(h.getKey(), String.join(",", h.getValue()));
        Request req = new Request(method, path, query, body, headers);
        requests.add(req);

        Failure fail = null;
        synchronized (failures) {
            for (Failure f : failures) if (matches(req, f.method, f.path)) { fail = f; break; }
            if (fail != null && --fail.times == 0) failures.remove(fail);
        }
        int status = 200;
        String out;
        if (fail != null) {
            if (fail.status == 0) { ex.close(); return; }
            status = fail.status;
            out = gson.toJson(obj("code", fail.code, "message", fail.message));
        } else if (at < 0 && path.startsWith("/payment-page/")) {
            synchronized (state) {   // a billing stand-in: unpaid until the run pays the page (payCardPage)
                boolean paid = state.paidCardPages.contains(path.substring("/payment-page/".length()));
                out = paid ? "<html><body>Card added</body></html>" : "<html><body>Unpaid: the card is not added yet</body></html>";
            }
        } else {
            try {
                Object result;
                synchronized (state) { result = route(req); }
                out = result == null ? "" : gson.toJson(result);
            } catch (ApiError e) {
                status = e.status;
                out = gson.toJson(obj("code", e.code, "message", e.getMessage()));
            } catch (RuntimeException e) {
                status = 500;
                out = gson.toJson(obj("code", -1, "message", String.valueOf(e)));
            }
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out.startsWith("<html") ? "text/html" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        ex.close();
    }

    /** the '*' segments of path under pattern, or null when it does not match */
    private static List<String> glob(String pattern, String path) {
        String[] p = pattern.split("/"), s = path.split("/");
        if (p.length != s.length) return null;
        List<String> found = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) found.add(s[i]);
            else if (!p[i].equals(s[i])) return null;
        }
        return found;
    }

    /** the route test of route(): on a match the '*' segments become args (called under the state lock) */
    private boolean is(Request r, String method, String pattern) {
        List<String> found = r.method.equals(method) ? glob(pattern, r.path) : null;
        if (found != null) args = found;
        return found != null;
    }

    private static boolean matches(Request r, String method, String path) {
        return r.method.equals(method) && glob(path, r.path) != null;
    }

    private long idArg() { return Long.parseLong(args.get(0)); }

    // ---- the endpoints ---------------------------------------------------------------------------------

    private Object route(Request r) {
        JsonObject s = state.seed;
        // start, service, account
        if (is(r, "GET", "1.0/time")) return now();
        if (is(r, "GET", "1.0/first-screen-shown")) {
            boolean shown = state.firstScreenShown;
            state.firstScreenShown = true;
            return obj("firstScreenShown", shown);
        }
        if (is(r, "GET", "2.0/payment-methods")) {
            JsonArray a = s.getAsJsonArray("paymentMethods").deepCopy();
            for (JsonObject c : state.cards) a.add(c);
            for (JsonElement m : a) if ("personalAccount".equals(str(m.getAsJsonObject(), "kind")))
                m.getAsJsonObject().addProperty("enoughMoney", state.balance.signum() >= 0);
            return a;
        }
        if (is(r, "POST", "2.0/service")) {
            JsonObject service = s.getAsJsonObject("service");
            if (!"service".equals(state.serviceKind)) return obj("kind", state.serviceKind, "message", state.serviceMessage);
            String prev = str(r.json(), "prevServiceId");
            if (prev != null && prev.equals(str(service, "serviceId"))) return obj("kind", "same");
            return service;
        }
        if (is(r, "GET", "1.0/account")) return obj("balance", state.balance.setScale(2, RoundingMode.HALF_UP).toPlainString(), "currency", Integer.parseInt(state.setting("currency")));
        if (is(r, "GET", "1.0/debt-paid")) {
            if (state.balance.signum() < 0) state.balance = BigDecimal.ZERO;
            return null;
        }
        if (is(r, "GET", "1.0/dispatcher-call")) { state.dispatcherCalls.add(obj("phone", r.query.get("phone"), "date", now())); return null; }
        if (is(r, "GET", "1.0/countries")) return s.get("countries");

        // registration
        if (is(r, "POST", "1.0/registration/submit")) {
            JsonObject b = r.json();
            long id = state.newId();
            String siteKey = state.setting("siteKey");
            JsonObject reg = obj("id", id, "phone", str(b, "phone"), "referralCode", str(b, "referralCode"), "code", newCode(), "validated", siteKey == null);
            state.registrations.put(id, reg);
            if (siteKey == null) sendCode(reg, str(b, "confirmationType"));
            return obj("id", id, "siteKey", siteKey == null ? null : obj("android", siteKey, "webView", siteKey));
        }
        if (is(r, "POST", "1.0/registration/recaptcha/validate")) {
            JsonObject b = r.json();
            JsonObject reg = registration(b.get("id").getAsLong());
            if (str(b, "token") == null || str(b, "token").isEmpty()) throw new ApiError(400, -10009, "reCAPTCHA token is not valid.");
            if (!reg.get("validated").getAsBoolean()) { reg.addProperty("validated", true); sendCode(reg, "sms"); }
            return null;
        }
        if (is(r, "GET", "1.0/registration/confirm")) {
            JsonObject reg = registration(Long.parseLong(r.query.get("id")));
            if (!reg.get("validated").getAsBoolean() || !str(reg, "code").equals(r.query.get("code")))
                throw new ApiError(400, -10008, "Incorrect confirmation code.");
            state.registrations.remove(reg.get("id").getAsLong());
            state.client = obj("id", state.newId(), "key", UUID.randomUUID().toString(), "phone", str(reg, "phone"));
            String referral = str(reg, "referralCode");
            if (referral != null && !referral.isEmpty()) joinLoyalty(referral);
            return obj("id", state.client.get("id").getAsLong(), "key", str(state.client, "key"));
        }
        if (is(r, "GET", "1.0/registration/resubmit")) {
            JsonObject reg = registration(Long.parseLong(r.query.get("id")));
            if (!reg.get("validated").getAsBoolean()) throw new ApiError(400, -10009, "reCAPTCHA is not validated.");
            sendCode(reg, r.query.get("confirmationType"));
            return null;
        }
        if (is(r, "DELETE", "1.0/registration")) { state.deleteAccount(); return null; }
        if (is(r, "POST", "1.0/registration/fcm")) { state.fcmToken = str(r.json(), "token"); return null; }

        // orders
        if (is(r, "POST", "4.0/estimate")) return estimate(r.json());
        if (is(r, "POST", "5.0/orders")) return createOrder(r.json());
        if (is(r, "GET", "2.2/orders")) {
            JsonArray a = new JsonArray();
            for (JsonObject o : state.orders.values()) if (state.isActive(o)) a.add(shortOrder(o));
            return a;
        }
        if (is(r, "GET", "2.6/orders/*")) return details(order());
        if (is(r, "DELETE", "1.0/orders/*")) {
            JsonObject o = order();
            if (!state.isActive(o)) throw new ApiError(400, -40100, "The order is already finished.");
            advanceOrder(o.get("id").getAsLong(), "CANCELED");
            return null;
        }
        if (is(r, "POST", "1.0/orders/*/comment")) { order().add("comment", r.json().get("comment")); return null; }
        if (is(r, "POST", "1.0/orders/*/options")) {
            JsonObject o = order();
            o.add("options", r.json().get("options"));
            o.add("cost", cost(state.tariff(o.get("tariff").getAsLong()), points(o.getAsJsonArray("route")), ids(o.get("options"))));
            return null;
        }
        if (is(r, "POST", "1.0/orders/*/submission-details")) {
            JsonObject first = order().getAsJsonArray("route").get(0).getAsJsonObject(), b = r.json();
            for (String k : new String[]{"entrance", "flat", "comment"}) first.add(k, b.get(k));
            return null;
        }
        if (is(r, "POST", "2.0/orders/*/payment-method")) { order().add("paymentMethod", r.json().get("paymentMethod")); return null; }
        if (is(r, "PUT", "1.0/orders/*/route")) {
            JsonObject o = order();
            o.add("route", r.json().get("route"));
            o.add("cost", cost(state.tariff(o.get("tariff").getAsLong()), points(o.getAsJsonArray("route")), ids(o.get("options"))));
            return null;
        }
        if (is(r, "POST", "1.0/orders/*/prolong")) {
            JsonObject o = order();
            o.addProperty("needsProlongation", false);
            o.addProperty("prolongedMinutes", r.json().get("minutes").getAsInt());
            // not extended (0 minutes): the search is over and the order is cancelled
            if (r.json().get("minutes").getAsInt() == 0) advanceOrder(o.get("id").getAsLong(), "CANCELED");
            return null;
        }
        if (is(r, "GET", "1.0/orders/*/fix-cost")) { order().getAsJsonObject("cost").addProperty("fixed", new BigDecimal(r.query.get("amount"))); return null; }
        if (is(r, "GET", "1.0/orders/*/coming")) { order().addProperty("isComing", true); return null; }
        if (is(r, "GET", "1.0/orders/*/request-driver-call")) { state.driverCalls.add(obj("orderId", order().get("id").getAsLong(), "date", now())); return null; }
        if (is(r, "PUT", "1.0/orders/*/position")) { order(); return null; }
        if (is(r, "GET", "1.0/orders/*/path")) {
            JsonArray pts = points(order().getAsJsonArray("route"));
            return obj("distance", distance(pts), "path", line(pts));
        }
        if (is(r, "GET", "1.0/orders/*/chat")) return obj("connectionPath", state.setting("chatPath") + order().get("id").getAsLong());
        if (is(r, "GET", "1.0/orders/*/finished")) {
            JsonObject o = order();
            if (state.isActive(o)) throw new ApiError(400, -40101, "The order is not finished.");
            return obj("completionDate", str(o, "completionDate"), "route", o.get("route"), "comment", str(o, "comment"),
                    "check", o.get("check"), "total", o.get("total"), "usedBonuses", o.get("usedBonuses"),
                    "toPay", o.get("toPay"), "paymentMethod", o.get("paymentMethod"));
        }
        if (is(r, "POST", "1.0/orders/*/feedback") || is(r, "POST", "1.1/orders/*/feedback")) {
            JsonObject f = r.json();
            f.addProperty("orderId", order().get("id").getAsLong());
            state.feedback.add(f);
            order().add("feedback", f);
            return null;
        }
        if (is(r, "GET", "1.0/feedback/suggestions")) {
            JsonArray a = new JsonArray();
            for (JsonElement q : s.getAsJsonArray("feedbackSuggestions"))
                if (q.getAsJsonObject().get("rate").getAsString().equals(r.query.get("rate"))) a.add(q);
            return a;
        }
        if (is(r, "GET", "2.2/history")) {
            List<JsonObject> done = new ArrayList<>();
            for (JsonObject o : state.orders.values()) if (!state.isActive(o) && !o.has("deleted")) done.add(0, o);
            String last = r.query.get("last-order-id");
            int limit = r.query.containsKey("limit") ? Integer.parseInt(r.query.get("limit")) : 15;
            JsonArray a = new JsonArray();
            boolean on = last == null;
            for (JsonObject o : done) {
                if (on && a.size() < limit) a.add(shortOrder(o));
                if (!on && o.get("id").getAsString().equals(last)) on = true;
            }
            return a;
        }
        if (is(r, "DELETE", "1.0/history/delete/*")) { order().addProperty("deleted", true); return null; }
        if (is(r, "POST", "2.1/drivers") || is(r, "GET", "2.0/drivers/free")) {
            JsonArray a = new JsonArray();
            for (JsonElement d : s.getAsJsonArray("drivers"))
                a.add(obj("id", d.getAsJsonObject().get("id").getAsLong(), "location", d.getAsJsonObject().get("location")));
            return a;
        }
        if (is(r, "GET", "2.1/bonuses")) {
            if (state.loyaltyType == null) throw new ApiError(400, -60009, "The client is not in the loyalty programme.");
            return obj("balance", state.bonuses, "capabilities", s.getAsJsonObject("loyalty").get("capabilities"));
        }

        // addresses
        if (is(r, "GET", "1.0/address/geocoding")) {
            String q = r.query.getOrDefault("query", "").toLowerCase();
            JsonArray a = new JsonArray();
            for (JsonElement ad : s.getAsJsonArray("addresses"))
                if (str(ad.getAsJsonObject(), "name").toLowerCase().contains(q)) a.add(ad);
            return a;
        }
        if (is(r, "GET", "2.0/address/nearest")) {
            // the known address nearest to the point the app sends (X-Latitude/X-Longitude), within 500 m
            double lat = Double.parseDouble(header(r, "X-Latitude")), lon = Double.parseDouble(header(r, "X-Longitude"));
            JsonArray a = new JsonArray();
            JsonElement best = null;
            double bestKm = 0.5;
            for (JsonElement ad : s.getAsJsonArray("addresses")) {
                JsonObject pos = ad.getAsJsonObject().getAsJsonObject("position");
                double km = Math.hypot((pos.get("lat").getAsDouble() - lat) * 111.2, (pos.get("lon").getAsDouble() - lon) * 111.2 * Math.cos(Math.toRadians(lat)));
                if (km <= bestKm) { best = ad; bestKm = km; }
            }
            if (best != null) a.add(best);
            return a;
        }
        if (is(r, "GET", "3.0/address/client")) {
            Map<String, JsonElement> seen = new LinkedHashMap<>();
            List<JsonObject> all = new ArrayList<>(state.orders.values());
            Collections.reverse(all);
            for (JsonObject o : all)
                for (JsonElement p : o.getAsJsonArray("route"))
                    seen.putIfAbsent(str(p.getAsJsonObject().getAsJsonObject("address"), "name"), p);
            JsonArray a = new JsonArray();
            for (JsonElement p : seen.values()) a.add(p);
            return a;
        }
        if (is(r, "GET", "2.0/address/pickup-points")) {
            double top = d(r, "leftTopLat"), left = d(r, "leftTopLon"), bottom = d(r, "rightBottomLat"), right = d(r, "rightBottomLon");
            JsonArray a = new JsonArray();
            for (JsonElement p : s.getAsJsonArray("pickupPoints")) {
                JsonObject pos = p.getAsJsonObject().getAsJsonObject("point").getAsJsonObject("address").getAsJsonObject("position");
                double lat = pos.get("lat").getAsDouble(), lon = pos.get("lon").getAsDouble();
                if (lat <= Math.max(top, bottom) && lat >= Math.min(top, bottom) && lon >= Math.min(left, right) && lon <= Math.max(left, right)) a.add(p);
            }
            return a;
        }

        // payments
        if (is(r, "POST", "1.0/payment-methods")) {
            String token = UUID.randomUUID().toString();
            state.cardPages.put(token, "4" + String.format("%03d", random.nextInt(1000)) + " **** **** " + String.format("%04d", random.nextInt(10000)));
            return obj("redirectUrl", baseUrl() + "/payment-page/" + token, "vendor", state.setting("paymentVendor"));
        }
        if (is(r, "DELETE", "1.0/payment-methods/*")) {
            boolean removed = state.cards.removeIf(c -> args.get(0).equals(str(c, "id")));
            if (!removed) throw new ApiError(404, -30001, "No such card.");
            return null;
        }

        // loyalty and promo codes
        if (is(r, "POST", "1.0/loyalty-program")) { joinLoyalty(str(r.json(), "referralCode")); return null; }
        if (is(r, "GET", "1.2/loyalty-program")) {
            loyaltyGuard();
            JsonObject l = s.getAsJsonObject("loyalty");
            String code = "GB" + state.client.get("id").getAsLong();
            return obj("balance", state.bonuses, "friends", state.friends, "referralCode", code,
                    "shareMessage", String.format(str(l, "shareMessage"), code), "lptype", state.loyaltyType);
        }
        if (is(r, "GET", "1.2/loyalty-program/transactions/by-day")) {
            loyaltyGuard();
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject t : state.transactions) {
                String day = str(t, "date").substring(0, 10);
                JsonObject d = days.computeIfAbsent(day, k -> obj("date", k, "plusBalance", BigDecimal.ZERO, "plusBalanceRef", BigDecimal.ZERO, "minusBalance", BigDecimal.ZERO, "plusFriends", 0));
                BigDecimal amount = t.get("amount").getAsBigDecimal();
                String key = amount.signum() < 0 ? "minusBalance" : t.get("typ").getAsInt() == 2 ? "plusBalanceRef" : "plusBalance";
                d.addProperty(key, d.get(key).getAsBigDecimal().add(amount.abs()));
            }
            return new ArrayList<>(days.values());
        }
        if (is(r, "GET", "1.2/loyalty-program/transactions/seq") || is(r, "GET", "1.2/loyalty-program/transactions/seq-detailed")) {
            loyaltyGuard();
            String oft = r.query.get("oft");
            JsonArray a = new JsonArray();
            for (JsonObject t : state.transactions) if (oft == null || t.get("oft").getAsLong() < Long.parseLong(oft)) a.add(t);
            return a;
        }
        if (is(r, "POST", "1.0/promo-code-activations")) {
            String code = str(r.json(), "value");
            JsonElement amount = s.getAsJsonObject("promoCodes").get(code == null ? "" : code.toUpperCase());
            if (amount == null) throw new ApiError(400, -50001, "The promo code is not valid.");
            if (state.activatedPromoCodes.contains(code.toUpperCase())) throw new ApiError(400, -50002, "The promo code is already activated.");
            state.activatedPromoCodes.add(code.toUpperCase());
            state.addTransaction(amount.getAsBigDecimal(), 3, now());
            return obj("amount", amount.getAsBigDecimal());
        }

        // hitchhike
        if (is(r, "GET", "1.0/hitchhike/status")) return obj("available", Boolean.parseBoolean(state.setting("hitchhikeAvailable")));
        if (is(r, "GET", "1.0/hitchhike/addresses")) {
            String p = r.query.getOrDefault("pattern", "").toLowerCase();
            JsonArray a = new JsonArray();
            for (JsonElement ad : s.getAsJsonArray("hitchhikeAddresses"))
                if (str(ad.getAsJsonObject(), "name").toLowerCase().contains(p)) a.add(ad);
            return page(a, r.query.get("offset"), r.query.get("limit"));
        }
        if (is(r, "GET", "1.0/hitchhike/tickets/available")) {
            JsonArray a = new JsonArray();
            for (JsonElement t : s.getAsJsonArray("driverTickets")) {
                JsonObject o = t.getAsJsonObject();
                if (r.query.containsKey("originId") && !r.query.get("originId").equals(o.get("originId").getAsString())) continue;
                if (r.query.containsKey("destinationId") && !r.query.get("destinationId").equals(o.get("destinationId").getAsString())) continue;
                // the day asked for (the app sends a local date-time): trips leaving that day
                if (r.query.containsKey("desiredDateTime") && !str(o, "desiredDateTime").startsWith(r.query.get("desiredDateTime").substring(0, 10))) continue;
                JsonObject out = o.deepCopy();
                out.add("carInfo", driver(o.get("driverId").getAsLong()).get("car"));
                a.add(out);
            }
            return page(a, r.query.get("offset"), r.query.get("limit"));
        }
        if (is(r, "GET", "1.0/hitchhike/tickets/available/*")) {
            for (JsonElement t : s.getAsJsonArray("driverTickets")) {
                JsonObject o = t.getAsJsonObject().deepCopy();
                if (o.get("id").getAsLong() != idArg()) continue;
                JsonObject d = driver(o.get("driverId").getAsLong());
                o.add("driver", obj("id", d.get("id").getAsLong(), "firstName", str(d, "firstName"), "lastName", str(d, "lastName"), "phone", str(d, "phone")));
                o.add("car", d.get("car"));
                return o;
            }
            throw new ApiError(404, -70001, "No such ticket.");
        }
        if (is(r, "GET", "1.0/hitchhike/tickets")) return new ArrayList<>(state.tickets.values());
        if (is(r, "POST", "1.0/hitchhike/tickets")) {
            JsonObject t = r.json();
            long id = state.newId();
            t.addProperty("id", id);
            state.tickets.put(id, t);
            return obj("id", id);
        }
        if (is(r, "PUT", "1.0/hitchhike/tickets/*")) {
            JsonObject t = ticket(), b = r.json();
            for (Map.Entry<String, JsonElement> e : b.entrySet()) t.add(e.getKey(), e.getValue());
            return null;
        }
        if (is(r, "DELETE", "1.0/hitchhike/tickets/*")) {
            JsonObject t = ticket();
            state.tickets.remove(idArg());
            t.addProperty("ticketId", idArg());
            state.ticketHistory.put(idArg(), t);
            return null;
        }
        if (is(r, "GET", "1.0/hitchhike/tickets/history")) {
            // the app sends as offset the id of the last history ticket it holds: the page starts after that one
            String after = r.query.get("offset");
            JsonArray a = new JsonArray();
            boolean take = after == null;
            for (Map.Entry<Long, JsonObject> e : state.ticketHistory.entrySet()) {
                if (take) a.add(e.getValue()); else take = e.getKey().toString().equals(after);
            }
            return page(a, null, r.query.get("limit"));
        }
        if (is(r, "DELETE", "1.0/hitchhike/tickets/history/*")) {
            if (state.ticketHistory.remove(idArg()) == null) throw new ApiError(404, -70001, "No such ticket.");
            return null;
        }
        throw new ApiError(404, -404, "The stand-in has no " + r.method + " " + r.path);
    }

    // ---- helpers of the endpoints ------------------------------------------------------------------------

    private JsonObject registration(long id) {
        JsonObject reg = state.registrations.get(id);
        if (reg == null) throw new ApiError(400, -10007, "Registration not found.");
        return reg;
    }

    private String newCode() {
        String fixed = state.setting("fixedCode");
        return fixed != null ? fixed : String.format("%04d", random.nextInt(10000));
    }

    private void sendCode(JsonObject reg, String type) {
        state.sentCodes.add(obj("phone", str(reg, "phone"), "code", str(reg, "code"), "confirmationType", type == null ? "sms" : type));
    }

    private void joinLoyalty(String referralCode) {
        if (!Boolean.parseBoolean(state.setting("loyaltyAvailable"))) throw new ApiError(400, -41308, "No loyalty programme in this service.");
        boolean known = false;
        for (JsonElement c : state.seed.getAsJsonObject("loyalty").getAsJsonArray("referralCodes")) known |= c.getAsString().equalsIgnoreCase(referralCode);
        if (!known && (referralCode == null || !referralCode.toUpperCase().startsWith("GB"))) throw new ApiError(400, -60010, "The referral code is not valid.");
        if (state.loyaltyType != null) throw new ApiError(400, -60011, "The client is already in the loyalty programme.");
        state.loyaltyType = str(state.seed.getAsJsonObject("service"), "lptype");
        state.addTransaction(state.seed.getAsJsonObject("loyalty").get("welcomeBonus").getAsBigDecimal(), 2, now());
    }

    private void loyaltyGuard() {
        if (!Boolean.parseBoolean(state.setting("loyaltyAvailable"))) throw new ApiError(400, -41308, "No loyalty programme in this service.");
        if (state.loyaltyType == null || state.client == null) throw new ApiError(400, -60009, "The client is not in the loyalty programme.");
    }

    private JsonObject order() {
        JsonObject o = state.order(idArg());
        if (o == null) throw new ApiError(404, -40404, "Order not found.");
        return o;
    }

    private JsonObject ticket() {
        JsonObject t = state.tickets.get(idArg());
        if (t == null) throw new ApiError(404, -70001, "No such ticket.");
        return t;
    }

    private JsonObject driver(long id) {
        for (JsonElement d : state.seed.getAsJsonArray("drivers")) if (d.getAsJsonObject().get("id").getAsLong() == id) return d.getAsJsonObject();
        return state.seed.getAsJsonArray("drivers").get(0).getAsJsonObject();
    }

    private JsonObject estimate(JsonObject draft) {
        JsonArray pts = draft.has("route") && draft.get("route").isJsonArray() ? draft.getAsJsonArray("route") : new JsonArray();
        JsonArray selections = draft.has("tariffs") && draft.get("tariffs").isJsonArray() ? draft.getAsJsonArray("tariffs") : null;
        if (selections == null) {
            selections = new JsonArray();
            for (JsonElement t : state.tariffs()) selections.add(obj("tariffId", t.getAsJsonObject().get("id").getAsLong()));
        }
        JsonArray estimations = new JsonArray();
        for (JsonElement sel : selections) {
            JsonObject t = state.tariff(sel.getAsJsonObject().get("tariffId").getAsLong());
            String token = UUID.randomUUID().toString();
            JsonObject cost = cost(t, pts, ids(sel.getAsJsonObject().get("options")));
            estimations.add(obj("tariff", t.get("id").getAsLong(), "cost", cost, "distance", (int) distance(pts),
                    "submissionTime", Long.parseLong(state.setting("submissionTimeSeconds")), "estimationToken", token,
                    "tokenTTLSeconds", Integer.parseInt(state.setting("estimationTtlSeconds"))));
        }
        return obj("estimations", estimations, "path", line(pts), "distance", distance(pts));
    }

    private JsonObject createOrder(JsonObject p) {
        String key = str(p, "idempotentKey");
        if (key != null && state.idempotentKeys.containsKey(key)) return obj("id", state.idempotentKeys.get(key));
        if (state.client == null) throw new ApiError(401, -10001, "The client is not registered.");
        if (Boolean.parseBoolean(state.setting("clientBlocked"))) throw new ApiError(400, -10070, "Ordering is restricted for this client.");
        int active = 0;
        for (JsonObject o : state.orders.values()) if (state.isActive(o)) active++;
        if (active >= Integer.parseInt(state.setting("maxActiveOrders"))) throw new ApiError(400, -40195, "Too many active orders.");
        long id = state.newId();
        JsonObject o = p.deepCopy();
        o.addProperty("id", id);
        o.remove("estimationToken");
        JsonObject time = p.has("time") && p.get("time").isJsonObject() ? p.getAsJsonObject("time") : null;
        // time {type absolute, value yyyy-MM-ddTHH:mm:ss} or {type relative, value ISO duration}: a pre-order
        boolean later = time != null && str(time, "value") != null;
        o.addProperty("state", state.stateId(later ? "PRE_ORDER" : "CREATE"));
        o.add("orderTime", time);
        if (later) o.addProperty("time", "absolute".equals(str(time, "type")) ? str(time, "value")
                : format(OffsetDateTime.now(zone()).plus(Duration.parse(str(time, "value")))));
        long tariff = p.has("tariff") && !p.get("tariff").isJsonNull() ? p.get("tariff").getAsLong() : state.tariffs().get(0).getAsJsonObject().get("id").getAsLong();
        o.addProperty("tariff", tariff);
        o.add("cost", cost(state.tariff(tariff), points(p.getAsJsonArray("route")), ids(p.get("options"))));
        o.addProperty("needsProlongation", false);
        o.addProperty("isComing", false);
        state.orders.put(id, o);
        if (key != null) state.idempotentKeys.put(key, id);
        return obj("id", id);
    }

    private JsonObject shortOrder(JsonObject o) {
        JsonArray route = new JsonArray();
        for (JsonElement p : o.getAsJsonArray("route")) route.add(p.getAsJsonObject().get("address"));
        return obj("id", o.get("id").getAsLong(), "state", o.get("state").getAsInt(), "route", route, "assignee", o.get("assignee"),
                "time", str(o, "time"), "needsProlongation", o.get("needsProlongation").getAsBoolean());
    }

    private JsonObject details(JsonObject o) {
        JsonObject t = state.tariff(o.get("tariff").getAsLong());
        List<Long> chosen = ids(o.get("options"));
        JsonArray options = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("options")) {
            JsonObject opt = e.getAsJsonObject().deepCopy();
            opt.addProperty("selected", chosen.contains(opt.get("id").getAsLong()));
            options.add(opt);
        }
        return obj("state", o.get("state").getAsInt(), "route", o.get("route"), "assignee", o.get("assignee"), "options", options,
                "time", str(o, "time"), "needsProlongation", o.get("needsProlongation").getAsBoolean(), "comment", str(o, "comment"),
                "distance", distance(points(o.getAsJsonArray("route"))), "cost", o.get("cost"), "executionTime", str(o, "executionTime"),
                "usedBonuses", o.get("useBonuses"), "paymentMethod", o.get("paymentMethod"),
                "costChangeAllowed", t.get("costChangeAllowed").getAsBoolean(), "costChangeStep", t.get("costChangeStep"),
                "isComing", o.get("isComing").getAsBoolean(), "driverArriveMinutes", o.get("driverArriveMinutes"));
    }

    private JsonObject assignee(JsonObject o) {
        String tariffName = str(state.tariff(o.get("tariff").getAsLong()), "name");
        JsonObject d = state.seed.getAsJsonArray("drivers").get(0).getAsJsonObject();
        for (JsonElement e : state.seed.getAsJsonArray("drivers"))
            if (tariffName.equals(str(e.getAsJsonObject().getAsJsonObject("car"), "carClass"))) { d = e.getAsJsonObject(); break; }
        JsonArray numbers = new JsonArray();
        numbers.add(str(d, "phone"));
        return obj("car", d.get("car"), "location", d.get("location"), "call", obj("allow", state.setting("driverCall") == null ? "via server" : state.setting("driverCall"), "numbers", numbers), "driverId", d.get("id").getAsLong());
    }

    /** the trip is done: receipt, bonuses spent and earned, the personal account charged */
    private void complete(JsonObject o) {
        JsonObject cost = o.getAsJsonObject("cost");
        BigDecimal total = has(cost, "fixed") ? cost.get("fixed").getAsBigDecimal() : cost.get("amount").getAsBigDecimal();
        BigDecimal wanted = has(o, "useBonuses") ? o.get("useBonuses").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal used = wanted.min(state.bonuses).min(total).max(BigDecimal.ZERO);
        BigDecimal toPay = total.subtract(used);
        if (used.signum() > 0) state.addTransaction(used.negate(), 1, now());
        if (state.loyaltyType != null) {
            BigDecimal earned = total.multiply(state.seed.getAsJsonObject("loyalty").get("bonusShare").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
            if (earned.signum() > 0) state.addTransaction(earned, 0, now());
        }
        JsonObject pay = o.has("paymentMethod") && o.get("paymentMethod").isJsonObject() ? o.getAsJsonObject("paymentMethod") : null;
        if (pay != null && "personalAccount".equals(str(pay, "kind"))) state.balance = state.balance.subtract(toPay);
        cost.addProperty("type", "total");
        // the breakdown follows the final cost (a fixed price): the ride's line takes the difference
        JsonObject ride = cost.getAsJsonArray("details").get(0).getAsJsonObject();
        ride.addProperty("cost", ride.get("cost").getAsBigDecimal().add(total.subtract(cost.get("amount").getAsBigDecimal())));
        o.add("check", cost.get("details"));
        o.addProperty("total", total);
        o.addProperty("usedBonuses", used);
        o.add("useBonuses", o.get("usedBonuses"));
        o.addProperty("toPay", toPay);
        o.addProperty("completionDate", now());
    }

    /** CostBreakdown: base + per km, at least the tariff's minimum, plus the chosen options */
    private JsonObject cost(JsonObject t, JsonArray pts, List<Long> options) {
        double km = distance(pts) / 1000.0;
        BigDecimal ride = t.get("base").getAsBigDecimal().add(t.get("perKm").getAsBigDecimal().multiply(BigDecimal.valueOf(km)))
                .max(t.get("minCost").getAsBigDecimal()).setScale(0, RoundingMode.HALF_UP);
        JsonArray details = new JsonArray();
        details.add(obj("title", str(t, "name"), "cost", ride));
        BigDecimal amount = ride;
        for (JsonElement e : t.getAsJsonArray("options")) {
            JsonObject opt = e.getAsJsonObject();
            if (!options.contains(opt.get("id").getAsLong()) && !opt.get("mandatory").getAsBoolean()) continue;
            amount = amount.add(opt.get("value").getAsBigDecimal());
            details.add(obj("title", str(opt, "name"), "cost", opt.get("value").getAsBigDecimal()));
        }
        return obj("type", "approximate", "amount", amount, "calculation", "taximeter", "details", details);
    }

    /** GpsPosition list of a route given as positions or as ClientAddress/Address objects */
    private static JsonArray points(JsonArray route) {
        JsonArray pts = new JsonArray();
        if (route == null) return pts;
        for (JsonElement e : route) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("address")) p = p.getAsJsonObject("address");
            if (p.has("position")) p = p.getAsJsonObject("position");
            if (p.has("lat")) pts.add(p);
        }
        return pts;
    }

    private static double distance(JsonArray pts) {
        double m = 0;
        for (int i = 1; i < pts.size(); i++) {
            JsonObject a = pts.get(i - 1).getAsJsonObject(), b = pts.get(i).getAsJsonObject();
            double la1 = Math.toRadians(a.get("lat").getAsDouble()), la2 = Math.toRadians(b.get("lat").getAsDouble());
            double dla = la2 - la1, dlo = Math.toRadians(b.get("lon").getAsDouble() - a.get("lon").getAsDouble());
            double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
            m += 2 * 6371000 * Math.asin(Math.sqrt(h));
        }
        return Math.round(m);
    }

    /** GeoJSON LineString through the points, coordinates as [lon, lat] */
    private static JsonObject line(JsonArray pts) {
        JsonArray coords = new JsonArray();
        for (JsonElement e : pts) {
            JsonArray c = new JsonArray();
            c.add(e.getAsJsonObject().get("lon").getAsDouble());
            c.add(e.getAsJsonObject().get("lat").getAsDouble());
            coords.add(c);
        }
        return obj("type", "LineString", "coordinates", coords);
    }

    private static List<Long> ids(JsonElement a) {
        List<Long> out = new ArrayList<>();
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) out.add(e.getAsLong());
        return out;
    }

    private static JsonArray page(JsonArray a, String offset, String limit) {
        int from = offset == null ? 0 : Integer.parseInt(offset), n = limit == null ? Integer.MAX_VALUE : Integer.parseInt(limit);
        JsonArray out = new JsonArray();
        for (int i = from; i < a.size() && out.size() < n; i++) out.add(a.get(i));
        return out;
    }

    private ZoneOffset zone() { return ZoneOffset.of(state.setting("timeZone")); }

    private static String format(OffsetDateTime t) { return t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")); }

    /** the server's time, ISO 8601 with the seed's offset, as GET 1.0/time answers it */
    private String now() { return format(OffsetDateTime.now(zone())); }

    private static String header(Request r, String name) {
        for (Map.Entry<String, String> h : r.headers.entrySet()) if (h.getKey().equalsIgnoreCase(name)) return h.getValue();
        throw new ApiError(400, -10001, "No " + name + " header.");
    }

    private static double d(Request r, String key) { return Double.parseDouble(r.query.get(key)); }

    private static boolean has(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull(); }

    static String str(JsonObject o, String key) { return has(o, key) ? o.get(key).getAsString() : null; }

    /** JSON object from key, value pairs (null values are kept as JSON null) */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        Gson g = new Gson();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : g.toJsonTree(v));
        }
        return o;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        try {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return q;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
