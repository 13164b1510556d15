/*
 * Factory that the Api framework calls to create the connected client object for SafetyNet.API,
 * forwarding the context, looper, settings and connection callbacks. The NoOptions argument
 * carries nothing and is not used.
 */
package safetynet;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Api.AbstractClientBuilder;
import com.google.android.gms.common.api.Api.ApiOptions.NoOptions;

import m1.c_2;

final class SafetyNetClientBuilder extends AbstractClientBuilder<c_2, NoOptions> {
    @Override
    public final c_2 buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, NoOptions options, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        return new c_2(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
