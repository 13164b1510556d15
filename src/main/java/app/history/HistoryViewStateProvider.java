/*
 * Uses SkipStrategy for all three HistoryView commands, so each call goes straight to the views
 * attached at that moment and nothing is kept for replay.
 */
package app.history;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public class HistoryViewStateProvider extends MvpViewState<HistoryView> implements HistoryView {

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        // beforeApply still runs first, but under SkipStrategy it adds nothing to the queue.
        viewCommands.beforeApply(showProgressCommand);

        // If no view is attached the call is dropped, so a view attaching later gets neither the
        // progress state nor a removeItem(3) sent meanwhile.
        if (hasNotView()) return;

        for (HistoryView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<HistoryView> {

        ShowProgressCommand() {
            super("showProgress", SkipStrategy.class);
        }

        @Override
        public void apply(HistoryView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (HistoryView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<HistoryView> {

        HideProgressCommand() {
            // showProgress and hideProgress are separate commands, so a view that attaches between
            // them sees neither.
            super("hideProgress", SkipStrategy.class);
        }

        @Override
        public void apply(HistoryView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void removeItem(int position) {
        // The position is passed unchanged to each view, so it has to index the list that view
        // shows at the moment of the call.
        RemoveItemCommand removeItemCommand = new RemoveItemCommand(position);
        viewCommands.beforeApply(removeItemCommand);

        if (hasNotView()) return;

        for (HistoryView view : views) {
            view.removeItem(position);
        }

        viewCommands.afterApply(removeItemCommand);
    }

    public class RemoveItemCommand extends ViewCommand<HistoryView> {
        public final int position;

        RemoveItemCommand(int position) {
            super("removeItem", SkipStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(HistoryView mvpView) {
            mvpView.removeItem(position);
        }
    }
}
