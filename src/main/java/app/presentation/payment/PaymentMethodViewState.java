/*
 * Moxy view state for the payment-method screen. It records each showPaymentMethodName call as a
 * command so that views attached later receive the last value. It also forwards the call
 * immediately to any views already attached.
 */
package app.presentation.payment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import replenishment.ReplenishmentView;

public final class PaymentMethodViewState extends MvpViewState<ReplenishmentView> implements ReplenishmentView {
  @Override
  public final void showPaymentMethodName(String method) {
    ShowPaymentMethodNameCommand command = new ShowPaymentMethodNameCommand(method);

    // The command is recorded before checking for views, so the name survives even when no view is
    // attached yet.
    viewCommands.beforeApply(command);

    // With no views attached, afterApply is skipped and only the recorded command remains.
    if(hasNotView())
      return;

    for(Object view : views)
      ((ReplenishmentView)view).showPaymentMethodName(method);

    viewCommands.afterApply(command);
  }

  /**
   * Replayable form of a single showPaymentMethodName call. It holds the name under the tag
   * showPaymentMethodName, and its add-to-end-single strategy keeps one such command at the end.
   */
  public final class ShowPaymentMethodNameCommand extends ViewCommand<ReplenishmentView> {

    public final String name;

    ShowPaymentMethodNameCommand(String s) {
      super("showPaymentMethodName", AddToEndSingleStrategy.class);
      name = s;
    }

    @Override
    public final void apply(ReplenishmentView paymentmethodview) {
      paymentmethodview.showPaymentMethodName(name);
    }
  }
}
