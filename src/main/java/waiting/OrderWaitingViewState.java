/*
 * Moxy view state for OrderWaitingView: showCarInfo records a command and forwards the info to
 * each attached view, and the newest command stays in the state so that a view attaching later
 * gets it through apply.
 */
package waiting;

import app.ride.WaitingCarInfo;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class OrderWaitingViewState extends MvpViewState<OrderWaitingView> implements OrderWaitingView {

    @Override
    public void showCarInfo(WaitingCarInfo carInfo) {
        ShowCarInfoCommand showCarInfoCommand = new ShowCarInfoCommand(carInfo);
        // Recorded before the view check; AddToEndSingle first drops any older car-info command,
        // so only the latest info is replayed.
        viewCommands.beforeApply(showCarInfoCommand);

        if (hasNotView()) return;

        for (OrderWaitingView view : views) {
            view.showCarInfo(carInfo);
        }

        viewCommands.afterApply(showCarInfoCommand);
    }

    public class ShowCarInfoCommand extends ViewCommand<OrderWaitingView> {
        public final WaitingCarInfo carInfo;

        ShowCarInfoCommand(WaitingCarInfo carInfo) {
            super("showCarInfo", AddToEndSingleStrategy.class);
            this.carInfo = carInfo;
        }

        @Override
        public void apply(OrderWaitingView mvpView) {
            mvpView.showCarInfo(carInfo);
        }
    }
}
