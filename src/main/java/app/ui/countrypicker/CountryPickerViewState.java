/*
 * Moxy view state for the country picker. Each call wraps its arguments in a command, hands the
 * command to the queue, then forwards the call to every attached view. Only showSelectedCountry is
 * kept for replay. The message, progress and country list commands use SkipStrategy, so a view
 * attached later never sees them.
 */
package app.ui.countrypicker;

import app.ride.Country;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CountryPickerViewState extends MvpViewState<CountryPickerView> implements CountryPickerView {

    @Override
    public void showMessage(String text) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(text);
        // SkipStrategy stores nothing, so when no view is attached, the early return below means
        // the message is dropped.
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) return;

        for (CountryPickerView view : views) {
            view.showMessage(text);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowMessageCommand extends ViewCommand<CountryPickerView> {
        public final String text;

        ShowMessageCommand(String text) {
            super("showMessage", SkipStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CountryPickerView mvpView) {
            mvpView.showMessage(text);
        }
    }

    @Override
    public void showSelectedCountry(Country country) {
        ShowSelectedCountryCommand showSelectedCountryCommand = new ShowSelectedCountryCommand(country);
        // AddToEndSingleStrategy removes any earlier ShowSelectedCountryCommand before adding this
        // one, so the queue keeps only the last country.
        viewCommands.beforeApply(showSelectedCountryCommand);

        if (hasNotView()) return;

        for (CountryPickerView view : views) {
            view.showSelectedCountry(country);
        }

        viewCommands.afterApply(showSelectedCountryCommand);
    }

    public class ShowSelectedCountryCommand extends ViewCommand<CountryPickerView> {
        public final Country country;

        ShowSelectedCountryCommand(Country country) {
            // The first argument is the command's tag; this strategy matches earlier commands by
            // their class.
            super("showSelectedCountry", AddToEndSingleStrategy.class);
            this.country = country;
        }

        @Override
        public void apply(CountryPickerView mvpView) {
            mvpView.showSelectedCountry(country);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        // showProgress and hideProgress are both skipped commands, so a view attached during
        // loading gets no progress state from here.
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for (CountryPickerView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<CountryPickerView> {

        ShowProgressCommand() {
            super("showProgress", SkipStrategy.class);
        }

        @Override
        public void apply(CountryPickerView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (CountryPickerView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<CountryPickerView> {

        HideProgressCommand() {
            super("hideProgress", SkipStrategy.class);
        }

        @Override
        public void apply(CountryPickerView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void showCountries(java.util.List countries) {
        ShowCountriesCommand showCountriesCommand = new ShowCountriesCommand(countries);
        // The list is not stored for replay; a view attached after this call gets no countries
        // unless showCountries runs again.
        viewCommands.beforeApply(showCountriesCommand);

        if (hasNotView()) return;

        for (CountryPickerView view : views) {
            view.showCountries(countries);
        }

        viewCommands.afterApply(showCountriesCommand);
    }

    public class ShowCountriesCommand extends ViewCommand<CountryPickerView> {
        /**
         * Holds the caller's list object itself, for the attached views only.
         */
        public final java.util.List countries;

        ShowCountriesCommand(java.util.List countries) {
            super("showCountries", SkipStrategy.class);
            this.countries = countries;
        }

        @Override
        public void apply(CountryPickerView mvpView) {
            mvpView.showCountries(countries);
        }
    }
}
