/*
 * A LiveData observer that, on each change, casts the value and then calls
 * DatabaseDataSource.handleFirstState with the data source it was built with.
 */
package app.ui.listeners2;

import androidx.lifecycle.Observer;

import app.client.AppStateDataSource;
import messages.DatabaseDataSource;

public final class FirstStateObserver implements Observer {
    public final DatabaseDataSource viewModel;

    public FirstStateObserver(DatabaseDataSource viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object triggerEvent) {
        DatabaseDataSource viewModel = this.viewModel;
        // The cast throws ClassCastException for any other type, and the value is not passed on.
        AppStateDataSource triggerEvent1 = (AppStateDataSource) triggerEvent;
        DatabaseDataSource.handleFirstState(viewModel);
    }
}
