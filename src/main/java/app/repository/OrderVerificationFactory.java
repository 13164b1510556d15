package app.repository;

import app.client.AppRepository;
import javax.inject.Provider;

public final class OrderVerificationFactory implements Provider {
    private final Provider provider;
    public final int kind;

    public OrderVerificationFactory(Provider provider, int index) {
        this.kind = index;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        AppRepository repository = (AppRepository)this.provider.get();
        if (this.kind == 0) {
            return new OrderManager(repository);
        }
        return new AuthRepository(repository);
    }
}
