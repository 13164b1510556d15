package com.gartebex.ui.main.bonuses.qrCodeGenerate

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.events.show
import com.gartebex.ui.common.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_generate_qr_code.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import qb.b_2
import ui.qrcode.QrCodeGenerateView

class QrCodeGenerateFragment: BaseFragment(), QrCodeGenerateView {



    private val layoutResId = R.layout.fragment_generate_qr_code

    override fun getLayoutId() = layoutResId

    companion object {
        internal const val DEFAULT_FLAGS = 0
    }

    @InjectPresenter
    lateinit var presenter: QrCodeGeneratePresenter



    override fun showQrCode(referralCode: String) {
        val matrix = b_2.c(referralCode)
        val qrBitMap = matrix.b()
        generateQrCodeImageView.setImageBitmap(qrBitMap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("referralCode")?.let { code ->
                presenter.viewState.showQrCode(code)
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar(toolbar) { presenter.goBack() }
        toolbarTitleTextView.show()
        toolbarTitleTextView.context?.let { toolbarTitleTextView.setTextColor(ContextCompat.getColor(it,R.color.colorGrey)) }
        toolbarTitleTextView.setText(R.string.qr_code_title)

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

}
