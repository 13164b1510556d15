/*
 * Turns an AppRepository provider into a BonusRepository provider.
 */
package app.repository;

import app.client.AppRepository;
import javax.inject.Provider;
import javax.inject.Provider;

public final class SingleProvider implements Provider {
    private final Provider<AppRepository> provider;

    public SingleProvider(Provider<AppRepository> provider) {
        super();
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Asks the wrapped provider each time, so every get call returns a new BonusRepository.
        AppRepository repository = this.provider.get();
        return new BonusRepository(repository);
    }
}
