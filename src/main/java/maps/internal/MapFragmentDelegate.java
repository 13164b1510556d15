/*
 * Binder interface that mirrors a fragment's lifecycle: onCreate, onCreateView, onStart, onResume,
 * onPause, onStop and onDestroy, plus low-memory, state saving and onFinish. The map itself
 * arrives asynchronously through getMapAsync.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

import wrapper.ConfigDataSource;
import com.google.android.gms.dynamic.ObjectWrapper;

public interface MapFragmentDelegate extends IInterface {
    /**
     * The map is delivered later as a GoogleMapDelegate, through the callback's onMapReady.
     */
    void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException;

    void initialize(@NonNull ObjectWrapper objectWrapper, @Nullable GoogleMapOptions googleMapOptions, @NonNull Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
    
    void onCreate(@NonNull Bundle bundle) throws RemoteException;

    void onFinish() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle bundle) throws RemoteException;

    /**
     * Takes two wrapped objects and a Bundle and returns the created view as a ConfigDataSource.
     */
    @NonNull
    ConfigDataSource onCreateView(@NonNull ObjectWrapper objectWrapper, @NonNull ObjectWrapper objectWrapper2, @NonNull Bundle bundle) throws RemoteException;
}
