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
        // the user looks at the list a moment (it scrolls to its top 300 ms after loading)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }

    /** Types into the input dialog a ticket field opens and confirms it. */
    private static void enter(String text) {
        waitFor(() -> false, 200);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
        input.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> false, 200);
    }

    private static <T extends View> T find(View view, Class<T> kind) {
        if (kind.isInstance(view)) return kind.cast(view);
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), kind);
                if (found != null) return found;
            }
        return null;
    }

    /** The ticket form's time sheet: picks the time and saves. */
    private static void pickTime(Fragment form, int hour, int minute) {
        form.requireView().findViewById(R.id.fragmentHitchhikingTicketTimeTextView).performClick();
        assertTrue(waitFor(() -> sheet(form, sheets.DurationDialog.class) != null, 3000));
        View time = sheet(form, sheets.DurationDialog.class).requireView();
        android.widget.TimePicker picker = time.findViewById(R.id.sheetHitchhikeTimePicker);
        picker.setHour(hour);
        picker.setMinute(minute);
        time.findViewById(R.id.sheetHitchhikeTimeSaveButton).performClick();
        waitFor(() -> false, 300);
    }

    private static String text(Fragment screen, int id) {
        return ((android.widget.TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    private Fragment waitShown(MainActivity activity, String name) {
        assertTrue(api.requests() + " " + shown(activity), waitFor(() -> shown(activity) != null && shown(activity).getClass().getSimpleName().equals(name), 5000));
        return shown(activity);
    }

    @Test
    public void createATicketFromTheFilterThenSeeItInMyOrders() {
        MainActivity activity = start();
        Fragment filter = openHitchhiking(activity);
        pickAddress(filter, "chis", "Chisinau");
        tickets(filter).getChildAt(0).findViewById(R.id.fragmentHitchhikingFilterDestinationView).performClick();
        pickAddress(filter, "cah", "Cahul");
        pickDay(filter, 2026, 11, 24);
        filter.requireView().findViewById(R.id.fragmentHitchhikingFilterCreateTicketTextView).performClick();
        Fragment form = waitShown(activity, "HitchhikingCreateTicketFragment");

        // the filter's route and day come along; time, price, comment and tags are chosen in their sheets
        assertEquals("Chisinau", text(form, R.id.fragmentHitchhikingTicketOriginTextView));
        assertEquals("Cahul", text(form, R.id.fragmentHitchhikingTicketDestinationTextView));
        assertEquals("24.12", text(form, R.id.fragmentHitchhikingTicketDateTextView));
        pickTime(form, 8, 30);
        assertEquals("08:30", text(form, R.id.fragmentHitchhikingTicketTimeTextView));
        form.requireView().findViewById(R.id.fragmentHitchhikingTicketPriceTextView).performClick();
        enter("150");
        form.requireView().findViewById(R.id.fragmentHitchhikingTicketCommentTextView).performClick();
        enter("Two bags");
        form.requireView().findViewById(R.id.fragmentHitchhikingTicketTagsTextView).performClick();
        assertTrue(waitFor(() -> sheet(form, sheets.CommentDialog.class) != null, 3000));
        View tags = sheet(form, sheets.CommentDialog.class).requireView();
        tags.findViewById(R.id.sheetHitchhikeTagsPassengerTextView).performClick();
        tags.findViewById(R.id.sheetHitchhikeTagsPackageTextView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the switches turn
        tags.findViewById(R.id.sheetHitchhikeTextSaveButton).performClick();
        waitFor(() -> false, 300);
        assertTrue(form.requireView().findViewById(R.id.fragmentHitchhikingTicketSaveButton).isEnabled());
        form.requireView().findViewById(R.id.fragmentHitchhikingTicketSaveButton).performClick();

        // the stand-in holds the ticket, and My orders lists it
        Fragment myOrders = waitShown(activity, "MyOrdersFragment");
        org.json.JSONObject posted = body(api.lastRequest("POST", "1.0/hitchhike/tickets").body);
        assertEquals(1, posted.optLong("originId"));
        assertEquals(3, posted.optLong("destinationId"));
        assertEquals("2026-12-24T08:30:00", posted.optString("desiredDateTime"));
        assertEquals(150, posted.optInt("cost"));
        assertEquals("Two bags", posted.optString("comment"));
        assertEquals("Passenger,Package", posted.optString("tags"));
        assertEquals(1, api.state().tickets.size());
        RecyclerView list = myOrders.requireView().findViewById(R.id.fragmentMyOrdersPagingRecyclerView);
        assertTrue(waitFor(() -> texts(list).contains("Chisinau - Cahul"), 3000));
        assertTrue(texts(list).contains("Two bags"));
    }

    @Test
    public void aDraftWithoutARouteIsNotSent() {
        MainActivity activity = start();
        Fragment filter = openHitchhiking(activity);
        assertTrue(waitFor(() -> sheet(filter, sheets.AddressListFragment.class) != null, 3000));
        sheet(filter, sheets.AddressListFragment.class).dismiss();
        waitFor(() -> false, 300);
        filter.requireView().findViewById(R.id.fragmentHitchhikingFilterCreateTicketTextView).performClick();
        Fragment form = waitShown(activity, "HitchhikingCreateTicketFragment");
        form.requireView().findViewById(R.id.fragmentHitchhikingTicketDateTextView).performClick();
        waitFor(() -> false, 200);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 11, 24);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pickTime(form, 8, 30);
        form.requireView().findViewById(R.id.fragmentHitchhikingTicketPriceTextView).performClick();
        enter("150");
        // no route: the draft makes no ticket, saving stays off and sends nothing
        View save = form.requireView().findViewById(R.id.fragmentHitchhikingTicketSaveButton);
        assertTrue(!save.isEnabled());
        save.performClick();
        waitFor(() -> false, 500);
        assertEquals(0, api.count("POST", "1.0/hitchhike/tickets"));
        assertEquals(form, shown(activity));
    }

    @Test
    public void myTicketsAndHistoryEditedAndDeleted() {
        long active = api.addTicket(0, 1, "2026-12-22T10:00:00", 100, "Window seat", "Passenger", false);
        api.addTicket(1, 2, "2026-11-02T07:00:00", 90, "Was fine", "Cargo", true);
        MainActivity activity = start();
        // with tickets of one's own, the menu's item opens My orders over the filter
        menuItem(activity).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Fragment myOrders = waitShown(activity, "MyOrdersFragment");
        RecyclerView list = myOrders.requireView().findViewById(R.id.fragmentMyOrdersPagingRecyclerView);
        assertTrue(waitFor(() -> list.getChildCount() == 2, 3000));
        assertTrue(texts(list.getChildAt(0)).contains("Chisinau - Balti"));
        assertTrue(texts(list.getChildAt(1)).contains("Balti - Cahul\n"));
        assertTrue(texts(list.getChildAt(1)).contains("Was fine\n"));

        // edit the ticket's price and comment
        list.getChildAt(0).findViewById(R.id.itemMyOrdersTicketConstraintLayout).performClick();
        assertTrue(waitFor(() -> sheet(myOrders, dialog.TagsController.class) != null, 3000));
        sheet(myOrders, dialog.TagsController.class).requireView().findViewById(R.id.sheetHitchhikeTicketEditButton).performClick();
        Fragment edit = waitShown(activity, "HitchhikingEditTicketFragment");
        assertEquals("Chisinau", text(edit, R.id.fragmentHitchhikingTicketOriginTextView));
        // the origin is picked anew by a three-letter search: it is shown and saved as the origin
        edit.requireView().findViewById(R.id.fragmentHitchhikingTicketOriginTextView).performClick();
        pickAddress(edit, "cah", "Cahul");
        assertEquals("Cahul", text(edit, R.id.fragmentHitchhikingTicketOriginTextView));
        edit.requireView().findViewById(R.id.fragmentHitchhikingTicketPriceTextView).performClick();
        enter("130");
        edit.requireView().findViewById(R.id.fragmentHitchhikingTicketCommentTextView).performClick();
        enter("Aisle seat");
        edit.requireView().findViewById(R.id.fragmentHitchhikingTicketSaveButton).performClick();
        Fragment back = waitShown(activity, "MyOrdersFragment");
        org.json.JSONObject put = body(api.lastRequest("PUT", "1.0/hitchhike/tickets/" + active).body);
        assertEquals(130, put.optInt("cost"));
        assertEquals("Aisle seat", put.optString("comment"));
        assertEquals(3, put.optLong("originId"));
        assertEquals(2, put.optLong("destinationId"));
        assertEquals("2026-12-22T10:00:00", put.optString("desiredDateTime"));
        RecyclerView list2 = back.requireView().findViewById(R.id.fragmentMyOrdersPagingRecyclerView);
        assertTrue(waitFor(() -> list2.getChildCount() == 2 && texts(list2.getChildAt(0)).contains("Aisle seat"), 3000));

        // delete the history entry, then the ticket
        list2.getChildAt(1).findViewById(R.id.itemMyOrdersTicketConstraintLayout).performClick();
        assertTrue(waitFor(() -> sheet(back, dialog.TagsController.class) != null, 3000));
        sheet(back, dialog.TagsController.class).requireView().findViewById(R.id.sheetHitchhikeTicketDeleteButton).performClick();
        assertTrue(waitFor(() -> list2.getChildCount() == 1, 3000));
        assertEquals(0, api.state().ticketHistory.size());
        assertTrue(texts(list2).contains("Cahul - Balti"));
        list2.getChildAt(0).findViewById(R.id.itemMyOrdersTicketConstraintLayout).performClick();
        assertTrue(waitFor(() -> sheet(back, dialog.TagsController.class) != null, 3000));
        sheet(back, dialog.TagsController.class).requireView().findViewById(R.id.sheetHitchhikeTicketDeleteButton).performClick();
        int loads = api.count("GET", "1.0/hitchhike/tickets");
        assertTrue(waitFor(() -> api.count("DELETE", "1.0/hitchhike/tickets/" + active) == 1, 3000));
        assertEquals(0, api.state().tickets.size());
        // the list is loaded again: the ticket is no longer an active one, the stand-in keeps it in the history
        assertTrue(waitFor(() -> api.count("GET", "1.0/hitchhike/tickets") == loads + 1, 3000));
        ticket.TicketAdapter shownTickets = (ticket.TicketAdapter) list2.getAdapter();
        assertTrue(waitFor(() -> shownTickets.getTickets().size() == 1 && shownTickets.getTickets().get(0).getDriverId() != null, 3000));
        assertEquals("Aisle seat", shownTickets.getTickets().get(0).getComment());
        assertTrue(api.state().ticketHistory.containsKey(active));
    }

    private static org.json.JSONObject body(String json) {
        try {
            return new org.json.JSONObject(json);
        } catch (org.json.JSONException e) {
            throw new AssertionError(json, e);
        }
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
