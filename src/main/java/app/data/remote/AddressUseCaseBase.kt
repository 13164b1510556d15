package app.data.remote

import app.ride.ClientAddress
import io.reactivex.rxjava3.core.Single

/** Address search as the user types (implemented by app.repository.AddressSearchPresenter). */
interface AddressUseCaseBase {
    fun dispose()
    fun getAddresses(): Single<List<ClientAddress>>
    fun observeAddresses(onSuccess: (List<ClientAddress>) -> Unit, onError: (Throwable) -> Unit)
    fun onQueryChanged(query: String, lat: Double?, lng: Double?)
}
