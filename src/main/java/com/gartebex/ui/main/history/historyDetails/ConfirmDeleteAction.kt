/*
 * Wraps a dialog callback so confirming it asks the fragment's presenter to delete the order.
 */
package com.gartebex.ui.main.history.historyDetails

import androidx.appcompat.app.AlertDialog

internal class ConfirmDeleteAction(
    private val fragment: HistoryDetailsFragment,
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        fragment.presenter.deleteOrder()
    }
}
