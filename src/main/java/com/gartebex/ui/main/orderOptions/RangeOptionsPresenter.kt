/*
 * Holds the working option list and comment for the order-options screen and writes them to
 * SessionStorage. On first attach it takes options from the stored tariff list, or else from
 * defaultOption, and shows them with the current service name. It also shows the text from
 * getPhone as the comment. Checkbox changes edit the in-memory list; config and list are saved
 * only when confirm exits through the router.
 */
package com.gartebex.ui.main.orderOptions

import com.gartebex.ui.common.base.BasePresenter
import app.data.remote.SessionStorage
import app.repository.ServiceRepository
import app.ui.events.exitWithAction
import l7.RangeOptionsView
import moxy.InjectViewState
import app.model.AppConfig
import app.geo.mapping.toEntry
import app.geo.mapping.toOrderDto
import ru.terrakok.cicerone.Router
import java.util.ArrayList
import app.ride.OrderOption

@InjectViewState
class RangeOptionsPresenter(
    private val orderUseCase: SessionStorage,
    private val orderStore: ServiceRepository,
    private val router: Router
) : BasePresenter<RangeOptionsView>() {

    /**
     * Computed once on first use. It is the stored config mapped with the current service name or,
     * when none is stored, the first service option. A null options list leaves it null, and an
     * empty one makes get(0) throw.
     */
    private val defaultOption by lazy {
        val orderDto = orderUseCase.getConfig()
        if (orderDto != null) {
            orderDto.toEntry(orderStore.getCurrentServiceName())
        } else {
            orderStore.getServiceOptions()?.get(0)
        }
    }

    private var options: ArrayList<OrderOption>? = null

    private fun saveOptions() {
        viewState.hideKeyboard()
        orderUseCase.setConfig((defaultOption?.toOrderDto()))
        // If no options were ever loaded, the list held in SessionStorage is left as it was.
        options?.let(orderUseCase::setOrderList)
    }

    fun onCommentChanged(comment: String) {
        orderUseCase.setToken(comment)
        // A non-empty comment calls hideCloseButton and an empty one calls showCloseButton; the
        // fragment maps these onto the clear icon.
        if (comment.isNotEmpty())
            viewState.hideCloseButton()
        else
            viewState.showCloseButton()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val doubleValue = AppConfig.doubleValue
        // The stored tariff list wins; defaultOption, with its lazy lookup, is only touched when
        // that list is null.
        val tariffOptions: List<OrderOption>? = orderUseCase.getTariffList() ?: run {
            defaultOption?.options
        }
        tariffOptions?.let {
            // The list itself is copied, but its OrderOption objects are shared with the adapter,
            // so setOptionChecked changes the same objects the rows show.
            options = ArrayList(it)
            viewState.showOptions(orderStore.getCurrentServiceName(), it)
        }
        val initComment = orderUseCase.getPhone().orEmpty()
        viewState.showComment(initComment)
    }

    fun confirm() {
        // saveOptions is passed to exitWithAction together with the exit rather than run here.
        router.exitWithAction(::saveOptions)
    }

    fun setOptionChecked(id: Long, checked: Boolean) {
        // Unknown ids are ignored, and with duplicate ids only the first match changes.
        options?.firstOrNull { it.id == id }?.selected = checked
    }
}
