/*
 * Declares what a bonus payment screen must support: hiding progress, choosing voluntary or option
 * input, showing amount limits and values, enabling navigation, clearing the bonus and showing
 * errors.
 */
package bonus.payment

import java.math.BigDecimal

interface BonusPaymentView {

    fun hideProgress()

    fun showVoluntaryInput()

    fun showOptionsInput()

    fun showMaxAmount(max: BigDecimal)

    fun setBonusAmount(amount: BigDecimal)

    fun setCurrentAmount(amount: BigDecimal)

    fun setNextEnabled(enabled: Boolean)

    fun setBackEnabled(enabled: Boolean)

    fun clearBonus()

    fun setMinAmount(minimum: BigDecimal)

    fun showErrorMessage(resId: Int)
}
