/*
 * Treats each int as a view id and sets its visibility mode to the fixed value 1 in the held
 * ConstraintSet. The change reaches views only when that set is applied to a layout.
 */
package app.camera.binding;

import androidx.constraintlayout.widget.ConstraintSet;

import java.util.function.IntConsumer;

/**
 * Change the visibility attributes of constraints
 */
public final class VisibilityModeConsumer implements IntConsumer {
    public final ConstraintSet constraintSet;

    public VisibilityModeConsumer(ConstraintSet constraintSet) {
        this.constraintSet = constraintSet;
    }

    @Override
    public final void accept(final int n) {
        final ConstraintSet constraintSet = this.constraintSet;
        constraintSet.setVisibilityMode(n, 1);
    }
}
