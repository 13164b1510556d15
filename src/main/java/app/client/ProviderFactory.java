package app.client;

import data.ClientDriver;
import data.ClientRepository;
import javax.inject.Provider;
import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    private final Provider<ClientPreferences> presenterProvider;
    private final Provider<AppStateDataSource> requestProvider;
    private final Provider<DatabaseDataSource> cacheProvider;
    private final Provider<ServiceImpl> responseProvider;
    private final Provider<TripRepository> settingsProvider;
    private final Provider<ClientRepository> repositoryProvider;
    private final Provider<ClientDriver> driverProvider;

    public ProviderFactory(Provider<ClientPreferences> presenterProvider, Provider<AppStateDataSource> requestProvider, Provider<DatabaseDataSource> cacheProvider, Provider<ServiceImpl> responseProvider, Provider<TripRepository> settingsProvider, Provider<ClientRepository> repositoryProvider, Provider<ClientDriver> driverProvider) {
        this.presenterProvider = presenterProvider;
        this.requestProvider = requestProvider;
        this.cacheProvider = cacheProvider;
        this.responseProvider = responseProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.driverProvider = driverProvider;
    }

    @Override
    public Object get() {
        return new AppRepository((ClientPreferences) this.presenterProvider.get(), (AppStateDataSource) this.requestProvider.get(), (DatabaseDataSource) this.cacheProvider.get(), (ServiceImpl) this.responseProvider.get(), (TripRepository) this.settingsProvider.get(), (ClientRepository) this.repositoryProvider.get(), (ClientDriver) this.driverProvider.get());
    }
}
