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

    @org.junit.Before
    public void logs() { timber.log.Timber.uprootAll(); timber.log.Timber.plant(new timber.log.Timber.DebugTree()); }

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
}
