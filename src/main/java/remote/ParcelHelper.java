package remote;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Parcel helpers of the maps binder calls (play-services-maps' com.google.android.gms.internal.maps.zzc). */
public final class ParcelHelper {
    /** Read by callers to have this class initialized before a call. */
    public static final int initFlag = 0;

    private ParcelHelper() {
    }

    /** Writes a presence flag, then the value. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        com.google.android.gms.internal.maps.zzc.zza(parcel, value);
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        com.google.android.gms.internal.maps.zzc.zza(parcel, value);
    }

    /** Fails when a call's arguments were not all read. */
    public static void validateParcel(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
