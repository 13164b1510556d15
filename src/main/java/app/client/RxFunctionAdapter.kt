/*
 * Wraps a Kotlin lambda so that it can be used as an RxJava Function.
 */
package app.client

import io.reactivex.rxjava3.functions.Function as Mapper

class RxFunctionAdapter(private val transform: (Any?) -> Any?) : Mapper<Any?, Any?> {
    override fun apply(value: Any?): Any? = transform(value)
}
