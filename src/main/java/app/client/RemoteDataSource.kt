/*
 * Exposes the app's remote calls as RxJava Single and Completable values by delegating to the
 * injected api, plus one local reverse-geocoding lookup. Most methods pass their arguments
 * straight through. Some first reshape inputs into request models, some map responses through the
 * mapper objects, and some wrap a Completable so it emits a value on success. None of them
 * subscribe, so subscribing and scheduling are left to callers. The Geocoder and the point_to_maps
 * text are both fixed when the object is built.
 */
package app.client

import android.content.Context
import android.location.Geocoder
import android.location.Location
import app.ride.BooleanFlag
import app.ride.ClientAddress
import app.ride.Feedback
import app.ride.RequestDriversTicketsParams
import app.ride.SupportQuestion
import app.ride.VisibleRectangle
import app.geo.mapping.PaymentPreference
import app.geo.mapping.toNamedPlace
import app.geo.mapping.toRecordEntry
import app.network.model.AddressDetailsNetworkModel
import app.network.model.AddressNetworkModel
import app.network.model.AuthRequest
import app.network.model.AvailabilityNetworkModel
import app.network.model.BonusHistoryNetworkModel
import app.network.model.ClientAddressNetworkModel
import app.network.model.CommentNetworkModel
import app.network.model.CompletionNetworkModel
import app.network.model.CreateOrderParams
import app.network.model.DistancePathNetworkModel
import app.network.model.DriverLocation
import app.network.model.EmptyNetworkModel
import app.network.model.FeedbackNetworkModel
import app.network.model.HitchhikeAddress
import app.network.model.IdKeyNetworkModel
import app.network.model.IdOnlyNetworkModel
import app.network.model.LongIdNetworkModel
import app.network.model.MinutesNetworkModel
import app.network.model.NearestDriversParams
import app.network.model.OptionIdsNetworkModel
import app.network.model.OrderDetailsNetworkModel
import app.network.model.OrderDraft
import app.network.model.OrderRequest
import app.network.model.PaymentRedirectNetworkModel
import app.network.model.PaymentRequest
import app.network.model.PhoneConfirmationNetworkModel
import app.network.model.ReferralRequest
import app.network.model.RouteDetailsNetworkModel
import app.network.model.RouteStateNetworkModel
import app.network.model.RouteUpdate
import app.network.model.ServiceInfoNetworkModel
import app.network.model.ServiceParamsBody
import app.network.model.TokenNetworkModel
import app.network.model.Transaction
import app.network.model.ValueNetworkModel
import io.reactivex.rxjava3.internal.operators.completable.CompletableToSingle as ApiCallWithData
import io.reactivex.rxjava3.internal.operators.single.SingleMap as MappedMaybe
import com.gartebex.data.network.GarteBexApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import md.taxiclub.client.R
import app.network.model.SiteNetworkModel

/**
 * The context is only read during construction and is not stored as a field.
 */
class RemoteDataSource(context: Context, private val api: GarteBexApi) {
    private val geocoder: Geocoder = Geocoder(context)
    /**
     * Resolved once, so a later change of the app's language is not reflected. Every place
     * returned by reverseGeocode carries this text.
     */
    val pointToMapsText: String = context.getString(R.string.point_to_maps)

    /**
     * lang is passed to the api unchanged, and each returned question goes through
     * FeedbackSuggestionsMapper.
     */
    fun getFeedbackSuggestions(lang: Int): Single<List<SupportQuestion>> =
            api.getFeedBackSuggestions(lang).map { FeedbackSuggestionsMapper(it) }

    fun getFirstScreenInfo(): Single<BooleanFlag> = api.getFirstScreenInfo().map { FirstScreenMapper(it) }

    fun getHistoryTickets(idAfter: Long?, limit: Int?): Single<List<OrderDetailsNetworkModel>> =
            api.getHistoryTickets(idAfter, limit)

    fun getHitchhikeAddresses(pattern: String, idAfter: Long?): Single<ArrayList<HitchhikeAddress>> {
        // An empty pattern is sent as null rather than as an empty string. Any other pattern,
        // including whitespace, is sent unchanged.
        val preparedString = if (pattern.isEmpty()) null else pattern
        // Page size is fixed at 10 here, and idAfter passes through even when null.
        return api.getHitchhikeAddresses(preparedString, idAfter, 10)
    }

    fun getHitchhikeStatus(): Single<AvailabilityNetworkModel> = api.getHitchhikeStatus()

    fun getLines(lineId: Long): Single<DistancePathNetworkModel> = api.getLines(lineId)

    /**
     * No return type is declared, so this signature follows whatever the api returns.
     */
    fun getLoyaltyProgram() = api.getLoyaltyProgram()

    /**
     * The mapper only copies the list into a new ArrayList; the elements are not copied.
     */
    fun getLoyaltyProgramByDay(): Single<ArrayList<BonusHistoryNetworkModel>> =
            api.getLoyaltyProgramByDay().map { LoyaltyDayStatMapper(it) }

