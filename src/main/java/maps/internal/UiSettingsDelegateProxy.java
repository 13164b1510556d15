/*
 * Client-side Binder proxy for UiSettingsDelegate. Each setter writes one int into a parcel from
 * obtainParcel and passes it to transactNoReply under its own code, returning nothing. The codes
 * are 4 for compass, 5 for the my-location button, 7 for zoom gestures, 2 for zoom controls and 18
 * for the indoor level picker.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import remote.ParcelHelper;
import remote.RemoteProxy;

public final class UiSettingsDelegateProxy extends RemoteProxy implements UiSettingsDelegate {
    UiSettingsDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public final void setCompassEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int initFlag = ParcelHelper.initFlag;
        // Booleans travel as ints, so setCompassEnabled(true) sends 1 under code 4 and false sends
        // 0.
        obtainParcel.writeInt(z ? 1 : 0);
        transactNoReply(4, obtainParcel);
    }

    @Override
    public final void setMyLocationButtonEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int initFlag = ParcelHelper.initFlag;
        obtainParcel.writeInt(z ? 1 : 0);
        transactNoReply(5, obtainParcel);
    }

    @Override
    public final void setZoomGesturesEnabled() throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int initFlag = ParcelHelper.initFlag;
        // With no parameter the value is fixed at 0, the same int a false boolean would give; the
        // next two setters do the same under codes 2 and 18.
        obtainParcel.writeInt(0);
        transactNoReply(7, obtainParcel);
    }

    @Override
    public final void setZoomControlsEnabled() throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int initFlag = ParcelHelper.initFlag;
        obtainParcel.writeInt(0);
        transactNoReply(2, obtainParcel);
    }

    @Override
    public final void setIndoorLevelPickerEnabled() throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int initFlag = ParcelHelper.initFlag;
        obtainParcel.writeInt(0);
        transactNoReply(18, obtainParcel);
    }
}
