/*
 * Moxy view state for EditProfileNameView: each method queues a command, runs it on every attached
 * view, then signals the queue's strategy. showClientName keeps only its newest command for views
 * that attach later. hideKeyboard uses OneExecutionStateStrategy, whose afterApply removes it once
 * it has run.
 */
package nameview;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class EditProfileNameViewState extends MvpViewState<EditProfileNameView> implements EditProfileNameView {

    @Override
    public void showClientName(String name) {
        ShowClientNameCommand showClientNameCommand = new ShowClientNameCommand(name);
        // Replaces any queued showClientName, so a reattached view shows only the last name.
        viewCommands.beforeApply(showClientNameCommand);

        if (hasNotView()) return;

        for (EditProfileNameView view : views) {
            view.showClientName(name);
        }

        viewCommands.afterApply(showClientNameCommand);
    }

    public class ShowClientNameCommand extends ViewCommand<EditProfileNameView> {
        public final String name;

        ShowClientNameCommand(String name) {
            super("showClientName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(EditProfileNameView mvpView) {
            mvpView.showClientName(name);
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        // With no view attached, afterApply is skipped and hideKeyboard stays queued, so the next
        // view to attach receives it on replay.
        if (hasNotView()) return;

        for (EditProfileNameView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<EditProfileNameView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditProfileNameView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
