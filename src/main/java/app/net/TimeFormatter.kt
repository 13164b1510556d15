/*
 * Turns a timestamp string into an hour:minute label and returns an empty string when parsing
 * fails.
 */
package app.net

import android.annotation.SuppressLint
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar

object TimeFormatter {

    @SuppressLint("SimpleDateFormat")
    fun formatTime(rawDate: String) : String {
        try {
            // If the start of the input does not match the pattern, parse throws, the error is
            // logged, and the method returns an empty string.
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse(rawDate)
            if(date != null) {
                val calendar = Calendar.getInstance().apply { time = date }
                // Pads to two digits, so hour 9 and minute 5 give "09:05", while 14 and 30 give
                // "14:30".
                val minutes = if (calendar[Calendar.MINUTE] < 10) "0" + calendar[Calendar.MINUTE] else "" + calendar[Calendar.MINUTE]
                val hour = if (calendar[Calendar.HOUR_OF_DAY] < 10) "0" + calendar[Calendar.HOUR_OF_DAY] else "" + calendar[Calendar.HOUR_OF_DAY]

                return "$hour:$minutes"
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return ""
    }
}
