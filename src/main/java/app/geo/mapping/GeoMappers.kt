/*
 * Converts between network models, stored records, Android location types and the app.ride domain
 * objects. Most functions copy fields one to one and replace nulls with defaults such as zero
 * amounts, empty strings or empty lists. Payment methods go through a switch on their kind string
 * that picks a PaymentPreference subtype, and toAccountRecord writes that subtype back into a
 * StoredPlace. Addresses carry their component level as an integer: toNamedPlace and toRecord
 * write the AddressLevel ordinal, and toPlace turns 0 to 8 back into levels. Several functions
 * have same-named twins that take the receiver as a parameter, kept apart on the JVM with JvmName.
 */
package app.geo.mapping

import android.location.Address
import android.location.Location
import app.ride.Currency
import app.model.stored.StoredPlace
import app.network.model.AddressNetworkModel
import app.network.model.AddressTypes
import app.network.model.ClientAddressNetworkModel
import app.network.model.CostBreakdownNetworkModel
import app.network.model.GpsPositionNetworkModel
import app.network.model.NearbyDriver
import app.network.model.OptionItemNetworkModel
import app.network.model.OrderRequest
import app.network.model.PaymentMethod
import app.network.model.RouteDetailsNetworkModel
import app.network.model.RouteStateNetworkModel
import app.network.model.ServiceInfoNetworkModel
import app.network.model.ServiceSettingsNetworkModel
import app.network.model.TariffInfo
import app.network.model.TransactionNetworkModel
import app.ride.Address2
import app.ride.AddressComponent
import app.ride.AddressLevel
import app.ride.AddressType
import app.ride.AssigneeCall
import app.ride.CarInfo
import app.ride.ClientAddress
import app.ride.Cost
import app.ride.CostItem
import app.ride.CostModifier
import app.ride.DriverAssignment
import app.ride.GeoPoint
import app.ride.ModifierType
import app.ride.OrderOption
import app.ride.PickupPointBubble
import app.ride.PickupPointInfo
import app.ride.Permission
import app.ride.RouteDetails
import app.ride.SearchMode
import app.ride.ServiceGroup
import app.ride.SessionState
import app.ride.ShortOrderInfo
import app.ride.Tariff
import app.ride.Transaction
import app.ride.UserProfile
import app.network.model.CompletionNetworkModel
import app.network.model.ConnectionPathNetworkModel
import app.network.model.AddressDetailsNetworkModel
import app.ride.Receipt
import app.ride.ServiceCost
import app.ride.ConnectionRef
import java.math.BigDecimal
import app.network.model.PaymentMethodNetworkModel

// any missing required field makes the whole conversion fail with null
fun UserProfile.toBankRecord(): OrderRequest? {
    // Each required profile field fills one request field in order, while avatarUrl and note may
    // stay null as comment and tags.
    return try {
        OrderRequest(
            originId = id ?: throw IllegalArgumentException(),
            origin = title ?: throw IllegalArgumentException(),
            destinationId = parentId ?: throw IllegalArgumentException(),
            destination = phone ?: throw IllegalArgumentException(),
            desiredDateTime = email ?: throw IllegalArgumentException(),
            cost = balance ?: throw IllegalArgumentException(),
            comment = avatarUrl,
            tags = note
        )
    } catch (e: Exception) {
        // The catch covers any exception thrown while the request is built, not only the ones
        // raised for missing fields, so callers only ever see a request or null.
        null
    }
}

// the first digit of the card number selects the card brand
fun StoredPlace.toPaymentMethodNullable(): PaymentPreference.PaymentItem = when (name) {
    "personalAccount" -> PaymentPreference.PersonalAccountPayment()
    "cash" -> PaymentPreference.CashPayment()
    "contractor" -> PaymentPreference.ContractorPayment(active, code, city)
    "credit_card" -> when (city?.firstOrNull()) {
        '4' -> PaymentPreference.VisaPayment(active, code, city)
        '5' -> PaymentPreference.MasterCardPayment(active, code, city)
        '2' -> PaymentPreference.MirPayment(active, code, city)
        '6' -> PaymentPreference.MaestroPayment(active, code, city)
        else -> PaymentPreference.MasterCardPayment(active, code, city)
    }
    else -> PaymentPreference.CashPayment()
}

