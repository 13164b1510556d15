package app.repository

import app.client.AppRepository
import app.data.remote.AddressUseCaseBase
import app.geo.mapping.toPlace
import app.network.model.AddressNetworkModel
import app.network.model.ServiceInfoNetworkModel
import app.ride.ClientAddress
import app.ride.TimeInterval
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

class AddressSearchPresenter(generalDataSource: AppRepository) : AddressUseCaseBase {

    // Data source for the remote requests and the service status message
    private val dataSource = generalDataSource

    // Variable for keeping rxSubscriptions
    private var disposables = CompositeDisposable()

    // Variable for holding query subject with current lat and lng
    private var activeQuerySubject: PublishSubject<Triple<String, Double?, Double?>>? =
        null

    /**
     * Lazily initialized because it is only used in observeAddresses().
     */
    private val debounceDelays: TimeInterval by lazy {
        val debounce =
            (dataSource.getStatusRef().get() as ServiceInfoNetworkModel).settings?.geocodingDelay

        TimeInterval(
            debounce?.twoChars?.let { Duration.parse(it).inWholeMilliseconds }
                ?: TimeUnit.SECONDS.toMillis(1),
            debounce?.threeAndMoreChars?.let { Duration.parse(it).inWholeMilliseconds }
                ?: TimeUnit.MILLISECONDS.toMillis(300)
        )
    }

    override fun dispose() {
        disposables.dispose()
    }

    /**
     * Fetches the addresses and maps them to ClientAddress models
     */
    override fun getAddresses(): Single<List<ClientAddress>> {
        return dataSource.observeNames().map { it.let(ToAddressModelsMapper) }
    }

    /**
     * Observe addresses
     * @param onSuccess - callback in UI layer for success response
     * @param onError - callback in UI layer for error
     */
    override fun observeAddresses(
        onSuccess: (List<ClientAddress>) -> Unit, // Rendering new address list to UI
        onError: (Throwable) -> Unit //Throwing error for UI layer
    ) {
        //If have already subscribed return without doing smth
        if (activeQuerySubject != null) return

        // Variable of PublishSubject using for subscribing on proper observable in future
        val querySubject = PublishSubject.create<Triple<String, Double?, Double?>>()

        // Main observable for handling requests from API and UI
        val request = querySubject.distinctUntilChanged().debounce { (query, _, _) ->
            val delay = when {
                query.isBlank() || query.length < 2 -> 0L
                query.length == 2 -> debounceDelays.from
                else -> debounceDelays.to
            }
            //Trigger new value only if the time passed
            //and no other values have been emitted within the specified timeout
            Observable.timer(delay, TimeUnit.MILLISECONDS)
        }.switchMap { (query, lat, lng) ->
            if (query.isBlank() || query.length < 2) {
                //emit empty list of address
                Observable.just(emptyList<AddressNetworkModel>())
            } else {
                //emit list from request
                dataSource.searchNearby(query, lat, lng).toObservable()
            }
        }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        /**
         * Subscribing to the request above
         * On error the query subject is reset, so that observing can be started again
         */
        val disposable: Disposable = request.subscribeBy(onError = { e: Throwable ->
            activeQuerySubject = null
            onError.invoke(e)
        }, onNext = { addressNetworkModelList ->
            onSuccess.invoke(addressNetworkModelList.map {
                ClientAddress(
                    address = it.toPlace(), null
                )
            })
        })

        //add subscriber to the rxSubscriptions
        //it will be used for canceling current request if needed
        disposables.add(disposable)

        this.activeQuerySubject = querySubject
    }

    /**
     * Triggering new query param push
     */
    override fun onQueryChanged(query: String, lat: Double?, lng: Double?) {
        activeQuerySubject?.onNext(Triple(query, lat, lng))
    }
}
