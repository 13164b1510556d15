/*
 * Collects extension and top-level helpers for UI code: view visibility, focus and keyboard
 * handling, snackbars and toasts, number, price, date and time text, Cicerone router shortcuts,
 * mapping Retrofit HTTP failures to HiveApiException, short view animations and rendering views or
 * drawables into bitmaps. Most helpers come in pairs. A Kotlin extension holds the logic, and a
 * top-level function forwards to it, often renamed with @JvmName so its static JVM signature does
 * not clash with the extension's. Many visibility aliases lead to show2 and setHidden. No mutable
 * state is shared between the functions.
 */
package app.ui.events

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.animation.doOnPause
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.network.model.ErrorResponse
import app.ride.GeoPoint
import app.ride.PickupPointBubble
import app.model.DayLabelProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gartebex.data.network.HiveApiException
import md.taxiclub.client.R
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import retrofit2.HttpException
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppScreen
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * Only refused connections and unresolved hosts count; timeouts, HTTP errors and other throwables
 * give false.
 */
fun Throwable.isNetworkError() =
    this is ConnectException || this is UnknownHostException

fun EditText.focusEditText() {
    // Focus is requested at once, but the keyboard request is posted to the view's queue so it
    // runs after the pending focus work has been handled.
    requestFocus()
    post {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun View.showSnackbar(msg: String, duration: Int): Snackbar {
    val snackbar = Snackbar.make(this, msg, duration)
    // R.id.snackbar_text is the message TextView inside the Material Snackbar layout; white text
    // and up to five lines let long messages show.
    val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
    textView.setTextColor(Color.WHITE)
    textView.maxLines = 5
    snackbar.show()
    return snackbar
}

fun EditText.focus() = focusEditText()

@JvmName("showSnackbarOn")
fun showSnackbar(view: View, msg: String, duration: Int) = view.showSnackbar(msg, duration)

fun EditText.addAfterTextChangedListener(afterTextChanged: (String) -> Unit) = addTextChangedListener(
    object : TextWatcher {
        // Only the final text is forwarded as a String; a null Editable reaches the callback as
        // the text "null" through Any?.toString().
        override fun afterTextChanged(s: Editable?) = afterTextChanged.invoke(s.toString())
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    })

fun View.show2() {
    visibility = View.VISIBLE
}

@JvmName("show2Of")
fun show2(view: View) = view.show2()

fun View.show() = show2()

@JvmName("showOf")
fun show(view: View) = view.show2()

fun View.forceShow() = show2()

fun View.showInvisible() {
    visibility = View.VISIBLE
}

/**
 * GONE, not INVISIBLE, so a hidden view also gives up its layout space.
 */
fun View.setHidden(hidden: Boolean) {
    visibility = if (hidden) View.GONE else View.VISIBLE
}

@JvmName("setHiddenOf")
fun setHidden(view: View, _hidden: Boolean) = view.setHidden(_hidden)

fun View.hide(hidden: Boolean) = setHidden(hidden)

/**
 * Reading treats both GONE and INVISIBLE as hidden, while setting writes only GONE or VISIBLE, so
 * setting true on an INVISIBLE view turns it GONE.
 */
var View.isHidden: Boolean
    get() = visibility != View.VISIBLE
    @JvmName("setIsHidden") set(hidden) = setHidden(hidden)

/**
 * remainder(ONE) keeps the sign and the fraction, movePointRight(2) and toInt truncate to two
 * digits, then the sign is dropped and one digit is zero-padded. Example: 12.345 gives 0.345, then
 * 34.5, then 34, so "34"; -3.07 gives -0.07, then -7, then 7, so "07".
 */
fun BigDecimal.formatFractionDigits(): String {
    var number = this.remainder(BigDecimal.ONE).movePointRight(2).toInt()
    if (number < 0)
        number *= -1
    return if (Math.abs(number) >= 10) number.toString() else "0$number"
}

@JvmName("formatFractionDigitsOf")
fun formatFractionDigits(value: BigDecimal) = value.formatFractionDigits()

/**
 * Truncates (RoundingMode.DOWN) to two decimals, formats in the default locale, then drops a zero
 * fraction whether the locale uses a comma or a point. Example: 12.999 gives "12.99", 5 gives
 * "5,00" or "5.00" and then "5", while 5.10 stays "5.10".
 */
fun BigDecimal.formatPrice(): String {
    return this.setScale(2, RoundingMode.DOWN).let {
        String.format(Locale.getDefault(), "%.2f", it)
    }.run {
        removeSuffix(",00").removeSuffix(".00")
    }
}

@JvmName("formatPriceOf")
fun formatPrice(value: BigDecimal) = value.formatPrice()

/**
 * Expects an ISO local date-time string and builds "day month, HH:mm", taking the month text from
 * the string resource at monthNameIds[month - 1]. A null context leaves the month part empty, and
 * any parse or lookup failure returns an empty string.
 */
fun String.formatLocalDateTime(context: Context?) = try {
    val time = LocalDateTime.parse(this)
    val timeString = SimpleDateFormat("HH:mm").format(time.toDate())
    val dateString = context?.getString(
        DayLabelProvider.monthNameIds[time.monthOfYear - 1]
    ) ?: ""
    "${time.dayOfMonth} $dateString, $timeString"
}
catch (t: Throwable) {
    ""
}

fun formatLocalDateTime(context: Context?, value: String) = value.formatLocalDateTime(context)

/**
 * The receiver is read as epoch milliseconds and shown in the device time zone; a non-numeric
 * string returns the exception's toString instead of throwing.
 */
fun String.formatTimeFromMillis() = try {
    val timeString = SimpleDateFormat("HH:mm").format(Date(this.toLong()))
    timeString
}
catch (t: Exception) {
    t.toString()
}

@JvmName("formatTimeFromMillisOf")
fun formatTimeFromMillis(value: String) = value.formatTimeFromMillis()

/**
 * Same parsing as formatTimeFromMillis, but gives two-digit day and month and a four-digit year
 * joined by dots.
 */
fun String.formatDateFromMillis() = try {
    val dateFormat = SimpleDateFormat("dd.MM.yyyy").format(Date(this.toLong()))
    dateFormat
}
catch (t: Exception) {
    t.toString()
}

@JvmName("formatDateFromMillisOf")
fun formatDateFromMillis(value: String) = value.formatDateFromMillis()

val Location.toLatLng get() = LatLng(this.latitude, this.longitude)
val GeoPoint.toLatLngPoint: LatLng get() = LatLng(this.latitude, this.longitude)

/**
 * The result is osmdroid's GeoPoint, written fully qualified because app.ride.GeoPoint has the
 * same simple name here.
 */
fun GeoPoint.toCoordinatePoint() = org.osmdroid.util.GeoPoint(this.latitude, this.longitude)

/**
 * Returns the shown Toast, or null when the fragment has no activity.
 */
fun Fragment.showToast(text: String) = activity?.let {
    Toast.makeText(it, text, Toast.LENGTH_SHORT).also(Toast::show)
}

fun Fragment.showToastMessage(text: String) = showToast(text)

fun Fragment.showToastFromResource(@StringRes messageRes: Int) {
    activity?.let {
        Toast.makeText(it, messageRes, Toast.LENGTH_SHORT).show()
    }
}

/**
 * block runs before exit is issued; navigateWithAction and replaceWithAction keep the same order.
 */
fun Router.exitWithAction(block: () -> Unit) {
    block()
    exit()
}

fun Router.navigateWithAction(next: SupportAppScreen, block: () -> Unit) {
    block()
    navigateTo(next)
}

@JvmName("navigateWithActionOf")
fun navigateWithAction(router: Router, next: SupportAppScreen, block: () -> Unit) = router.navigateWithAction(next, block)

/**
 * Unlike navigateWithAction, the callback runs only after the navigation command has been issued.
 */
fun Router.navigateWithCallback(next: SupportAppScreen, callback: () -> Unit) {
    navigateTo(next)
    callback()
}

@JvmName("exitWithActionOf")
fun exitWithAction(router: Router, block: () -> Unit) = router.exitWithAction(block)

fun Router.replaceWithAction(next: SupportAppScreen, action: () -> Unit) {
    action()
    replaceScreen(next)
}

fun View.hideKeyboard() {
    // Only the window token is passed, so any attached view in the window works; a detached view
    // has no token to hide with.
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

fun View.hideSoftKeyboard() = hideKeyboard()

fun View.setOnClick(onClick: (View) -> Unit) {
    // Each click builds a new ViewClickWrapper from the callback and this view and invokes it;
    // click handling lives in that wrapper.
    setOnClickListener {
        ViewClickWrapper(onClick, this)()
    }
}

@JvmName("setOnClickOf")
fun setOnClick(view: View, onClick: (View) -> Unit) = view.setOnClick(onClick)

fun View.onClick(onClick: (View) -> Unit) = setOnClick(onClick)

fun View.click(onClick: (View) -> Unit) = setOnClick(onClick)

// Formats a minute count as "HH:mm"; negative values are wrapped into the previous day.
fun formatMinutesAsTime(minutes: Long): String {
    // Example: 125 gives 02:05; 1500 gives 25 hours, wrapped to 01:00; -30 is shifted to 1410 and
    // gives 23:30.
    var hours = minutes / 60 % 24
    var mins = minutes % 60
    if (minutes < 0L) {
        val shifted = 1440 + minutes
        hours = shifted / 60 % 24
        mins = shifted % 60
    }
    return (if (hours >= 10L) hours.toString() else "0$hours") + ":" +
        (if (mins >= 10L) mins.toString() else "0$mins")
}

@JvmName("formatMinutesAsTimeOf")
fun Long.formatMinutesAsTime() = formatMinutesAsTime(this)

fun Int.formatMinutesAsTime() = formatMinutesAsTime(toLong())

fun Int.minutesAsTime() = formatMinutesAsTime(toLong())

// Car registration numbers are shown with a space between their letter and digit groups: "ABC 123".
fun String.formatRegNumber() = replace(Regex("(?<=\\p{L})(?=\\d)|(?<=\\d)(?=\\p{L})"), " ")

@JvmName("formatRegNumberOf")
fun formatRegNumber(regNum: String) = regNum.formatRegNumber()

/**
 * Returns the date label and "HH:mm". The string goes through Joda's DateTime constructor, so it
 * must be an ISO instant, and bad input throws. Only instants not before now can become today or
 * tomorrow, found by matching their "dd MMMM" text with now and now plus one day; past or later
 * instants keep their "dd MMMM" text.
 */
fun formatDateTimeLabel(context: Context, orderedTime: String): Pair<String, String> {
    val dateTime = DateTime(orderedTime)
    val dayMonthFormatter = DateTimeFormat.forPattern("dd MMMM")
    val dayOnly = dayMonthFormatter.print(dateTime)
    val currentTimeMillis = System.currentTimeMillis()
    val currentDateTime = DateTime(currentTimeMillis)
    val orderedDate = if (dateTime.millis >= currentTimeMillis) {
        when (dayOnly) {
            dayMonthFormatter.print(currentDateTime) ->
                context.getString(R.string.time_picker_today)
            dayMonthFormatter.print(currentDateTime.plusDays(1)) ->
                context.getString(R.string.time_picker_tomorrow)
            else -> dayMonthFormatter.print(dateTime)
        }
    } else {
        dayMonthFormatter.print(dateTime)
    }
    return Pair(orderedDate, DateTimeFormat.forPattern("HH:mm").print(dateTime))
}

/**
 * Does nothing when context is null.
 */
fun TextView.setTextColorRes(context: Context?, @ColorRes colorRes: Int) {
    context?.let {
        setTextColor(ContextCompat.getColor(it, colorRes))
    }
}

fun setTextColorRes(context: Context?, textView: TextView, @ColorRes colorRes: Int) = textView.setTextColorRes(context, colorRes)

fun isVisible(view: View) =
    view.visibility == View.VISIBLE

/**
 * Any state other than VISIBLE counts as not visible, so showIfHidden below also reveals INVISIBLE
 * views.
 */
fun View.hideIfVisible() {
    if (isVisible(this))
        setHidden(true)
}

fun View.showIfHidden() {
    if (!isVisible(this))
        show2()
}

/**
 * Only a Retrofit HttpException with an error body is mapped: the body is parsed as JSON into
 * ErrorResponse, and its code and message (empty when null) build the result. Other throwables, a
 * missing body, or any failure while reading or parsing give null. Reading consumes the body, so
 * converting the same exception a second time fails inside the try and returns null.
 */
fun Throwable.toHiveApiException(): HiveApiException? {
    return try {
        if (this is HttpException) {
            val errorBody = this.response()?.errorBody()
            if (errorBody != null) {
                val gson = Gson()
                val adapter = gson.getAdapter(TypeToken.get(ErrorResponse::class.java))

                val errorResponse = adapter.fromJson(errorBody.string())

                HiveApiException(errorResponse.code, errorResponse.message.orEmpty())
            }
            else null
        }
        else null
    }
    catch (e: Exception) {
        null
    }
}

@JvmName("toHiveApiExceptionOf")
fun toHiveApiException(t: Throwable) = t.toHiveApiException()

/**
 * Prefers the server's message from the error body; otherwise falls back to the throwable's own
 * message, which may be null.
 */
fun Throwable.toErrorMessage() = toHiveApiException()?.message ?: message

/**
 * callback runs on start and again on every repeat; end and cancel are ignored.
 */
infix fun Animator.addOnStartListener(callback: () -> Unit) {
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = callback()
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) = callback()
    })
}

