/*
 * Queues each showOptions call under AddToEndSingle and forwards it to every attached view. A
 * later attach gets only the most recent sign and option list.
 */
package views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class EditOrderOptionsViewState extends MvpViewState<EditOrderOptionsView> implements EditOrderOptionsView {

    @Override
    public void showOptions(String sign, java.util.List optionsOrder) {
        ShowOptionsCommand showOptionsCommand = new ShowOptionsCommand(sign, optionsOrder);
        // Queued before the view check, so a call made while detached is not lost.
        viewCommands.beforeApply(showOptionsCommand);

        if (hasNotView()) return;

        for (EditOrderOptionsView view : views) {
            view.showOptions(sign, optionsOrder);
        }

        viewCommands.afterApply(showOptionsCommand);
    }

    public class ShowOptionsCommand extends ViewCommand<EditOrderOptionsView> {
        public final String sign;
        /**
         * Raw List holding the caller's list itself, not a copy; changes to it after the call
         * appear in a replay.
         */
        public final java.util.List optionsOrder;

        ShowOptionsCommand(String sign, java.util.List optionsOrder) {
            super("showOptions", AddToEndSingleStrategy.class);
            this.sign = sign;
            this.optionsOrder = optionsOrder;
        }

        @Override
        public void apply(EditOrderOptionsView mvpView) {
            mvpView.showOptions(sign, optionsOrder);
        }
    }
}
