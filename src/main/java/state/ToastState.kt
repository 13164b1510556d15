package state

/** A message for a toast, posted through LiveData: handed out once, so a re-subscribed observer does not show it again. */
class ToastState<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
