package details;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

import app.ride.ServiceCost;

public final class DetailsOrderViewState extends MvpViewState<DetailsOrderView> implements DetailsOrderView {

    public final class InitDetailsOrderCommand extends ViewCommand<DetailsOrderView> {
        public final ArrayList<ServiceCost> destinationList;
        public final String orderId;
        public final ArrayList<ServiceCost> originList;

        InitDetailsOrderCommand(ArrayList<ServiceCost> originList, ArrayList<ServiceCost> destinationList, String orderId) {
            super("initDetailsOrder", SkipStrategy.class);
            this.originList = originList;
            this.destinationList = destinationList;
            this.orderId = orderId;
        }

        @Override
        public void apply(DetailsOrderView mvpView) {
            mvpView.initDetailsOrder(this.originList, this.destinationList, this.orderId);
        }
    }

    @Override // details.DetailsOrderView
    public void initDetailsOrder(ArrayList<ServiceCost> originList, ArrayList<ServiceCost> destinationList, String orderId) {
        InitDetailsOrderCommand initDetailsOrderCommand = new InitDetailsOrderCommand(originList, destinationList, orderId);
        this.viewCommands.beforeApply(initDetailsOrderCommand);
        if (!hasNotView()) {
            for (DetailsOrderView view : this.views) {
                view.initDetailsOrder(originList, destinationList, orderId);
            }
            this.viewCommands.afterApply(initDetailsOrderCommand);
        }
    }
}
