/*
 * Fragment that gives its presenter the WaitingCarInfo from the "carInfo" argument in onCreate. It
 * connects the exit button to order cancellation once the view exists. When the presenter calls
 * showCarInfo, it writes the car's colour, brand and registration number into three text views.
 */
package com.gartebex.ui.main.orderWaitingScreen

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.gartebex.ui.common.base.BaseFragment
import app.ui.events.setOnClick
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import app.ride.WaitingCarInfo
import waiting.OrderWaitingView

class OrderWaitingFragment: BaseFragment(), OrderWaitingView {
    companion object {
        const val defaultValue = 0
    }

    @InjectPresenter
    lateinit var presenter: OrderWaitingPresenter

    override fun getLayoutId(): Int = R.layout.fragment_taxi_waiting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the "carInfo" entry are missing, setCarInfo is skipped.
        arguments?.getParcelable<WaitingCarInfo>("carInfo")?.let {
            presenter.setCarInfo(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cancelButton = view.findViewById<Button>(R.id.taxiWaitingReportExitButton)
        // Done here rather than in onCreate because the button exists only after the layout is
        // inflated.
        setOnClick(cancelButton, ExitClickHandler(this))
    }

    override fun showCarInfo(carInfo: WaitingCarInfo) {
        // requireView throws if showCarInfo arrives before the view is created or after it is
        // destroyed.
        requireView().findViewById<TextView>(R.id.taxiWaitingCarColorTextView).text = carInfo.carColor
        requireView().findViewById<TextView>(R.id.taxiWaitingCarBrandTextView).text = carInfo.carBrand
        requireView().findViewById<TextView>(R.id.taxiWaitingCarRegNumTextView).text = carInfo.carRegNum
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
