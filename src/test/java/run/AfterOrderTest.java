package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartebex.ui.main.MainActivity;
import md.taxiclub.client.R;
import org.json.JSONObject;
import org.junit.Test;

/** Jobs 33, 34, 35, 47: after the order (chat, receipt, rating, push), run from the program's start. */
public class AfterOrderTest extends AppRun {

    /** Runs the app for a while with the clock going on (timers, debounces). */
    private static String named(MainActivity activity) {
        return shown(activity) == null ? "" : shown(activity).getClass().getSimpleName();
    }

    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private long id;

    /** The user's order at the stand-in, opened from the list and driven to its end: the receipt screen. */
    private Fragment finished(MainActivity activity) {
        RecyclerView list = shown(activity).requireView().findViewById(R.id.ordersListRecyclerView);
        layOut(list);
        list.getChildAt(0).performClick();
        assertTrue(until(() -> named(activity).equals("OrderProcessingFragment"), 5000));
        api.advanceOrder(id, "WORK");
        api.advanceOrder(id, "DONE");
        assertTrue(named(activity), until(() -> named(activity).equals("OrderCompletionFragment"), 8000));
        until(() -> false, 1000);
        return shown(activity);
    }

    private MainActivity start() {
        registered("+37369000001");
        id = api.placeOrder(0, 1);
        api.advanceOrder(id, "SET");
        return launch();
    }

    @Test
    public void job34_theReceiptShowsWhatTheStandInComputed() {
        MainActivity activity = start();
        Fragment receipt = finished(activity);
        assertTrue(until(() -> api.count("GET", "1.0/orders/" + id + "/finished") == 1, 5000));
        TextView price = receipt.requireView().findViewById(R.id.orderCompletionIntPartOfPriceTextView);
        assertTrue(until(() -> "98".equals(price.getText().toString()), 5000));
        String all = texts(receipt.requireView());
        assertTrue(all, all.contains("Econom") && all.contains("Stefan cel Mare"));
    }

    private Fragment rating(MainActivity activity, int stars) {
        Fragment receipt = finished(activity);
        ((RatingBar) receipt.requireView().findViewById(R.id.orderCompletionRatingBar)).setRating(stars);
        assertTrue(named(activity), until(() -> named(activity).equals("RatingFragment"), 5000));
        Fragment rating = shown(activity);
        assertTrue(until(() -> api.count("GET", "1.0/feedback/suggestions") > 0, 10000));
        RecyclerView suggestions = rating.requireView().findViewById(R.id.ratingSuggestionsRecyclerView);
        assertTrue(texts(rating.requireView()) + " / " + suggestions.getAdapter() + " / " + api.requests().get(api.requests().size() - 1),
                until(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() > 1, 5000));
        layOut(suggestions);
        return rating;
    }

