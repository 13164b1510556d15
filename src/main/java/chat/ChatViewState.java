/*
 * Moxy view state for ChatView that turns each call into a command, queues it under the command's
 * strategy, forwards it to attached views and replays queued commands through apply when a view
 * attaches. Refresh and empty-state commands carry no data, so replay only repeats the call
 * itself.
 */
package chat;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChatViewState extends MvpViewState<ChatView> implements ChatView {

    @Override
    public void refreshChat() {
        // A fresh command replaces a queued refresh command, so several refreshes made while
        // detached collapse into one replay.
        RefreshChatCommand refreshChatCommand = new RefreshChatCommand();
        viewCommands.beforeApply(refreshChatCommand);

        if (hasNotView()) return;

        for (ChatView view : views) {
            view.refreshChat();
        }

        viewCommands.afterApply(refreshChatCommand);
    }

    public class RefreshChatCommand extends ViewCommand<ChatView> {

        RefreshChatCommand() {
            super("refreshChat", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.refreshChat();
        }
    }

    @Override
    public void showMessage(String chatPath) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(chatPath);
        viewCommands.beforeApply(showMessageCommand);

        // Without a view the showMessage command waits for the next attach; after it reaches
        // views, afterApply removes it so the chatPath is acted on once.
        if (hasNotView()) return;

        for (ChatView view : views) {
            view.showMessage(chatPath);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowMessageCommand extends ViewCommand<ChatView> {
        public final String chatPath;

        ShowMessageCommand(String chatPath) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.chatPath = chatPath;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showMessage(chatPath);
        }
    }

    @Override
    public void showEmptyState() {
        // Empty-state and refresh commands are different kinds, so neither replaces the other;
        // both can be queued and are replayed in the order they were called.
        ShowEmptyStateCommand showEmptyStateCommand = new ShowEmptyStateCommand();
        viewCommands.beforeApply(showEmptyStateCommand);

        if (hasNotView()) return;

        for (ChatView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(showEmptyStateCommand);
    }

    public class ShowEmptyStateCommand extends ViewCommand<ChatView> {

        ShowEmptyStateCommand() {
            super("showEmptyState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showEmptyState();
        }
    }
}
