/*
 * Moxy view state for BonusesTypeBasicView that records each call as a command, forwards it to
 * every attached view, and replays stored commands through apply when a view attaches. A balance
 * command replaces an earlier balance command, so only the latest balance is replayed.
 */
package basicview;

import java.math.BigDecimal;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BonusesTypeBasicViewState extends MvpViewState<BonusesTypeBasicView> implements BonusesTypeBasicView {

    @Override
    public void showBonusBalance(BigDecimal bonusBalance) {
        ShowBonusBalanceCommand showBonusBalanceCommand = new ShowBonusBalanceCommand(bonusBalance);
        viewCommands.beforeApply(showBonusBalanceCommand);

        if (hasNotView()) return;

        for (BonusesTypeBasicView view : views) {
            view.showBonusBalance(bonusBalance);
        }

        viewCommands.afterApply(showBonusBalanceCommand);
    }

    public class ShowBonusBalanceCommand extends ViewCommand<BonusesTypeBasicView> {
        public final BigDecimal bonusBalance;

        ShowBonusBalanceCommand(BigDecimal bonusBalance) {
            super("showBonusBalance", AddToEndSingleStrategy.class);
            this.bonusBalance = bonusBalance;
        }

        @Override
        public void apply(BonusesTypeBasicView mvpView) {
            mvpView.showBonusBalance(bonusBalance);
        }
    }

    @Override
    public void shareText(String shareMessage) {
        ShareTextCommand shareTextCommand = new ShareTextCommand(shareMessage);
        viewCommands.beforeApply(shareTextCommand);

        // If no view is attached, the share command stays queued and is delivered to the next view
        // that attaches; when views are present, afterApply under OneExecutionStateStrategy drops
        // it from the queue, so the share is not replayed after it has run once.
        if (hasNotView()) return;

        for (BonusesTypeBasicView view : views) {
            view.shareText(shareMessage);
        }

        viewCommands.afterApply(shareTextCommand);
    }

    public class ShareTextCommand extends ViewCommand<BonusesTypeBasicView> {
        public final String shareMessage;

        ShareTextCommand(String shareMessage) {
            super("shareText", OneExecutionStateStrategy.class);
            this.shareMessage = shareMessage;
        }

        @Override
        public void apply(BonusesTypeBasicView mvpView) {
            mvpView.shareText(shareMessage);
        }
    }
}
