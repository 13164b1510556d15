package app.data.remote

import io.reactivex.rxjava3.core.Single

import java.util.ArrayList

import app.network.model.BonusHistoryNetworkModel
import app.network.model.Transaction

import app.ride.AccountBalance
import app.ride.PriceDraft

interface LoyaltyApi {
    fun getCities(cityId: Long?): Single<ArrayList<Transaction>>
    fun getUserProfile():
            Single<AccountBalance>

    fun getAddressList(): Single<ArrayList<BonusHistoryNetworkModel>>
    fun applyPromoCode(code: String): io.reactivex.rxjava3.core.b_2
    fun getLoyaltyProgram(): Single<PriceDraft>
}
