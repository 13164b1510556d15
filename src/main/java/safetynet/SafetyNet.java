/*
 * Defines the SafetyNet Api descriptor once in a static initializer, pairing its name with
 * SafetyNetClientBuilder and a fresh ClientKey. It then hands out SafetyNetClient instances bound
 * to that descriptor.
 */
package safetynet;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Api.ApiOptions.NoOptions;
import com.google.android.gms.common.api.Api.ClientKey;

import m1.b_2;

public final class SafetyNet {
    @Deprecated
    @NonNull
    public static final b_2 legacyClient;
    @Deprecated
    @NonNull
    public static final Api<NoOptions> API;

    @NonNull
    public static SafetyNetClient getClient(@NonNull Context context) {
        // Each call builds a new client, and no instance is cached.
        return new SafetyNetClient(context);
    }

    static {
        ClientKey clientKey = new ClientKey<>();
        SafetyNetClientBuilder builder = new SafetyNetClientBuilder();
        API = new Api("SafetyNet.API", builder, clientKey);
        legacyClient = new b_2();
    }
}
