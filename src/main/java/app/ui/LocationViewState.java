/*
 * Moxy view state that records each showLocation call as a command and forwards it to every
 * attached view, so a view that attaches later gets the last location replayed.
 */
package app.ui;

import android.location.Location;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class LocationViewState extends MvpViewState<LocationView> implements LocationView {

    @Override
    public void showLocation(Location location) {
        ShowLocationCommand showLocationCommand = new ShowLocationCommand(location);
        // The command is queued before the view check, so it is kept even when no view is
        // attached; AddToEndSingleStrategy drops any earlier ShowLocationCommand.
        viewCommands.beforeApply(showLocationCommand);

        if (hasNotView()) return;

        for (LocationView view : views) {
            view.showLocation(location);
        }

        viewCommands.afterApply(showLocationCommand);
    }

    public class ShowLocationCommand extends ViewCommand<LocationView> {
        public final Location location;

        ShowLocationCommand(Location location) {
            super("showLocation", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(LocationView mvpView) {
            mvpView.showLocation(location);
        }
    }
}
