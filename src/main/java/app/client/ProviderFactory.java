package app.client;

import data.ClientDriver;
import data.ClientRepository;
import di.Provider;
import provider.SourceProvider;

public final class ProviderFactory implements Provider {
    private final SourceProvider<ClientPreferences> presenterProvider;
    private final SourceProvider<AppStateDataSource> requestProvider;
    private final SourceProvider<DatabaseDataSource> cacheProvider;
    private final SourceProvider<ServiceImpl> responseProvider;
    private final SourceProvider<TripRepository> settingsProvider;
    private final SourceProvider<ClientRepository> repositoryProvider;
    private final SourceProvider<ClientDriver> driverProvider;

    public ProviderFactory(SourceProvider<ClientPreferences> presenterProvider, SourceProvider<AppStateDataSource> requestProvider, SourceProvider<DatabaseDataSource> cacheProvider, SourceProvider<ServiceImpl> responseProvider, SourceProvider<TripRepository> settingsProvider, SourceProvider<ClientRepository> repositoryProvider, SourceProvider<ClientDriver> driverProvider) {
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
