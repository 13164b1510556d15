package app.ui.countrypicker

import app.ride.Country

// Countries with an ISO code come before those without one
class CountryNullSafeComparator<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        return compareValues((o1 as Country).isoCode == "", (o2 as Country).isoCode == "")
    }
}
