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
import app.network.model.OptionNetworkModel
import app.network.model.OrderDraft
import app.network.model.OrderRequest
import app.network.model.OrderSummaryNetworkModel
import app.network.model.OrderTrackNetworkModel
import app.network.model.PaymentRedirectNetworkModel
import app.network.model.PaymentRequest
import app.network.model.PointDiscount
import app.network.model.PromoCodeParams
import app.network.model.ReferralNetworkModel
import app.network.model.RouteDetailsNetworkModel
import app.network.model.RouteEstimation
import app.network.model.RouteStateNetworkModel
import app.network.model.ServiceInfoNetworkModel
import app.network.model.ParamsServiceBodyNetworkModel
import app.network.model.TariffInfo
import app.network.model.TariffNetworkModel
import app.network.model.TicketNetworkModel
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
import app.ride.RideState
import app.ride.SupportQuestion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

class AppRepository(
    private val preferencesDataSourceImpl: PreferencesDataSourceImpl,
    private val appStateDataSourceImpl: AppStateDataSourceImpl,
    private val databaseDataSourceImpl: DatabaseDataSourceImpl,
    private val configDataSourceImpl: ConfigDataSourceImpl,
    private val remoteDataSourceImpl: RemoteDataSourceImpl,
    private val locationDataSource: LocationDataSource,
    private val mediaDataSource: MediaDataSource
) : ClientSettings, AppSettings, LocationDataSource by locationDataSource, MediaDataSource by mediaDataSource {

    override fun fetchAllRecords(): Completable {
        return Completable.fromAction {
            databaseDataSourceImpl.fetchAllRecords()
        }
    }

    override fun deferRecordById(id: Long): Completable {
        return Completable.fromAction {
            databaseDataSourceImpl.deferRecordById(id)
        }
    }

    override fun deferDeleteRecord(id: Long): Completable {
        return Completable.fromAction {
            databaseDataSourceImpl.deferDeleteRecord(id)
        }
    }

    override fun deferClearRecords(): Completable {
        return Completable.fromAction {
            databaseDataSourceImpl.deferClearRecords()
        }
    }

    override fun createEmptySettings(): AppInfo {
        return AppInfo()
    }

    override fun getDefaultLanguages(): List<String> {
        return BuildConfig.defaultLanguages.toList()
    }

    override fun hasStoredToken(): Boolean {
        return preferencesDataSourceImpl.regKeyClient.isNotEmpty()
    }

    override fun deferSaveItem(entity: MyAddressEntity?): Completable {
        return Completable.fromAction {
            databaseDataSourceImpl.deferSaveItem(entity)
        }
    }

    override fun deferCacheRecord(id: Long): Completable {
        return Completable.fromAction {
            databaseDataSourceImpl.deferCacheRecord(id)
        }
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

    override fun setAppVersion(value: String?) {
        appStateDataSourceImpl.setAppVersion(value)
    }

    override fun getCachedItems(): ArrayList<*> {
        return appStateDataSourceImpl.getCachedItems()
    }

    override fun setCurrentOrderId(id: Long) {
        appStateDataSourceImpl.setCurrentOrderId(id)
    }

    override fun deferDelete(id: Long): Completable {
        return remoteDataSourceImpl.cancelOrder(id)
    }

    override fun getCount(): Int? {
        return appStateDataSourceImpl.getCount()
    }

    override fun setOrderTime(orderTime: OrderTime?) {
        appStateDataSourceImpl.setOrderTime(orderTime)
    }

    override fun deferSelect(id: Long): Completable {
        return remoteDataSourceImpl.sendMyLocation(id)
    }

    override fun getRideState(): RideState {
        return appStateDataSourceImpl.getRideState()
    }

    override fun setFcmToken(fcmToken: String) {
        preferencesDataSourceImpl.setFcmToken(fcmToken)
    }

    override fun confirmOrder(id: Long): Completable {
        return remoteDataSourceImpl.confirmOrder(id)
    }

    override fun getOrderDetails(id: Long?): Single<*> {
        return remoteDataSourceImpl.getOrderDetails(id)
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

    override fun setAutoInsurance(enabled: Boolean) {
        preferencesDataSourceImpl.setActivateMyLocation(enabled)
    }

    override fun insertItem(id: Long, request: OrderRequest?): Completable {
        return remoteDataSourceImpl.editHitchhikeOrder(id, request)
    }

    override fun getNearestDrivers(params: NearestDriversParams?): Single<List<DriverLocation>> {
        return remoteDataSourceImpl.getNearestDrivers(params)
    }

    override fun setIgnoreWaiting(enabled: Boolean) {
        preferencesDataSourceImpl.setDoNotCallMe(enabled)
    }

    override fun deferUpdateItem(id: Long, option: CommentNetworkModel?): x9.l_2 {
        return remoteDataSourceImpl.editOrderComments(id, option)
    }

    override fun getCurrentLocationRef(): AtomicReference<String> {
        return appStateDataSourceImpl.getCurrentLocationRef()
    }

    override fun setSmsListener(enabled: Boolean) {
        preferencesDataSourceImpl.setDoNotSendSmsMe(enabled)
    }

    override fun deferInsertItem(id: Long, options: OptionIdsNetworkModel?): x9.l_2 {
        return remoteDataSourceImpl.editOrderOptions(id, options)
    }

    override fun getRegPhoneClient(): String {
        return preferencesDataSourceImpl.regPhoneClient
    }

    override fun setPushListener(enabled: Boolean) {
        preferencesDataSourceImpl.setFcmTokenStatus(enabled)
    }

    override fun deferUpdateStatus(id: Long, request: PaymentRequest?): x9.l_2 {
        return remoteDataSourceImpl.editPaymentMethod(id, request)
    }

    override fun getDeviceToken(): String? {
        return appStateDataSourceImpl.getDeviceToken()
    }

    override fun markFirstAppStart() {
        preferencesDataSourceImpl.markFirstAppStart()
    }

    override fun deferInsertStatus(id: Long, details: AddressDetailsNetworkModel?): x9.l_2 {
        return remoteDataSourceImpl.editSubmissionDetails(id, details)
    }

    override fun getStatusRef(): AtomicReference<ServiceInfoNetworkModel?> {
        return appStateDataSourceImpl.getStatusRef()
    }

    override fun setAppReady(value: Boolean) {
        appStateDataSourceImpl.setAppReady(value)
    }

    override fun getOrderHistoryAddresses(): Single<List<AddressNetworkModel>> {
        return remoteDataSourceImpl.getOrderHistoryAddresses()
    }

    override fun getSelectedPaymentMethod(): StoredPlace {
        return preferencesDataSourceImpl.selectedPaymentMethod
    }

    override fun setRouteMap(map: Map<Long, List<OrderOption>>?) {
        appStateDataSourceImpl.setRouteMap(map)
    }

    override fun findNearestPoints(location: Location): List<*> {
        return remoteDataSourceImpl.findNearestPoints(location)
    }

    override fun getSelectedPaymentMethodByUser(): StoredPlace {
        return preferencesDataSourceImpl.selectedPaymentMethodByUser
    }

    override fun setCount(value: Int?) {
        appStateDataSourceImpl.setCount(value)
    }

    override fun observeString(): Single<String> {
        return remoteDataSourceImpl.getRemoteString()
    }

    override fun setRideState(rideState: RideState?) {
        appStateDataSourceImpl.setRideState(rideState)
    }

    override fun observeByArg(params: ParamsServiceBodyNetworkModel?): Single<ServiceInfoNetworkModel> {
        return remoteDataSourceImpl.getService(params)
    }

    override fun setOrderId(id: Long) {
        preferencesDataSourceImpl.setOrderId(id)
    }

    override fun getWallet(id: Long?): Single<Wallet> {
        return remoteDataSourceImpl.getWallet(id)
    }

    override fun getTariffs(): Single<List<TariffNetworkModel>> {
        return remoteDataSourceImpl.getTariffs()
    }

    override fun sendRating(rating: Int, id: Long): x9.l_2 {
        return remoteDataSourceImpl.sendRating(rating, id)
    }

    override fun getAddressIds(id: Long): Single<List<Long>> {
        return databaseDataSourceImpl.getAddressIds(id)
    }

    override fun getLastOrderId(): Long {
        return appStateDataSourceImpl.getLastOrderId()
    }

    override fun setReferralCode(value: String?) {
        preferencesDataSourceImpl.setReferralCode(value)
    }

    override fun observeLong(id: Long): Single<ConnectionPathNetworkModel> {
        return remoteDataSourceImpl.getChatPath(id)
    }

    override fun getTariff(): TariffInfo {
        return appStateDataSourceImpl.getTariff()
    }

    override fun setDeviceToken(value: String?) {
        appStateDataSourceImpl.setDeviceToken(value)
    }

    override fun getClientInfo(): ClientInfo {
        return preferencesDataSourceImpl.getClientInfo()
    }

    override fun getStartTime(): Long {
        return appStateDataSourceImpl.getStartTime()
    }

    override fun setSecretKey(secretKey: String) {
        preferencesDataSourceImpl.setRegKeyClient(secretKey)
    }

    override fun getFcmToken(): String {
        return preferencesDataSourceImpl.fcmToken
    }

    override fun getAddress(id: Long): ca.j_2 {
        return databaseDataSourceImpl.getAddress(id)
    }

    override fun setCountryIso(selectedIso: String) {
        preferencesDataSourceImpl.setCountries(selectedIso)
    }

    override fun observeSettings(): Single<List<Country>> {
        return remoteDataSourceImpl.getCountries()
    }

    override fun getBigDecimalState(): BigDecimal {
        return appStateDataSourceImpl.getBigDecimalState()
    }

    override fun setLanguageCode(languageAcronym: String) {
        preferencesDataSourceImpl.setLanguageAcronym(languageAcronym)
    }

    override fun getLastScreen(): String {
        return appStateDataSourceImpl.getLastScreen()
    }

    override fun isAppStateFlag(): Boolean {
        return appStateDataSourceImpl.isAppStateFlag()
    }

    override fun setSelectedPaymentMethod(paymentMethod: StoredPlace?) {
        preferencesDataSourceImpl.setSelectedPaymentMethod(paymentMethod)
    }

    override fun getRegIdClient(): Long {
        return preferencesDataSourceImpl.regIdClient
    }

    override fun isFlagReady(): Boolean {
        return appStateDataSourceImpl.isFlagReady()
    }

    override fun setSelectedPaymentMethodByUser(paymentMethod: StoredPlace?) {
        preferencesDataSourceImpl.setSelectedPaymentMethodByUser(paymentMethod)
    }

    override fun getAppVersion(): String {
        return appStateDataSourceImpl.getAppVersion()
    }

    override fun isFlagActive(): Boolean {
        return appStateDataSourceImpl.isFlagActive()
    }

    override fun clearAppStateCache() {
        // The app state has nothing to clear here.
    }

    override fun observeBriefs(): Single<List<TicketNetworkModel>> {
        return remoteDataSourceImpl.getClientTickets()
    }

    override fun isPushListenerEnabled(): Boolean {
        return preferencesDataSourceImpl.fcmTokenStatus
    }

    override fun setLastOrderId(id: Long) {
        appStateDataSourceImpl.setLastOrderId(id)
    }

    override fun observeSomeString(): String {
        return remoteDataSourceImpl.getPointToMapsText()
    }

    override fun isDoNotCall(): Boolean {
        return preferencesDataSourceImpl.doNotCall
    }

    override fun setTariff(tariff: TariffInfo?) {
        appStateDataSourceImpl.setTariff(tariff)
    }

    override fun getRouteState(): RouteStateNetworkModel {
        return appStateDataSourceImpl.getRouteState()
    }

    override fun deferOne(id: Long): x9.l_2 {
        return remoteDataSourceImpl.awaitOkStatus(id)
    }

    override fun setStartTime(value: Long) {
        appStateDataSourceImpl.setStartTime(value)
    }

    override fun getOrderTime(): OrderTime {
        return appStateDataSourceImpl.getOrderTime()
    }

    override fun isAppReady(): Boolean {
        return appStateDataSourceImpl.isAppReady()
    }

    override fun setDecimal(decimal: BigDecimal?) {
        appStateDataSourceImpl.setDecimal(decimal)
    }

    override fun getPendingItems(): ArrayList<*> {
        return appStateDataSourceImpl.getPendingItems()
    }

    override fun setSearchQuery(value: String?) {
        appStateDataSourceImpl.setSearchQuery(value)
    }

    override fun getCurrentOrderId(): Long {
        return appStateDataSourceImpl.getCurrentOrderId()
    }

    override fun getDriversTickets(requestDriversTicketsParams: RequestDriversTicketsParams): Single<List<DriverOrder>> {
        return remoteDataSourceImpl.getDriversTickets(requestDriversTicketsParams)
    }

    override fun clearConfigCache() {
        configDataSourceImpl.clear()
    }

    override fun setPhone(phone: String) {
        appStateDataSourceImpl.setPhone(phone)
    }

    override fun getOrderTrack(id: Long, otherId: Long): Single<OrderTrackNetworkModel> {
        return remoteDataSourceImpl.getOrderTrack(id, otherId)
    }

    override fun resetConfig() {
        configDataSourceImpl.clear()
    }

    override fun deferAddresses(id: Long, addresses: ArrayList<AddressNetworkModel>): Completable {
        return remoteDataSourceImpl.updateRoute(id, addresses)
    }

    override fun getOrderId(): Long {
        return preferencesDataSourceImpl.orderId
    }

    override fun observeStatus(status: OrderDraft?): Single<RouteEstimation> {
        return remoteDataSourceImpl.getEstimations(status)
    }

    override fun deferDeleteByName(name: String?): Completable {
        return remoteDataSourceImpl.findDispatcherCall(name)
    }

    override fun getReferralCode(): String {
        return preferencesDataSourceImpl.referralCode
    }

    override fun deferVerify(token: String, value: Long): Completable {
        return remoteDataSourceImpl.validateRecaptcha(token, value)
    }

    override fun observeAllByType(type: Int): Single<List<SupportQuestion>> {
        return remoteDataSourceImpl.getFeedbackSuggestions(type)
    }

    override fun verifyCode(id: Long, codeFromSms: String): Single<IdKeyNetworkModel> {
        return remoteDataSourceImpl.confirmRegistration(id, codeFromSms)
    }

    override fun observeCollection(): Single<BooleanFlag> {
        return remoteDataSourceImpl.getFirstScreenInfo()
    }

    override fun applyReferral(referralCode: String): Completable {
        return remoteDataSourceImpl.registerLoyaltyProgram(referralCode)
    }

    override fun getLanguage(): String {
        return preferencesDataSourceImpl.languageAcronym
    }

    override fun observeTripsById(id: Long?, count: Int?): Single<List<OrderSummaryNetworkModel>> {
        return remoteDataSourceImpl.getOrderHistory(id, count)
    }

    override fun observeMany(first: String?, second: String?): Single<*> {
        return remoteDataSourceImpl.registerPhone(first, second)
    }

    override fun getToken(): String {
        return preferencesDataSourceImpl.regKeyClient
    }

    override fun searchByPattern(pattern: String, id: Long?): Single<*> {
        return remoteDataSourceImpl.getHitchhikeAddresses(pattern, id)
    }

    override fun sendOrderMessage(id: Long, message: String?): Completable {
        return remoteDataSourceImpl.sendOrderMessage(id, message)
    }

    override fun getLoyaltyProgram(): Single<ReferralNetworkModel> {
        return remoteDataSourceImpl.getLoyaltyProgram()
    }

    override fun repeatOrder(id: Long): Completable {
        return remoteDataSourceImpl.repeatOrder(id)
    }

    override fun getLastLocationRef(): AtomicReference<Location> {
        return appStateDataSourceImpl.getLastLocationRef()
    }

    override fun isDemoMode(): Boolean {
        return preferencesDataSourceImpl.isDemoAccount
    }

    override fun resetAppState() {
        appStateDataSourceImpl.resetAppState()
    }

    override fun observeWithArg(arg: PromoCodeParams?): Single<MoneyAmount> {
        return remoteDataSourceImpl.activatePromoCode(arg)
    }

    override fun isAutoInsurance(): Boolean {
        return preferencesDataSourceImpl.activateMyLocation
    }

    override fun isIgnoreWaiting(): Boolean {
        return preferencesDataSourceImpl.isDoNotCallMe
    }

    override fun searchNearby(name: String?, lat: Double?, lng: Double?): Single<List<AddressNetworkModel>> {
        return remoteDataSourceImpl.searchAddresses(name, lat, lng)
    }

    override fun getHitchhikeStatus(): Single<AvailabilityNetworkModel> {
        return remoteDataSourceImpl.getHitchhikeStatus()
    }

    override fun isSmsListenerEnabled(): Boolean {
        return preferencesDataSourceImpl.isDoNotSendSmsMe
    }

    override fun sendFeedback(id: Long, feedback: Feedback?): Completable {
        return remoteDataSourceImpl.sendFeedback(id, feedback)
    }

    override fun deferDeleteByKey(key: String?): Completable {
        return remoteDataSourceImpl.payForDebt(key)
    }

    override fun getLines(id: Long): Single<DistancePathNetworkModel> {
        return remoteDataSourceImpl.getLines(id)
    }

    override fun removeOrderFromHistory(id: Long): Completable {
        return remoteDataSourceImpl.removeOrderFromHistory(id)
    }

    override fun deleteAddress(id: Long): Completable {
        return remoteDataSourceImpl.deleteAddress(id)
    }

    override fun observeTariffs(): Single<PaymentRedirectNetworkModel> {
        return remoteDataSourceImpl.addCreditCard()
    }

    override fun sendSupportMessage(message: String?): Completable {
        return remoteDataSourceImpl.sendSupportMessage(message)
    }

    override fun clearDatabase() {
        databaseDataSourceImpl.clearDatabase()
    }

    override fun observeArrayList(): Single<ArrayList<BonusHistoryNetworkModel>> {
        return remoteDataSourceImpl.getLoyaltyProgramByDay()
    }

    override fun setAppStateFlag(value: Boolean) {
        appStateDataSourceImpl.setAppStateFlag(value)
    }

    override fun clearPreferences() {
        preferencesDataSourceImpl.resetSession()
    }

    override fun getLoyaltyProgramDetailedTransactions(id: Long?): Single<ArrayList<Transaction>> {
        return remoteDataSourceImpl.getLoyaltyProgramDetailedTransactions(id)
    }

    override fun setFlagReady(value: Boolean) {
        appStateDataSourceImpl.setFlagReady(value)
    }

    override fun clearSelectedPaymentMethods() {
        preferencesDataSourceImpl.clearSelectedPaymentMethods()
    }

    override fun observeLocalItems(): Single<List<MyAddressEntity>> {
        return databaseDataSourceImpl.observeLocalItems()
    }

    override fun setFlagActive(value: Boolean) {
        appStateDataSourceImpl.setFlagActive(value)
    }

    override fun createHitchhikeOrder(request: OrderRequest?): Single<LongIdNetworkModel> {
        return remoteDataSourceImpl.createHitchhikeOrder(request)
    }

    override fun observeItems(visibleRectangle: VisibleRectangle?): Single<List<PointDiscount>> {
        return remoteDataSourceImpl.getPickupPoints(visibleRectangle)
    }

    override fun setClientInfo(clientInfo: ClientInfo) {
        preferencesDataSourceImpl.setClientInfo(clientInfo)
    }

    override fun createOrder(params: CreateOrderParams?): Single<IdOnlyNetworkModel> {
        return remoteDataSourceImpl.createOrder(params)
    }

    override fun getRouteMap(): Map<Long, List<OrderOption>> {
        return appStateDataSourceImpl.getRouteMap()
    }

    override fun setPhoneNumber(phoneNumber: String) {
        preferencesDataSourceImpl.setRegPhoneClient(phoneNumber)
    }

    override fun deferLoad(): Completable {
        return remoteDataSourceImpl.deleteAccount()
    }

    override fun getOptions(): Single<List<OptionNetworkModel>> {
        return remoteDataSourceImpl.getOptions()
    }

    override fun setLastScreen(value: String?) {
        appStateDataSourceImpl.setLastScreen(value)
    }
}