// Runs the predicate on every element, without stopping at the first match.
fun <T> List<T>.anyMatch(predicate: (T) -> Boolean): Boolean {
    // Returns true when at least one element matches; an empty list gives false.
    var result = false
    for (item in this) {
        if (predicate(item))
            result = true
    }
    return result
}

fun animateScrollViewIn(view: NestedScrollView) {
    // Slides the view up from 32dp below its place to 0 over 300 ms; translationY is set before
    // starting so the view does not flash at its final place.
    val yOffset = view.resources.dpToPx(32f).toFloat()

    view.translationY = yOffset

    animateInternal(
        view,
        ValueAnimator.ofFloat(yOffset, 0f).setDuration(300L)
    ) {
        // Puts the view in its resting state; alpha is set to 1 as well, though this animation
        // changes only translationY.
        view.translationY = 0f
        view.alpha = 1f
    }
}

private fun animateInternal(view: View, valueAnimator: ValueAnimator?, closer: () -> Unit)
{
    // A null animator means nothing happens. Each frame casts the animated value to Float, so the
    // animator must be built with ofFloat.
    valueAnimator?.let {
        it.addUpdateListener { animation ->
            view.translationY = animation.animatedValue as Float
        }

        // closer is handed to CancelCallbackListener and EndCallbackListener, and the pause hook
        // below calls it directly.
        it.addListener(CancelCallbackListener(closer))
        it.addListener(EndCallbackListener(closer))
        // A pause runs closer right away, so the view jumps to its resting state while the
        // animator stays paused.
        it.doOnPause { closer() }
        it.start()
    }
}

