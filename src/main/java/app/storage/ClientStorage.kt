/*
 * Shared client state: a mutable timeout and the last known location.
 */
package app.storage

import android.location.Location
import java.util.concurrent.atomic.AtomicReference

interface ClientStorage {
    var timeout: Long

    val lastLocation: AtomicReference<Location?>
}
