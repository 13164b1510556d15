/*
 * Moxy view state for the ticket form. Each method wraps its arguments in a command, queues it,
 * then forwards the call to every attached view. Every command here uses AddToEndSingleStrategy,
 * which drops an earlier command of the same class before adding the new one. The queue therefore
 * holds at most one command per method, ordered by last call. A view that attaches later gets the
 * queue replayed in that order, so paired calls such as showEmpty and hideEmpty end in the state
 * of whichever came last.
 */
package app.ui.listeners3;

import java.math.BigDecimal;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class TicketFormViewState extends MvpViewState<TicketFormView> implements TicketFormView {

    @Override
    public void showEmpty() {
        ShowEmptyCommand showEmptyCommand = new ShowEmptyCommand();
        // Queued before the view check, so a view that is detached now still gets it on attach;
        // the early return then skips afterApply, which this strategy leaves empty.
        viewCommands.beforeApply(showEmptyCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.showEmpty();
        }

        viewCommands.afterApply(showEmptyCommand);
    }

    /**
     * ShowEmptyCommand and HideEmptyCommand are different classes, so each replaces only its own
     * kind. After showEmpty, hideEmpty, showEmpty, the queue holds hideEmpty then showEmpty, and
     * replay ends with the empty state shown.
     */
    public class ShowEmptyCommand extends ViewCommand<TicketFormView> {

        ShowEmptyCommand() {
            super("showEmpty", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TicketFormView mvpView) {
            // Replay calls apply on each newly attached view, repeating the same view method with
            // the stored arguments.
            mvpView.showEmpty();
        }
    }

    @Override
    public void showAddress(String address) {
        ShowAddressCommand showAddressCommand = new ShowAddressCommand(address);
        // A second showAddress replaces the first in the queue, so replay shows only the latest
        // address.
        viewCommands.beforeApply(showAddressCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.showAddress(address);
        }

        viewCommands.afterApply(showAddressCommand);
    }

    public class ShowAddressCommand extends ViewCommand<TicketFormView> {
        public final String address;

        ShowAddressCommand(String address) {
            super("showAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(TicketFormView mvpView) {
            mvpView.showAddress(address);
        }
    }

    @Override
    public void hideEmpty() {
        HideEmptyCommand hideEmptyCommand = new HideEmptyCommand();
        // Kept for replay even when no showEmpty came before it; applying it to a newly attached
        // view runs hideEmpty again.
        viewCommands.beforeApply(hideEmptyCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.hideEmpty();
        }

        viewCommands.afterApply(hideEmptyCommand);
    }

    public class HideEmptyCommand extends ViewCommand<TicketFormView> {

        HideEmptyCommand() {
            super("hideEmpty", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TicketFormView mvpView) {
            mvpView.hideEmpty();
        }
    }

    @Override
    public void showHint(String hint) {
        ShowHintCommand showHintCommand = new ShowHintCommand(hint);
        // A null hint is stored and replayed as null, like any other value.
        viewCommands.beforeApply(showHintCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.showHint(hint);
        }

        viewCommands.afterApply(showHintCommand);
    }

    public class ShowHintCommand extends ViewCommand<TicketFormView> {
        public final String hint;

        ShowHintCommand(String hint) {
            super("showHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(TicketFormView mvpView) {
            mvpView.showHint(hint);
        }
    }

    @Override
    public void showOffers(java.util.List items) {
        // The command keeps the caller's list object, not a copy, so changes made to that list
        // after this call appear when the command is replayed.
        ShowOffersCommand showOffersCommand = new ShowOffersCommand(items);
        viewCommands.beforeApply(showOffersCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.showOffers(items);
        }

        viewCommands.afterApply(showOffersCommand);
    }

    /**
     * ShowOffersCommand and ShowItemsCommand are separate classes, so offers and items each keep
     * their own latest list in the queue.
     */
    public class ShowOffersCommand extends ViewCommand<TicketFormView> {
        public final java.util.List items;

        ShowOffersCommand(java.util.List items) {
            super("showOffers", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(TicketFormView mvpView) {
            mvpView.showOffers(items);
        }
    }

    @Override
    public void showPrice(BigDecimal price) {
        // The price object is kept as given, and replay passes that same object to the new view.
        ShowPriceCommand showPriceCommand = new ShowPriceCommand(price);
        viewCommands.beforeApply(showPriceCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.showPrice(price);
        }

        viewCommands.afterApply(showPriceCommand);
    }

    public class ShowPriceCommand extends ViewCommand<TicketFormView> {
        public final BigDecimal price;

        ShowPriceCommand(BigDecimal price) {
            super("showPrice", AddToEndSingleStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(TicketFormView mvpView) {
            mvpView.showPrice(price);
        }
    }

    @Override
    public void hideProgress() {
        // This view state has no matching show call, so the queued hideProgress stays and runs
        // again on every view that attaches, until a newer hideProgress replaces it.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<TicketFormView> {

        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TicketFormView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void showError(String error) {
        // Errors are replayed too: a view that attaches after showError shows the last error again
        // unless a newer showError has replaced it.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<TicketFormView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TicketFormView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void showInfo(String info) {
        // showInfo, showWarning and showError are separate commands, so each of the three keeps
        // its own latest message in the queue.
        ShowInfoCommand showInfoCommand = new ShowInfoCommand(info);
        viewCommands.beforeApply(showInfoCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.showInfo(info);
        }

        viewCommands.afterApply(showInfoCommand);
    }

    public class ShowInfoCommand extends ViewCommand<TicketFormView> {
        public final String info;

        ShowInfoCommand(String info) {
            super("showInfo", AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(TicketFormView mvpView) {
            mvpView.showInfo(info);
        }
    }

    @Override
    public void showItems(java.util.List items) {
        // As with showOffers, the list itself is held, and replay hands the same object to the new
        // view.
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(items);
        viewCommands.beforeApply(showItemsCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(showItemsCommand);
    }

    public class ShowItemsCommand extends ViewCommand<TicketFormView> {
        public final java.util.List items;

        ShowItemsCommand(java.util.List items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(TicketFormView mvpView) {
            mvpView.showItems(items);
        }
    }

    @Override
    public void showSubtitle(String subtitle) {
        // Title and subtitle are queued separately; replay applies them in the order of their last
        // calls.
        ShowSubtitleCommand showSubtitleCommand = new ShowSubtitleCommand(subtitle);
        viewCommands.beforeApply(showSubtitleCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.showSubtitle(subtitle);
        }

        viewCommands.afterApply(showSubtitleCommand);
    }

    public class ShowSubtitleCommand extends ViewCommand<TicketFormView> {
        public final String subtitle;

        ShowSubtitleCommand(String subtitle) {
            super("showSubtitle", AddToEndSingleStrategy.class);
            this.subtitle = subtitle;
        }

        @Override
        public void apply(TicketFormView mvpView) {
            mvpView.showSubtitle(subtitle);
        }
    }

    @Override
    public void showDate(int year, int month, int day) {
        // The three date parts travel in one command, so replay restores all three from the same
        // call rather than mixing parts from different calls.
        ShowDateCommand showDateCommand = new ShowDateCommand(year, month, day);
        viewCommands.beforeApply(showDateCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.showDate(year, month, day);
        }

        viewCommands.afterApply(showDateCommand);
    }

    public class ShowDateCommand extends ViewCommand<TicketFormView> {
        public final int year;
        public final int month;
        public final int day;

        ShowDateCommand(int year, int month, int day) {
            super("showDate", AddToEndSingleStrategy.class);
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public void apply(TicketFormView mvpView) {
            mvpView.showDate(year, month, day);
        }
    }

    @Override
    public void showRange(int minPayment, int maxPayment) {
        // Minimum and maximum are stored together; for example, showRange(100, 500) followed by
        // showRange(200, 400) leaves only (200, 400) to replay.
        ShowRangeCommand showRangeCommand = new ShowRangeCommand(minPayment, maxPayment);
        viewCommands.beforeApply(showRangeCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.showRange(minPayment, maxPayment);
        }

        viewCommands.afterApply(showRangeCommand);
    }

    public class ShowRangeCommand extends ViewCommand<TicketFormView> {
        public final int minPayment;
        public final int maxPayment;

        ShowRangeCommand(int minPayment, int maxPayment) {
            super("showRange", AddToEndSingleStrategy.class);
            this.minPayment = minPayment;
            this.maxPayment = maxPayment;
        }

        @Override
        public void apply(TicketFormView mvpView) {
            mvpView.showRange(minPayment, maxPayment);
        }
    }

    @Override
    public void showTime(int hour, int minute) {
        // Hour and minute replay as one pair taken from the last call.
        ShowTimeCommand showTimeCommand = new ShowTimeCommand(hour, minute);
        viewCommands.beforeApply(showTimeCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.showTime(hour, minute);
        }

        viewCommands.afterApply(showTimeCommand);
    }

    public class ShowTimeCommand extends ViewCommand<TicketFormView> {
        public final int hour;
        public final int minute;

        ShowTimeCommand(int hour, int minute) {
            super("showTime", AddToEndSingleStrategy.class);
            this.hour = hour;
            this.minute = minute;
        }

        @Override
        public void apply(TicketFormView mvpView) {
            mvpView.showTime(hour, minute);
        }
    }

    @Override
    public void showStatus(String status) {
        // Only the last status stays queued; an earlier ShowStatusCommand is dropped when this one
        // is added.
        ShowStatusCommand showStatusCommand = new ShowStatusCommand(status);
        viewCommands.beforeApply(showStatusCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.showStatus(status);
        }

        viewCommands.afterApply(showStatusCommand);
    }

    public class ShowStatusCommand extends ViewCommand<TicketFormView> {
        public final String status;

        ShowStatusCommand(String status) {
            super("showStatus", AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(TicketFormView mvpView) {
            mvpView.showStatus(status);
        }
    }

    @Override
    public void showTitle(String title) {
        // A view that attaches later gets the last title, in its place in the queue order relative
        // to the subtitle.
        ShowTitleCommand showTitleCommand = new ShowTitleCommand(title);
        viewCommands.beforeApply(showTitleCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.showTitle(title);
        }

        viewCommands.afterApply(showTitleCommand);
    }

    public class ShowTitleCommand extends ViewCommand<TicketFormView> {
        public final String title;

        ShowTitleCommand(String title) {
            super("showTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(TicketFormView mvpView) {
            mvpView.showTitle(title);
        }
    }

    @Override
    public void showWarning(String warning) {
        // Warnings replay like errors: the last warning is shown again on every newly attached
        // view until showWarning is called again.
        ShowWarningCommand showWarningCommand = new ShowWarningCommand(warning);
        viewCommands.beforeApply(showWarningCommand);

        if (hasNotView()) return;

        for (TicketFormView view : views) {
            view.showWarning(warning);
        }

        viewCommands.afterApply(showWarningCommand);
    }

    public class ShowWarningCommand extends ViewCommand<TicketFormView> {
        public final String warning;

        ShowWarningCommand(String warning) {
            super("showWarning", AddToEndSingleStrategy.class);
            this.warning = warning;
        }

        @Override
        public void apply(TicketFormView mvpView) {
            mvpView.showWarning(warning);
        }
    }
}
