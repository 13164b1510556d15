/*
 * Wraps a TokenResult response and exposes its JWS string, which may be null.
 */
package safetynet;

import androidx.annotation.Nullable;

public final class AttestationClient extends com.google.android.gms.common.api.Response<TokenResult> {
    @Nullable
    public final String getJws() {
        return getResult().getJws();
    }
}
