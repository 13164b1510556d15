/*
 * Holds the client profile, meaning name, email, phone, avatar and referral code, while
 * saveProfile and loadAvatar return ApiCall wrappers.
 */
package app.data.remote

import android.net.Uri

import app.ride.ClientInfo

interface ProfileApi {
    fun saveProfile(): app.data.call.ApiCall
    fun setAvatar(uri: Uri)
    fun getName(): String?
    fun setName(name: String)
    fun isNotificationsEnabled(): Boolean
    fun loadAvatar(): app.data.call.ApiCall
    fun getProfileData(): ClientInfo
    fun isVerified(): Boolean
    fun setEmail(email: String)
    fun setPhoneNumber(phone: String)
    fun getEmail(): String
    fun setReferralCode(code: String?)
    fun getReferralCode(): String
}
