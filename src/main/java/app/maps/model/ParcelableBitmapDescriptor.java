package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.ParcelWriter;
import safeparcel.SafeParcelableBase;
import wrapper.WrappedObject;

public final class ParcelableBitmapDescriptor extends SafeParcelableBase {

    @NonNull
    public static final Parcelable.Creator<ParcelableBitmapDescriptor> CREATOR = new ParcelableBitmapDescriptorCreator();

    @NonNull
    protected final BitmapDescriptor descriptor;

    ParcelableBitmapDescriptor(IBinder that) {
        this.descriptor = new BitmapDescriptor(WrappedObject.Stub.asInterface(that));
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int n = ParcelWriter.beginHeader(parcel);
        WrappedObject remoteObject = descriptor.getRemoteObject();
        ParcelWriter.writeBinder(parcel, 2, remoteObject.asBinder());
        ParcelWriter.finishHeader(n, parcel);
    }
}
