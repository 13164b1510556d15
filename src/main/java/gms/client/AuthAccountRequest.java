/*
 * Parcelable request carrying a format version, an Account, a session id and an optional sign-in
 * account. writeToParcel stores them as numbered fields 1 to 4, and AuthAccountRequestCreator
 * reads them back by the same numbers.
 */
package gms.client;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AuthAccountRequest extends AbstractSafeParcelable
{

    AuthAccountRequest(int i, Account account1, int k, @Nullable GoogleSignInAccount googlesigninaccount)
    {
        version = i;
        account = account1;
        sessionId = k;
        signInAccount = googlesigninaccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // j marks where the object header began and is passed to finishObjectHeader after the last
        // field.
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        SafeParcelWriter.writeParcelable(parcel, 2, account, i, false);
        SafeParcelWriter.writeInt(parcel, 3, sessionId);
        SafeParcelWriter.writeParcelable(parcel, 4, signInAccount, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    /**
     * Public entry point that always stamps version 2, while the package-private constructor
     * accepts whatever version the creator read from a parcel.
     */
    public AuthAccountRequest(Account account1, int i, @Nullable GoogleSignInAccount googlesigninaccount)
    {
        this(2, account1, i, googlesigninaccount);
    }

    public static final Parcelable.Creator<AuthAccountRequest> CREATOR = new AuthAccountRequestCreator();
    final int version;
    private final Account account;
    private final int sessionId;
    @Nullable
    private final GoogleSignInAccount signInAccount;

}
