package app.geocoding

import app.ride.ClientAddress
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Интерфейс контракта для вью геокодинг стора
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface GeocodingView : MvpView {

    /**
     * Метод отображения адресов
     */
    fun showAddresses(addresses: List<ClientAddress>)

    /**
     * Метод отображения ошибки что списо адресов пустой
     */
    fun showEmptyState()

    /**
     * Метод открытия экрана с картой
     */
    @StateStrategyType(SkipStrategy::class)
    fun openMap()

    /**
     * Метод отображения ошибки
     */
    fun showError()

    /**
     * Метод показа текстового сообщения
     */
    @StateStrategyType(SkipStrategy::class)
    fun showMessage(message: String)

    fun setSearchOnMapVisible(isVisible: Boolean)

    fun hideLoading()

    /**
     * Метод установки текста адреса
     */
    fun setAddressText(addressText: String, isCitySet: Boolean)

    /**
     * Метод закрытия диалога
     */
    @StateStrategyType(SkipStrategy::class)
    fun dismissDialog()

    fun hideSearch()
}
