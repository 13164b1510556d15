/*
 * GoogleApi client for the SafetyNet Api whose only operation queues a reCAPTCHA verification as a
 * read call and returns its result as a Task.
 */
package safetynet;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api.ApiOptions.NoOptions;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import m1.c_2;

public final class SafetyNetClient extends GoogleApi<NoOptions> {
    SafetyNetClient(@NonNull Context context) {
        super(context, SafetyNet.API, Api.ApiOptions.NO_OPTIONS, new com.google.android.gms.common.api.internal.ApiExceptionMapper());
    }

    @NonNull
    public Task<RecaptchaResponse> verifyWithRecaptcha(@NonNull String siteKey) {
        // doRead runs the lambda once the connected client is available, passing it the site key
        // and the TaskCompletionSource that settles the returned Task.
        return doRead(TaskApiCall.<c_2, RecaptchaResponse>builder()
                .run((client, source) -> client.verifyWithRecaptcha(siteKey, source))
                .build());
    }
}
