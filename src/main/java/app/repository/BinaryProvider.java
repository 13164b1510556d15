/*
 * Builds a repository object over the AppRepository from the wrapped provider, chosen by kind.
 * Kind 0 gives an OrderManager. Any other value, negatives included, gives an AuthRepository. Each
 * get call fetches from the wrapped provider again.
 */
package app.repository;

import app.client.AppRepository;
import javax.inject.Provider;
import javax.inject.Provider;

public final class BinaryProvider implements Provider {
    private final Provider provider;
    public final int kind;

    public BinaryProvider(Provider provider, int index) {
        this.kind = index;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch(this.kind) {
            case 0: {
                // The cast throws ClassCastException if the wrapped provider yields anything other
                // than an AppRepository.
                AppRepository repository = (AppRepository)this.provider.get();
                return new OrderManager(repository);
            }
            default: {
                AppRepository repository = (AppRepository)this.provider.get();
                return new AuthRepository(repository);
            }
        }
    }
}
