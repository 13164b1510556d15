/*
 * Routes each click to one of four handlers chosen by `kind`, and `owner` and `view` are cast to
 * the types that handler expects, so a mismatched pairing throws ClassCastException on click. Kind
 * 0 wraps a callback and view into a ViewClickWrapper for UiDispatcher, kind 1 toggles a tariff's
 * selection in its adapter, and kind 2 hides the keyboard and triggers the address fragment's
 * presenter action. Any other kind sends the card fragment's presenter back, then hides the
 * keyboard.
 */
package app.ui.events

import android.view.View
import app.map2.UiDispatcher
import app.ride.Tariff
import com.gartebex.ui.main.addressDetails.AddressDetailsEditFragment
import com.gartebex.ui.main.paymentMethods.additionCard.AdditionCardFragment
import tariff.ui.TariffAdapter

// One click listener shared by several screens; `kind` selects the handler.
class ClickRouter(val kind: Int, val owner: Any, val view: Any) : View.OnClickListener {

    /**
     * Fixes kind at 2, so the casts in branch 2 match these argument types.
     */
    constructor(view: View, owner: AddressDetailsEditFragment) : this(2, owner, view)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val callback = owner as ((View) -> Unit)
                val target = view as View
                UiDispatcher.dispatch(ViewClickWrapper(callback, target))
            }

            1 -> {
                val target = view as Tariff
                val adapter = owner as TariffAdapter
                // indexOf yields -1 when the tariff is absent from the adapter's list.
                val pos = adapter.getTariffs().indexOf(target)
                // Re-clicking the selected tariff notifies the position listener and passes false
                // to selectPosition; any other tariff is passed with true.
                if (adapter.getSelectedPosition() == pos) {
                    adapter.getPositionListener()?.onPositionChanged(pos)
                    adapter.selectPosition(pos, false)
                } else {
                    adapter.selectPosition(pos, true)
                }
            }

            2 -> {
                val anchor = view as View
                val target = owner as AddressDetailsEditFragment
                anchor.hideKeyboard()
                target.presenter.onActionClicked()
            }

            else -> {
                val fragment = owner as AdditionCardFragment
                val anchor = view as View
                fragment.presenter.goBack()
                anchor.hideKeyboard()
            }
        }
    }
}

/**
 * File-private getter over selectedPosition, used only by branch 1.
 */
private fun TariffAdapter.getSelectedPosition() = selectedPosition
