/*
 * Records and forwards showListOptions calls for a Moxy view. Each call becomes a
 * ShowListOptionsOrderCommand stored in the view state, then goes to every attached view. Under
 * AddToEndSingleStrategy only the newest such command is kept, so a view attached later is
 * replayed the latest title and options.
 */
package app.list.view;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import app.ride.OrderOption;

public final class ListOptionsViewState extends MvpViewState<ListOptionsView> implements ListOptionsView {

    @Override
    public void showListOptions(String title, List options) {
        final ShowListOptionsOrderCommand command = new ShowListOptionsOrderCommand(options, title);
        // The command is recorded before the view check, so the options survive even while no view
        // is attached.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ListOptionsView listOptionsView : views) {
            listOptionsView.showListOptions(title, options);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowListOptionsOrderCommand extends ViewCommand {
        public final List<OrderOption> options;
        public final String title;

        ShowListOptionsOrderCommand(List options, String title) {
            super("showListOptionsOrder", AddToEndSingleStrategy.class);
            this.options = options;
            this.title = title;
        }

        @Override
        public void apply(MvpView mvpView) {
            ListOptionsView listOptionsView = (ListOptionsView) mvpView;
            listOptionsView.showListOptions(title, options);
        }
    }
}
