/*
 * Keeps the address screen's view calls so they reach views that attach later, as well as any
 * views attached now. Each view method wraps its arguments in a command object and records it in
 * viewCommands before it checks for views. It then calls every attached view directly and notifies
 * viewCommands again. Every command uses AddToEndSingleStrategy, which in Moxy keeps only the
 * latest command of each class at the end of the queue. A repeated call therefore replaces the
 * earlier one instead of piling up replays.
 */
package app.address.view;

import app.ride.ClientAddress;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class AddressViewState extends MvpViewState<AddressView> implements AddressView {

    /**
     * Replays hideAddToMyAddressButton when a view attaches after the call was made. Its tag and
     * strategy are passed to ViewCommand.
     */
    public final class HideAddButtonCommand extends ViewCommand<AddressView> {
        HideAddButtonCommand() {
            super("hideAddToMyAddressButton", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(AddressView mvpView) {
            mvpView.hideAddToMyAddressButton();
        }
    }


    public final class SetAddressDetailsCommand extends ViewCommand<AddressView> {
        /**
         * Holds the details given to setAddressDetails so the same object can be passed again to a
         * view that attaches later.
         */
        public final ClientAddress.Details address;

        SetAddressDetailsCommand(ClientAddress.Details addressDetails) {
            super("setAddressDetails", AddToEndSingleStrategy.class);
            this.address = addressDetails;
        }

        @Override
        public final void apply(AddressView mvpView) {
            mvpView.setAddressDetails(address);
        }
    }


    public final class HideKeyboardCommand extends ViewCommand<AddressView> {
        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(AddressView mvpView) {
            mvpView.hideKeyboard();
        }
    }


    public final class ShowSaveSuccessCommand extends ViewCommand<AddressView> {
        ShowSaveSuccessCommand() {
            super("showSuccessSaveMyAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(AddressView mvpView) {
            mvpView.showSuccessSaveMyAddress();
        }
    }


    public final class ShowAddressNameCommand extends ViewCommand<AddressView> {
        /**
         * Keeps the string given to showAddressName for replay, and may be null if the caller
         * passed null.
         */
        public final String name;

        ShowAddressNameCommand(String name) {
            super("showAddressName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public final void apply(AddressView mvpView) {
            mvpView.showAddressName(name);
        }
    }

    @Override
    public final void setAddressDetails(ClientAddress.Details addressDetails) {
        SetAddressDetailsCommand command = new SetAddressDetailsCommand(addressDetails);
        // Recording comes before the view check, so a call made with no view attached is still
        // queued and reaches the view once it attaches. Swapping these two steps would lose such
        // calls.
        this.viewCommands.beforeApply(command);
        // With no views, the method returns here, so afterApply is skipped and only the recorded
        // command remains.
        if (hasNotView()) {
            return;
        }
        // Attached views are called directly, not through command.apply. The result is the same,
        // because apply makes this same call.
        for (AddressView view : this.views) {
            view.setAddressDetails(addressDetails);
        }
        // Lets the strategy act on the queue after delivery. For AddToEndSingleStrategy the
        // command stays queued for the next view that attaches.
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showAddressName(String str) {
        ShowAddressNameCommand command = new ShowAddressNameCommand(str);
        // Same order as setAddressDetails: record first, then deliver only if a view exists.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AddressView view : this.views) {
            view.showAddressName(str);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AddressView view : this.views) {
            view.hideKeyboard();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showSuccessSaveMyAddress() {
        ShowSaveSuccessCommand command = new ShowSaveSuccessCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AddressView view : this.views) {
            view.showSuccessSaveMyAddress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void hideAddToMyAddressButton() {
        // A second call replaces the queued HideAddButtonCommand, so a reattaching view hides the
        // button once.
        HideAddButtonCommand command = new HideAddButtonCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AddressView view : this.views) {
            view.hideAddToMyAddressButton();
        }
        this.viewCommands.afterApply(command);
    }
}
