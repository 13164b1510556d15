/*
 * Moxy view state for PaymentMethodsView: each method wraps its arguments in a command, passes it
 * to the queue's strategy, calls every attached view, then signals the strategy again.
 * showProgress, showPaymentMethods and selectPaymentMethod use AddToEndSingleStrategy, so their
 * newest calls are replayed in order to a view that attaches later. hideProgress,
 * showPaymentMethodInfo, showEmptyState and showPayDebtDialog use SkipStrategy and reach only the
 * views attached when they are called.
 */
package payment;

import app.payment.PaymentMethodsView;
import app.geo.mapping.PaymentPreference.PaymentItem;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class PaymentMethodsViewState extends MvpViewState<PaymentMethodsView> implements PaymentMethodsView {

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        // Queued for replay, so a view attaching later also starts with the progress shown.
        viewCommands.beforeApply(showProgressCommand);

        // With no view attached, the command stays queued and afterApply is skipped; the
        // Skip-strategy methods below lose their call in this case.
        if (hasNotView()) return;

        for (PaymentMethodsView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Tagged showProgress; the strategy matches this tag to replace an older progress command.
     */
    public class ShowProgressCommand extends ViewCommand<PaymentMethodsView> {

        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentMethodsView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showPaymentMethods(java.util.List paymentMethods) {
        ShowPaymentMethodsCommand showPaymentMethodsCommand = new ShowPaymentMethodsCommand(paymentMethods);
        // Replaces any queued list; the raw List is passed on unchecked.
        viewCommands.beforeApply(showPaymentMethodsCommand);

        if (hasNotView()) return;

        for (PaymentMethodsView view : views) {
            view.showPaymentMethods(paymentMethods);
        }

        viewCommands.afterApply(showPaymentMethodsCommand);
    }

    public class ShowPaymentMethodsCommand extends ViewCommand<PaymentMethodsView> {
        public final java.util.List paymentMethods;

        ShowPaymentMethodsCommand(java.util.List paymentMethods) {
            super("showPaymentMethods", AddToEndSingleStrategy.class);
            this.paymentMethods = paymentMethods;
        }

        @Override
        public void apply(PaymentMethodsView mvpView) {
            mvpView.showPaymentMethods(paymentMethods);
        }
    }

    @Override
    public void selectPaymentMethod(int position) {
        SelectPaymentMethodCommand selectPaymentMethodCommand = new SelectPaymentMethodCommand(position);
        // Tagged apart from showPaymentMethods, so replay order follows the latest calls.
        // showPaymentMethods(L1), selectPaymentMethod(2), showPaymentMethods(L2) leaves
        // selectPaymentMethod(2) then showPaymentMethods(L2) queued, and a new view gets the
        // selection before the new list.
        viewCommands.beforeApply(selectPaymentMethodCommand);

        if (hasNotView()) return;

        for (PaymentMethodsView view : views) {
            view.selectPaymentMethod(position);
        }

        viewCommands.afterApply(selectPaymentMethodCommand);
    }

    /**
     * Keeps the position exactly as given so the selection can be repeated on replay.
     */
    public class SelectPaymentMethodCommand extends ViewCommand<PaymentMethodsView> {
        public final int position;

        SelectPaymentMethodCommand(int position) {
            super("selectPaymentMethod", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(PaymentMethodsView mvpView) {
            mvpView.selectPaymentMethod(position);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        // hideProgress is not queued and does not remove a queued showProgress, so the progress
        // command stays in the replay queue after this call.
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (PaymentMethodsView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<PaymentMethodsView> {

        HideProgressCommand() {
            super("hideProgress", SkipStrategy.class);
        }

        @Override
        public void apply(PaymentMethodsView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void showPaymentMethodInfo(PaymentItem paymentMethod) {
        ShowPaymentMethodInfoCommand showPaymentMethodInfoCommand = new ShowPaymentMethodInfoCommand(paymentMethod);
        // Shown only to views attached now; a view that attaches later does not get the info.
        viewCommands.beforeApply(showPaymentMethodInfoCommand);

        if (hasNotView()) return;

        for (PaymentMethodsView view : views) {
            view.showPaymentMethodInfo(paymentMethod);
        }

        viewCommands.afterApply(showPaymentMethodInfoCommand);
    }

    public class ShowPaymentMethodInfoCommand extends ViewCommand<PaymentMethodsView> {
        /**
         * Holds the item for the single delivery, since Skip-strategy commands are never kept in
         * the queue.
         */
        public final PaymentItem paymentMethod;

        ShowPaymentMethodInfoCommand(PaymentItem paymentMethod) {
            super("showPaymentMethodInfo", SkipStrategy.class);
            this.paymentMethod = paymentMethod;
        }

        @Override
        public void apply(PaymentMethodsView mvpView) {
            mvpView.showPaymentMethodInfo(paymentMethod);
        }
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand showEmptyStateCommand = new ShowEmptyStateCommand();
        // Not queued and removes nothing, so a queued showPaymentMethods list is still replayed
        // after it.
        viewCommands.beforeApply(showEmptyStateCommand);

        if (hasNotView()) return;

        for (PaymentMethodsView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(showEmptyStateCommand);
    }

    public class ShowEmptyStateCommand extends ViewCommand<PaymentMethodsView> {

        ShowEmptyStateCommand() {
            super("showEmptyState", SkipStrategy.class);
        }

        @Override
        public void apply(PaymentMethodsView mvpView) {
            mvpView.showEmptyState();
        }
    }

    @Override
    public void showPayDebtDialog(PaymentItem paymentItem) {
        ShowPayDebtDialogCommand showPayDebtDialogCommand = new ShowPayDebtDialogCommand(paymentItem);
        // The dialog request goes only to views attached now. Without one it is dropped, and it is
        // never shown again on replay.
        viewCommands.beforeApply(showPayDebtDialogCommand);

        if (hasNotView()) return;

        for (PaymentMethodsView view : views) {
            view.showPayDebtDialog(paymentItem);
        }

        viewCommands.afterApply(showPayDebtDialogCommand);
    }

    public class ShowPayDebtDialogCommand extends ViewCommand<PaymentMethodsView> {
        public final PaymentItem paymentItem;

        ShowPayDebtDialogCommand(PaymentItem paymentItem) {
            super("showPayDebtDialog", SkipStrategy.class);
            this.paymentItem = paymentItem;
        }

        @Override
        public void apply(PaymentMethodsView mvpView) {
            mvpView.showPayDebtDialog(paymentItem);
        }
    }
}
