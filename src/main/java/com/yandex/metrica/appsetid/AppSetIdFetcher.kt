package com.yandex.metrica.appsetid

import android.content.Context

/** Fetches the app set id of the device (see AppSetIdProvider). */
internal interface AppSetIdFetcher {
    fun fetchAppSetId(context: Context, listener: AppSetIdListener)
}

/** Receives the app set id and its scope, or the failure. */
interface AppSetIdListener {
    fun onSuccess(id: String?, scope: AppSetIdScope)

    fun onFailure(error: Throwable?)
}

/** The scope of an app set id: the app, the developer's apps, or unknown. */
enum class AppSetIdScope {
    UNKNOWN,
    APP,
    DEVELOPER,
}
