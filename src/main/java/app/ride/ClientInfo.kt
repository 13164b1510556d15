/*
 * Client profile in which every field may be null. withDemoName returns a copy with the name set
 * to "demo" and the other fields kept.
 */
package app.ride

import android.net.Uri

data class ClientInfo(
    var name: String?,
    val gender: Int?,
    val birthDate: String?,
    var photoPath: Uri?,
    var email: String?
) {

    constructor() : this(null, null, null, null, null)

    fun withDemoName() =
        ClientInfo("demo", gender, birthDate, photoPath, email)
}
