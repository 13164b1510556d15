package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.gartebex.ui.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import md.taxiclub.client.R;
import org.junit.Test;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

/** Jobs 10-14: the pickup on the map, address search, pick on the map, saved addresses, entrance details. */
public class AddressesTest extends AppRun {

    /** waitFor, with the main looper's clock going on too (frames, delayed posts) */
    private MainActivity onDepartureMap() {
        registered("+37369000011");
        synchronized (api.state()) { api.state().firstScreenShown = true; }
        MainActivity activity = launch();
        assertEquals("DepartureMapFragment", shown(activity).getClass().getSimpleName());
        return activity;
    }

    private static MapView map(Fragment screen) {
        for (Fragment c : screen.getChildFragmentManager().getFragments())
            if (c.getView() != null && c.getView().findViewById(R.id.osmMapView) != null) return c.getView().findViewById(R.id.osmMapView);
        return null;
    }

    private static List<String> markers(MapView map) {
        List<String> ids = new ArrayList<>();
        for (Overlay o : map.getOverlays()) if (o instanceof Marker) ids.add(((Marker) o).getId());
        return ids;
    }

    /** The user drags the map until the point is under the middle of the map. */
    private static void drag(MapView map, double lat, double lon) {
        android.graphics.Point p = map.getProjection().toPixels(new org.osmdroid.util.GeoPoint(lat, lon), null);
        map.scrollBy(p.x - map.getWidth() / 2, p.y - map.getHeight() / 2);
        // the map reports the move once it has stood still a moment
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    private static void shows(Fragment screen, int id, String expected) {
        waitFor(() -> text(screen, id).equals(expected), 15000);
        assertEquals(expected, text(screen, id));
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void departureMapShowsTheAddressUnderThePinAndTheDriversAndGoesOnToOrdering() {
        MainActivity activity = onDepartureMap();
        Fragment screen = shown(activity);
        // the pin stands at the run's location: the stand-in's nearest address there
        shows(screen, R.id.departureMapFragmentAddressTextView, "Stefan cel Mare, 1");
        MapView map = map(screen);
        assertTrue(waitFor(() -> markers(map).contains("501") && markers(map).contains("502"), 15000));
        // the user drags the map to the railway station: asked again, the new address is shown
        int asked = api.count("GET", "2.0/address/nearest");
        drag(map, 47.0145, 28.8493);
        shows(screen, R.id.departureMapFragmentAddressTextView, "Railway Station");
        assertTrue(api.count("GET", "2.0/address/nearest") > asked);
        // choosing the pickup goes on to order creation
        screen.requireView().findViewById(R.id.departureMapFragmentAcceptImageView).performClick();
        // the service asks for the destination next (its search mode is not the simple one)
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.geocodingScreen.GeocodingFragment, 10000));
        assertTrue(texts(shown(activity).requireView()).contains(activity.getString(R.string.destination_address_title)));
    }

    @Test
    public void aServiceThatNamesNoMapShowsTheOsmMap() {
        api.setMaps();
        MainActivity activity = onDepartureMap();
        assertTrue(waitFor(() -> map(shown(activity)) != null, 15000));
    }