/**
 * A null name becomes an empty string here instead of a null.
 */
fun toAccountDto(stored: StoredPlace) : PaymentMethod = PaymentMethod(stored.name?:"", stored.code, stored.city, stored.active)

/**
 * The kind strings are the same as in StoredPlace.toPaymentMethodNullable. An unknown kind gives
 * CashPayment, and a card whose name is null, empty or starts with any other character gives
 * MasterCardPayment.
 */
fun PaymentMethod.toPaymentMethod():PaymentPreference.PaymentItem = when (kind) {
    "personalAccount" -> PaymentPreference.PersonalAccountPayment()
    "cash" -> PaymentPreference.CashPayment()
    "contractor" -> PaymentPreference.ContractorPayment(enoughMoney, id, name)
    "credit_card" -> when (name?.firstOrNull()) {
        '4' -> PaymentPreference.VisaPayment(enoughMoney, id, name)
        '5' -> PaymentPreference.MasterCardPayment(enoughMoney, id, name)
        '2' -> PaymentPreference.MirPayment(enoughMoney, id, name)
        '6' -> PaymentPreference.MaestroPayment(enoughMoney, id, name)
        else -> PaymentPreference.MasterCardPayment(enoughMoney, id, name)
    }
    else -> PaymentPreference.CashPayment()
}

/**
 * The kind goes into name, the field that StoredPlace.toPaymentMethodNullable switches on. A
 * stored record therefore turns back into the same payment branch when it is read.
 */
fun PaymentPreference.PaymentItem.toAccountRecord():StoredPlace{
    return StoredPlace(
        name = kind,
        code = id,
        city = name,
        active = enabled
    )
}

fun GeoPoint.toLatLngPair(): GpsPositionNetworkModel {
    return GpsPositionNetworkModel(latitude, longitude)
}

fun GpsPositionNetworkModel.toLatLng(): GeoPoint {
    return GeoPoint(
        latitude = lat,
        longitude = lon
    )
}

/**
 * The components are joined with ", " in the order addressComponents adds them. For example, a
 * country "A", a locality "B" and a street "C" give "A, B, C". If there are no components, the
 * name falls back to defaultName.
 */
fun toNamedPlace(address: Address, defaultName: String): Address2 {
    val list = addressComponents(address)
    val sb = StringBuilder()
    // For an empty list the range is 0..-1, so the loop body never runs and no separator is added.
    for (i in 0..(list.size-1)) {
        sb.append(list[i].name)
        if(i != list.size-1) sb.append(", ")
    }
    val name = if (!sb.isEmpty()) sb.toString() else defaultName

    // Each level is stored as its AddressLevel ordinal, and toPlace reads that number back. Levels
    // 0 to 8 only come back as the same level if the enum declares COUNTRY through HOUSE_NUMBER in
    // that order.
    return AddressNetworkModel(
        name,
        addressComponents(address).map { app.network.model.AddressComponentNetworkModel(level = it.addressLevel.ordinal, name = it.name) },
        types = null,
        position = GeoPoint(address.latitude, address.longitude).toLatLngPair()
    ).toPlace()
}

/**
 * The components are added from broadest to narrowest: country, admin area as LEVEL_1, locality as
 * LEVEL_4, then street and house number. There is no house number without a street.
 */
