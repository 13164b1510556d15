/*
 * Lets the user enter a referral code, by typing it or filling it from a QR scan, and submits it
 * to the presenter. On a button click the fragment reads the code field and calls
 * presenter.registerReferral, and the presenter decides where to navigate. The presenter can also
 * call back through the view interface to hide the keyboard. The QR icon starts ScanQrCodeActivity
 * only if camera permission is already granted, and otherwise asks for it. The scanned string
 * comes back through onActivityResult and is matched by its request code.
 */
package com.gartebex.ui.main.bonuses.registration

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.scanQrCode.ScanQrCodeActivity
import app.ui.events.addAfterTextChangedListener
import app.ui.events.hideKeyboard
import app.ui.events.setOnClick
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import registrationview.BonusesRegistrationView

class BonusesRegistrationFragment : BaseFragment(),
        BonusesRegistrationView {

    @InjectPresenter
    lateinit var presenter: BonusesRegistrationPresenter

    override fun getLayoutId(): Int = R.layout.fragment_bonuses_registration

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes go no further than the super call.
        if (requestCode == REQUEST_CODE_SCAN_QR_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful result that lacks the qrCode extra leaves the field unchanged and
                // shows no message.
                if (data != null && data.hasExtra(KEY_QR_CODE)) {
                    val qrCode = data.getStringExtra(KEY_QR_CODE)

                    requireView()
                            .findViewById<EditText>(R.id.bonusesRegistrationReferralCodeEditText)
                            .setText(qrCode)
                }
            } else {
                // Any result other than OK for the scan request shows this toast, including the
                // user backing out of the scanner.
                Toast.makeText(
                        context,
                        R.string.profile_return_result_uri_error_message,
                        Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            // The back arrow goes through the presenter, which exits the router and hides the
            // keyboard in the action it passes to exitWithAction.
            setupToolbar(this, R.drawable.ic_arrow_back_white_24dp) { presenter.requestHideKeyboard() }
        }

        requireView().findViewById<EditText>(R.id.bonusesRegistrationReferralCodeEditText).requestFocus()

        // Empty text is drawn at 14 and any content at 24. A code set from a scan should reach
        // this listener too, because setText changes the text.
        requireView().findViewById<EditText>(R.id.bonusesRegistrationReferralCodeEditText).addAfterTextChangedListener {
            if (it.isEmpty()) {
                requireView().findViewById<EditText>(R.id.bonusesRegistrationReferralCodeEditText).setTextSize(14f)
            } else {
                requireView().findViewById<EditText>(R.id.bonusesRegistrationReferralCodeEditText).setTextSize(24f)
            }
        }

        requireView().findViewById<TextView>(R.id.bonusesRegistrationButtonTextView).setOnClick {
            // The keyboard is hidden before the request starts, so it does not stay over the next
            // screen.
            hideKeyboard(it)

            presenter.registerReferral(
                    requireView()
                            .findViewById<EditText>(R.id.bonusesRegistrationReferralCodeEditText)
                            .text
                            .toString()
            )
        }

        requireView().findViewById<ImageView>(R.id.bonusesRegistrationQrCodeImageView)
            .setOnClick {
                val cameraPermission = Manifest.permission.CAMERA
                // If the fragment has no activity, the tap does nothing.
                activity?.let {
                    if (ContextCompat.checkSelfPermission(
                            it,
                            cameraPermission
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        startActivityForResult(
                            Intent(
                                activity,
                                ScanQrCodeActivity::class.java
                            ), REQUEST_CODE_SCAN_QR_CODE
                        )
                    } else {
                        // The request is made on the activity, so the result goes to the
                        // activity's permission callback. This handler does not start the scanner
                        // afterwards, and the user has to tap again once permission is granted.
                        ActivityCompat.requestPermissions(
                            requireActivity(),
                            arrayOf(Manifest.permission.CAMERA),
                            REQUEST_CAMERA_PERMISSION_CODE
                        )
                    }
                }
            }
    }

    override fun hideKeyboard() {
        view?.let { hideKeyboard(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * This is the request code sent with the camera permission request. It is public, unlike
         * the two scan constants below.
         */
        const val REQUEST_CAMERA_PERMISSION_CODE = 6

        private const val REQUEST_CODE_SCAN_QR_CODE = 1004
        /**
         * This must match the extra key under which ScanQrCodeActivity returns the scanned text.
         */
        private const val KEY_QR_CODE = "qrCode"
    }
}
