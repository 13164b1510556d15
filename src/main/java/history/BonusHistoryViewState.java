/*
 * Implements BonusHistoryView by wrapping each call in a command, queuing it with beforeApply,
 * running it on every attached view and then calling afterApply. All three commands use
 * AddToEndSingleStrategy, so the queue holds at most one command of each type, with the newest at
 * the end. A view that attaches later replays the current arrow state, the last transaction list
 * and the last day stats, in the order they were last issued.
 */
package history;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class BonusHistoryViewState extends MvpViewState<BonusHistoryView> implements BonusHistoryView {

    @Override
    public void setMonthArrows(boolean isPreviousDisabled, boolean isNextDisabled) {
        SetMonthArrowsCommand setMonthArrowsCommand = new SetMonthArrowsCommand(isPreviousDisabled, isNextDisabled);
        viewCommands.beforeApply(setMonthArrowsCommand);

        // With no view attached the command is still queued, so the newest arrow state reaches the
        // next view.
        if (hasNotView()) return;

        for (BonusHistoryView view : views) {
            view.setMonthArrows(isPreviousDisabled, isNextDisabled);
        }

        viewCommands.afterApply(setMonthArrowsCommand);
    }

    /**
     * Holds the arguments so the call can be replayed later; apply repeats the same view call.
     */
    public class SetMonthArrowsCommand extends ViewCommand<BonusHistoryView> {
        public final boolean isPreviousDisabled;
        public final boolean isNextDisabled;

        SetMonthArrowsCommand(boolean isPreviousDisabled, boolean isNextDisabled) {
            super("setMonthArrows", AddToEndSingleStrategy.class);
            this.isPreviousDisabled = isPreviousDisabled;
            this.isNextDisabled = isNextDisabled;
        }

        @Override
        public void apply(BonusHistoryView mvpView) {
            mvpView.setMonthArrows(isPreviousDisabled, isNextDisabled);
        }
    }

    /**
     * Only the last list passed in is kept for replay, because a newer ShowTransactionsCommand
     * replaces the queued one and earlier pages are not kept.
     */
    @Override
    public void showTransactions(java.util.ArrayList transactionArrayList) {
        ShowTransactionsCommand showTransactionsCommand = new ShowTransactionsCommand(transactionArrayList);
        viewCommands.beforeApply(showTransactionsCommand);

        if (hasNotView()) return;

        for (BonusHistoryView view : views) {
            view.showTransactions(transactionArrayList);
        }

        viewCommands.afterApply(showTransactionsCommand);
    }

    public class ShowTransactionsCommand extends ViewCommand<BonusHistoryView> {
        public final java.util.ArrayList transactionArrayList;

        ShowTransactionsCommand(java.util.ArrayList transactionArrayList) {
            super("showTransactions", AddToEndSingleStrategy.class);
            this.transactionArrayList = transactionArrayList;
        }

        @Override
        public void apply(BonusHistoryView mvpView) {
            mvpView.showTransactions(transactionArrayList);
        }
    }

    /**
     * Follows the same pattern: a new day stats list replaces the queued one, so calling this
     * twice leaves a single command.
     */
    @Override
    public void showDayStats(java.util.ArrayList resultDayStatList) {
        ShowDayStatsCommand showDayStatsCommand = new ShowDayStatsCommand(resultDayStatList);
        viewCommands.beforeApply(showDayStatsCommand);

        if (hasNotView()) return;

        for (BonusHistoryView view : views) {
            view.showDayStats(resultDayStatList);
        }

        viewCommands.afterApply(showDayStatsCommand);
    }

    public class ShowDayStatsCommand extends ViewCommand<BonusHistoryView> {
        public final java.util.ArrayList resultDayStatList;

        ShowDayStatsCommand(java.util.ArrayList resultDayStatList) {
            super("showDayStats", AddToEndSingleStrategy.class);
            this.resultDayStatList = resultDayStatList;
        }

        @Override
        public void apply(BonusHistoryView mvpView) {
            mvpView.showDayStats(resultDayStatList);
        }
    }
}
