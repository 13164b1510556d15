package app.network

// API error codes of a promo code activation whose server message is shown to the user as it is
// (the code may be typed again later); any other error reads "invalid promo code".
object RetryableErrorCodes {
    // -50002: the promo code is already activated (the API stand-in answers it so)
    private val codes = listOf(-50002)

    fun getCodes(): List<Int> = codes
}
