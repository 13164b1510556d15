package gms.client;

import com.google.android.gms.common.api.Status;

import api.ApiResult;
import api.PendingResult;
import tasks.TaskSource;

import java.util.concurrent.TimeUnit;

final class PendingResultCallback
    implements PendingResult.ResultCallback
{

    PendingResultCallback(com.google.android.gms.common.api.internal.b_2 pendingoperation, TaskSource tasksource, PendingResults.ResultHolder resultholder)
    {
        pendingResult = pendingoperation;
        taskSource = tasksource;
        resultHolder = resultholder;
    }

    @Override
    public final void onResult(Status status)
    {
        ApiResult apiresult;
        if (!status.isSuccess())
        {
            taskSource.setException(StatusExceptions.fromStatus(status));
            return;
        }
        apiresult = pendingResult.await(0L, TimeUnit.MILLISECONDS);
        TaskSource tasksource = taskSource;
        ApiCallbackAdapter apicalladapter = (ApiCallbackAdapter)resultHolder;
        apicalladapter.client.setResult(apiresult);
        tasksource.setResult(apicalladapter.client);
        return;
    }

    final PendingResult pendingResult;
    final TaskSource taskSource;
    final PendingResults.ResultHolder resultHolder;
}
