/*
 * Backs the push notification toggle with the repository. isEnabled and setEnabled read and write
 * the push listener flag. getRequest sends the stored FCM token through deferByString.
 */
package app.repository

import app.client.AppRepository
import app.data.remote.ToggleSettings
import io.reactivex.rxjava3.core.Completable

class TokenSession(private val generalDataSource: AppRepository): ToggleSettings{
    override fun isEnabled(): Boolean =
        generalDataSource.isPushListenerEnabled()

    override fun getRequest(): Completable {
        // An empty token becomes null, so the Completable fails with IllegalArgumentException and
        // deferByString is never called.
        val options = generalDataSource.getFcmToken().takeIf { it.isNotEmpty() }
        return options?.let { generalDataSource.deferByString(it) }?: kotlin.run {
             Completable.error(
                IllegalArgumentException("No token present")
            )
        }
    }

    override fun setEnabled(isEnabled: Boolean) {
        return generalDataSource.setPushListener(isEnabled)
    }
}
