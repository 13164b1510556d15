/*
 * Acts as the Moxy view state for the ticket-editing screen. Each interface method builds a
 * command object holding its arguments and passes it to the command queue's beforeApply. When at
 * least one view is attached, it then calls the same method on every attached view before calling
 * afterApply. All commands use SkipStrategy, so none is kept for later replay: calls made while no
 * view is attached are lost rather than delivered when a view attaches. The nested command classes
 * let the queue re-issue a call to a view through apply.
 */
package ticket.view;

import java.math.BigDecimal;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

import app.ride.NamedOption;

/**
 * The views set and the viewCommands queue come from MvpViewState. Each method below reads both
 * and keeps the same order (beforeApply, view check, forward to views, afterApply), so the
 * strategy sees every call.
 */
public final class TicketViewState extends MvpViewState<HitchhikingEditTicketView> implements HitchhikingEditTicketView {

    /**
     * Each inner command class holds one call's arguments in public final fields fixed at
     * construction, so apply can re-issue the call with exactly those values.
     */
    public final class SetDestinationAddressForTicketCommand extends ViewCommand<HitchhikingEditTicketView> {

        public final String value;

        SetDestinationAddressForTicketCommand(String str) {
            // The first super argument is the tag that tag-matching strategies use to find earlier
            // commands of the same kind; SkipStrategy stores nothing, so here it only labels the
            // command.
            super("setDestinationAddressForTicket", SkipStrategy.class);
            this.value = str;
        }

        @Override
        public void apply(HitchhikingEditTicketView fragment) {
            fragment.setDestinationAddressForTicket(value);
        }
    }

    @Override
    public void setDestinationAddressForTicket(String str) {
        SetDestinationAddressForTicketCommand setDestinationAddressForTicketCommand = new SetDestinationAddressForTicketCommand(str);
        // beforeApply runs before the view check so the strategy sees the call even when no view
        // is attached; under SkipStrategy it leaves the queue unchanged.
        this.viewCommands.beforeApply(setDestinationAddressForTicketCommand);

        // hasNotView is true when no view is attached; returning here also skips afterApply, so
        // the call has no further effect.
        if (this.hasNotView()) {
            return;
        }

        // Views are called directly with the original argument rather than through the command's
        // apply; both routes deliver the same value.
        for (HitchhikingEditTicketView view : this.views) {
            view.setDestinationAddressForTicket(str);
        }

        // afterApply lets the strategy react once the views have handled the call; SkipStrategy
        // does nothing at this step either.
        this.viewCommands.afterApply(setDestinationAddressForTicketCommand);
    }


    public final class SetCommentForTicketCommand extends ViewCommand<HitchhikingEditTicketView> {

        public final String value;

        SetCommentForTicketCommand(String str) {
            super("setCommentForTicket", SkipStrategy.class);
            this.value = str;
        }

        @Override
        public void apply(HitchhikingEditTicketView fragment) {
            fragment.setCommentForTicket(value);
        }
    }

    @Override
    public void setCommentForTicket(String str) {
        SetCommentForTicketCommand setCommentForTicketCommand = new SetCommentForTicketCommand(str);
        // The order matches the destination setter; a null or empty comment string is passed
        // through unchanged, since no check is made here.
        this.viewCommands.beforeApply(setCommentForTicketCommand);

        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : this.views) {
            view.setCommentForTicket(str);
        }