/**
 * Uses the receiver's display metrics and truncates toward zero: 11dp at density 1.5 gives 16.5,
 * then 16.
 */
fun Resources.dpToPx(value: Float) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, this.displayMetrics).toInt()

@JvmName("dpToPxOf")
fun dpToPx(resources: Resources, value: Float) = resources.dpToPx(value)

// Uses the system display metrics regardless of the receiver.
fun Resources.pxToDp(value: Int) =
    value / Resources.getSystem().displayMetrics.density

@JvmName("pxToDpOf")
fun pxToDp(resources: Resources, value: Int) = resources.pxToDp(value)

fun fadeOutIn(view: View, infoCallback: () -> Unit) {
    // Alpha goes 1 to 0 and then 0 to 1, 150 ms each; the second animator is started only through
    // the ChainAnimatorListener, which also gets infoCallback.
    val valueAnimator1 = ValueAnimator.ofFloat(1f, 0f).setDuration(150L)
    valueAnimator1.addUpdateListener { view.alpha = it.animatedValue as Float }

    val valueAnimator2 = ValueAnimator.ofFloat(0f, 1f).setDuration(150L)
    valueAnimator2.addUpdateListener { view.alpha = it.animatedValue as Float }

    valueAnimator1.start()
    valueAnimator1.addListener(ChainAnimatorListener(infoCallback, valueAnimator2))

    listOf(valueAnimator1, valueAnimator2)
}

