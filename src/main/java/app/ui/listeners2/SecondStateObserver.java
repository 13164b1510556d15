/*
 * A LiveData observer that, on each change, casts the value and then calls
 * DatabaseDataSource.handleSecondState with the data source it was built with.
 */
package app.ui.listeners2;

import androidx.lifecycle.Observer;

import app.client.AppStateDataSource;
import messages.DatabaseDataSource;

public final class SecondStateObserver implements Observer {
    public final DatabaseDataSource viewModel;

    public SecondStateObserver(DatabaseDataSource viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object triggerEvent) {
        DatabaseDataSource viewModel = this.viewModel;
        // The cast throws ClassCastException for any other type, and the value is not passed on.
        AppStateDataSource triggerEvent1 = (AppStateDataSource) triggerEvent;
        DatabaseDataSource.handleSecondState(viewModel);
    }
}