private fun addressComponents(address: Address): List<AddressComponent> {
    val result = mutableListOf<AddressComponent>()
    address.countryName?.let { result += AddressComponent(it, AddressLevel.COUNTRY) }
    address.adminArea?.let { result += AddressComponent(it, AddressLevel.LEVEL_1) }
    address.locality?.let { result += AddressComponent(it, AddressLevel.LEVEL_4) }
    // an address without a named street yields no components at all
    val thoroughfare = address.thoroughfare?.takeUnless { it == "Unnamed Road" } ?: return emptyList()
    result += AddressComponent(thoroughfare, AddressLevel.STREET)
    address.subThoroughfare?.let { result += AddressComponent(it, AddressLevel.HOUSE_NUMBER) }
    return result
}

/**
 * Only latitude and longitude are set, and the provider name is the fixed string "defaultMap".
 * Every other Location field keeps its default.
 */
fun GeoPoint.toLocation(): Location {
    return Location("defaultMap").apply {
        latitude = this@toLocation.latitude
        longitude = this@toLocation.longitude
    }
}

fun Address2.toRecord(): AddressNetworkModel {
    // This runs before formattedName and the other fields are read, so any change it makes to the
    // receiver is carried into the record.
    removeMyAddressAliases()
    return AddressNetworkModel(
        formattedName,
        components?.map { app.network.model.AddressComponentNetworkModel(level = it.addressLevel.ordinal, name = it.name) },
        types = types?.let { AddressTypes(it.aliasType, it.pointType) },
        position?.toLatLngPair()
    )
}

/**
 * An entrance, flat or comment that is blank or only whitespace is sent as null, not as an empty
 * string.
 */
fun ClientAddress.toRecordEntry(): ClientAddressNetworkModel {
    return ClientAddressNetworkModel(
        address = address.toRecord(),
        entrance = details.entrance.takeIf { !it.isNullOrBlank() },
        flat = details.flat.takeIf { !it.isNullOrBlank() },
        pickupPointId = pickupPointId,
        comment = details.comment.takeIf { !it.isNullOrBlank() }
    )
}

/**
 * A null route becomes an empty mutable list, and each point goes through toPlace.
 */
fun RouteStateNetworkModel.toCollection(): ShortOrderInfo {
    return ShortOrderInfo(
        id = this.id,
        state = this.state,
        route = this.route.orEmpty().mapTo(mutableListOf()) { it.toPlace() },
        assignee = this.assignee?.toLocationInfo(),
        needsProlongation = this.needsProlongation,
        time = this.time
    )
}

/**
 * A CarInfo is always built, even when car is null. In that case its text fields are empty strings
 * and carClass is null. The call becomes null only when the driver has no call data.
 */
fun NearbyDriver.toLocationInfo():DriverAssignment{
    return DriverAssignment(
        car = CarInfo(
            carClass = car?.carClass,
            brand = car?.brand.orEmpty(),
            color = car?.color.orEmpty(),
            model = car?.model.orEmpty(),
            regNum = car?.regNum.orEmpty()
        ),
        point = location?.toLatLng(),
        call = call?.let{
            AssigneeCall(
                allow = it.allowedCallers.orEmpty(),
                numbers = it.numbers
            )
        }
    )
}

/**
 * This is the reverse of toRecordEntry. Fields that were nulled there because they were blank stay
 * null here.
 */
fun ClientAddressNetworkModel.toVenue(): ClientAddress {
    return ClientAddress(
        address = address.toPlace(),
        pickupPointId = pickupPointId,
        details = ClientAddress.Details(
            entrance = entrance,
            flat = flat,
            comment = comment,
        )
    )
}

/**
 * Option price goes into value and isEnabled goes into mandatory. toItem reads them back the other
 * way round.
 */
fun Tariff.toOrderDto(): TariffInfo {
    return TariffInfo(
        id,
        name,
        icon,
        description,
        options.map {
            OptionItemNetworkModel(
                id = it.id,
                name = it.name,
                type = it.type,
                value = it.price,
                mandatory = it.isEnabled)
        },
        this.minCost,
        costChangeAllowed,
        costChangeStep,
        hint,
        showEstimation
    )
}

/**
 * The currency sign is not part of TariffInfo and must come from the caller. toSummary takes it
 * from the service settings, and it may be null.
 */
