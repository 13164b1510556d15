/*
 * Holds the twelve month-name string resources in their "of" form, January first, so indices 0..11
 * map to months in order; getDayLabelIds returns this same list.
 */
package app.model

import md.taxiclub.client.R

object DayLabelProvider {

    val monthNameIds = listOf(
        R.string.month_of_january,
        R.string.month_of_february,
        R.string.month_of_march,
        R.string.month_of_april,
        R.string.month_of_may,
        R.string.month_of_june,
        R.string.month_of_jule,
        R.string.month_of_august,
        R.string.month_of_september,
        R.string.month_of_october,
        R.string.month_of_november,
        R.string.month_of_december
    )

    fun getDayLabelIds() = monthNameIds
}
