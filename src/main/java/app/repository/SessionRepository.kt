/*
 * Clears the media cache through AppRepository when a session finishes.
 */
package app.repository

import app.client.AppRepository
import app.data.remote.FinishCallback

class SessionRepository(private val dataSource: AppRepository) : FinishCallback {

    override fun onFinished() {
        dataSource.clearMediaCache()
    }
}
