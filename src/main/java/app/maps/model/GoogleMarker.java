/*
 * Wraps a MarkerDelegate and forwards each getter, setter and action to it, so marker state lives
 * in the delegate rather than here. Every forwarded call catches the checked RemoteException and
 * rethrows it as the unchecked RuntimeRemoteException, so callers need no try blocks but still see
 * failures. The only field is the delegate reference, fixed at construction. Equality and hash
 * code are also answered by the delegate.
 */
package app.maps.model;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.android.gms.common.internal.Preconditions;
import internal.MarkerDelegate;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;

public final class GoogleMarker {

    private final MarkerDelegate delegate;

    public GoogleMarker(MarkerDelegate delegate) {
        // Rejects a null delegate up front, since every method dereferences it and would otherwise
        // fail later with a less direct error.
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Nullable
    public final Object getTag() {
        try {
            // The delegate hands back the tag inside a wrapper, and unwrap returns the plain
            // object, which may be null as the annotation allows.
            return ObjectWrapper.unwrap(this.delegate.getTag());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Nullable
    public final String getTitle() {
        try {
            return this.delegate.getTitle();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setRotation(float rotation) {
        try {
            this.delegate.setRotation(rotation);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setAnchor(float anchorU, float anchorV) {
        try {
            this.delegate.setAnchor(anchorU, anchorV);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof GoogleMarker)) {
            return false;
        }
        try {
            // Only another GoogleMarker can be equal, and the comparison itself is made by the
            // delegate against the other wrapper's delegate.
            return this.delegate.equalsRemote(((GoogleMarker) obj).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void showInfoWindow() {
        try {
            this.delegate.showInfoWindow();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setIcon(@Nullable BitmapDescriptor descriptor) {
        try {
            // A null descriptor sends null to the delegate; otherwise the descriptor's wrapped
            // object is sent in its place.
            IObjectWrapper remoteObject = descriptor == null ? null : descriptor.zzb();
            this.delegate.setIcon(remoteObject);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }


    public final void setPosition(@NonNull LatLng latLng) {
        try {
            this.delegate.setPosition(latLng);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            // Takes the hash from the delegate, keeping it consistent with equals, which also
            // defers to the delegate.
            return this.delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setZIndex(float f) {
        try {
            this.delegate.setZIndex(f);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setBubbleTag() {
        try {
            // Always stores the fixed string "bubble" as the tag, wrapped in the same form that
            // getTag unwraps.
            this.delegate.setTag(ObjectWrapper.wrap("bubble"));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setTitle(@Nullable String title) {
        try {
            this.delegate.setTitle(title);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setVisible(boolean visible) {
        try {
            this.delegate.setVisible(visible);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
