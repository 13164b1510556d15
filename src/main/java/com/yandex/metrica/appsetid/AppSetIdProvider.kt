/*
 * Asks Play Services for the app set ID and passes the outcome to an AppSetIdListener. Each
 * request's completion callback stays in a lock-guarded list until it runs and then removes
 * itself. On success the numeric scope becomes an AppSetIdScope, with any value other than 1 or 2
 * becoming UNKNOWN, and the listener gets the ID and scope. On failure the listener gets the
 * task's exception.
 */
package com.yandex.metrica.appsetid

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class AppSetIdProvider : AppSetIdFetcher {

    private val lock = Any()
    /**
     * Keeps every callback that is still waiting for its task referenced until it completes. It is
     * read and changed only while holding lock.
     */
    private val pendingCallbacks: MutableList<OnCompleteListener<AppSetIdInfo>> = mutableListOf()

    @SuppressLint("WrongConstant")
    override fun fetchAppSetId(
        context: Context,
        listener: AppSetIdListener
    ) {
        val client = AppSet.getClient(context)

        val result = client.appSetIdInfo

        val callback = object : OnCompleteListener<AppSetIdInfo> {
            override fun onComplete(completedTask: Task<AppSetIdInfo>) {
                synchronized(lock) { pendingCallbacks.remove(this) }
                if (completedTask.isSuccessful) {
                    val id = completedTask.result.id
                    when (completedTask.result.scope) {
                        1 -> AppSetIdScope.APP
                        2 -> AppSetIdScope.DEVELOPER
                        else -> AppSetIdScope.UNKNOWN
                    }.let { listener.onSuccess(id, it) }
                } else {
                    listener.onFailure(completedTask.exception)
                }
            }
        }

        // The callback goes into the list before it is registered, so the removal in onComplete
        // finds it even if the task has already finished.
        synchronized(lock) { pendingCallbacks.add(callback) }

        result.addOnCompleteListener(callback)
    }
}
