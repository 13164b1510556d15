/*
 * Moxy view state for RatingView: each call is wrapped in a command, queued under its strategy,
 * then forwarded to all attached views. With AddToEndSingleStrategy a new setRating3 or
 * showSuggestions command replaces an earlier one of the same kind, so a view attaching later gets
 * the last rating and last suggestions replayed through apply.
 */
package b8;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RatingViewState extends MvpViewState<RatingView> implements RatingView {

    @Override
    public void setRating3(int rating) {
        SetRating3Command setRating3Command = new SetRating3Command(rating);
        viewCommands.beforeApply(setRating3Command);

        // With no view attached the command stays queued and reaches the next view that attaches;
        // afterApply is skipped, which for this strategy leaves the queue unchanged.
        if (hasNotView()) return;

        for (RatingView view : views) {
            view.setRating3(rating);
        }

        viewCommands.afterApply(setRating3Command);
    }

    public class SetRating3Command extends ViewCommand<RatingView> {
        public final int rating;

        SetRating3Command(int rating) {
            super("setRating3", AddToEndSingleStrategy.class);
            this.rating = rating;
        }

        @Override
        public void apply(RatingView mvpView) {
            mvpView.setRating3(rating);
        }
    }

    @Override
    public void showSuggestions(String question, java.util.List suggestions) {
        ShowSuggestionsCommand showSuggestionsCommand = new ShowSuggestionsCommand(question, suggestions);
        viewCommands.beforeApply(showSuggestionsCommand);

        if (hasNotView()) return;

        for (RatingView view : views) {
            view.showSuggestions(question, suggestions);
        }

        viewCommands.afterApply(showSuggestionsCommand);
    }

    public class ShowSuggestionsCommand extends ViewCommand<RatingView> {
        public final String question;
        public final java.util.List suggestions;

        ShowSuggestionsCommand(String question, java.util.List suggestions) {
            super("showSuggestions", AddToEndSingleStrategy.class);
            this.question = question;
            this.suggestions = suggestions;
        }

        @Override
        public void apply(RatingView mvpView) {
            mvpView.showSuggestions(question, suggestions);
        }
    }
}
