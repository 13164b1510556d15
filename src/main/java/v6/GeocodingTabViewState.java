/*
 * Queues each showAddresses call under AddToEndSingle and forwards it to every attached view. Only
 * the latest key, type and list are replayed to a view that attaches later.
 */
package v6;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class GeocodingTabViewState extends MvpViewState<GeocodingTabView> implements GeocodingTabView {

    @Override
    public void showAddresses(String key, Integer type, java.util.List addresses) {
        ShowAddressesCommand showAddressesCommand = new ShowAddressesCommand(key, type, addresses);
        viewCommands.beforeApply(showAddressesCommand);

        // With no view attached the call stops here, and the command stays queued for the next
        // attach.
        if (hasNotView()) return;

        for (GeocodingTabView view : views) {
            view.showAddresses(key, type, addresses);
        }

        viewCommands.afterApply(showAddressesCommand);
    }

    public class ShowAddressesCommand extends ViewCommand<GeocodingTabView> {
        public final String key;
        public final Integer type;
        /**
         * Raw List holding the caller's own list, not a copy, so changes made to it after the call
         * show up in a later replay.
         */
        public final java.util.List addresses;

        ShowAddressesCommand(String key, Integer type, java.util.List addresses) {
            super("showAddresses", AddToEndSingleStrategy.class);
            this.key = key;
            this.type = type;
            this.addresses = addresses;
        }

        @Override
        public void apply(GeocodingTabView mvpView) {
            mvpView.showAddresses(key, type, addresses);
        }
    }
}
