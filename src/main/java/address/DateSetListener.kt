package address

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.gartebex.ui.main.hitchhiking.filterScreen.HitchhikingFilterFragment

// The filter's day picker hands the picked day to the filter.
class DateSetListener(private val fragment: HitchhikingFilterFragment) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        fragment.presenter.selectDate(year, month, day)
    }
}
