package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartebex.ui.main.MainActivity;
import md.taxiclub.client.R;
import org.junit.Test;

/** Jobs 24-32: the active order the stand-in holds for the user, run from the program's start. */
public class ActiveOrderTest extends AppRun {

    /**
     * The list is measured and laid out by hand at 1080×1920 so that its rows exist as child
     * views; without a layout pass getChildAt finds nothing.
     */
    private RecyclerView ordersList(MainActivity activity) {
        RecyclerView list = shown(activity).requireView().findViewById(R.id.ordersListRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Launches with one order of the user's at the stand-in and opens it from the list. */
    private Fragment openOrder(MainActivity activity) {
        RecyclerView list = ordersList(activity);
        // Opens whichever order is the first row, so callers set up that order first.
        list.getChildAt(0).performClick();
        waitFor(() -> shown(activity).getClass().getSimpleName().equals("OrderProcessingFragment"), 5000);
        // The condition is never true, so a full second passes and the screen's first load
        // finishes before it is read.
        waitFor(() -> false, 1000);
        return shown(activity);
    }

    @Test
    public void job24_ordersListShowsEachActiveOrderAndOpensIt() {
        registered("+37369000001");
        long first = api.placeOrder(0, 1);
        api.placeOrder(1, 2);
        // Only the first order is assigned, so exactly one row must carry the car-time text.
        api.advanceOrder(first, "SET");
        MainActivity activity = launch();
        assertEquals("OrdersListFragment", shown(activity).getClass().getSimpleName());
        RecyclerView list = ordersList(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        String rows = texts(list);
        assertTrue(rows, rows.contains(activity.getString(R.string.car_time_assigned)));
        Fragment processing = openOrder(activity);
        assertEquals("OrderProcessingFragment", processing.getClass().getSimpleName());
        // A fetch of this order or of any order path counts as the screen having loaded it.
        assertTrue(api.count("GET", "2.6/orders/" + first) + api.count("GET", "2.6/orders/*") > 0);
    }

    /**
     * Registers the user and places one order; a null state leaves it as placed.
     */
    private long orderAt(String state) {
        registered("+37369000001");
        long id = api.placeOrder(0, 1);
        if (state != null) api.advanceOrder(id, state);
        return id;
    }

    private static String screen(Fragment f) {
        return texts(f.requireView());
    }

    @Test
    public void job25_processingFollowsTheOrderAsTheDriverMovesIt() {
        long id = orderAt(null);
        MainActivity activity = launch();
        Fragment processing = openOrder(activity);
        assertTrue(screen(processing), screen(processing).contains(activity.getString(R.string.order_state_create)));
        assertTrue(screen(processing), screen(processing).contains("Stefan cel Mare"));
        api.advanceOrder(id, "SET");
        // The screen only changes on its next poll, so the change is waited for rather than
        // asserted at once.
        assertTrue(screen(processing), until(() -> screen(processing).contains("Toyota Prius"), 8000));
        assertTrue(screen(processing), screen(processing).contains("CHI 001"));
        assertTrue(screen(processing), screen(processing).contains(activity.getString(R.string.order_state_set)));
        // The car-assigned line embeds the minutes estimate, so both strings must format together
        // with "5".
        assertTrue(screen(processing), screen(processing).contains(activity.getString(R.string.car_assigned_time, activity.getString(R.string.estimate_minutes, "5"))));
        // Once assigned, the screen also fetches the driver's path.
        assertTrue(api.count("GET", "1.0/orders/" + id + "/path") > 0);
        api.advanceOrder(id, "WORK");
        assertTrue(screen(processing), until(() -> screen(processing).contains(activity.getString(R.string.order_state_work)), 8000));
    }

    /** Runs the app for a while with the clock going on (animations, transitions, timers). */
    private static android.app.Dialog dialogSaying(String text) {
        // until's result is not checked here, so the assert below fails with a clear reason when
        // no matching dialog appeared.
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text), 3000);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(d != null && texts(d.getWindow().getDecorView()).contains(text));
        return d;
    }

    /**
     * Depth-first search of the view tree for the first MapView; null when there is none.
     */
    private static org.osmdroid.views.MapView map(View root) {
        if (root instanceof org.osmdroid.views.MapView) return (org.osmdroid.views.MapView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                org.osmdroid.views.MapView m = map(g.getChildAt(i));
                if (m != null) return m;
            }
        }
        return null;
    }

