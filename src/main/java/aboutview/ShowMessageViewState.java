/*
 * Records each message or dialog call as a Moxy command, calls every attached view with it, and
 * keeps the command for replay. Both commands use AddToEndSingleStrategy. A new showMessage
 * therefore replaces the queued one, and a view that attaches later gets only the latest message
 * and the latest dialog.
 */
package aboutview;

import app.ui.view.ShowMessageView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ShowMessageViewState extends MvpViewState<ShowMessageView> implements ShowMessageView {

    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        viewCommands.beforeApply(showMessageCommand);

        // With no view attached the call stops here after the command is queued, so it reaches a
        // view only on replay and afterApply is skipped.
        if (hasNotView()) return;

        for (ShowMessageView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowMessageCommand extends ViewCommand<ShowMessageView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ShowMessageView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showDialog(String title, String message) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(title, message);
        viewCommands.beforeApply(showDialogCommand);

        if (hasNotView()) return;

        for (ShowMessageView view : views) {
            view.showDialog(title, message);
        }

        viewCommands.afterApply(showDialogCommand);
    }

    public class ShowDialogCommand extends ViewCommand<ShowMessageView> {
        public final String title;
        public final String message;

        ShowDialogCommand(String title, String message) {
            super("showDialog", AddToEndSingleStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(ShowMessageView mvpView) {
            mvpView.showDialog(title, message);
        }
    }
}
