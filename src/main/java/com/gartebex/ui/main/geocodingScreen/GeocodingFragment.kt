/*
 * Address search screen built as a Moxy view: it forwards user input to GeocodingPresenter and
 * draws what the presenter pushes back. Screen data arrives as a parcelable argument set by
 * newInstance and reaches the presenter in onCreate. onViewCreated then reads screenKey,
 * isStubMode and needsSearchOnMap to title the toolbar and to configure the results list and the
 * tabbed pager. Typed text goes to presenter.onQueryChanged, and results return through
 * showAddresses into the RecyclerView adapter. Most view methods swap the visibility of action
 * texts and panels and route their clicks back to presenter calls.
 */
package com.gartebex.ui.main.geocodingScreen

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.gartebex.ui.common.base.BaseFragment
import app.geocoding.AddressAdapter
import app.geocoding.FragmentClickListener
import app.geocoding.GeocodingPagerAdapter
import app.geocoding.GeocodingView
import app.ride.ClientAddress
import app.ui.events.addAfterTextChangedListener
import app.ui.events.focusEditText
import app.ui.events.hideIfVisible
import app.ui.events.hideKeyboard
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show
import app.ui.events.showToast
import app.ui.events.showToastFromResource

import com.google.android.material.tabs.TabLayout
import com.gartebex.ui.navigation.GeocodingScreenData

import md.taxiclub.client.R

import moxy.presenter.InjectPresenter

class GeocodingFragment : BaseFragment(), GeocodingView {
    private val layoutId = R.layout.fragment_geocoding

    @InjectPresenter
    lateinit var presenter: GeocodingPresenter

    /**
     * Created in onViewCreated, so showAddresses must not run before the view exists, or this
     * lateinit access throws.
     */
    private lateinit var geocodingAdapter : AddressAdapter
    /**
     * Holds the most recent toast from showMessage, so the next message cancels it instead of
     * queueing behind it.
     */
    private var lastToast : Toast? = null

    override fun openMap() {
        requireView().findViewById<TextView>(R.id.fragmentGeocodingDeleteTextView).show()
    }

    override fun hideLoading() {
        showToastFromResource(R.string.error_network)
    }

    override fun setAddressText(address: String, isRemoteAddressMode: Boolean) {
        if (isRemoteAddressMode) {
            // In remote mode, a GeocodingEmptyStringHandler listener is attached before the text
            // is set and a second query listener only afterwards, so the setText below reaches the
            // first listener but not the newly added second one.
            requireView().findViewById<EditText>(R.id.geocodingAddressEditText).addAfterTextChangedListener(GeocodingEmptyStringHandler)
        }

        requireView().findViewById<EditText>(R.id.geocodingAddressEditText).apply {
            setText(address)
            // Places the cursor after the last character, for example at index 10 for a
            // ten-character address.
            setSelection(address.length)
        }.focusEditText()

        if (isRemoteAddressMode) {
            requireView().findViewById<EditText>(R.id.geocodingAddressEditText).addAfterTextChangedListener { presenter.onQueryChanged(it) }
        }
    }

    override fun showEmptyState() {
        requireView().findViewById<TabLayout>(R.id.geocodingTabLayout).show()
        requireView().findViewById<ViewPager>(R.id.geocodingViewPager).show()
    }

    override fun dismissDialog() {
        // Swaps the skip action for the choose action, and a tap on choose asks the presenter to
        // proceed with the ready address.
        requireView().findViewById<TextView>(R.id.fragmentGeocodingSkipTextView).hideIfVisible()
        requireView().findViewById<TextView>(R.id.fragmentGeocodingChooseTextView)
                .apply {
                    show()
                }.setOnClick {
                    presenter.proceedAfterAddressReady()
                }
    }

    override fun showMessage(message: String){
        lastToast?.cancel()
        lastToast = showToast(message)
    }

    override fun hideSearch() {
        // Mirrors dismissDialog: it hides choose and shows skip, and a tap on skip returns to
        // order creation through the presenter.
        requireView().findViewById<TextView>(R.id.fragmentGeocodingChooseTextView).hideIfVisible()
        requireView().findViewById<TextView>(R.id.fragmentGeocodingSkipTextView)
                .apply {
                    show()
                }.setOnClick {
                    presenter.returnToOrderCreation()
                }
    }

