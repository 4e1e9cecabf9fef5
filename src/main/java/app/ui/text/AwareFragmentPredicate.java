/*
 * Stream filter that keeps only inputs implementing RefreshableFragment; a non-Fragment input
 * fails the cast with ClassCastException.
 */
package app.ui.text;

import androidx.fragment.app.Fragment;

import ui.RefreshableFragment;

import java.util.function.Predicate;

public final class AwareFragmentPredicate implements Predicate {
    @Override
    public final boolean test(Object input) {
        return (Fragment) input instanceof RefreshableFragment;
    }
}
