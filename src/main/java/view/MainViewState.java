/*
 * Moxy view state for the main screen. Each method builds a command, registers it with
 * OneExecutionStateStrategy, forwards the call to every attached view, then lets the strategy drop
 * it. While no view is attached, commands wait in the queue in call order and run once on the next
 * attach. After that they are gone, so a recreated screen repeats no call or dialog.
 */
package view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MainViewState extends MvpViewState<MainView> implements MainView {

    @Override
    public void showChatMessage() {
        ShowChatMessageCommand showChatMessageCommand = new ShowChatMessageCommand();
        // Registration comes first so the call is queued even when detached. OneExecution appends
        // without removing earlier entries, so show then hide while detached replays both, in that
        // order, leaving the message hidden.
        viewCommands.beforeApply(showChatMessageCommand);

        // No view: stop with the command still queued; afterApply is skipped, so it stays pending.
        if (hasNotView()) return;

        for (MainView view : views) {
            view.showChatMessage();
        }

        // Removes the command now that the views have run it; skipping this would replay it on
        // every reattach.
        viewCommands.afterApply(showChatMessageCommand);
    }

    public class ShowChatMessageCommand extends ViewCommand<MainView> {

        ShowChatMessageCommand() {
            super("showChatMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showChatMessage();
        }
    }

    @Override
    public void hideChatMessage() {
        // Same flow as showChatMessage; as its own command kind it never replaces a pending show.
        HideChatMessageCommand hideChatMessageCommand = new HideChatMessageCommand();
        viewCommands.beforeApply(hideChatMessageCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.hideChatMessage();
        }

        viewCommands.afterApply(hideChatMessageCommand);
    }

    public class HideChatMessageCommand extends ViewCommand<MainView> {

        HideChatMessageCommand() {
            super("hideChatMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.hideChatMessage();
        }
    }

    @Override
    public void callPhone(String inputPhone) {
        // The number travels inside the command, so a call requested while detached dials that
        // same number on attach.
        CallPhoneCommand callPhoneCommand = new CallPhoneCommand(inputPhone);
        viewCommands.beforeApply(callPhoneCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.callPhone(inputPhone);
        }

        viewCommands.afterApply(callPhoneCommand);
    }

    public class CallPhoneCommand extends ViewCommand<MainView> {
        /**
         * Kept as given; no check or formatting happens here.
         */
        public final String inputPhone;

        CallPhoneCommand(String inputPhone) {
            super("callPhone", OneExecutionStateStrategy.class);
            this.inputPhone = inputPhone;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.callPhone(inputPhone);
        }
    }

    @Override
    public void showCallDispatcherDialog() {
        ShowCallDispatcherDialogCommand showCallDispatcherDialogCommand = new ShowCallDispatcherDialogCommand();
        // Each dialog request queues separately: two calls while detached open the dialog twice on
        // attach.
        viewCommands.beforeApply(showCallDispatcherDialogCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.showCallDispatcherDialog();
        }

        viewCommands.afterApply(showCallDispatcherDialogCommand);
    }

    public class ShowCallDispatcherDialogCommand extends ViewCommand<MainView> {

        ShowCallDispatcherDialogCommand() {
            super("showCallDispatcherDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showCallDispatcherDialog();
        }
    }

    @Override
    public void showCallDispatcherSuccess() {
        ShowCallDispatcherSuccessCommand showCallDispatcherSuccessCommand = new ShowCallDispatcherSuccessCommand();
        // Success and error are separate command kinds, so both can be pending at once and replay
        // in call order.
        viewCommands.beforeApply(showCallDispatcherSuccessCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.showCallDispatcherSuccess();
        }

        viewCommands.afterApply(showCallDispatcherSuccessCommand);
    }

    public class ShowCallDispatcherSuccessCommand extends ViewCommand<MainView> {

        ShowCallDispatcherSuccessCommand() {
            super("showCallDispatcherSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showCallDispatcherSuccess();
        }
    }

    @Override
    public void showCallDispatcherError() {
        ShowCallDispatcherErrorCommand showCallDispatcherErrorCommand = new ShowCallDispatcherErrorCommand();
        viewCommands.beforeApply(showCallDispatcherErrorCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.showCallDispatcherError();
        }

        viewCommands.afterApply(showCallDispatcherErrorCommand);
    }

    public class ShowCallDispatcherErrorCommand extends ViewCommand<MainView> {

        ShowCallDispatcherErrorCommand() {
            super("showCallDispatcherError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showCallDispatcherError();
        }
    }
}
