/*
 * Holds the settings for one map marker and writes them as a SafeParcel object with field ids 2 to
 * 15. Callers start from the no-arg constructor and use the setters. The package-private
 * constructor takes every field and receives the icon as a raw binder, which it wraps back into a
 * BitmapDescriptor. This mirrors writeToParcel, which unwraps the icon to its binder. Android
 * reads instances back through the static CREATOR.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;

public final class MarkerOptions extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<MarkerOptions> CREATOR = new MarkerOptionsCreator();

    private LatLng position;
    @Nullable
    private String title;
    @Nullable
    private String snippet;
    private boolean flat;
    @Nullable
    private BitmapDescriptor icon;
    /**
     * Several defaults are not zero: visible is true, anchor is 0.5/1, info window anchor is 0.5/0
     * and alpha is 1. An object built with the no-arg constructor starts with these values, while
     * rotation, flat and zIndex start at 0 or false.
     */
    private boolean visible = true;
    private boolean draggable = false;
    private float rotation = 0F;
    private float infoWindowAnchorU = 0.5F;
    private float infoWindowAnchorV = 0F;
    private float anchorU = 0.5F;
    private float anchorV = 1F;
    private float alpha = 1F;
    private float zIndex;

    public MarkerOptions() {}

    @NonNull
    public final void setPosition(@NonNull LatLng latLng) {
        this.position = latLng;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The header value from beginObjectHeader must be passed to finishObjectHeader once all
        // fields are written, so the object's total size can be filled in.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Each field id must stay in step with the reader for this type. The false argument leaves
        // a null value out of the parcel entirely rather than writing an empty entry.
        SafeParcelWriter.writeParcelable(parcel, 2, position, flags, false);
        SafeParcelWriter.writeString(parcel, 3, title, false);
        SafeParcelWriter.writeString(parcel, 4, snippet, false);
        // Only the icon's binder crosses the parcel. A null icon writes no field 5, and the full
        // constructor turns a received binder back into a BitmapDescriptor.
        SafeParcelWriter.writeIBinder(parcel, 5, icon == null ? null : icon.zzb().asBinder(), false);
        SafeParcelWriter.writeFloat(parcel, 6, anchorU);
        SafeParcelWriter.writeFloat(parcel, 7, anchorV);
        SafeParcelWriter.writeBoolean(parcel, 8, flat);
        SafeParcelWriter.writeBoolean(parcel, 9, visible);
        SafeParcelWriter.writeBoolean(parcel, 10, draggable);
        SafeParcelWriter.writeFloat(parcel, 11, rotation);
        SafeParcelWriter.writeFloat(parcel, 12, infoWindowAnchorU);
        SafeParcelWriter.writeFloat(parcel, 13, infoWindowAnchorV);
        SafeParcelWriter.writeFloat(parcel, 14, alpha);
        SafeParcelWriter.writeFloat(parcel, 15, zIndex);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    MarkerOptions(LatLng position, String title, String snippet, @Nullable IBinder iBinder,
                  float anchorU, float anchorV, boolean flat, boolean visible, boolean draggable,
                  float rotation, float infoWindowAnchorU, float infoWindowAnchorV, float alpha,
                  float zIndex) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        // A missing field 5 arrives as a null binder and becomes no icon, instead of a descriptor
        // that wraps null.
        if (iBinder == null) {
            icon = null;
        } else {
            icon = new BitmapDescriptor(IObjectWrapper.Stub.asInterface(iBinder));
        }
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.flat = flat;
        this.visible = visible;
        this.draggable = draggable;
        this.rotation = rotation;
        this.infoWindowAnchorU = infoWindowAnchorU;
        this.infoWindowAnchorV = infoWindowAnchorV;
        this.alpha = alpha;
        this.zIndex = zIndex;
    }

    @NonNull
    public final void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    @NonNull
    public final void disableFlat() {
        flat = false;
    }

    @NonNull
    public final void setIcon(@Nullable BitmapDescriptor icon) {
        this.icon = icon;
    }

    @NonNull
    public final void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @NonNull
    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @NonNull
    public final void hide() {
        visible = false;
    }
}
