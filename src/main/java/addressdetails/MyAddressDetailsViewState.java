/*
 * Queues a Moxy command for each call under its strategy, calls the attached views, then lets the
 * strategy finish. showAddress keeps its latest address for replay to views that attach later.
 * hideKeyboard is held only until it has run once.
 */
package addressdetails;

import app.ride.MyAddress;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MyAddressDetailsViewState extends MvpViewState<MyAddressDetailsView> implements MyAddressDetailsView {

    @Override
    public void showAddress(MyAddress myAddress) {
        ShowAddressCommand showAddressCommand = new ShowAddressCommand(myAddress);
        viewCommands.beforeApply(showAddressCommand);

        if (hasNotView()) return;

        for (MyAddressDetailsView view : views) {
            view.showAddress(myAddress);
        }

        viewCommands.afterApply(showAddressCommand);
    }

    public class ShowAddressCommand extends ViewCommand<MyAddressDetailsView> {
        /**
         * The command holds the address and passes it again on every replay.
         */
        public final MyAddress myAddress;

        ShowAddressCommand(MyAddress myAddress) {
            super("showAddress", AddToEndSingleStrategy.class);
            this.myAddress = myAddress;
        }

        @Override
        public void apply(MyAddressDetailsView mvpView) {
            mvpView.showAddress(myAddress);
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        // Returning before afterApply leaves the one-shot command queued while no view is
        // attached, so the first view to attach hides its keyboard and the command is then
        // dropped.
        if (hasNotView()) return;

        for (MyAddressDetailsView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<MyAddressDetailsView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyAddressDetailsView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
