/*
 * Moxy view state for ShortOrdersView: each method queues a command, calls every attached view,
 * then signals the queue's strategy. showOrders keeps its newest list and listener for views that
 * attach later. showEmptyState uses SkipStrategy, so it reaches only views attached at the call
 * and is never replayed.
 */
package orders;

import app.presentation.orders.ShortOrdersView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ShortOrdersViewState extends MvpViewState<ShortOrdersView> implements ShortOrdersView {

    @Override
    public void showOrders(java.util.List orders, kotlin.jvm.functions.Function1 listener) {
        ShowOrdersCommand showOrdersCommand = new ShowOrdersCommand(orders, listener);
        viewCommands.beforeApply(showOrdersCommand);

        if (hasNotView()) return;

        for (ShortOrdersView view : views) {
            view.showOrders(orders, listener);
        }

        viewCommands.afterApply(showOrdersCommand);
    }

    public class ShowOrdersCommand extends ViewCommand<ShortOrdersView> {
        public final java.util.List orders;
        public final kotlin.jvm.functions.Function1 listener;

        ShowOrdersCommand(java.util.List orders, kotlin.jvm.functions.Function1 listener) {
            super("showOrders", AddToEndSingleStrategy.class);
            this.orders = orders;
            this.listener = listener;
        }

        @Override
        public void apply(ShortOrdersView mvpView) {
            mvpView.showOrders(orders, listener);
        }
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand showEmptyStateCommand = new ShowEmptyStateCommand();
        viewCommands.beforeApply(showEmptyStateCommand);

        // Returning here loses the empty state for a later view, while a queued showOrders would
        // still be replayed to it.
        if (hasNotView()) return;

        for (ShortOrdersView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(showEmptyStateCommand);
    }

    public class ShowEmptyStateCommand extends ViewCommand<ShortOrdersView> {

        ShowEmptyStateCommand() {
            super("showEmptyState", SkipStrategy.class);
        }

        @Override
        public void apply(ShortOrdersView mvpView) {
            mvpView.showEmptyState();
        }
    }
}
