/*
 * Implements RangeOptionsView by wrapping each call in a command. beforeApply queues it under its
 * strategy, every attached view runs it, and afterApply lets the strategy prune. Five commands use
 * AddToEndSingleStrategy, which keeps one command per type at the end of the queue. hideKeyboard
 * uses OneExecutionStateStrategy and is dropped after it runs. Showing and hiding the close button
 * are separate types, as are showComment and clearCommentText, so both commands of a pair can sit
 * in the queue and replay in the order last issued.
 */
package l7;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RangeOptionsViewState extends MvpViewState<RangeOptionsView> implements RangeOptionsView {

    @Override
    public void showOptions(String sign, java.util.List optionsOrder) {
        // The option list is queued as given, and a later showOptions replaces it, so only the
        // newest sign and options are replayed.
        ShowOptionsCommand showOptionsCommand = new ShowOptionsCommand(sign, optionsOrder);
        viewCommands.beforeApply(showOptionsCommand);

        if (hasNotView()) return;

        for (RangeOptionsView view : views) {
            view.showOptions(sign, optionsOrder);
        }

        viewCommands.afterApply(showOptionsCommand);
    }

    public class ShowOptionsCommand extends ViewCommand<RangeOptionsView> {
        public final String sign;
        public final java.util.List optionsOrder;

        ShowOptionsCommand(String sign, java.util.List optionsOrder) {
            super("showOptions", AddToEndSingleStrategy.class);
            this.sign = sign;
            this.optionsOrder = optionsOrder;
        }

        @Override
        public void apply(RangeOptionsView mvpView) {
            mvpView.showOptions(sign, optionsOrder);
        }
    }

    @Override
    public void showCloseButton() {
        // For example, hide, show, hide leaves the queue as show then hide, because the second
        // hide removes the first; a reattached view replays both and ends hidden.
        ShowCloseButtonCommand showCloseButtonCommand = new ShowCloseButtonCommand();
        viewCommands.beforeApply(showCloseButtonCommand);

        if (hasNotView()) return;

        for (RangeOptionsView view : views) {
            view.showCloseButton();
        }

        viewCommands.afterApply(showCloseButtonCommand);
    }

    public class ShowCloseButtonCommand extends ViewCommand<RangeOptionsView> {

        /**
         * Takes no arguments, because the command itself is the state to replay.
         */
        ShowCloseButtonCommand() {
            super("showCloseButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RangeOptionsView mvpView) {
            mvpView.showCloseButton();
        }
    }

    @Override
    public void hideCloseButton() {
        HideCloseButtonCommand hideCloseButtonCommand = new HideCloseButtonCommand();
        viewCommands.beforeApply(hideCloseButtonCommand);

        if (hasNotView()) return;

        for (RangeOptionsView view : views) {
            view.hideCloseButton();
        }

        viewCommands.afterApply(hideCloseButtonCommand);
    }

    public class HideCloseButtonCommand extends ViewCommand<RangeOptionsView> {

        HideCloseButtonCommand() {
            super("hideCloseButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RangeOptionsView mvpView) {
            mvpView.hideCloseButton();
        }
    }

    @Override
    public void showComment(String commentOrder) {
        // After showComment with some text and then clearCommentText, replay sets the text and
        // then clears it; a later showComment moves to the end of the queue and wins.
        ShowCommentCommand showCommentCommand = new ShowCommentCommand(commentOrder);
        viewCommands.beforeApply(showCommentCommand);

        if (hasNotView()) return;

        for (RangeOptionsView view : views) {
            view.showComment(commentOrder);
        }

        viewCommands.afterApply(showCommentCommand);
    }

    public class ShowCommentCommand extends ViewCommand<RangeOptionsView> {
        public final String commentOrder;

        ShowCommentCommand(String commentOrder) {
            super("showComment", AddToEndSingleStrategy.class);
            this.commentOrder = commentOrder;
        }

        @Override
        public void apply(RangeOptionsView mvpView) {
            mvpView.showComment(commentOrder);
        }
    }

    @Override
    public void clearCommentText() {
        ClearCommentTextCommand clearCommentTextCommand = new ClearCommentTextCommand();
        viewCommands.beforeApply(clearCommentTextCommand);

        if (hasNotView()) return;

        for (RangeOptionsView view : views) {
            view.clearCommentText();
        }

        viewCommands.afterApply(clearCommentTextCommand);
    }

    public class ClearCommentTextCommand extends ViewCommand<RangeOptionsView> {

        ClearCommentTextCommand() {
            super("clearCommentText", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RangeOptionsView mvpView) {
            mvpView.clearCommentText();
        }
    }

    @Override
    public void hideKeyboard() {
        // The command is queued even with no view attached. The first view to attach hides its
        // keyboard, and the command is then removed so later views are not affected.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        // Returning early skips afterApply, so the command stays queued until a view runs it.
        if (hasNotView()) return;

        for (RangeOptionsView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<RangeOptionsView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RangeOptionsView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
