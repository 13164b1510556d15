/*
 * Returns a boolean obtained once from a library lookup keyed by a receiver class name, then
 * caches it in a static field so later calls reuse it. Broadcasts delivered to this receiver are
 * ignored.
 */
package analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.gtm.zzfu;

import common.Checks;

public final class CampaignReceiverCheck extends BroadcastReceiver {
    /**
     * Stays null until the first lookup finishes, then holds its result.
     */
    @Nullable static Boolean cachedEnabled;

    public static boolean isCampaignReceiverEnabled(@NonNull Context context) {
        Checks.checkNotNull(context);
        Boolean enabled = cachedEnabled;
        if (enabled != null) {
            return enabled;
        }
        boolean b = zzfu.zzi(context, "com.google.android.gms.analytics.CampaignTrackingReceiver", true);
        cachedEnabled = b;
        return b;
    }

    /**
     * Takes no action on any broadcast it receives.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
