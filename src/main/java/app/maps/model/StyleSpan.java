/*
 * Pairs a StrokeStyle with a length and writes both as SafeParcel fields 2 and 3. The constructor
 * rejects zero or negative lengths, so every instance has a length greater than 0. For example, a
 * length of 0.0 or -1.5 throws IllegalArgumentException before any field is assigned.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StyleSpan extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<StyleSpan> CREATOR = new StyleSpanCreator();

    private final StrokeStyle strokeStyle;
    private final double length;

    public StyleSpan(@NonNull StrokeStyle strokeStyle, double length) {
        if (length <= 0.0) {
            throw new IllegalArgumentException("A style must be applied to some segments on a polyline.");
        } else {
            this.strokeStyle = strokeStyle;
            this.length = length;
        }
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The style is nested as its own SafeParcel object, with its fields written by
        // StrokeStyle.writeToParcel.
        SafeParcelWriter.writeParcelable(parcel, 2, strokeStyle, flags, false);
        SafeParcelWriter.writeDouble(parcel, 3, length);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public final double getLength() {
        return length;
    }

    @NonNull
    public final StrokeStyle getStrokeStyle() {
        return strokeStyle;
    }
}
