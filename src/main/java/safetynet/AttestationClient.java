package safetynet;

import androidx.annotation.Nullable;

public final class AttestationClient extends p0.c_2<TokenResult> {
    @Nullable
    public final String getJws() {
        return a().getJws();
    }
}
