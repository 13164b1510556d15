/*
 * Implements DestinationAddressesView by turning showAddresses into a queued command that runs on
 * every attached view. With AddToEndSingleStrategy the queue keeps only the newest
 * ShowAddressesCommand. A view attaching later therefore gets the last list and flags, and a call
 * made with no view attached is not lost.
 */
package j7;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class DestinationAddressesViewState extends MvpViewState<DestinationAddressesView> implements DestinationAddressesView {

    @Override
    public void showAddresses(java.util.List addresses, boolean isEditable, boolean isBasicMode) {
        ShowAddressesCommand showAddressesCommand = new ShowAddressesCommand(addresses, isEditable, isBasicMode);
        viewCommands.beforeApply(showAddressesCommand);

        // Skipping afterApply here changes nothing for this strategy, because the command is
        // already queued.
        if (hasNotView()) return;

        for (DestinationAddressesView view : views) {
            view.showAddresses(addresses, isEditable, isBasicMode);
        }

        viewCommands.afterApply(showAddressesCommand);
    }

    public class ShowAddressesCommand extends ViewCommand<DestinationAddressesView> {
        public final java.util.List addresses;
        public final boolean isEditable;
        public final boolean isBasicMode;

        ShowAddressesCommand(java.util.List addresses, boolean isEditable, boolean isBasicMode) {
            super("showAddresses", AddToEndSingleStrategy.class);
            this.addresses = addresses;
            this.isEditable = isEditable;
            this.isBasicMode = isBasicMode;
        }

        @Override
        public void apply(DestinationAddressesView mvpView) {
            mvpView.showAddresses(addresses, isEditable, isBasicMode);
        }
    }
}