fun TariffInfo.toEntry(currencySign: String?): Tariff {
    return Tariff(
        id,
        name,
        icon,
        description,
        options.orEmpty().mapTo(mutableListOf()) { it.toItem() },
        minCost,
        currencySign,
        this.costChangeAllowed,
        costChangeStep,
        hint,
        showEstimation
    )
}

/**
 * The bubble gets no discount amount when the point has no discount.
 */
fun PickupPointInfo.toLineItem(label: String): PickupPointBubble {
    return PickupPointBubble(
        address,
        label,
        this.discount?.amount,
        description
    )
}

/**
 * Selection does not survive this conversion: every option comes back unselected.
 * RouteDetailsNetworkModel.toDetails keeps the selected flag instead.
 */
fun OptionItemNetworkModel.toItem(): OrderOption {
    return OrderOption(
        id = id,
        name = name,
        type = type,
        price = value,
        isEnabled = mandatory,
        selected = false
    )
}

/**
 * A missing type or calculation becomes an empty string, and a missing amount or item cost becomes
 * zero.
 */
fun CostBreakdownNetworkModel.toRatings(): Cost {
    return Cost(
        type = type.orEmpty(),
        amount = amount ?: BigDecimal.ZERO,
        calculation = calculation.orEmpty(),
        modifier = modifier?.let {
            CostModifier(
                type = ModifierType.valueOf(it.type!!.uppercase()),
                value = it.value
            )
        },
        fixed = fixed,
        details = details?.mapTo(ArrayList()) {
            CostItem(title = it.title.orEmpty(), cost = it.cost ?: BigDecimal.ZERO) }
    )
}

/**
 * Options here keep their selected flag, and a null option name or type becomes an empty string.
 * Cost and payment method reuse toRatings and toPaymentMethod.
 */
fun RouteDetailsNetworkModel.toDetails(): RouteDetails{
    return RouteDetails(
        oriState = this.state,
        route = route?.map{it.toVenue()},
        assignee = assignee?.toLocationInfo(),
        options = options?.map {
            OrderOption(
                id = it.id,
                name = it.name.orEmpty(),
                type = it.type.orEmpty(),
                price = it.value,
                isEnabled = it.mandatory,
                selected = it.selected
            ) },
        time = time,
        needsProlongation = needsProlongation,
        comment = comment,
        distance = distance,
        cost = cost?.toRatings(),
        usedBonuses = usedBonuses,
        executionTime = executionTime,
        paymentMethod = paymentMethod?.toPaymentMethod(),
        costChangeAllowed = costChangeAllowed,
        costChangeStep = costChangeStep,
        isComing = this.isComing,
        // an arrival in zero minutes is shown as one minute
        driverArriveMinutes = driverArriveMinutes?.let{timeInMinutes ->
            if(timeInMinutes == 0) 1 else timeInMinutes
        }
    )
}

fun ServiceInfoNetworkModel.toSummary():ServiceGroup {
    // the converted location is not part of the result
    location?.toLatLng()
    // Every tariff gets the same currency sign from the settings. If there are no settings or no
    // currency, the sign is null.
    return ServiceGroup(
        kind = this.kind,
        details = settings?.toSearchConfig(),
        items = tariffs?.mapTo(ArrayList()) {
            it.toEntry(
                settings?.currency?.sign
            ) },
        note = message
    )
}

/**
 * A missing date becomes an empty string, and a missing amount or balance becomes zero.
 */
fun TransactionNetworkModel.toConfig(): Transaction {
    return Transaction(
        date = date.orEmpty(),
        amount = amount ?: BigDecimal.ZERO,
        balance = balance ?: BigDecimal.ZERO,
        type = transactionType,
        oft = operationCode
    )
}

