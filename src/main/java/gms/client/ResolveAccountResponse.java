/*
 * Parcelable reply pairing a ConnectionResult with an optional binder for an AccountAccessor, plus
 * a version and two flags. getAccountAccessor turns the raw binder into a usable interface, and
 * ResolveAccountResponseCreator rebuilds instances from the fields written in writeToParcel.
 */
package gms.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.Objects;

public final class ResolveAccountResponse extends AbstractSafeParcelable
{

    ResolveAccountResponse(int i, @Nullable IBinder ibinder, ConnectionResult connectionresult, boolean flag, boolean flag1)
    {
        version = i;
        accountAccessorBinder = ibinder;
        connectionResult = connectionresult;
        saveDefaultAccount = flag;
        isFromSignIn = flag1;
    }

    @Override
    public final boolean equals(@Nullable Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ResolveAccountResponse))
        {
            return false;
        } else
        {
            ResolveAccountResponse resolveaccountresponse = (ResolveAccountResponse)obj;
            // Equality uses only the connection result and the accessor derived from the binder;
            // the version and both flags are ignored, so two responses that differ only in
            // saveDefaultAccount compare equal.
            return connectionResult.equals(resolveaccountresponse.connectionResult) && Objects.equal(getAccountAccessor(), resolveaccountresponse.getAccountAccessor());
        }
    }

    @Nullable
    public final AccountAccessor getAccountAccessor()
    {
        // A null binder, as when field 2 was absent from the parcel, yields no accessor.
        IBinder ibinder = accountAccessorBinder;
        if (ibinder == null)
        {
            return null;
        }
        // Reading the constant makes sure the stub class is initialized.
        int initMarker = AccountAccessor.Stub.INIT_MARKER;
        // queryLocalInterface returns a local implementation when one is attached under this
        // descriptor; otherwise the binder is wrapped in a new AccountAccessorProxy on each call.
        IInterface obj = ibinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
        if (obj instanceof AccountAccessor)
        {
            return (AccountAccessor)obj;
        } else
        {
            return new AccountAccessorProxy(ibinder);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // Fields are 1 version, 2 binder, 3 connection result, 4 saveDefaultAccount and 5
        // isFromSignIn, matching the ids the creator switches on.
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        SafeParcelWriter.writeIBinder(parcel, 2, accountAccessorBinder, false);
        SafeParcelWriter.writeParcelable(parcel, 3, connectionResult, i, false);
        SafeParcelWriter.writeBoolean(parcel, 4, saveDefaultAccount);
        SafeParcelWriter.writeBoolean(parcel, 5, isFromSignIn);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    public final ConnectionResult getConnectionResult()
    {
        return connectionResult;
    }

    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ResolveAccountResponseCreator();
    final int version;
    @Nullable
    final IBinder accountAccessorBinder;
    private final ConnectionResult connectionResult;
    private final boolean saveDefaultAccount;
    private final boolean isFromSignIn;

}
