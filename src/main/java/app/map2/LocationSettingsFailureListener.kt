/*
 * Handles a failed location-settings check. If an ApiException reports RESOLUTION_REQUIRED and can
 * be resolved, it opens the system resolution screen; the result comes back to the activity with
 * request code 1. Any other ApiException shows a short toast. Failures that are not ApiException
 * are ignored.
 */
package app.map2

import android.app.Activity
import android.widget.Toast
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener

class LocationSettingsFailureListener(private val activity: Activity) : OnFailureListener {
    /**
     * The activity must check for this code to recognise the resolution result.
     */
    private val requestCode = 1

    override fun onFailure(e: Exception) {
        if (e is ApiException) {
            when (e.statusCode) {
                CommonStatusCodes.RESOLUTION_REQUIRED -> {
                    if (e is ResolvableApiException) {
                        e.startResolutionForResult(activity, requestCode)
                    }
                }
                else -> Toast.makeText(
                    activity.applicationContext,
                    e.message ?: "Location settings error",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