/**
 * callback must tolerate running twice: cancelling an Animator reports onAnimationCancel and then
 * onAnimationEnd.
 */
fun AnimatorSet.addOnFinishedListener(callback: () -> Unit) {
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) = callback()
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) = callback()
        override fun onAnimationRepeat(animation: Animator) {}
    })
}

/**
 * True only when both times share year, month, day and hour and their minutes differ by at most 5:
 * 10:02 and 10:07 gives true, 10:58 and 11:01 gives false because the hours differ.
 */
fun LocalDateTime.isWithinFiveMinutes(time: LocalDateTime): Boolean {
    if (year != time.year) return false
    if (monthOfYear != time.monthOfYear) return false
    if (dayOfMonth != time.dayOfMonth) return false
    if (hourOfDay != time.hourOfDay) return false
    return abs(minuteOfHour - time.minuteOfHour) <= 5
}

fun createPickupPointBubbleBitmap(context: Context, pickupPointBubble: PickupPointBubble): Bitmap {
    // Inflated without a parent, so the bubble is never attached and exists only to be drawn into
    // the bitmap.
    val view = LayoutInflater.from(context).inflate(R.layout.view_pickup_point_bubble, null)

    // The description view is shown only when there is text; otherwise it keeps the visibility set
    // in the layout.
    if (!pickupPointBubble.description.isNullOrEmpty()) {
        view.findViewById<TextView>(R.id.viewPickupPointBubbleDescriptionTextView).text =
            pickupPointBubble.description
        view.findViewById<TextView>(R.id.viewPickupPointBubbleDescriptionTextView).show2()
    }

    pickupPointBubble.discount?.let {
        // String.format without a locale uses the default one, so the decimal separator may be a
        // comma.
        val discount = String.format("%.2f", it.toDouble())
        view.findViewById<TextView>(R.id.viewPickupPointBubbleDiscountTextView).text = context.getString(
            R.string.discount_description,
            discount,
            pickupPointBubble.currencySign
        )
    }

    // measure(0, 0) passes UNSPECIFIED specs, so the view takes its content size; layout and draw
    // both rely on the measured size.
    view.measure(0, 0)
    val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    view.draw(canvas)
    return bitmap
}

