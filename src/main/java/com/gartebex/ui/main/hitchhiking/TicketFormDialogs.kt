/*
 * pagingListener turns a page callback into a PagingRecyclerView listener. openSheet shows an
 * address sheet with an emptied list and starts its first search. openInput shows a one-field text
 * dialog that reports the typed text on OK.
 */
package com.gartebex.ui.main.hitchhiking

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.gartebex.ui.customView.PagingRecyclerView
import md.taxiclub.client.R
import sheets.AddressListFragment

// The address sheets and the input dialog of the ticket forms (create and edit)

internal fun pagingListener(onPage: (Int) -> Unit) = object : PagingRecyclerView.PagingListener {
    override fun onPageRequested(page: Int) = onPage(page)
    // Load completion is ignored; only page requests reach the caller.
    override fun onLoadFinished() {}
}

internal fun Fragment.openSheet(sheet: AddressListFragment, search: () -> Unit) {
    // A sheet that is already shown is left alone, so its list is not reset and it is not shown a
    // second time.
    if (!sheet.isAdded) {
        sheet.show(childFragmentManager, null)
        sheet.clearAddresses()
        sheet.refresh()
        search()
    }
}

internal fun Fragment.openInput(text: String?, inputType: Int, onOk: (String) -> Unit): AlertDialog {
    val editText = EditText(requireContext())
    editText.inputType = inputType
    editText.setText(text)
    // There is no cancel button, so dismissing the dialog calls nothing; the returned dialog lets
    // a caller keep hold of it.
    return AlertDialog.Builder(requireContext())
        .setView(editText)
        .setPositiveButton(R.string.ok) { _, _ -> onOk(editText.text.toString()) }
        .show()
}
