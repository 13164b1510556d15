/*
 * Moxy view state for BonusesTypeVipView: each of the four view methods becomes a command that is
 * queued under its strategy, forwarded to every attached view, and replayed through apply on views
 * that attach later. The three display commands use AddToEndSingleStrategy, so the queue holds at
 * most the latest balance, friend count and referral code, while shareText uses
 * OneExecutionStateStrategy.
 */
package bonusview;

import java.math.BigDecimal;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BonusesTypeVipViewState extends MvpViewState<BonusesTypeVipView> implements BonusesTypeVipView {

    @Override
    public void showBonusBalance(BigDecimal bonusBalance) {
        ShowBonusBalanceCommand showBonusBalanceCommand = new ShowBonusBalanceCommand(bonusBalance);
        // beforeApply runs before the no-view check, so the balance is stored even when no view is
        // attached and is shown when one attaches.
        viewCommands.beforeApply(showBonusBalanceCommand);

        if (hasNotView()) return;

        for (BonusesTypeVipView view : views) {
            view.showBonusBalance(bonusBalance);
        }

        viewCommands.afterApply(showBonusBalanceCommand);
    }

    public class ShowBonusBalanceCommand extends ViewCommand<BonusesTypeVipView> {
        public final BigDecimal bonusBalance;

        ShowBonusBalanceCommand(BigDecimal bonusBalance) {
            super("showBonusBalance", AddToEndSingleStrategy.class);
            this.bonusBalance = bonusBalance;
        }

        @Override
        public void apply(BonusesTypeVipView mvpView) {
            mvpView.showBonusBalance(bonusBalance);
        }
    }

    @Override
    public void showFriendsCount(int value) {
        ShowFriendsCountCommand showFriendsCountCommand = new ShowFriendsCountCommand(value);
        viewCommands.beforeApply(showFriendsCountCommand);

        // For example, showFriendsCount(3) with no view attached queues the command and returns; a
        // view attaching later receives showFriendsCount(3) through apply, unless a newer count
        // replaced it first.
        if (hasNotView()) return;

        for (BonusesTypeVipView view : views) {
            view.showFriendsCount(value);
        }

        viewCommands.afterApply(showFriendsCountCommand);
    }

    public class ShowFriendsCountCommand extends ViewCommand<BonusesTypeVipView> {
        public final int value;

        ShowFriendsCountCommand(int value) {
            super("showFriendsCount", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(BonusesTypeVipView mvpView) {
            mvpView.showFriendsCount(value);
        }
    }

    @Override
    public void shareText(String shareMessage) {
        ShareTextCommand shareTextCommand = new ShareTextCommand(shareMessage);
        viewCommands.beforeApply(shareTextCommand);

        // An undelivered share waits in the queue for the next attached view; once delivered,
        // afterApply removes it so a later attach does not share again.
        if (hasNotView()) return;

        for (BonusesTypeVipView view : views) {
            view.shareText(shareMessage);
        }

        viewCommands.afterApply(shareTextCommand);
    }

    public class ShareTextCommand extends ViewCommand<BonusesTypeVipView> {
        public final String shareMessage;

        ShareTextCommand(String shareMessage) {
            super("shareText", OneExecutionStateStrategy.class);
            this.shareMessage = shareMessage;
        }

        @Override
        public void apply(BonusesTypeVipView mvpView) {
            mvpView.shareText(shareMessage);
        }
    }

    @Override
    public void showReferralCode(String referralCode) {
        ShowReferralCodeCommand showReferralCodeCommand = new ShowReferralCodeCommand(referralCode);
        // Passing a new referral code removes the earlier queued one, so a reattached view sees
        // only the latest.
        viewCommands.beforeApply(showReferralCodeCommand);

        if (hasNotView()) return;

        for (BonusesTypeVipView view : views) {
            view.showReferralCode(referralCode);
        }

        viewCommands.afterApply(showReferralCodeCommand);
    }

    public class ShowReferralCodeCommand extends ViewCommand<BonusesTypeVipView> {
        public final String referralCode;

        ShowReferralCodeCommand(String referralCode) {
            super("showReferralCode", AddToEndSingleStrategy.class);
            this.referralCode = referralCode;
        }

        @Override
        public void apply(BonusesTypeVipView mvpView) {
            mvpView.showReferralCode(referralCode);
        }
    }
}
