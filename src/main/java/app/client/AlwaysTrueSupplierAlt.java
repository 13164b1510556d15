/*
 * Returns true from get() for any variant; the primitive literal is autoboxed to Boolean because
 * get() returns Object.
 */
package app.client;

import io.reactivex.rxjava3.functions.Supplier;

// Another always-true supplier (alternate implementation)
public final class AlwaysTrueSupplierAlt implements Supplier {
    public final int variant;
    public AlwaysTrueSupplierAlt(final int variant) {
        this.variant = variant;
    }
    @Override
    public final Object get() {
        // Both branches return true, so the stored variant has no effect on the result.
        switch (this.variant) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
