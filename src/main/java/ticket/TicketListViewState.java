/*
 * Moxy view state for TicketListView: each method wraps its arguments in a command, queues it with
 * beforeApply, forwards the call to every attached view, then calls afterApply. All eight commands
 * use AddToEndSingleStrategy, which drops any queued command of the same name and appends the new
 * one, and the queue is replayed in order to a view that attaches later. So after showTickets,
 * showMessage, showTickets a new view gets showMessage first and then the second ticket list.
 */
package ticket;

import app.ride.TripOrder;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class TicketListViewState extends MvpViewState<TicketListView> implements TicketListView {

    @Override
    public void showTickets(java.util.List tickets) {
        ShowTicketsCommand showTicketsCommand = new ShowTicketsCommand(tickets);
        // Queued before the view check, so the list is kept for replay even when no view is
        // attached yet.
        viewCommands.beforeApply(showTicketsCommand);

        // Without a view the call ends here and the command waits in the queue for the next view
        // to attach.
        if (hasNotView()) return;

        for (TicketListView view : views) {
            view.showTickets(tickets);
        }

        // Under AddToEndSingleStrategy this leaves the command queued, so it is replayed on
        // reattach.
        viewCommands.afterApply(showTicketsCommand);
    }

    public class ShowTicketsCommand extends ViewCommand<TicketListView> {
        /**
         * The list reference passed in is stored, so a list changed after the call is replayed in
         * its changed form.
         */
        public final java.util.List tickets;

        ShowTicketsCommand(java.util.List tickets) {
            super("showTickets", AddToEndSingleStrategy.class);
            this.tickets = tickets;
        }

        @Override
        public void apply(TicketListView mvpView) {
            mvpView.showTickets(tickets);
        }
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand showEmptyStateCommand = new ShowEmptyStateCommand();
        viewCommands.beforeApply(showEmptyStateCommand);

        if (hasNotView()) return;

        for (TicketListView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(showEmptyStateCommand);
    }

    public class ShowEmptyStateCommand extends ViewCommand<TicketListView> {

        ShowEmptyStateCommand() {
            // Its name differs from showTickets, so both can sit in the queue; replay follows the
            // order of the latest call of each.
            super("showEmptyState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TicketListView mvpView) {
            mvpView.showEmptyState();
        }
    }

    @Override
    public void showTitles(java.util.HashMap titles) {
        ShowTitlesCommand showTitlesCommand = new ShowTitlesCommand(titles);
        viewCommands.beforeApply(showTitlesCommand);

        if (hasNotView()) return;

        for (TicketListView view : views) {
            view.showTitles(titles);
        }

        viewCommands.afterApply(showTitlesCommand);
    }

    public class ShowTitlesCommand extends ViewCommand<TicketListView> {
        public final java.util.HashMap titles;

        ShowTitlesCommand(java.util.HashMap titles) {
            // Only the newest titles map is kept; it is stored as the reference passed in.
            super("showTitles", AddToEndSingleStrategy.class);
            this.titles = titles;
        }

        @Override
        public void apply(TicketListView mvpView) {
            mvpView.showTitles(titles);
        }
    }

    @Override
    public void showSelectedPosition(int position) {
        ShowSelectedPositionCommand showSelectedPositionCommand = new ShowSelectedPositionCommand(position);
        viewCommands.beforeApply(showSelectedPositionCommand);

        if (hasNotView()) return;

        for (TicketListView view : views) {
            view.showSelectedPosition(position);
        }

        viewCommands.afterApply(showSelectedPositionCommand);
    }

    public class ShowSelectedPositionCommand extends ViewCommand<TicketListView> {
        public final int position;

        ShowSelectedPositionCommand(int position) {
            // Only the newest selected position survives, e.g. selecting 2 then 5 replays just 5.
            super("showSelectedPosition", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(TicketListView mvpView) {
            mvpView.showSelectedPosition(position);
        }
    }

    @Override
    public void showTicketStatus(int position, TripOrder ticket, String status) {
        ShowTicketStatusCommand showTicketStatusCommand = new ShowTicketStatusCommand(position, ticket, status);
        viewCommands.beforeApply(showTicketStatusCommand);

        if (hasNotView()) return;

        for (TicketListView view : views) {
            view.showTicketStatus(position, ticket, status);
        }

        viewCommands.afterApply(showTicketStatusCommand);
    }

    public class ShowTicketStatusCommand extends ViewCommand<TicketListView> {
        public final int position;
        public final TripOrder ticket;
        public final String status;

        ShowTicketStatusCommand(int position, TripOrder ticket, String status) {
            // One name for all positions: status calls for position 1 and then position 3 leave
            // only position 3's status to replay.
            super("showTicketStatus", AddToEndSingleStrategy.class);
            this.position = position;
            this.ticket = ticket;
            this.status = status;
        }

        @Override
        public void apply(TicketListView mvpView) {
            mvpView.showTicketStatus(position, ticket, status);
        }
    }

    @Override
    public void updateTicketStatus(int position, TripOrder ticket, String status) {
        UpdateTicketStatusCommand updateTicketStatusCommand = new UpdateTicketStatusCommand(position, ticket, status);
        viewCommands.beforeApply(updateTicketStatusCommand);

        if (hasNotView()) return;

        for (TicketListView view : views) {
            view.updateTicketStatus(position, ticket, status);
        }

        viewCommands.afterApply(updateTicketStatusCommand);
    }

    public class UpdateTicketStatusCommand extends ViewCommand<TicketListView> {
        public final int position;
        public final TripOrder ticket;
        public final String status;

        UpdateTicketStatusCommand(int position, TripOrder ticket, String status) {
            // Same rule as showTicketStatus under its own name, so the newest of each of the two
            // is kept.
            super("updateTicketStatus", AddToEndSingleStrategy.class);
            this.position = position;
            this.ticket = ticket;
            this.status = status;
        }

        @Override
        public void apply(TicketListView mvpView) {
            mvpView.updateTicketStatus(position, ticket, status);
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) return;

        for (TicketListView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowMessageCommand extends ViewCommand<TicketListView> {
        public final String message;

        ShowMessageCommand(String message) {
            // The newest message stays queued, so a view that reattaches shows it again.
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TicketListView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showUpdatedTickets(java.util.List tickets) {
        ShowUpdatedTicketsCommand showUpdatedTicketsCommand = new ShowUpdatedTicketsCommand(tickets);
        viewCommands.beforeApply(showUpdatedTicketsCommand);

        if (hasNotView()) return;

        for (TicketListView view : views) {
            view.showUpdatedTickets(tickets);
        }

        viewCommands.afterApply(showUpdatedTicketsCommand);
    }

    public class ShowUpdatedTicketsCommand extends ViewCommand<TicketListView> {
        public final java.util.List tickets;

        ShowUpdatedTicketsCommand(java.util.List tickets) {
            // Separate name from showTickets, so a reattached view can get both, in the order they
            // were last called.
            super("showUpdatedTickets", AddToEndSingleStrategy.class);
            this.tickets = tickets;
        }

        @Override
        public void apply(TicketListView mvpView) {
            mvpView.showUpdatedTickets(tickets);
        }
    }
}
