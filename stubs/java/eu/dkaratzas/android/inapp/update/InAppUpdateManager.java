// Stand-in for the in-app update library (eu.dkaratzas.android.inapp.update), not served by any registry: only the
// members this app calls, under the short names it calls them by. It stands in for the Play Store's update service too,
// which here reports no update available.
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;

public class InAppUpdateManager {
    private final Activity activity;
    private boolean resumeUpdates;
    private a_2 mode;

    private InAppUpdateManager(Activity activity) {
        this.activity = activity;
    }

    /** The builder: a manager for the activity. */
    public static InAppUpdateManager a(Activity activity) {
        return new InAppUpdateManager(activity);
    }

    /** Resume an update left in progress when the activity comes back. */
    public InAppUpdateManager j() {
        resumeUpdates = true;
        return this;
    }

    /** The update mode. */
    public InAppUpdateManager i(a_2 mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Checks the store for an update in the mode set, resuming one in progress if asked. The stood-in store reports
     * no update available (and none in progress), so no update flow starts.
     */
    public void h() {
    }
}
