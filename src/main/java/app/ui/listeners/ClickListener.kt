package app.ui.listeners

import android.view.View
import app.ui.controllers.CarController
import app.ui.controllers.CommentDialog
import app.ui.controllers.RouteController
import app.ui.controllers.TagsController
import com.gartebex.ui.main.chat.ChatFragment
import com.gartebex.ui.main.hitchhiking.createTicket.HitchhikingCreateTicketFragment
import com.gartebex.ui.main.hitchhiking.editTicket.HitchhikingEditTicketFragment
import com.gartebex.ui.main.hitchhiking.filterScreen.HitchhikingFilterFragment
import com.gartebex.ui.main.orderProcessing.OrderProcessingFragment
import com.gartebex.ui.main.profileScreen.ProfileFragment
import com.gartebex.ui.main.rating.RatingFragment
import com.gartebex.ui.main.searchOnMapScreen.SearchOnMapFragment
import com.suke.widget.SwitchButton
import md.taxiclub.client.R

class ClickListener(private val target: Any,
                    private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> (target as ChatFragment).onBackPressed()
            1 -> (target as HitchhikingCreateTicketFragment).requirePresenter().createTicket()
            2 -> RouteController.onClick(target as RouteController)
            3 -> TagsController.onClick(target as TagsController)
            4 -> CarController.onClick(target as CarController)
            5 -> (target as CommentDialog).findViewById<SwitchButton>(R.id.fragmentHitchhikeTagsPackageSwitchButton).setChecked(!(target as CommentDialog).findViewById<SwitchButton>(R.id.fragmentHitchhikeTagsPackageSwitchButton).isChecked)
            6 -> (target as HitchhikingEditTicketFragment).requirePresenter().submit()
            7 -> (target as HitchhikingFilterFragment).getPresenter().applyFilter()
            8 -> (target as OrderProcessingFragment).createPresenter().onChangeOrder()
            9 -> (target as ProfileFragment).getPresenter().onLogout()
            10-> (target as () -> Unit).invoke()
            11 -> (target as RatingFragment).getPresenter().onSubmit()
            else -> (target as SearchOnMapFragment).createPresenter().onLocateMeClicked()
        }
    }
}
