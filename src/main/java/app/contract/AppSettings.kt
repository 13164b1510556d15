package app.contract

import android.location.Location
import app.db.model.MyAddressEntity
import app.geo.mapping.PaymentPreference
import app.network.model.AddressDetailsNetworkModel
import app.network.model.AddressNetworkModel
import app.network.model.AvailabilityNetworkModel
import app.network.model.BonusHistoryNetworkModel
import app.network.model.CommentNetworkModel
import app.network.model.CompletionNetworkModel
import app.network.model.ConnectionPathNetworkModel
import app.ride.Country
import app.network.model.CreateOrderParams
import app.network.model.DistancePathNetworkModel
import app.network.model.DriverLocation
import app.network.model.DriverOrder
import app.network.model.IdKeyNetworkModel
import app.network.model.IdOnlyNetworkModel
import app.network.model.LongIdNetworkModel
import app.network.model.OptionIdsNetworkModel
import app.network.model.ClientAddressNetworkModel
import app.network.model.OrderDraft
import app.network.model.OrderRequest
import app.network.model.OrderSummaryNetworkModel
import app.network.model.OrderNetworkModel
import app.network.model.PaymentRedirectNetworkModel
import app.network.model.PaymentRequest
import app.network.model.PointDiscount
import app.network.model.ValueNetworkModel
import app.network.model.ReferralNetworkModel
import app.network.model.RouteDetailsNetworkModel
import app.network.model.RouteEstimation
import app.network.model.RouteStateNetworkModel
import app.network.model.ServiceInfoNetworkModel
import app.network.model.ParamsServiceBodyNetworkModel
import app.network.model.TariffInfo
import app.network.model.OrderDetailsNetworkModel
import app.network.model.Transaction
import app.ride.VisibleRectangle
import app.network.model.Wallet
import app.ride.AppInfo
import app.ride.BooleanFlag
import app.ride.Feedback
import app.ride.MoneyAmount
import app.network.model.NearestDriversParams
import app.ride.OrderOption
import app.ride.OrderTime
import app.ride.RequestDriversTicketsParams
import app.ride.ClientAddress
import app.ride.SupportQuestion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.completable.CompletableToSingle
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

/** The app state, local database and API calls AppRepository offers. */
interface AppSettings {
    /**
     * CompletableFromAction is a Completable that runs its action on each subscribe. Nothing
     * happens until a caller subscribes, and subscribing twice runs it twice.
     */
    fun fetchAllRecords(): CompletableFromAction

    fun deferRecordById(id: Long): CompletableFromAction

    fun deferDeleteRecord(id: Long): CompletableFromAction

    fun deferClearRecords(): CompletableFromAction

    fun createEmptySettings(): AppInfo

    fun getDefaultLanguages(): List<String>

    fun deferSaveItem(entity: MyAddressEntity): CompletableFromAction

    fun deferCacheRecord(id: Long): CompletableFromAction

    fun observeTransaction(id: Long): Single<RouteDetailsNetworkModel>

    fun removeById(id: String): Completable

    fun observeStatement(id: Long): Single<CompletionNetworkModel>

    fun setAppVersion(value: String?)

    /**
     * The elements come back untyped (ArrayList<*>), so a caller must cast them.
     */
    fun getCachedItems(): ArrayList<*>

    fun setCurrentOrderId(id: Long)

    fun deferDelete(id: Long): Completable

    /**
     * The count is nullable, so null is a state of its own, apart from zero.
     */
    fun getCount(): Int?

    fun setOrderTime(orderTime: OrderTime?)

    fun deferSelect(id: Long): Completable

    fun getRideState(): ClientAddress?



    fun observeRecords(): Single<List<PaymentPreference.PaymentItem>>

    fun updateFixAmount(id: Long, fixAmount: BigDecimal): Completable

    fun observeSummary(): Single<PaymentPreference.PersonalAccountPayment>

    fun insertItem(id: Long, request: OrderRequest): Completable

    fun getNearestDrivers(params: NearestDriversParams): Single<List<DriverLocation>>

    /**
     * CompletableToSingle<*> is a Completable turned into a Single, the type ApiCallWithData
     * names. Its value type is left open here.
     */
    fun deferUpdateItem(id: Long, option: CommentNetworkModel): CompletableToSingle<*>

    /**
     * This hands out the shared AtomicReference itself. A value set through it is seen by every
     * holder of the same reference.
     */
    fun getCurrentLocationRef(): AtomicReference<String?>

    fun deferInsertItem(id: Long, options: OptionIdsNetworkModel): CompletableToSingle<*>

    fun deferUpdateStatus(id: Long, request: PaymentRequest): CompletableToSingle<*>

    fun getDeviceToken(): String?

    fun deferInsertStatus(id: Long, details: AddressDetailsNetworkModel): CompletableToSingle<*>

    /**
     * This is a shared reference like getCurrentLocationRef. Readers see whatever was last set
     * into it.
     */
    fun getStatusRef(): AtomicReference<ServiceInfoNetworkModel>

