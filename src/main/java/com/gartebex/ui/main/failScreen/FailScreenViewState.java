/*
 * Stands between FailScreenPresenter and its views. showMessage has the strategy queue a
 * ShowMessageCommand, replacing any earlier one, then passes the call to each attached view and
 * marks the command applied. The stored command replays the same resource id onto a view that
 * attaches later.
 */
package com.gartebex.ui.main.failScreen;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class FailScreenViewState extends MvpViewState<FailScreenView> implements FailScreenView {

    @Override
    public void showMessage(int messageResId) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(messageResId);
        viewCommands.beforeApply(showMessageCommand);

        // With no view attached the command stays queued, so the message still appears once a view
        // attaches.
        if (hasNotView()) return;

        for (FailScreenView view : views) {
            view.showMessage(messageResId);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowMessageCommand extends ViewCommand<FailScreenView> {
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(FailScreenView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }
}