    @Test
    public void job25_theMapShowsTheDriverAndTheRoute() {
        long id = orderAt("SET");
        MainActivity activity = launch();
        Fragment processing = openOrder(activity);
        // The map may be added after the screen opens, so it is waited for before being read.
        until(() -> map(processing.requireView()) != null, 3000);
        org.osmdroid.views.MapView map = map(processing.requireView());
        assertTrue(until(() -> {
            boolean route = false, driver = false;
            for (org.osmdroid.views.overlay.Overlay o : map.getOverlays()) {
                // A route is a polyline with at least two points; an empty or one-point line does
                // not count.
                if (o instanceof org.osmdroid.views.overlay.Polyline && ((org.osmdroid.views.overlay.Polyline) o).getActualPoints().size() > 1) route = true;
                // The driver's marker is told apart by its latitude, 47.015 within 1e-6.
                if (o instanceof org.osmdroid.views.overlay.Marker
                        && Math.abs(((org.osmdroid.views.overlay.Marker) o).getPosition().getLatitude() - 47.015) < 1e-6) driver = true;
            }
            return route && driver;
        }, 8000));
    }

    @Test
    public void job26_cancellingAsksThenCancelsAtTheStandInAndLeaves() {
        long id = orderAt(null);
        MainActivity activity = launch();
        Fragment processing = openOrder(activity);
        processing.requireView().findViewById(R.id.orderStatusButtonDeleteOrderTextView).performClick();
        // Cancelling asks first; only Yes sends the DELETE, and exactly one.
        dialogSaying(activity.getString(R.string.delete_route)).findViewById(R.id.dialogDefaultBuilderYes).performClick();
        assertTrue(until(() -> api.count("DELETE", "1.0/orders/" + id) == 1, 5000));
        assertTrue(until(() -> !shown(activity).getClass().getSimpleName().equals("OrderProcessingFragment"), 5000));
    }

    @Test
    public void orderCancelledByTheDriverLeavesTheScreen() {
        long id = orderAt("SET");
        MainActivity activity = launch();
        openOrder(activity);
        // The cancel comes from the order's state, so the screen must leave without the app
        // sending a DELETE of its own.
        api.advanceOrder(id, "CANCELED");
        assertTrue(until(() -> !shown(activity).getClass().getSimpleName().equals("OrderProcessingFragment"), 8000));
        assertEquals(0, api.count("DELETE", "1.0/orders/*"));
    }

    @Test
    public void job27_callingTheDriverFollowsTheCallSettings() {
        long id = orderAt("SET");
        MainActivity activity = launch();
        Fragment processing = openOrder(activity);
        // via server: the driver is asked to call back
        processing.requireView().findViewById(R.id.orderStatusCallImageView).performClick();
        // The title is upper-cased before matching because the dialog shows it in upper case. On
        // this dialog No goes on to the driver and Yes to the dispatcher.
        dialogSaying(activity.getString(R.string.dialog_driver).toUpperCase()).findViewById(R.id.dialogDefaultBuilderNo).performClick();
        dialogSaying(activity.getString(R.string.dialog_menu_call_driver_title)).findViewById(R.id.dialogDefaultBuilderYes).performClick();
        assertTrue(until(() -> api.count("GET", "1.0/orders/" + id + "/request-driver-call") == 1, 5000));
        // the dispatcher, as the service says (via server: asked, then requested)
        processing.requireView().findViewById(R.id.orderStatusCallImageView).performClick();
        dialogSaying(activity.getString(R.string.dialog_dispatcher).toUpperCase()).findViewById(R.id.dialogDefaultBuilderYes).performClick();
        dialogSaying(activity.getString(R.string.sliding_menu_call_dispatcher_dialog_message)).findViewById(R.id.dialogDefaultBuilderYes).performClick();
        assertTrue(until(() -> api.count("GET", "1.0/dispatcher-call") == 1, 5000));
        // direct: the dialer opens with the driver's number
        api.setSetting("driverCall", "direct");
        api.advanceOrder(id, "SET");
        int polls = api.count("GET", "2.6/orders/" + id);
        until(() -> api.count("GET", "2.6/orders/" + id) > polls + 1, 8000);
        processing.requireView().findViewById(R.id.orderStatusCallImageView).performClick();
        dialogSaying(activity.getString(R.string.dialog_driver).toUpperCase()).findViewById(R.id.dialogDefaultBuilderNo).performClick();
        // The dial intent comes wrapped in a chooser; the real one is its EXTRA_INTENT.
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        android.content.Intent dial = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+37369000001", dial.getData().toString());
    }

