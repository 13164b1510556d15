/*
 * Client-side Binder proxy for ProjectionDelegate, using transaction codes 1 for toLatLng, 2 for
 * fromScreenLocation and 3 for getVisibleRegion. Each call writes its argument into a parcel from
 * obtainParcel, sends it with transactForReply, decodes the reply and recycles the reply only
 * after decoding.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.VisibleRegion;

import com.google.android.gms.maps.model.LatLng;

import remote.ParcelHelper;
import remote.RemoteProxy;
import wrapper.ConfigDataSource;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ProjectionDelegateProxy extends RemoteProxy implements ProjectionDelegate {
    ProjectionDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final ConfigDataSource fromScreenLocation(LatLng latLng) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, latLng);
        Parcel transactForReply = transactForReply(2, obtainParcel);
        ConfigDataSource asInterface = ConfigDataSource.Factory.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return asInterface;
    }

    @Override
    public final VisibleRegion getVisibleRegion() throws RemoteException {
        Parcel transactForReply = transactForReply(3, obtainParcel());
        Parcelable.Creator<VisibleRegion> creator = VisibleRegion.CREATOR;
        int initFlag = ParcelHelper.initFlag;
        // The reply starts with an int presence flag: 0 gives null, and any other value means a
        // VisibleRegion follows for CREATOR to read.
        VisibleRegion visibleRegion = transactForReply.readInt() == 0 ? null : creator.createFromParcel(transactForReply);
        transactForReply.recycle();
        return visibleRegion;
    }

    @Override
    public final LatLng toLatLng(ObjectWrapper objectWrapper) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The wrapper is sent as a strong binder interface, not as a flattened value.
        ParcelHelper.writeStrongInterface(obtainParcel, objectWrapper);
        Parcel transactForReply = transactForReply(1, obtainParcel);
        Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
        // Uses the same presence flag as getVisibleRegion, decoded with LatLng.CREATOR.
        LatLng latLng = transactForReply.readInt() == 0 ? null : creator.createFromParcel(transactForReply);
        transactForReply.recycle();
        return latLng;
    }
}
