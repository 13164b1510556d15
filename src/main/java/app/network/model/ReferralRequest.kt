/*
 * Gson request body that sends one referral code under "referralCode".
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class ReferralRequest(@SerializedName("referralCode") private val referralCode: String)
