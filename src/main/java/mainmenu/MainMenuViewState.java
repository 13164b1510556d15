/*
 * Moxy view state for the main menu. Each MainMenuView call is wrapped in a ViewCommand and handed
 * to the queue's beforeApply. It is then forwarded to every attached view, and afterApply runs
 * last; every method follows this order. The command's strategy decides what the queue keeps for a
 * view that attaches later. AddToEndSingleStrategy keeps only the latest command of that class,
 * SingleStateStrategy replaces the whole queue with the newest command, and SkipStrategy keeps
 * nothing. Commands store the call's arguments so that apply can repeat the call on a view.
 */
package mainmenu;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.geo.mapping.PaymentPreference;
import app.ride.ClientInfo;
import app.ride.MenuItem;
import app.ride.PriceDraft;

/**
 * Extending MvpViewState provides the views collection and the viewCommands queue that every
 * method below relies on.
 */
public class MainMenuViewState extends MvpViewState<MainMenuView> implements MainMenuView {

    @Override
    public void showProfileInfo(ClientInfo info) {
        ShowProfileInfoCommand showProfileInfoCommand = new ShowProfileInfoCommand(info);
        // beforeApply runs before the view check, so the command is queued even with no view
        // attached. Under AddToEndSingleStrategy, an earlier queued profile command is dropped and
        // this one goes to the end.
        viewCommands.beforeApply(showProfileInfoCommand);

        // With no view attached the method returns here and afterApply is skipped. The queued
        // command is replayed through apply once a view attaches.
        if (hasNotView()) return;

        for (MainMenuView view : views) {
            view.showProfileInfo(info);
        }

        viewCommands.afterApply(showProfileInfoCommand);
    }

    /**
     * Holds the profile so the call can be repeated on a view that attaches after it was made.
     */
    public class ShowProfileInfoCommand extends ViewCommand<MainMenuView> {
        public final ClientInfo profileInfo;

        ShowProfileInfoCommand(ClientInfo profileInfo) {
            super("showProfileInfo", AddToEndSingleStrategy.class);
            this.profileInfo = profileInfo;
        }

        @Override
        public void apply(MainMenuView mvpView) { mvpView.showProfileInfo(profileInfo);
        }
    }

    @Override
    public void showAppInfo(String info) {
        ShowAppInfoCommand showAppInfoCommand = new ShowAppInfoCommand(info);
        // SingleStateStrategy clears every queued command and keeps only this one. For example,
        // after setMenuItems and then showAppInfo, a newly attached view receives only the app
        // info.
        viewCommands.beforeApply(showAppInfoCommand);

        // No view attached: the app info waits in the queue for the next view.
        if (hasNotView()) return;

        for (MainMenuView view : views) {
            view.showAppInfo(info);
        }

        viewCommands.afterApply(showAppInfoCommand);
    }

    public class ShowAppInfoCommand extends ViewCommand<MainMenuView> {
        public final String appInfo;

        ShowAppInfoCommand(String appInfo) {
            super("showAppInfo", SingleStateStrategy.class);
            this.appInfo = appInfo;
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.showAppInfo(appInfo);
        }
    }

    @Override
    public void showHitchhiker() {
        ShowHitchhikerCommand showHitchhikerCommand = new ShowHitchhikerCommand();
        // SkipStrategy stores nothing, so if no view is attached the call is lost, and later views
        // never see it.
        viewCommands.beforeApply(showHitchhikerCommand);

        if (hasNotView()) return;

        for (MainMenuView view : views) {
            view.showHitchhiker();
        }

        viewCommands.afterApply(showHitchhikerCommand);
    }

    public class ShowHitchhikerCommand extends ViewCommand<MainMenuView> {
        ShowHitchhikerCommand() {
            super("showHitchhiker", SkipStrategy.class);
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.showHitchhiker();
        }
    }

    @Override
    public void hideHitchhiker() {
        HideHitchhikerCommand hideHitchhikerCommand = new HideHitchhikerCommand();
        // Also skipped, so a view that attaches after show and hide calls is told neither and does
        // not learn which came last.
        viewCommands.beforeApply(hideHitchhikerCommand);

        if (hasNotView()) return;

        for (MainMenuView view : views) {
            view.hideHitchhiker();
        }

        viewCommands.afterApply(hideHitchhikerCommand);
    }

    public class HideHitchhikerCommand extends ViewCommand<MainMenuView> {
        HideHitchhikerCommand() {
            super("hideHitchhiker", SkipStrategy.class);
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.hideHitchhiker();
        }
    }

