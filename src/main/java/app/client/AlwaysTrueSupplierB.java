package app.client;

import supplier.Supplier;

// Always true supplier (variant B)
public final class AlwaysTrueSupplierB implements Supplier {
    @Override
    public final Object get() {
        return true;
    }
}
