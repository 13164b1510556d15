/*
 * Gives the client app one object for settings, session state, local storage and server calls,
 * forwarding each call to one of the injected data sources and adding almost no logic of its own.
 * Persisted client settings go to the preferences source, in-memory session values to the
 * app-state holder, address and chat-notification rows to the database source, and server requests
 * to the remote source. Location and media calls reach their injected instances through Kotlin
 * class delegation. Local database writes are wrapped so they run only when a caller subscribes.
 * Besides openedFrom, all state lives in the shared collaborators, and the block near the end only
 * forwards to the members above under other names.
 */
package app.client

import android.location.Location
import app.config.BuildConfig
import app.contract.AppSettings
import app.contract.ClientSettings
import app.contract.LocationDataSource
import app.contract.MediaDataSource
import app.db.model.MyAddressEntity
import app.geo.mapping.PaymentPreference
import app.model.stored.StoredPlace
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
import app.network.model.ServiceParamsBody
import app.network.model.TariffInfo
import app.network.model.OrderDetailsNetworkModel
import app.network.model.Transaction
import app.ride.VisibleRectangle
import app.network.model.Wallet
import app.ride.AppInfo
import app.ride.BooleanFlag
import app.ride.ClientInfo
import app.ride.Feedback
import app.ride.MoneyAmount
import app.network.model.NearestDriversParams
import app.ride.OrderOption
import app.ride.OrderTime
import app.ride.RequestDriversTicketsParams
import app.ride.ClientAddress
import app.ride.SupportQuestion
import app.ride.Address2
import app.network.model.HitchhikeAddress
import app.network.model.SiteNetworkModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.completable.CompletableToSingle
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

/**
 * Each constructor argument is held for the object's lifetime and never replaced. Any
 * LocationDataSource or MediaDataSource member not written here is forwarded by Kotlin class
 * delegation to locationDataSource or mediaDataSource, including the calls with no receiver near
 * the end such as getDefaultLocation and startTracking.
 */
