/*
 * Declares the client mobile HTTP API as a Retrofit service interface: registration and push
 * token, address search, fare estimation, order creation and in-ride edits, hitchhike tickets,
 * payment cards, loyalty bonuses and history. Each method describes one request, and Retrofit
 * generates the implementation from the annotations. RxJava3 return types make each call lazy, so
 * a request goes out once per subscription. Single methods deliver one converted response body,
 * and Completable methods only signal completion or an error. Paths beginning with a slash resolve
 * from the host root of the base URL, and each endpoint carries its own version segment.
 */
package com.gartebex.data.network

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.math.BigDecimal

import app.network.model.OrderNetworkModel
import app.network.model.AuthRequest
import app.network.model.RouteUpdate
import app.network.model.Balance
import app.network.model.PaymentRequest
import app.network.model.ReferralRequest
import app.network.model.EmptyNetworkModel
import app.network.model.ServiceParamsBody
import app.network.model.AddressNetworkModel
import app.network.model.PaymentMethod
import app.network.model.RouteEstimation
import app.network.model.PointDiscount
import app.network.model.Rating
import app.network.model.Wallet
import app.network.model.FeedbackNetworkModel
import app.network.model.MinutesNetworkModel
import app.network.model.FirstScreenNetworkModel
import app.network.model.ValueNetworkModel
import app.network.model.TokenNetworkModel
import app.network.model.FeedbackQuestionNetworkModel
import app.network.model.AmountNetworkModel
import app.network.model.PaymentRedirectNetworkModel
import app.network.model.ConnectionPathNetworkModel
import app.network.model.HitchhikeAddress
import app.network.model.BonusHistoryNetworkModel
import app.network.model.ClientAddressNetworkModel
import app.network.model.DistancePathNetworkModel
import app.network.model.LongIdNetworkModel
import app.network.model.ReferralNetworkModel
import app.network.model.IdOnlyNetworkModel
import app.network.model.OrderDetailsNetworkModel
import app.network.model.ServiceInfoNetworkModel
import app.network.model.OrderSummaryNetworkModel
import app.network.model.IdKeyNetworkModel
import app.network.model.OptionIdsNetworkModel
import app.network.model.RouteStateNetworkModel
import app.network.model.CompletionNetworkModel
import app.network.model.RouteDetailsNetworkModel
import app.network.model.AvailabilityNetworkModel
import app.network.model.CommentNetworkModel
import app.network.model.PhoneConfirmationNetworkModel
import app.ride.Country
import app.network.model.AddressDetailsNetworkModel
import app.network.model.SiteNetworkModel
import app.network.model.CreateOrderParams
import app.network.model.OrderRequest
import app.network.model.NearestDriversParams
import app.network.model.DriverLocation
import app.network.model.OrderDraft
import app.network.model.Transaction
import app.network.model.DriverOrder

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface GarteBexApi {

    /**
     * First registration step, which posts the phone model as the request body. The confirm and
     * resubmit calls below instead identify the registration by an id query parameter.
     */
    @POST("/api/client/mobile/1.0/registration/submit")
    fun registrationPhone(@Body phone: PhoneConfirmationNetworkModel): Single<SiteNetworkModel>

    /**
     * Both the id and the code travel as query parameters on a GET. The result is the id/key
     * model.
     */
    @GET("/api/client/mobile/1.0/registration/confirm")
    fun registrationConfirm(
        @Query("id") id: Long,
        @Query("code") code: String
    ): Single<IdKeyNetworkModel>

    @GET(" /api/client/mobile/1.0/orders/{id}/chat")
    fun getChatPath(@Path("id") id: Long): Single<ConnectionPathNetworkModel>

    /**
     * confirmationType is a plain string, so its allowed values are decided by the server and not
     * checked here.
     */
    @GET("/api/client/mobile/1.0/registration/resubmit")
    fun registrationReSubmit(
        @Query("id") id: Long,
        @Query("confirmationType") confirmationType: String
    ): Completable

    @GET("/api/client/mobile/1.0/hitchhike/status")
    fun getHitchhikeStatus(): Single<AvailabilityNetworkModel>

    @POST("/api/client/mobile/1.0/orders/{id}/comment")
    fun editOrderComments(
        @Path("id") id: Long,
        @Body comment: CommentNetworkModel
    ): Completable

    /**
     * Posts a Rating to the 1.0 feedback path. sendFeedback below targets the same order path
     * under 1.1 with a different body model.
     */
    @POST("/api/client/mobile/1.0/orders/{id}/feedback")
    fun getFeedBack(
        @Path("id") id: Long,
        @Body feedBack: Rating
    ): Completable

    @POST("/api/client/mobile/1.1/orders/{id}/feedback")
    fun sendFeedback(
        @Path("id") id: Long,
        @Body feedback: FeedbackNetworkModel
    ): Completable

    @GET("/api/client/mobile/1.0/account")
    fun getPersonalAccount(): Single<Balance>

    /**
     * The rate value is the only input, so the suggestions are looked up per rating value.
     */
    @GET("/api/client/mobile/1.0/feedback/suggestions")
    fun getFeedBackSuggestions(@Query("rate") rate: Int): Single<List<FeedbackQuestionNetworkModel>>

    /**
     * Paged search. Retrofit leaves null query values out of the URL, while limit is always sent,
     * so (null, null, 20) requests only ?limit=20.
     */
    @GET("/api/client/mobile/1.0/hitchhike/addresses")
    fun getHitchhikeAddresses(
        @Query("pattern") pattern: String?,
        @Query("offset") offset: Long?,
        @Query("limit") limit: Int
    ): Single<ArrayList<HitchhikeAddress>>

    @GET("/api/client/mobile/1.0/time")
    fun getServerTime(): Single<String>

    /**
     * Sets the fixed cost through a GET. The BigDecimal enters the query in its string form, so
     * 150.50 is sent as amount=150.50.
     */
    @GET("/api/client/mobile/1.0/orders/{id}/fix-cost")
    fun setFixedPrice(
        @Path("id") id: Long,
        @Query("amount") amount: BigDecimal
    ): Completable


    /**
     * The minutes to add travel in the body model, and the order is identified by the path id.
     */
    @POST("/api/client/mobile/1.0/orders/{id}/prolong")
    fun setProlongation(@Path("id") id: Long, @Body time: MinutesNetworkModel): Completable

    /**
     * Prices a draft before ordering. createOrder below submits a separate params model under 5.0
     * and returns only the new id.
     */
    @POST("/api/client/mobile/4.0/estimate")
    fun getEstimations(@Body orderDraft: OrderDraft): Single<RouteEstimation>

    @POST("/api/client/mobile/5.0/orders")
    fun createOrder(@Body createOrderParams: CreateOrderParams): Single<IdOnlyNetworkModel>

    /**
     * The Completable completes on a 2xx response and ignores any body. A non-2xx response reaches
     * subscribers as an error.
     */
    @GET("/api/client/mobile/1.0/dispatcher-call")
    fun findDispatcherCall(@Query("phone") phone: String): Completable

    @POST("/api/client/mobile/1.0/loyalty-program")
    fun registrationLoyaltyProgram(@Body body: ReferralRequest): Completable

    /**
     * cardId is a string path segment, which Retrofit URL-encodes before inserting it.
     */
    @DELETE("/api/client/mobile/1.0/payment-methods/{card_id}")
    fun deleteCard(@Path("card_id") cardId: String): Completable

    @GET("/api/client/mobile/1.0/first-screen-shown")
    fun getFirstScreenInfo(): Single<FirstScreenNetworkModel>

    @DELETE("/api/client/mobile/1.0/history/delete/{order_id}")
    fun deleteHistoryOrder(@Path("order_id") orderId: Long): Completable

    @DELETE("/api/client/mobile/1.0/orders/{id}")
    fun cancelOrder(@Path("id") id: Long): Completable

    /**
     * A null cardId removes the cardId parameter from the URL entirely.
     */
    @GET("/api/client/mobile/1.0/debt-paid")
    fun payForDebt(@Query("cardId") cardId: String?): Completable

    @GET("/api/client/mobile/2.0/address/nearest")
    fun getAddressByGeocode(): Single<List<AddressNetworkModel>>

    /**
     * lat and lon are optional. Each null one is dropped, so a search without a location sends
     * only query.
     */
    @GET("/api/client/mobile/1.0/address/geocoding")
    fun searchAddresses(
        @Query("query") query: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Single<List<AddressNetworkModel>>

    /**
     * The order id in the path is the only input. The result carries no body, only success or
     * error.
     */
    @GET("/api/client/mobile/1.0/orders/{id}/coming")
    fun isOkStatusWait(@Path("id") id: Long): Completable

    @GET("/api/client/mobile/1.0/orders/{id}/request-driver-call")
    fun requestDriverCall(@Path("id") id: Long): Completable

    @POST("/api/client/mobile/1.0/payment-methods")
    fun addCreditCard(@Body body: EmptyNetworkModel): Single<PaymentRedirectNetworkModel>

    @GET("/api/client/mobile/1.0/orders/{id}/path")
    fun getLines(@Path("id") id: Long): Single<DistancePathNetworkModel>

    @PUT("/api/client/mobile/1.0/orders/{id}/position")
    fun sendMyLocation(@Path("id") id: Long): Completable

    @DELETE("/api/client/mobile/1.0/registration")
    fun deleteAccount(): Completable

    /**
     * A null oft is dropped from the URL. The seq-detailed variant further down takes the same
     * parameter and returns the same type from a different path.
     */
    @GET("/api/client/mobile/1.2/loyalty-program/transactions/seq")
    fun getLoyaltyProgramTransactions(@Query("oft") oft: Long?): Single<ArrayList<Transaction>>

    @POST("/api/client/mobile/1.0/promo-code-activations")
    fun activatePromoCode(@Body bonus: ValueNetworkModel): Single<AmountNetworkModel>

    @POST("/api/client/mobile/1.0/registration/recaptcha/validate")
    fun recapthaValidate(@Body captcha: AuthRequest): Completable

    /**
     * Uses POST, so the search parameters travel as a JSON body rather than as a query.
     */
    @POST("/api/client/mobile/2.1/drivers")
    fun getNearestDrivers(@Body body: NearestDriversParams): Single<List<DriverLocation>>

    /**
     * A null tariffId omits the filter from the request.
     */
    @GET("/api/client/mobile/2.1/bonuses")
    fun getBonuses(@Query("tariffId") tariffId: Long?): Single<Wallet>

    @POST("/api/client/mobile/1.0/registration/fcm")
    fun sendSavedTokenToServer(@Body body: TokenNetworkModel): Completable

    @POST("/api/client/mobile/2.0/service")
    fun getService(@Body serviceInfo: ServiceParamsBody): Single<ServiceInfoNetworkModel>

    /**
     * Creates a ticket from an OrderRequest, and editHitchhikeOrder reuses the same model for
     * updates. Only the new id comes back.
     */
    @POST("/api/client/mobile/1.0/hitchhike/tickets")
    fun createHitchhikeOrder(@Body order: OrderRequest): Single<LongIdNetworkModel>

    @GET("/api/client/mobile/2.2/orders")
    fun getShortOrders(): Single<List<RouteStateNetworkModel>>

    /**
     * Bounding box given by two corners, with all four values required. A box from (55.8, 37.5) to
     * (55.7, 37.7) sends leftTopLat=55.8&leftTopLon=37.5&rightBottomLat=55.7&rightBottomLon=37.7.
     */
    @GET("/api/client/mobile/2.0/address/pickup-points")
    fun getPickupPoints(
        @Query("leftTopLat") leftTopLat: Double,
        @Query("leftTopLon") leftTopLon: Double,
        @Query("rightBottomLat") rightBottomLat: Double,
        @Query("rightBottomLon") rightBottomLon: Double
    ): Single<List<PointDiscount>>

    @GET("/api/client/mobile/1.0/countries")
    fun getCountries(): Single<List<Country>>

    /**
     * The parameter named path fills {ticketId}, and the parameter named id is sent as the
     * driverId query.
     */
    @GET("/api/client/mobile/1.0/hitchhike/tickets/available/{ticketId}")
    fun getDriverTicket(
        @Path("ticketId") path: Long,
        @Query("driverId") id: Long
    ): Single<OrderNetworkModel>

    @GET("/api/client/mobile/1.2/loyalty-program/transactions/by-day")
    fun getLoyaltyProgramByDay(): Single<ArrayList<BonusHistoryNetworkModel>>

    /**
     * Changes the payment method of a running order. The order id goes in the path and the choice
     * goes in the body.
     */
    @POST("/api/client/mobile/2.0/orders/{id}/payment-method")
    fun editPaymentMethod(
        @Path("id") id: Long,
        @Body type: PaymentRequest
    ): Completable

    /**
     * Pages by the last-order-id query. A null lastOrderId drops it, so (null, 20) asks for
     * ?limit=20, and a later call such as (981, 20) adds last-order-id=981.
     */
    @GET("/api/client/mobile/2.2/history")
    fun getOrderHistory(
        @Query("last-order-id") lastOrderId: Long?,
        @Query("limit") limit: Int
    ): Single<List<RouteStateNetworkModel>>

    @POST("/api/client/mobile/1.0/orders/{id}/options")
    fun editOrderOptions(
        @Path("id") id: Long,
        @Body options: OptionIdsNetworkModel
    ): Completable

    /**
     * Both offset and limit are nullable, so calling with two nulls sends no paging parameters at
     * all.
     */
    @GET("/api/client/mobile/1.0/hitchhike/tickets/history")
    fun getHistoryTickets(
        @Query("offset") offset: Long?,
        @Query("limit") limit: Int?
    ): Single<List<OrderDetailsNetworkModel>>

    /**
     * Returns the full order details under version 2.6. getShortOrders and getOrderHistory return
     * the shorter route state model instead.
     */
    @GET("/api/client/mobile/2.6/orders/{id}")
    fun getOrderInfo(@Path("id") id: Long): Single<RouteDetailsNetworkModel>

    @POST("/api/client/mobile/1.0/orders/{id}/submission-details")
    fun editSubmissionDetails(
        @Path("id") id: Long,
        @Body addressDetails: AddressDetailsNetworkModel
    ): Completable

    @DELETE("/api/client/mobile/1.0/hitchhike/tickets/{id}")
    fun deleteHitchhikeOrder(@Path("id") id: Long): Completable

    /**
     * Every parameter is nullable and dropped when null, so a call with only nulls requests the
     * list with no offset, limit or filters. tags is passed as a single string.
     */
    @GET("/api/client/mobile/1.0/hitchhike/tickets/available")
    fun getDriverShortTickets(
        @Query("offset") offset: Long?,
        @Query("limit") limit: Int?,
        @Query("originId") originId: Long?,
        @Query("destinationId") destinationId: Long?,
        @Query("desiredDateTime") desiredDateTime: String?,
        @Query("tags") tags: String?
    ): Single<List<DriverOrder>>

    @DELETE("/api/client/mobile/1.0/hitchhike/tickets/history/{id}")
    fun deleteHitchhikeHistoryOrder(@Path("id") id: Long): Completable

    @GET("/api/client/mobile/2.0/payment-methods")
    fun getPaymentMethod(): Single<List<PaymentMethod>>

    /**
     * Finished-order summary for the given id, returned as a model separate from getOrderInfo.
     */
    @GET("/api/client/mobile/1.0/orders/{id}/finished")
    fun getOrderInfoFinished(@Path("id") id: Long): Single<CompletionNetworkModel>

    @GET("/api/client/mobile/1.0/hitchhike/tickets")
    fun getClientTickets(): Single<List<OrderSummaryNetworkModel>>

    @PUT("/api/client/mobile/1.0/hitchhike/tickets/{id}")
    fun editHitchhikeOrder(
        @Path("id") id: Long,
        @Body update: OrderRequest
    ): Completable

    /**
     * Replaces the route through a PUT with the RouteUpdate body, and only success or error is
     * reported.
     */
    @PUT("/api/client/mobile/1.0/orders/{id}/route")
    fun updateRoute(
        @Path("id") id: Long,
        @Body update: RouteUpdate
    ): Completable

    /**
     * The result is typed as Any, so callers get whatever the converter produces, without a model
     * class.
     */
    @GET("/api/client/mobile/2.0/drivers/free")
    fun getFreeDrivers(@Query("tariff") tariff: Long): Single<Any>

    @GET("/api/client/mobile/3.0/address/client")
    fun getOrderHistoryAddresses(): Single<List<ClientAddressNetworkModel>>

    /**
     * Same oft handling as getLoyaltyProgramTransactions, but read from the seq-detailed path.
     */
    @GET("/api/client/mobile/1.2/loyalty-program/transactions/seq-detailed")
    fun getLoyaltyProgramDetailedTransactions(@Query("oft") oft: Long?): Single<ArrayList<Transaction>>

    @GET("/api/client/mobile/1.2/loyalty-program")
    fun getLoyaltyProgram(): Single<ReferralNetworkModel>
}
