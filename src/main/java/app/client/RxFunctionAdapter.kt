package app.client

import mapping.Mapper

class RxFunctionAdapter(private val transform: (Any?) -> Any?) : Mapper<Any?, Any?> {
    override fun apply(value: Any?): Any? = transform(value)
}