    private android.widget.TextView priceShown(Fragment processing) {
        return processing.requireView().findViewById(R.id.orderStatusPriceTextView);
    }

    @Test
    public void job28_theConfirmedFixedPriceIsSentAndShown() {
        long id = orderAt(null);
        MainActivity activity = launch();
        Fragment processing = openOrder(activity);
        // Half a second for the screen's buttons to be bound before the price panel opens.
        until(() -> false, 500);
        processing.requireView().findViewById(R.id.orderStatusFixedPriceImageView).performClick();
        assertTrue(until(() -> priceShown(processing) != null && priceShown(processing).getText().length() > 0, 3000));
        String start = priceShown(processing).getText().toString();
        // Prices show as amount, space, "L"; the amount is what comes before the first space.
        assertTrue(start, start.endsWith(" L"));
        // Two plus taps and one minus leave the offer one step from the start, so it must differ.
        processing.requireView().findViewById(R.id.orderStatusPlusPriceImageView).performClick();
        processing.requireView().findViewById(R.id.orderStatusPlusPriceImageView).performClick();
        processing.requireView().findViewById(R.id.orderStatusMinusPriceImageView).performClick();
        String offered = priceShown(processing).getText().toString();
        assertTrue(start + " -> " + offered, !offered.equals(start));
        String amount = offered.split(" ")[0];
        processing.requireView().findViewById(R.id.orderStatusPricePolygonImageView).performClick();
        assertTrue(until(() -> api.count("GET", "1.0/orders/" + id + "/fix-cost") == 1, 5000));
        // compareTo ignores scale, so an amount sent as "50.00" matches "50" on screen.
        assertEquals(0, new java.math.BigDecimal(amount).compareTo(new java.math.BigDecimal(api.lastRequest("GET", "1.0/orders/*/fix-cost").query.get("amount"))));
        assertTrue(until(() -> screen(processing).contains(amount), 5000));
    }

    @Test
    public void fixedPricePanelDismissedUnchangedSendsNothing() {
        orderAt(null);
        MainActivity activity = launch();
        Fragment processing = openOrder(activity);
        until(() -> false, 500);
        processing.requireView().findViewById(R.id.orderStatusFixedPriceImageView).performClick();
        assertTrue(until(() -> priceShown(processing) != null && priceShown(processing).getText().length() > 0, 3000));
        processing.requireView().findViewById(R.id.orderStatusPriceDismissImageView).performClick();
        // Two seconds pass with no fix-cost request: an unchanged, dismissed panel sends nothing.
        until(() -> false, 2000);
        assertEquals(0, api.count("GET", "1.0/orders/*/fix-cost"));
        assertTrue(processing.requireView().findViewById(R.id.orderStatusFixedPriceImageView) != null);
    }

