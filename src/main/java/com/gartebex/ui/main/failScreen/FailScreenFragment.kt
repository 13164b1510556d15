/*
 * Shows the failure screen: the fragment passes its launch data to FailScreenPresenter, shows the
 * message it sends back, and hands retry taps and back presses to it.
 */
package com.gartebex.ui.main.failScreen

import android.os.Bundle
import android.view.View
import app.ui.events.setOnClick
import com.gartebex.ui.common.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_fail_screen.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter

class FailScreenFragment : BaseFragment(), FailScreenView {

    @InjectPresenter
    lateinit var presenter: FailScreenPresenter

    override fun getLayoutId(): Int = R.layout.fragment_fail_screen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter picks its message in onFirstViewAttach from this data, so the data must be
        // set before the view first attaches. With no "failScreenData" argument it is null, and
        // the generic something-went-wrong text is shown.
        presenter.setFailScreenData(arguments?.getParcelable("failScreenData"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        failScreenRetryTextView.setOnClick { presenter.retry() }
    }

    override fun onBackPressed(): Boolean {
        presenter.goBack()
        // True marks the press as handled; leaving is left to the presenter's router.
        return true
    }

    override fun showMessage(messageResId: Int) {
        failScreenMessageTextView.setText(messageResId)
    }
}
