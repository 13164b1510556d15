/*
 * Parcelable value object holding a RootTelemetryConfiguration, two boolean flags, two nullable
 * int arrays and a timeout. It exposes only getters and writes the values as SafeParcel fields 1
 * to 6, which ResolveAccountRequestCreator reads back.
 */
package gms.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class ResolveAccountRequest extends AbstractSafeParcelable
{

    /**
     * The arrays are stored as passed, not copied, so later changes by the caller show through the
     * getters and in what gets parceled.
     */
    public ResolveAccountRequest(@NonNull RootTelemetryConfiguration connectioninfo, boolean flag, boolean flag1, @Nullable int ai[], int i, @Nullable int ai1[])
    {
        connectionInfo = connectioninfo;
        saveDefaultAccount = flag;
        isFromSignIn = flag1;
        grantedScopes = ai;
        timeout = i;
        otherScopes = ai1;
    }

    /**
     * Plain int as given to the constructor; no unit or range is enforced here.
     */
    public final int getTimeout()
    {
        return timeout;
    }

    /**
     * May be null, so callers must check before reading.
     */
    @Nullable
    public final int[] getGrantedScopes()
    {
        return grantedScopes;
    }

    @Nullable
    public final int[] getOtherScopes()
    {
        return otherScopes;
    }

    public final boolean isSaveDefaultAccount()
    {
        return saveDefaultAccount;
    }

    public final boolean isFromSignIn()
    {
        return isFromSignIn;
    }

    @NonNull
    public final RootTelemetryConfiguration getConnectionInfo()
    {
        return connectionInfo;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i)
    {
        // Field order is 1 configuration, 2 saveDefaultAccount, 3 isFromSignIn, 4 grantedScopes, 5
        // timeout and 6 otherScopes. The creator must use the same numbers, and j closes the
        // header once all six are written.
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, connectionInfo, i, false);
        SafeParcelWriter.writeBoolean(parcel, 2, saveDefaultAccount);
        SafeParcelWriter.writeBoolean(parcel, 3, isFromSignIn);
        SafeParcelWriter.writeIntArray(parcel, 4, grantedScopes, false);
        SafeParcelWriter.writeInt(parcel, 5, timeout);
        SafeParcelWriter.writeIntArray(parcel, 6, otherScopes, false);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    @NonNull
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new ResolveAccountRequestCreator();
    private final RootTelemetryConfiguration connectionInfo;
    private final boolean saveDefaultAccount;
    private final boolean isFromSignIn;
    @Nullable
    private final int grantedScopes[];
    private final int timeout;
    @Nullable
    private final int otherScopes[];

}
