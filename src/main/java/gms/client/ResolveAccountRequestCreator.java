/*
 * Rebuilds a ResolveAccountRequest from a Parcel in the SafeParcel format. A header gives the
 * object's end position, and tagged fields are then read until that end, in whatever order they
 * appear, before being passed to the constructor.
 */
package gms.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a {@link ResolveAccountRequest} in the field order its writeToParcel writes (1 to 6). */
public final class ResolveAccountRequestCreator implements Parcelable.Creator<ResolveAccountRequest> {
    @Override
    public ResolveAccountRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each local starts at the value the request gets when its field is absent from the
        // parcel: null, false or 0.
        RootTelemetryConfiguration connectionInfo = null;
        boolean saveDefaultAccount = false;
        boolean isFromSignIn = false;
        int[] grantedScopes = null;
        int timeout = 0;
        int[] otherScopes = null;
        // Each header packs a field id and its size, and the id picks the reader, so a field
        // written twice keeps its last value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    connectionInfo = SafeParcelReader.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    saveDefaultAccount = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    isFromSignIn = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    grantedScopes = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 5:
                    timeout = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    otherScopes = SafeParcelReader.createIntArray(parcel, header);
                    break;
                // Ids outside 1 to 6 are skipped by their stated size, so reading stays aligned
                // for the fields that follow.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading stopped anywhere other than the end recorded by the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResolveAccountRequest(connectionInfo, saveDefaultAccount, isFromSignIn, grantedScopes, timeout, otherScopes);
    }

    @Override
    public ResolveAccountRequest[] newArray(int size) {
        return new ResolveAccountRequest[size];
    }
}
