/*
 * Shows a referral code as a QR image. onCreate reads the code from the arguments and sends it
 * through the presenter's view state to showQrCode. showQrCode encodes a 512 by 512 matrix and
 * paints it into the image view. The toolbar gets a grey title and a back action routed to the
 * presenter.
 */
package com.gartebex.ui.main.bonuses.qrCodeGenerate

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.events.show
import com.gartebex.ui.common.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_generate_qr_code.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import com.google.zxing.BarcodeFormat
import ui.qrcode.QrCodeGenerateView
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

class QrCodeGenerateFragment: BaseFragment(), QrCodeGenerateView {



    private val layoutResId = R.layout.fragment_generate_qr_code

    override fun getLayoutId() = layoutResId

    companion object {
        internal const val DEFAULT_FLAGS = 0
    }

    @InjectPresenter
    lateinit var presenter: QrCodeGeneratePresenter



    override fun showQrCode(referralCode: String) {
        // QRCodeWriter returns a matrix of at least 512 by 512 with a quiet zone, and the bitmap
        // takes the matrix's exact size.
        val matrix = QRCodeWriter().encode(referralCode, BarcodeFormat.QR_CODE, 512, 512)
        val qrBitMap = matrix.toBitmap()
        generateQrCodeImageView.setImageBitmap(qrBitMap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without a "referralCode" argument no QR command is sent, so nothing is drawn.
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

// Draws the encoded QR code: a black pixel for each set module, white elsewhere.
private fun BitMatrix.toBitmap(): Bitmap {
    // Index it maps to column it % width and row it / width; with width 512, index 1030 is column
    // 6, row 2.
    val pixels = IntArray(width * height) { if (get(it % width, it / width)) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}
