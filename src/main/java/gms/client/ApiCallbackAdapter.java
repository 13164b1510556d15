package gms.client;

import api.ApiClient;
import safetynet.AttestationClient;

final class ApiCallbackAdapter
    implements PendingResults.ResultHolder
{

    ApiCallbackAdapter(AttestationClient attestationclient)
    {
        client = attestationclient;
    }

    final ApiClient client;
}
