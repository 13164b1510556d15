/*
 * Moxy view state for the promo code screen. Each method records a command through its strategy,
 * forwards the call to every attached view, then lets the strategy finish it. Four methods are
 * OneExecution and leave the queue once run. showInvalidPromoCode is AddToEndSingle and stays, so
 * every later attach, such as after recreation, shows the invalid-code state again. Commands
 * pending while detached replay in call order.
 */
package views;

import java.math.BigDecimal;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PromoCodeViewState extends MvpViewState<PromoCodeView> implements PromoCodeView {

    @Override
    public void showPromoErrorMessage(String message) {
        ShowPromoErrorMessageCommand showPromoErrorMessageCommand = new ShowPromoErrorMessageCommand(message);
        // Registered first, so an error raised while detached is queued and shown once on the next
        // attach. Two such errors both show, in order, since OneExecution removes nothing on
        // arrival.
        viewCommands.beforeApply(showPromoErrorMessageCommand);

        if (hasNotView()) return;

        for (PromoCodeView view : views) {
            view.showPromoErrorMessage(message);
        }

        // Removes the delivered message so a reattach does not show it again.
        viewCommands.afterApply(showPromoErrorMessageCommand);
    }

    public class ShowPromoErrorMessageCommand extends ViewCommand<PromoCodeView> {
        public final String message;

        ShowPromoErrorMessageCommand(String message) {
            super("showPromoErrorMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.showPromoErrorMessage(message);
        }
    }

    @Override
    public void showBasicBonusSuccess(BigDecimal value) {
        // The amount rides in the command; BigDecimal is immutable, so the replayed amount is the
        // one passed here.
        ShowBasicBonusSuccessCommand showBasicBonusSuccessCommand = new ShowBasicBonusSuccessCommand(value);
        viewCommands.beforeApply(showBasicBonusSuccessCommand);

        if (hasNotView()) return;

        for (PromoCodeView view : views) {
            view.showBasicBonusSuccess(value);
        }

        viewCommands.afterApply(showBasicBonusSuccessCommand);
    }

    public class ShowBasicBonusSuccessCommand extends ViewCommand<PromoCodeView> {
        public final BigDecimal value;

        ShowBasicBonusSuccessCommand(BigDecimal value) {
            super("showBasicBonusSuccess", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.showBasicBonusSuccess(value);
        }
    }

    @Override
    public void showInvalidPromoCode() {
        ShowInvalidPromoCodeCommand showInvalidPromoCodeCommand = new ShowInvalidPromoCodeCommand();
        // AddToEndSingle keeps one invalid-code entry, so repeated calls do not pile up. Unlike
        // the one-shot commands here, running it does not remove it.
        viewCommands.beforeApply(showInvalidPromoCodeCommand);

        if (hasNotView()) return;

        for (PromoCodeView view : views) {
            view.showInvalidPromoCode();
        }

        viewCommands.afterApply(showInvalidPromoCodeCommand);
    }

    public class ShowInvalidPromoCodeCommand extends ViewCommand<PromoCodeView> {

        ShowInvalidPromoCodeCommand() {
            super("showInvalidPromoCode", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.showInvalidPromoCode();
        }
    }

    @Override
    public void showRegistrationBonusSuccess(BigDecimal value) {
        // A separate kind from the basic bonus, so both notices can be pending together and replay
        // in call order.
        ShowRegistrationBonusSuccessCommand showRegistrationBonusSuccessCommand = new ShowRegistrationBonusSuccessCommand(value);
        viewCommands.beforeApply(showRegistrationBonusSuccessCommand);

        if (hasNotView()) return;

        for (PromoCodeView view : views) {
            view.showRegistrationBonusSuccess(value);
        }

        viewCommands.afterApply(showRegistrationBonusSuccessCommand);
    }

    public class ShowRegistrationBonusSuccessCommand extends ViewCommand<PromoCodeView> {
        /**
         * Read by apply on replay, so a queued notice shows the amount given at call time.
         */
        public final BigDecimal value;

        ShowRegistrationBonusSuccessCommand(BigDecimal value) {
            super("showRegistrationBonusSuccess", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.showRegistrationBonusSuccess(value);
        }
    }

    @Override
    public void hideKeyboard() {
        // If detached, the hide waits and runs once on attach; afterApply then drops it.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (PromoCodeView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<PromoCodeView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
