package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import t0.a_2;
import t0.b_2;

public final class TokenParcel extends a_2 {
    public static final Parcelable.Creator<TokenParcel> CREATOR = new TokenParcelCreator();
    private final String value;

    public TokenParcel(String value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int save = b_2.a(dest);
        b_2.p(dest, 2, this.value);
        b_2.b(save, dest);
    }
}