    @Override
    public void showPromo() {
        ShowPromoCommand showPromoCommand = new ShowPromoCommand();
        // Promo visibility reaches only views attached at call time; nothing is queued for later
        // ones.
        viewCommands.beforeApply(showPromoCommand);

        if (hasNotView()) return;

        for (MainMenuView view : views) {
            view.showPromo();
        }

        viewCommands.afterApply(showPromoCommand);
    }

    public class ShowPromoCommand extends ViewCommand<MainMenuView> {
        ShowPromoCommand() {
            super("showPromo", SkipStrategy.class);
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.showPromo();
        }
    }

    @Override
    public void hidePromo() {
        HidePromoCommand hidePromoCommand = new HidePromoCommand();
        // Paired with showPromo; both are skipped, so a view attaching later gets no promo state
        // from this queue.
        viewCommands.beforeApply(hidePromoCommand);

        if (hasNotView()) return;

        for (MainMenuView view : views) {
            view.hidePromo();
        }

        viewCommands.afterApply(hidePromoCommand);
    }

    public class HidePromoCommand extends ViewCommand<MainMenuView> {
        HidePromoCommand() {
            super("hidePromo", SkipStrategy.class);
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.hidePromo();
        }
    }

    @Override
    public void showShareAndEarn(boolean isVisible) {
        // The flag travels with the call to each attached view right now; under SkipStrategy the
        // queue keeps no copy for later views.
        ShowShareAndEarnCommand showShareAndEarnCommand = new ShowShareAndEarnCommand(isVisible);
        viewCommands.beforeApply(showShareAndEarnCommand);

        if (hasNotView()) return;

        for (MainMenuView view : views) {
            view.showShareAndEarn(isVisible);
        }

        viewCommands.afterApply(showShareAndEarnCommand);
    }

    public class ShowShareAndEarnCommand extends ViewCommand<MainMenuView> {
        public final boolean visible;

        ShowShareAndEarnCommand(boolean visible) {
            super("showShareAndEarn", SkipStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.showShareAndEarn(visible);
        }
    }

    @Override
    public void setFullNavigationInterface() {
        SetFullNavigationInterfaceCommand setFullNavigationInterfaceCommand = new SetFullNavigationInterfaceCommand();
        // Full and short navigation are separate skip commands, so only the views attached when
        // one is called switch mode.
        viewCommands.beforeApply(setFullNavigationInterfaceCommand);

        if (hasNotView()) return;

        for (MainMenuView view : views) {
            view.setFullNavigationInterface();
        }

        viewCommands.afterApply(setFullNavigationInterfaceCommand);
    }

    public class SetFullNavigationInterfaceCommand extends ViewCommand<MainMenuView> {
        SetFullNavigationInterfaceCommand() {
            super("setFullNavigationInterface", SkipStrategy.class);
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.setFullNavigationInterface();
        }
    }

    @Override
    public void setShortNavigationInterface() {
        SetShortNavigationInterfaceCommand setShortNavigationInterfaceCommand = new SetShortNavigationInterfaceCommand();
        // A view attaching after this call is not put into short mode by the queue.
        viewCommands.beforeApply(setShortNavigationInterfaceCommand);

        if (hasNotView()) return;

        for (MainMenuView view : views) {
            view.setShortNavigationInterface();
        }

        viewCommands.afterApply(setShortNavigationInterfaceCommand);
    }

    public class SetShortNavigationInterfaceCommand extends ViewCommand<MainMenuView> {
        SetShortNavigationInterfaceCommand() {
            super("setShortNavigationInterface", SkipStrategy.class);
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.setShortNavigationInterface();
        }
    }

    @Override
    public void hideDispatcherCallButton() {
        HideDispatcherCallButtonCommand hideDispatcherCallButtonCommand = new HideDispatcherCallButtonCommand();
        // Only currently attached views hide the dispatcher call button; the call is not replayed.
        viewCommands.beforeApply(hideDispatcherCallButtonCommand);

        if (hasNotView()) return;

        for (MainMenuView view : views) {
            view.hideDispatcherCallButton();
        }

        viewCommands.afterApply(hideDispatcherCallButtonCommand);
    }

    public class HideDispatcherCallButtonCommand extends ViewCommand<MainMenuView> {
        HideDispatcherCallButtonCommand() {
            super("hideDispatcherCallButton", SkipStrategy.class);
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.hideDispatcherCallButton();
        }
    }

    @Override
    public void showDispatcherCallButton() {
        ShowDispatcherCallButtonCommand showDispatcherCallButtonCommand = new ShowDispatcherCallButtonCommand();
        // The opposite of the hide command above; neither is queued, so the last call is not
        // restored on a new view.
        viewCommands.beforeApply(showDispatcherCallButtonCommand);

        if (hasNotView()) return;

        for (MainMenuView view : views) {
            view.showDispatcherCallButton();
        }

        viewCommands.afterApply(showDispatcherCallButtonCommand);
    }

