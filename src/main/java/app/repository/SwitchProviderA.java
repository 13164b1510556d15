/*
 * Builds one of three repository types over the AppRepository from the wrapped provider, chosen by
 * kind. Each get call asks that provider again and returns a new object.
 */
package app.repository;

import app.client.AppRepository;
import javax.inject.Provider;
import javax.inject.Provider;

public final class SwitchProviderA implements Provider {
    private final Provider provider;
    public final int kind;

    public SwitchProviderA(Provider provider, int index) {
        this.kind = index;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Kind 0 gives a RouteEstimator and kind 1 a SessionRepository. Every other value, such as
        // 2 or -1, falls to the default and gives a TripOrder.
        switch(this.kind) {
            case 0: {
                AppRepository repository = (AppRepository)this.provider.get();
                return new RouteEstimator(repository);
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
