package aidl;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcel helpers of the Play services binder calls. */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    /** Reads a presence flag, then the value; null when absent. */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
