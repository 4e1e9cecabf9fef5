/*
 * Function returning its argument unchanged, used by LiveDataLogic to mirror or merge LiveData
 * values.
 */
package app.util.ui;

import androidx.arch.core.util.Function;

public final class IdentityFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return obj;
    }
}