    @Test
    public void job35_ratingSendsTheSuggestionsPickedAndTheComment() throws Exception {
        MainActivity activity = start();
        Fragment rating = rating(activity, 5);
        assertEquals("5", api.lastRequest("GET", "1.0/feedback/suggestions").query.values().iterator().next());
        RecyclerView suggestions = rating.requireView().findViewById(R.id.ratingSuggestionsRecyclerView);
        assertTrue(texts(suggestions), texts(suggestions).contains("Polite driver"));
        suggestions.getChildAt(0).performClick();
        suggestions.getChildAt(suggestions.getChildCount() - 1).performClick();
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null, 3000);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.dialogRatingCommentEditText)).setText("Thanks!");
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> false, 300);
        rating.requireView().findViewById(R.id.ratingReadyTextView).performClick();
        assertTrue(until(() -> api.count("POST", "1.1/orders/" + id + "/feedback") == 1, 5000));
        JSONObject sent = new JSONObject(api.lastRequest("POST", "1.1/orders/*/feedback").body);
        assertEquals(sent.toString(), "Polite driver", sent.getJSONArray("suggestions").getString(0));
        assertEquals("Thanks!", sent.getString("comment"));
        assertEquals(5, sent.getInt("rate"));
    }

    @Test
    public void ratingWithAnEmptyCommentIsSentWithoutOne() throws Exception {
        MainActivity activity = start();
        Fragment rating = rating(activity, 2);
        rating.requireView().findViewById(R.id.ratingReadyTextView).performClick();
        assertTrue(until(() -> api.count("POST", "1.1/orders/" + id + "/feedback") == 1, 5000));
        JSONObject sent = new JSONObject(api.lastRequest("POST", "1.1/orders/*/feedback").body);
        assertTrue(sent.toString(), !sent.has("comment") || sent.isNull("comment"));
        assertEquals(2, sent.getInt("rate"));
    }

    /** Delivers a message to the app's messaging service as Firebase would and opens the notification it posts. */
    private MainActivity push(String kind, long order) {
        com.gartebex.services.GarteBexFirebaseMessagingService service =
                org.robolectric.Robolectric.buildService(com.gartebex.services.GarteBexFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("gartebex@fcm")
                .addData("kind", kind).addData("orderId", String.valueOf(order)).build());
        android.app.NotificationManager manager = (android.app.NotificationManager)
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        java.util.List<android.app.Notification> posted = org.robolectric.Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        android.content.Intent open = org.robolectric.Shadows.shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        MainActivity activity = org.robolectric.Robolectric.buildActivity(MainActivity.class, open).setup().get();
        until(() -> shown(activity) != null && !named(activity).equals("SplashFragment"), 15000);
        return activity;
    }

    @Test
    public void job47_aPushOpensTheScreenOfItsKind() {
        registered("+37369000001");
        id = api.placeOrder(0, 1);
        api.advanceOrder(id, "SET");
        MainActivity assigned = push("order-assigned", id);
        assertTrue(named(assigned), until(() -> named(assigned).equals("OrderProcessingFragment"), 8000));
    }

    /** A finished order's receipt, opened by the "order completed" push; its cost without the breakdown unless [breakdown]. */
    private MainActivity receiptByPush(boolean breakdown) {
        registered("+37369000001");
        id = api.placeOrder(0, 1);
        api.advanceOrder(id, "SET");
        api.advanceOrder(id, "DONE");
        if (!breakdown) api.dropCostDetails(id);
        MainActivity done = push("order-completed", id);
        assertTrue(named(done), until(() -> named(done).equals("OrderCompletionFragment"), 8000));
        return done;
    }

    @Test
    public void job47_theOrderCompletedPushOpensTheReceipt() {
        receiptByPush(true);
    }

    @Test
    public void aReceiptWithoutACostBreakdownStillShowsItsRoute() {
        MainActivity done = receiptByPush(false);
        assertTrue(texts(shown(done).requireView()), until(() -> texts(shown(done).requireView()).contains("Stefan cel Mare"), 5000));
    }

    @Test
    public void job47_aBonusPushOutsideTheProgrammeGoesOnToTheStartScreen() {
        registered("+37369000001");
        synchronized (api.state()) { api.state().loyaltyType = "none"; }
        MainActivity bonus = push("order-bonus-deposit", 0);
        assertTrue(named(bonus), until(() -> !named(bonus).equals("SplashFragment"), 8000));
    }

    @Test
    public void job47_aNewTokenIsSentToTheStandIn() {
        registered("+37369000001");
        com.gartebex.services.GarteBexFirebaseMessagingService service =
                org.robolectric.Robolectric.buildService(com.gartebex.services.GarteBexFirebaseMessagingService.class).create().get();
        launch();
        // a token that arrives while the app runs is sent at once
        service.onNewToken("token-47");
        assertTrue(until(() -> api.count("POST", "1.0/registration/fcm") > 0
                && api.lastRequest("POST", "1.0/registration/fcm").body.contains("token-47"), 5000));
    }
}
