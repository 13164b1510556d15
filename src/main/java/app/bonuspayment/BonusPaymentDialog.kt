package app.bonuspayment

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.ui.events.formatPrice
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.showToastFromResource
import bonus.payment.BonusPaymentPresenter
import bonus.payment.BonusPaymentView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import java.math.BigDecimal
import javax.inject.Inject
import md.taxiclub.client.R

// The balance dialog shown on Order: the part of the fare paid with bonuses, then the order is sent.
class BonusPaymentDialog : BottomSheetDialogFragment(), BonusPaymentView, HasAndroidInjector {

    @Inject
    lateinit var childInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: BonusPaymentPresenter

    override fun androidInjector(): AndroidInjector<Any> = childInjector

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so presenter and childInjector are set before anything
        // the superclass starts during attach can reach them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_bonus_payment, container, false)

    /**
     * This looks the view up through requireView() on every read, so it throws when there is no
     * view instead of holding an old one.
     */
    private val amountEditText get() = requireView().findViewById<EditText>(R.id.bonusPaymentAmountEditText)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter builds the whole text as it would be after the edit and asks the presenter
        // about that, not about the typed characters alone. For example, dest "12" with "3" typed
        // at the end checks "123". Returning "" drops the edit and null keeps it.
        amountEditText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val input = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
            if (presenter.isValidInput(input)) null else ""
        })
        view.findViewById<View>(R.id.bonusPaymentBackImageView).setOnClick { presenter.selectPrevious() }
        view.findViewById<View>(R.id.bonusPaymentNextImageView).setOnClick { presenter.selectNext() }
        view.findViewById<View>(R.id.bonusPaymentMinTextView).setOnClick { presenter.selectFirst() }
        view.findViewById<View>(R.id.bonusPaymentMaxTextView).setOnClick { presenter.restoreSelection() }
        view.findViewById<View>(R.id.bonusPaymentResetTextView).setOnClick { presenter.resetSelection() }
        view.findViewById<View>(R.id.bonusPaymentOrderTextView).setOnClick {
            // The button stays disabled and the progress bar shown until hideProgress runs, so a
            // second tap cannot send the amount again while the first is pending.
            it.isEnabled = false
            view.findViewById<View>(R.id.bonusPaymentProgressBar).setHidden(false)
            presenter.applyBonusInput(amountEditText.text.toString())
        }
        // The presenter is attached last, after the filter and listeners, so whatever it pushes on
        // attach finds them set. It is paired with detachView in onDestroyView.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun hideProgress() {
        // This uses view? rather than requireView(), so a call that comes when there is no view
        // does nothing instead of throwing.
        view?.findViewById<View>(R.id.bonusPaymentProgressBar)?.setHidden(true)
        view?.findViewById<View>(R.id.bonusPaymentOrderTextView)?.isEnabled = true
    }

    override fun showVoluntaryInput() {
        amountEditText.isEnabled = true
        requireView().findViewById<View>(R.id.bonusPaymentBackImageView).setHidden(true)
        requireView().findViewById<View>(R.id.bonusPaymentNextImageView).setHidden(true)
    }

    override fun showOptionsInput() {
        amountEditText.isEnabled = false
        requireView().findViewById<View>(R.id.bonusPaymentBackImageView).setHidden(false)
        requireView().findViewById<View>(R.id.bonusPaymentNextImageView).setHidden(false)
    }

    override fun showMaxAmount(max: BigDecimal) {
        requireView().findViewById<TextView>(R.id.bonusPaymentBalanceTextView).text =
            getString(R.string.bonus_payment_balance, max.formatPrice())
    }

    override fun setBonusAmount(amount: BigDecimal) = setCurrentAmount(amount)

    override fun setCurrentAmount(amount: BigDecimal) {
        // toPlainString avoids exponent form, so 1E+2 shows as "100". setText also runs the input
        // filters, so this text must pass isValidInput too.
        amountEditText.setText(amount.toPlainString())
    }

    override fun setNextEnabled(enabled: Boolean) {
        requireView().findViewById<View>(R.id.bonusPaymentNextImageView).isEnabled = enabled
    }

    override fun setBackEnabled(enabled: Boolean) {
        requireView().findViewById<View>(R.id.bonusPaymentBackImageView).isEnabled = enabled
    }

    override fun clearBonus() {
        // The dialog is dismissed allowing state loss, so it also closes when this arrives after
        // the state is saved.
        dismissAllowingStateLoss()
    }

    override fun setMinAmount(minimum: BigDecimal) {
        requireView().findViewById<TextView>(R.id.bonusPaymentMinTextView).text =
            getString(R.string.bonus_payment_min, minimum.formatPrice())
    }

    override fun showErrorMessage(resId: Int) {
        // a refused amount: the user corrects it and orders again
        hideProgress()
        showToastFromResource(resId)
    }
}
