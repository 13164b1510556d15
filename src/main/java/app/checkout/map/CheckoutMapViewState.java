/*
 * Buffers the checkout map screen's view calls through Moxy's view state, so a view that attaches
 * later can be brought up to date. Each interface method wraps its arguments in a matching inner
 * command and registers it with viewCommands. It then calls the same method on every attached view
 * and reports completion through afterApply. Commands built with AddToEndSingleStrategy stay
 * queued for replay, and a newer command of the same kind replaces the older one. The two commands
 * built with SkipStrategy reach only views attached at the moment of the call. Each command's
 * apply method casts the view and repeats the original call.
 */
package app.checkout.map;

import java.util.ArrayList;

import app.geo.mapping.PaymentPreference;
import app.map.MapCustomization;
import app.ride.ClientAddress;
import app.ride.Receipt;
import app.ride.ServiceCost;
import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class CheckoutMapViewState extends MvpViewState<HitchhikingView> implements HitchhikingView {

    @Override
    public final void showTicket(MapCustomization mapSettings) {
        // Recorded under the customizeMap tag with SkipStrategy, so these settings are never
        // stored for replay: with no view attached the call is lost, and a view attaching later
        // does not get it.
        CustomizeMapCommand command = new CustomizeMapCommand(mapSettings);
        // beforeApply runs before the view check so the strategy can store or drop the command
        // even when no view is attached; moving it below the early return would stop queued
        // commands from being kept for a later attach.
        this.viewCommands.beforeApply(command);
        // With no view attached nothing is delivered and afterApply is skipped; a stored command
        // waits for the next attach.
        if (this.hasNotView()) {
            return;
        }

        // Attached views get the call directly with the same arguments; the command object only
        // matters for later replay.
        for (HitchhikingView view : this.views) {
            view.showTicket(mapSettings);
        }
        // afterApply lets the strategy act once the command has reached the views; the early
        // return above never gets here.
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void showNotice(String dateAndTime) {
        // AddToEndSingleStrategy keeps only the newest command of this kind: calling with "a" then
        // "b" while detached leaves one queued command, so a view attaching afterwards gets
        // showNotice("b") once.
        ShowDateAndTimeCommand command = new ShowDateAndTimeCommand(dateAndTime);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingView view : this.views) {
            view.showNotice(dateAndTime);
        }
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void showRoutes(ArrayList<ServiceCost> checks,
                                 Receipt checkSummary) {
        // The cost list and the receipt travel in one command, so a replay always restores them as
        // the pair passed in the same call.
        ShowCheckCommand command = new ShowCheckCommand(checks, checkSummary);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingView view : this.views) {
            view.showRoutes(checks, checkSummary);
        }
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void showPassengers(ArrayList<ClientAddress> addresses) {
        // Only the most recent address list is kept for replay; earlier calls made while detached
        // are replaced.
        ShowAddressesCommand command = new ShowAddressesCommand(addresses);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingView view : this.views) {
            view.showPassengers(addresses);
        }
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void showToast(String message) {
        // Uses SkipStrategy like the map settings: the message reaches only views attached now,
        // and it is not shown again when a view attaches later.
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingView view : this.views) {
            view.showToast(message);
        }
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void showDialog(PaymentPreference.PaymentItem preference0,
                                 String dialogTitle,
                                 String dialogOk,
                                 String dialogCancel) {
        // The dialog title, OK text and cancel text are stored in the command's label, description
        // and details fields in that order, and apply passes them back in the same order.
        ShowPayInfoCommand command = new ShowPayInfoCommand(preference0, dialogTitle, dialogOk, dialogCancel);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingView view : this.views) {
            view.showDialog(preference0, dialogTitle, dialogOk, dialogCancel);
        }
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void hideLoading() {
        // Recorded under the initMapWidget tag with no arguments, so however many times
        // hideLoading is called while detached, replay repeats it once.
        InitMapWidgetCommand command = new InitMapWidgetCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void showText(String comment) {
        ShowCommentCommand command = new ShowCommentCommand(comment);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingView view : this.views) {
            view.showText(comment);
        }
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void showCancel() {
        // Recorded as showMapWidget; this is a different command class from the one built by
        // showEmptyState, so both can be queued at once and are replayed in the order they were
        // last issued.
        ShowMapWidgetCommand command = new ShowMapWidgetCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingView view : this.views) {
            view.showCancel();
        }
        this.viewCommands.afterApply(command);
    }


    @Override
    public final void showEmptyState() {
        // Recorded as hideMapWidget with AddToEndSingleStrategy; a later call moves it to the end
        // of the queue after any showMapWidget command.
        HideMapWidgetCommand command = new HideMapWidgetCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingView view : this.views) {
            view.showEmptyState();
        }
        this.viewCommands.afterApply(command);
    }


    /**
     * Like every command here this is a non-static inner class, so each instance also holds a
     * reference to its enclosing view state; apply repeats showTicket with the stored settings.
     */
    public final class CustomizeMapCommand extends ViewCommand {

        public final MapCustomization mapSettings;

        CustomizeMapCommand(MapCustomization mapSettings) {
            super("customizeMap", SkipStrategy.class);
            this.mapSettings = mapSettings;
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((HitchhikingView) mvpView).showTicket(this.mapSettings);
        }
    }

    public final class ShowDateAndTimeCommand extends ViewCommand {

        public final String dateAndTime;

        ShowDateAndTimeCommand(String dateAndTime) {
            // AddToEndSingleStrategy queues this command and drops any earlier one of the same
            // class.
            super("showDateAndTime", AddToEndSingleStrategy.class);
            this.dateAndTime = dateAndTime;
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((HitchhikingView) mvpView).showNotice(this.dateAndTime);
        }
    }

    public final class ShowAddressesCommand extends ViewCommand {

        /**
         * Holds the caller's list itself, not a copy, so changes made to that list after the call
         * are what a replayed showPassengers sees.
         */
        public final ArrayList<ClientAddress> addresses;

        ShowAddressesCommand(ArrayList<ClientAddress> addresses) {
            super("showAddresses", AddToEndSingleStrategy.class);
            this.addresses = addresses;
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((HitchhikingView) mvpView).showPassengers(this.addresses);
        }
    }

    /**
     * Carries no data; apply calls showCancel on the view it is replayed to.
     */
    public final class ShowMapWidgetCommand extends ViewCommand {

        ShowMapWidgetCommand() {
            super("showMapWidget", AddToEndSingleStrategy.class);
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((HitchhikingView) mvpView).showCancel();
        }
    }

    /**
     * Carries no data; replay calls hideLoading.
     */
    public final class InitMapWidgetCommand extends ViewCommand {

        InitMapWidgetCommand() {
            super("initMapWidget", AddToEndSingleStrategy.class);
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((HitchhikingView) mvpView).hideLoading();
        }
    }

    /**
     * Carries no data; replay calls showEmptyState.
     */
    public final class HideMapWidgetCommand extends ViewCommand {

        HideMapWidgetCommand() {
            super("hideMapWidget", AddToEndSingleStrategy.class);
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((HitchhikingView) mvpView).showEmptyState();
        }
    }

    public final class ShowCheckCommand extends ViewCommand {

        /**
         * Like the address list, the cost list is the caller's own instance, so later edits to it
         * show up on replay.
         */
        public final ArrayList<ServiceCost> checks;
        public final Receipt checkSummary;

        ShowCheckCommand(ArrayList<ServiceCost> checks, Receipt checkSummary) {
            super("showCheck", AddToEndSingleStrategy.class);
            this.checks = checks;
            this.checkSummary = checkSummary;
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((HitchhikingView) mvpView).showRoutes(this.checks, this.checkSummary);
        }
    }

    /**
     * Replays showDialog with the stored values in the order they were captured.
     */
    public final class ShowPayInfoCommand extends ViewCommand {

        public final PaymentPreference.PaymentItem payment;
        public final String label;
        public final String description;
        public final String details;

        ShowPayInfoCommand(PaymentPreference.PaymentItem payment,
                           String label,
                           String description,
                           String details) {

            super("showPayInfo", AddToEndSingleStrategy.class);
            this.payment = payment;
            this.label = label;
            this.description = description;
            this.details = details;
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((HitchhikingView) mvpView).showDialog(this.payment, this.label, this.description, this.details);
        }
    }

    public final class ShowToastMessageCommand extends ViewCommand {

        public final String message;

        ShowToastMessageCommand(String message) {
            // SkipStrategy means this command is not queued, so a message sent while no view is
            // attached is never shown.
            super("showToastMessage", SkipStrategy.class);
            this.message = message;
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((HitchhikingView) mvpView).showToast(this.message);
        }
    }

    public final class ShowCommentCommand extends ViewCommand {

        public final String comment;

        ShowCommentCommand(String comment) {
            // Only the newest comment survives in the queue, so a view attaching later sees the
            // last text passed to showText.
            super("showComment", AddToEndSingleStrategy.class);
            this.comment = comment;
        }


        @Override
        public final void apply(MvpView mvpView) {
            ((HitchhikingView) mvpView).showText(this.comment);
        }
    }
}
