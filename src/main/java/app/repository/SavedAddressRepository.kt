/*
 * Implements AddressBookApi over AppRepository. Stored MyAddressEntity records are converted into
 * domain or UI models on read, and back into entities on update. The same local item stream feeds
 * getAddresses and getOrders through different private mappers. searchAddress maps the point
 * discounts found in a visible rectangle to PickupPointInfo values. Saves and deletes return the
 * deferred Completables from dataSource without further handling.
 */
package app.repository

import app.client.AppRepository
import app.data.remote.AddressBookApi
import app.db.model.MyAddressEntity
import app.network.model.PointDiscount as Discount
import app.ride.ClientAddress
import app.ride.PickupPointInfo
import app.ride.MyAddress
import app.ride.VisibleRectangle
import app.geo.mapping.toDomain
import app.geo.mapping.toPlace
import app.geo.mapping.toRecord
import app.geo.mapping.toVenue
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SavedAddressRepository(private val dataSource: AppRepository) : AddressBookApi {

    override fun getAddresses(): Single<List<MyAddress>> {
        return dataSource.observeLocalItems()
            .map(SavedAddressToEntityMapper)
    }

    override fun getOrders(): Single<List<ClientAddress>> {
        return dataSource.observeLocalItems()
            .map(SavedAddressToUiMapper)
    }

    override fun saveAddress(entity: MyAddressEntity): Completable {
        return dataSource.deferSaveItem(entity)
    }

    override fun updateAddress(entity: MyAddress): Completable {
        // Passes roomId as the entity's first field and converts the address reference back to its
        // stored form with toRecord, alongside the detail fields and pickup point id.
        return dataSource.deferSaveItem(
            MyAddressEntity(
                entity.roomId,
                entity.name,
                entity.clientAddress.addressRef.toRecord(),
                entity.clientAddress.details.flat,
                entity.clientAddress.details.entrance,
                entity.clientAddress.details.comment,
                entity.clientAddress.pickupPointIdValue
            )
        )
    }

    override fun deleteAddress(id: Long): Completable {
        return dataSource.deferDeleteRecord(id)
    }

    override fun searchAddress(region: VisibleRectangle): Single<List<PickupPointInfo>> {
        return dataSource
            .observeItems(region)
            .map(SavedAddressSummaryMapper)
    }

    /**
     * Keeps the id and name, and wraps the converted place in a ClientAddress together with the
     * pickup point id and the door, flat and comment details.
     */
    private object SavedAddressToEntityMapper : (List<MyAddressEntity>) -> List<MyAddress> {

        override fun invoke(list: List<MyAddressEntity>): List<MyAddress> {
            return list.map {
                MyAddress(
                    it.id,
                    it.name,
                    ClientAddress(
                        it.address.toPlace(),
                        it.pickupPointId,
                        ClientAddress.Details(
                            it.numberFrontDoor,
                            it.numberFlat,
                            it.comment
                        )
                    )
                )
            }
        }
    }

    /**
     * Drops the id and pickup point id. A non-empty name is added as an alias of the place, so the
     * name "Home" gives a place with the alias Home, while an empty name leaves the converted
     * place as it is.
     */
    private object SavedAddressToUiMapper : (List<MyAddressEntity>) -> List<ClientAddress> {

        override fun invoke(list: List<MyAddressEntity>): List<ClientAddress> {
            return list.map {
                ClientAddress(
                    if (it.name.length > 0) {
                        it.address.toPlace().apply { addAlias(it.name) }
                    } else {
                        it.address.toPlace()
                    },
                    details = ClientAddress.Details(
                        it.numberFrontDoor,
                        it.numberFlat,
                        it.comment
                    )
                )
            }
        }
    }

    private object SavedAddressSummaryMapper :
        (List<Discount>) -> List<PickupPointInfo> {

        override fun invoke(list: List<Discount>): List<PickupPointInfo> {
            return list.map {
                PickupPointInfo(
                    it.point!!.toVenue(),
                    it.discount?.toDomain(),
                    it.description
                )
            }
        }
    }
}
