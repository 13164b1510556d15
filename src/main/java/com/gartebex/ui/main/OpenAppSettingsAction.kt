/*
 * Works as a dialog callback that opens the system application-details settings page for this app.
 * The page is addressed by a package URI built from the activity's package name.
 */
package com.gartebex.ui.main

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog

class OpenAppSettingsAction(private val activity: MainActivity) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }
}