        this.viewCommands.afterApply(setCommentForTicketCommand);
    }

    /**
     * Tags travel as a single string, not a list, and no splitting or joining happens in this
     * class.
     */
    public final class SetTagsForTicketCommand extends ViewCommand<HitchhikingEditTicketView> {

        public final String value;

        SetTagsForTicketCommand(String str) {
            super("setTagsForTicket", SkipStrategy.class);
            this.value = str;
        }

        @Override
        public void apply(HitchhikingEditTicketView fragment) {
            fragment.setTagsForTicket(value);
        }
    }

    @Override
    public void setTagsForTicket(String str) {
        SetTagsForTicketCommand setTagsForTicketCommand = new SetTagsForTicketCommand(str);
        this.viewCommands.beforeApply(setTagsForTicketCommand);

        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : this.views) {
            view.setTagsForTicket(str);
        }

        this.viewCommands.afterApply(setTagsForTicketCommand);
    }

    /**
     * Holds a day and a month with no year. A call setDayForTicket(5, 3) stores day 5 and month 3
     * in that argument order, and apply passes them back in the same order.
     */
    public final class SetDayForTicketCommand extends ViewCommand<HitchhikingEditTicketView> {
        public final int day;
        public final int month;

        SetDayForTicketCommand(int i, int i2) {
            super("setDayForTicket", SkipStrategy.class);
            this.day = i;
            this.month = i2;
        }

        @Override
        public void apply(HitchhikingEditTicketView fragment) {
            fragment.setDayForTicket(day, month);
        }
    }

    /**
     * No range check is made, so an out-of-range value such as a day of 0 reaches the views
     * unchanged.
     */
    @Override
    public void setDayForTicket(int i, int i2) {
        SetDayForTicketCommand setDayForTicketCommand = new SetDayForTicketCommand(i, i2);
        this.viewCommands.beforeApply(setDayForTicketCommand);

        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : this.views) {
            view.setDayForTicket(i, i2);
        }

        this.viewCommands.afterApply(setDayForTicketCommand);
    }

    /**
     * Carries no arguments, so every instance is interchangeable; it only signals the view through
     * readyForSaveTicket.
     */
    public final class ReadyForSaveTicketCommand extends ViewCommand<HitchhikingEditTicketView> {

        ReadyForSaveTicketCommand() {
            super("readyForSaveTicket", SkipStrategy.class);
        }

        @Override
        public void apply(HitchhikingEditTicketView fragment) {
            fragment.readyForSaveTicket();
        }
    }

    @Override
    public void readyForSaveTicket() {
        // A fresh command is still created even though it holds nothing, because the queue's
        // beforeApply and afterApply work on command objects.
        ReadyForSaveTicketCommand readyForSaveTicketCommand = new ReadyForSaveTicketCommand();
        this.viewCommands.beforeApply(readyForSaveTicketCommand);

        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : this.views) {
            view.readyForSaveTicket();
        }

        this.viewCommands.afterApply(readyForSaveTicketCommand);
    }

    /**
     * The price arrives here as a String, while showPriceDialog takes a BigDecimal; this class
     * does no conversion between the two.
     */
    public final class SetPriceForTicketCommand extends ViewCommand<HitchhikingEditTicketView> {

        public final String value;

        SetPriceForTicketCommand(String str) {
            super("setPriceForTicket", SkipStrategy.class);
            this.value = str;
        }

        @Override
        public void apply(HitchhikingEditTicketView fragment) {
            fragment.setPriceForTicket(value);
        }
    }

    @Override
    public void setPriceForTicket(String str) {
        SetPriceForTicketCommand setPriceForTicketCommand = new SetPriceForTicketCommand(str);
        this.viewCommands.beforeApply(setPriceForTicketCommand);

        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : this.views) {
            view.setPriceForTicket(str);
        }

        this.viewCommands.afterApply(setPriceForTicketCommand);
    }

    public final class SetOriginAddressForTicketCommand extends ViewCommand<HitchhikingEditTicketView> {

        public final String value;

        SetOriginAddressForTicketCommand(String str) {
            super("setOriginAddressForTicket", SkipStrategy.class);
            this.value = str;
        }

        @Override
        public void apply(HitchhikingEditTicketView fragment) {
            fragment.setOriginAddressForTicket(value);
        }
    }

    /**
     * Works like setDestinationAddressForTicket but for the origin field, with its own tag so that
     * tag-matching strategies keep the two apart.
     */
    @Override
    public void setOriginAddressForTicket(String str) {
        SetOriginAddressForTicketCommand setOriginAddressForTicketCommand = new SetOriginAddressForTicketCommand(str);
        this.viewCommands.beforeApply(setOriginAddressForTicketCommand);

        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : this.views) {
            view.setOriginAddressForTicket(str);
        }

        this.viewCommands.afterApply(setOriginAddressForTicketCommand);
    }

    public final class ShowTagsDialogCommand extends ViewCommand<HitchhikingEditTicketView> {

        /**
         * The string passed to showTagsDialog is kept in a field named selected, and apply hands
         * it back unchanged.
         */
        public final String selected;

        ShowTagsDialogCommand(String str) {
            super("showTagsDialog", SkipStrategy.class);
            this.selected = str;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.showTagsDialog(selected);
        }
    }

    @Override
    public void showTagsDialog(String str) {
        ShowTagsDialogCommand command = new ShowTagsDialogCommand(str);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : this.views) {
            view.showTagsDialog(str);
        }

        this.viewCommands.afterApply(command);
    }

    public final class ShowPriceDialogCommand extends ViewCommand<HitchhikingEditTicketView> {

        public final BigDecimal price;

        /**
         * Keeps the BigDecimal reference as given; BigDecimal is immutable, so apply sees the same
         * value that was passed at call time.
         */
        ShowPriceDialogCommand(BigDecimal value) {
            super("showPriceDialog", SkipStrategy.class);
            this.price = value;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.showPriceDialog(price);
        }
    }

    @Override
    public void showPriceDialog(BigDecimal value) {
        ShowPriceDialogCommand command = new ShowPriceDialogCommand(value);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        // A null price is passed through to each view; nothing in this method dereferences it.
        for (HitchhikingEditTicketView view : this.views) {
            view.showPriceDialog(value);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Clearing is a separate call from inserting. Since nothing is queued, the view receives a
     * clear-then-insert pair only in the order the calls are made.
     */
    public final class ClearOriginAddressesCommand extends ViewCommand<HitchhikingEditTicketView> {

        ClearOriginAddressesCommand() {
            super("clearOriginAddresses", SkipStrategy.class);
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.clearOriginAddresses();
        }
    }

    @Override
    public void clearOriginAddresses() {
        ClearOriginAddressesCommand command = new ClearOriginAddressesCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : this.views) {
            view.clearOriginAddresses();
        }

        this.viewCommands.afterApply(command);
    }

    public final class InsertDestinationAddressesCommand extends ViewCommand<HitchhikingEditTicketView> {

        /**
         * The list reference is stored without copying, so later changes the caller makes to that
         * list are visible through this command's field.
         */
        public final List<NamedOption> addresses;

        InsertDestinationAddressesCommand(List<NamedOption> addresses) {
            super("insertDestinationAddresses", SkipStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.insertDestinationAddresses(addresses);
        }
    }

    /**
     * An empty or null list is forwarded as is; this method checks neither case.
     */
    @Override
    public void insertDestinationAddresses(List<NamedOption> addresses) {
        InsertDestinationAddressesCommand command = new InsertDestinationAddressesCommand(addresses);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : this.views) {
            view.insertDestinationAddresses(addresses);
        }

        this.viewCommands.afterApply(command);
    }

    public final class ClearDestinationAddressesCommand extends ViewCommand<HitchhikingEditTicketView> {

        ClearDestinationAddressesCommand() {
            super("clearDestinationAddresses", SkipStrategy.class);
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.clearDestinationAddresses();
        }
    }

    @Override
    public void clearDestinationAddresses() {
        ClearDestinationAddressesCommand command = new ClearDestinationAddressesCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : this.views) {
            view.clearDestinationAddresses();
        }

        this.viewCommands.afterApply(command);
    }

    public final class InsertOriginAddressesCommand extends ViewCommand<HitchhikingEditTicketView> {

        public final List<NamedOption> addresses;

        /**
         * Stores the same list reference, just as the destination insert does; only the tag and
         * the view method differ.
         */
        InsertOriginAddressesCommand(List<NamedOption> addresses) {
            super("insertOriginAddresses", SkipStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.insertOriginAddresses(addresses);
        }
    }

    @Override
    public void insertOriginAddresses(List<NamedOption> addresses) {
        InsertOriginAddressesCommand command = new InsertOriginAddressesCommand(addresses);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : this.views) {
            view.insertOriginAddresses(addresses);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Holds the hour and minute the time picker should start at; they are plain ints with no range
     * check, so the views receive whatever was passed.
     */
    public final class ShowTimePickerCommand extends ViewCommand<HitchhikingEditTicketView> {

        public final int hour;
        public final int minute;

        ShowTimePickerCommand(int hour, int minute) {
            super("showTimePicker", SkipStrategy.class);
            this.hour = hour;
            this.minute = minute;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.showTimePicker(hour, minute);
        }
    }

    @Override
    public void showTimePicker(int hour, int minute) {
        ShowTimePickerCommand command = new ShowTimePickerCommand(hour, minute);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : this.views) {
            view.showTimePicker(hour, minute);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Unlike SetDayForTicketCommand, this command also carries a year, and its arguments run year,
     * month, day: showDayPicker(1, 2, 3) stores year 1, month 2 and day 3.
     */
    public final class ShowDayPickerCommand extends ViewCommand<HitchhikingEditTicketView> {

        public final int year;
        public final int month;
        public final int day;

        ShowDayPickerCommand(int year, int month, int day) {
            super("showDayPicker", SkipStrategy.class);
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.showDayPicker(year, month, day);
        }
    }

    @Override
    public void showDayPicker(int year, int month, int day) {
        ShowDayPickerCommand command = new ShowDayPickerCommand(year, month, day);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        // Every attached view receives the same three values in the same year, month, day order.
        for (HitchhikingEditTicketView view : this.views) {
            view.showDayPicker(year, month, day);
        }

        this.viewCommands.afterApply(command);
    }

    public final class ShowCommentDialogCommand extends ViewCommand<HitchhikingEditTicketView> {

        public final String selected;

        /**
         * Kept apart from setCommentForTicket by its own tag and field name, so tag-based
         * strategies would not treat the two calls as one kind.
         */
        ShowCommentDialogCommand(String str) {
            super("showCommentDialog", SkipStrategy.class);
            this.selected = str;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.showCommentDialog(selected);
        }
    }

    @Override
    public void showCommentDialog(String str) {
        ShowCommentDialogCommand command = new ShowCommentDialogCommand(str);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : this.views) {
            view.showCommentDialog(str);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The time travels as one string, while showTimePicker takes separate hour and minute ints; no
     * parsing or formatting happens in this class.
     */
    public final class SetTimeForTicketCommand extends ViewCommand<HitchhikingEditTicketView> {

        public final String time;

        SetTimeForTicketCommand(String str) {
            super("setTimeForTicket", SkipStrategy.class);
            this.time = str;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.setTimeForTicket(time);
        }
    }

    @Override
    public void setTimeForTicket(String str) {
        SetTimeForTicketCommand viewCommand = new SetTimeForTicketCommand(str);
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : this.views) {
            view.setTimeForTicket(str);
        }

        // As in every method here, this strategy hook is the last step and runs only after all
        // attached views were called.
        this.viewCommands.afterApply(viewCommand);
    }

}
