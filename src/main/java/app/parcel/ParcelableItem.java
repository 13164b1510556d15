/*
 * Holds four values that travel only through a Parcel. writeToParcel writes them as numbered
 * safe-parcel fields inside one object header, and CREATOR reads them back.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A parcelled query: a name (1), a binder (2) and two flags (3, 4); read by {@link ParcelableItemCreator}. */
public final class ParcelableItem extends AbstractSafeParcelable {
    /**
     * Android looks up this CREATOR field to unparcel the type.
     */
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new ParcelableItemCreator();
    private final String name;
    private final IBinder binder;
    private final boolean firstFlag;
    private final boolean secondFlag;

    ParcelableItem(String name, IBinder binder, boolean firstFlag, boolean secondFlag) {
        this.name = name;
        this.binder = binder;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves a header whose length finishObjectHeader fills in afterwards,
        // so every field write must sit between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null value writes no field, and the reader keeps its default.
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        SafeParcelWriter.writeIBinder(parcel, 2, this.binder, false);
        SafeParcelWriter.writeBoolean(parcel, 3, this.firstFlag);
        SafeParcelWriter.writeBoolean(parcel, 4, this.secondFlag);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
