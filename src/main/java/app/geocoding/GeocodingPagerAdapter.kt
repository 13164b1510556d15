/*
 * Supplies the geocoding screen's tabs to a ViewPager as TabGeocodingFragment instances. Each tab
 * gets a tab type, the source string and the multi-select flag. When the source is
 * "addressDestinationFragment" or skipHistory is set, only two tabs exist and tab types 1 and 2
 * move to positions 0 and 1. Otherwise tab types 0, 1 and 2 fill positions 0 to 2. getCount,
 * getItem and getPageTitle each repeat this condition, so all three must change together.
 */
package app.geocoding

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.gartebex.ui.main.geocodingScreen.tabGeocoding.TabGeocodingFragment
import md.taxiclub.client.R

/**
 * Адаптер для табов в экране геокодинга
 * На экране показываем до 3 табов - Рядом / История / Мои
 */
class GeocodingPagerAdapter(fragmentManager: FragmentManager,
                            private val context: Context?,
                            private val source: String?,
                            private val skipHistory: Boolean,
                            enableSearchOnMap: Boolean) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Taken from enableSearchOnMap and passed unchanged to every tab.
     */
    private val isMultiSelect = enableSearchOnMap

    override fun getCount(): Int {
        return if (source == "addressDestinationFragment" || skipHistory) {
            2
        } else {
            3
        }
    }

    /**
     * Example: with skipHistory true, position 1 creates tab type 2; with it false and another
     * source, position 1 creates tab type 1. Positions past 2 also get tab type 2.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                if (source == "addressDestinationFragment" || skipHistory) {
                    TabGeocodingFragment.Factory.newInstance(tabType = 1, source = source, isMultiSelect = isMultiSelect)
                } else {
                    TabGeocodingFragment.Factory.newInstance(tabType = 0, source = source, isMultiSelect = isMultiSelect)
                }
            }
            1 -> {
                if (source == "addressDestinationFragment" || skipHistory) {
                    TabGeocodingFragment.Factory.newInstance(tabType = 2, source = source, isMultiSelect = isMultiSelect)
                } else {
                    TabGeocodingFragment.Factory.newInstance(tabType = 1, source = source, isMultiSelect = isMultiSelect)
                }
            }
            2 -> TabGeocodingFragment.Factory.newInstance(tabType = 2, source = source, isMultiSelect = isMultiSelect)
            else -> TabGeocodingFragment.Factory.newInstance(tabType = 2, source = source, isMultiSelect = isMultiSelect)
        }
    }

    /**
     * Titles follow the same shift as getItem, so tab type 1 is always titled history and tab type
     * 2 "my". A null context gives a null title, and an unknown position gives an empty one.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                if (source == "addressDestinationFragment" || skipHistory) {
                    context?.getString(R.string.geocoding_screen_tab_address_history)
                } else {
                    context?.getString(R.string.geocoding_screen_tab_addresses_close)
                }
            }
            1 -> {
                if (source == "addressDestinationFragment" || skipHistory) {
                    context?.getString(R.string.geocoding_screen_tab_addresses_my)
                } else {
                    context?.getString(R.string.geocoding_screen_tab_address_history)
                }
            }
            2 -> context?.getString(R.string.geocoding_screen_tab_addresses_my)
            else -> ""
        }
    }
}
