/*
 * Keeps an order's id and its starting destination list, passes the fragment's move and remove
 * positions to OrderApi, and on save either confirms the order or leaves. setOrderData must run
 * first, because saveChanges compares its snapshot with OrderApi's current list and confirms using
 * its orderId.
 */
package com.gartebex.ui.main.orderProcessing.destinationAddresses

import app.ride.ClientAddress
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.AddressDestinationScreen
import com.gartebex.ui.navigation.GeocodingScreenData
import app.view.MessagesView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import moxy.InjectViewState
import app.repository.ServiceRepository
import ru.terrakok.cicerone.Router
import app.data.remote.OrderApi
import app.data.remote.SessionStorage

@InjectViewState
class ProcessingDestinationAddressPresenter(
  private val orderProcessingUseCase: OrderApi,
  private val orderUseCase: SessionStorage,
  private val orderStatusProvider: ServiceRepository,
  private val router: Router
) : BasePresenter<MessagesView>() {

  private var destinations: ArrayList<ClientAddress> = ArrayList()
  private var orderId: Long = 0L

  override fun attachView(view: MessagesView) {
    super.attachView(view)
    // Shows the addressRef of each item OrderApi currently holds, with isBasicMode as the drag
    // flag.
    viewState.showMessages(orderProcessingUseCase.getSavedOrderIds().map { it.addressRef }, orderStatusProvider.isBasicMode())
  }

  fun moveAddress(fromPosition: Int, toPosition: Int) {
    orderProcessingUseCase.setRating(fromPosition, toPosition)
  }

  fun removeAddress(position: Int) {
    // With exactly one saved address and basic mode off, the removal is dropped; with two
    // addresses, or in basic mode, setTariffId(position) is called.
    if (orderUseCase.getSavedAddresses().size != 1 || orderStatusProvider.isBasicMode()) {
      orderProcessingUseCase.setTariffId(position)
    }
  }

  fun openAddressSearch() {
    router.navigateTo(
      AddressDestinationScreen(GeocodingScreenData("processingAddressDestinationFragment", "processingDestinationAddressesFragment", false))
    )
  }

  fun setOrderData(orderId: Long, addresses: ArrayList<ClientAddress>) {
    this.orderId = orderId
    this.destinations = ArrayList(addresses)
    orderProcessingUseCase.setSavedAddresses(addresses)
  }

  fun saveChanges() {
    val oldOrderData = orderProcessingUseCase.getSavedOrderIds().toTypedArray()
    val newOrderData = destinations.toTypedArray()
    // The comparison is order-sensitive: the same addresses in a new order still count as a change
    // and trigger confirmOrder.
    if (!newOrderData.contentEquals(oldOrderData)) {
      disposables.add(
        orderProcessingUseCase.confirmOrder(orderId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ navigateBack() }, { ErrorLoggingAction(it) })
      )
    } else {
      router.exit()
    }
  }

  fun navigateBack() {
    router.exit()
  }
}
