/*
 * Moxy view state for the order-completion view. Every view call is wrapped in a command, queued
 * by its strategy, and then forwarded to each attached view, so views that attach later get the
 * queued commands replayed. All five commands use AddToEndSingleStrategy, so only the latest call
 * of each method stays queued: showOrderInfo with one order and then another replays only the
 * second. Each command holds its arguments in final fields and applies them by calling the same
 * method on a given view. Every method follows the same pattern: beforeApply, return if no view is
 * attached, forward, then afterApply.
 */
package completion;

import app.ride.RideOrder;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class OrderCompletionViewState extends MvpViewState<OrderCompletionView> implements OrderCompletionView {

    @Override
    public void showOrderInfo(RideOrder orderInfo) {
        ShowOrderInfoCommand showOrderInfoCommand = new ShowOrderInfoCommand(orderInfo);
        // beforeApply runs even without a view, which is how the call is kept for a view that
        // attaches later.
        viewCommands.beforeApply(showOrderInfoCommand);

        // With no view attached, the command waits in the queue and the method returns before
        // afterApply.
        if (hasNotView()) return;

        for (OrderCompletionView view : views) {
            view.showOrderInfo(orderInfo);
        }

        // afterApply lets the strategy update the queue once the call has reached the views.
        viewCommands.afterApply(showOrderInfoCommand);
    }

    /**
     * Replays showOrderInfo with the same order object it was created with.
     */
    public class ShowOrderInfoCommand extends ViewCommand<OrderCompletionView> {
        public final RideOrder orderInfo;

        ShowOrderInfoCommand(RideOrder orderInfo) {
            super("showOrderInfo", AddToEndSingleStrategy.class);
            this.orderInfo = orderInfo;
        }

        @Override
        public void apply(OrderCompletionView mvpView) {
            mvpView.showOrderInfo(orderInfo);
        }
    }

    @Override
    public void setIntPartOfPrice(String intPartOfPrice) {
        SetIntPartOfPriceCommand setIntPartOfPriceCommand = new SetIntPartOfPriceCommand(intPartOfPrice);
        viewCommands.beforeApply(setIntPartOfPriceCommand);

        if (hasNotView()) return;

        for (OrderCompletionView view : views) {
            view.setIntPartOfPrice(intPartOfPrice);
        }

        viewCommands.afterApply(setIntPartOfPriceCommand);
    }

    /**
     * The two price halves are separate commands, so each keeps its own latest value.
     */
    public class SetIntPartOfPriceCommand extends ViewCommand<OrderCompletionView> {
        public final String intPartOfPrice;

        SetIntPartOfPriceCommand(String intPartOfPrice) {
            super("setIntPartOfPrice", AddToEndSingleStrategy.class);
            this.intPartOfPrice = intPartOfPrice;
        }

        @Override
        public void apply(OrderCompletionView mvpView) {
            mvpView.setIntPartOfPrice(intPartOfPrice);
        }
    }

    @Override
    public void setFractionalPartOfPrice(String fractionalPartOfPrice) {
        SetFractionalPartOfPriceCommand setFractionalPartOfPriceCommand = new SetFractionalPartOfPriceCommand(fractionalPartOfPrice);
        viewCommands.beforeApply(setFractionalPartOfPriceCommand);

        if (hasNotView()) return;

        for (OrderCompletionView view : views) {
            view.setFractionalPartOfPrice(fractionalPartOfPrice);
        }

        viewCommands.afterApply(setFractionalPartOfPriceCommand);
    }

    public class SetFractionalPartOfPriceCommand extends ViewCommand<OrderCompletionView> {
        public final String fractionalPartOfPrice;

        SetFractionalPartOfPriceCommand(String fractionalPartOfPrice) {
            super("setFractionalPartOfPrice", AddToEndSingleStrategy.class);
            this.fractionalPartOfPrice = fractionalPartOfPrice;
        }

        @Override
        public void apply(OrderCompletionView mvpView) {
            mvpView.setFractionalPartOfPrice(fractionalPartOfPrice);
        }
    }

    @Override
    public void setCurrencySign(String currencySign) {
        SetCurrencySignCommand setCurrencySignCommand = new SetCurrencySignCommand(currencySign);
        viewCommands.beforeApply(setCurrencySignCommand);

        if (hasNotView()) return;

        for (OrderCompletionView view : views) {
            view.setCurrencySign(currencySign);
        }

        viewCommands.afterApply(setCurrencySignCommand);
    }

    public class SetCurrencySignCommand extends ViewCommand<OrderCompletionView> {
        public final String currencySign;

        SetCurrencySignCommand(String currencySign) {
            super("setCurrencySign", AddToEndSingleStrategy.class);
            this.currencySign = currencySign;
        }

        @Override
        public void apply(OrderCompletionView mvpView) {
            mvpView.setCurrencySign(currencySign);
        }
    }

    @Override
    public void setRating(int rating) {
        SetRatingCommand setRatingCommand = new SetRatingCommand(rating);
        // Two calls with no view attached, setRating(3) then setRating(5), leave only the second
        // queued, so the attaching view gets 5.
        viewCommands.beforeApply(setRatingCommand);

        if (hasNotView()) return;

        for (OrderCompletionView view : views) {
            view.setRating(rating);
        }

        viewCommands.afterApply(setRatingCommand);
    }

    public class SetRatingCommand extends ViewCommand<OrderCompletionView> {
        public final int rating;

        SetRatingCommand(int rating) {
            super("setRating", AddToEndSingleStrategy.class);
            this.rating = rating;
        }

        @Override
        public void apply(OrderCompletionView mvpView) {
            mvpView.setRating(rating);
        }
    }
}
