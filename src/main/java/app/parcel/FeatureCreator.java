/*
 * Rebuilds a Feature from a safe-parcel. The object header gives the end position, and field
 * headers are then read until that end, keeping the fields whose ids are known.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a {@link Feature} as Feature.writeToParcel writes it: name (1), version (2), version code (3). */
public final class FeatureCreator implements Parcelable.Creator<Feature> {
    @Override
    public Feature createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        int version = 0;
        // Defaults for absent fields: a null name, version 0 and version code -1.
        long versionCode = -1;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    versionCode = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Fields with other ids are skipped, so extra fields do not stop the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails unless the read stopped exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the version code before the version, the reverse of their field
        // ids.
        return new Feature(name, versionCode, version);
    }

    @Override
    public Feature[] newArray(int size) {
        return new Feature[size];
    }
}
