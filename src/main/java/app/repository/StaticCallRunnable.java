/*
 * RxJava Action that holds a PaymentRepository and a card string until it is run.
 */
package app.repository;

import io.reactivex.rxjava3.functions.Action;

public final class StaticCallRunnable implements Action {
    public final PaymentRepository target;
    public final String argument;

    public StaticCallRunnable(PaymentRepository paymentRepository, String card) {
        this.target = paymentRepository;
        this.argument = card;
    }

    @Override
    public final void run() {
        // Passes both stored values to the static method unchanged. Any exception it throws
        // propagates out of run.
        PaymentRepository.deletePaymentCard$lambda0(this.target, this.argument);
    }
}
