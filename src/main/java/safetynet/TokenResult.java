/*
 * Result type whose single accessor returns a JWS string or null.
 */
package safetynet;

import androidx.annotation.Nullable;

@Deprecated
public interface TokenResult extends com.google.android.gms.common.api.Result {
    @Nullable
    String getJws();
}
