/*
 * Bridges a PendingResult to a Task. A failed status fails the task with an exception built from
 * that status; a successful one stores the awaited result in the adapter's client and completes
 * the task with that client.
 */
package gms.client;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

final class PendingResultCallback
    implements PendingResult.StatusListener
{

    PendingResultCallback(PendingResult pendingoperation, TaskCompletionSource tasksource, com.google.android.gms.common.internal.PendingResultUtil.ResultConverter resultholder)
    {
        pendingResult = pendingoperation;
        taskSource = tasksource;
        resultHolder = resultholder;
    }

    @Override
    public final void onComplete(Status status)
    {
        Result apiresult;
        if (!status.isSuccess())
        {
            taskSource.setException(com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(status));
            return;
        }
        // The listener fires once the status is known, so the result is fetched with a zero
        // timeout instead of blocking.
        apiresult = pendingResult.await(0L, TimeUnit.MILLISECONDS);
        TaskCompletionSource tasksource = taskSource;
        // resultHolder must be an ApiCallbackAdapter for this cast to succeed.
        ApiCallbackAdapter apicalladapter = (ApiCallbackAdapter)resultHolder;
        apicalladapter.client.setResult(apiresult);
        tasksource.setResult(apicalladapter.client);
        return;
    }

    final PendingResult pendingResult;
    final TaskCompletionSource taskSource;
    final com.google.android.gms.common.internal.PendingResultUtil.ResultConverter resultHolder;
}
