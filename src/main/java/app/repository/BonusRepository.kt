/*
 * Implements LoyaltyApi by handing each call to an AppRepository and returning its Rx stream. The
 * balance and loyalty-program calls also turn network models into AccountBalance and PriceDraft
 * through private function objects. The class keeps no state apart from the data source, and the
 * two public helpers at the end just call the overridden methods.
 */
package app.repository

import app.client.AppRepository
import app.model.BalanceType
import app.data.remote.LoyaltyApi
import app.network.model.BonusHistoryNetworkModel
import app.network.model.ReferralNetworkModel
import app.network.model.Transaction
import app.network.model.Wallet
import app.ride.AccountBalance
import app.ride.PriceDraft
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class BonusRepository(private val dataSource: AppRepository) :
    LoyaltyApi {

    override fun getUserProfile(): Single<AccountBalance> {
        // Passes the id of the cached status, or null when no status is cached, so the balance
        // request depends on whatever status the data source cached earlier.
        return dataSource.getBonusBalance(dataSource.getCachedStatus()?.id)
            .map(BonusBalanceMapper)
    }

    override fun getAddressList(): Single<ArrayList<BonusHistoryNetworkModel>> {
        return dataSource.observeArrayList()
    }

    override fun getCities(customerId: Long?): Single<ArrayList<Transaction>> = dataSource.getTransactions(customerId)

    override fun applyPromoCode(referralCode: String): Completable = dataSource.applyReferralCode(referralCode)

    override fun getLoyaltyProgram(): Single<PriceDraft> {
        return dataSource.getLoyaltyProgram()
            .map(LoyaltyProgramMapper)
    }

    private object BonusBalanceMapper : (Wallet) -> AccountBalance {

        override fun invoke(wallet: Wallet): AccountBalance {
            // A missing balance becomes zero. Absent capabilities, or a type that matches no
            // BalanceType's capabilityType, fall back to VOLUNTARY, and min, max and options stay
            // null when capabilities are absent.
            return AccountBalance(
                wallet.balance ?: java.math.BigDecimal.ZERO,
                wallet.capabilities?.type?.let { s -> BalanceType.values().firstOrNull { it.capabilityType == s } }
                    ?: BalanceType.VOLUNTARY,
                wallet.capabilities?.min,
                wallet.capabilities?.max,
                wallet.capabilities?.options
            )
        }
    }

    private object LoyaltyProgramMapper : (ReferralNetworkModel) -> PriceDraft {
        override fun invoke(program: ReferralNetworkModel): PriceDraft {
            // Copies the fields one to one with no defaults or checks.
            return PriceDraft(
                program.balance,
                program.friends,
                program.referralCode,
                program.shareMessage,
                program.lptype
            )
        }
    }

    // Detailed bonus transactions after the given one (GET 1.2/loyalty-program/transactions/seq-detailed)
    fun getTransactions(idAfter: Long?): Single<ArrayList<Transaction>> = getCities(idAfter)

    // Bonus statistics by day (GET 1.2/loyalty-program/transactions/by-day)
    fun getDayStats(): Single<ArrayList<BonusHistoryNetworkModel>> = getAddressList()
}
