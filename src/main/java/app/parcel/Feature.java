/*
 * Immutable name-and-version pair that can be written to a Parcel with SafeParcelWriter and
 * compared by value. It keeps two version fields, a long versionCode and a deprecated int version,
 * and getVersion picks between them. equals, hashCode, toString and the parcel's third field all
 * go through getVersion, so features built by either constructor compare by the same effective
 * version.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Feature extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();
    private final String name;
    @Deprecated
    private final int version;
    private final long versionCode;

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj instanceof Feature) {
            Feature feature = (Feature) obj;
            String str = this.name;
            if ((str != null && str.equals(feature.name)) || (this.name == null && feature.name == null)) {
                // Effective versions are compared, so Feature("x", -1, 7) equals Feature("x", 7)
                // because both report 7.
                if (getVersion() == feature.getVersion()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion())});
    }

    @Override
    @NonNull
    public final String toString() {
        Objects.ToStringHelper description = Objects.toStringHelper(this);
        description.add("name", this.name);
        description.add("version", Long.valueOf(getVersion()));
        return description.toString();
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        SafeParcelWriter.writeInt(parcel, 2, this.version);
        // Field 3 holds the effective version, not the raw versionCode, while field 2 still
        // carries the int version.
        SafeParcelWriter.writeLong(parcel, 3, getVersion());
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public Feature(@NonNull String name, long versionCode) {
        this.name = name;
        // The int version is set to -1 here, so if versionCode is also -1, getVersion returns -1.
        this.version = -1;
        this.versionCode = versionCode;
    }

    public Feature(@NonNull String name, long versionCode, int version) {
        this.name = name;
        this.version = version;
        this.versionCode = versionCode;
    }

    // A version code of -1 falls back to the deprecated int version.
    public final long getVersion() {
        // For example, versionCode 12 with version 7 gives 12, and versionCode -1 with version 7
        // gives 7.
        long j = this.versionCode;
        return j == -1 ? (long) this.version : j;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }
}
