package safetynet;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api.ApiOptions.NoOptions;
import com.google.android.gms.common.api.GoogleApi;

public final class SafetyNetClient extends GoogleApi<NoOptions> {
    SafetyNetClient(@NonNull Context context) {
        super(context, SafetyNet.API, new com.google.firebase.b_2());
    }
}
