package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import safeparcel.ParcelWriter;
import safeparcel.SafeParcelableBase;
import wrapper.WrappedObject;

public final class MarkerOptions extends SafeParcelableBase {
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
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 2, position, flags);
        ParcelWriter.writeString(parcel, 3, title);
        ParcelWriter.writeString(parcel, 4, snippet);
        ParcelWriter.writeBinder(parcel, 5, icon == null ? null : icon.getRemoteObject().asBinder());
        ParcelWriter.writeFloat(parcel, 6, anchorU);
        ParcelWriter.writeFloat(parcel, 7, anchorV);
        ParcelWriter.writeBoolean(parcel, 8, flat);
        ParcelWriter.writeBoolean(parcel, 9, visible);
        ParcelWriter.writeBoolean(parcel, 10, draggable);
        ParcelWriter.writeFloat(parcel, 11, rotation);
        ParcelWriter.writeFloat(parcel, 12, infoWindowAnchorU);
        ParcelWriter.writeFloat(parcel, 13, infoWindowAnchorV);
        ParcelWriter.writeFloat(parcel, 14, alpha);
        ParcelWriter.writeFloat(parcel, 15, zIndex);
        ParcelWriter.finishHeader(header, parcel);
    }

    MarkerOptions(LatLng position, String title, String snippet, @Nullable IBinder iBinder,
                  float anchorU, float anchorV, boolean flat, boolean visible, boolean draggable,
                  float rotation, float infoWindowAnchorU, float infoWindowAnchorV, float alpha,
                  float zIndex) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        if (iBinder == null) {
            icon = null;
        } else {
            icon = new BitmapDescriptor(WrappedObject.Stub.asInterface(iBinder));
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
