package app.ride

/** Currency of a service: ISO code and the sign shown next to prices. */
data class Currency(val code: String?, val sign: String?)
