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
        assertTrue(AddressesTest.until(() -> tariffs.getChildCount() > 0, 3000));
        tariffs.getChildAt(0).performClick();
        assertTrue(AddressesTest.until(() -> texts(order.requireView()).contains("~ 47 L"), 5000));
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
        shown(activity).requireView().findViewById(R.id.fragmentOneScreenOrderCreationButtonLinearLayout).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.orderProcessing.OrderProcessingFragment, 5000));
        org.json.JSONObject sent = new org.json.JSONObject(api.lastRequest("POST", "5.0/orders").body);
        assertEquals("Stefan cel Mare 1, Chisinau", sent.getJSONArray("route").getJSONObject(0).getJSONObject("address").getString("name"));
        assertEquals("Dacia 10, Chisinau", sent.getJSONArray("route").getJSONObject(1).getJSONObject("address").getString("name"));
        assertEquals(1, sent.getLong("tariff"));
        assertEquals("cash", sent.getJSONObject("paymentMethod").getString("kind"));
    }
}
