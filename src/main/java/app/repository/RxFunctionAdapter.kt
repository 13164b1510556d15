/*
 * Wraps one untyped function so it can be passed as an RxJava Consumer, Function or Predicate, or
 * as a Play Services OnSuccessListener. Every callback forwards its argument to the same function.
 * opcode only changes the cast applied to the result in apply.
 */
package app.repository

import app.ride.Address2
import app.ride.EstimationsOrder
import bonus.payment.BonusPaymentPresenter
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer

class RxFunctionAdapter(val opcode: Int, val function: Function1<Any, Any>) :
    Consumer<Any>,
    com.google.android.gms.tasks.OnSuccessListener<Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any>,
    io.reactivex.rxjava3.functions.Predicate<Any> {
    override fun accept(t: Any) {
        when (opcode) {
            4 -> {
                val i = BonusPaymentPresenter.INITIAL_INDEX
                function(t)
            }

            else -> function(t)
        }
    }

    override fun onSuccess(t: Any) {
        function(t)
    }

    /**
     * A result of the wrong type throws ClassCastException here; generic casts check only the raw
     * type, e.g. List<*>. Any unlisted opcode expects a List.
     */
    override fun apply(t: Any): Any {
        return when (opcode) {
            6 -> function(t) as Long
            3 -> function(t) as List<*>
            1 -> function(t) as java.util.ArrayList<*>
            7 -> function(t) as List<*>
            2 -> function(t) as EstimationsOrder
            5 -> function(t) as Address2
            8 -> function(t) as SingleSource<*>
            9 -> function(t) as SingleSource<*>
            else -> function(t) as List<*>
        }
    }

    /**
     * A non-Boolean result throws ClassCastException.
     */
    override fun test(t: Any): Boolean {
        return function(t) as Boolean
    }
}
