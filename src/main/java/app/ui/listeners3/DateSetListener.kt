/*
 * Routes a date picked in a date picker to one of two hitchhiking ticket fragments, chosen by the
 * state code given at construction.
 */
package app.ui.listeners3

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.main.hitchhiking.createTicket.HitchhikingCreateTicketFragment
import com.gartebex.ui.main.hitchhiking.editTicket.HitchhikingEditTicketFragment

class DateSetListener constructor(val fragment: BaseFragment, val state: Int) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        // State 0 goes to the create-ticket presenter. Any other value casts to the edit-ticket
        // fragment, so a fragment of another type throws ClassCastException.
        when (state) {
            /**
             * [HitchhikingCreateTicketFragment]
             */
            0 -> (fragment as HitchhikingCreateTicketFragment).requirePresenter().setDate(year, month, day)

            /**
             * [HitchhikingEditTicketFragment]
             */
            else -> (fragment as HitchhikingEditTicketFragment).updateDate(year, month, day)
        }
    }
}
