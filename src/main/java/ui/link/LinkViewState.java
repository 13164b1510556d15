/*
 * Moxy view state for AgreementView that records setTermsText calls as commands, so views that
 * attach later have the latest terms link replayed.
 */
package ui.link;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class LinkViewState extends MvpViewState<AgreementView> implements AgreementView {

    public final class ShowLinkCommand extends ViewCommand<AgreementView> {
        public final String title;
        public final String url;

        ShowLinkCommand(String url, String title) {
            // AddToEndSingleStrategy keeps only the newest command tagged "showLink", so repeated
            // calls leave a single entry in the queue.
            super("showLink", AddToEndSingleStrategy.class);
            this.url = url;
            this.title = title;
        }

        @Override
        public final void apply(AgreementView view) {
            view.setTermsText(this.url, this.title);
        }
    }

    @Override
    public final void setTermsText(String url, String title) {
        ViewCommand showLinkCommand = new ShowLinkCommand(url, title);
        // The command is queued before views are checked, so it is stored even with no view
        // attached and is applied on attach.
        this.viewCommands.beforeApply(showLinkCommand);
        if (this.hasNotView()) {
            return;
        }
        for (Object view : this.views) {
            ((AgreementView) view).setTermsText(url, title);
        }
        // Reached only when views exist, because the early return skips it.
        this.viewCommands.afterApply(showLinkCommand);
    }
}
