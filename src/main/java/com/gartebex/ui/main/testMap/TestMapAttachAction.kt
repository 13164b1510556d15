package com.gartebex.ui.main.testMap

/**
 * Called when the timer finishes: notifies the view and starts the timer again.
 */
internal class TestMapAttachAction(
    private val presenter: TestMapPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.viewState.showMap()
        TestMapPresenter.loadData(presenter)
    }
}
