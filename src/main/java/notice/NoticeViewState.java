/*
 * Moxy view state for NoticeView: showNotice is queued with AddToEndSingleStrategy, run on every
 * attached view, and its newest text is replayed to views that attach later. With no view
 * attached, the method returns after queuing, so the notice waits for the next view.
 */
package notice;

import app.view.notice.NoticeView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class NoticeViewState extends MvpViewState<NoticeView> implements NoticeView {

    @Override
    public void showNotice(String notice) {
        ShowNoticeCommand showNoticeCommand = new ShowNoticeCommand(notice);
        viewCommands.beforeApply(showNoticeCommand);

        if (hasNotView()) return;

        for (NoticeView view : views) {
            view.showNotice(notice);
        }

        viewCommands.afterApply(showNoticeCommand);
    }

    public class ShowNoticeCommand extends ViewCommand<NoticeView> {
        public final String notice;

        ShowNoticeCommand(String notice) {
            super("showNotice", AddToEndSingleStrategy.class);
            this.notice = notice;
        }

        @Override
        public void apply(NoticeView mvpView) {
            mvpView.showNotice(notice);
        }
    }
}
