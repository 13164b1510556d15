/*
 * Moxy view state for the order comment editor. Each call becomes a command that the strategy
 * records, is forwarded to every attached view, then is finished by the strategy. The four state
 * commands use AddToEndSingle, which keeps one entry per command kind at the queue's end.
 * hideKeyboard is OneExecution and is dropped after running once. A view attaching later gets the
 * surviving entries in their order.
 */
package views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class EditOrderCommentViewState extends MvpViewState<EditOrderCommentView> implements EditOrderCommentView {

    @Override
    public void clearComment() {
        ClearCommentCommand clearCommentCommand = new ClearCommentCommand();
        // Clear and show are separate kinds, so both stay queued. clearComment then
        // showComment("x") replays the clear first and then x, but showComment("x") then
        // clearComment replays x and then clears it.
        viewCommands.beforeApply(clearCommentCommand);

        if (hasNotView()) return;

        for (EditOrderCommentView view : views) {
            view.clearComment();
        }

        viewCommands.afterApply(clearCommentCommand);
    }

    public class ClearCommentCommand extends ViewCommand<EditOrderCommentView> {

        ClearCommentCommand() {
            super("clearComment", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditOrderCommentView mvpView) {
            mvpView.clearComment();
        }
    }

    @Override
    public void showComment(String commentOrder) {
        ShowCommentCommand showCommentCommand = new ShowCommentCommand(commentOrder);
        // A second showComment replaces the first, so after "a" then "b" only "b" is replayed.
        viewCommands.beforeApply(showCommentCommand);

        if (hasNotView()) return;

        for (EditOrderCommentView view : views) {
            view.showComment(commentOrder);
        }

        viewCommands.afterApply(showCommentCommand);
    }

    public class ShowCommentCommand extends ViewCommand<EditOrderCommentView> {
        /**
         * The text kept for replay; String is immutable, so later edits by the caller cannot
         * change it.
         */
        public final String commentOrder;

        ShowCommentCommand(String commentOrder) {
            super("showComment", AddToEndSingleStrategy.class);
            this.commentOrder = commentOrder;
        }

        @Override
        public void apply(EditOrderCommentView mvpView) {
            mvpView.showComment(commentOrder);
        }
    }

    @Override
    public void showCloseIcon() {
        ShowCloseIconCommand showCloseIconCommand = new ShowCloseIconCommand();
        // Show and hide do not replace each other. Show, hide, show leaves the queue as hide then
        // show, so a replay ends with the icon shown.
        viewCommands.beforeApply(showCloseIconCommand);

        if (hasNotView()) return;

        for (EditOrderCommentView view : views) {
            view.showCloseIcon();
        }

        viewCommands.afterApply(showCloseIconCommand);
    }

    public class ShowCloseIconCommand extends ViewCommand<EditOrderCommentView> {

        ShowCloseIconCommand() {
            super("showCloseIcon", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditOrderCommentView mvpView) {
            mvpView.showCloseIcon();
        }
    }

    @Override
    public void hideCloseIcon() {
        HideCloseIconCommand hideCloseIconCommand = new HideCloseIconCommand();
        viewCommands.beforeApply(hideCloseIconCommand);

        if (hasNotView()) return;

        for (EditOrderCommentView view : views) {
            view.hideCloseIcon();
        }

        viewCommands.afterApply(hideCloseIconCommand);
    }

    public class HideCloseIconCommand extends ViewCommand<EditOrderCommentView> {

        HideCloseIconCommand() {
            super("hideCloseIcon", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditOrderCommentView mvpView) {
            mvpView.hideCloseIcon();
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        // OneExecution: with no view attached, the hide waits and runs once on attach; afterApply
        // then removes it.
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (EditOrderCommentView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<EditOrderCommentView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditOrderCommentView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
