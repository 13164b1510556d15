/*
 * RxJava Supplier whose get() returns Boolean.TRUE whatever variant was passed; both switch
 * branches give the same result.
 */
package app.client;

import io.reactivex.rxjava3.functions.Supplier;

public final class AlwaysTrueSupplier implements Supplier {
    public final int variant;

    public AlwaysTrueSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                return Boolean.TRUE;
            default:
                return Boolean.TRUE;
        }
    }
}
