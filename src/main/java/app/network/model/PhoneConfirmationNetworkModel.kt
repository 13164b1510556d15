package app.network.model

import annotations.b_2

class PhoneConfirmationNetworkModel(
        @b_2("phone") val phone: String?,
        @b_2("referralCode") val referralCode: String?) {
    @b_2("confirmationType")
    private val confirmationType = "sms"

    @b_2("info")
    private val info: PersonNetworkModel? = null

}
