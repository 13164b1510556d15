package run;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.client.ClientPreferences;
import com.gartebex.ui.main.MainActivity;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.api.ApiStandIn;

/** The program's start as Android does it, shared by the start command and the tests. */
@RunWith(AppRunner.class)
@Config(shadows = {DevicePlayServices.Availability.class, DevicePlayServices.FusedLocation.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"})
public abstract class AppRun {
    // One API for the whole JVM, shared by every test. It is cleared before each one.
    protected final ApiStandIn api = AppRunner.API;

    @Before
    public void grantDevice() {
        api.reset();
        // Location is granted up front so no permission prompt interrupts a run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        DevicePlayServices.at(47.0245, 28.8322);
    }

    /** The user registered before this run: the stand-in knows the phone, the app keeps its regId and regKey. */
    protected void registered(String phone) {
        // reg[0] is the regId as decimal text and reg[1] the regKey. parseLong throws if reg[0] is
        // not a number.
        String[] reg = api.register(phone);
        ClientPreferences preferences = new ClientPreferences(RuntimeEnvironment.getApplication());
        preferences.setRegIdClient(Long.parseLong(reg[0]));
        preferences.setRegKeyClient(reg[1]);
        preferences.setRegPhoneClient(phone);
    }

    /** Launches MainActivity from the launcher and lets the app run until the splash has left. */
    protected MainActivity launch() {
        MainActivity activity = open();
        // Waits up to 15 s for a shown fragment that is not the splash.
        waitFor(() -> shown(activity) != null && !(shown(activity) instanceof com.gartebex.ui.main.splash.SplashFragment), 15000);
        // Two more seconds of running posted work, with the clock held still.
        waitFor(() -> false, 2000);
        return activity;
    }

    /** Launches MainActivity from the launcher. */
    protected MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper, with the app's background threads going on, until the condition holds or time is up. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        // idle runs only what is already due; delayed posts wait.
        return poll(() -> shadowOf(Looper.getMainLooper()).idle(), condition, millis);
    }

    /** As waitFor, with the main looper's clock moving on 50 ms each round (the app's delayed posts run). */
    public static boolean until(BooleanSupplier condition, long millis) {
        // Each round moves the clock 50 ms; the round count depends on wall time, not on millis.
        return poll(() -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)), condition, millis);
    }

    private static boolean poll(Runnable step, BooleanSupplier condition, long millis) {
        // The deadline is wall time. The step always runs at least once, and a condition met in
        // the last round still returns true.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            step.run();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                // The pause gives the app's background threads time between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The fragment shown on top in the activity's container. */
    public static Fragment shown(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Searched from the end, since the fragment added last is on top.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            // Only visible fragments in main_container count; dialogs and nested fragments are
            // passed over.
            if (f.isVisible() && f.getId() == md.taxiclub.client.R.id.main_container) return f;
        }
        // Null when nothing visible sits in the container.
        return null;
    }

    /** The texts a user sees in a view tree, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Invisible or gone views are skipped with their whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            // Empty texts are dropped. Each text ends in '\n', so checks such as "20\n" match a
            // whole text's end.
            if (t != null && t.length() > 0) out.append(t).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
