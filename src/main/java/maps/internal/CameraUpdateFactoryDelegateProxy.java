/*
 * Forwards camera-update requests over an Android Binder to a remote object and hands back each
 * reply as a ConfigDataSource. Every method fills a request parcel from obtainParcel with its
 * arguments in a fixed order and sends it through transactForReply under its own transaction code.
 * It then reads a strong binder from the reply, wraps it with ConfigDataSource.Factory.asInterface
 * and recycles the reply.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import remote.ParcelHelper;
import remote.RemoteProxy;
import wrapper.ConfigDataSource;

/**
 * The transaction codes used here are 1, 2 and 7 to 11. Changing a code, or the order or type of
 * any write, desynchronizes the call from the remote side that reads it.
 */
public final class CameraUpdateFactoryDelegateProxy extends RemoteProxy implements CameraUpdateFactoryDelegate {
    CameraUpdateFactoryDelegateProxy(IBinder iBinder) {
        // The interface descriptor string is handed to RemoteProxy together with the binder.
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    /**
     * Sends code 11 with the bounds, then i and i2, then a zero.
     */
    @Override
    public final ConfigDataSource newLatLngBoundsWithSize(LatLngBounds latLngBounds, int i, int i2) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, latLngBounds);
        obtainParcel.writeInt(i);
        obtainParcel.writeInt(i2);
        // The trailing zero is part of the request layout the remote side reads for code 11, so it
        // stays after the two ints.
        obtainParcel.writeInt(0);
        Parcel transactForReply = transactForReply(11, obtainParcel);
        // The reply holds a binder, not a value; asInterface turns it into a local
        // ConfigDataSource.
        ConfigDataSource asInterface = ConfigDataSource.Factory.asInterface(transactForReply.readStrongBinder());
        // The reply is recycled only after readStrongBinder, since reading from a recycled parcel
        // is invalid.
        transactForReply.recycle();
        return asInterface;
    }

    /**
     * Sends code 7 with only the camera position.
     */
    @Override
    public final ConfigDataSource newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, cameraPosition);
        Parcel transactForReply = transactForReply(7, obtainParcel);
        ConfigDataSource asInterface = ConfigDataSource.Factory.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return asInterface;
    }

    @Override
    public final ConfigDataSource newLatLng(LatLng latLng) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, latLng);
        Parcel transactForReply = transactForReply(8, obtainParcel);
        ConfigDataSource asInterface = ConfigDataSource.Factory.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return asInterface;
    }

    /**
     * Sends code 1 with a request parcel carrying no arguments; zoomOut below differs only in
     * using code 2.
     */
    @Override
    public final ConfigDataSource zoomIn() throws RemoteException {
        Parcel transactForReply = transactForReply(1, obtainParcel());
        ConfigDataSource asInterface = ConfigDataSource.Factory.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return asInterface;
    }

    @Override
    public final ConfigDataSource zoomOut() throws RemoteException {
        Parcel transactForReply = transactForReply(2, obtainParcel());
        ConfigDataSource asInterface = ConfigDataSource.Factory.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return asInterface;
    }

    @Override
    public final ConfigDataSource newLatLngZoom(LatLng latLng, float f) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, latLng);
        // The zoom float must follow the LatLng to match the read order for code 9.
        obtainParcel.writeFloat(f);
        Parcel transactForReply = transactForReply(9, obtainParcel);
        ConfigDataSource asInterface = ConfigDataSource.Factory.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return asInterface;
    }

    /**
     * Same layout as newLatLngBoundsWithSize without the two ints, sent as code 10 instead of 11.
     */
    @Override
    public final ConfigDataSource newLatLngBounds(LatLngBounds latLngBounds) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, latLngBounds);
        obtainParcel.writeInt(0);
        Parcel transactForReply = transactForReply(10, obtainParcel);
        ConfigDataSource asInterface = ConfigDataSource.Factory.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return asInterface;
    }
}
