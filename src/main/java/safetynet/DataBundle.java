package safetynet;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.data.DataHolder;

import t0.a_2;
import t0.b_2;

public final class DataBundle extends a_2 {
    @NonNull
    public static final Parcelable.Creator<DataBundle> CREATOR = new DataBundleCreator();
    @Nullable
    private DataHolder holder;
    @Nullable
    private ParcelFileDescriptor descriptor;
    @Nullable
    private String token;
    @Nullable
    private long timestamp;
    @Nullable
    private byte[] bytes;

    public DataBundle() {
        this((String) null, (DataHolder) null, (ParcelFileDescriptor) null, 0L, (byte[]) null);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        int save = b_2.a(dest);
        b_2.p(dest, 2, this.getToken());
        b_2.o(dest, 3, this.getHolder(), flags);
        b_2.o(dest, 4, this.getDescriptor(), flags);
        b_2.n(dest, 5, this.getTimestamp());
        b_2.f(dest, 6, this.getBytes());
        b_2.b(save, dest);
        this.descriptor = null;
    }

    public DataBundle(@Nullable String token, @Nullable DataHolder holder, @Nullable ParcelFileDescriptor descriptor,
            @Nullable long timestamp, @Nullable byte[] bytes) {
        this.token = token;
        this.holder = holder;
        this.descriptor = descriptor;
        this.timestamp = timestamp;
        this.bytes = bytes;
    }

    @Nullable
    public final ParcelFileDescriptor getDescriptor() {
        return this.descriptor;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Nullable
    public final DataHolder getHolder() {
        return this.holder;
    }

    @Nullable
    public final String getToken() {
        return this.token;
    }

    @Nullable
    public final byte[] getBytes() {
        return this.bytes;
    }
}
