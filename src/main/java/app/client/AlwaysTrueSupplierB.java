package app.client;

import io.reactivex.rxjava3.functions.Supplier;

// Always true supplier (variant B)
public final class AlwaysTrueSupplierB implements Supplier {
    @Override
    public final Object get() {
        return true;
    }
}
