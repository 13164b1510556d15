/*
 * Routes three kinds of callbacks to one target object. Each callback casts the target to the type
 * it needs: a task completion source, a profile fragment or an orders-list fragment. If the target
 * has the wrong type, the cast throws ClassCastException when that callback fires.
 */
package app.forwarding

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.gartebex.ui.main.ordersList.OrdersListFragment
import com.gartebex.ui.main.profileScreen.ProfileFragment
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.util.concurrent.CancellationException

class ForwardingListener(val target: Any) :
    com.google.android.gms.tasks.Continuation<Any?, Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<ActivityResult> {

    /**
     * Copies the task's outcome onto the completion source, and the continuation itself returns
     * null.
     */
    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val completionSource = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            completionSource.setResult(task.result)
        } else if (task.exception != null) {
            completionSource.setException(task.exception!!)
        } else {
            // A task that has neither succeeded nor carries an exception is treated as cancelled.
            completionSource.setException(CancellationException())
        }
        return null
    }

    override fun onActivityResult(result: ActivityResult) {
        target as ProfileFragment
        target.context?.let {
            val fileUri = CropImage.getPickImageResultUri(it, result.data)
            // Cropping starts only for an OK result whose image URI could be resolved.
            if (fileUri != null && result.resultCode == Activity.RESULT_OK) {
                CropImage.activity(fileUri).apply {
                    setCropShape(CropImageView.CropShape.OVAL)
                }.start(it, target)
            }
        }
    }

    override fun onRefresh() {
        target as OrdersListFragment
        target.presenter.refreshOrders()
    }
}