    fun getLoyaltyProgramDetailedTransactions(idAfter: Long?): Single<ArrayList<Transaction>> =
            api.getLoyaltyProgramDetailedTransactions(idAfter).map { LoyaltyTransactionsMapper(it) }

    fun getNearestDrivers(param: NearestDriversParams): Single<List<DriverLocation>> =
            api.getNearestDrivers(param)

    fun getOrderHistoryAddresses(): Single<List<ClientAddressNetworkModel>> =
            api.getOrderHistoryAddresses()

    fun getOrderInfo(orderId: Long): Single<RouteDetailsNetworkModel> = api.getOrderInfo(orderId)

    fun getOrderInfoFinished(orderId: Long): Single<CompletionNetworkModel> =
            api.getOrderInfoFinished(orderId)

    /**
     * Page size is fixed at 15, unlike the hitchhike address page of 10.
     */
    fun getOrderHistory(idAfter: Long?): Single<List<RouteStateNetworkModel>> = api.getOrderHistory(idAfter, 15)

    fun getPaymentMethods(): Single<List<PaymentPreference.PaymentItem>> =
            api.getPaymentMethod().map { PaymentMethodsMapper(it) }

    /**
     * Each response goes through PersonalAccountMapper before it is emitted.
     */
    fun getPersonalAccount(): Single<PaymentPreference.PersonalAccountPayment> =
            api.getPersonalAccount().map { PersonalAccountMapper(it) }

    /**
     * The corners go to the api in the order left-top lat, left-top long, right-bottom lat,
     * right-bottom lon. Swapping any of them changes the queried area.
     */
    fun getPickupPoints(rect: VisibleRectangle) = api.getPickupPoints(rect.leftTopLat, rect.leftTopLong, rect.rightBottomLat, rect.rightBottomLon)

    fun getServerTime(): Single<String> = api.getServerTime()

    fun getService(serviceParams: ServiceParamsBody): Single<ServiceInfoNetworkModel> =
            api.getService(serviceParams)

    fun getShortOrders(): Single<List<RouteStateNetworkModel>> = api.getShortOrders()

    /**
     * Turns the Completable into a Single that, on completion, emits whatever AlwaysTrueSupplierB
     * supplies. The null fallback value is not used while a supplier is given, and an api error
     * passes through as the Single's error.
     */
    fun awaitOkStatus(orderId: Long) = ApiCallWithData(api.isOkStatusWait(orderId), AlwaysTrueSupplierB(), null)

    fun payForDebt(orderId: String?): Completable = api.payForDebt(orderId)

    /**
     * Token and lang travel together in one AuthRequest to the recapthaValidate endpoint.
     */
    fun validateRecaptcha(token: String, lang: Long): Completable =
            api.recapthaValidate(AuthRequest(token, lang))

    fun confirmRegistration(lang: Long, codeFromSms: String): Single<IdKeyNetworkModel> =
            api.registrationConfirm(lang, codeFromSms)

    fun registerLoyaltyProgram(referralCode: String) = api.registrationLoyaltyProgram(ReferralRequest(referralCode))

    /**
     * Both values are sent in one PhoneConfirmationNetworkModel, with recaptchaValue first.
     */
    fun registerPhone(recaptchaValue: String, phone: String): Single<SiteNetworkModel> = api.registrationPhone(PhoneConfirmationNetworkModel(recaptchaValue, phone))

    /**
     * Maps the api's Single through ActivatePromoCodeMapper. A response with a null amount makes
     * the Single fail with NullPointerException instead of emitting.
     */
    fun activatePromoCode(promoCode: ValueNetworkModel) = MappedMaybe(api.activatePromoCode(promoCode), ActivatePromoCodeMapper)

    fun resubmitRegistration(clientId: Long, phone: String): Completable = api.registrationReSubmit(clientId, phone)

    /**
     * Sends an empty body object rather than no body.
     */
    fun addCreditCard(): Single<PaymentRedirectNetworkModel> =
            api.addCreditCard(EmptyNetworkModel())

    fun requestDriverCall(orderId: Long): Completable = api.requestDriverCall(orderId)

    fun findDispatcherCall(phoneNumber: String): Completable = api.findDispatcherCall(phoneNumber)

    fun searchAddresses(query: String, lat: Double?, lng: Double?): Single<List<AddressNetworkModel>> =
            api.searchAddresses(query, lat, lng)

    fun cancelOrder(orderId: Long): Completable = api.cancelOrder(orderId)

    /**
     * Only rate, suggestions and comment are copied from the Feedback into the request.
     */
    fun sendFeedback(orderId: Long, feedback: Feedback): Completable = api.sendFeedback(orderId, FeedbackNetworkModel(feedback.rate, feedback.suggestions, feedback.comment))

    fun createHitchhikeOrder(orderRequest: OrderRequest): Single<LongIdNetworkModel> = api.createHitchhikeOrder(orderRequest)

