/*
 * Records each showQrCode call as a queued command and passes it to every attached view.
 * AddToEndSingle keeps only the latest call, so a view attaching later, such as after recreation,
 * draws the most recent code.
 */
package ui.qrcode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class QrCodeGenerateViewState extends MvpViewState<QrCodeGenerateView> implements QrCodeGenerateView {

    @Override
    public void showQrCode(String referralCode) {
        ShowQrCodeCommand showQrCodeCommand = new ShowQrCodeCommand(referralCode);
        viewCommands.beforeApply(showQrCodeCommand);

        if (hasNotView()) return;

        for (QrCodeGenerateView view : views) {
            view.showQrCode(referralCode);
        }

        viewCommands.afterApply(showQrCodeCommand);
    }

    public class ShowQrCodeCommand extends ViewCommand<QrCodeGenerateView> {
        /**
         * Kept so a replay can redraw the same code; String is immutable, so the queued value
         * cannot change.
         */
        public final String referralCode;

        ShowQrCodeCommand(String referralCode) {
            super("showQrCode", AddToEndSingleStrategy.class);
            this.referralCode = referralCode;
        }

        @Override
        public void apply(QrCodeGenerateView mvpView) {
            mvpView.showQrCode(referralCode);
        }
    }
}
