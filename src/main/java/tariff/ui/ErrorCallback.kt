package tariff.ui

// Forwards the throwable to the optional error callback.
fun getNotice(onError: ((Throwable) -> Unit)?) = object : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        onError?.invoke(throwable)
    }
}
