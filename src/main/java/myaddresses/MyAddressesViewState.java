/*
 * Moxy view state for the saved addresses screen. Each MyAddressesView call becomes a command and
 * goes through the queue's beforeApply. It then reaches every attached view, and afterApply runs
 * last. Every command here uses SkipStrategy, so the queue keeps nothing for replay. A view that
 * attaches after a call receives none of the addresses, dialogs or messages sent before it.
 */
package myaddresses;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

import app.ride.MyAddress;

/**
 * The views collection and viewCommands queue come from MvpViewState.
 */
public class MyAddressesViewState extends MvpViewState<MyAddressesView> implements MyAddressesView {

    @Override
    public void removeAddress(long position) {
        // The long position is forwarded unchanged to each attached view. With no view attached,
        // the removal is dropped.
        RemoveMyAddressesPositionCommand removeMyAddressesPositionCommand = new RemoveMyAddressesPositionCommand(position);
        viewCommands.beforeApply(removeMyAddressesPositionCommand);

        // Returning early skips afterApply; under SkipStrategy neither call changes the queue.
        if (hasNotView()) return;

        for (MyAddressesView view : views) {
            view.removeAddress(position);
        }

        viewCommands.afterApply(removeMyAddressesPositionCommand);
    }

    public class RemoveMyAddressesPositionCommand extends ViewCommand<MyAddressesView> {
        public final long position;

        RemoveMyAddressesPositionCommand(long position) {
            super("removeMyAddressesPosition", SkipStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(MyAddressesView mvpView) {
            mvpView.removeAddress(position);
        }
    }

    @Override
    public void showActionsDialog(String address, String comment) {
        // Both strings are forwarded as given; no check on either value happens here.
        ShowMyAddressActionsDialogCommand showMyAddressActionsDialogCommand = new ShowMyAddressActionsDialogCommand(address, comment);
        viewCommands.beforeApply(showMyAddressActionsDialogCommand);

        if (hasNotView()) return;

        for (MyAddressesView view : views) {
            view.showActionsDialog(address, comment);
        }

        viewCommands.afterApply(showMyAddressActionsDialogCommand);
    }

    public class ShowMyAddressActionsDialogCommand extends ViewCommand<MyAddressesView> {
        public final String address;
        public final String comment;

        ShowMyAddressActionsDialogCommand(String address, String comment) {
            super("showMyAddressActionsDialog", SkipStrategy.class);
            this.address = address;
            this.comment = comment;
        }

        @Override
        public void apply(MyAddressesView mvpView) {
            mvpView.showActionsDialog(address, comment);
        }
    }

    @Override
    public void hideActionsDialog() {
        // Skipped like the show call, so show and hide pair up only for a view attached during
        // both calls.
        HideMyAddressActionsDialogCommand hideMyAddressActionsDialogCommand = new HideMyAddressActionsDialogCommand();
        viewCommands.beforeApply(hideMyAddressActionsDialogCommand);

        if (hasNotView()) return;

        for (MyAddressesView view : views) {
            view.hideActionsDialog();
        }

        viewCommands.afterApply(hideMyAddressActionsDialogCommand);
    }

    public class HideMyAddressActionsDialogCommand extends ViewCommand<MyAddressesView> {
        HideMyAddressActionsDialogCommand() {
            super("hideMyAddressActionsDialog", SkipStrategy.class);
        }

        @Override
        public void apply(MyAddressesView mvpView) {
            mvpView.hideActionsDialog();
        }
    }

    @Override
    public void showMessage(String message) {
        // A message sent while no view is attached is never displayed.
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) return;

        for (MyAddressesView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    public class ShowToastMessageCommand extends ViewCommand<MyAddressesView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MyAddressesView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showAddresses(List<MyAddress> items) {
        // The whole list is sent in one call. It is not kept, so a view attaching later starts
        // without it until this is called again.
        ShowMyAddressesCommand showMyAddressesCommand = new ShowMyAddressesCommand(items);
        viewCommands.beforeApply(showMyAddressesCommand);

        if (hasNotView()) return;

        for (MyAddressesView view : views) {
            view.showAddresses(items);
        }

        viewCommands.afterApply(showMyAddressesCommand);
    }

    public class ShowMyAddressesCommand extends ViewCommand<MyAddressesView> {
        public final List<MyAddress> items;

        ShowMyAddressesCommand(List items) {
            super("showMyAddresses", SkipStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(MyAddressesView mvpView) { mvpView.showAddresses(items); }
    }
}