    fun sendMyLocation(orderId: Long): Completable = api.sendMyLocation(orderId)

    fun createOrder(orderParams: CreateOrderParams): Single<IdOnlyNetworkModel> = api.createOrder(orderParams)

    fun sendSavedTokenToServer(token: String): Completable = api.sendSavedTokenToServer(TokenNetworkModel(token))

    fun deleteAccount(): Completable = api.deleteAccount()

    fun setFixedPrice(orderId: Long, fixAmount: BigDecimal): Completable = api.setFixedPrice(orderId, fixAmount)

    fun deleteCard(id: String): Completable = api.deleteCard(id)

    /**
     * Arguments arrive as minutes then orderId, but the api takes orderId first, with minutes
     * wrapped in MinutesNetworkModel. On completion the Single emits what AlwaysTrueSupplierAlt(0)
     * supplies.
     */
    fun setProlongation(minutes: Int, orderId: Long) = ApiCallWithData(api.setProlongation(orderId, MinutesNetworkModel(minutes)), AlwaysTrueSupplierAlt(0), null)

    fun deleteHistoryOrder(orderId: Long): Completable = api.deleteHistoryOrder(orderId)

    fun updateRoute(orderId: Long, addresses: ArrayList<ClientAddress>): Completable {
        // Each ClientAddress is converted with toRecordEntry in list order. An empty input list
        // sends an empty route.
        val mappedAddresses = addresses.map { it.toRecordEntry() }
        // RouteUpdate receives a new ArrayList holding the converted entries.
        val routeUpdate = RouteUpdate(ArrayList(mappedAddresses))
        return api.updateRoute(orderId, routeUpdate)
    }

    fun deleteHitchhikeHistoryOrder(orderId: Long): Completable = api.deleteHitchhikeHistoryOrder(orderId)

    fun deleteHitchhikeOrder(orderId: Long): Completable = api.deleteHitchhikeOrder(orderId)

    fun editHitchhikeOrder(orderId: Long, orderRequest: OrderRequest): Completable = api.editHitchhikeOrder(orderId, orderRequest)

    /**
     * Uses the same completion-to-value wrapping as awaitOkStatus, here with
     * AlwaysTrueSupplierAlt(1).
     */
    fun editOrderComments(orderId: Long, comments: CommentNetworkModel) = ApiCallWithData(api.editOrderComments(orderId, comments), AlwaysTrueSupplierAlt(1), null)

    /**
     * The wrapping matches the methods above but with AlwaysTrueSupplier(0). Edits to options,
     * payment and submission details differ only in their supplier instance.
     */
    fun editOrderOptions(orderId: Long, options: OptionIdsNetworkModel) = ApiCallWithData(api.editOrderOptions(orderId, options), AlwaysTrueSupplier(0), null)

    fun editPaymentMethod(orderId: Long, request: PaymentRequest) = ApiCallWithData(api.editPaymentMethod(orderId, request), AlwaysTrueSupplier(1), null)

    fun editSubmissionDetails(orderId: Long, details: AddressDetailsNetworkModel) = ApiCallWithData(api.editSubmissionDetails(orderId, details), AlwaysTrueSupplierC(), null)

    fun getAddressByGeocode(): Single<List<AddressNetworkModel>> = api.getAddressByGeocode()

    /**
     * The suppression covers the synchronous getFromLocation overload, which blocks the calling
     * thread until the lookup ends.
     */
    @Suppress("DEPRECATION")
    fun reverseGeocode(location: Location) = geocoder
            .getFromLocation(location.latitude, location.longitude, 1)
            ?.map { it.toNamedPlace(pointToMapsText) }
            ?: emptyList()

    /**
     * idAfter passes through unchanged, null included, like the other paged calls.
     */
    fun getBonuses(idAfter: Long?) = api.getBonuses(idAfter)

    fun getChatPath(orderId: Long) = api.getChatPath(orderId)

    fun getClientTickets() = api.getClientTickets()

    fun getCountries() = api.getCountries()

    /**
     * Unpacks the params positionally as offset, limit, originId, destinationId, desiredDateTime,
     * tags. The api's parameter order must match this sequence.
     */
    fun getDriverShortTickets(requestDriversTicketsParams: RequestDriversTicketsParams) =
            api.getDriverShortTickets(requestDriversTicketsParams.offset, requestDriversTicketsParams.limit,
                    requestDriversTicketsParams.originId, requestDriversTicketsParams.destinationId,
                    requestDriversTicketsParams.desiredDateTime, requestDriversTicketsParams.tags)

    /**
     * driverId comes before ticketId, matching the api's order.
     */
    fun getDriverTicket(driverId: Long, ticketId: Long) = api.getDriverTicket(driverId, ticketId)

    /**
     * The draft is sent unchanged, and the inferred return type follows the api.
     */
    fun getEstimations(orderDraft: OrderDraft) = api.getEstimations(orderDraft)
}
