/*
 * On the first view attach, starts a timer with id 1 and sets TestMapAttachAction, built with this
 * presenter, as its finish callback.
 */
package com.gartebex.ui.main.testMap

import com.gartebex.ui.common.base.BasePresenter
import mapview.TestMapView
import moxy.InjectViewState
import app.map2.TimerRegistry

@InjectViewState
class TestMapPresenter : BasePresenter<TestMapView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData(this)
    }

    companion object {
        /**
         * JvmStatic lets Java callers call loadData on TestMapPresenter directly instead of going
         * through Companion.
         */
        @JvmStatic
        fun loadData(presenter: TestMapPresenter) {
            // stop a previously started timer before starting a new one
            TimerRegistry.TimerController(timerId = 1).cancel()
            val timer = TimerRegistry.TimerController(timerId = 1).apply {
                setFinishCallback(TestMapAttachAction(presenter))
            }
            timer.start()
        }
    }
}
