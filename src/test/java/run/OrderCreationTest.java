package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.gartebex.ui.main.MainActivity;
import md.taxiclub.client.R;
import org.junit.Test;

/** Jobs 15-20: creating an order. */
public class OrderCreationTest extends AppRun {

    /** A registered user on the map picks the destination "Dacia": order creation. */
    private MainActivity onOrderCreation() {
        registered("+37369000021");
        synchronized (api.state()) { api.state().firstScreenShown = true; }
        MainActivity activity = launch();
        Fragment map = shown(activity);
        waitFor(() -> ((TextView) map.requireView().findViewById(R.id.departureMapFragmentAddressTextView)).getText().toString().equals("Stefan cel Mare, 1"), 5000);
        map.requireView().findViewById(R.id.departureMapFragmentChooseAddressRelativeLayout).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.geocodingScreen.GeocodingFragment, 3000));
        Fragment search = shown(activity);
        ((TextView) search.requireView().findViewById(R.id.geocodingAddressEditText)).setText("Dac");
        View list = search.requireView().findViewById(R.id.geocodingRecyclerView);
        androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) list;
        assertTrue(waitFor(() -> r.getChildCount() > 1, 5000));
        r.getChildAt(1).findViewById(R.id.rowGeocodingAddressContainerLinearLayout).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.orderCreation.OrderCreationMapFragment, 5000));
        return activity;
    }

    @Test
    public void orderOnTheMapShowsTheEstimateAndSendsTheOrder() throws Exception {
        MainActivity activity = onOrderCreation();
        Fragment order = shown(activity);
        // the user taps the tariff: the stand-in estimates the route, the price and distance are shown
        androidx.recyclerview.widget.RecyclerView tariffs = order.requireView().findViewById(R.id.fragmentOrderCreationTariffsRecyclerView);
        assertTrue(until(() -> tariffs.getChildCount() > 0, 3000));
        tariffs.getChildAt(0).performClick();
        assertTrue(until(() -> texts(order.requireView()).contains("~ 47 L"), 5000));
        org.json.JSONObject estimate = new org.json.JSONObject(api.lastRequest("POST", "4.0/estimate").body);
        assertEquals(1, estimate.getJSONArray("tariffs").getJSONObject(0).getLong("tariffId"));
        assertEquals(46.987, estimate.getJSONArray("route").getJSONObject(1).getDouble("lat"), 1e-6);
        assertTrue(texts(order.requireView()).contains("4.6 km"));
        // Order: the stand-in receives the route, tariff and payment; the app shows the order being processed
        order.requireView().findViewById(R.id.fragmentOrderCreationButtonLinearLayout).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.orderProcessing.OrderProcessingFragment, 5000));
        org.json.JSONObject sent = new org.json.JSONObject(api.lastRequest("POST", "5.0/orders").body);
        assertEquals("Stefan cel Mare 1, Chisinau", sent.getJSONArray("route").getJSONObject(0).getJSONObject("address").getString("name"));
        assertEquals("Dacia 10, Chisinau", sent.getJSONArray("route").getJSONObject(1).getJSONObject("address").getString("name"));
        assertEquals(1, sent.getLong("tariff"));
        assertEquals("cash", sent.getJSONObject("paymentMethod").getString("kind"));
        assertEquals(1, api.count("POST", "5.0/orders"));
    }

    @Test
    public void rangeOptionsChosenAreShownAndSent() throws Exception {
        MainActivity activity = onOrderCreation();
        Fragment order = shown(activity);
        order.requireView().findViewById(R.id.optionsLinearLayout).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.orderOptions.RangeOptionsFragment, 3000));
        Fragment options = shown(activity);
        // the service's options are listed
        String listed = texts(options.requireView());
        assertTrue(listed, listed.contains("Child seat") && listed.contains("Air conditioning") && listed.contains("Pet"));
        androidx.recyclerview.widget.RecyclerView list = options.requireView().findViewById(R.id.contOptionRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.CheckBox box = list.getChildAt(i).findViewById(R.id.itemOrderOptionCheckBox);
            if (box.getText().toString().equals("Child seat")) box.performClick();
        }
        ((TextView) options.requireView().findViewById(R.id.rangeOptionsEditText)).setText("Ring twice");
        activity.onBackPressed();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.orderCreation.OrderCreationMapFragment, 3000));
        Fragment back = shown(activity);
        // one option chosen: the order screen counts it
        assertTrue(waitFor(() -> texts(back.requireView()).contains("\n1\n"), 3000));
        // the estimate is asked again with the option: 47 L and the child seat's 15
        assertEstimate(activity, "~ 62 L");
        back.requireView().findViewById(R.id.fragmentOrderCreationButtonLinearLayout).performClick();
        assertTrue(waitFor(() -> api.count("POST", "5.0/orders") == 1, 5000));
        org.json.JSONObject sent = new org.json.JSONObject(api.lastRequest("POST", "5.0/orders").body);
        assertEquals("[11]", sent.getJSONArray("options").toString());
        assertEquals("Ring twice", sent.getString("comment"));
    }

    @Test
    public void pickupTimeChosenIsShownAndSent() throws Exception {
        MainActivity activity = onOrderCreation();
        shown(activity).requireView().findViewById(R.id.fragmentOrderCreationTimeOrderImageView).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.timePicker.TimePickerFragment, 3000));
        Fragment picker = shown(activity);
        ((android.widget.NumberPicker) picker.requireView().findViewById(R.id.timePickerDayNumberPicker)).setValue(1);
        ((android.widget.NumberPicker) picker.requireView().findViewById(R.id.timePickerHourNumberPicker)).setValue(10);
        ((android.widget.NumberPicker) picker.requireView().findViewById(R.id.timePickerMinuteNumberPicker)).setValue(1);
        picker.requireView().findViewById(R.id.timePickerReadyTextView).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.orderCreation.OrderCreationMapFragment, 3000));
        Fragment back = shown(activity);
        // shown: tomorrow 10:10 (minutes go by tens), the button books
        waitFor(() -> texts(back.requireView()).contains("Tomorrow\n10:10"), 3000);
        assertTrue(texts(back.requireView()), texts(back.requireView()).contains("Tomorrow\n10:10"));
        assertTrue(texts(back.requireView()).contains(activity.getString(R.string.to_book)));
        back.requireView().findViewById(R.id.fragmentOrderCreationButtonLinearLayout).performClick();
        assertTrue(waitFor(() -> api.count("POST", "5.0/orders") == 1, 5000));
        org.json.JSONObject time = new org.json.JSONObject(api.lastRequest("POST", "5.0/orders").body).getJSONObject("time");
        assertEquals("absolute", time.getString("type"));
        assertEquals(java.time.LocalDate.now().plusDays(1) + "T10:10:00", time.getString("value"));
    }

    @Test
    public void aPickupTimeInThePastIsRefused() {
        MainActivity activity = onOrderCreation();
        shown(activity).requireView().findViewById(R.id.fragmentOrderCreationTimeOrderImageView).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.timePicker.TimePickerFragment, 3000));
        Fragment picker = shown(activity);
        java.time.LocalTime now = java.time.LocalTime.now();
        org.junit.Assume.assumeTrue(now.getHour() >= 1);
        ((android.widget.NumberPicker) picker.requireView().findViewById(R.id.timePickerHourNumberPicker)).setValue(now.getHour() - 1);
        picker.requireView().findViewById(R.id.timePickerReadyTextView).performClick();
        waitFor(() -> false, 500);
        assertEquals(activity.getString(R.string.time_picker_incorrect_order_delay), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof com.gartebex.ui.main.timePicker.TimePickerFragment);
    }

    /** The picker moves an order time close to now forward; one half an hour earlier in the hour is not close. */
    @Test
    public void onlyATimeWithinFiveMinutesOfNowIsClose() {
        org.joda.time.LocalDateTime now = new org.joda.time.LocalDateTime(2026, 12, 18, 10, 50);
        assertTrue(app.ui.events.CommonExtensionsKtKt.isWithinFiveMinutes(now.minusMinutes(3), now));
        assertTrue(!app.ui.events.CommonExtensionsKtKt.isWithinFiveMinutes(now.minusMinutes(30), now));
    }

    @Test
    public void orderOnOneScreenSendsTheOrder() throws Exception {
        registered("+37369000022");
        synchronized (api.state()) { api.state().firstScreenShown = false; }
        MainActivity activity = launch();
        assertTrue(shown(activity) instanceof com.gartebex.ui.main.oneScreenOrderCreation.OneScreenOrderCreationFragment);
        Fragment one = shown(activity);
        assertTrue(waitFor(() -> texts(one.requireView()).contains("Stefan cel Mare, 1"), 5000));
        one.requireView().findViewById(R.id.fragmentOneScreenOrderCreationDestinationAddressImageView).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.geocodingScreen.GeocodingFragment, 3000));
        Fragment search = shown(activity);
        ((TextView) search.requireView().findViewById(R.id.geocodingAddressEditText)).setText("Dac");
        androidx.recyclerview.widget.RecyclerView r = search.requireView().findViewById(R.id.geocodingRecyclerView);
        assertTrue(waitFor(() -> r.getChildCount() > 1, 5000));
        r.getChildAt(1).findViewById(R.id.rowGeocodingAddressContainerLinearLayout).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.oneScreenOrderCreation.OneScreenOrderCreationFragment
                && texts(shown(activity).requireView()).contains("Dacia, 10"), 5000));
        // the tariffs are listed; the user taps the first: the route's estimate is shown
        androidx.recyclerview.widget.RecyclerView tariffs = shown(activity).requireView().findViewById(R.id.fragmentOneScreenOrderCreationTariffsRecyclerView);
        assertTrue(until(() -> tariffs.getChildCount() > 0, 3000));
        tariffs.getChildAt(0).performClick();
        assertTrue(texts(shown(activity).requireView()), until(() -> texts(shown(activity).requireView()).contains("~ 47 L"), 5000));
        shown(activity).requireView().findViewById(R.id.fragmentOneScreenOrderCreationButtonLinearLayout).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.orderProcessing.OrderProcessingFragment, 5000));
        org.json.JSONObject sent = new org.json.JSONObject(api.lastRequest("POST", "5.0/orders").body);
        assertEquals("Stefan cel Mare 1, Chisinau", sent.getJSONArray("route").getJSONObject(0).getJSONObject("address").getString("name"));
        assertEquals("Dacia 10, Chisinau", sent.getJSONArray("route").getJSONObject(1).getJSONObject("address").getString("name"));
        assertEquals(1, sent.getLong("tariff"));
        assertEquals("cash", sent.getJSONObject("paymentMethod").getString("kind"));
    }
    /** Job 15: another tariff and another payment method change what is shown and what is sent. */
    @Test
    public void anotherTariffAndPaymentMethodAreShownAndSent() throws Exception {
        MainActivity activity = onOrderCreation();
        Fragment order = shown(activity);
        androidx.recyclerview.widget.RecyclerView tariffs = order.requireView().findViewById(R.id.fragmentOrderCreationTariffsRecyclerView);
        // the user scrolls the tariffs to the second one, Comfort, and taps it: its estimate is asked and shown
        assertTrue(until(() -> tariffs.getAdapter().getItemCount() > 1, 3000));
        tariffs.scrollToPosition(1);
        assertTrue(until(() -> tariffs.findViewHolderForAdapterPosition(1) != null, 3000));
        tariffs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(until(() -> texts(order.requireView()).contains("~ 67 L"), 5000));
        // the selection's change is animated to its end: the tapped row can be recycled again
        assertTrue(tariffs.findViewHolderForAdapterPosition(1).isRecyclable());
        assertEquals(2, new org.json.JSONObject(api.lastRequest("POST", "4.0/estimate").body).getJSONArray("tariffs").getJSONObject(0).getLong("tariffId"));
        // the payment method: personal account, chosen in the list, shown on the order screen
        order.requireView().findViewById(R.id.fragmentOrderCreationPaymentMethodLinearLayout).performClick();
        UserSteps.settle(2500);
        assertEquals("PaymentSelectionFragment", UserSteps.screen(activity));
        UserSteps.rowWith(activity, R.id.paymentSelectionRecyclerView, "Personal account").findViewById(R.id.rowPaymentMethodLinearLayout).performClick();
        UserSteps.settle(2500);
        activity.onBackPressed();
        UserSteps.settle(2500);
        Fragment back = shown(activity);
        assertTrue(back instanceof com.gartebex.ui.main.orderCreation.OrderCreationMapFragment);
        assertTrue(texts(back.requireView()).contains("Personal account") && !texts(back.requireView()).contains("Cash"));
        back.requireView().findViewById(R.id.fragmentOrderCreationButtonLinearLayout).performClick();
        assertTrue(waitFor(() -> api.count("POST", "5.0/orders") == 1, 5000));
        org.json.JSONObject sent = new org.json.JSONObject(api.lastRequest("POST", "5.0/orders").body);
        assertEquals(2, sent.getLong("tariff"));
        assertEquals("personalAccount", sent.getJSONObject("paymentMethod").getString("kind"));
    }

    /** Job 20: a bonus balance at the stand-in: Order offers the bonus dialog, the part paid with bonuses is sent. */
    @Test
    public void bonusesPayPartOfTheOrder() throws Exception {
        // with card payment allowed the first Order checks the promo and orders at once; without, it asks for bonuses
        api.setCardPayment(false);
        synchronized (api.state()) { api.state().loyaltyType = "ext-bonus-referral-vip"; api.state().bonuses = new java.math.BigDecimal("30"); }
        MainActivity activity = onOrderCreation();
        Fragment order = shown(activity);
        assertTrue(waitFor(() -> api.count("GET", "2.1/bonuses") > 0, 5000));
        waitFor(() -> false, 300);
        order.requireView().findViewById(R.id.fragmentOrderCreationButtonLinearLayout).performClick();
        assertTrue(until(() -> bonusDialog(order) != null && bonusDialog(order).getView() != null
                && texts(bonusDialog(order).getView()).contains("Bonuses: 30"), 5000));
        View dialog = bonusDialog(order).getView();
        // more than the balance is refused; the user corrects it and orders
        ((TextView) dialog.findViewById(R.id.bonusPaymentAmountEditText)).setText("60");
        dialog.findViewById(R.id.bonusPaymentOrderTextView).performClick();
        waitFor(() -> false, 300);
        assertEquals(activity.getString(R.string.number_big_than_max), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.findViewById(R.id.bonusPaymentOrderTextView).isEnabled());
        ((TextView) dialog.findViewById(R.id.bonusPaymentAmountEditText)).setText("20");
        // an order the server refuses can be sent again from the dialog
        api.failNext("POST", "5.0/orders", 400, -10070, "Subscription required");
        dialog.findViewById(R.id.bonusPaymentOrderTextView).performClick();
        assertTrue(waitFor(() -> api.count("POST", "5.0/orders") == 1 && dialog.findViewById(R.id.bonusPaymentOrderTextView).isEnabled(), 5000));
        dialog.findViewById(R.id.bonusPaymentOrderTextView).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.orderProcessing.OrderProcessingFragment, 5000));
        org.json.JSONObject sent = new org.json.JSONObject(api.lastRequest("POST", "5.0/orders").body);
        assertEquals(20, sent.getInt("useBonuses"));
        assertEquals("Dacia 10, Chisinau", sent.getJSONArray("route").getJSONObject(1).getJSONObject("address").getString("name"));
    }

    /** Job 20, rule: no bonuses at the stand-in: no bonus dialog, the order goes with none used. */
    @Test
    public void withoutBonusesNoBonusDialog() throws Exception {
        api.setCardPayment(false);
        synchronized (api.state()) { api.state().loyaltyType = "ext-bonus-referral-vip"; }
        MainActivity activity = onOrderCreation();
        Fragment order = shown(activity);
        assertTrue(waitFor(() -> api.count("GET", "2.1/bonuses") > 0, 5000));
        waitFor(() -> false, 300);
        order.requireView().findViewById(R.id.fragmentOrderCreationButtonLinearLayout).performClick();
        // no dialog in between: the order goes at once
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.orderProcessing.OrderProcessingFragment, 5000));
        assertEquals(1, api.count("POST", "5.0/orders"));
        org.json.JSONObject sent = new org.json.JSONObject(api.lastRequest("POST", "5.0/orders").body);
        assertEquals(0, sent.optInt("useBonuses", 0));
    }

    /** Job 17: stops added, reordered by drag and removed: the route shown and the order sent follow. */
    @Test
    public void stopsAddedReorderedAndRemoved() throws Exception {
        MainActivity activity = onOrderCreation();
        // a second stop from the order screen's add icon
        shown(activity).requireView().findViewById(R.id.fragmentOrderCreationAddDestinationAddressImageView).performClick();
        pickAddress(activity, "Air");
        assertTrue(until(() -> shown(activity) instanceof com.gartebex.ui.main.orderCreation.OrderCreationMapFragment
                && destinations(activity).equals("Dacia, 10 # Airport"), 5000));
        // the list of stops: a third one from its add icon
        shown(activity).requireView().findViewById(R.id.fragmentOrderCreationAddressDestinationLinerLayout).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.orderCreation.destinationAddresses.DestinationAddressesFragment, 3000));
        shown(activity).requireView().findViewById(R.id.fragmentDestinationAddressesAddAddressImageView).performClick();
        pickAddress(activity, "Rail");
        assertTrue(until(() -> shown(activity) instanceof com.gartebex.ui.main.orderCreation.destinationAddresses.DestinationAddressesFragment
                && stops(activity).equals("[Dacia, 10, Airport, Railway Station]"), 5000));
        // drag the first stop below the second, as ItemTouchHelper does; remove the last one
        Fragment list = shown(activity);
        androidx.recyclerview.widget.RecyclerView r = list.requireView().findViewById(R.id.fragmentDestinationAddressesRecyclerView);
        java.lang.reflect.Field f = list.getClass().getDeclaredField("itemTouchHelper");
        f.setAccessible(true);
        java.lang.reflect.Field cb = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
        cb.setAccessible(true);
        ((androidx.recyclerview.widget.ItemTouchHelper.Callback) cb.get(f.get(list))).onMove(r, r.findViewHolderForAdapterPosition(0), r.findViewHolderForAdapterPosition(1));
        until(() -> false, 300);
        r.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.itemAddressesDestinationRemoveImageView).performClick();
        until(() -> false, 300);
        assertEquals("[Airport, Dacia, 10]", stops(activity));
        activity.onBackPressed();
        assertTrue(until(() -> shown(activity) instanceof com.gartebex.ui.main.orderCreation.OrderCreationMapFragment
                && destinations(activity).equals("Airport # Dacia, 10"), 5000));
        // the estimate follows the new route: 21.7 km
        assertEstimate(activity, "~ 150 L");
        shown(activity).requireView().findViewById(R.id.fragmentOrderCreationButtonLinearLayout).performClick();
        assertTrue(waitFor(() -> api.count("POST", "5.0/orders") == 1, 5000));
        org.json.JSONArray route = new org.json.JSONObject(api.lastRequest("POST", "5.0/orders").body).getJSONArray("route");
        assertEquals(3, route.length());
        assertEquals("Airport, Chisinau", route.getJSONObject(1).getJSONObject("address").getString("name"));
        assertEquals("Dacia 10, Chisinau", route.getJSONObject(2).getJSONObject("address").getString("name"));
    }

    /** the user taps the first tariff on the order screen: its estimate, price, is shown */
    private void assertEstimate(MainActivity activity, String price) {
        androidx.recyclerview.widget.RecyclerView tariffs = shown(activity).requireView().findViewById(R.id.fragmentOrderCreationTariffsRecyclerView);
        assertTrue(until(() -> tariffs.getChildCount() > 0, 3000));
        tariffs.getChildAt(0).performClick();
        assertTrue(texts(shown(activity).requireView()), until(() -> texts(shown(activity).requireView()).contains(price), 5000));
    }

    private void pickAddress(MainActivity activity, String query) {
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.geocodingScreen.GeocodingFragment, 3000));
        Fragment search = shown(activity);
        ((TextView) search.requireView().findViewById(R.id.geocodingAddressEditText)).setText(query);
        androidx.recyclerview.widget.RecyclerView r = search.requireView().findViewById(R.id.geocodingRecyclerView);
        assertTrue(waitFor(() -> r.getChildCount() > 1, 5000));
        r.getChildAt(1).findViewById(R.id.rowGeocodingAddressContainerLinearLayout).performClick();
    }

    private String destinations(MainActivity activity) {
        return ((TextView) shown(activity).requireView().findViewById(R.id.fragmentOrderCreationAddressDestinationNameTextView)).getText().toString();
    }

    private String stops(MainActivity activity) {
        androidx.recyclerview.widget.RecyclerView r = shown(activity).requireView().findViewById(R.id.fragmentDestinationAddressesRecyclerView);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++)
            names.add(((TextView) r.getChildAt(i).findViewById(R.id.itemAddressesDestinationNameTextView)).getText().toString());
        return names.toString();
    }

    private static Fragment bonusDialog(Fragment order) {
        if (!order.isAdded()) return null;
        for (Fragment f : order.getChildFragmentManager().getFragments())
            if (f instanceof app.bonuspayment.BonusPaymentDialog) return f;
        return null;
    }
}
