/*
 * Runs an in-process event bus: post and send push into one PublishSubject, and listen yields
 * events of one class posted after subscribing.
 */
package app.bus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxBusCommon {

    private val events = PublishSubject.create<Any>()

    fun post(event: Any) = events.onNext(event)

    fun send(event: Any) = post(event)

    fun <T : Any> listen(eventType: Class<T>): Observable<T> = events.ofType(eventType)
}