    override fun getLayoutId() = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments exist only when newInstance received non-null data, so with null data
        // setScreenData is never called. The key must match the one written in newInstance.
        arguments?.let {
            presenter.setScreenData(it.getParcelable("geocodingScreenData"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).setupToolbar(navigationIcon, FragmentClickListener(this, 0))
        // The title view is shown only when a screen key is set. For example,
        // "destinationAddressesFragment" maps to the destination address title, and any key not
        // listed gives an empty title.
        presenter.screenKey?.let {
            val title = when (it) {
                "addressDepartureFragment" -> getString(R.string.departure_address_title)
                "addressDestinationFragment" , "destinationAddressesFragment" -> getString(R.string.destination_address_title)
                "myAddressGeocodingFragment" -> getString(R.string.my_address_geocoding_title)
                "historyItemDetailsFragment" -> getString(R.string.destination_address_title)
                "processingAddressDestinationFragment" -> getString(R.string.destination_address_title)
                else -> ""
            }
            requireView().findViewById<TextView>(R.id.fragmentGeocodingToolbarTitleTextView).apply {
                show()
                text = title
            }
        }
        val geocodingMode = presenter.screenKey
        val isStubMode = presenter.isStubMode
        val isSearchOnMapVisible = presenter.needsSearchOnMap
        // The adapter reports a picked address to onAddressSelected and a tap on its search-on-map
        // entry to openSearchOnMap. It starts with an empty list until the presenter pushes
        // results.
        geocodingAdapter = AddressAdapter(isSearchOnMapVisible, searchOnMapClickListener = { presenter.openSearchOnMap() }) { address -> presenter.onAddressSelected(address) }
        geocodingAdapter.setAddresses(ArrayList(), null)

        requireView().findViewById<RecyclerView>(R.id.geocodingRecyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = geocodingAdapter
        }

        requireView().findViewById<ViewPager>(R.id.geocodingViewPager).apply {
            // The pager gets the same screen key, stub flag and search-on-map flag as the list,
            // and builds its pages with the child fragment manager.
            adapter = GeocodingPagerAdapter(childFragmentManager, this@GeocodingFragment.context, geocodingMode, isStubMode, enableSearchOnMap = isSearchOnMapVisible)
        }

        // Runs after the pager has its adapter, so the tabs are built from that adapter's pages.
        requireView().findViewById<TabLayout>(R.id.geocodingTabLayout).setupWithViewPager(requireView().findViewById(R.id.geocodingViewPager))

        requireView().findViewById<EditText>(R.id.geocodingAddressEditText).addAfterTextChangedListener {
            presenter.onQueryChanged(it)
        }

        requireView().findViewById<TextView>(R.id.fragmentGeocodingDeleteTextView).setOnClick {
            presenter.onCancelAddressSelection()
        }

        requireView().findViewById<ImageView>(R.id.geocodingEraseImageView).setOnClick {
            requireView().findViewById<EditText>(R.id.geocodingAddressEditText).text.clear()
        }
    }

    override fun onBackPressed(): Boolean {
        // Back presses are always reported as handled, and the presenter decides where to go.
        presenter.onBackPressed()
        return true
    }

    override fun showAddresses(addressList: List<ClientAddress>) {
        geocodingAdapter.setAddresses(addressList, null)
    }

    override fun setSearchOnMapVisible(isImgVisible: Boolean) {
        // Exactly one of the results list and the pager state layout is visible: true shows the
        // state layout, and false shows the list.
        if (isImgVisible){
            requireView().findViewById<RecyclerView>(R.id.geocodingRecyclerView).setHidden(true)
            requireView().findViewById<ConstraintLayout>(R.id.geocodingViewPagerStateConstraintLayout).show()
        } else {
            requireView().findViewById<RecyclerView>(R.id.geocodingRecyclerView).show()
            requireView().findViewById<ConstraintLayout>(R.id.geocodingViewPagerStateConstraintLayout).setHidden(true)
        }
    }

    override fun showError() {
        view?.let { it.hideKeyboard() }
    }

    companion object GeocodingFragmentFactory {
        fun newInstance(geocodingScreenData: GeocodingScreenData?): GeocodingFragment {
            val fragment = GeocodingFragment()
            val bundle = Bundle()
            // Arguments are attached only for non-null data, which is what lets onCreate skip
            // setScreenData when no data was given.
            if (geocodingScreenData != null){
                bundle.putParcelable("geocodingScreenData", geocodingScreenData)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
