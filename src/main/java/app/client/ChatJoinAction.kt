/*
 * Wraps one Kotlin lambda so it can be passed to RxJava 3 operators as Function, Predicate or
 * Consumer, and to Play services tasks as a success listener. kind only matters in apply, where it
 * picks the type the lambda's result is cast to. accept, onSuccess and test call the lambda with
 * the incoming value and differ only in how they treat its result.
 */
package app.client

import app.ride.BookingRequest
import app.ride.PriceDraft
import app.ride.Receipt
import io.reactivex.rxjava3.core.SingleSource
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class ChatJoinAction(
    val kind: Int,
    val function: (Any?) -> Any?,
) : Function<Any?, Any?>, OnSuccessListener<Any?>, Predicate<Any?>, Consumer<Any?> {

    /**
     * Each branch, and the else branch for any other kind, makes the same call, so kind does not
     * change what accept does; the lambda's return value is dropped.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                val block = function
                block(o)
            }
            1 -> {
                val block = function
                block(o)
            }
            2 -> {
                val block = function
                block(o)
            }
            3 -> {
                val block = function
                block(o)
            }
            4 -> {
                val block = function
                block(o)
            }
            5 -> {
                val block = function
                block(o)
            }
            6 -> {
                val block = function
                block(o)
            }
            else -> {
                val block = function
                block(o)
            }
        }
    }

    /**
     * The cast checks the result at runtime. For example, kind 2 expects a BookingRequest, so a
     * lambda returning a PriceDraft there throws ClassCastException. A null result fails in every
     * branch because all target types are non-null. Any kind outside 0 to 4, negative values
     * included, is cast as a Receipt.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            0 -> {
                val block = function
                return block(o) as SingleSource<*>
            }
            1 -> {
                val block = function
                return block(o) as List<*>
            }
            2 -> {
                val block = function
                return block(o) as BookingRequest
            }
            3 -> {
                val block = function
                return block(o) as PriceDraft
            }
            4 -> {
                val block = function
                return block(o) as List<*>
            }
            else -> {
                val block = function
                return block(o) as Receipt
            }
        }
    }

    override fun onSuccess(o: Any?) {
        val block = function
        block(o)
    }

    /**
     * The result must be a non-null Boolean; any other value throws at the cast instead of
     * counting as false.
     */
    override fun test(o: Any?): Boolean {
        val block = function
        return block(o) as Boolean
    }
}
