package app.client;

import io.reactivex.rxjava3.functions.Supplier;

// Always true supplier (variant C)
public final class AlwaysTrueSupplierC implements Supplier {
    @Override
    public final Object get() {
        return true;
    }
}
