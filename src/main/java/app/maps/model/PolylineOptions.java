/*
 * Holds the settings for drawing a polyline (points, width, color, z-index, flags, caps, joint
 * type, dash pattern and style spans) and writes them into a Parcel as numbered fields. The public
 * constructor starts from an empty point list and the field defaults. The package-private
 * constructor takes every value but keeps the default caps and span list wherever null is passed.
 * Callers add points with addAllPoints and may change width or color before writeToParcel, which
 * reads the current field values.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import safeparcel.ParcelWriter;
import safeparcel.SafeParcelableBase;

public final class PolylineOptions extends SafeParcelableBase {
    @NonNull
    public static final Parcelable.Creator<PolylineOptions> CREATOR = new PolylineOptionsCreator();

    /**
     * Assigned only at construction; addAllPoints appends to this same list, and the package
     * constructor adopts the caller's list as is.
     */
    private final List<LatLng> points;
    private float width = 10.0f;
    private int color = -16777216;
    private float zIndex = 0.0f;
    private boolean geodesic = true;
    private boolean visible = true;
    private boolean clickable = false;
    private Cap startCap = new ButtCap();
    private Cap endCap = new ButtCap();
    private int jointType = 0;
    @Nullable
    private List pattern = null;
    /**
     * Empty by default, and the package constructor keeps this empty list when it is given null.
     */
    private List styleSegments = new ArrayList();

    public PolylineOptions() {
        points = new ArrayList<LatLng>();
    }

    @NonNull
    public final void addAllPoints(@NonNull ArrayList arrayList) {
        // Appends in iteration order and keeps duplicates. Each element is cast to LatLng, so a
        // foreign type fails with ClassCastException at that element after the earlier ones were
        // already added.
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            LatLng latLng = (LatLng) iterator.next();
            points.add(latLng);
        }
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The value returned here must be passed to finishHeader after the last field, so every
        // field write has to stay between the two calls.
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeTypedList(parcel, 2, points);
        ParcelWriter.writeFloat(parcel, 3, width);
        ParcelWriter.writeInt(parcel, 4, color);
        ParcelWriter.writeFloat(parcel, 5, zIndex);
        ParcelWriter.writeBoolean(parcel, 6, geodesic);
        ParcelWriter.writeBoolean(parcel, 7, visible);
        ParcelWriter.writeBoolean(parcel, 8, clickable);
        // Caps are converted with toParcelable before writing, and neither is null because both
        // constructors keep the ButtCap defaults.
        ParcelWriter.writeParcelable(parcel, 9, startCap.toParcelable(), flags);
        ParcelWriter.writeParcelable(parcel, 10, endCap.toParcelable(), flags);
        ParcelWriter.writeInt(parcel, 11, jointType);
        ParcelWriter.writeTypedList(parcel, 12, pattern);
        // Spans are written as rebuilt copies rather than as stored. Each copy takes its stroke
        // style through a builder, replaces the stroke width with this polyline's width, sets the
        // gradient flag from geodesic and keeps the span length. For example, a span with stroke
        // width 3 on a polyline of width 10 is written with width 10, and the stored spans stay
        // unchanged.
        int size = styleSegments.size();
        ArrayList arrayList = new ArrayList(size);
        Iterator iterator = styleSegments.iterator();
        while (iterator.hasNext()) {
            StyleSpan styleSpan = (StyleSpan) iterator.next();
            StrokeStyle strokeStyle = styleSpan.getStrokeStyle();
            StrokeStyle.Builder builder = new StrokeStyle.Builder(strokeStyle);
            builder.setStrokeWidth(width);
            builder.setGradient(geodesic);
            StrokeStyle build = builder.build();
            double length = styleSpan.getLength();
            StyleSpan newStyleSpan = new StyleSpan(build, length);
            arrayList.add(newStyleSpan);
        }
        ParcelWriter.writeTypedList(parcel, 13, arrayList);
        ParcelWriter.finishHeader(header, parcel);
    }

    PolylineOptions(ArrayList arrayList, float width, int color, float zIndex, boolean geodesic,
                    boolean visible, boolean clickable, @Nullable Cap startCap, @Nullable Cap endCap,
                    int jointType, @Nullable ArrayList arrayList2, @Nullable ArrayList arrayList3) {
        this.points = arrayList;
        this.width = width;
        this.color = color;
        this.zIndex = zIndex;
        this.geodesic = geodesic;
        this.visible = visible;
        this.clickable = clickable;
        // A null cap leaves the ButtCap default in place.
        if (startCap != null) {
            this.startCap = startCap;
        }
        if (endCap != null) {
            this.endCap = endCap;
        }
        this.jointType = jointType;
        // Unlike the span list, the pattern may be set to null here.
        this.pattern = arrayList2;
        if (arrayList3 != null) {
            this.styleSegments = arrayList3;
        }
    }

    @NonNull
    public final void setColor(int color) {
        this.color = color;
    }

    @NonNull
    public final void setWidth(float width) {
        this.width = width;
    }
}
