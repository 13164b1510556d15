/*
 * Moxy view state for DetailsOrderView with a single command. showCheckResults wraps the two
 * ServiceCost lists and the order id in a command, lets viewCommands see it, and passes the same
 * arguments to every attached view.
 */
package details;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

import app.ride.ServiceCost;

public final class DetailsOrderViewState extends MvpViewState<DetailsOrderView> implements DetailsOrderView {

    /**
     * SkipStrategy: results shown while no view is attached are dropped, and delivered results are
     * not replayed to a recreated view.
     */
    public final class ShowCheckResultsCommand extends ViewCommand<DetailsOrderView> {
        public final ArrayList<ServiceCost> destinationList;
        public final String orderId;
        public final ArrayList<ServiceCost> originList;

        ShowCheckResultsCommand(ArrayList<ServiceCost> originList, ArrayList<ServiceCost> destinationList, String orderId) {
            super("showCheckResults", SkipStrategy.class);
            this.originList = originList;
            this.destinationList = destinationList;
            this.orderId = orderId;
        }

        @Override
        public void apply(DetailsOrderView mvpView) {
            mvpView.showCheckResults(this.originList, this.destinationList, this.orderId);
        }
    }

    @Override // details.DetailsOrderView
    public void showCheckResults(ArrayList<ServiceCost> originList, ArrayList<ServiceCost> destinationList, String orderId) {
        ShowCheckResultsCommand showCheckResultsCommand = new ShowCheckResultsCommand(originList, destinationList, orderId);
        this.viewCommands.beforeApply(showCheckResultsCommand);
        // With no view attached, the call does nothing beyond beforeApply, so the results are lost
        // for this order.
        if (!hasNotView()) {
            for (DetailsOrderView view : this.views) {
                view.showCheckResults(originList, destinationList, orderId);
            }
            this.viewCommands.afterApply(showCheckResultsCommand);
        }
    }
}
