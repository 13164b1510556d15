/*
 * Builds a command for each method, hands it to the command queue, calls each attached view, then
 * lets the strategy finish. The four show commands use AddToEndSingleStrategy, so each keeps only
 * its latest call. A view that attaches later gets them replayed in the order they were last
 * called. hideKeyboard uses OneExecutionStateStrategy and leaves the queue once it has run.
 */
package addressview;

import app.ride.ClientAddress;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddressDetailsEditViewState extends MvpViewState<AddressDetailsEditView> implements AddressDetailsEditView {

    @Override
    public void showAddedToMyAddress() {
        ShowAddedToMyAddressCommand showAddedToMyAddressCommand = new ShowAddedToMyAddressCommand();
        // beforeApply runs first so the command is queued even when no view is attached to see it
        // now.
        viewCommands.beforeApply(showAddedToMyAddressCommand);

        // Without a view the method ends here and the command waits for replay; afterApply runs
        // only after the views were called.
        if (hasNotView()) return;

        for (AddressDetailsEditView view : views) {
            view.showAddedToMyAddress();
        }

        viewCommands.afterApply(showAddedToMyAddressCommand);
    }

    public class ShowAddedToMyAddressCommand extends ViewCommand<AddressDetailsEditView> {

        ShowAddedToMyAddressCommand() {
            super("showAddedToMyAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressDetailsEditView mvpView) {
            mvpView.showAddedToMyAddress();
        }
    }

    @Override
    public void showAddressDetails(ClientAddress.Details addressDetails) {
        // The command holds the details object and hands it again to each view on replay.
        ShowAddressDetailsCommand showAddressDetailsCommand = new ShowAddressDetailsCommand(addressDetails);
        viewCommands.beforeApply(showAddressDetailsCommand);

        if (hasNotView()) return;

        for (AddressDetailsEditView view : views) {
            view.showAddressDetails(addressDetails);
        }

        viewCommands.afterApply(showAddressDetailsCommand);
    }

    public class ShowAddressDetailsCommand extends ViewCommand<AddressDetailsEditView> {
        public final ClientAddress.Details addressDetails;

        ShowAddressDetailsCommand(ClientAddress.Details addressDetails) {
            super("showAddressDetails", AddToEndSingleStrategy.class);
            this.addressDetails = addressDetails;
        }

        @Override
        public void apply(AddressDetailsEditView mvpView) {
            mvpView.showAddressDetails(addressDetails);
        }
    }

    @Override
    public void showAddToMyAddressButton() {
        // This button command and the added command are separate, so both can sit in the queue.
        // Added then button replays the button last, and calling showAddedToMyAddress again moves
        // that one to the end.
        ShowAddToMyAddressButtonCommand showAddToMyAddressButtonCommand = new ShowAddToMyAddressButtonCommand();
        viewCommands.beforeApply(showAddToMyAddressButtonCommand);

        if (hasNotView()) return;

        for (AddressDetailsEditView view : views) {
            view.showAddToMyAddressButton();
        }

        viewCommands.afterApply(showAddToMyAddressButtonCommand);
    }

    public class ShowAddToMyAddressButtonCommand extends ViewCommand<AddressDetailsEditView> {

        ShowAddToMyAddressButtonCommand() {
            super("showAddToMyAddressButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressDetailsEditView mvpView) {
            mvpView.showAddToMyAddressButton();
        }
    }

    @Override
    public void showAddressName(String addressName) {
        // A newer name replaces the queued one: with "Home" then "Work", a view attaching later
        // sees only "Work".
        ShowAddressNameCommand showAddressNameCommand = new ShowAddressNameCommand(addressName);
        viewCommands.beforeApply(showAddressNameCommand);

        if (hasNotView()) return;

        for (AddressDetailsEditView view : views) {
            view.showAddressName(addressName);
        }

        viewCommands.afterApply(showAddressNameCommand);
    }

    public class ShowAddressNameCommand extends ViewCommand<AddressDetailsEditView> {
        public final String addressName;

        ShowAddressNameCommand(String addressName) {
            super("showAddressName", AddToEndSingleStrategy.class);
            this.addressName = addressName;
        }

        @Override
        public void apply(AddressDetailsEditView mvpView) {
            mvpView.showAddressName(addressName);
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        // If no view is attached, the keyboard command stays queued with afterApply skipped. The
        // first view to attach runs it, then OneExecutionStateStrategy removes it so later views
        // do not repeat it.
        if (hasNotView()) return;

        for (AddressDetailsEditView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<AddressDetailsEditView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddressDetailsEditView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