fun vectorToBitmap(resources: Resources, @DrawableRes id: Int): Bitmap {
    // create returns null when the resource cannot be loaded as a vector; then the raster
    // R.drawable.car_icon is decoded instead.
    val vectorDrawable = VectorDrawableCompat.create(resources, id, null)

    val drawable = vectorDrawable?.let {
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        vectorDrawable
    }

    return if (drawable == null) {
        BitmapFactory.decodeResource(resources, R.drawable.car_icon)
    } else {
        // The vector is drawn at its intrinsic size into a fresh ARGB bitmap, and that bitmap is
        // returned.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas()
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }
}

/**
 * The explicit size applies only when both width and height are given. Otherwise the intrinsic
 * size is used, and a drawable without one reports -1, which createBitmap rejects. setBounds
 * changes the drawable's own bounds, which stay set afterwards.
 */
fun drawableToBitmap(drawable: Drawable, width: Int? = null, height: Int? = null): Bitmap {
    val bitmap = if (width != null && height != null)
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    else
        Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)

    val canvas = Canvas()
    canvas.setBitmap(bitmap)
    if (width != null && height != null)
        drawable.setBounds(0, 0, width, height)
    else
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    drawable.draw(canvas)
    return bitmap
}

/**
 * resId must name a color or color state list. From API 21 imageTintList is used; before that the
 * current drawable is wrapped, mutated so the tint does not spread to other users of the same
 * drawable state, tinted with SRC_IN and set back. With no drawable and an API below 21, nothing
 * changes.
 */
