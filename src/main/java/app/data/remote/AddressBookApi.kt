package app.data.remote

import io.reactivex.rxjava3.core.x_2

import app.db.model.MyAddressEntity

import app.ride.ClientAddress
import app.ride.PickupPointInfo
import app.ride.MyAddress
import app.ride.VisibleRectangle

interface AddressBookApi {
    fun deleteAddress(addressId: Long): app.data.call.ApiCall
    fun saveAddress(address: MyAddressEntity): app.data.call.ApiCall
    fun getAddresses(): x_2<List<MyAddress>>
    fun getOrders(): x_2<List<ClientAddress>>
    fun updateAddress(address: MyAddress): app.data.call.ApiCall
    fun searchAddress(region: VisibleRectangle): x_2<List<PickupPointInfo>>
}
