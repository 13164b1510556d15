package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import common.TextHelper;
import safeparcel.BaseParcelable;
import safeparcel.ParcelWriter;

public final class Feature extends BaseParcelable {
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
        TextHelper.Description description = TextHelper.describe(this);
        description.add(this.name, "name");
        description.add(getVersion(), "version");
        return description.toString();
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int header = ParcelWriter.begin(parcel);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeInt(parcel, 2, this.version);
        ParcelWriter.writeLong(parcel, 3, getVersion());
        ParcelWriter.finish(header, parcel);
    }

    public Feature(@NonNull String name, long versionCode) {
        this.name = name;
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
        long j = this.versionCode;
        return j == -1 ? (long) this.version : j;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }
}
