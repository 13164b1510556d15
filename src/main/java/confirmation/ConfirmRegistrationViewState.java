/*
 * Moxy view state for the confirmation screen. Each method wraps its call in a command, lets the
 * command's strategy update the queue, forwards the call to every attached view, and then calls
 * afterApply. Views that attach later get the queue replayed. Eight commands use
 * AddToEndSingleStrategy, which keeps only the latest call of each method. showDefaultError,
 * showErrorDialog and hideKeyboard use OneExecutionStateStrategy, which holds a command only until
 * it has been applied once.
 */
package confirmation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ConfirmRegistrationViewState extends MvpViewState<ConfirmRegistrationView> implements ConfirmRegistrationView {

    @Override
    public void hideWaitCount() {
        HideWaitCountCommand hideWaitCountCommand = new HideWaitCountCommand();
        // beforeApply comes first, so the command is queued even when no view is attached yet.
        viewCommands.beforeApply(hideWaitCountCommand);

        // Without a view, the call ends here and only the queued command remains, to be replayed
        // on attach.
        if (hasNotView()) return;

        for (ConfirmRegistrationView view : views) {
            view.hideWaitCount();
        }

        // afterApply gives the strategy its second step; for the AddToEndSingle commands, the
        // queue already holds the latest call.
        viewCommands.afterApply(hideWaitCountCommand);
    }

    /**
     * Carries no arguments; a later hideWaitCount replaces this one in the queue.
     */
    public class HideWaitCountCommand extends ViewCommand<ConfirmRegistrationView> {

        HideWaitCountCommand() {
            super("hideWaitCount", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ConfirmRegistrationView mvpView) {
            mvpView.hideWaitCount();
        }
    }

    @Override
    public void showBlockedTime(int blockedTime) {
        // Only the latest blocked time is replayed: showBlockedTime(60) then showBlockedTime(30)
        // leaves 30 queued.
        ShowBlockedTimeCommand showBlockedTimeCommand = new ShowBlockedTimeCommand(blockedTime);
        viewCommands.beforeApply(showBlockedTimeCommand);

        if (hasNotView()) return;

        for (ConfirmRegistrationView view : views) {
            view.showBlockedTime(blockedTime);
        }

        viewCommands.afterApply(showBlockedTimeCommand);
    }

    public class ShowBlockedTimeCommand extends ViewCommand<ConfirmRegistrationView> {
        public final int blockedTime;

        ShowBlockedTimeCommand(int blockedTime) {
            super("showBlockedTime", AddToEndSingleStrategy.class);
            this.blockedTime = blockedTime;
        }

        @Override
        public void apply(ConfirmRegistrationView mvpView) {
            mvpView.showBlockedTime(blockedTime);
        }
    }

    @Override
    public void showSmsRequestButton() {
        ShowSmsRequestButtonCommand showSmsRequestButtonCommand = new ShowSmsRequestButtonCommand();
        viewCommands.beforeApply(showSmsRequestButtonCommand);

        if (hasNotView()) return;

        for (ConfirmRegistrationView view : views) {
            view.showSmsRequestButton();
        }

        viewCommands.afterApply(showSmsRequestButtonCommand);
    }

    public class ShowSmsRequestButtonCommand extends ViewCommand<ConfirmRegistrationView> {

        ShowSmsRequestButtonCommand() {
            super("showSmsRequestButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ConfirmRegistrationView mvpView) {
            mvpView.showSmsRequestButton();
        }
    }

    /**
     * Show and hide are different commands, so both stay queued in call order.
     * showSmsRequestButton then hideSmsRequestButton replays as hidden, and a new show removes the
     * old one and is appended, so it replays as shown.
     */
    @Override
    public void hideSmsRequestButton() {
        HideSmsRequestButtonCommand hideSmsRequestButtonCommand = new HideSmsRequestButtonCommand();
        viewCommands.beforeApply(hideSmsRequestButtonCommand);

        if (hasNotView()) return;

        for (ConfirmRegistrationView view : views) {
            view.hideSmsRequestButton();
        }

        viewCommands.afterApply(hideSmsRequestButtonCommand);
    }

    public class HideSmsRequestButtonCommand extends ViewCommand<ConfirmRegistrationView> {

        HideSmsRequestButtonCommand() {
            super("hideSmsRequestButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ConfirmRegistrationView mvpView) {
            mvpView.hideSmsRequestButton();
        }
    }

    @Override
    public void showCallButton() {
        ShowCallButtonCommand showCallButtonCommand = new ShowCallButtonCommand();
        viewCommands.beforeApply(showCallButtonCommand);

        if (hasNotView()) return;

        for (ConfirmRegistrationView view : views) {
            view.showCallButton();
        }

        viewCommands.afterApply(showCallButtonCommand);
    }

    public class ShowCallButtonCommand extends ViewCommand<ConfirmRegistrationView> {

        ShowCallButtonCommand() {
            super("showCallButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ConfirmRegistrationView mvpView) {
            mvpView.showCallButton();
        }
    }

    /**
     * hideCallButton and showCallButton pair the same way: whichever was called later decides the
     * state after a replay.
     */
    @Override
    public void hideCallButton() {
        HideCallButtonCommand hideCallButtonCommand = new HideCallButtonCommand();
        viewCommands.beforeApply(hideCallButtonCommand);

        if (hasNotView()) return;

        for (ConfirmRegistrationView view : views) {
            view.hideCallButton();
        }

        viewCommands.afterApply(hideCallButtonCommand);
    }

    public class HideCallButtonCommand extends ViewCommand<ConfirmRegistrationView> {

        HideCallButtonCommand() {
            super("hideCallButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ConfirmRegistrationView mvpView) {
            mvpView.hideCallButton();
        }
    }

    /**
     * Pairs with hideWaitCount the same way; whichever of the two was called last is applied last
     * on replay.
     */
    @Override
    public void showWaitCount() {
        ShowWaitCountCommand showWaitCountCommand = new ShowWaitCountCommand();
        viewCommands.beforeApply(showWaitCountCommand);

        if (hasNotView()) return;

        for (ConfirmRegistrationView view : views) {
            view.showWaitCount();
        }

        viewCommands.afterApply(showWaitCountCommand);
    }

    public class ShowWaitCountCommand extends ViewCommand<ConfirmRegistrationView> {

        ShowWaitCountCommand() {
            super("showWaitCount", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ConfirmRegistrationView mvpView) {
            mvpView.showWaitCount();
        }
    }

    @Override
    public void showPhoneNumber(String phoneNumber) {
        // Only the latest number is replayed to a view that attaches later.
        ShowPhoneNumberCommand showPhoneNumberCommand = new ShowPhoneNumberCommand(phoneNumber);
        viewCommands.beforeApply(showPhoneNumberCommand);

        if (hasNotView()) return;

        for (ConfirmRegistrationView view : views) {
            view.showPhoneNumber(phoneNumber);
        }

        viewCommands.afterApply(showPhoneNumberCommand);
    }

    public class ShowPhoneNumberCommand extends ViewCommand<ConfirmRegistrationView> {
        public final String phoneNumber;

        ShowPhoneNumberCommand(String phoneNumber) {
            super("showPhoneNumber", AddToEndSingleStrategy.class);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void apply(ConfirmRegistrationView mvpView) {
            mvpView.showPhoneNumber(phoneNumber);
        }
    }

    /**
     * A one-time command: when a view is attached it is shown now, and afterApply then removes it,
     * so a reattached view does not show the error again.
     */
    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);

        // If no view is attached, the error stays queued, is shown once when a view attaches, and
        // is then removed.
        if (hasNotView()) return;

        for (ConfirmRegistrationView view : views) {
            view.showDefaultError();
        }

        // Skipping this step would leave a one-time command in the queue, to be replayed on every
        // attach.
        viewCommands.afterApply(showDefaultErrorCommand);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<ConfirmRegistrationView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmRegistrationView mvpView) {
            mvpView.showDefaultError();
        }
    }

    @Override
    public void showErrorDialog(String message, boolean stayOnScreen) {
        // The message and stayOnScreen travel in one command, so the dialog is shown with the pair
        // it was called with.
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(message, stayOnScreen);
        viewCommands.beforeApply(showErrorDialogCommand);

        if (hasNotView()) return;

        for (ConfirmRegistrationView view : views) {
            view.showErrorDialog(message, stayOnScreen);
        }

        viewCommands.afterApply(showErrorDialogCommand);
    }

    /**
     * The fields are final, so a queued dialog keeps the values it was created with until it is
     * shown.
     */
    public class ShowErrorDialogCommand extends ViewCommand<ConfirmRegistrationView> {
        public final String message;
        public final boolean stayOnScreen;

        ShowErrorDialogCommand(String message, boolean stayOnScreen) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.message = message;
            this.stayOnScreen = stayOnScreen;
        }

        @Override
        public void apply(ConfirmRegistrationView mvpView) {
            mvpView.showErrorDialog(message, stayOnScreen);
        }
    }

    @Override
    public void hideKeyboard() {
        // Hiding the keyboard is one-time too, so once it has run, a view that attaches later is
        // not asked again.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (ConfirmRegistrationView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Has no fields; its presence in the queue alone means the keyboard still has to be hidden.
     */
    public class HideKeyboardCommand extends ViewCommand<ConfirmRegistrationView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmRegistrationView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
