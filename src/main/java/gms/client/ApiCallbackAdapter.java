/*
 * Converts a Play services result into the response object given at construction by storing the
 * result in it and handing back that same instance.
 */
package gms.client;

import com.google.android.gms.common.api.Response;
import safetynet.AttestationClient;

final class ApiCallbackAdapter
    implements com.google.android.gms.common.internal.PendingResultUtil.ResultConverter
{

    ApiCallbackAdapter(AttestationClient attestationclient)
    {
        client = attestationclient;
    }

    /**
     * Every convert call writes into this one instance.
     */
    final Response client;

    /** The result goes into the response, which becomes the task's result. */
    @Override
    public final Object convert(com.google.android.gms.common.api.Result result)
    {
        client.setResult(result);
        return client;
    }
}
