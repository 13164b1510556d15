package address.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

import app.ride.ClientAddress;

public final class WidgetListAddressViewState extends MvpViewState<WidgetListAddressView> implements WidgetListAddressView {

    public final class ShowListAddressCommand extends ViewCommand<WidgetListAddressView> {
        public final List<ClientAddress> addresses;

        public final boolean flag;


        ShowListAddressCommand(List<ClientAddress> addresses, boolean flag) {
            super("showListAddress", SkipStrategy.class);
            this.addresses = addresses;
            this.flag = flag;
        }

        @Override
        public void apply(WidgetListAddressView mvpView) {
            mvpView.showListAddress(addresses, flag);
        }
    }

    @Override
    public void showListAddress(List<ClientAddress> addresses, boolean flag) {
        ShowListAddressCommand showListAddressCommand = new ShowListAddressCommand(addresses, flag);
        this.viewCommands.beforeApply(showListAddressCommand);

        if (this.hasNotView()) {
            return;
        }

        for (WidgetListAddressView view : this.views) {
            view.showListAddress(addresses, flag);
        }

        this.viewCommands.afterApply(showListAddressCommand);
    }
}
