/*
 * Adapts one held target to several callback interfaces; each method casts target to the type it
 * needs, so a target of the wrong type fails with ClassCastException.
 */
package androidx.room.rxjava3

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gartebex.ui.main.hitchhiking.myOrders.MyOrdersFragment
import d0.c_2
import e0.a_2

class MyOrdersRefreshTask(val target: Any) : a_2.a_3, q1.c_2.d_2, SwipeRefreshLayout.OnRefreshListener {
    override fun execute(): Any? {
        return (target as c_2).e()
    }

    /**
     * A swipe-to-refresh gesture reloads orders through the fragment's presenter.
     */
    override fun onRefresh() {
        val fragment = target as MyOrdersFragment
        fragment.presenter.refreshOrders()
    }
}
