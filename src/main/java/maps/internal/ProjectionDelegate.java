package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.maps.model.VisibleRegion;

import com.google.android.gms.maps.model.LatLng;

import wrapper.ConfigDataSource;
import wrapper.ObjectWrapper;

public interface ProjectionDelegate extends IInterface {
    @NonNull
    ConfigDataSource fromScreenLocation(@NonNull LatLng latLng) throws RemoteException;

    @NonNull
    VisibleRegion getVisibleRegion() throws RemoteException;

    @NonNull
    LatLng toLatLng(@NonNull ObjectWrapper objectWrapper) throws RemoteException;
}
