/*
 * Implements EditProfileEmailView by turning each call into a command. beforeApply puts the
 * command in the Moxy queue under its strategy, each attached view then runs it, and afterApply
 * lets the strategy prune. showClientEmail keeps only its latest command, so a view that attaches
 * later gets the newest email. hideKeyboard commands are removed once they have run, and one
 * issued with no view attached waits in the queue until a view attaches.
 */
package emailview;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class EditProfileEmailViewState extends MvpViewState<EditProfileEmailView> implements EditProfileEmailView {

    @Override
    public void showClientEmail(String email) {
        ShowClientEmailCommand showClientEmailCommand = new ShowClientEmailCommand(email);
        viewCommands.beforeApply(showClientEmailCommand);

        // Returning here skips afterApply and leaves the command queued for a later view.
        if (hasNotView()) return;

        for (EditProfileEmailView view : views) {
            view.showClientEmail(email);
        }

        viewCommands.afterApply(showClientEmailCommand);
    }

    public class ShowClientEmailCommand extends ViewCommand<EditProfileEmailView> {
        public final String email;

        ShowClientEmailCommand(String email) {
            super("showClientEmail", AddToEndSingleStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(EditProfileEmailView mvpView) {
            mvpView.showClientEmail(email);
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (EditProfileEmailView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<EditProfileEmailView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditProfileEmailView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
