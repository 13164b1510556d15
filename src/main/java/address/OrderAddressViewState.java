/*
 * Moxy view state that stands between the presenter and the OrderAddressView instances attached to
 * it. Each interface method wraps its arguments in a matching command object and hands it to
 * viewCommands.beforeApply. It then calls the same method on every attached view, and afterwards
 * calls afterApply. The strategy named in each command's constructor decides whether the command
 * is kept for replay to a view that attaches later. Skip drops it. AddToEndSingle keeps only the
 * newest command of that class. OneExecutionState holds it until it has been delivered once.
 */
package address;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.ride.BookingRequest;
import app.ride.NamedOption;
import app.ride.TripRequest;

public final class OrderAddressViewState extends MvpViewState<OrderAddressView> implements OrderAddressView {

    /**
     * SkipStrategy means a call request made while no view is attached is lost, and one that was
     * delivered is not repeated when the screen is recreated.
     */
    public final class CallToDriverCommand extends ViewCommand<OrderAddressView> {
        public final String phone;

        CallToDriverCommand(String phone) {
            super("callToDriver", SkipStrategy.class);
            this.phone = phone;
        }

        /**
         * apply is how the view state delivers a queued command when it replays the queue to a
         * view that attaches later; Skip commands are never queued, so for them it is not reached
         * that way.
         */
        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.callToDriver(this.phone);
        }
    }

    /**
     * Uses SkipStrategy, unlike the origin-side clear, so a view attached later is not told to
     * clear destinations and keeps whatever it builds on its own.
     */
    public final class ClearDestinationAddressesCommand extends ViewCommand<OrderAddressView> {
        ClearDestinationAddressesCommand() {
            super("clearDestinationAddresses", SkipStrategy.class);
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.clearDestinationAddresses();
        }
    }

    /**
     * Uses SkipStrategy while insertDriversTickets uses OneExecutionState, so a clear issued with
     * no view attached is dropped but a pending insert is still delivered on attach.
     */
    public final class ClearDriversTicketsCommand extends ViewCommand<OrderAddressView> {
        ClearDriversTicketsCommand() {
            super("clearDriversTickets", SkipStrategy.class);
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.clearDriversTickets();
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the latest clear in the queue. Its replay order against
     * insertOriginAddresses follows which of the two was issued last: insert then clear replays as
     * an empty list.
     */
    public final class ClearOriginAddressesCommand extends ViewCommand<OrderAddressView> {
        ClearOriginAddressesCommand() {
            super("clearOriginAddresses", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.clearOriginAddresses();
        }
    }

    /**
     * Show and hide are separate classes, so both can sit in the queue; whichever was issued last
     * sits later and wins on replay.
     */
    public final class HideOriginAddressEmptyStateCommand extends ViewCommand<OrderAddressView> {
        HideOriginAddressEmptyStateCommand() {
            super("hideOriginAddressEmptyState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.hideOriginAddressEmptyState();
        }
    }

    /**
     * SkipStrategy: the list is not retained, so a recreated view shows no destination addresses
     * until the presenter sends them again.
     */
    public final class InsertDestinationAddressesCommand extends ViewCommand<OrderAddressView> {
        public final List<NamedOption> addresses;

        InsertDestinationAddressesCommand(List<NamedOption> list) {
            super("insertDestinationAddresses", SkipStrategy.class);
            this.addresses = list;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.insertDestinationAddresses(this.addresses);
        }
    }

    /**
     * OneExecutionStateStrategy keeps the command queued until it is applied to a view, then
     * removes it. Tickets produced while detached arrive once on attach and are not re-inserted on
     * a later attach.
     */
    public final class InsertDriversTicketsCommand extends ViewCommand<OrderAddressView> {
        public final List<TripRequest> tickets;

        InsertDriversTicketsCommand(List<TripRequest> list) {
            super("insertDriversTickets", OneExecutionStateStrategy.class);
            this.tickets = list;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.insertDriversTickets(this.tickets);
        }
    }

    /**
     * AddToEndSingleStrategy replaces any earlier pending origin list, so only the newest list is
     * replayed to a view that attaches later.
     */
    public final class InsertOriginAddressesCommand extends ViewCommand<OrderAddressView> {
        /**
         * Held by reference, so if the caller later mutates this list, a replay shows the mutated
         * contents.
         */
        public final List<NamedOption> addresses;

        InsertOriginAddressesCommand(List<NamedOption> list) {
            super("insertOriginAddresses", AddToEndSingleStrategy.class);
            this.addresses = list;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.insertOriginAddresses(this.addresses);
        }
    }

    /**
     * SkipStrategy: a view attached later does not get the sign, so the presenter must resend it
     * for that view to show it.
     */
    public final class SetCurrencySignCommand extends ViewCommand<OrderAddressView> {
        public final String sign;

        SetCurrencySignCommand(String sign) {
            super("setCurrencySign", SkipStrategy.class);
            this.sign = sign;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.setCurrencySign(this.sign);
        }
    }

    /**
     * Each filter setter has its own command class with AddToEndSingleStrategy, so day, time,
     * tags, origin and destination each keep their own latest state independently in the queue.
     */
    public final class SetDayInFilterCommand extends ViewCommand<OrderAddressView> {
        public final FilterViewState filter;

        SetDayInFilterCommand(FilterViewState filterViewState) {
            super("setDayInFilter", AddToEndSingleStrategy.class);
            this.filter = filterViewState;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.setDayInFilter(this.filter);
        }
    }

    public final class SetDestinationAddressInFilterCommand extends ViewCommand<OrderAddressView> {
        public final FilterViewState filter;

        SetDestinationAddressInFilterCommand(FilterViewState filterViewState) {
            super("setDestinationAddressInFilter", AddToEndSingleStrategy.class);
            this.filter = filterViewState;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.setDestinationAddressInFilter(this.filter);
        }
    }

    public final class SetOriginAddressInFilterCommand extends ViewCommand<OrderAddressView> {
        public final FilterViewState filter;

        SetOriginAddressInFilterCommand(FilterViewState filterViewState) {
            super("setOriginAddressInFilter", AddToEndSingleStrategy.class);
            this.filter = filterViewState;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.setOriginAddressInFilter(this.filter);
        }
    }

    public final class SetTagsInFilterCommand extends ViewCommand<OrderAddressView> {
        public final FilterViewState filter;

        SetTagsInFilterCommand(FilterViewState filterViewState) {
            super("setTagsInFilter", AddToEndSingleStrategy.class);
            this.filter = filterViewState;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.setTagsInFilter(this.filter);
        }
    }

    public final class SetTimeInFilterCommand extends ViewCommand<OrderAddressView> {
        public final FilterViewState filter;

        SetTimeInFilterCommand(FilterViewState filterViewState) {
            super("setTimeInFilter", AddToEndSingleStrategy.class);
            this.filter = filterViewState;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.setTimeInFilter(this.filter);
        }
    }

    /**
     * SkipStrategy, so an open date picker is not reopened when a view reattaches. year, month and
     * day pass through unchanged, so month uses whatever base the caller uses.
     */
    public final class ShowDayPickerCommand extends ViewCommand<OrderAddressView> {
        public final int day;
        public final int month;
        public final int year;

        ShowDayPickerCommand(int year, int month, int day) {
            super("showDayPicker", SkipStrategy.class);
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showDayPicker(this.year, this.month, this.day);
        }
    }

    /**
     * SkipStrategy: showing a ticket is a one-time event and is not replayed to a recreated view.
     */
    public final class ShowDriverTicketCommand extends ViewCommand<OrderAddressView> {
        public final String extra;
        public final BookingRequest ticket;

        ShowDriverTicketCommand(BookingRequest bookingRequest, String extra) {
            super("showDriverTicket", SkipStrategy.class);
            this.ticket = bookingRequest;
            this.extra = extra;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showDriverTicket(this.ticket, this.extra);
        }
    }

    /**
     * The EmptyState value is stored, so a replay restores the exact variant last shown, provided
     * no later hideOriginAddressEmptyState sits after it.
     */
    public final class ShowOriginAddressEmptyStateCommand extends ViewCommand<OrderAddressView> {
        public final OrderAddressView.EmptyState state;

        ShowOriginAddressEmptyStateCommand(OrderAddressView.EmptyState emptyState) {
            super("showOriginAddressEmptyState", AddToEndSingleStrategy.class);
            this.state = emptyState;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showOriginAddressEmptyState(this.state);
        }
    }

    /**
     * SkipStrategy: the picker opens only if a view is attached at the moment of the call.
     */
    public final class ShowOriginAddressPickerCommand extends ViewCommand<OrderAddressView> {
        ShowOriginAddressPickerCommand() {
            super("showOriginAddressPicker", SkipStrategy.class);
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showOriginAddressPicker();
        }
    }

    /**
     * The current tags string is passed to the picker so it can open with that value; it is not
     * replayed later.
     */
    public final class ShowTagsPickerCommand extends ViewCommand<OrderAddressView> {
        public final String tags;

        ShowTagsPickerCommand(String tags) {
            super("showTagsPicker", SkipStrategy.class);
            this.tags = tags;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showTagsPicker(this.tags);
        }
    }

    /**
     * SkipStrategy: hour and minute are delivered only to views attached now.
     */
    public final class ShowTimePickerCommand extends ViewCommand<OrderAddressView> {
        public final int hour;
        public final int minute;

        ShowTimePickerCommand(int hour, int minute) {
            super("showTimePicker", SkipStrategy.class);
            this.hour = hour;
            this.minute = minute;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showTimePicker(this.hour, this.minute);
        }
    }

    @Override // address.OrderAddressView
    public void callToDriver(String phone) {
        CallToDriverCommand callToDriverCommand = new CallToDriverCommand(phone);
        // beforeApply runs first so the strategy can record or drop the command before delivery.
        // This happens even with no view attached, which is what lets queued strategies deliver on
        // attach.
        this.viewCommands.beforeApply(callToDriverCommand);
        // hasNotView() is true when no view is attached; then neither the loop nor afterApply
        // runs.
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.callToDriver(phone);
            }
            // afterApply runs only after at least one view received the call, so a strategy that
            // removes on delivery never removes an undelivered command.
            this.viewCommands.afterApply(callToDriverCommand);
        }
    }

    @Override // address.OrderAddressView
    public void clearDestinationAddresses() {
        ClearDestinationAddressesCommand clearDestinationAddressesCommand = new ClearDestinationAddressesCommand();
        this.viewCommands.beforeApply(clearDestinationAddressesCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.clearDestinationAddresses();
            }
            this.viewCommands.afterApply(clearDestinationAddressesCommand);
        }
    }

    @Override // address.OrderAddressView
    public void clearDriversTickets() {
        ClearDriversTicketsCommand clearDriversTicketsCommand = new ClearDriversTicketsCommand();
        this.viewCommands.beforeApply(clearDriversTicketsCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.clearDriversTickets();
            }
            this.viewCommands.afterApply(clearDriversTicketsCommand);
        }
    }

    @Override // address.OrderAddressView
    public void clearOriginAddresses() {
        ClearOriginAddressesCommand clearOriginAddressesCommand = new ClearOriginAddressesCommand();
        // The command goes to the end of the queue whether or not a view is attached, so a view
        // attaching later receives this clear on replay.
        this.viewCommands.beforeApply(clearOriginAddressesCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.clearOriginAddresses();
            }
            this.viewCommands.afterApply(clearOriginAddressesCommand);
        }
    }

    @Override // address.OrderAddressView
    public void hideOriginAddressEmptyState() {
        HideOriginAddressEmptyStateCommand hideOriginAddressEmptyStateCommand = new HideOriginAddressEmptyStateCommand();
        this.viewCommands.beforeApply(hideOriginAddressEmptyStateCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.hideOriginAddressEmptyState();
            }
            this.viewCommands.afterApply(hideOriginAddressEmptyStateCommand);
        }
    }

    @Override // address.OrderAddressView
    public void insertDestinationAddresses(List<NamedOption> list) {
        InsertDestinationAddressesCommand insertDestinationAddressesCommand = new InsertDestinationAddressesCommand(list);
        this.viewCommands.beforeApply(insertDestinationAddressesCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.insertDestinationAddresses(list);
            }
            this.viewCommands.afterApply(insertDestinationAddressesCommand);
        }
    }

    @Override // address.OrderAddressView
    public void insertDriversTickets(List<TripRequest> list) {
        InsertDriversTicketsCommand insertDriversTicketsCommand = new InsertDriversTicketsCommand(list);
        // With no view attached, afterApply is skipped and the command stays queued; the first
        // view to attach receives it, and it is then removed.
        this.viewCommands.beforeApply(insertDriversTicketsCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.insertDriversTickets(list);
            }
            this.viewCommands.afterApply(insertDriversTicketsCommand);
        }
    }

    @Override // address.OrderAddressView
    public void insertOriginAddresses(List<NamedOption> list) {
        InsertOriginAddressesCommand insertOriginAddressesCommand = new InsertOriginAddressesCommand(list);
        // The same list reference is given to the queued command and to each live view.
        this.viewCommands.beforeApply(insertOriginAddressesCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.insertOriginAddresses(list);
            }
            this.viewCommands.afterApply(insertOriginAddressesCommand);
        }
    }

    @Override // address.OrderAddressView
    public void setCurrencySign(String sign) {
        SetCurrencySignCommand setCurrencySignCommand = new SetCurrencySignCommand(sign);
        this.viewCommands.beforeApply(setCurrencySignCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.setCurrencySign(sign);
            }
            this.viewCommands.afterApply(setCurrencySignCommand);
        }
    }

    @Override // address.OrderAddressView
    public void setDayInFilter(FilterViewState filterViewState) {
        SetDayInFilterCommand setDayInFilterCommand = new SetDayInFilterCommand(filterViewState);
        this.viewCommands.beforeApply(setDayInFilterCommand);
        // Several views can be attached; each receives the same FilterViewState instance.
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.setDayInFilter(filterViewState);
            }
            this.viewCommands.afterApply(setDayInFilterCommand);
        }
    }

    @Override // address.OrderAddressView
    public void setDestinationAddressInFilter(FilterViewState filterViewState) {
        SetDestinationAddressInFilterCommand setDestinationAddressInFilterCommand = new SetDestinationAddressInFilterCommand(filterViewState);
        this.viewCommands.beforeApply(setDestinationAddressInFilterCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.setDestinationAddressInFilter(filterViewState);
            }
            this.viewCommands.afterApply(setDestinationAddressInFilterCommand);
        }
    }

    @Override // address.OrderAddressView
    public void setOriginAddressInFilter(FilterViewState filterViewState) {
        SetOriginAddressInFilterCommand setOriginAddressInFilterCommand = new SetOriginAddressInFilterCommand(filterViewState);
        this.viewCommands.beforeApply(setOriginAddressInFilterCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.setOriginAddressInFilter(filterViewState);
            }
            this.viewCommands.afterApply(setOriginAddressInFilterCommand);
        }
    }

    @Override // address.OrderAddressView
    public void setTagsInFilter(FilterViewState filterViewState) {
        SetTagsInFilterCommand setTagsInFilterCommand = new SetTagsInFilterCommand(filterViewState);
        this.viewCommands.beforeApply(setTagsInFilterCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.setTagsInFilter(filterViewState);
            }
            this.viewCommands.afterApply(setTagsInFilterCommand);
        }
    }

    @Override // address.OrderAddressView
    public void setTimeInFilter(FilterViewState filterViewState) {
        SetTimeInFilterCommand setTimeInFilterCommand = new SetTimeInFilterCommand(filterViewState);
        this.viewCommands.beforeApply(setTimeInFilterCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.setTimeInFilter(filterViewState);
            }
            this.viewCommands.afterApply(setTimeInFilterCommand);
        }
    }

    @Override // address.OrderAddressView
    public void showDayPicker(int year, int month, int day) {
        ShowDayPickerCommand showDayPickerCommand = new ShowDayPickerCommand(year, month, day);
        this.viewCommands.beforeApply(showDayPickerCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.showDayPicker(year, month, day);
            }
            this.viewCommands.afterApply(showDayPickerCommand);
        }
    }

    @Override // address.OrderAddressView
    public void showDriverTicket(BookingRequest bookingRequest, String extra) {
        ShowDriverTicketCommand showDriverTicketCommand = new ShowDriverTicketCommand(bookingRequest, extra);
        this.viewCommands.beforeApply(showDriverTicketCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.showDriverTicket(bookingRequest, extra);
            }
            this.viewCommands.afterApply(showDriverTicketCommand);
        }
    }

    @Override // address.OrderAddressView
    public void showOriginAddressEmptyState(OrderAddressView.EmptyState emptyState) {
        // Only the latest of these is kept in the queue; a hide issued later is replayed after it.
        ShowOriginAddressEmptyStateCommand showOriginAddressEmptyStateCommand = new ShowOriginAddressEmptyStateCommand(emptyState);
        this.viewCommands.beforeApply(showOriginAddressEmptyStateCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.showOriginAddressEmptyState(emptyState);
            }
            this.viewCommands.afterApply(showOriginAddressEmptyStateCommand);
        }
    }

    @Override // address.OrderAddressView
    public void showOriginAddressPicker() {
        ShowOriginAddressPickerCommand showOriginAddressPickerCommand = new ShowOriginAddressPickerCommand();
        this.viewCommands.beforeApply(showOriginAddressPickerCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.showOriginAddressPicker();
            }
            this.viewCommands.afterApply(showOriginAddressPickerCommand);
        }
    }

    @Override // address.OrderAddressView
    public void showTagsPicker(String tags) {
        ShowTagsPickerCommand showTagsPickerCommand = new ShowTagsPickerCommand(tags);
        this.viewCommands.beforeApply(showTagsPickerCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.showTagsPicker(tags);
            }
            this.viewCommands.afterApply(showTagsPickerCommand);
        }
    }

    @Override // address.OrderAddressView
    public void showTimePicker(int hour, int minute) {
        ShowTimePickerCommand showTimePickerCommand = new ShowTimePickerCommand(hour, minute);
        this.viewCommands.beforeApply(showTimePickerCommand);
        if (!hasNotView()) {
            for (OrderAddressView view : this.views) {
                view.showTimePicker(hour, minute);
            }
            this.viewCommands.afterApply(showTimePickerCommand);
        }
    }
}
