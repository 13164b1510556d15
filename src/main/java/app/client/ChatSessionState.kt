/*
 * Holds the client's in-memory session state as mutable fields behind the ClientStorage interface,
 * and pushes name changes to the Freshchat user. Values live only as long as this instance. A few
 * fields are AtomicReference, so each can be swapped as a whole from any thread, while the rest
 * are plain vars with no synchronization. buildTimeRange converts the stored timeRange into the
 * form the network layer sends.
 */
package app.client

import android.content.Context
import android.location.Location
import app.network.model.ServiceInfoNetworkModel
import app.network.model.TariffInfo
import app.ride.ClientAddress
import app.ride.OrderOption
import app.ride.OrderTime
import app.storage.ClientStorage
import com.freshchat.consumer.sdk.Freshchat
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference
import org.joda.time.Duration

class AppStateDataSource(private val context: Context) : ClientStorage {

    var channelId: String? = null
    var offset: Long = 0
    var count: Int? = null
    var tracking = false
    override var timeout: Long = 0
    var startTime: Long = -1
    override val lastLocation = AtomicReference<Location?>(null)
    var amount: BigDecimal? = null
    val items = ArrayList<Any>()
    val history = ArrayList<Any>()
    var timeSlots: Map<Long, List<OrderOption>> = emptyMap()
    var timeRange = OrderTime()
    var enabled = false
    var visible = false
    var userId: String? = null
    var sent = false
    var requestSettings: TariffInfo? = null
    var serviceInfo: ClientAddress? = null
    /**
     * Starts with a default model, so readers get a non-null value before any result is stored.
     */
    val resultRef = AtomicReference(ServiceInfoNetworkModel())
    val messageRef = AtomicReference<String?>(null)
    var label: String? = null

    /**
     * An absolute value is read as epoch milliseconds and formatted in the device's default time
     * zone, with no zone suffix. Any other type is read as a millisecond length and written in
     * Joda's ISO form, so "90000" becomes "PT90S". Only the absolute branch catches parse errors:
     * a non-numeric value there becomes an empty time string, but in the other branch it throws
     * NumberFormatException.
     */
    fun buildTimeRange(): app.network.model.OrderTime? {
        val v = timeRange
        // Zero equals to None
        if (v.value == "0") return null
        val value = v.value
        val time = if (v.type == "absolute") {
            runCatching {
                val cal = Calendar.getInstance()
                cal.timeInMillis = value.toLong()
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(cal.time)
            }.getOrElse { "" }
        }
        else {
            Duration.millis(value.toLong()).toString()
        }
        return app.network.model.OrderTime(v.type, time)
    }

    fun resetUser() {
        Freshchat.resetUser(context)
    }


    fun updateLastName(lastName: String?) {
        // Reads the current user, changes it, then assigns it back through the user setter.
        val freshchat = Freshchat.getInstance(context)
        val user = freshchat.user
        user.setLastName(lastName)
        freshchat.user = user
    }

    /**
     * The single argument is stored both as the first name and as the phone number, with an empty
     * string passed as the country code.
     */
    fun updateName(phone: String) {
        val freshchat = Freshchat.getInstance(context)
        val user = freshchat.user
        user.setFirstName(phone)
        user.setPhone("", phone)
        freshchat.user = user
    }

    // Id of the registration request (registration/submit), -1 when none
    var registrationId: Long = -1
    // Service id of the current service, sent back as prevServiceId
    val serviceIdRef = AtomicReference<String?>(null)
    // Ordering on one screen (GET 1.0/first-screen-shown)
    var oneScreenOrdering = false
    var locationDialogShown = false
    var pushEnabled = false
    var serverTimeOffset: Long = 0
    val orderComments = HashMap<Long, String>()
}
