/*
 * Moxy view state for the client profile screen: each interface method wraps its call in an inner
 * command, registers it with viewCommands, forwards the call to every attached view and then
 * signals afterApply. The commands behind showImage, showCaption, showSuggestion, showPicker and
 * hideContent use AddToEndSingleStrategy, so the newest of each kind is replayed to a view that
 * attaches later. The four commands behind showSplash, clearInput, showRetry and hideRetry use
 * SkipStrategy and reach only views attached at call time. Tags and class names differ from the
 * view methods they replay, so the link lives in each apply method.
 */
package app.client.profile;

import android.net.Uri;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class ClientProfileViewState extends MvpViewState<TicketView> implements TicketView {

    @Override
    public final void showPicker() {
        // Recorded as showAddPhoto with no arguments; several calls while detached replay as a
        // single showPicker.
        ShowAddPhotoCommand command = new ShowAddPhotoCommand();
        // Registering before the view check lets the strategy queue the command even when no view
        // is attached.
        this.viewCommands.beforeApply(command);
        // No view attached: a queued command waits for the next attach, and afterApply is not
        // called.
        if (this.hasNotView()) {
            return;
        }

        for (TicketView view : this.views) {
            view.showPicker();
        }
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void hideContent() {
        // Recorded as showAddName; replay calls hideContent once.
        ShowAddNameCommand command = new ShowAddNameCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (TicketView view : this.views) {
            view.hideContent();
        }
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void showSuggestion(String phoneNumber) {
        // Only the latest phone number survives in the queue: two calls before a view attaches
        // replay just the second.
        ShowPhoneNumberCommand command = new ShowPhoneNumberCommand(phoneNumber);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (TicketView view : this.views) {
            view.showSuggestion(phoneNumber);
        }
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void showSplash() {
        // SkipStrategy: if no view is attached the call is dropped and never replayed.
        ShowDeleteAlertDialogCommand command = new ShowDeleteAlertDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (TicketView view : this.views) {
            view.showSplash();
        }
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void clearInput() {
        // Also SkipStrategy, so clearInput reaches only views attached right now.
        ShowChangePhoneAlertDialogCommand command = new ShowChangePhoneAlertDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (TicketView view : this.views) {
            view.clearInput();
        }
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void showRetry() {
        // SkipStrategy; not replayed on a later attach.
        ShowHaveOrdersAlertDialogCommand command = new ShowHaveOrdersAlertDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (TicketView view : this.views) {
            view.showRetry();
        }
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void showCaption(String clientName) {
        // The newest name replaces any earlier queued one.
        ShowClientNameCommand command = new ShowClientNameCommand(clientName);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (TicketView view : this.views) {
            view.showCaption(clientName);
        }
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void hideRetry() {
        // SkipStrategy; hideRetry is delivered only to current views.
        ShowExitAlertDialogCommand command = new ShowExitAlertDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (TicketView view : this.views) {
            view.hideRetry();
        }
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void showImage(Uri photoUri) {
        // The Uri is kept as given, and a view attaching later receives the same instance through
        // showImage.
        ShowClientPhotoCommand command = new ShowClientPhotoCommand(photoUri);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (TicketView view : this.views) {
            view.showImage(photoUri);
        }
        this.viewCommands.afterApply(command);
    }


    /**
     * Non-static inner class, so each instance also holds its enclosing view state.
     */
    public final class ShowPhoneNumberCommand extends ViewCommand {

        public final String phoneNumber;

        ShowPhoneNumberCommand(String phoneNumber) {
            super("showPhoneNumber", AddToEndSingleStrategy.class);
            this.phoneNumber = phoneNumber;
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((TicketView) mvpView).showSuggestion(this.phoneNumber);
        }
    }

    public final class ShowAddNameCommand extends ViewCommand {

        ShowAddNameCommand() {
            super("showAddName", AddToEndSingleStrategy.class);
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((TicketView) mvpView).hideContent();
        }
    }

    public final class ShowAddPhotoCommand extends ViewCommand {

        ShowAddPhotoCommand() {
            super("showAddPhoto", AddToEndSingleStrategy.class);
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((TicketView) mvpView).showPicker();
        }
    }

    /**
     * Replays showImage with the stored Uri.
     */
    public final class ShowClientPhotoCommand extends ViewCommand {

        public final Uri photoUri;

        ShowClientPhotoCommand(Uri photoUri) {
            super("showClientPhoto", AddToEndSingleStrategy.class);
            this.photoUri = photoUri;
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((TicketView) mvpView).showImage(this.photoUri);
        }
    }

    public final class ShowClientNameCommand extends ViewCommand {

        public final String clientName;

        ShowClientNameCommand(String clientName) {
            super("showClientName", AddToEndSingleStrategy.class);
            this.clientName = clientName;
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((TicketView) mvpView).showCaption(this.clientName);
        }
    }

    /**
     * Never queued because of SkipStrategy; apply calls hideRetry.
     */
    public final class ShowExitAlertDialogCommand extends ViewCommand {

        ShowExitAlertDialogCommand() {
            super("showExitAlertDialog", SkipStrategy.class);
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((TicketView) mvpView).hideRetry();
        }
    }

    public final class ShowHaveOrdersAlertDialogCommand extends ViewCommand {

        ShowHaveOrdersAlertDialogCommand() {
            super("showHaveOrdersAlertDialog", SkipStrategy.class);
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((TicketView) mvpView).showRetry();
        }
    }

    public final class ShowChangePhoneAlertDialogCommand extends ViewCommand {

        ShowChangePhoneAlertDialogCommand() {
            super("showChangePhoneAlertDialog", SkipStrategy.class);
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((TicketView) mvpView).clearInput();
        }
    }

    public final class ShowDeleteAlertDialogCommand extends ViewCommand {

        ShowDeleteAlertDialogCommand() {
            super("showDeleteAlertDialog", SkipStrategy.class);
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((TicketView) mvpView).showSplash();
        }
    }
}
