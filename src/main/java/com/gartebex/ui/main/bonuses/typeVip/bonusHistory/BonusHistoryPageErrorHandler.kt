/*
 * Function object that passes a load failure to BonusHistoryPresenter.onTransactionsFailed
 * together with the presenter it was built with.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

class BonusHistoryPageErrorHandler(private val presenter: BonusHistoryPresenter) : ((Throwable) -> Unit) {
    override fun invoke(throwable: Throwable) = BonusHistoryPresenter.onTransactionsFailed(presenter, throwable)
}
