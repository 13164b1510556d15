/*
 * Bundles an optional token, DataHolder, ParcelFileDescriptor, timestamp and byte array for
 * transfer as a SafeParcelable, with a getter for each. writeToParcel reads the values through
 * those getters and writes them as fields 2 to 6. The no-argument constructor yields a bundle with
 * every reference null and a timestamp of 0.
 */
package safetynet;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.data.DataHolder;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DataBundle extends AbstractSafeParcelable {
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
        int save = SafeParcelWriter.beginObjectHeader(dest);
        // Passing false for writeNull means a null token, holder, descriptor or byte array is left
        // out of the parcel rather than written as an explicit null.
        SafeParcelWriter.writeString(dest, 2, this.getToken(), false);
        SafeParcelWriter.writeParcelable(dest, 3, this.getHolder(), flags, false);
        SafeParcelWriter.writeParcelable(dest, 4, this.getDescriptor(), flags, false);
        SafeParcelWriter.writeLong(dest, 5, this.getTimestamp());
        SafeParcelWriter.writeByteArray(dest, 6, this.getBytes(), false);
        SafeParcelWriter.finishObjectHeader(dest, save);
        // Clearing the descriptor after writing means getDescriptor returns null from then on, and
        // a second writeToParcel on the same bundle omits field 4.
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
