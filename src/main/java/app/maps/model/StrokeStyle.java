/*
 * An immutable stroke description holding a width, stroke and fill colours, a gradient flag and an
 * optional bitmap, written as SafeParcel fields 2 to 6. To make a changed copy, load an existing
 * style into a Builder, change its width or gradient, and call build. The Builder offers no
 * setters for the colours or the bitmap, so those always carry over from the source style. Outside
 * the Builder, instances come only from the package-private constructor.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StrokeStyle extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<StrokeStyle> CREATOR = new StrokeStyleCreator();

    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;
    private final boolean gradient;
    @Nullable
    private final ParcelableBitmapDescriptor bitmapDescriptor;

    StrokeStyle(float strokeWidth, int strokeColor, int fillColor, boolean gradient, @Nullable ParcelableBitmapDescriptor bitmapDescriptor) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.gradient = gradient;
        this.bitmapDescriptor = bitmapDescriptor;
    }

    @NonNull
    public final Pair getColors() {
        // Boxes both colours into a Pair of Integers, stroke colour first and fill colour second.
        // The Builder depends on that order when it unpacks the pair.
        return new Pair(Integer.valueOf(strokeColor), Integer.valueOf(fillColor));
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeFloat(parcel, 2, strokeWidth);
        SafeParcelWriter.writeInt(parcel, 3, strokeColor);
        SafeParcelWriter.writeInt(parcel, 4, fillColor);
        SafeParcelWriter.writeBoolean(parcel, 5, gradient);
        // When bitmapDescriptor is null, field 6 is left out of the parcel because the last
        // argument is false.
        SafeParcelWriter.writeParcelable(parcel, 6, bitmapDescriptor, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Nullable
    public final ParcelableBitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }

    public final boolean isGradient() {
        return gradient;
    }

    public final float getStrokeWidth() {
        return strokeWidth;
    }

    public static final class Builder {
        private float strokeWidth;
        private int strokeColor;
        private int fillColor;
        private boolean gradient;
        @Nullable
        private ParcelableBitmapDescriptor bitmapDescriptor;

        /**
         * Copies every field of the given style, so build() with no changes yields a separate
         * StrokeStyle with equal values. The bitmap descriptor reference is shared between them,
         * not duplicated.
         */
        public Builder(@NonNull StrokeStyle strokeStyle) {
            strokeWidth = strokeStyle.getStrokeWidth();
            Pair pair = strokeStyle.getColors();
            // These casts rely on getColors storing Integers, which are then unboxed into the int
            // fields.
            Integer strokeColor = (Integer) pair.first;
            Integer fillColor = (Integer) pair.second;
            this.strokeColor = strokeColor;
            this.fillColor = fillColor;
            gradient = strokeStyle.isGradient();
            bitmapDescriptor = strokeStyle.getBitmapDescriptor();
        }

        @NonNull
        public final StrokeStyle build() {
            // Each call creates a new instance from the builder's current values, so one builder
            // can produce several styles.
            return new StrokeStyle(strokeWidth, strokeColor, fillColor, gradient, bitmapDescriptor);
        }

        @NonNull
        public final void setGradient(boolean gradient) {
            this.gradient = gradient;
        }

        @NonNull
        public final void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
        }
    }
}
