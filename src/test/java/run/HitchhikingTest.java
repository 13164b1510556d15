package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartebex.ui.main.MainActivity;
import md.taxiclub.client.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 43, 44, 45: search intercity trips and call the driver, create a ticket, manage my tickets. */
public class HitchhikingTest extends AppRun {

    private MainActivity start() {
        registered("+37369000009");
        synchronized (api.state()) {
            api.state().firstScreenShown = true;
        }
        return launch();
    }

    private static View menuItem(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activityMainSlidingMenuContainer).requireView()
                .findViewById(R.id.slidingMenuHitchhikingTextView);
    }

    /** The menu's hitchhiking item, up to the filter screen. */
    private Fragment openHitchhiking(MainActivity activity) {
        menuItem(activity).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(api.requests() + " " + shown(activity), waitFor(() -> shown(activity) != null && shown(activity).getClass().getSimpleName().equals("HitchhikingFilterFragment"), 5000));
        return shown(activity);
    }

    /** The bottom sheet of this kind shown over the screen. */
    private static <T extends DialogFragment> T sheet(Fragment screen, Class<T> kind) {
        for (Fragment f : screen.getChildFragmentManager().getFragments())
            if (kind.isInstance(f) && f.isAdded() && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return kind.cast(f);
        return null;
    }

    /** Types into an address sheet's search field and picks the address named so. */
    private static void pickAddress(Fragment screen, String typed, String name) {
        assertTrue(waitFor(() -> sheet(screen, sheets.AddressListFragment.class) != null, 3000));
        View sheet = sheet(screen, sheets.AddressListFragment.class).requireView();
        ((EditText) sheet.findViewById(R.id.sheetHitchhikeAddressesSearchEditText)).setText(typed);
        RecyclerView list = sheet.findViewById(R.id.sheetHitchhikeAddressesRecyclerView);
        assertTrue(waitFor(() -> texts(list).equals(name + "\n"), 5000));
        list.getChildAt(0).performClick();
        waitFor(() -> false, 300);
    }

    private static RecyclerView tickets(Fragment screen) {
        return screen.requireView().findViewById(R.id.fragmentHitchhikingFilterDriversTicketsRecyclerView);
    }

    private static void pickDay(Fragment screen, int year, int month, int day) {
        tickets(screen).getChildAt(0).findViewById(R.id.fragmentHitchhikingFilterDayView).performClick();
        waitFor(() -> false, 200);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> false, 300);
    }

    @Test
    public void searchTripsForARouteAndDayThenCallTheDriver() {
        MainActivity activity = start();
        assertTrue(waitFor(() -> menuItem(activity).getVisibility() == View.VISIBLE, 3000));
        Fragment filter = openHitchhiking(activity);

        // the origin sheet opens by itself; the stand-in finds the addresses matching what is typed
        pickAddress(filter, "chis", "Chisinau");
        assertEquals("chis", api.lastRequest("GET", "1.0/hitchhike/addresses").query.get("pattern"));
        tickets(filter).getChildAt(0).findViewById(R.id.fragmentHitchhikingFilterDestinationView).performClick();
        pickAddress(filter, "bal", "Balti");
        String header = texts(tickets(filter).getChildAt(0));
        assertTrue(header.contains("Chisinau\n") && header.contains("Balti\n"));

        // a day without trips, then the trip's day
        pickDay(filter, 2026, 11, 21);
        assertTrue(waitFor(() -> filter.requireView().findViewById(R.id.fragmentHitchhikingFilterEmptyStateTextView).getVisibility() == View.VISIBLE, 3000));
        assertEquals(1, tickets(filter).getChildCount());
        pickDay(filter, 2026, 11, 20);
        assertTrue(waitFor(() -> tickets(filter).getChildCount() == 2, 3000));
        assertTrue(texts(tickets(filter).getChildAt(1)).contains("Chisinau - Balti"));
        assertTrue(api.lastRequest("GET", "1.0/hitchhike/tickets/available").query.get("desiredDateTime").startsWith("2026-12-20"));

        // the ticket's details, then the call to its driver
        tickets(filter).getChildAt(1).findViewById(R.id.itemDriversTicketConstraintLayout).performClick();
        assertTrue(waitFor(() -> sheet(filter, sheets.CarController.class) != null, 3000));
        View details = sheet(filter, sheets.CarController.class).requireView();
        assertTrue(texts(details).contains("Toyota Prius"));
        assertTrue(texts(details).contains("Two seats free"));
        details.findViewById(R.id.sheetHitchhikeDriverTicketCallButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent dial = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+37369000001", dial.getData().toString());
    }

    @Test
    public void hitchhikingUnavailableHidesTheMenuItem() {
        api.setSetting("hitchhikeAvailable", false);
        MainActivity activity = start();
        assertTrue(api.count("GET", "1.0/hitchhike/status") >= 1);
        assertNotEquals(View.VISIBLE, menuItem(activity).getVisibility());
    }
}
