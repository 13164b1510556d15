package app.network.model

import annotations.NameAlias

class PhoneConfirmationNetworkModel(
        @NameAlias("phone") val phone: String?,
        @NameAlias("referralCode") val referralCode: String?) {
    @NameAlias("confirmationType")
    private val confirmationType = "sms"

    @NameAlias("info")
    private val info: PersonNetworkModel? = null

}
