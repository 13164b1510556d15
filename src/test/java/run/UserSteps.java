package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.time.Duration;
import md.taxiclub.client.R;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on the screens of the payments, history and bonus tests, with the clock going on. */
final class UserSteps {
    private UserSteps() {}

    /** lets the app run for ms: the main looper's clock moves (delayed posts, frames) and background threads work */
    static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper's clock 50 ms but sleeps only 20 ms, so app time runs
            // ahead of real time. For example, settle(1000) makes at most 50 rounds, which is up
            // to 2500 ms of delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends settling early, with less app time passed than was asked.
                return;
            }
        }
    }

    /** taps a view of the sliding menu */
    static void menuItem(FragmentActivity activity, int id) {
        Fragment menu = activity.getSupportFragmentManager().findFragmentById(R.id.activityMainSlidingMenuContainer);
        menu.requireView().findViewById(id).performClick();
        settle(2500);
    }

    /** taps a view of the screen shown */
    static void tap(FragmentActivity activity, int id) {
        view(activity, id).performClick();
        settle(2500);
    }

    /**
     * T is taken from the caller's target type. A view of another class fails there with
     * ClassCastException, and list fails the same way for a view that is not a ViewGroup.
     */
    static <T extends View> T view(FragmentActivity activity, int id) {
        return AppRun.shown(activity).requireView().findViewById(id);
    }

    /** the rows of a list on the screen shown */
    static ViewGroup list(FragmentActivity activity, int id) {
        return view(activity, id);
    }

    /** the row of a list whose texts contain text, or null */
    static View rowWith(FragmentActivity activity, int listId, String text) {
        ViewGroup list = list(activity, listId);
        // Only direct children count as rows, and the first one whose texts match is returned.
        for (int i = 0; i < list.getChildCount(); i++)
            if (AppRun.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    static String screenTexts(FragmentActivity activity) {
        return AppRun.texts(AppRun.shown(activity).requireView());
    }

    static String screen(FragmentActivity activity) {
        return AppRun.shown(activity).getClass().getSimpleName();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogTexts() {
        return AppRun.texts(dialog().getWindow().getDecorView());
    }
}
