/*
 * Handles one incoming push message. It marks the source as "push" only when a session exists.
 * Separately, unless the data source is blocked, it posts an OrderLocationEvent built from the
 * message's orderId and location fields; a non-numeric orderId makes toLong throw.
 */
package app.push

import com.google.firebase.messaging.RemoteMessage
import com.gartebex.services.GarteBexFirebaseMessagingService
import app.bus.OrderLocationEvent

class PushMessageRunnable(val service: GarteBexFirebaseMessagingService,
                          val remoteMessage: RemoteMessage) : io.reactivex.rxjava3.functions.Action {

      override fun run() {

          if (service.generalDataSource.hasSession()) {

              service.generalDataSource.setSource(source = "push")
          }

          if (!service.generalDataSource.isBlocked) {

              service.rxBusCommon.post(OrderLocationEvent(
                  orderId = remoteMessage.data["orderId"]?.toLong(),
                  location = remoteMessage.data["location"]
              ))
          }
      }
}
