/*
 * Navigation screen that builds a HistoryDetailsFragment and places the given order summary in its
 * arguments under "shortOrderInfo".
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ride.ShortOrderInfo
import com.gartebex.ui.main.history.historyDetails.HistoryDetailsFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class HistoryDetailsScreen(private val shortOrderInfo: ShortOrderInfo?) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val fragment = HistoryDetailsFragment()
        val bundle = Bundle()
        // A null summary is still stored, so the arguments bundle always exists and always holds
        // this key.
        bundle.putParcelable("shortOrderInfo", shortOrderInfo)
        fragment.arguments = bundle
        return fragment
    }
}
