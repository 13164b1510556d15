/*
 * Moxy view state for SettingsView: each method wraps its arguments in a command, queues it with
 * beforeApply, forwards the call to every attached view, then calls afterApply. showDisableSms,
 * showLanguage, showDisableVoice and showActivateMyLocation use AddToEndSingleStrategy, so the
 * newest of each is replayed to a view that attaches later; applyLanguage and showLanguageDialog
 * use OneExecutionStateStrategy and reach a view once.
 */
package settings;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SettingsViewState extends MvpViewState<SettingsView> implements SettingsView {

    @Override
    public void showDisableSms(boolean checked) {
        ShowDisableSmsCommand showDisableSmsCommand = new ShowDisableSmsCommand(checked);
        // Queued before the view check, so the newest switch state survives while no view is
        // attached.
        viewCommands.beforeApply(showDisableSmsCommand);

        // With no view the call ends here; the queued command reaches the next view to attach.
        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.showDisableSms(checked);
        }

        viewCommands.afterApply(showDisableSmsCommand);
    }

    public class ShowDisableSmsCommand extends ViewCommand<SettingsView> {
        /**
         * The value the replay passes, e.g. false after showDisableSms(false) even if true was
         * sent earlier.
         */
        public final boolean checked;

        ShowDisableSmsCommand(boolean checked) {
            // This name is what AddToEndSingleStrategy matches to drop an older showDisableSms
            // from the queue.
            super("showDisableSms", AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showDisableSms(checked);
        }
    }

    @Override
    public void showLanguage(String language) {
        ShowLanguageCommand showLanguageCommand = new ShowLanguageCommand(language);
        viewCommands.beforeApply(showLanguageCommand);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.showLanguage(language);
        }

        viewCommands.afterApply(showLanguageCommand);
    }

    public class ShowLanguageCommand extends ViewCommand<SettingsView> {
        public final String language;

        ShowLanguageCommand(String language) {
            // A name of its own, so the language label is kept apart from the switch states.
            super("showLanguage", AddToEndSingleStrategy.class);
            this.language = language;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showLanguage(language);
        }
    }

    @Override
    public void applyLanguage(String selectedLanguage) {
        ApplyLanguageCommand applyLanguageCommand = new ApplyLanguageCommand(selectedLanguage);
        // Queued first, so a language chosen while no view is attached is not lost.
        viewCommands.beforeApply(applyLanguageCommand);

        // Left queued when no view is attached, so the next view to attach applies the language
        // once.
        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.applyLanguage(selectedLanguage);
        }

        // Removes the command after delivery, so a reattached view does not apply the language a
        // second time.
        viewCommands.afterApply(applyLanguageCommand);
    }

    public class ApplyLanguageCommand extends ViewCommand<SettingsView> {
        public final String selectedLanguage;

        ApplyLanguageCommand(String selectedLanguage) {
            super("applyLanguage", OneExecutionStateStrategy.class);
            this.selectedLanguage = selectedLanguage;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.applyLanguage(selectedLanguage);
        }
    }

    @Override
    public void showLanguageDialog(java.util.List languageList) {
        ShowLanguageDialogCommand showLanguageDialogCommand = new ShowLanguageDialogCommand(languageList);
        viewCommands.beforeApply(showLanguageDialogCommand);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.showLanguageDialog(languageList);
        }

        // Drops the dialog command after it is shown, so a reattached view does not open the
        // dialog again.
        viewCommands.afterApply(showLanguageDialogCommand);
    }

    public class ShowLanguageDialogCommand extends ViewCommand<SettingsView> {
        /**
         * The list object passed in is stored as is, so changes made to it before delivery show in
         * the dialog.
         */
        public final java.util.List languageList;

        ShowLanguageDialogCommand(java.util.List languageList) {
            super("showLanguageDialog", OneExecutionStateStrategy.class);
            this.languageList = languageList;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showLanguageDialog(languageList);
        }
    }

    @Override
    public void showDisableVoice(boolean checked) {
        ShowDisableVoiceCommand showDisableVoiceCommand = new ShowDisableVoiceCommand(checked);
        viewCommands.beforeApply(showDisableVoiceCommand);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.showDisableVoice(checked);
        }

        viewCommands.afterApply(showDisableVoiceCommand);
    }

    public class ShowDisableVoiceCommand extends ViewCommand<SettingsView> {
        public final boolean checked;

        ShowDisableVoiceCommand(boolean checked) {
            // Separate name from showDisableSms, so both switch states are replayed.
            super("showDisableVoice", AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showDisableVoice(checked);
        }
    }

    @Override
    public void showActivateMyLocation(boolean checked) {
        ShowActivateMyLocationCommand showActivateMyLocationCommand = new ShowActivateMyLocationCommand(checked);
        viewCommands.beforeApply(showActivateMyLocationCommand);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.showActivateMyLocation(checked);
        }

        // Leaves this command queued, so a reattached view gets the newest location switch state.
        viewCommands.afterApply(showActivateMyLocationCommand);
    }

    public class ShowActivateMyLocationCommand extends ViewCommand<SettingsView> {
        public final boolean checked;

        ShowActivateMyLocationCommand(boolean checked) {
            super("showActivateMyLocation", AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showActivateMyLocation(checked);
        }
    }
}
