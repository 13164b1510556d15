/*
 * Base for trackers that keeps a zzbx configuration object; the constructor requires the config's
 * zzd and zzr results to be non-null before storing it, and subclasses reach it through getConfig.
 */
package analytics;

import com.google.android.gms.internal.gtm.zzbx;

import java.util.ArrayList;
import java.util.HashMap;

import common.Checks;
import util.Store;

public class BaseTracker {
    private final zzbx config;

    public BaseTracker(zzbx config) {
        AnalyticsManager analyticsManager = config.zzd();
        Store store = config.zzr();
        Checks.checkNotNull(analyticsManager);
        new ArrayList<>();
        Checks.checkNotNull(store);
        new HashMap<>();
        new ArrayList<>();
        this.config = config;
    }

    final zzbx getConfig() {
        return this.config;
    }

}
