/*
 * Stand-in of the GarteBex API server (the real one cannot be had): its in-memory state.
 * Seeded from stubs/server/seed.json (countries, the service with its tariffs and options, payment methods,
 * drivers, addresses ...); the rest is built from what the app sends: registration, orders and their states,
 * cards, bonuses, tickets, feedback. JSON is kept as Gson trees, in the app's DTO field names.
 * Read it from runs through ApiStandIn.state(); guard with synchronized (state) when reading while the app runs.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiState {
    public final JsonObject seed;
    public final JsonObject settings;

    // registration: one pending registration a submit, keyed by its id
    public final Map<Long, JsonObject> registrations = new LinkedHashMap<>();
    /** codes "sent" by SMS or call: {phone, code, confirmationType}, in order */
    public final List<JsonObject> sentCodes = new ArrayList<>();
    public JsonObject client;            // null = not registered; {id, key, phone, referralCode}
    public String fcmToken;
    public boolean firstScreenShown;

    // money
    public BigDecimal balance;
    public final List<JsonObject> cards = new ArrayList<>();       // PaymentMethod DTOs of kind credit_card
    public final Map<String, String> cardPages = new LinkedHashMap<>(); // payment page token -> card number to add
    public final List<String> paidCardPages = new ArrayList<>();       // payment page tokens the run paid

    // orders (active and finished), in creation order
    public final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    public final Map<String, Long> idempotentKeys = new LinkedHashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();     // {orderId, rate|stars, suggestions, comment}
    public final List<JsonObject> dispatcherCalls = new ArrayList<>();
    public final List<JsonObject> driverCalls = new ArrayList<>();

    // loyalty
    public String loyaltyType;          // null = not joined (-60009)
    public BigDecimal bonuses = BigDecimal.ZERO;
    public int friends;
    public final List<JsonObject> transactions = new ArrayList<>(); // Transaction DTOs {date, amount, balance, typ, oft}
    public final List<String> activatedPromoCodes = new ArrayList<>();

    // hitchhike
    public final Map<Long, JsonObject> tickets = new LinkedHashMap<>();
    public final Map<Long, JsonObject> ticketHistory = new LinkedHashMap<>();

    // service answer: "service" (seed) or "stub" (no service here, with message)
    public String serviceKind = "service";
    public String serviceMessage;

    public long nextId = 1000;

    public ApiState(JsonObject seed) {
        this.seed = seed;
        this.settings = seed.getAsJsonObject("settings");
        this.balance = seed.getAsJsonObject("account").get("balance").getAsBigDecimal();
    }

    public static JsonObject readSeed(String path) {
        try (Reader r = path != null && Files.exists(Paths.get(path))
                ? Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)
                : new InputStreamReader(ApiState.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("API stand-in: cannot read seed " + path, e);
        }
    }

    public synchronized long newId() { return ++nextId; }

    public int stateId(String name) { return seed.getAsJsonObject("orderStates").get(name).getAsInt(); }

    public String stateName(int id) {
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("orderStates").entrySet())
            if (e.getValue().getAsInt() == id) return e.getKey();
        return null;
    }

    public boolean isActive(JsonObject order) {
        String s = stateName(order.get("state").getAsInt());
        return !"DONE".equals(s) && !"CANCELED".equals(s);
    }

    public JsonObject order(long id) { return orders.get(id); }

    public JsonArray tariffs() { return seed.getAsJsonObject("service").getAsJsonArray("tariffs"); }

    public JsonObject tariff(long id) {
        for (JsonElement t : tariffs()) if (t.getAsJsonObject().get("id").getAsLong() == id) return t.getAsJsonObject();
        return tariffs().get(0).getAsJsonObject();
    }

    public String setting(String key) {
        JsonElement v = settings.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    /** records a bonus movement as the loyalty programme's transaction list shows it */
    public void addTransaction(BigDecimal amount, int type, String date) {
        bonuses = bonuses.add(amount);
        JsonObject t = new JsonObject();
        t.addProperty("date", date);
        t.addProperty("amount", amount);
        t.addProperty("balance", bonuses);
        t.addProperty("typ", type);
        t.addProperty("oft", transactions.size() + 1);
        transactions.add(0, t);
    }

    /** deletes the account: back to an unregistered client, orders and bonuses gone */
    public void deleteAccount() {
        client = null;
        fcmToken = null;
        orders.clear();
        cards.clear();
        loyaltyType = null;
        bonuses = BigDecimal.ZERO;
        friends = 0;
        transactions.clear();
        tickets.clear();
        ticketHistory.clear();
    }
}
