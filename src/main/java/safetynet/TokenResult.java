package safetynet;

import androidx.annotation.Nullable;

@Deprecated
public interface TokenResult extends p0.d_2 {
    @Nullable
    String getJws();
}