    public class ShowDispatcherCallButtonCommand extends ViewCommand<MainMenuView> {
        ShowDispatcherCallButtonCommand() {
            super("showDispatcherCallButton", SkipStrategy.class);
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.showDispatcherCallButton();
        }
    }

    @Override
    public void hideSupportChat() {
        HideSupportChatCommand hideSupportChatCommand = new HideSupportChatCommand();
        // Hiding the support chat reaches only the views attached now.
        viewCommands.beforeApply(hideSupportChatCommand);

        if (hasNotView()) return;

        for (MainMenuView view : views) {
            view.hideSupportChat();
        }

        viewCommands.afterApply(hideSupportChatCommand);
    }

    public class HideSupportChatCommand extends ViewCommand<MainMenuView> {
        HideSupportChatCommand() {
            super("hideSupportChat", SkipStrategy.class);
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.hideSupportChat();
        }
    }

    @Override
    public void showShareDialog(String promo) {
        // The promo string is passed unchanged as the dialog's share text. Being skipped, the
        // dialog is not shown again to a view that attaches later.
        ShowShareDialogCommand showShareDialogCommand = new ShowShareDialogCommand(promo);
        viewCommands.beforeApply(showShareDialogCommand);

        if (hasNotView()) return;

        for (MainMenuView view : views) {
            view.showShareDialog(promo);
        }

        viewCommands.afterApply(showShareDialogCommand);
    }

    public class ShowShareDialogCommand extends ViewCommand<MainMenuView> {
        public final String shareText;

        ShowShareDialogCommand(String promo) {
            super("showShareDialog", SkipStrategy.class);
            // The constructor parameter is named promo, but it is stored as shareText and apply
            // passes it on as is.
            this.shareText = promo;
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.showShareDialog(shareText);
        }
    }

    @Override
    public void setMenuItems(List<MenuItem> menuItems) {
        SetMenuItemsCommand setMenuItemsCommand = new SetMenuItemsCommand(menuItems);
        // Skip strategy: a view attaching later gets no menu items from this queue until the
        // method is called again.
        viewCommands.beforeApply(setMenuItemsCommand);

        if (hasNotView()) return;

        for (MainMenuView view : views) {
            // The same list reference goes to every attached view; no copy is made here.
            view.setMenuItems(menuItems);
        }

        viewCommands.afterApply(setMenuItemsCommand);
    }

    public class SetMenuItemsCommand extends ViewCommand<MainMenuView> {
        public final List<MenuItem> menuItems;

        SetMenuItemsCommand(List menuItems) {
            super("setMenuItems", SkipStrategy.class);
            this.menuItems = menuItems;
        }

        @Override
        public void apply(MainMenuView mvpView) { mvpView.setMenuItems(menuItems); }
    }

    @Override
    public void showBonuses(PriceDraft priceDraft) {
        ShowBonusesCommand showBonusesCommand = new ShowBonusesCommand(priceDraft);
        // AddToEndSingleStrategy keeps only the latest bonuses command. A view attaching later
        // receives the most recent PriceDraft, not every earlier one.
        viewCommands.beforeApply(showBonusesCommand);

        if (hasNotView()) return;

        for (MainMenuView view : views) {
            view.showBonuses(priceDraft);
        }

        viewCommands.afterApply(showBonusesCommand);
    }

    public class ShowBonusesCommand extends ViewCommand<MainMenuView> {
        public final PriceDraft bonuses;

        /**
         * Keeps the PriceDraft so apply can replay it on a newly attached view.
         */
        ShowBonusesCommand(PriceDraft bonuses) {
            super("showBonuses", AddToEndSingleStrategy.class);
            this.bonuses = bonuses;
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.showBonuses(bonuses);
        }
    }

    @Override
    public void showPayPreference(PaymentPreference.PaymentItem part) {
        ShowPayPreferCommand showPayPreferCommand = new ShowPayPreferCommand(part);
        // Also AddToEndSingleStrategy: the queue holds only the newest payment preference, which
        // is replayed to views that attach later.
        viewCommands.beforeApply(showPayPreferCommand);

        if (hasNotView()) return;

        for (MainMenuView view : views) {
            view.showPayPreference(part);
        }

        viewCommands.afterApply(showPayPreferCommand);
    }

    public class ShowPayPreferCommand extends ViewCommand<MainMenuView> {
        public final PaymentPreference.PaymentItem payPreference;

        ShowPayPreferCommand(PaymentPreference.PaymentItem payPreference) {
            // The tag passed to super is "showPayPrefer", not the method name showPayPreference.
            super("showPayPrefer", AddToEndSingleStrategy.class);
            this.payPreference = payPreference;
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.showPayPreference(payPreference);
        }
    }

}
