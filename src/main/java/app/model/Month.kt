/*
 * Maps each calendar month to two string resources, a plain name and a form with ending, and reads
 * the month out of a completion date string; UNDEFINE covers any month text that matches no month.
 */
package app.model

import md.taxiclub.client.R

enum class Month(monthStringResourceId: Int, monthStringResourceWithEndingId: Int) {

    JANUARY(R.string.month_january, R.string.month_of_january),
    FEBRUARY(R.string.month_february, R.string.month_of_february),
    MARCH(R.string.month_march, R.string.month_of_march),
    APRIL(R.string.month_april, R.string.month_of_april),
    MAY(R.string.month_may, R.string.month_of_may),
    JUNE(R.string.month_june, R.string.month_of_june),
    JULY(R.string.month_jule, R.string.month_of_jule),
    AUGUST(R.string.month_august, R.string.month_of_august),
    SEPTEMBER(R.string.month_september, R.string.month_of_september),
    OCTOBER(R.string.month_october, R.string.month_of_october),
    NOVEMBER(R.string.month_november, R.string.month_of_november),
    DECEMBER(R.string.month_december, R.string.month_of_december),

    /**
     * Fallback for fromCompletionDate, with the same resource used for both forms.
     */
    UNDEFINE(R.string.month_undefine, R.string.month_undefine);

    val monthStringResource = monthStringResourceId
    val monthStringResourceWithEnding = monthStringResourceWithEndingId

    companion object {
        /**
         * Only characters at indices 5 and 6 are compared, so for a string shaped yyyy-MM-dd, "04"
         * there gives APRIL and "13" gives UNDEFINE; a string shorter than 7 characters makes
         * removeRange throw instead of returning UNDEFINE.
         */
        fun fromCompletionDate(completionDate: String): Month {
            // keeps characters 5..6 of the date, i.e. the month part
            return when (completionDate.removeRange(7, completionDate.length).removeRange(0, 5)) {
                "01" -> JANUARY
                "02" -> FEBRUARY
                "03" -> MARCH
                "04" -> APRIL
                "05" -> MAY
                "06" -> JUNE
                "07" -> JULY
                "08" -> AUGUST
                "09" -> SEPTEMBER
                "10" -> OCTOBER
                "11" -> NOVEMBER
                "12" -> DECEMBER
                else -> UNDEFINE
            }
        }
    }
}
