package safetynet;

import androidx.annotation.Nullable;

/** The answer to SafetyNetClient.verifyWithRecaptcha: the reCAPTCHA token the user's check yielded. */
public final class RecaptchaResponse {
    @Nullable
    private final String tokenResult;

    public RecaptchaResponse(@Nullable String tokenResult) {
        this.tokenResult = tokenResult;
    }

    @Nullable
    public final String getTokenResult() {
        return tokenResult;
    }
}
