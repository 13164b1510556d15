/*
 * Implements a session storage contract on top of one repository object, mapping each getter and
 * setter onto a repository field: a mutable list of stop addresses, a selected pickup address, the
 * chosen tariff, per-tariff option lists, places, strings and timestamps. The tariff is resolved
 * lazily by getConfig, which falls back to the first tariff in the status and stores it, so
 * tariffId, getOrderList and the order request all depend on it. getUserIdStream gathers these
 * pieces into a create-order request, hashes their text form first, and maps the reply to its id.
 * The list-editing methods change the repository's item list in place, so positions passed in must
 * lie within its bounds.
 */
package app.repository

import app.client.AppRepository
import app.data.remote.SessionStorage
import app.geo.mapping.toAccountDto
import app.geo.mapping.toItem
import app.geo.mapping.toRecordEntry
import app.model.stored.StoredPlace
import app.network.model.AddressNetworkModel
import app.network.model.ClientAddressNetworkModel
import app.network.model.CreateOrderParams
import app.network.model.IdOnlyNetworkModel
import app.network.model.TariffInfo
import app.ride.Address2
import app.ride.ClientAddress
import app.ride.OrderOption
import app.ride.OrderTime
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import java.security.MessageDigest
import java.util.Collections
import java.util.NoSuchElementException
import app.model.AppConfig

class TripOrder(private val generalDataSource: AppRepository) : SessionStorage {
    /**
     * Read once at construction; getToken returns this captured value rather than a fresh read.
     */
    private val sessionId = generalDataSource.observeSomeString()

    /**
     * The selected address always takes the first slot, followed by every stored item in list
     * order; with no selection a placeholder named "unknown" with null fields fills that slot, so
     * the result is never empty.
     */
    private fun collectAddresses(): ArrayList<ClientAddressNetworkModel> {
        val addresses = ArrayList<ClientAddressNetworkModel>()
        addresses.add(getCurrentOrder()?.toRecordEntry()
            ?: ClientAddressNetworkModel(AddressNetworkModel("unknown", null, null, null), null, null, null, null))
        addresses.addAll(getSavedAddresses().map { ClientAddress(it).toRecordEntry() })
        return addresses
    }

    override fun clearSession() {
        generalDataSource.getAllAppItems().clear()
    }

    override fun getToken(): String {
        return sessionId
    }

    /**
     * Compares the finest component name of the selected address with that of the first stored
     * item, so the result depends only on those two addresses.
     */
    override fun isLoggedIn(): Boolean {
        val pendingOrder = getCurrentOrder()?.getAddressRef()?.getFinestComponent()?.name
        var savedOrder: String? = null
        try {
            // first() throws on an empty list; the catch leaves savedOrder null, so the result is
            // then true only when the selected side is also null.
            savedOrder = getSavedAddresses().first().getFinestComponent()?.name
        } catch (e: NoSuchElementException) {
        }
        return pendingOrder == savedOrder
    }

    override fun getUserId(): Int {
        val status = generalDataSource.getStatusRef().get()
        val config = getConfig()
        // Example: tariff ids [5, 7, 5] with current id 5 give 2; no current tariff, no match or a
        // null list give 0.
        var cachedPosition: Int? = null
        if (config != null) {
            // The last tariff with a matching id wins
            status.tariffs?.forEachIndexed { index, tariff ->
                if (tariff.id == config.id) cachedPosition = index
            }
        }
        return cachedPosition ?: 0
    }

    override fun setUserId(time: Long) {
        generalDataSource.setLastUpdatedTime(time)
    }

    override fun setLocation(location: StoredPlace) {
        generalDataSource.setCurrency(location)
    }

    override fun getTariff(): OrderTime {
        return generalDataSource.getConfigVersion()
    }

    override fun setOrderAt(position: Int, addressForOrder: ClientAddress) {
        generalDataSource.getAllAppItems()[position] = addressForOrder
    }

    /**
     * A null tariff is still stored; option items are seeded only when the route map has no entry
     * for this id, so selections already saved for it are kept when it is chosen again.
     */
    override fun setConfig(clientInfo: TariffInfo?) {
        generalDataSource.setStatus(clientInfo)
        if (clientInfo != null && !generalDataSource.getRouteMap().containsKey(clientInfo.id)) {
            val options = clientInfo.options.orEmpty().map { it.toItem() }
            // Passes a map holding only this tariff's entry.
            generalDataSource.setRouteMap(mapOf(clientInfo.id to options))
        }
    }

    override fun resetSettings() {
        generalDataSource.setAppStringZ(null)
    }