class AppRepository(
    private val preferencesDataSourceImpl: ClientPreferences,
    private val appStateDataSourceImpl: AppStateDataSource,
    private val databaseDataSourceImpl: DatabaseDataSource,
    private val configDataSourceImpl: ServiceImpl,
    private val remoteDataSourceImpl: RemoteDataSource,
    private val locationDataSource: LocationDataSource,
    private val mediaDataSource: MediaDataSource
) : ClientSettings, AppSettings, LocationDataSource by locationDataSource, MediaDataSource by mediaDataSource {

    /**
     * Despite its name, this deletes every saved address row. CompletableFromAction runs the
     * action once per subscription, so nothing is deleted until subscription, and subscribing
     * twice deletes twice; an exception thrown by the delete reaches the subscriber as onError.
     */
    override fun fetchAllRecords(): CompletableFromAction {
        return CompletableFromAction(Action {
            databaseDataSourceImpl.deleteAllMyAddresses()
        })
    }

    /**
     * Removes one chat-notification row by id, deferred until subscription like the other database
     * writes in this class.
     */
    override fun deferRecordById(id: Long): CompletableFromAction {
        return CompletableFromAction(Action {
            databaseDataSourceImpl.deleteChatNotification(id)
        })
    }

    /**
     * Deletes one saved address by its row id when subscribed; the list itself is read back
     * through observeLocalItems.
     */
    override fun deferDeleteRecord(id: Long): CompletableFromAction {
        return CompletableFromAction(Action {
            databaseDataSourceImpl.deleteMyAddress(id)
        })
    }

    /**
     * Empties the chat-notification table on subscription; deferRecordById removes a single row
     * instead.
     */
    override fun deferClearRecords(): CompletableFromAction {
        return CompletableFromAction(Action {
            databaseDataSourceImpl.deleteAllChatNotifications()
        })
    }

    /**
     * Builds a new AppInfo on every call and stores nothing, so each caller gets its own instance.
     */
    override fun createEmptySettings(): AppInfo {
        return AppInfo()
    }

    /**
     * toList copies the build-time language list into a new list, so a caller that changes the
     * result leaves BuildConfig untouched.
     */
    override fun getDefaultLanguages(): List<String> {
        return BuildConfig.defaultLanguages.toList()
    }

    /**
     * Registration is judged only by the stored client key: an empty string from getRegKeyClient
     * gives false, and any non-empty value set through setSecretKey gives true.
     */
    override fun hasStoredToken(): Boolean {
        return preferencesDataSourceImpl.getRegKeyClient().isNotEmpty()
    }

    /**
     * The insert runs only on subscription and once per subscription.
     */
    override fun deferSaveItem(entity: MyAddressEntity): CompletableFromAction {
        return CompletableFromAction(Action {
            databaseDataSourceImpl.insertMyAddress(entity)
        })
    }

    /**
     * Stores a chat-notification id; getAddressIds later reads such ids back from the same
     * database source.
     */
    override fun deferCacheRecord(id: Long): CompletableFromAction {
        return CompletableFromAction(Action {
            databaseDataSourceImpl.insertChatNotification(id)
        })
    }

    override fun observeTransaction(id: Long): Single<RouteDetailsNetworkModel> {
        return remoteDataSourceImpl.getOrderInfo(id)
    }

    override fun setRegIdClient(id: Long) {
        preferencesDataSourceImpl.setRegIdClient(id)
    }

    override fun removeById(id: String): Completable {
        return remoteDataSourceImpl.deleteCard(id)
    }

    override fun observeStatement(id: Long): Single<CompletionNetworkModel> {
        return remoteDataSourceImpl.getOrderInfoFinished(id)
    }

    /**
     * Writes the app-state channelId; getAppVersion reads it back, turning null into an empty
     * string, and setAppStringZ writes the same field.
     */
    override fun setAppVersion(value: String?) {
        appStateDataSourceImpl.channelId = value
    }

    /**
     * Returns the app-state items list untyped; getAllAppItems casts this same list to
     * ClientAddress elements.
     */
    override fun getCachedItems(): ArrayList<*> {
        return appStateDataSourceImpl.items
    }

    /**
     * The current order id lives in the app-state offset field, separate from the preferences
     * order id (setOrderId) and from the timeout field (setLastOrderId).
     */
    override fun setCurrentOrderId(id: Long) {
        appStateDataSourceImpl.offset = id
    }

    override fun deferDelete(id: Long): Completable {
        return remoteDataSourceImpl.cancelOrder(id)
    }

    override fun getCount(): Int? {
        return appStateDataSourceImpl.count
    }

    /**
     * A null argument stores a new empty OrderTime instead of null, so getOrderTime hands back
     * that empty value after setOrderTime(null).
     */
    override fun setOrderTime(orderTime: OrderTime?) {
        appStateDataSourceImpl.timeRange = orderTime ?: OrderTime()
    }

    override fun deferSelect(id: Long): Completable {
        return remoteDataSourceImpl.sendMyLocation(id)
    }

    /**
     * The ride state is the app-state serviceInfo field; getSelectedItem and setSelectedItem reach
     * the same field.
     */
    override fun getRideState(): ClientAddress? {
        return appStateDataSourceImpl.serviceInfo
    }

    override fun setFcmToken(fcmToken: String) {
        preferencesDataSourceImpl.setFcmToken(fcmToken)
    }

    /**
     * Not part of either settings interface, so callers must hold this class itself to use it.
     */
    fun requestDriverCall(id: Long): Completable {
        return remoteDataSourceImpl.requestDriverCall(id)
    }

    /**
     * A null id is passed to getOrderHistory unchanged.
     */
    fun observeTripsById(id: Long?): Single<List<RouteStateNetworkModel>> {
        return remoteDataSourceImpl.getOrderHistory(id)
    }

    override fun setDemoMode(enabled: Boolean) {
        preferencesDataSourceImpl.setDemoAccount(enabled)
    }

    override fun observeRecords(): Single<List<PaymentPreference.PaymentItem>> {
        return remoteDataSourceImpl.getPaymentMethods()
    }

    override fun updateFixAmount(id: Long, fixAmount: BigDecimal): Completable {
        return remoteDataSourceImpl.setFixedPrice(id, fixAmount)
    }

    override fun observeSummary(): Single<PaymentPreference.PersonalAccountPayment> {
        return remoteDataSourceImpl.getPersonalAccount()
    }

    /**
     * The flag is stored through setActivateMyLocation; isAutoInsurance, isNotificationsEnabled
     * and setFlagZ all read or write that same preference.
     */
    override fun setAutoInsurance(enabled: Boolean) {
        preferencesDataSourceImpl.setActivateMyLocation(enabled)
    }

    override fun insertItem(id: Long, request: OrderRequest): Completable {
        return remoteDataSourceImpl.editHitchhikeOrder(id, request)
    }

    override fun getNearestDrivers(params: NearestDriversParams): Single<List<DriverLocation>> {
        return remoteDataSourceImpl.getNearestDrivers(params)
    }

    /**
     * Stored through setDoNotCallMe; isIgnoreWaiting, isPushEnabled and setRideStartedFlag share
     * this one preference.
     */
    override fun setIgnoreWaiting(enabled: Boolean) {
        preferencesDataSourceImpl.setDoNotCallMe(enabled)
    }

    /**
     * The remote result is returned as its concrete CompletableToSingle type, as are the other
     * edit calls below.
     */
    override fun deferUpdateItem(id: Long, option: CommentNetworkModel): CompletableToSingle<*> {
        return remoteDataSourceImpl.editOrderComments(id, option)
    }

    /**
     * Returns the app-state AtomicReference object itself, so getOrderTag and setAppString, which
     * read and write through it, affect everyone who holds the reference.
     */
    override fun getCurrentLocationRef(): AtomicReference<String?> {
        return appStateDataSourceImpl.messageRef
    }

    /**
     * Stored through setDoNotSendSmsMe; isSmsListenerEnabled, isDarkMode and isOnboardingDone all
     * read this one preference, and setFlagW writes it.
     */
    override fun setSmsListener(enabled: Boolean) {
        preferencesDataSourceImpl.setDoNotSendSmsMe(enabled)
    }

    override fun deferInsertItem(id: Long, options: OptionIdsNetworkModel): CompletableToSingle<*> {
        return remoteDataSourceImpl.editOrderOptions(id, options)
    }

    /**
     * orEmpty turns a missing stored phone into an empty string; getAuthToken returns this same
     * value.
     */
    override fun getRegPhoneClient(): String {
        return preferencesDataSourceImpl.getRegPhoneClient().orEmpty()
    }

    /**
     * Writes the preference that isPushListenerEnabled reads back through isFcmTokenStatus.
     */
    override fun setPushListener(enabled: Boolean) {
        preferencesDataSourceImpl.setFcmTokenStatus(enabled)
    }

    override fun deferUpdateStatus(id: Long, request: PaymentRequest): CompletableToSingle<*> {
        return remoteDataSourceImpl.editPaymentMethod(id, request)
    }

    /**
     * Reads the app-state userId, which setDeviceToken writes; a null is returned as is.
     */
    override fun getDeviceToken(): String? {
        return appStateDataSourceImpl.userId
    }

    override fun markFirstAppStart() {
        preferencesDataSourceImpl.markFirstAppStart()
    }

    override fun deferInsertStatus(id: Long, details: AddressDetailsNetworkModel): CompletableToSingle<*> {
        return remoteDataSourceImpl.editSubmissionDetails(id, details)
    }

    /**
     * The same AtomicReference that savedService exposes, so a service set through one is seen
     * through the other.
     */
    override fun getStatusRef(): AtomicReference<ServiceInfoNetworkModel> {
        return appStateDataSourceImpl.resultRef
    }

    /**
     * The app-state enabled flag; isAppReady and hasActiveOrder both read it.
     */
    override fun setAppReady(value: Boolean) {
        appStateDataSourceImpl.enabled = value
    }

    override fun getOrderHistoryAddresses(): Single<List<ClientAddressNetworkModel>> {
        return remoteDataSourceImpl.getOrderHistoryAddresses()
    }

    /**
     * There are two separately stored payment selections, this one and the ByUser one; getCurrency
     * and setCurrency reach this one, while getPaymentMethod and setPaymentMethod reach the other.
     */
    override fun getSelectedPaymentMethod(): StoredPlace {
        return preferencesDataSourceImpl.getSelectedPaymentMethod()
    }

    /**
     * A null map is stored as an empty map, so getRouteMap then returns an empty map rather than
     * null.
     */
    override fun setRouteMap(map: Map<Long, List<OrderOption>>?) {
        appStateDataSourceImpl.timeSlots = map ?: emptyMap()
    }

    /**
     * Unlike most remote calls here, this returns a plain list rather than a Single, so the
     * caller's thread waits until reverseGeocode returns.
     */
    fun getNearbyCandidates(location: Location): List<Address2> {
        return remoteDataSourceImpl.reverseGeocode(location)
    }

    override fun getSelectedPaymentMethodByUser(): StoredPlace {
        return preferencesDataSourceImpl.getSelectedPaymentMethodByUser()
    }

    /**
     * The count may be set to null, and getCount returns that null unchanged.
     */
    override fun setCount(value: Int?) {
        appStateDataSourceImpl.count = value
    }

    override fun observeString(): Single<String> {
        return remoteDataSourceImpl.getServerTime()
    }

    override fun setRideState(rideState: ClientAddress?) {
        appStateDataSourceImpl.serviceInfo = rideState
    }

    override fun observeByArg(params: ServiceParamsBody): Single<ServiceInfoNetworkModel> {
        return remoteDataSourceImpl.getService(params)
    }

    /**
     * This order id is kept in preferences and read back by getOrderId; it is separate from the
     * two app-state order ids.
     */
    override fun setOrderId(id: Long) {
        preferencesDataSourceImpl.setOrderId(id)
    }

    /**
     * The wallet comes from getBonuses; getBonusBalance forwards here with a nullable tariff id.
     */
    override fun getWallet(id: Long?): Single<Wallet> {
        return remoteDataSourceImpl.getBonuses(id)
    }

    fun getActiveOrders(): Single<List<RouteStateNetworkModel>> {
        return remoteDataSourceImpl.getShortOrders()
    }

    /**
     * The rating is passed first and the id second, in the order setProlongation takes them.
     */
    fun prolongOrder(rating: Int, id: Long): CompletableToSingle<*> {
        return remoteDataSourceImpl.setProlongation(rating, id)
    }

    /**
     * Reads the chat-notification ids kept for the given id; rows are added by deferCacheRecord.
     */
    override fun getAddressIds(id: Long): Single<List<Long>> {
        return databaseDataSourceImpl.getChatNotificationIds(id)
    }

    /**
     * The last order id is the app-state timeout field that setLastOrderId writes.
     */
    override fun getLastOrderId(): Long {
        return appStateDataSourceImpl.timeout
    }

    override fun setReferralCode(value: String?) {
        preferencesDataSourceImpl.setReferralCode(value)
    }

    override fun observeLong(id: Long): Single<ConnectionPathNetworkModel> {
        return remoteDataSourceImpl.getChatPath(id)
    }

    override fun getTariff(): TariffInfo? {
        return appStateDataSourceImpl.requestSettings
    }

    override fun setDeviceToken(value: String?) {
        appStateDataSourceImpl.userId = value
    }

    override fun getClientInfo(): ClientInfo {
        return preferencesDataSourceImpl.getClientInfo()
    }

    /**
     * startTime is also returned by getUserId and written by both setLastUpdatedTime and
     * setLastActiveTime, so the latest of those writes is what all of them see.
     */
    override fun getStartTime(): Long {
        return appStateDataSourceImpl.startTime
    }

    /**
     * The secret key becomes the stored client key, which makes hasStoredToken true once it is
     * non-empty and is what getToken returns.
     */
    override fun setSecretKey(secretKey: String) {
        preferencesDataSourceImpl.setRegKeyClient(secretKey)
    }

    override fun getFcmToken(): String {
        return preferencesDataSourceImpl.getFcmToken().orEmpty()
    }

    /**
     * Returns the database source's SingleFlatMap with unknown type arguments, as it is.
     */
    override fun getAddress(id: Long): SingleFlatMap<*, *> {
        return databaseDataSourceImpl.getWorkStatus(id)
    }

    /**
     * Stored through setCountries; getCountryIso reads it back through getCountries.
     */
    override fun setCountryIso(selectedIso: String) {
        preferencesDataSourceImpl.setCountries(selectedIso)
    }

    override fun observeSettings(): Single<List<Country>> {
        return remoteDataSourceImpl.getCountries()
    }

    override fun getBigDecimalState(): BigDecimal? {
        return appStateDataSourceImpl.amount
    }

    override fun setLanguageCode(languageAcronym: String) {
        preferencesDataSourceImpl.setLanguageAcronym(languageAcronym)
    }

    /**
     * A null label is returned as an empty string; setLastScreen writes it.
     */
    override fun getLastScreen(): String {
        return appStateDataSourceImpl.label.orEmpty()
    }

    override fun isAppStateFlag(): Boolean {
        return appStateDataSourceImpl.sent
    }

    override fun setSelectedPaymentMethod(paymentMethod: StoredPlace?) {
        preferencesDataSourceImpl.setSelectedPaymentMethod(paymentMethod)
    }

    override fun getRegIdClient(): Long {
        return preferencesDataSourceImpl.getRegIdClient()
    }

    override fun isFlagReady(): Boolean {
        return appStateDataSourceImpl.visible
    }

    override fun setSelectedPaymentMethodByUser(paymentMethod: StoredPlace?) {
        preferencesDataSourceImpl.setSelectedPaymentMethodByUser(paymentMethod)
    }

    override fun getAppVersion(): String {
        return appStateDataSourceImpl.channelId.orEmpty()
    }

    override fun isFlagActive(): Boolean {
        return appStateDataSourceImpl.tracking
    }

    /**
     * Calling this changes no state.
     */
    override fun clearAppStateCache() {
        // The app state has nothing to clear here.
    }

    override fun observeBriefs(): Single<List<OrderSummaryNetworkModel>> {
        return remoteDataSourceImpl.getClientTickets()
    }

    override fun isPushListenerEnabled(): Boolean {
        return preferencesDataSourceImpl.isFcmTokenStatus()
    }

    override fun setLastOrderId(id: Long) {
        appStateDataSourceImpl.timeout = id
    }

    /**
     * Reads the remote source's pointToMapsText property directly as a String, not as a Single.
     */
    override fun observeSomeString(): String {
        return remoteDataSourceImpl.pointToMapsText
    }

    /**
     * The value comes from isFirstAppStart, the preference that markFirstAppStart sets.
     */
    override fun isDoNotCall(): Boolean {
        return preferencesDataSourceImpl.isFirstAppStart()
    }

    override fun setTariff(tariff: TariffInfo?) {
        appStateDataSourceImpl.requestSettings = tariff
    }

    /**
     * Fully qualified because the imported OrderTime is app.ride.OrderTime; this value is the
     * network-model type built by buildTimeRange, not the stored timeRange.
     */
    override fun getRouteState(): app.network.model.OrderTime? {
        return appStateDataSourceImpl.buildTimeRange()
    }

    override fun deferOne(id: Long): CompletableToSingle<*> {
        return remoteDataSourceImpl.awaitOkStatus(id)
    }

    override fun setStartTime(value: Long) {
        appStateDataSourceImpl.startTime = value
    }

    override fun getOrderTime(): OrderTime {
        return appStateDataSourceImpl.timeRange
    }

    override fun isAppReady(): Boolean {
        return appStateDataSourceImpl.enabled
    }

    /**
     * A null amount is stored as null; getBigDecimalState returns it unchanged.
     */
    override fun setDecimal(decimal: BigDecimal?) {
        appStateDataSourceImpl.amount = decimal
    }

    /**
     * The app-state history list, which getProcessingAddresses casts to ClientAddress elements.
     */
    override fun getPendingItems(): ArrayList<*> {
        return appStateDataSourceImpl.history
    }

    /**
     * Stored through updateLastName; setAppStr forwards here.
     */
    override fun setSearchQuery(value: String?) {
        appStateDataSourceImpl.updateLastName(value)
    }

    override fun getCurrentOrderId(): Long {
        return appStateDataSourceImpl.offset
    }

    override fun getDriversTickets(requestDriversTicketsParams: RequestDriversTicketsParams): Single<List<DriverOrder>> {
        return remoteDataSourceImpl.getDriverShortTickets(requestDriversTicketsParams)
    }

    /**
     * Has the same effect as resetConfig: both clear the service impl.
     */
    override fun clearConfigCache() {
        configDataSourceImpl.clear()
    }

    /**
     * Stored through updateName; setCustomerInfo forwards here.
     */
    override fun setPhone(phone: String) {
        appStateDataSourceImpl.updateName(phone)
    }

    fun getDriverTicket(id: Long, otherId: Long): Single<OrderNetworkModel> {
        return remoteDataSourceImpl.getDriverTicket(id, otherId)
    }

    /**
     * Identical to clearConfigCache.
     */
    override fun resetConfig() {
        configDataSourceImpl.clear()
    }

    /**
     * Sends the whole address list for the order in one request.
     */
    override fun deferAddresses(id: Long, addresses: ArrayList<ClientAddress>): Completable {
        return remoteDataSourceImpl.updateRoute(id, addresses)
    }

    override fun getOrderId(): Long {
        return preferencesDataSourceImpl.getOrderId()
    }

    override fun observeStatus(status: OrderDraft): Single<RouteEstimation> {
        return remoteDataSourceImpl.getEstimations(status)
    }

    override fun deferDeleteByName(name: String): Completable {
        return remoteDataSourceImpl.findDispatcherCall(name)
    }

    override fun getReferralCode(): String {
        return preferencesDataSourceImpl.getReferralCode().orEmpty()
    }

    override fun deferVerify(token: String, value: Long): Completable {
        return remoteDataSourceImpl.validateRecaptcha(token, value)
    }

    override fun observeAllByType(type: Int): Single<List<SupportQuestion>> {
        return remoteDataSourceImpl.getFeedbackSuggestions(type)
    }

    /**
     * Sends the registration id with the SMS code and returns the server's id and key model as is.
     */
    override fun verifyCode(id: Long, codeFromSms: String): Single<IdKeyNetworkModel> {
        return remoteDataSourceImpl.confirmRegistration(id, codeFromSms)
    }

    override fun observeCollection(): Single<BooleanFlag> {
        return remoteDataSourceImpl.getFirstScreenInfo()
    }

    /**
     * applyReferralCode forwards here.
     */
    override fun applyReferral(referralCode: String): Completable {
        return remoteDataSourceImpl.registerLoyaltyProgram(referralCode)
    }

    override fun getLanguage(): String {
        return preferencesDataSourceImpl.getLanguageAcronym()
    }

    fun observeFiltered(id: Long?, count: Int?): Single<List<OrderDetailsNetworkModel>> {
        return remoteDataSourceImpl.getHistoryTickets(id, count)
    }

    override fun observeMany(first: String, second: String): Single<SiteNetworkModel> {
        return remoteDataSourceImpl.registerPhone(first, second)
    }

    override fun getToken(): String {
        return preferencesDataSourceImpl.getRegKeyClient()
    }

    /**
     * The pattern and a nullable id are passed to the server unchanged.
     */
    override fun searchByPattern(pattern: String, id: Long?): Single<ArrayList<HitchhikeAddress>> {
        return remoteDataSourceImpl.getHitchhikeAddresses(pattern, id)
    }

    fun deferUpdateString(id: Long, message: String): Completable {
        return remoteDataSourceImpl.resubmitRegistration(id, message)
    }

    override fun getLoyaltyProgram(): Single<ReferralNetworkModel> {
        return remoteDataSourceImpl.getLoyaltyProgram()
    }

    fun deferRemoveEntry(id: Long): Completable {
        return remoteDataSourceImpl.deleteHitchhikeHistoryOrder(id)
    }

    override fun getLastLocationRef(): AtomicReference<Location?> {
        return appStateDataSourceImpl.lastLocation
    }

    override fun isDemoMode(): Boolean {
        return preferencesDataSourceImpl.isDemoAccount()
    }

    /**
     * Forwards to resetUser; clearAppState forwards here.
     */
    override fun resetAppState() {
        appStateDataSourceImpl.resetUser()
    }

    override fun activatePromoCode(promoCode: ValueNetworkModel): Single<MoneyAmount> {
        return remoteDataSourceImpl.activatePromoCode(promoCode)
    }

    override fun isAutoInsurance(): Boolean {
        return preferencesDataSourceImpl.isActivateMyLocation()
    }

    override fun isIgnoreWaiting(): Boolean {
        return preferencesDataSourceImpl.isDoNotCallMe()
    }

    override fun searchNearby(name: String, lat: Double?, lng: Double?): Single<List<AddressNetworkModel>> {
        return remoteDataSourceImpl.searchAddresses(name, lat, lng)
    }

    override fun getHitchhikeStatus(): Single<AvailabilityNetworkModel> {
        return remoteDataSourceImpl.getHitchhikeStatus()
    }

    override fun isSmsListenerEnabled(): Boolean {
        return preferencesDataSourceImpl.isDoNotSendSmsMe()
    }

    override fun sendFeedback(id: Long, feedback: Feedback): Completable {
        return remoteDataSourceImpl.sendFeedback(id, feedback)
    }

    /**
     * The key may be null and is passed on unchanged.
     */
    override fun deferDeleteByKey(key: String?): Completable {
        return remoteDataSourceImpl.payForDebt(key)
    }

    override fun getLines(id: Long): Single<DistancePathNetworkModel> {
        return remoteDataSourceImpl.getLines(id)
    }

    override fun removeOrderFromHistory(id: Long): Completable {
        return remoteDataSourceImpl.deleteHistoryOrder(id)
    }

    fun deferRemoveSession(id: Long): Completable {
        return remoteDataSourceImpl.deleteHitchhikeOrder(id)
    }

    /**
     * Despite its name, this starts adding a credit card and returns the server's payment redirect
     * model.
     */
    override fun observeTariffs(): Single<PaymentRedirectNetworkModel> {
        return remoteDataSourceImpl.addCreditCard()
    }

    fun deferByString(message: String): Completable {
        return remoteDataSourceImpl.sendSavedTokenToServer(message)
    }

    /**
     * Calls only clearWorkStatus; saved addresses and chat notifications are deleted by
     * fetchAllRecords and deferClearRecords instead. resetLocalData forwards here.
     */
    override fun clearDatabase() {
        databaseDataSourceImpl.clearWorkStatus()
    }

    override fun observeArrayList(): Single<ArrayList<BonusHistoryNetworkModel>> {
        return remoteDataSourceImpl.getLoyaltyProgramByDay()
    }

    override fun setAppStateFlag(value: Boolean) {
        appStateDataSourceImpl.sent = value
    }

    /**
     * Clears the preferences session through resetSession; app state and the database are left
     * alone.
     */
    override fun clearPreferences() {
        preferencesDataSourceImpl.resetSession()
    }

    override fun getLoyaltyProgramDetailedTransactions(id: Long?): Single<ArrayList<Transaction>> {
        return remoteDataSourceImpl.getLoyaltyProgramDetailedTransactions(id)
    }

    override fun setFlagReady(value: Boolean) {
        appStateDataSourceImpl.visible = value
    }

    override fun clearSelectedPaymentMethods() {
        preferencesDataSourceImpl.clearSelectedPaymentMethods()
    }

    override fun observeLocalItems(): Single<List<MyAddressEntity>> {
        return databaseDataSourceImpl.getMyAddresses()
    }

    override fun setFlagActive(value: Boolean) {
        appStateDataSourceImpl.tracking = value
    }

    override fun createHitchhikeOrder(request: OrderRequest): Single<LongIdNetworkModel> {
        return remoteDataSourceImpl.createHitchhikeOrder(request)
    }

    override fun observeItems(visibleRectangle: VisibleRectangle): Single<List<PointDiscount>> {
        return remoteDataSourceImpl.getPickupPoints(visibleRectangle)
    }

    override fun setClientInfo(clientInfo: ClientInfo) {
        preferencesDataSourceImpl.setClientInfo(clientInfo)
    }

    override fun createOrder(params: CreateOrderParams): Single<IdOnlyNetworkModel> {
        return remoteDataSourceImpl.createOrder(params)
    }

    override fun getRouteMap(): Map<Long, List<OrderOption>> {
        return appStateDataSourceImpl.timeSlots
    }

    override fun setPhoneNumber(phoneNumber: String) {
        preferencesDataSourceImpl.setRegPhoneClient(phoneNumber)
    }

    /**
     * Despite its name, this asks the server to delete the account; nothing local is cleared here.
     */
    override fun deferLoad(): Completable {
        return remoteDataSourceImpl.deleteAccount()
    }

    fun observeNames(): Single<List<AddressNetworkModel>> {
        return remoteDataSourceImpl.getAddressByGeocode()
    }

    /**
     * Writes the label that getLastScreen reads.
     */
    override fun setLastScreen(value: String?) {
        appStateDataSourceImpl.label = value
    }

    // Members the repositories call, each the same operation as the member it returns

    fun isLoggedIn(): Boolean = isDemoMode()

    /**
     * Writes the same demo-account preference as setDemoMode, which isLoggedIn reads back.
     */
    fun setTestAccount(enabled: Boolean) = setDemoMode(enabled)

    /**
     * registrationId lives only in app state; setAppLong and setSiteId write it.
     */
    fun getAppLong(): Long = appStateDataSourceImpl.registrationId

    fun setAppLong(id: Long) {
        appStateDataSourceImpl.registrationId = id
    }

    fun setSiteId(id: Long) = setAppLong(id)

    /**
     * Writes the same preference as setRegIdClient, which getRegIdClient reads.
     */
    fun setPreferenceLong(id: Long) = setRegIdClient(id)

    fun setCustomerInfo(phone: String) = setPhone(phone)

    fun resetLocalData() = clearDatabase()

    fun getCountryIso(): String = preferencesDataSourceImpl.getCountries()

    fun clearAppState() = resetAppState()

    /**
     * Returns the stored referral code, so the result is an empty string when none is saved.
     */
    fun getDeviceId(): String = getReferralCode()

    /**
     * Returns the stored client phone, or an empty string when none is saved.
     */
    fun getAuthToken(): String = getRegPhoneClient()

    fun setAppStr(name: String) = setSearchQuery(name)

    /**
     * A null phone is stored as an empty string, which getRegPhoneClient then returns.
     */
    fun setPreferenceString(phone: String?) = setPhoneNumber(phone.orEmpty())

    fun getBonusBalance(tariffId: Long?): Single<Wallet> = getWallet(tariffId)

    fun getTransactions(idAfter: Long?): Single<ArrayList<Transaction>> = getLoyaltyProgramDetailedTransactions(idAfter)

    fun applyReferralCode(referralCode: String): Completable = applyReferral(referralCode)

    fun getCachedStatus(): TariffInfo? = getTariff()

    fun setStatus(tariff: TariffInfo?) = setTariff(tariff)

    fun getCurrency(): StoredPlace = getSelectedPaymentMethod()

    fun setCurrency(paymentMethod: StoredPlace?) = setSelectedPaymentMethod(paymentMethod)

    fun getPaymentMethod(): StoredPlace = getSelectedPaymentMethodByUser()

    fun setPaymentMethod(paymentMethod: StoredPlace?) = setSelectedPaymentMethodByUser(paymentMethod)

    fun clearSecureData() = clearSelectedPaymentMethods()

    fun observeSummaryItems(): Single<List<PaymentPreference.PaymentItem>> = observeRecords()

    fun getConfigVersion(): OrderTime = getOrderTime()

    fun setEntity(orderTime: OrderTime?) = setOrderTime(orderTime)

    /**
     * getLongState and getOrderSettings return the same getRouteState result.
     */
    fun getLongState(): app.network.model.OrderTime? = getRouteState()

    fun getOrderSettings(): app.network.model.OrderTime? = getRouteState()

    /**
     * Reads the current value of the shared messageRef; setAppString writes it, for example
     * storing an estimation token that this then returns.
     */
    fun getOrderTag(): String? = getCurrentLocationRef().get()

    fun setAppString(estimationToken: String?) = getCurrentLocationRef().set(estimationToken)

    fun setAppStringZ(comment: String?) = setAppVersion(comment)

    fun getSelectedItem(): ClientAddress? = getRideState()

    fun setSelectedItem(departure: ClientAddress?) = setRideState(departure)

    /**
     * The cast checks only that the object is an ArrayList; because of type erasure, an element of
     * another type fails only when it is read as a ClientAddress.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAllAppItems(): ArrayList<ClientAddress> = getCachedItems() as ArrayList<ClientAddress>

    /**
     * Same unchecked cast as getAllAppItems, applied to the history list.
     */
    @Suppress("UNCHECKED_CAST")
    fun getProcessingAddresses(): ArrayList<ClientAddress> = getPendingItems() as ArrayList<ClientAddress>

    /**
     * Returns startTime, the field that the two setters below write.
     */
    fun getUserId(): Long = getStartTime()

    fun setLastUpdatedTime(time: Long) = setStartTime(time)

    fun setLastActiveTime(time: Long) = setStartTime(time)

    /**
     * Reads the same enabled flag as isAppReady.
     */
    fun hasActiveOrder(): Boolean = isAppReady()

    /**
     * Returns the stored language acronym.
     */
    fun getSessionId(): String = getLanguage()

    fun isNotificationsEnabled(): Boolean = isAutoInsurance()

    fun setFlagZ(enabled: Boolean) = setAutoInsurance(enabled)

    fun isPushEnabled(): Boolean = isIgnoreWaiting()

    fun setRideStartedFlag(enabled: Boolean) = setIgnoreWaiting(enabled)

    /**
     * isDarkMode and isOnboardingDone both read the do-not-send-SMS preference, so they always
     * give the same value.
     */
    fun isDarkMode(): Boolean = isSmsListenerEnabled()

    fun isOnboardingDone(): Boolean = isSmsListenerEnabled()

    fun setFlagW(enabled: Boolean) = setSmsListener(enabled)

    /**
     * hasPermissions and isGpsEnabled, like the location calls below, have no receiver and resolve
     * to the delegated location source.
     */
    fun hasLocationPermission(): Boolean = hasPermissions()

    fun isLocationEnabled(): Boolean = isGpsEnabled()

    /**
     * isFirstLaunch reads the app-state oneScreenOrdering flag, and setAppFlag writes it.
     */
    fun isFirstLaunch(): Boolean = appStateDataSourceImpl.oneScreenOrdering

    fun setAppFlag(enabled: Boolean) {
        appStateDataSourceImpl.oneScreenOrdering = enabled
    }

    /**
     * Writes the flag that isLocationDialogShown reads.
     */
    fun setAppBoolean(shown: Boolean) {
        appStateDataSourceImpl.locationDialogShown = shown
    }

    /**
     * Writes pushEnabled; isBlocked returns its negation, so setAppBooleanB(false) makes isBlocked
     * true.
     */
    fun setAppBooleanB(enabled: Boolean) {
        appStateDataSourceImpl.pushEnabled = enabled
    }

    fun getLastKnownLocation(): Location = getDefaultLocation()

    fun observeLocationEvents() = getLocationFlow()

    fun startLocationUpdates() = startTracking()

    fun stopLocationUpdates() = stopTracking()

    /**
     * The same object getStatusRef returns.
     */
    val savedService: AtomicReference<ServiceInfoNetworkModel>
        get() = appStateDataSourceImpl.resultRef

    /**
     * serviceIdRef is a separate reference from messageRef, so writing one never changes the
     * other.
     */
    val currentServiceRef: AtomicReference<String?>
        get() = appStateDataSourceImpl.serviceIdRef

    /**
     * The offset is only written here; no member of this class reads it.
     */
    fun setServerTimeOffset(timeOffset: Long) {
        appStateDataSourceImpl.serverTimeOffset = timeOffset
    }

    /**
     * Returns the app-state comments map keyed by id; callers change it directly.
     */
    fun getOrderComments(): HashMap<Long, String> = appStateDataSourceImpl.orderComments

    // Where the running session was opened from ("push" after a push message), null otherwise
    var openedFrom: String? = null

    // A push counts for the app only while the client is registered
    fun hasSession(): Boolean = hasStoredToken()

    /**
     * Sets openedFrom; nothing in this class clears it back to null.
     */
    fun setSource(source: String) {
        openedFrom = source
    }

    // Pushes reach the screens only while MainActivity is shown (MainPresenter sets pushEnabled)
    val isBlocked: Boolean
        get() = !appStateDataSourceImpl.pushEnabled

    /**
     * Reads the flag that setAppBoolean writes.
     */
    fun isLocationDialogShown(): Boolean = appStateDataSourceImpl.locationDialogShown
}
