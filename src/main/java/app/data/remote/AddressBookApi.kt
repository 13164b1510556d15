package app.data.remote

import io.reactivex.rxjava3.core.Single

import app.db.model.MyAddressEntity

import app.ride.ClientAddress
import app.ride.PickupPointInfo
import app.ride.SavedAddress
import app.ride.VisibleRectangle

interface AddressBookApi {
    fun deleteAddress(addressId: Long): app.data.call.ApiCall
    fun saveAddress(address: MyAddressEntity): app.data.call.ApiCall
    fun getAddresses(): Single<List<SavedAddress>>
    fun getOrders(): Single<List<ClientAddress>>
    fun updateAddress(address: SavedAddress): app.data.call.ApiCall
    fun searchAddress(region: VisibleRectangle): Single<List<PickupPointInfo>>
}
