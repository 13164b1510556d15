package app.repository;

import app.client.AppRepository;
import di.Provider;
import inject.DependencySource;

public final class SwitchProviderB implements Provider {
    private final DependencySource provider;
    public final int kind;

    public SwitchProviderB(DependencySource provider, int index) {
        this.kind = index;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch(this.kind) {
            case 0: {
                AppRepository repository = (AppRepository)this.provider.get();
                return new DestinationClickListener(repository);
            }
            case 1: {
                AppRepository repository = (AppRepository)this.provider.get();
                return new FilterViewCallback(repository);
            }
            default: {
                AppRepository repository = (AppRepository)this.provider.get();
                return new ProfileRepository(repository);
            }
        }
    }
}
