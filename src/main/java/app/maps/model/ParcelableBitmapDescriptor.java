/*
 * Wraps a BitmapDescriptor so it can travel as a SafeParcel object. The constructor rebuilds the
 * descriptor from a binder, and writeToParcel sends that descriptor's wrapper binder out again as
 * field 2. The binder is the only state that crosses the parcel.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;

public final class ParcelableBitmapDescriptor extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<ParcelableBitmapDescriptor> CREATOR = new ParcelableBitmapDescriptorCreator();

    @NonNull
    protected final BitmapDescriptor descriptor;

    ParcelableBitmapDescriptor(IBinder that) {
        this.descriptor = new BitmapDescriptor(IObjectWrapper.Stub.asInterface(that));
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int n = SafeParcelWriter.beginObjectHeader(parcel);
        // zzb() yields the IObjectWrapper behind the descriptor, and its asBinder() result is the
        // kind of binder the constructor accepts on the receiving side.
        IObjectWrapper remoteObject = descriptor.zzb();
        SafeParcelWriter.writeIBinder(parcel, 2, remoteObject.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, n);
    }
}
