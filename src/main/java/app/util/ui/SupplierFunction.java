/*
 * Function that discards its input and returns a new supplier.get() result on each call, so
 * LiveDataLogic combinations recompute from a Supplier.
 */
package app.util.ui;

import androidx.arch.core.util.Function;
import androidx.core.util.Supplier;

public final class SupplierFunction implements Function {
    public final Supplier supplier;

    public SupplierFunction(Supplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object apply(Object obj) {
        return this.supplier.get();
    }
}
