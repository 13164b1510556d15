/*
 * Client-side handle for a polyline that forwards every call to a PolylineDelegate. Each
 * RemoteException is rethrown as the unchecked RuntimeRemoteException, so callers need not catch
 * checked exceptions. Equality and hashing are also delegated, so two handles compare equal only
 * when the delegate's equalsRemote says so, not by Java identity.
 */
package app.maps.model;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.List;

import com.google.android.gms.common.internal.Preconditions;
import internal.PolylineDelegate;

public final class Polyline {

    private final PolylineDelegate delegate;

    public Polyline(PolylineDelegate delegate) {
        // A null delegate is rejected at construction, because every method dereferences it.
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @NonNull
    public final List<LatLng> getPoints() {
        try {
            return this.delegate.getPoints();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void clear() {
        try {
            this.delegate.clear();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setPoints(@NonNull List<LatLng> list) {
        try {
            this.delegate.setPoints(list);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Null and non-Polyline arguments return false locally, without a remote call.
        if (!(obj instanceof Polyline)) {
            return false;
        }
        try {
            return this.delegate.equalsRemote(((Polyline) obj).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            return this.delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
