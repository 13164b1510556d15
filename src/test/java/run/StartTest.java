package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import com.gartebex.ui.main.MainActivity;
import md.taxiclub.client.R;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 1 (launch to the first screen), the splash's error path, and job 46 (call the dispatcher from the menu). */
public class StartTest extends AppRun {
    /**
     * This clears the failures and counted requests a test left on api. The splash test's 1.0/time
     * failure is set for Integer.MAX_VALUE calls and never runs out by itself.
     */
    @After
    public void clearStandIn() {
        api.clearFailures();
        api.clearRequests();
    }

    @Test
    public void freshUserLandsOnTheFirstScreenTheServerChose() {
        synchronized (api.state()) {
            api.state().firstScreenShown = false;
        }
        MainActivity activity = launch();
        // a first start: first-screen-shown answers false, ordering on one screen
        assertEquals("OneScreenOrderCreationFragment", shown(activity).getClass().getSimpleName());
        assertEquals(1, api.count("GET", "1.0/time"));
        assertEquals(1, api.count("GET", "1.0/first-screen-shown"));
    }

    @Test
    public void splashShowsItsErrorThenGoesOnWhenTheServerAnswersAgain() {
        // Every 1.0/time call answers 500 until clearFailures.
        api.fail("GET", "1.0/time", 500, Integer.MAX_VALUE);
        MainActivity activity = open();
        String error = activity.getString(R.string.fail_screen_something_went_wrong);
        assertTrue(waitFor(() -> texts(activity.getWindow().getDecorView()).contains(error), 10000));
        assertTrue(shown(activity) instanceof com.gartebex.ui.main.splash.SplashFragment);
        // it retries ten seconds later, not at once
        waitFor(() -> false, 3000);
        // Only the first call has been made after 3 s; an immediate retry would make it 2.
        assertEquals(1, api.count("GET", "1.0/time"));
        api.clearFailures();
        // Fifteen seconds covers the ten-second retry once 1.0/time answers again.
        assertTrue(waitFor(() -> !(shown(activity) instanceof com.gartebex.ui.main.splash.SplashFragment), 15000));
    }

    @Test
    public void callDispatcherViaServerAsksThenRequestsTheCallBack() {
        MainActivity activity = launch();
        activity.getSupportFragmentManager().findFragmentById(R.id.activityMainSlidingMenuContainer).requireView()
                .findViewById(R.id.slidingMenuCallDispatcherTextView).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null, 3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.sliding_menu_call_dispatcher_dialog_message)));
        dialog.findViewById(R.id.dialogDefaultBuilderYes).performClick();
        assertTrue(waitFor(() -> api.count("GET", "1.0/dispatcher-call") == 1, 5000));
    }

    @Test
    public void callDispatcherDirectOpensTheDialerWithTheServicesNumber() {
        // The setting is put back in finally, so a failed assertion does not leave direct calls
        // for later tests.
        api.setDispatcherCall("direct", "+37322111111");
        try {
            MainActivity activity = launch();
            activity.getSupportFragmentManager().findFragmentById(R.id.activityMainSlidingMenuContainer).requireView()
                    .findViewById(R.id.slidingMenuCallDispatcherTextView).performClick();
            waitFor(() -> false, 500);
            android.content.Intent chooser = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            // The activity started is a chooser, and the dial intent is carried inside it as
            // EXTRA_INTENT.
            android.content.Intent dial = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
            assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:+37322111111", dial.getData().toString());
        } finally {
            api.setDispatcherCall("via server", "+37322000000");
        }
    }

    @Test
    public void registeredUserWithActiveOrdersLandsOnTheirList() {
        registered("+37369000001");
        api.placeOrder(0, 1);
        MainActivity activity = launch();
        assertEquals("OrdersListFragment", shown(activity).getClass().getSimpleName());
    }
}
