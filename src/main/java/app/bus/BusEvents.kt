package app.bus

import app.ride.ClientAddress
import app.ride.ServiceGroup

class AddressSelectedEvent(val address: ClientAddress) {
    val clientAddress get() = address
}

class BusEvent
class ClientSubscriptionRequired
class DayClickListener
class DestinationClickListener
class ErrorEvent
class FirebaseRequest
class OrderCompletedEvent
class OrderLocationEvent(val orderId: Long?, val location: String?)

class OrderNotificationEvent(val orderId: Long?, val status: String?) {
    fun orderId() = orderId
}

class OnNewMessage(val orderId: Long?, val chatTitle: String?)
class OrderRestrictionEvent
class PaymentMethodEvent
class ProfileUpdatedEvent
class PushOrderStatusChanged(val orderId: Long?, val comment: String?)
class RouteClearedEvent
class ServiceChangedEvent
class ServiceSelectedEvent(val serviceGroup: ServiceGroup)
class SessionResetEvent
class SlidingMenuEvent
