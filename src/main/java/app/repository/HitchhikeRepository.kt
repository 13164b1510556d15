/*
 * Implements the hitchhike API by forwarding every call to the shared AppRepository and holding no
 * other state. Calls that return a Single pass the network result through a matching mapper object
 * inside map, so mapping runs only when the Single succeeds and errors pass through untouched.
 * Calls that return a Completable are handed back as is.
 */
package app.repository

import app.client.AppRepository
import app.data.remote.HitchhikeApi
import app.network.model.OrderRequest
import app.ride.BookingRequest
import app.ride.ClientTicket
import app.ride.EmptyMarker
import app.ride.OrderDetails
import app.ride.RequestDriversTicketsParams
import app.ride.TripRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.ride.NamedOption

class HitchhikeRepository(
    private val generalDataSource: AppRepository
) : HitchhikeApi {
    override fun getHitchhikeOrders(requestDriversTicketsParams: RequestDriversTicketsParams): Single<List<TripRequest>> {
        return generalDataSource.getDriversTickets(requestDriversTicketsParams).map {
            DriverShortTicketsMapper(it)
        }
    }

    override fun getPriceEstimate(
        pattern: String,
        dstId: Long?
    ): Single<List<NamedOption>> {
        // Prices come from a pattern search against the optional destination id, with the result
        // list converted by HitchhikeAddressMapper.
        return generalDataSource.searchByPattern(
            pattern,
            dstId
        ).map {
            HitchhikeAddressMapper(it)
        }
    }

    override fun createHitchhikeOrder(ticket: OrderRequest): Single<EmptyMarker> {
        return generalDataSource.createHitchhikeOrder(ticket).map {
            CreateHitchhikeOrderMapper((it))
        }
    }

    /**
     * History entries and active orders are removed through different data source calls,
     * deferRemoveEntry here and deferRemoveSession below.
     */
    override fun deleteHitchhikeHistoryOrder(ticketId: Long): Completable {
        return generalDataSource.deferRemoveEntry(ticketId)
    }

    override fun deleteHitchhikeOrder(ticketId: Long): Completable {
        return generalDataSource.deferRemoveSession(ticketId)
    }

    override fun editHitchhikeOrder(
        ticketId: Long,
        ticket: OrderRequest
    ): Completable {
        // Editing forwards both the id and the full request, with no mapping step.
        return generalDataSource.insertItem(ticketId, ticket)
    }

    override fun getClientTickets(): Single<List<ClientTicket>> {
        return generalDataSource.observeBriefs().map {
            ClientTicketsMapper(it)
        }
    }

    override fun getDriverTicket(ticketId: Long, driverId: Long): Single<BookingRequest> {
        return generalDataSource.getDriverTicket(ticketId, driverId).map {
            DriverTicketMapper(it)
        }
    }

    override fun getHistoryTickets(
        lastId: Long?,
        limit: Int?
    ): Single<List<OrderDetails>> {
        // Null lastId or limit are forwarded unchanged, no defaults are applied here.
        return generalDataSource.observeFiltered(lastId, limit).map {
            HistoryTicketsMapper(it)
        }
    }

    override fun getHitchhikeStatus(): Single<Boolean> {
        return generalDataSource.getHitchhikeStatus().map {
            HitchhikeStatusMapper(it)
        }
    }
}
