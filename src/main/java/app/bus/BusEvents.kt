/*
 * Declares the event types for RxBusCommon, which matches listeners by class. Most carry nothing,
 * while four carry a nullable order id together with a status, location, chat title or comment.
 */
package app.bus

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
class SessionResetEvent
class SlidingMenuEvent