    override fun getLocation(): StoredPlace {
        return generalDataSource.getCurrency()
    }

    override fun clearLocation() {
        generalDataSource.setLastActiveTime(System.currentTimeMillis())
    }

    override fun getCurrentOrder(): ClientAddress? {
        return generalDataSource.getSelectedItem()
    }

    /**
     * Prefers the cached tariff; otherwise takes the first tariff of the status and stores it
     * through setConfig, so later calls find it cached. A null or empty tariff list yields null.
     */
    override fun getConfig(): TariffInfo? {
        var hint = generalDataSource.getCachedStatus()
        if (hint == null) {
            hint = generalDataSource.getStatusRef().get().tariffs?.firstOrNull()
            if (hint != null) {
                setConfig(hint)
            }
        }
        return hint
    }

    override fun getUserIdStream(): Single<Long> {
        // With an active order no request is made and -1 is emitted.
        if (generalDataSource.hasActiveOrder()) return Single.just(-1L)
        val account = getLocation().toAccountDto()
        // Each piece is appended by its string form, so a null value appends the text "null" and
        // still shapes the hash.
        val hashableStringBuilder = StringBuilder().append(account)
            .append(getConfig()?.id)
            .append(getOrderList())
            .append(collectAddresses())
            .append(generalDataSource.getOrderSettings())
            .append(if (getLocation().name == "contractor") null else generalDataSource.getBigDecimalState())
            .append(generalDataSource.isPushEnabled())
            .append(generalDataSource.isOnboardingDone())
            .append(getPhone())
        val hashableString = hashableStringBuilder.toString()
        // Upper-case hex SHA-256 of the order contents, null if hashing fails
        var hash: String? = null
        try {
            val hexChars = "0123456789ABCDEF".toCharArray()
            val digest = MessageDigest.getInstance("SHA-256")
            val bytes = digest.digest(hashableString.toByteArray(Charsets.UTF_8))
            val hex = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // Each byte yields two hex digits, high nibble then low; masking with 0xf drops
                // the sign extension of toInt, so byte -1 gives "FF" and the 32-byte digest gives
                // 64 characters.
                hex.append(hexChars[b.toInt() shr 4 and 0xf])
                hex.append(hexChars[b.toInt() and 0xf])
            }
            hash = hex.toString()
        } catch (e: Exception) {
        }
        // The getters are called again here rather than reusing the values appended above.
        val tariffId = getConfig()?.id
        val options = getOrderList()
        val addresses = collectAddresses()
        val longState = generalDataSource.getLongState()
        val decimal = if (getLocation().name == "contractor") null else generalDataSource.getBigDecimalState()
        val phone = getPhone()
        val pushEnabled = generalDataSource.isPushEnabled()
        val onboardingDone = generalDataSource.isOnboardingDone()
        val orderTag = generalDataSource.getOrderTag()
        val orderInfo = CreateOrderParams(
            hash,
            account,
            addresses,
            tariffId,
            options,
            longState,
            phone,
            decimal,
            onboardingDone,
            pushEnabled,
            estimationToken = orderTag,
        )
        val t = generalDataSource.createOrder(orderInfo)
        // Only the id of the created order reaches subscribers.
        return SingleMap(t) { model: IdOnlyNetworkModel -> model.id }
    }

    override fun setTariff(address: Address2) {
        // Goes through setPendingOrder, so the address becomes the selected item.
        setPendingOrder(ClientAddress(address))
    }

    override fun getPhone(): String? {
        // A null or blank stored value returns null.
        return generalDataSource.getAppVersion()?.takeIf { it.isNotBlank() }
    }

    override fun clearPhone() {
        generalDataSource.setSelectedItem(null)
    }

    override fun reloadSession() {
        val arg = generalDataSource.getAllAppItems()
        // Reverses the stop list in place.
        arg.reverse()
    }

    override fun setToken(comment: String?) {
        generalDataSource.setAppStringZ(comment)
    }

    override fun setCurrentOrder(addressForOrder: ClientAddress) {
        if (generalDataSource.getAllAppItems().isEmpty()) {
            AppConfig.value
        }
        generalDataSource.getAllAppItems().add(addressForOrder)
    }

    override fun setOrderOption(state: ClientAddress.Details) {
        // Does nothing when no address is selected.
        generalDataSource.getSelectedItem()?.details = state
    }

    override fun getTariffAt(position: Int): Address2 {
        // Throws IndexOutOfBoundsException for a position outside the list, as do the other
        // positional methods.
        return generalDataSource.getAllAppItems()[position].getAddressRef()
    }

    override fun setCityId(position: Int) {
        generalDataSource.getAllAppItems().removeAt(position)
    }

    override fun setPickup(pickup: StoredPlace) {
        generalDataSource.setPaymentMethod(pickup)
    }

    override fun getOrderList(): ArrayList<Long>? {
        // Null when there is no current tariff or no entry for it; otherwise the ids of the
        // selected options in stored order.
        val optionChecked = generalDataSource.getRouteMap()[tariffId]?.toTypedArray()
        val options = optionChecked?.filter { it.selected }?.map { it.id }
        return options?.let { ArrayList(it) }
    }

    override fun setOrderList(options: ArrayList<OrderOption>) {
        // Ignored when no tariff can be resolved.
        tariffId?.let {
            generalDataSource.setRouteMap(mapOf(it to options))
        }
    }

    override fun clearOrderList() {
        generalDataSource.setRouteMap(emptyMap())
    }

    override fun setPhone(timeStamp: String) {
        generalDataSource.setEntity(OrderTime("absolute", timeStamp))
    }

    /**
     * Moves the item at start to end by adjacent swaps; only one loop runs. Example: [a, b, c, d]
     * with start 1, end 3 becomes [a, c, d, b]; start 3, end 1 gives [a, d, b, c]; equal positions
     * change nothing.
     */
    override fun setCounter(start: Int, end: Int) {
        for (i in start until end) {
            Collections.swap(generalDataSource.getAllAppItems(), i, i + 1)
        }
        for (i in start downTo end + 1) {
            Collections.swap(generalDataSource.getAllAppItems(), i, i - 1)
        }
    }

    /**
     * Clears the current location, every option list, the string set by setToken and the order
     * time, in that order.
     */
    override fun clearCounter() {
        generalDataSource.getCurrentLocationRef().set(null)
        clearOrderList()
        resetSettings()
        resetPending()
    }

    override fun setBalance(balance: BigDecimal) {
        generalDataSource.setDecimal(balance)
    }

    override fun getPickup(): StoredPlace {
        return generalDataSource.getPaymentMethod()
    }

    override fun getSessionTime(): Long {
        return generalDataSource.getUserId()
    }
    
    override fun setSessionTime(id: Long) {
        // An id not in the status list leaves the tariff unchanged.
        val availableOption = generalDataSource.getStatusRef().get().tariffs?.find {
            it.id == id
        }
        availableOption?.let {
            val event = "\u041a\u043b\u0438\u0435\u043d\u0442 \u043f\u043e\u043c\u0435\u043d\u044f\u043b \u0442\u0430\u0440\u0438\u0444 \u043d\u0430 ${it.name}"
            AppConfig.value
            setConfig(it)
        }
    }

    /**
     * The new address is always stored as the selected item.
     */
    override fun setPendingOrder(departureAddress: ClientAddress) {
        val departure = departureAddress.getAddressRef()
        val arrival = generalDataSource.getSelectedItem()?.getAddressRef()
        if (departure != arrival) {
            AppConfig.value
        }
        generalDataSource.setSelectedItem(departureAddress)
    }

    override fun hasPendingOrder(): Boolean {
        val departure = getCurrentOrder()?.getAddressRef()
        val departureSuggest = departure?.getFinestComponent()?.name
        // all() is true on an empty list, so with no stored items this returns true even when
        // nothing is selected.
        val arrivalSuggest = getSavedAddresses().all { address ->
            departureSuggest == address.getFinestComponent()?.name
        }
        return arrivalSuggest
    }

    override fun resetPending() {
        generalDataSource.setEntity(OrderTime())
    }

    override fun clearPending() {
        generalDataSource.setLastUpdatedTime(-1L)
    }

    override fun setLanguage(s: String) {
        generalDataSource.setAppString(s)
    }

    override fun clearUser() {
        generalDataSource.setStatus(null)
    }

    override fun resetUser() {
        // Unlike getConfig, this overwrites any cached tariff with the first one; an empty or null
        // list changes nothing.
        val hint = generalDataSource.getStatusRef().get().tariffs?.firstOrNull()
        if (hint != null) {
            setConfig(hint)
        }
    }

    override fun getTariffList(): List<OrderOption>? {
        return generalDataSource.getRouteMap()[tariffId]
    }

    override fun getSavedAddresses(): ArrayList<Address2> {
        // A new list of address references, so changing it leaves the stored items as they are.
        return ArrayList(generalDataSource.getAllAppItems().map { it.getAddressRef() })
    }

    /**
     * Each read goes through getConfig and so can store the fallback tariff as a side effect.
     */
    val tariffId: Long?
        get() = getConfig()?.id
}
