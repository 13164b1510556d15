package app.data.remote

import io.reactivex.rxjava3.core.x_2

import java.util.ArrayList

import app.network.model.BonusHistoryNetworkModel
import app.network.model.Transaction

import app.ride.AccountBalance
import app.ride.PriceDraft

interface LoyaltyApi {
    fun getCities(cityId: Long?): x_2<ArrayList<Transaction>>
    fun getUserProfile():
            x_2<AccountBalance>

    fun getAddressList(): x_2<ArrayList<BonusHistoryNetworkModel>>
    fun applyPromoCode(code: String): io.reactivex.rxjava3.core.b_2
    fun getLoyaltyProgram(): x_2<PriceDraft>
}
