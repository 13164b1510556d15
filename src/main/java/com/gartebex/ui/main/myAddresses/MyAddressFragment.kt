/*
 * Shows the user's saved addresses in a list and turns taps into presenter calls. The presenter
 * drives the screen through the MyAddressesView methods: showAddresses installs a fresh adapter,
 * and a row tap goes to the presenter, which answers with showActionsDialog. The bottom sheet's
 * buttons call back into the presenter, and delete is first confirmed in an alert dialog. Views
 * are fetched through getCachedView, whose map is cleared in onDestroyView so a recreated view
 * hierarchy is never served views from the old one.
 */
package com.gartebex.ui.main.myAddresses

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.map2.AlertDialogBuilder
import app.map2.DialogHolder
import app.ride.MyAddress
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show2
import app.ui.events.showToast

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton

import md.taxiclub.client.R

import moxy.presenter.InjectPresenter

import myaddresses.BottomSheetShowListener
import myaddresses.MyAddressAdapter
import myaddresses.MyAddressesView

import com.gartebex.ui.common.base.BaseFragment

import toolbar.ToolbarCallback

class MyAddressFragment : BaseFragment(), MyAddressesView {
    companion object {
        const val DEFAULT_INDEX = 0


        /**
         * Builds the delete confirmation for the given fragment; it returns early when the
         * fragment has no context, and dismisses any earlier confirmation first so only one stays
         * open.
         */
        private fun showDeleteDialog(fragment: MyAddressFragment){
            val context: Context = fragment.context ?: return
            fragment.deleteDialog?.dismiss()

            fragment.deleteDialog = AlertDialogBuilder(context).apply {
                setTitle(fragment.getString(R.string.my_address_dialog_delete_title))
                setMessage(fragment.getString(R.string.my_address_dialog_delete_message))
                setNegativeButton(fragment.getString(R.string.dialog_cancel))
                setPositiveButton(fragment.getString(R.string.ok))
                // Only the positive button triggers deletion; the presenter then deletes whatever
                // address it has selected.
                setPositiveClickListener {
                    fragment.presenter.deleteSelectedAddress()
                }
            }.create()
            fragment.deleteDialog?.show()
        }

    }

    override fun getLayoutId(): Int = R.layout.fragment_my_address

    @InjectPresenter
    lateinit var presenter: MyAddressPresenter

    private var bottomSheet: BottomSheetDialog? = null

    private var toast: Toast? = null

    private var deleteDialog: DialogHolder? = null



    /**
     * Assumes showAddresses has already installed a MyAddressAdapter, since the cast fails if the
     * list has no adapter of that type.
     */
    override fun removeAddress(id: Long) {
        val adapter = (getCachedView(R.id.myAddressRecyclerView) as RecyclerView).adapter as MyAddressAdapter
        adapter.remove(id)
    }

    override fun showActionsDialog(dialogTitle: String, dialogSubtitle: String) {
        // Returns without showing anything when the fragment is not attached to a context.
        val context: Context = context ?: return
        bottomSheet = BottomSheetDialog(context)

        // The constraint layout is passed only so the inflated layout gets matching layout params;
        // attachToRoot is false because the bottom sheet owns the view.
        val layout = layoutInflater.inflate(
            R.layout.dialog_myaddress_actions,
            getCachedView(R.id.fragment_my_addresses_constraint_layout) as ConstraintLayout,
            false
        )

        layout.findViewById<TextView>(R.id.dialogMyAddressTitleTextView).text = dialogTitle

        // A blank subtitle hides its row instead of showing an empty line; the presenter sends an
        // empty string when no subtitle applies.
        if (!dialogSubtitle.isBlank()) {
            layout.findViewById<TextView>(R.id.dialogMyAddressSubtitleTextView).text = dialogSubtitle
            show2(layout.findViewById<TextView>(R.id.dialogMyAddressSubtitleTextView))
        } else {
            setHidden(layout.findViewById<TextView>(R.id.dialogMyAddressSubtitleTextView), _hidden = true)
        }

        layout.findViewById<ImageView>(R.id.dialogMyAddressCloseImageView).setOnClick {
            hideActionsDialog()
        }

        layout.findViewById<TextView>(R.id.dialogMyAddressActionDepartureTextView).setOnClick {
            presenter.chooseDeparture()
        }

        layout.findViewById<TextView>(R.id.dialogMyAddressActionDestinationTextView).setOnClick {
            presenter.chooseDestination()
        }

        layout.findViewById<TextView>(R.id.dialogMyAddressActionEditTextView).setOnClick {
        presenter.openDetails()
    }

        layout.findViewById<TextView>(R.id.dialogMyAddressActionDeleteTextView).setOnClick {
            showDeleteDialog(this)
        }

        bottomSheet?.setContentView(layout)
        // The show listener is set before show() so it sees the first display.
        bottomSheet?.setOnShowListener(BottomSheetShowListener())
        bottomSheet?.show()
    }

    override fun hideActionsDialog() {
        bottomSheet?.dismiss()
        // Clearing the field lets onBackPressed fall through to the presenter once the sheet is
        // gone.
        bottomSheet = null
    }

    override fun showMessage(message: String) {
        // Cancelling the previous toast makes a new message replace it instead of queuing behind
        // it.
        toast?.cancel()
        toast = showToast(message)
    }

    override fun showAddresses(list: List<MyAddress>?) {
        // A null list leaves the current adapter in place; otherwise a new adapter replaces the
        // old one and each row tap hands its address to presenter.selectAddress.
        list ?: return
        (getCachedView(R.id.myAddressRecyclerView) as RecyclerView).adapter = MyAddressAdapter(list) {
            presenter.selectAddress(it)
        }
    }

    override fun onDestroyView() {
        // Dialogs are dismissed and the cache emptied because they belong to the view hierarchy
        // that is being destroyed.
        super.onDestroyView()
        bottomSheet?.dismiss()
        deleteDialog?.dismiss()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(getCachedView(R.id.toolbar) as Toolbar, ToolbarCallback(1, view, this))
        (getCachedView(R.id.myAddressAddAddressImageView) as FloatingActionButton).setOnClick { presenter.openAddAddress() }
    }

    override fun onBackPressed(): Boolean {
        // Back closes a visible actions sheet first; otherwise the presenter leaves the screen, so
        // the press is reported as handled in every case.
        bottomSheet?.let {
            if (it.isShowing) {
                it.dismiss()
                return true
            }
        }
        presenter.goBack()
        return true
    }

    /**
     * Maps view ids to views found in the current hierarchy; it is valid only between
     * onViewCreated and onDestroyView.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    override fun clearViewCache() {
        viewCache.clear()
    }

    // Looks a view up once and keeps it until clearViewCache() is called.
    fun getCachedView(@IdRes id: Int): View? {
        var v = viewCache[id]
        if (v === null) {
            v = view?.findViewById<View>(id)
            // A failed lookup is not stored, so a missing view is searched again on the next call,
            // and null is returned while the fragment has no view.
            v ?: return null
            viewCache[id] = v
        }
        return v
    }
}
