package app.repository;

import app.client.AppRepository;
import di.Provider;
import inject.DependencySource;

public final class SingleProvider implements Provider {
    private final DependencySource<AppRepository> provider;

    public SingleProvider(DependencySource<AppRepository> provider) {
        super();
        this.provider = provider;
    }

    @Override
    public final Object get() {
        AppRepository repository = this.provider.get();
        return new BonusRepository(repository);
    }
}
