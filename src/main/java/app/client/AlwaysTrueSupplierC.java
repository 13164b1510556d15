package app.client;

import supplier.Supplier;

// Always true supplier (variant C)
public final class AlwaysTrueSupplierC implements Supplier {
    @Override
    public final Object get() {
        return true;
    }
}
