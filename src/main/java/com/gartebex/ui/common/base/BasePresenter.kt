/*
 * Base presenter that owns one CompositeDisposable. Each helper subscribes a Single, Completable,
 * Observable or bus stream, delivers results on the main thread and adds the subscription to that
 * container. onDestroy clears them all. The many helper names are aliases that reach
 * subscribeSingle, subscribeCompletable, subscribeTo or subscribeToEvent.
 */
package com.gartebex.ui.common.base

import app.bus.RxBusCommon
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import moxy.MvpPresenter
import moxy.MvpView

abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    val compositeDisposable = CompositeDisposable()
    /**
     * Same object as compositeDisposable, under a second name.
     */
    val disposables get() = compositeDisposable

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes every held subscription but leaves the container usable, so anything
        // added afterwards still runs.
        compositeDisposable.clear()
    }

    // Requests run on the io scheduler and report back on the main thread; all are disposed with the presenter.
    fun <T : Any> subscribeSingle(http: Single<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit) {
        // Positional order matters here: RxKotlin's subscribeBy takes onError first and the
        // success callback second, so the arguments appear in the reverse of this method's own
        // order.
        http.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError, onNext).addTo(compositeDisposable)
    }

    fun subscribeCompletable(http: Completable, onNext: () -> Unit, onError: (Throwable) -> Unit) {
        http.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError, onNext).addTo(compositeDisposable)
    }

    fun <T : Any> subscribeTo(http: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit) {
        // onNext is passed by name because Observable's subscribeBy lists onError, onComplete,
        // onNext; a second positional argument would bind to onComplete.
        http.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError, onNext = onNext).addTo(compositeDisposable)
    }

    /**
     * JvmName avoids a clash: once compiled, this extension is subscribeSingle(Single, Function1,
     * Function1), the same signature as the member above. The Completable and execute extensions
     * below are renamed for the same reason.
     */
    @JvmName("subscribeSingleOn")
    fun <T : Any> Single<T>.subscribeSingle(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) =
        subscribeSingle(this, onSuccess, onError)

    @JvmName("subscribeCompletableOn")
    fun Completable.subscribeCompletable(onComplete: () -> Unit, onError: (Throwable) -> Unit) =
        subscribeCompletable(this, onComplete, onError)

    @JvmName("executeOn")
    fun <T : Any> Single<T>.execute(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) =
        subscribeSingle(this, onSuccess, onError)

    fun <T : Any> subscribe(source: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) =
        subscribeSingle(source, onSuccess, onError)

    fun <T : Any> execute(source: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) =
        subscribeSingle(source, onSuccess, onError)

    fun execute(source: Completable, onComplete: () -> Unit, onError: (Throwable) -> Unit) =
        subscribeCompletable(source, onComplete, onError)

    fun <T : Any> executeWithResult(source: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) =
        subscribeSingle(source, onSuccess, onError)

    fun <T : Any> executeRequest(source: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) =
        subscribeSingle(source, onSuccess, onError)

    fun executeCompletable(source: Completable, onComplete: () -> Unit, onError: (Throwable) -> Unit) =
        subscribeCompletable(source, onComplete, onError)

    fun subOnUi(source: Completable, onComplete: () -> Unit, onError: (Throwable) -> Unit) =
        subscribeCompletable(source, onComplete, onError)

    // Bus events reach the presenter on the main thread until it is destroyed.
    fun <E : Any> subscribeToEvent(bus: RxBusCommon, eventType: Class<E>, onEvent: (E) -> Unit) {
        // There is no subscribeOn, so events start on whatever thread the bus emits from. With no
        // error callback, a stream error goes to RxJava's global error handler and ends the
        // subscription.
        bus.listen(eventType).observeOn(AndroidSchedulers.mainThread())
            .subscribe { onEvent(it) }.addTo(compositeDisposable)
    }

    fun <E : Any> subscribeTo(bus: RxBusCommon, eventType: Class<E>, onEvent: (E) -> Unit) =
        subscribeToEvent(bus, eventType, onEvent)

    fun <E : Any> subscribeEvent(bus: RxBusCommon, eventType: Class<E>, onEvent: (E) -> Unit) =
        subscribeToEvent(bus, eventType, onEvent)

    fun <E : Any> subscribe(bus: RxBusCommon, eventType: Class<E>, onEvent: (E) -> Unit) =
        subscribeToEvent(bus, eventType, onEvent)

    fun <E : Any> listenEvent(bus: RxBusCommon, eventType: Class<E>, onEvent: (E) -> Unit) =
        subscribeToEvent(bus, eventType, onEvent)

    fun <E : Any> subscribeToBus(bus: RxBusCommon, eventType: Class<E>, onSuccess: (E) -> Unit) =
        subscribeToEvent(bus, eventType, onSuccess)

    /**
     * Completable form of subscribe; it passes through executeCompletable to subscribeCompletable.
     */
    fun subscribe(source: Completable, onComplete: () -> Unit, onError: (Throwable) -> Unit) =
        executeCompletable(source, onComplete, onError)
}
