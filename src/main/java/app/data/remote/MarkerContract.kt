package app.data.remote

interface MarkerContract {
    // the sign of the current service's currency (ServiceRepository)
    fun getCurrentServiceName(): String
}

val MarkerContract.currentServiceName: String get() = getCurrentServiceName()