    fun setAppReady(value: Boolean)

    fun getOrderHistoryAddresses(): Single<List<ClientAddressNetworkModel>>

    fun setRouteMap(map: Map<Long, List<OrderOption>>?)


    fun setCount(value: Int?)

    fun observeString(): Single<String>

    fun setRideState(rideState: ClientAddress?)

    fun observeByArg(params: ParamsServiceBodyNetworkModel): Single<ServiceInfoNetworkModel>

    fun getWallet(id: Long?): Single<Wallet>



    fun getAddressIds(id: Long): Single<List<Long>>

    fun getLastOrderId(): Long

    fun observeLong(id: Long): Single<ConnectionPathNetworkModel>

    fun getTariff(): TariffInfo?

    fun setDeviceToken(value: String?)

    fun getStartTime(): Long

    /**
     * SingleFlatMap<*, *> is a Single mapped through another Single, the type MappedSingle names.
     */
    fun getAddress(id: Long): SingleFlatMap<*, *>

    fun observeSettings(): Single<List<Country>>

    fun getBigDecimalState(): BigDecimal?

    fun getLastScreen(): String

    fun isAppStateFlag(): Boolean

    fun isFlagReady(): Boolean

    fun getAppVersion(): String

    fun isFlagActive(): Boolean

    fun clearAppStateCache()

    fun observeBriefs(): Single<List<OrderSummaryNetworkModel>>

    fun setLastOrderId(id: Long)

    /**
     * Unlike observeString, this returns the value directly rather than a Single, so it is
     * produced on the caller's thread.
     */
    fun observeSomeString(): String

    fun setTariff(tariff: TariffInfo?)

    /**
     * This OrderTime is app.network.model's, not the imported app.ride OrderTime that getOrderTime
     * and setOrderTime use.
     */
    fun getRouteState(): app.network.model.OrderTime?

    fun deferOne(id: Long): CompletableToSingle<*>

    fun setStartTime(value: Long)

    fun getOrderTime(): OrderTime

    fun isAppReady(): Boolean

    fun setDecimal(decimal: BigDecimal?)

    fun getPendingItems(): ArrayList<*>

    fun setSearchQuery(value: String?)

    fun getCurrentOrderId(): Long

    fun getDriversTickets(requestDriversTicketsParams: RequestDriversTicketsParams): Single<List<DriverOrder>>

    fun clearConfigCache()

    fun setPhone(phone: String)


    fun resetConfig()

    fun deferAddresses(id: Long, addresses: ArrayList<ClientAddress>): Completable

    fun observeStatus(status: OrderDraft): Single<RouteEstimation>

    fun deferDeleteByName(name: String): Completable

    fun deferVerify(token: String, value: Long): Completable

    fun observeAllByType(type: Int): Single<List<SupportQuestion>>

    fun verifyCode(id: Long, codeFromSms: String): Single<IdKeyNetworkModel>

    fun observeCollection(): Single<BooleanFlag>

    fun applyReferral(referralCode: String): Completable


    fun observeMany(first: String, second: String): Single<app.network.model.SiteNetworkModel>

    fun searchByPattern(pattern: String, id: Long?): Single<ArrayList<app.network.model.HitchhikeAddress>>


    fun getLoyaltyProgram(): Single<ReferralNetworkModel>


    /**
     * The last known location is held in a shared reference and may be null until one is set.
     */
    fun getLastLocationRef(): AtomicReference<Location?>

    fun resetAppState()

    fun activatePromoCode(promoCode: ValueNetworkModel): Single<MoneyAmount>

    fun searchNearby(name: String, lat: Double?, lng: Double?): Single<List<AddressNetworkModel>>

    fun getHitchhikeStatus(): Single<AvailabilityNetworkModel>

    fun sendFeedback(id: Long, feedback: Feedback): Completable

    fun deferDeleteByKey(key: String?): Completable

    fun getLines(id: Long): Single<DistancePathNetworkModel>

    fun removeOrderFromHistory(id: Long): Completable


    fun observeTariffs(): Single<PaymentRedirectNetworkModel>


    fun clearDatabase()

    fun observeArrayList(): Single<ArrayList<BonusHistoryNetworkModel>>

    fun setAppStateFlag(value: Boolean)

    fun getLoyaltyProgramDetailedTransactions(id: Long?): Single<ArrayList<Transaction>>

    fun setFlagReady(value: Boolean)

    fun observeLocalItems(): Single<List<MyAddressEntity>>

    fun setFlagActive(value: Boolean)

    fun createHitchhikeOrder(request: OrderRequest): Single<LongIdNetworkModel>

    fun observeItems(visibleRectangle: VisibleRectangle): Single<List<PointDiscount>>

    fun createOrder(params: CreateOrderParams): Single<IdOnlyNetworkModel>

    fun getRouteMap(): Map<Long, List<OrderOption>>

    fun deferLoad(): Completable


    fun setLastScreen(value: String?)
}