    /** Opens the "change order" sheet of the shown order and taps one of its items. */
    private Fragment changeOrder(MainActivity activity, Fragment processing, int item, String next) {
        processing.requireView().findViewById(R.id.orderStatusButtonChangeOrderTextView).performClick();
        // The sheet is a dialog whose items appear after the click is handled, hence the wait.
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(item) != null, 3000);
        View entry = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(item);
        // Hidden items are still found by id, so the chosen one must also be visible.
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        assertTrue(until(() -> shown(activity).getClass().getSimpleName().equals(next), 5000));
        until(() -> false, 500);
        return shown(activity);
    }

    private Fragment backOnProcessing(MainActivity activity) {
        // The failure message names the screen reached instead.
        assertTrue(String.valueOf(shown(activity)), until(() -> shown(activity).getClass().getSimpleName().equals("OrderProcessingFragment"), 8000));
        Fragment processing = shown(activity);
        // Time for the screen to reload the order after coming back.
        until(() -> false, 1500);
        return processing;
    }

    @Test
    public void job29_changingTheCommentSendsItAndShowsIt() {
        long id = orderAt(null);
        MainActivity activity = launch();
        Fragment edit = changeOrder(activity, openOrder(activity), R.id.dialogChangeOrderParamsChangeCommentTextView, "EditOrderCommentFragment");
        ((android.widget.EditText) edit.requireView().findViewById(R.id.fragmentEditOrderCommentEditText)).setText("Gate 3, please");
        edit.requireView().findViewById(R.id.fragmentEditOrderCommentSubmitCommentTextView).performClick();
        assertTrue(until(() -> api.count("POST", "1.0/orders/" + id + "/comment") == 1, 5000));
        assertTrue(api.lastRequest("POST", "1.0/orders/*/comment").body.contains("Gate 3, please"));
        Fragment processing = backOnProcessing(activity);
        assertTrue(until(() -> screen(processing).contains("Gate 3, please"), 5000));
    }

    @Test
    public void job29_changingTheOptionsSendsThemAndTheCheckShowsThem() {
        long id = orderAt(null);
        MainActivity activity = launch();
        Fragment edit = changeOrder(activity, openOrder(activity), R.id.dialogChangeOrderParamsChangeOptionsTextView, "EditOrderOptionsFragment");
        RecyclerView options = edit.requireView().findViewById(R.id.fragmentEditOrderOptionsOptionRecyclerView);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);
        assertTrue(texts(options), texts(options).contains("Child seat"));
        options.getChildAt(0).findViewById(R.id.itemOrderOptionCheckBox).performClick();
        assertTrue(until(() -> api.count("POST", "1.0/orders/" + id + "/options") == 1, 5000));
        assertTrue(api.lastRequest("POST", "1.0/orders/*/options").body.contains("11"));
        // Leaving by back is what returns to the processing screen here.
        activity.onBackPressed();
        Fragment processing = backOnProcessing(activity);
        assertTrue(screen(processing), until(() -> screen(processing).contains("Child seat"), 5000));
    }

    @Test
    public void job29_changingThePaymentSendsItAndShowsIt() {
        long id = orderAt(null);
        MainActivity activity = launch();
        Fragment selection = changeOrder(activity, openOrder(activity), R.id.dialogChangeOrderParamsChangePaymentMethodTextView, "PaymentSelectionFragment");
        RecyclerView methods = selection.requireView().findViewById(R.id.paymentSelectionRecyclerView);
        assertTrue(until(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() > 1, 5000));
        methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        methods.layout(0, 0, 1080, 1920);
        // Row 1's text is read before tapping, to compare with the payment name shown later.
        String personal = texts(methods.getChildAt(1));
        methods.getChildAt(1).findViewById(R.id.rowPaymentMethodLinearLayout).performClick();
        assertTrue(until(() -> api.count("POST", "2.0/orders/" + id + "/payment-method") == 1, 5000));
        assertTrue(api.lastRequest("POST", "2.0/orders/*/payment-method").body.contains("personalAccount"));
        Fragment processing = backOnProcessing(activity);
        android.widget.TextView pay = processing.requireView().findViewById(R.id.orderStatusNamePayTextView);
        // The name shown only has to appear within the row's text, which can carry more than the
        // name.
        assertTrue(personal + " / " + pay.getText(), until(() -> pay.getText().length() > 0 && personal.contains(pay.getText()), 5000));
    }

    @Test
    public void job29_changingTheEntranceSendsItAndShowsIt() {
        long id = orderAt(null);
        MainActivity activity = launch();
        Fragment edit = changeOrder(activity, openOrder(activity), R.id.dialogChangeOrderParamsAddressDetailsTextView, "AddressDetailsEditFragment");
        ((android.widget.EditText) edit.requireView().findViewById(R.id.addressDetailsFrontDoorNumberEditText)).setText("4");
        edit.requireView().findViewById(R.id.addressDetailsEditDoneTextView).performClick();
        assertTrue(until(() -> api.count("POST", "1.0/orders/" + id + "/submission-details") == 1, 5000));
        assertTrue(api.lastRequest("POST", "1.0/orders/*/submission-details").body.contains("4"));
        Fragment processing = backOnProcessing(activity);
        // The short entrance label is joined to the number with no space between.
        String entrance = activity.getString(R.string.entrance_short) + "4";
        assertTrue(screen(processing), until(() -> screen(processing).contains(entrance), 5000));
    }

    @Test
    public void job31_comingOutWhileTheDriverWaitsTellsTheStandIn() {
        long id = orderAt("SET");
        MainActivity activity = launch();
        openOrder(activity);
        api.advanceOrder(id, "WAIT");
        assertTrue(until(() -> shown(activity).getClass().getSimpleName().equals("OrderWaitingFragment"), 8000));
        Fragment waiting = shown(activity);
        assertTrue(screen(waiting), screen(waiting).contains("Toyota Prius") && screen(waiting).contains("CHI 001"));
        waiting.requireView().findViewById(R.id.taxiWaitingReportExitButton).performClick();
        assertTrue(until(() -> api.count("GET", "1.0/orders/" + id + "/coming") == 1, 5000));
        Fragment processing = backOnProcessing(activity);
        // Three more seconds with the same fragment instance shown: the coming report must not
        // switch screens again.
        until(() -> false, 3000);
        assertTrue(shown(activity) == processing);
        assertTrue(screen(processing), screen(processing).contains(activity.getString(R.string.order_state_wait)));
        assertTrue(screen(processing), screen(processing).contains("The car is waiting"));
    }

    private Fragment prolongation(MainActivity activity, long id) {
        api.requireProlongation(id);
        assertTrue(until(() -> shown(activity).getClass().getSimpleName().equals("OrderProlongationFragment"), 8000));
        Fragment prolongation = shown(activity);
        until(() -> false, 500);
        assertTrue(screen(prolongation), screen(prolongation).contains("Stefan cel Mare"));
        return prolongation;
    }

    @Test
    public void job32_extendingTheSearchProlongsTheOrder() {
        long id = orderAt(null);
        MainActivity activity = launch();
        openOrder(activity);
        Fragment prolongation = prolongation(activity, id);
        RecyclerView periods = prolongation.requireView().findViewById(R.id.orderProlongationRecyclerView);
        periods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        periods.layout(0, 0, 1080, 1920);
        // the first period is the one offered: tapping it confirms it
        periods.getChildAt(0).findViewById(R.id.prolongationDurationView).performClick();
        assertTrue(until(() -> api.count("POST", "1.0/orders/" + id + "/prolong") == 1, 5000));
        // The confirmed period's body must contain "5".
        assertTrue(api.lastRequest("POST", "1.0/orders/*/prolong").body, api.lastRequest("POST", "1.0/orders/*/prolong").body.contains("5"));
        Fragment processing = backOnProcessing(activity);
        until(() -> false, 3000);
        assertTrue(shown(activity) == processing);
        assertEquals(0, api.count("DELETE", "1.0/orders/*"));
    }

    @Test
    public void job32_notExtendingEndsTheOrder() {
        long id = orderAt(null);
        MainActivity activity = launch();
        openOrder(activity);
        Fragment prolongation = prolongation(activity, id);
        prolongation.requireView().findViewById(R.id.orderProlongationDeleteRouteButton).performClick();
        assertTrue(until(() -> api.count("POST", "1.0/orders/" + id + "/prolong") == 1, 5000));
        // Declining still posts to prolong, with "0" in the body.
        assertTrue(api.lastRequest("POST", "1.0/orders/*/prolong").body.contains("0"));
        // Any of these start screens counts as having left the ended order.
        assertTrue(until(() -> shown(activity).getClass().getSimpleName().equals("OrdersListFragment")
                || shown(activity).getClass().getSimpleName().startsWith("OneScreen")
                || shown(activity).getClass().getSimpleName().startsWith("Departure"), 10000));
    }

    @Test
    public void job30_changingTheStopsSendsTheNewRoute() {
        registered("+37369000001");
        // Three addresses give one stop on the way between pickup and end.
        long id = api.placeOrder(0, 1, 2);
        api.advanceOrder(id, "SET");
        api.advanceOrder(id, "WORK");
        MainActivity activity = launch();
        Fragment processing = openOrder(activity);
        assertTrue(screen(processing), screen(processing).contains("Airport"));
        Fragment stops = changeOrder(activity, processing, R.id.dialogChangeOrderParamsDestinationAddressesTextView, "ProcessingDestinationAddressFragment");
        RecyclerView list = stops.requireView().findViewById(R.id.fragmentDestinationAddressesRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(texts(list), texts(list).contains("Airport"));
        // the stop on the way is swiped away, as the list's touch helper does
        ((app.addresses.AddressAdapter) list.getAdapter()).removeItem(1);
        // Leaving the stops screen is what sends the new route as a PUT.
        activity.onBackPressed();
        assertTrue(until(() -> api.count("PUT", "1.0/orders/" + id + "/route") == 1, 5000));
        String sent = api.lastRequest("PUT", "1.0/orders/*/route").body;
        // Both ends are kept and only the middle stop is dropped.
        assertTrue(sent, !sent.contains("Airport") && sent.contains("Railway Station") && sent.contains("Stefan cel Mare"));
        Fragment back = backOnProcessing(activity);
        assertTrue(screen(back), until(() -> !screen(back).contains("Airport") && screen(back).contains("Railway Station"), 8000));
    }
}
