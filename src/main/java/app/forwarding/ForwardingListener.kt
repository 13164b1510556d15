package app.forwarding

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.x_2
import com.gartebex.ui.main.ordersList.OrdersListFragment
import com.gartebex.ui.main.profileScreen.ProfileFragment
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import flow.FlowController
import map.MapOverlay
import org.osmdroid.views.MapView
import screens.FlowHostFragment
import screens.MapHostFragment
import app.forwarding.b_2

class ForwardingListener(val target: Any) :
    x2.b_2<Any?>,
    com.google.android.gms.tasks.Continuation<Any?, Any?>,
    FlowController.TaxiFlowCallback,
    MapOverlay.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<ActivityResult> {

    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val completionSource = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            completionSource.setResult(task.result)
        } else if (task.exception != null) {
            completionSource.setException(task.exception)
        }
        return null
    }

    override fun onActivityResult(result: ActivityResult) {
        target as ProfileFragment
        target.context?.let {
            val fileUri = CropImage.getPickImageResultUri(it, result.data)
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

    override fun onClick(overlay: MapOverlay, mapView: MapView) {
        target as MapHostFragment
        target.onOverlayClicked(overlay)
    }

    override fun c(provider: x2.a_2<Any?>) {
        b_2.c(target as b_2, provider as x_2)
    }

    override fun onFlowEvent() {
        target as FlowHostFragment
        target.onFlowEvent()
    }
}