    /** The rows of a list, each row's texts on one line. */
    private static List<String> rows(View list) {
        androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) list;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) out.add(texts(r.getChildAt(i)).trim().replace('\n', '|'));
        return out;
    }

    private static View rowWith(View list, String text) {
        androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) list;
        for (int i = 0; i < r.getChildCount(); i++) if (texts(r.getChildAt(i)).contains(text)) return r.getChildAt(i);
        return null;
    }

    private Fragment search(MainActivity activity, String typed, String pick) {
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.geocodingScreen.GeocodingFragment, 10000));
        Fragment search = shown(activity);
        ((android.widget.EditText) search.requireView().findViewById(R.id.geocodingAddressEditText)).setText(typed);
        View list = search.requireView().findViewById(R.id.geocodingRecyclerView);
        assertTrue(waitFor(() -> rowWith(list, pick) != null, 15000));
        assertEquals(typed, api.lastRequest("GET", "1.0/address/geocoding").query.get("query"));
        return search;
    }

    private static void pick(Fragment search, String text) {
        rowWith(search.requireView().findViewById(R.id.geocodingRecyclerView), text)
                .findViewById(R.id.rowGeocodingAddressContainerLinearLayout).performClick();
    }

    @Test
    public void geocodingListsTheServersAnswersAndThePickedOneBecomesTheAddress() {
        registered("+37369000012");
        api.moveOrder(api.placeOrder(1, 2), "DONE");
        synchronized (api.state()) { api.state().firstScreenShown = true; }
        MainActivity activity = launch();
        Fragment map = shown(activity);
        shows(map, R.id.departureMapFragmentAddressTextView, "Stefan cel Mare, 1");
        // the departure: typed, listed as the stand-in answers, picked: the map comes back with it under the pin
        map.requireView().findViewById(R.id.departureMapFragmentChangeAddressTextView).performClick();
        pick(search(activity, "Dac", "Dacia"), "Dacia");
        assertTrue(waitFor(() -> shown(activity) == map && text(map, R.id.departureMapFragmentAddressTextView).equals("Dacia, 10"), 15000));
        // the destination: the recent tab lists the addresses of the finished trip
        map.requireView().findViewById(R.id.departureMapFragmentChooseAddressRelativeLayout).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.geocodingScreen.GeocodingFragment, 10000));
        Fragment destination = shown(activity);
        Fragment recent = destination.getChildFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> rows(recent.requireView().findViewById(R.id.baseTabAddressesRecyclerView))
                .containsAll(java.util.Arrays.asList("Airport|Chisinau", "Railway Station|Chisinau")), 10000));
        pick(search(activity, "Stefan", "Stefan cel Mare"), "Stefan cel Mare");
        // order creation with both addresses
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.orderCreation.OrderCreationMapFragment, 15000));
        String shownTexts = texts(shown(activity).requireView());
        assertTrue(shownTexts, shownTexts.contains("Dacia, 10") && shownTexts.contains("Stefan cel Mare, 1"));
    }

    private Fragment destinationSearch(MainActivity activity) {
        Fragment map = shown(activity);
        shows(map, R.id.departureMapFragmentAddressTextView, "Stefan cel Mare, 1");
        map.requireView().findViewById(R.id.departureMapFragmentChooseAddressRelativeLayout).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.geocodingScreen.GeocodingFragment, 10000));
        return shown(activity);
    }

    @Test
    public void aBlankQueryDropsTheListAndOffersSearchOnTheMap() {
        MainActivity activity = onDepartureMap();
        Fragment search = destinationSearch(activity);
        search(activity, "Dac", "Dacia");
        View list = search.requireView().findViewById(R.id.geocodingRecyclerView);
        View tabs = search.requireView().findViewById(R.id.geocodingViewPagerStateConstraintLayout);
        assertTrue(list.isShown() && !tabs.isShown());
        ((android.widget.EditText) search.requireView().findViewById(R.id.geocodingAddressEditText)).setText("  ");
        assertTrue(waitFor(() -> !list.isShown() && tabs.isShown(), 10000));
    }

    private Fragment searchOnMap(MainActivity activity) {
        Fragment search = destinationSearch(activity);
        View recent = search.getChildFragmentManager().getFragments().get(0).requireView();
        assertTrue(until(() -> recent.findViewById(R.id.searchOnMapRowConstraintLayout) != null, 10000));
        recent.findViewById(R.id.searchOnMapRowConstraintLayout).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.searchOnMapScreen.SearchOnMapFragment, 10000));
        return shown(activity);
    }

    @Test
    public void searchOnMapShowsTheAddressUnderThePinAndReturnsIt() {
        MainActivity activity = onDepartureMap();
        Fragment onMap = searchOnMap(activity);
        shows(onMap, R.id.fragmentMapDestinationAddressTextView, "Stefan cel Mare 1");
        drag(map(onMap), 47.0145, 28.8493);
        shows(onMap, R.id.fragmentMapDestinationAddressTextView, "Railway Station");
        onMap.requireView().findViewById(R.id.fragmentDestinationAddressDoneTextView).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.orderCreation.OrderCreationMapFragment, 15000));
        assertTrue(texts(shown(activity).requireView()).contains("Railway Station"));
    }

    /** The device's Geocoder: knows one street in the north of the city. */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class DeviceGeocoder {
        @org.robolectric.annotation.Implementation
        protected List<android.location.Address> getFromLocation(double lat, double lon, int max) {
            android.location.Address a = new android.location.Address(java.util.Locale.US);
            a.setLocality("Chisinau");
            a.setThoroughfare("Ismail");
            a.setSubThoroughfare("33");
            a.setLatitude(lat);
            a.setLongitude(lon);
            return java.util.Collections.singletonList(a);
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = DeviceGeocoder.class)
    public void whereTheServerHasNoAddressAndroidsGeocoderNamesIt() {
        api.setGeocoding("google", "server");
        MainActivity activity = onDepartureMap();
        Fragment onMap = searchOnMap(activity);
        shows(onMap, R.id.fragmentMapDestinationAddressTextView, "Stefan cel Mare 1");
        drag(map(onMap), 47.06, 28.80);
        assertTrue(waitFor(() -> text(onMap, R.id.fragmentMapDestinationAddressTextView).contains("Ismail"), 15000));
        assertTrue(api.count("GET", "2.0/address/nearest") >= 2);
    }

    /** The names of the saved addresses in the app's Room database (table myAddress). */
    private static List<String> roomAddresses() {
        List<String> names = new ArrayList<>();
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                c.getDatabasePath("localDatabase").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
             android.database.Cursor cursor = db.rawQuery("SELECT * FROM myAddress", null)) {
            while (cursor.moveToNext()) names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
        return names;
    }

    /** The saved addresses in Room, each as name|flat|entrance|comment. */
    private static List<String> roomRows() {
        List<String> rows = new ArrayList<>();
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                c.getDatabasePath("localDatabase").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
             android.database.Cursor cursor = db.rawQuery("SELECT name, numberFlat, numberFrontDoor, comment FROM myAddress", null)) {
            while (cursor.moveToNext()) rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2) + "|" + cursor.getString(3));
        }
        return rows;
    }

    private Fragment myAddresses(MainActivity activity) {
        activity.getSupportFragmentManager().findFragmentById(R.id.activityMainSlidingMenuContainer).requireView()
                .findViewById(R.id.slidingMenuClientAddressTextView).performClick();
        assertTrue(until(() -> shown(activity) instanceof com.gartebex.ui.main.myAddresses.MyAddressFragment, 10000));
        until(() -> false, 300);
        return shown(activity);
    }

    @Test
    public void savedAddressesAreAddedRenamedUsedAndDeleted() {
        MainActivity activity = onDepartureMap();
        Fragment list = myAddresses(activity);
        list.requireView().findViewById(R.id.myAddressAddAddressImageView).performClick();
        pick(search(activity, "Dac", "Dacia"), "Dacia");
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.myAddresses.details.MyAddressDetailsFragment, 10000));
        Fragment details = shown(activity);
        ((android.widget.EditText) details.requireView().findViewById(R.id.myAddressDetailsAddressNameEditText)).setText("Home");
        details.requireView().findViewById(R.id.myAddressDetailsDoneTextView).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.myAddresses.MyAddressFragment, 10000));
        Fragment saved = shown(activity);
        View rowsView = saved.requireView().findViewById(R.id.myAddressRecyclerView);
        assertTrue(until(() -> rowWith(rowsView, "Home") != null, 10000));
        assertEquals(java.util.Arrays.asList("Home"), roomAddresses());
        // renamed in its details
        View actions = actionsOf(saved, "Home");
        actions.findViewById(R.id.dialogMyAddressActionEditTextView).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.myAddresses.details.MyAddressDetailsFragment, 10000));
        Fragment edit = shown(activity);
        android.widget.EditText name = edit.requireView().findViewById(R.id.myAddressDetailsAddressNameEditText);
        assertEquals("Home", name.getText().toString());
        name.setText("Work");
        edit.requireView().findViewById(R.id.myAddressDetailsDoneTextView).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.myAddresses.MyAddressFragment, 10000));
        Fragment renamed = shown(activity);
        assertTrue(until(() -> rowWith(renamed.requireView().findViewById(R.id.myAddressRecyclerView), "Work") != null, 10000));
        assertEquals(java.util.Arrays.asList("Work"), roomAddresses());
        // "to here": the destination is set, the departure is asked for next
        actionsOf(renamed, "Work").findViewById(R.id.dialogMyAddressActionDestinationTextView).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.geocodingScreen.GeocodingFragment, 10000));
        assertTrue(texts(shown(activity).requireView()).contains(activity.getString(R.string.departure_address_title)));
        Fragment back = backToMyAddresses(activity);
        // "from here": the order goes on from it
        actionsOf(back, "Work").findViewById(R.id.dialogMyAddressActionDepartureTextView).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.geocodingScreen.GeocodingFragment, 10000));
        assertTrue(texts(shown(activity).requireView()).contains(activity.getString(R.string.destination_address_title)));
        Fragment last = backToMyAddresses(activity);
        // deleted
        actionsOf(last, "Work").findViewById(R.id.dialogMyAddressActionDeleteTextView).performClick();
        waitFor(() -> false, 500);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialogDefaultBuilderYes).performClick();
        View lastRows = last.requireView().findViewById(R.id.myAddressRecyclerView);
        assertTrue(until(() -> rowWith(lastRows, "Work") == null, 10000));
        assertEquals(new ArrayList<String>(), roomAddresses());
    }

    /** The list again, from the menu. */
    private Fragment backToMyAddresses(MainActivity activity) {
        return myAddresses(activity);
    }

    /** Taps a saved address: its actions sheet. */
    private static View actionsOf(Fragment list, String name) {
        View rowsView = list.requireView().findViewById(R.id.myAddressRecyclerView);
        assertTrue(until(() -> rowWith(rowsView, name) != null, 10000));
        rowWith(rowsView, name).findViewById(R.id.rowMyAddressContainerLinearLayout).performClick();
        waitFor(() -> false, 300);
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void type(Fragment screen, int id, String text) {
        ((TextView) screen.requireView().findViewById(id)).setText(text);
    }

    @Test
    public void pickupDetailsAreKeptForTheOrderAndSavedAsMyAddress() {
        MainActivity activity = onDepartureMap();
        destinationSearch(activity);
        pick(search(activity, "Dac", "Dacia"), "Dacia");
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.orderCreation.OrderCreationMapFragment, 15000));
        Fragment order = shown(activity);
        order.requireView().findViewById(R.id.fragmentOrderCreationEntranceTextView).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.addressDetails.AddressDetailsEditFragment, 10000));
        Fragment details = shown(activity);
        assertEquals("Stefan cel Mare, 1", text(details, R.id.addressDetailsEditAddressTextView));
        type(details, R.id.addressDetailsFrontDoorNumberEditText, "2");
        type(details, R.id.addressDetailsFlatNumberEditText, "15");
        type(details, R.id.addressDetailsCommentEditText, "Ring twice");
        details.requireView().findViewById(R.id.addressDetailsEditAddToMyAddressTextView).performClick();
        // asked to: saved as a my-address with the details
        assertTrue(until(() -> !roomRows().isEmpty(), 10000));
        assertEquals(java.util.Arrays.asList("|15|2|Ring twice"), roomRows());
        details.requireView().findViewById(R.id.addressDetailsEditDoneTextView).performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof com.gartebex.ui.main.orderCreation.OrderCreationMapFragment, 10000));
        // kept for the pickup: order creation shows them
        Fragment back = shown(activity);
        assertTrue(waitFor(() -> texts(back.requireView()).contains("ent. 2 fl. 15 Ring twice"), 10000));
    }
}
