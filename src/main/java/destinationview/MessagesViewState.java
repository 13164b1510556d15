/*
 * Records each showMessages call as a command in the Moxy view-state queue and forwards it to
 * every attached MessagesView. The command uses OneExecutionStateStrategy, so it is dropped after
 * it has run and a recreated view does not get the same messages again.
 */
package destinationview;

import app.view.MessagesView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MessagesViewState extends MvpViewState<MessagesView> implements MessagesView {

    @Override
    public void showMessages(java.util.List messages, boolean refresh) {
        ShowMessagesCommand showMessagesCommand = new ShowMessagesCommand(messages, refresh);
        viewCommands.beforeApply(showMessagesCommand);

        // With no view attached the command stays queued and afterApply is skipped, so the first
        // view to attach later receives it once.
        if (hasNotView()) return;

        for (MessagesView view : views) {
            view.showMessages(messages, refresh);
        }

        viewCommands.afterApply(showMessagesCommand);
    }

    public class ShowMessagesCommand extends ViewCommand<MessagesView> {
        public final java.util.List messages;
        public final boolean refresh;

        ShowMessagesCommand(java.util.List messages, boolean refresh) {
            super("showMessages", OneExecutionStateStrategy.class);
            this.messages = messages;
            this.refresh = refresh;
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.showMessages(messages, refresh);
        }
    }
}
