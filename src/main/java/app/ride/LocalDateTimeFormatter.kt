/*
 * Mutable holder of year, month, day, hour and minute that converts to and from a
 * seconds-precision text timestamp through one shared Calendar and one SimpleDateFormat, both in
 * the default time zone.
 */
package app.ride

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar

/*
Инструмента для преобразования даты и времени
из нашего внутреннего представления ISO DateTime.LocalDateTime
*/
class LocalDateTimeFormatter(
    var year: Int,
    var month: Int,
    var day: Int,
    var hour: Int,
    var minute: Int
)
{
    private val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

    private val calendar = Calendar.getInstance()

    @SuppressLint("SimpleDateFormat")
    fun toIsoString(): String
    {
        // Month goes straight into Calendar, so it is zero-based: month 0 formats as "-01-".
        // Seconds are forced to 0.
        calendar.set(year, month, day, hour, minute, 0)
        return formatter.format(calendar.time)
    }

    @SuppressLint("SimpleDateFormat")
    fun parseIsoString(localDateTime: String)
    {

        formatter.parse(localDateTime)?.let {
            calendar.time = it
        }

        // Fields are read back from the shared calendar, so if nothing is parsed they take
        // whatever time that calendar last held.
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
    }

}
