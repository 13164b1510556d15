/*
 * Writes the id and key from an id/key response, and the phone passed to the constructor, into the
 * auth repository's data source.
 */
package app.repository

import app.network.model.IdKeyNetworkModel

class CustomerInfoUpdater(private val authRepository: AuthRepository, private val phone: String) :
    (IdKeyNetworkModel) -> Unit {

    override fun invoke(it: IdKeyNetworkModel) {
        //Store clientId and accessKey
        authRepository.dataSource.setPreferenceLong(it.id)
        // A null key is stored as an empty string.
        authRepository.dataSource.setSecretKey(it.key.orEmpty())

        // The same phone value is written through both setPhoneNumber and setPhone.
        authRepository.dataSource.setPhoneNumber(phone)
        authRepository.dataSource.setPhone(phone)
    }
}
