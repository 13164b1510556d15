/*
 * Records and forwards address-list calls for a Moxy view. showAddresses wraps its arguments in a
 * ShowAddressesCommand, lets the command queue apply the command's strategy, and then calls every
 * attached view directly. Because the command uses SkipStrategy, it is not kept for replay, so a
 * call made while no view is attached is dropped.
 */
package address.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

import app.ride.ClientAddress;
import addresslist.WidgetListAddressView;

public final class WidgetListAddressViewState extends MvpViewState<WidgetListAddressView> implements WidgetListAddressView {

    public final class ShowAddressesCommand extends ViewCommand<WidgetListAddressView> {
        public final List<ClientAddress> addresses;

        public final boolean flag;


        ShowAddressesCommand(List<ClientAddress> addresses, boolean flag) {
            // The tag names the command for strategies that look up earlier commands by tag;
            // SkipStrategy stores nothing, so here the tag only labels the command.
            super("showAddresses", SkipStrategy.class);
            this.addresses = addresses;
            this.flag = flag;
        }

        @Override
        public void apply(WidgetListAddressView mvpView) {
            mvpView.showAddresses(addresses, flag);
        }
    }

    @Override
    public void showAddresses(List<ClientAddress> addresses, boolean flag) {
        ShowAddressesCommand showAddressesCommand = new ShowAddressesCommand(addresses, flag);
        this.viewCommands.beforeApply(showAddressesCommand);

        if (this.hasNotView()) {
            return;
        }

        for (WidgetListAddressView view : this.views) {
            view.showAddresses(addresses, flag);
        }

        this.viewCommands.afterApply(showAddressesCommand);
    }
}
