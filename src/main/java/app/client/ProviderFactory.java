/*
 * Creates a new AppRepository each time get() is called, taking one value from each of seven
 * injected providers and passing them to the constructor in a fixed order. Whether those
 * dependencies are shared or fresh depends on how each inner provider is scoped.
 */
package app.client;

import app.contract.LocationDataSource;
import app.contract.MediaDataSource;
import javax.inject.Provider;
import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    /**
     * Field names do not match their element types, so go by the type: for example,
     * presenterProvider supplies ClientPreferences.
     */
    private final Provider<ClientPreferences> presenterProvider;
    private final Provider<AppStateDataSource> requestProvider;
    private final Provider<DatabaseDataSource> cacheProvider;
    private final Provider<ServiceImpl> responseProvider;
    private final Provider<RemoteDataSource> settingsProvider;
    private final Provider<LocationDataSource> repositoryProvider;
    private final Provider<MediaDataSource> driverProvider;

    public ProviderFactory(Provider<ClientPreferences> presenterProvider, Provider<AppStateDataSource> requestProvider, Provider<DatabaseDataSource> cacheProvider, Provider<ServiceImpl> responseProvider, Provider<RemoteDataSource> settingsProvider, Provider<LocationDataSource> repositoryProvider, Provider<MediaDataSource> driverProvider) {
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
        // Arguments are positional: reordering fields or arguments changes which dependency
        // reaches which constructor parameter. Each call builds a new repository and calls every
        // inner provider once.
        return new AppRepository((ClientPreferences) this.presenterProvider.get(), (AppStateDataSource) this.requestProvider.get(), (DatabaseDataSource) this.cacheProvider.get(), (ServiceImpl) this.responseProvider.get(), (RemoteDataSource) this.settingsProvider.get(), (LocationDataSource) this.repositoryProvider.get(), (MediaDataSource) this.driverProvider.get());
    }
}
