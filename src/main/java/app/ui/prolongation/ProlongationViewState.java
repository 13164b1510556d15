/*
 * Relays showAddresses from a presenter to every attached ProlongationView through Moxy's
 * view-state queue, so a view that attaches later still receives the most recent address list. The
 * call is first recorded as a command, then forwarded directly to each attached view, and the
 * command's apply replays it on views that attach afterwards.
 */
package app.ui.prolongation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ProlongationViewState extends MvpViewState<ProlongationView> implements ProlongationView {

    @Override
    public void showAddresses(java.util.List addresses) {
        ShowAddressesCommand showAddressesCommand = new ShowAddressesCommand(addresses);
        viewCommands.beforeApply(showAddressesCommand);

        if (hasNotView()) return;

        for (ProlongationView view : views) {
            view.showAddresses(addresses);
        }

        viewCommands.afterApply(showAddressesCommand);
    }

    public class ShowAddressesCommand extends ViewCommand<ProlongationView> {
        public final java.util.List addresses;

        ShowAddressesCommand(java.util.List addresses) {
            super("showAddresses", AddToEndSingleStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(ProlongationView mvpView) {
            mvpView.showAddresses(addresses);
        }
    }
}
