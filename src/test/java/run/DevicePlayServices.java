package run;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's part of the Play services app under Robolectric: it is installed, and its fused location gives the run's position. */
public final class DevicePlayServices {
    /** The position the run sets; null: no fix yet. */
    public static volatile Location location;

    private DevicePlayServices() {
    }

    /**
     * Sets and returns the run's position: a fused fix, accurate to 5 m, stamped with the current
     * time.
     */
    public static Location at(double latitude, double longitude) {
        Location l = new Location("fused");
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setAccuracy(5f);
        l.setTime(System.currentTimeMillis());
        return location = l;
    }

    @Implements(GoogleApiAvailability.class)
    public static class Availability {
        /**
         * Both overloads report SUCCESS, so the app finds Play services installed whatever minimum
         * version it asks for.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }

        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(FusedLocationProviderClient.class)
    public static class FusedLocation {
        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            // Read once, so the posted result carries the position at request time even if at()
            // changes it later.
            Location l = location;
            // With no fix yet, the callback is never called for this request.
            if (l != null) {
                // Posted rather than called at once, so the result arrives after the request
                // returns. A null looper falls back to the main one.
                new Handler(looper == null ? Looper.getMainLooper() : looper)
                        .post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(l))));
            }
            // Each request gets at most one result; a later at() reaches only new requests and
            // getLastLocation().
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Location> getLastLocation() {
            // Completes with a null result when no fix was set.
            return Tasks.forResult(location);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            // No callback is ever kept, so there is nothing to remove.
            return Tasks.forResult(null);
        }
    }
}
