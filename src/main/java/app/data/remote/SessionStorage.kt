/*
 * Declares the session kept on the device: token and user id, location and pickup, tariffs and
 * config, current and pending orders, counters, balance, phone and language. Getters for values
 * that may never have been stored return nullable types, while getTariff, getTariffAt and
 * getSavedAddresses return non-null values. Each default member at the end calls one abstract
 * member and adds nothing else. An implementation therefore only provides the abstract members and
 * gets these aliases with them.
 */
package app.data.remote

import io.reactivex.rxjava3.core.Single

import java.math.BigDecimal
import java.util.ArrayList

import app.model.stored.StoredPlace

import app.network.model.TariffInfo

import app.ride.Address2
import app.ride.ClientAddress
import app.ride.OrderOption
import app.ride.OrderTime

interface SessionStorage {
    fun clearSession()
    fun getToken(): String?
    fun isLoggedIn(): Boolean
    fun getUserId(): Int
    fun setUserId(userId: Long)
    fun setLocation(location: StoredPlace)
    fun getTariff(): OrderTime
    fun setOrderAt(index: Int, order: ClientAddress)
    fun setConfig(config: TariffInfo?)
    fun resetSettings()
    fun getLocation(): StoredPlace?
    fun clearLocation()
    fun getCurrentOrder(): ClientAddress?
    fun getConfig(): TariffInfo?
    fun getUserIdStream(): Single<Long>
    fun setTariff(tariff: Address2)
    fun getPhone(): String?
    fun clearPhone()
    fun reloadSession()
    fun setToken(token: String?)
    fun setCurrentOrder(order: ClientAddress)
    fun setOrderOption(options: ClientAddress.Details)
    fun getTariffAt(index: Int): Address2
    fun setCityId(cityId: Int)
    fun setPickup(pickup: StoredPlace)
    fun getOrderList(): ArrayList<Long>?
    fun setOrderList(list: ArrayList<OrderOption>)
    fun clearOrderList()
    fun setPhone(phone: String)
    fun setCounter(index: Int, count: Int)
    fun clearCounter()
    fun setBalance(balance: BigDecimal)
    fun getPickup(): StoredPlace?
    fun getSessionTime(): Long
    fun setSessionTime(time: Long)
    fun setPendingOrder(order: ClientAddress)
    fun hasPendingOrder(): Boolean
    fun resetPending()
    fun clearPending()
    fun setLanguage(lang: String)
    fun clearUser()

    fun resetUser()
    fun getTariffList(): List<OrderOption>?
    fun getSavedAddresses(): ArrayList<Address2>
    /**
     * This returns exactly what getTariff returns, so overriding getTariff changes both.
     */
    fun getOrderTime(): OrderTime = getTariff()

    // The names the presenters call, each the same operation as the member it runs

    fun createOrder(): Single<Long> = getUserIdStream()

    /**
     * createOrder and getOrderObservable both return getUserIdStream, so each emits the user id
     * stream rather than an order.
     */
    fun getOrderObservable(): Single<Long> = getUserIdStream()

    fun setDepartureAddress(departure: ClientAddress) = setPendingOrder(departure)

    /**
     * The Long tariff id is passed unchanged to setSessionTime.
     */
    fun setServiceId(tariffId: Long) = setSessionTime(tariffId)

    fun setPayment(payment: StoredPlace) = setLocation(payment)


    fun resetOrder() = clearCounter()

    /**
     * resetOrderState and clearOrderSelection both call clearPhone, so they act the same unless an
     * implementation overrides one of them.
     */
    fun resetOrderState() = clearPhone()

    fun clearOrderSelection() = clearPhone()
}
