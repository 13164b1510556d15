package app.presentation.payment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class PaymentMethodViewState extends MvpViewState<PaymentMethodView> implements PaymentMethodView {
  @Override
  public final void showNamePaymentMethod(String method) {
    ShowNamePaymentMethodCommand command = new ShowNamePaymentMethodCommand(method);

    viewCommands.beforeApply(command);

    if(hasNotView())
      return;

    for(Object view : views)
      ((PaymentMethodView)view).showNamePaymentMethod(method);

    viewCommands.afterApply(command);
  }

  public final class ShowNamePaymentMethodCommand extends ViewCommand<PaymentMethodView> {

    public final String name;

    ShowNamePaymentMethodCommand(String s) {
      super("showNamePaymentMethod", AddToEndSingleStrategy.class);
      name = s;
    }

    @Override
    public final void apply(PaymentMethodView paymentmethodview) {
      paymentmethodview.showNamePaymentMethod(name);
    }
  }
}
