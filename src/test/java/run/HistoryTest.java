package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static run.UserSteps.*;

import android.widget.TextView;
import com.gartebex.ui.main.MainActivity;
import md.taxiclub.client.R;
import org.junit.Test;

/** Jobs 36 (ride history) and 37 (trip details: route, price, receipt; repeat, return trip, delete); the empty history. */
public class HistoryTest extends AppRun {
    /** two finished trips: Stefan cel Mare 1 -> Airport, then Railway Station -> Dacia 10 (the newest) */
    private MainActivity startWithTrips() {
        registered("+37369000036");
        api.state().firstScreenShown = true;
        api.advanceOrder(api.placeOrder(0, 1), "DONE");
        // Finished second, this trip is the newest and is listed first.
        api.advanceOrder(api.placeOrder(2, 3), "DONE");
        MainActivity activity = launch();
        menuItem(activity, R.id.slidingMenuClientHistoryTextView);
        return activity;
    }

    private MainActivity openNewestTrip() {
        MainActivity activity = startWithTrips();
        // Row 0 is the newest trip, Railway Station -> Dacia 10.
        list(activity, R.id.fragmentHistoryRecyclerView).getChildAt(0).performClick();
        settle(3000);
        assertEquals("HistoryDetailsFragment", screen(activity));
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    @Test
    public void historyListsFinishedTripsNewestFirst() {
        MainActivity activity = startWithTrips();
        assertEquals("HistoryFragment", screen(activity));
        // Exactly one request: opening the screen must load the history once.
        assertEquals(1, api.count("GET", "2.2/history"));
        assertEquals(2, list(activity, R.id.fragmentHistoryRecyclerView).getChildCount());
        String newest = texts(list(activity, R.id.fragmentHistoryRecyclerView).getChildAt(0));
        String older = texts(list(activity, R.id.fragmentHistoryRecyclerView).getChildAt(1));
        assertTrue(newest, newest.contains("Railway Station") && newest.contains("Dacia 10"));
        assertTrue(older, older.contains("Stefan cel Mare 1") && older.contains("Airport"));
    }

    @Test
    public void emptyHistoryListsNothing() {
        registered("+37369000036");
        api.state().firstScreenShown = true;
        MainActivity activity = launch();
        menuItem(activity, R.id.slidingMenuClientHistoryTextView);
        assertEquals("HistoryFragment", screen(activity));
        assertEquals(1, api.count("GET", "2.2/history"));
        // the code's empty state: the list stays empty, nothing else is shown
        assertEquals(0, list(activity, R.id.fragmentHistoryRecyclerView).getChildCount());
        // No text anywhere on the screen, not even an empty-state message.
        assertEquals("", screenTexts(activity));
    }

    @Test
    public void tripDetailsShowRoutePriceAndReceiptAndRepeatTheRoute() {
        MainActivity activity = openNewestTrip();
        String shown = screenTexts(activity);
        // The contains check guards the order check. If Railway Station were missing, indexOf
        // would give -1 and pass as coming first.
        assertTrue(shown, shown.indexOf("Railway Station") < shown.indexOf("Dacia 10") && shown.contains("Railway Station"));
        assertTrue(shown, shown.contains("Econom") && shown.contains("39 L") && shown.contains("Cash"));
        // The details screen fetches the finished order; * matches its id.
        assertNotNull(api.lastRequest("GET", "1.0/orders/*/finished"));

        tap(activity, R.id.historyDetailsRepeatRouteTextView);
        assertEquals("OrderCreationMapFragment", screen(activity));
        // The address screen shows "Dacia, 10" where the history row shows "Dacia 10"; both
        // spellings are pinned.
        assertEquals("Railway Station", text(activity, R.id.fragmentOrderCreationAddressNameTextView));
        assertEquals("Dacia, 10", text(activity, R.id.fragmentOrderCreationAddressDestinationNameTextView));
    }

    @Test
    public void returnTripReversesTheRoute() {
        MainActivity activity = openNewestTrip();
        tap(activity, R.id.historyDetailsReversRouteTextView);
        assertEquals("OrderCreationMapFragment", screen(activity));
        // Origin and destination are swapped compared with the repeated route above.
        assertEquals("Dacia, 10", text(activity, R.id.fragmentOrderCreationAddressNameTextView));
        assertEquals("Railway Station", text(activity, R.id.fragmentOrderCreationAddressDestinationNameTextView));
    }

    @Test
    public void deleteRemovesTheTripAtTheServerAndFromTheList() {
        MainActivity activity = openNewestTrip();
        tap(activity, R.id.historyDetailsDeleteOrderTextView);
        // Deleting asks for confirmation first.
        assertTrue(dialogTexts().contains(activity.getString(R.string.order_history_delete_dialog_message)));
        dialog().findViewById(R.id.dialogDefaultBuilderYes).performClick();
        settle(3000);
        // One DELETE; * matches the trip's id.
        assertEquals(1, api.count("DELETE", "1.0/history/delete/*"));
        assertEquals("HistoryFragment", screen(activity));
        // Only the older trip, Stefan cel Mare 1 -> Airport, is left.
        assertEquals(1, list(activity, R.id.fragmentHistoryRecyclerView).getChildCount());
        String shown = screenTexts(activity);
        assertTrue(shown, shown.contains("Airport") && !shown.contains("Railway Station"));
    }
}
