/*
 * Renders the profile screen and turns taps into ProfilePresenter calls, while the presenter calls
 * back through TicketView to fill in the phone, name and photo and to open confirmation dialogs. A
 * photo change runs from the add-photo tap through a camera permission check and an
 * activity-result launcher to onActivityResult, which hands the returned uri to the presenter.
 * Dialog holders are kept so a new dialog replaces an open one of its kind and onDestroyView can
 * close any still showing.
 */
package com.gartebex.ui.main.profileScreen

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.gartebex.ui.common.base.BaseFragment
import app.forwarding.ForwardingListener
import com.theartofdev.edmodo.cropper.CropImage
import app.map2.AlertDialogBuilder
import app.map2.DialogHolder
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show
import kotlinx.android.synthetic.main.fragment_profile.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import app.client.profile.TicketView

class ProfileFragment : BaseFragment(), TicketView {

    private val layoutId = R.layout.fragment_profile

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    override fun getLayoutId() = layoutId

    /**
     * Shared by the exit dialog (hideRetry) and the delete dialog (showSplash), so opening either
     * dismisses the other first.
     */
    private var activeDialog: DialogHolder? = null
    private var ordersDialog: DialogHolder? = null
    private var changePhoneDialog: DialogHolder? = null

    override fun showSuggestion(phone: String) {
        profilePhoneTextView.text = phone
    }

    /**
     * The photo view and the add-photo layout are toggled as a pair here and in showPicker, so
     * only one of them is visible.
     */
    override fun showImage(imageFileUri: Uri) {
        profilePhotoCircleImageView.setImageURI(imageFileUri)
        profilePhotoCircleImageView.show()
        profileAddPhotoLinearLayout.setHidden(true)
    }

    override fun showPicker(){
        profilePhotoCircleImageView.setHidden(true)
        profileAddPhotoLinearLayout.show()
    }

    /**
     * Shows whatever text the presenter passes, which attachView takes from the stored profile
     * name, in bold to set it apart from the normal-weight placeholder used by hideContent.
     */
    override fun showCaption(email: String) {
        profileNameTextView.text = email
        profileNameTextView.setTypeface(null, Typeface.BOLD)
    }

    override fun hideContent() {
        profileNameTextView.setText(R.string.profile_add_name)
        profileNameTextView.setTypeface(null, Typeface.NORMAL)
    }

    /**
     * Created as a field initializer so registration happens while the fragment is constructed, as
     * the Activity Result API requires it before the fragment is created.
     */
    private val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ForwardingListener(this))

    /**
     * Does nothing when the fragment has no context.
     */
    fun launchImagePicker() {
        context?.let {
            val intent = CropImage.c(it)
            imagePickerLauncher.launch(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 203 is the crop activity request code, 204 its error result code
        when (requestCode) {
            203 -> {
                // The extra is read only when data is non-null, so result stays null when no
                // intent came back.
                val result = if (data != null)
                    data.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
                else null

                // Result codes other than RESULT_OK and 204, such as a cancel, fall through with
                // no action.
                when (resultCode) {
                    Activity.RESULT_OK ->
                        presenter.savePhoto(result?.uri!!)
                    204 ->
                        Toast.makeText(context, R.string.profile_return_result_uri_error_message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Dismisses every held dialog so none is left showing once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activeDialog?.dismiss()
        ordersDialog?.dismiss()
        changePhoneDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(toolbar, R.drawable.ic_arrow_back_white_24dp) { presenter.navigateBack() }

        profileNameTextView.setOnClick { presenter.openEditName() }
        profilePhoneTextView.setOnClick {
            presenter.requestPhoneChange()
        }
        profileExitTextView.setOnClick {
            presenter.requestExit()
        }
        profileDeleteTextView.setOnClick {
            presenter.requestDeleteProfile()
        }
        // Only CAMERA is checked; if granted the picker launches at once, otherwise the whole list
        // is requested with code 5 and this tap does not launch the picker.
        profileAddPhotoView.setOnClick {
            context?.let {
                val permissions = mutableListOf(Manifest.permission.CAMERA)
                val permissionsNeeded = permissions.filter {
                    permission -> ContextCompat.checkSelfPermission(it, permission) != PackageManager.PERMISSION_GRANTED
                }

                if (permissionsNeeded.isEmpty()) {
                    launchImagePicker()
                } else {
                    ActivityCompat.requestPermissions(requireActivity(), permissions.toTypedArray(), 5)
                }
            }
        }
    }
    override fun hideRetry() {
        // Like the other dialog commands below, drops the command without showing anything when
        // the fragment has no context.
        val context = context ?: return

        activeDialog?.dismiss()

        // Only the positive button gets a listener, which calls logoutProfile.
        AlertDialogBuilder(context).apply {
            setTitle(getString(R.string.dialog_exit_profile_title))
            setMessage(getString(R.string.dialog_exit_profile_info))
            setNegativeText(getString(R.string.dialog_cancel))
            setPositiveText(getString(R.string.dialog_exit_profile_exit))
            setPositiveListener {
                presenter.logoutProfile()
            }
        }.run {
            // Stored before showing so a later call or onDestroyView can dismiss it.
            activeDialog = build()
            activeDialog?.show()
        }
    }

    override fun showRetry() {
        val context = context ?: return

        ordersDialog?.dismiss()
        // Has a single button and no listener, so closing it leads to no presenter call.
        AlertDialogBuilder(context).apply {
            setTitle(getString(R.string.dialog_have_orders_title))
            setMessage(getString(R.string.dialog_have_orders_info))
            setPositiveText(getString(R.string.ok))
        }.run {
            ordersDialog = build()
            ordersDialog?.show()
        }
    }

    override fun showSplash() {
        val context = context ?: return

        activeDialog?.dismiss()
        AlertDialogBuilder(context).apply {
            setTitle(getString(R.string.dialog_delete_profile_title))
            setMessage(getString(R.string.dialog_delete_profile_info))
            setNegativeText(getString(R.string.dialog_cancel))
            setPositiveText(getString(R.string.dialog_delete_profile_exit))
            setPositiveListener {
                // Reached only after the user confirms the delete dialog.
                presenter.deleteProfile()
            }
        }.run {
            activeDialog = build()
            activeDialog?.show()
        }
    }

    override fun clearInput() {
        val context = context ?: return

        changePhoneDialog?.dismiss()
        AlertDialogBuilder(context).apply {
            setTitle(getString(R.string.dialog_change_binded_phone_title))
            setMessage(getString(R.string.dialog_change_binded_phone_info))
            setNegativeText(getString(R.string.dialog_cancel))
            setPositiveText(getString(R.string.dialog_next))
            setPositiveListener {
                // Reached only after the user confirms the change-phone dialog.
                presenter.openLogin()
            }
        }.run {
            changePhoneDialog = build()
            changePhoneDialog?.show()
        }
    }

}
