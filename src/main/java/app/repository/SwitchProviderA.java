package app.repository;

import app.client.AppRepository;
import di.Provider;
import inject.DependencySource;

public final class SwitchProviderA implements Provider {
    private final DependencySource provider;
    public final int kind;

    public SwitchProviderA(DependencySource provider, int index) {
        this.kind = index;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch(this.kind) {
            case 0: {
                AppRepository repository = (AppRepository)this.provider.get();
                return new AnimatorEndListener(repository);
            }
            case 1: {
                AppRepository repository = (AppRepository)this.provider.get();
                return new SessionRepository(repository);
            }
            default: {
                AppRepository repository = (AppRepository)this.provider.get();
                return new TripOrder(repository);
            }
        }
    }
}
