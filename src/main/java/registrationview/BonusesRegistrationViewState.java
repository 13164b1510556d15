/*
 * Moxy view state for BonusesRegistrationView: hideKeyboard becomes a command, is queued with
 * beforeApply, is passed to every attached view, and is then reported with afterApply so its
 * strategy can drop it.
 */
package registrationview;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BonusesRegistrationViewState extends MvpViewState<BonusesRegistrationView> implements BonusesRegistrationView {

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        // With no view attached the call ends here; under OneExecutionStateStrategy the queued
        // command then runs once on the next view to attach.
        if (hasNotView()) return;

        for (BonusesRegistrationView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<BonusesRegistrationView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BonusesRegistrationView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
