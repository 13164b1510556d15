package app.network.model

import annotations.NameAlias

class ReferralRequest(@NameAlias("referralCode") private val referralCode: String)
