package app.forwarding

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import b2.g_2
import b2.h_2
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
    b2.a_2<Any?, Any?>,
    FlowController.TaxiFlowCallback,
    MapOverlay.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<ActivityResult> {

    override fun b(task: g_2<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val completionSource = target as h_2<Any?>
        if (task.t()) {
            completionSource.c(task.p())
        } else if (task.o() != null) {
            completionSource.b(task.o())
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