fun ServiceSettingsNetworkModel.toSearchConfig(): SessionState {
    return SessionState(
        session = Permission(
            allow = this.dispatcherCall?.allow.orEmpty(),
            reason = this.dispatcherCall?.number
        ),
        mainInterface = when (this.mainInterface) {
            "simple" -> SearchMode.SIMPLE
            "advanced" -> SearchMode.ADVANCED
            "advanced-simple" -> SearchMode.ADVANCED_SIMPLE
            "simple-advanced" -> SearchMode.SIMPLE_ADVANCED
            else -> SearchMode.values().firstOrNull { it.name == this.mainInterface } ?: SearchMode.SIMPLE
        },
        tags = geocoding,
        currency = currency?.let{
            Currency(
                code = it.code,
                sign = it.sign
            ) },
        maps = maps.orEmpty()
    )
}

fun AddressNetworkModel.toPlace(): Address2 {
    return Address2(
        name,
        components?.map { component ->
            AddressComponent(component.name, component.level.let{
                // Any level outside 0 to 8, such as 9 or -1, becomes ALIAS, so an unexpected level
                // never fails the conversion.
                when(it) {
                    0 -> AddressLevel.COUNTRY
                    1 -> AddressLevel.LEVEL_1
                    2 -> AddressLevel.LEVEL_2
                    3 -> AddressLevel.LEVEL_3
                    4 -> AddressLevel.LEVEL_4
                    5 -> AddressLevel.LEVEL_5
                    6 -> AddressLevel.LEVEL_6
                    7 -> AddressLevel.STREET
                    8 -> AddressLevel.HOUSE_NUMBER
                    else -> AddressLevel.ALIAS
                }
            }) }?.toMutableList(),
        types?.let { AddressType(it.pointType, it.aliasType) },
        position?.toLatLng()
    )
}
/**
 * Without this name, this function and the top-level toNamedPlace(Address, String) would both
 * compile to the same static JVM signature.
 */
@JvmName("addressToNamedPlace")
fun Address.toNamedPlace(defaultName: String): Address2 = toNamedPlace(this, defaultName)
/**
 * The JvmName keeps this function's JVM signature apart from the top-level
 * toAccountDto(StoredPlace).
 */
@JvmName("storedPlaceToAccountDto")
fun StoredPlace.toAccountDto(): PaymentMethodNetworkModel = toAccountDto(this)

/**
 * Missing totals, bonuses and amounts to pay become zero, and a missing payment method becomes
 * CashPayment, so a receipt is always complete.
 */
fun CompletionNetworkModel.toReceipt(): Receipt = Receipt(
    completionDate.orEmpty(),
    route?.mapTo(ArrayList()) { it.toVenue() },
    comment,
    check?.mapTo(ArrayList()) { ServiceCost(it.cost ?: BigDecimal.ZERO, it.title.orEmpty()) },
    total ?: BigDecimal.ZERO,
    usedBonuses ?: BigDecimal.ZERO,
    toPay ?: BigDecimal.ZERO,
    paymentMethod?.toPaymentMethod() ?: PaymentPreference.CashPayment()
)

/**
 * A null connection path becomes an empty string.
 */
fun ConnectionPathNetworkModel.toConnectionRef(): ConnectionRef = ConnectionRef(connectionPath.orEmpty())

fun ClientAddress.Details.toRecord(): AddressDetailsNetworkModel = AddressDetailsNetworkModel(entrance, flat, comment)

fun app.network.model.RouteEstimation.toEstimationsOrder(): app.ride.EstimationsOrder = app.repository.EstimationMapper(this)

fun app.network.model.Discount.toDomain(): app.ride.PointDiscount = app.ride.PointDiscount(amount, color)

/**
 * This delegates to toPaymentMethodNullable, which despite its name always returns a payment item
 * and never null.
 */
fun StoredPlace.toPaymentMethod(): PaymentPreference.PaymentItem = toPaymentMethodNullable()

/**
 * The JvmName keeps this function apart from the extension Tariff.toOrderDto(), which has the same
 * JVM signature.
 */
@JvmName("toOrderDtoOf")
fun toOrderDto(tariff: Tariff): TariffInfo = tariff.toOrderDto()
