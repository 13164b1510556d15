/*
 * Drives the app on a phone-sized screen through a first-use path by synthetic touches: the order
 * screen's controls, the agreement and login steps with a country dialog and SMS code, then every
 * sliding-menu entry. Every tap goes through touch, which uses onScreen to check that the control
 * is visible and that its centre lies on the window and the display. It then sends a down and an
 * up at that centre to the activity or to the latest dialog, checks which screen is shown and
 * draws frames. Each step must leave the app on the screen where the next step looks up its views.
 */
package run;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import com.gartebex.ui.main.MainActivity;
import md.taxiclub.client.R;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens on a phone of 360 by 740 dp, walked by touch from the start: each control touched is on the screen,
 * not 0 px, and the touch at its centre reaches it (the next screen or dialog opens).
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreensTest extends AppRun {
    @Test
    public void aNewUserOrdersSignsInAndOpensTheMenuByTouch() {
        MainActivity activity = launch();
        // Each control must be reachable from the order screen, so every touch is paired with a
        // back tap that has to return there before the next one.
        int[] order = {R.id.fragmentOneScreenOrderCreationDestinationAddressImageView,
                R.id.fragmentOneScreenOrderCreationEntranceTextView, R.id.optionsLinearLayout,
                R.id.fragmentOneScreenOrderCreationTimeOrderImageView};
        for (int control : order) {
            touch(activity, screenView(activity, control), "!OneScreenOrderCreationFragment");
            touch(activity, navigationButton(screenView(activity, R.id.toolbar)), "OneScreenOrderCreationFragment");
        }
        touch(activity, screenView(activity, R.id.departureMapFragmentRequestRegistrationToolbar), "AgreementFragment");
        touch(activity, screenView(activity, R.id.agreementAcceptTextView), "LoginFragment");
        // The condition never holds, so this call only lets its time limit pass before the login
        // screen is touched.
        waitFor(() -> false, 1000);
        // The drop-down opens a dialog rather than a screen, so any shown screen is accepted here.
        touch(activity, screenView(activity, R.id.loginDropDownView), null);
        // The row sits in the latest dialog's window, so touch sends its events to that dialog and
        // not to the activity.
        touch(activity, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialogPickCountryRecyclerView))
                .getChildAt(0).findViewById(R.id.rowPickerCountry), "LoginFragment");
        ((android.widget.EditText) screenView(activity, R.id.loginPhoneNumberEditText)).setText("69000002");
        // No touch follows the code entry below; the test only waits up to 8000 for the map screen
        // to appear.
        touch(activity, screenView(activity, R.id.loginNextImageView), "ConfirmRegistrationFragment");
        ((android.widget.EditText) screenView(activity, R.id.confirmRegistrationSMSCodePinview)).setText(api.codeFor("+37369000002"));
        assertTrue(waitFor(() -> "DepartureMapFragment".equals(shown(activity).getClass().getSimpleName()), 8000));

        int[] menu = {R.id.slidingMenuClientNameTextView, R.id.slidingMenuClientPayPreferDefaultLinerLayout,
                R.id.slidingMenuClientBonusLinerLayout, R.id.slidingMenuClientAddressTextView,
                R.id.slidingMenuClientHistoryTextView, R.id.slidingMenuHitchhikingTextView, R.id.slidingMenuPromoTextView,
                R.id.slidingMenuSettingsTextView, R.id.slidingMenuAboutAppView};
        for (int item : menu) {
            swipeFromTheLeftEdge(activity);
            assertTrue(((DrawerLayout) activity.findViewById(R.id.activityMainDrawerLayout)).isDrawerOpen(android.view.Gravity.START));
            // Menu entries are looked up in the sliding-menu fragment's view, because screenView
            // only searches the screen currently shown.
            View entry = activity.getSupportFragmentManager().findFragmentById(R.id.activityMainSlidingMenuContainer)
                    .requireView().findViewById(item);
            touch(activity, entry, "!DepartureMapFragment");
            touch(activity, navigationButton(screenView(activity, R.id.toolbar)), "DepartureMapFragment");
        }
    }

    private static View screenView(FragmentActivity activity, int id) {
        // Views outside the shown screen, such as those in a dialog or the drawer, are not found
        // here, and the null would fail inside onScreen.
        return shown(activity).requireView().findViewById(id);
    }

    private static View navigationButton(View toolbar) {
        // The navigation button has no id of its own, so it is found as the toolbar's first
        // ImageButton child.
        ViewGroup bar = (ViewGroup) toolbar;
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton) return bar.getChildAt(i);
        throw new AssertionError("no navigation button in the toolbar");
    }

    /** the view's id, or the toolbar's for its navigation button */
    private static String name(View view) {
        // A view without an id has View.NO_ID (-1), so it is reported under the toolbar's name.
        return view.getResources().getResourceEntryName(view.getId() > 0 ? view.getId() : R.id.toolbar);
    }

    /** the view is shown, not 0 px, and its centre lies on its window and on the phone's screen */
    private static int[] onScreen(View view) {
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates: a view at (20, 100) that is 40 by 30 px gives (40,
        // 115).
        int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
        View root = view.getRootView();
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        // The bound uses the smaller of the window and the display, since a dialog window can be
        // smaller than the screen.
        assertTrue(name + " is off the screen", x >= 0 && y >= 0 && x < Math.min(root.getWidth(), screen.widthPixels)
                && y < Math.min(root.getHeight(), screen.heightPixels));
        return new int[] {x, y};
    }

    /** drags a finger from the screen's left edge to its middle, as a user opens the menu */
    private static void swipeFromTheLeftEdge(FragmentActivity activity) {
        long now = SystemClock.uptimeMillis();
        float y = activity.getWindow().getDecorView().getHeight() / 2f;
        // Coordinates are pixels: the finger starts 2 px from the left edge, and ten moves of 40
        // px, 16 ms apart, bring it to 402 px.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, 2 + i * 40, y, 0));
            // Idling between moves runs whatever the drawer posted, as it would between real touch
            // events.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 402, y, 0));
        frames(activity);
    }

    /** lets a second of frames be drawn, as the screen does (the drawer's slide runs in its drawing) */
    private static void frames(FragmentActivity activity) {
        // 60 frames of 16 ms make 960 ms, and every frame is drawn into one reused bitmap.
        View decor = activity.getWindow().getDecorView();
        android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            decor.draw(new android.graphics.Canvas(screen));
        }
    }

    /** touches the view's centre as a finger does; the screen shown then is expected (null: any, "!X": not X) */
    private static void touch(FragmentActivity activity, View view, String expected) {
        int[] at = onScreen(view);
        // The dialog is taken before the tap because the tap itself may open a newer one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        // Down and up land at the same point 50 ms apart, which makes this a tap and not a long
        // press.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0);
        if (window == activity.getWindow().getDecorView()) {
            activity.dispatchTouchEvent(down);
            activity.dispatchTouchEvent(up);
        } else {
            dialog.dispatchTouchEvent(down);
            dialog.dispatchTouchEvent(up);
        }
        // Idling runs the click handlers and any fragment changes they posted before the shown
        // screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        if (expected == null) {
            frames(activity);
            return;
        }
        String name = name(view);
        boolean not = expected.startsWith("!");
        String screen = not ? expected.substring(1) : expected;
        assertTrue("touching " + name + " did not open the next screen",
                until(() -> shown(activity) != null && screen.equals(shown(activity).getClass().getSimpleName()) != not, 8000));
        frames(activity);
    }
}
