/*
 * Moxy view state for SplashView. Each method wraps its call in a command and records it through
 * beforeApply. It then forwards the call to every attached view and lets afterApply prune the
 * command by its strategy. With no view attached, the method returns right after beforeApply, so
 * the stored command reaches the next attached view through its apply.
 */
package views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SplashViewState extends MvpViewState<SplashView> implements SplashView {

    @Override
    public void showMessage(int messageResId) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(messageResId);
        // Recording comes before the view check, so the command is kept even when no view is
        // attached.
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.showMessage(messageResId);
        }

        // With the OneExecution strategy, afterApply removes the command once the views have it,
        // so a reattached view does not show the message again.
        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowMessageCommand extends ViewCommand<SplashView> {
        /**
         * Held so that apply can hand the same resource id to a view that attaches after the call.
         */
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            // The strategy class given here decides how beforeApply and afterApply keep or drop
            // this command, and the name is its tag; it matches the annotation on
            // SplashView.showMessage.
            super("showMessage", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }

    @Override
    public void showSlidingMenu() {
        ShowSlidingMenuCommand showSlidingMenuCommand = new ShowSlidingMenuCommand();
        viewCommands.beforeApply(showSlidingMenuCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.showSlidingMenu();
        }

        viewCommands.afterApply(showSlidingMenuCommand);
    }

    public class ShowSlidingMenuCommand extends ViewCommand<SplashView> {

        ShowSlidingMenuCommand() {
            // With AddToEndSingle, beforeApply drops any older command of this type, and
            // afterApply keeps the new one, so every reattached view shows the menu again.
            super("showSlidingMenu", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showSlidingMenu();
        }
    }

    @Override
    public void openMainScreen() {
        OpenMainScreenCommand openMainScreenCommand = new OpenMainScreenCommand();
        viewCommands.beforeApply(openMainScreenCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.openMainScreen();
        }

        viewCommands.afterApply(openMainScreenCommand);
    }

    public class OpenMainScreenCommand extends ViewCommand<SplashView> {

        OpenMainScreenCommand() {
            // OneExecution, as for showMessage: kept only until a view has received it, so the
            // switch to the main screen is not repeated when a view reattaches.
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.openMainScreen();
        }
    }

    @Override
    public void openActivityScreen() {
        OpenActivityScreenCommand openActivityScreenCommand = new OpenActivityScreenCommand();
        viewCommands.beforeApply(openActivityScreenCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.openActivityScreen();
        }

        viewCommands.afterApply(openActivityScreenCommand);
    }

    public class OpenActivityScreenCommand extends ViewCommand<SplashView> {

        OpenActivityScreenCommand() {
            // OneExecution too: a pending opening waits for the next attached view and is dropped
            // after it has been delivered once.
            super("openActivityScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.openActivityScreen();
        }
    }

    @Override
    public void unlockDrawer() {
        UnlockDrawerCommand unlockDrawerCommand = new UnlockDrawerCommand();
        viewCommands.beforeApply(unlockDrawerCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.unlockDrawer();
        }

        viewCommands.afterApply(unlockDrawerCommand);
    }

    public class UnlockDrawerCommand extends ViewCommand<SplashView> {

        UnlockDrawerCommand() {
            // AddToEndSingle, as for showSlidingMenu: one unlock command stays in the state and is
            // replayed to each view that attaches.
            super("unlockDrawer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.unlockDrawer();
        }
    }
}