fun ImageView.tintImage(resId: Int) {
    val colorStateList = ContextCompat.getColorStateList(context, resId)
    colorStateList?.run {
        if (Build.VERSION.SDK_INT >= 21) {
            imageTintList = this
        } else {
            val initialDrawable: Drawable? = this@tintImage.drawable
            val drawable = initialDrawable?.let {
                val wrappedDrawable = DrawableCompat.wrap(it)
                val mutable = wrappedDrawable.mutate()
                DrawableCompat.setTintList(mutable, this)
                DrawableCompat.setTintMode(mutable, PorterDuff.Mode.SRC_IN)
                mutable
            }

            drawable?.let {
                this@tintImage.setImageDrawable(it)
            }
        }
    }
}

/**
 * Same steps as tintImage, with R.color.colorPrimary as the tint.
 */
fun ImageView.tintImageWithPrimaryColor() {
    val colorStateList = ContextCompat.getColorStateList(context, R.color.colorPrimary)
    colorStateList?.run {
        if (Build.VERSION.SDK_INT >= 21) {
            imageTintList = this
        } else {
            val initialDrawable: Drawable? = this@tintImageWithPrimaryColor.drawable
            val drawable = initialDrawable?.let {
                val wrappedDrawable = DrawableCompat.wrap(it)
                val mutable = wrappedDrawable.mutate()
                DrawableCompat.setTintList(mutable, this)
                DrawableCompat.setTintMode(mutable, PorterDuff.Mode.SRC_IN)
                mutable
            }

            drawable?.let {
                this@tintImageWithPrimaryColor.setImageDrawable(it)
            }
        }
    }
}

@JvmName("formatDateTimeLabelOf")
fun Context.formatDateTimeLabel(orderedTime: String) = formatDateTimeLabel(this, orderedTime)

@get:JvmName("isViewVisible")
val View.isVisible: Boolean get() = isVisible(this)

fun androidx.appcompat.widget.Toolbar.setNavigationIcon(@DrawableRes icon: Int, onClick: () -> Unit) {
    setNavigationIcon(icon)
    // The clicked view is ignored; onClick takes no arguments.
    setNavigationOnClickListener { onClick() }
}
@JvmName("animateScrollViewInOf")
fun NestedScrollView.animateScrollViewIn() = animateScrollViewIn(this)
@JvmName("fadeOutInOf")
fun View.fadeOutIn(infoCallback: () -> Unit) = fadeOutIn(this, infoCallback)

/**
 * Unlike the top-level drawableToBitmap, both sizes are required here, so the intrinsic size is
 * never used.
 */
fun Drawable.drawableToBitmap(width: Int, height: Int): Bitmap = drawableToBitmap(this, width, height)
