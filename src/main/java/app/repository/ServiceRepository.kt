package app.repository

import app.client.AppRepository
import app.data.remote.MarkerContract
import app.geo.mapping.PaymentPreference
import app.geo.mapping.toAccountDto
import app.geo.mapping.toEntry
import app.geo.mapping.toItem
import app.geo.mapping.toSearchConfig
import app.geo.mapping.toSummary
import app.network.model.PaymentMethod
import app.network.model.ServiceInfoNetworkModel
import app.network.model.ServiceParamsBody
import app.ride.BooleanFlag
import app.ride.Permission
import app.ride.SearchMode
import app.ride.ServerTimeOffset
import app.ride.ServiceGroup
import app.ui.events.anyMatch
import app.bus.RxBusCommon
import app.bus.ServiceChangedEvent
import app.bus.ServiceSelectedEvent
import app.model.LoyaltyProgramType
import org.joda.time.format.ISODateTimeFormat
import app.model.stored.StoredPlace
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.text.SimpleDateFormat
import java.util.Locale

class ServiceRepository(private val generalDataSource: AppRepository,
                        private val rxBusCommon: RxBusCommon) : MarkerContract {


    fun clearSavedService(){
        generalDataSource.currentServiceRef.set(null)
    }
    override fun getCurrentServiceName(): String{
        return (generalDataSource.savedService.get() as ServiceInfoNetworkModel)
            .settings?.currency?.sign?:""
    }

    fun getServerTime(): Single<ServerTimeOffset> =
        generalDataSource.observeString().map { response ->
            val dateTimeParser = ISODateTimeFormat.dateTimeParser().withOffsetParsed()
            val time = dateTimeParser.parseDateTime(response)
            val serverTimeZone = time.zone.toTimeZone()

            val deviceTime = SimpleDateFormat("E, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)

            deviceTime.timeZone = serverTimeZone

            val currentServerTime = deviceTime.format(System.currentTimeMillis())
            // Zero the minutes of the zone offset
            val ms = currentServerTime.substring(0, currentServerTime.length - 2)
            val last = ms + "00"
            val timeOffset = System.currentTimeMillis() - time.millis
            ServerTimeOffset(last, serverTimeZone, timeOffset)
        }




    fun getAccount(): Single<BooleanFlag> = generalDataSource.observeCollection()

    fun getServiceMode(): SearchMode? {
        return with(generalDataSource.savedService.get() as ServiceInfoNetworkModel) {
            settings?.toSearchConfig()?.mainInterface
        }
    }


    fun getServiceId(): String{
        return (generalDataSource.savedService.get() as ServiceInfoNetworkModel).lptype.orEmpty()
    }

    fun getServiceCode(): Single<String> =
        with(generalDataSource.savedService.get() as ServiceInfoNetworkModel) {
            Single.just(settings?.maps?.firstOrNull() ?: "osm")
        }


    fun getServiceName() =(generalDataSource.savedService.get() as ServiceInfoNetworkModel).kind

    fun getLocationService(): Permission? =
        (generalDataSource.savedService.get() as ServiceInfoNetworkModel)
            .settings?.locationService?.let {
                Permission(it.status, it.text)
            }

    fun getCurrency(): String? = (generalDataSource.savedService.get() as ServiceInfoNetworkModel)
        .message




    fun getServiceOptions() =generalDataSource.savedService.get()?.run {

            tariffs?.map {
                val  v = settings?.currency?.sign
                it.toEntry(v)


            }

        }

    fun isServiceEnabled() =
        (generalDataSource.savedService.get() as ServiceInfoNetworkModel)
            .settings?.cardPaymentAllowed

    fun isCashOnly():Boolean =
        ((generalDataSource.savedService.get() as ServiceInfoNetworkModel)
            .settings?.locationService)?.status =="no"




    fun isBasicMode(): Boolean {
        return getServiceMode() != SearchMode.ADVANCED
    }

    fun loadDefaultService(): Single<ServiceGroup> {
      val default = generalDataSource.getCurrency().toAccountDto()
      val currencySource =  generalDataSource.observeRecords()
          .onErrorReturnItem(listOf(PaymentPreference.CashPayment()))
      return currencySource.flatMap { loadedPayInfo ->

            val method = loadedPayInfo.anyMatch{ it.kind == default.kind}
                .takeIf { it }
                ?.let {
                    default

                }?: run {
                    val card = PaymentPreference.CashPayment()
                    val method = PaymentMethod(card.kind,card.id,card.name, card.enabled)
                   generalDataSource.setCurrency(StoredPlace(method.kind,method.id,method.name,method.enoughMoney))
                    generalDataSource.currentServiceRef.set(null)
                    rxBusCommon.send(ServiceChangedEvent())
                    method
                }


            updateService(ServiceParamsBody(
                method,generalDataSource.currentServiceRef.get()))
        }

    }

    fun cancelOrder(id: Long): Completable = generalDataSource.deferDelete(id)



    fun updateSavedValue(): Completable {
        val token =(generalDataSource.getAuthToken()).replace(
            " ", "")

        return  generalDataSource.deferDeleteByName(token)
    }

    fun applyServerTime(serverTime: ServerTimeOffset) {
        generalDataSource.setServerTimeOffset(serverTime.timeOffset)
        generalDataSource.resetAppState()
    }


    private fun updateService(body: ServiceParamsBody) : Single<ServiceGroup> {
       return  generalDataSource.observeByArg(body).flatMap{ event
         ->
            when(event.kind){
                // The server kept the current service
                "same"->{
                    val settings = generalDataSource.savedService.get()
                  Single.just(settings.toSummary())

                }else ->{
                    generalDataSource.savedService.set(event)
                    generalDataSource.currentServiceRef.set(event.serviceId)


                    val options = event.tariffs?.firstOrNull()

                    options?.let{
                        if(generalDataSource.getCachedStatus()==null) {
                            with(generalDataSource) {
                                setStatus(it)
                                setRouteMap(mapOf(it.id to it
                                    .options.orEmpty().map{ opt-> opt.toItem()}))
                            }
                        }
                    }
                    if(event.lptype == LoyaltyProgramType.NONE.lpType){
                        generalDataSource.setDecimal(null)
                    }

                    val serviceMeta: ServiceGroup = event.toSummary()

                    rxBusCommon.send(ServiceSelectedEvent(serviceMeta))

                    Single.just(serviceMeta)

                }
            }

        }
    }

    // The kind of the saved service: "stub" when the service does not serve the place
    fun getServiceAlias(): String = getServiceName()

    fun loadCurrentServiceAlias(): String = getServiceAlias()

    // The message of the saved service (shown when it is a "stub")
    fun getServiceCurrency(): String? = getCurrency()
}
