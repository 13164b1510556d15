/*
 * Bottom sheet that keeps the adapter, paging listener, pattern callback and title it is given and
 * wires them to its views in onViewCreated, so setup and setTitle take effect only when called
 * before the view is created. Rows arrive through clearAddresses and setAddresses, which change
 * the adapter's list without notifying it; refresh then redraws the list and ends the paging
 * list's loading state.
 */
package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.ride.NamedOption
import com.gartebex.ui.customView.PagingRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import md.taxiclub.client.R

// The sheet that picks a hitchhike address: a search field (its text goes to the pattern listener),
// the paged list of found addresses; the pick goes through the adapter's callback.
class AddressListFragment : BottomSheetDialogFragment() {

    /**
     * Null until setup; the list methods then do nothing and the RecyclerView gets no adapter.
     */
    private var adapter: AddressAdapter? = null
    private var pagingListener: PagingRecyclerView.PagingListener? = null
    /**
     * A no-op by default, so typing before a listener is set is ignored.
     */
    private var onPatternChanged: (String) -> Unit = {}
    /**
     * 0 means no title was set, and the layout's own title text stays.
     */
    private var titleResId = 0

    fun setup(adapter: AddressAdapter, pagingListener: PagingRecyclerView.PagingListener) {
        this.adapter = adapter
        this.pagingListener = pagingListener
    }

    fun setOnPatternChanged(listener: (String) -> Unit) {
        onPatternChanged = listener
    }

    fun setTitle(titleResId: Int) {
        this.titleResId = titleResId
    }

    fun clearAddresses() {
        adapter?.items?.clear()
    }

    // a found page is added after the rows shown; clearAddresses starts a new search
    fun setAddresses(addresses: List<NamedOption>) {
        adapter?.items?.addAll(addresses)
    }

    fun refresh() {
        adapter?.notifyDataSetChanged()
        // Skipped when the sheet has no view, before it is created or after it is destroyed; the
        // adapter is still notified.
        view?.findViewById<PagingRecyclerView>(R.id.sheetHitchhikeAddressesRecyclerView)?.finishLoading()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sheet_hitchhike_addresses, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (titleResId != 0) view.findViewById<TextView>(R.id.sheetHitchhikeAddressesTitleTextView).setText(titleResId)
        view.findViewById<EditText>(R.id.sheetHitchhikeAddressesSearchEditText)
            .doAfterTextChanged { onPatternChanged(it?.toString().orEmpty()) }
        view.findViewById<PagingRecyclerView>(R.id.sheetHitchhikeAddressesRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // The qualifier picks the fragment's field; a plain adapter here is the RecyclerView's
            // own property.
            adapter = this@AddressListFragment.adapter
            // Without a paging listener the list shows only the rows it was given.
            pagingListener?.let { setPagingListener(it) }
        }
    }
}
