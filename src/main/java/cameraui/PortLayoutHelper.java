package cameraui;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Switches the camera screen's constraints between its landscape layout and the portrait layout
 * given as a resource.
 */
public class PortLayoutHelper {
    private final ConstraintLayout layout;
    private final ConstraintSet landSet = new ConstraintSet();
    private final ConstraintSet portSet = new ConstraintSet();
    private Boolean landscape;

    public PortLayoutHelper(ConstraintLayout layout, @LayoutRes int portLayoutId) {
        this.layout = layout;
        landSet.clone(layout);
        portSet.clone(layout.getContext(), portLayoutId);
    }

    /** A null orientation counts as portrait; an unchanged one applies nothing. */
    public void updateOrientation(Boolean landscape) {
        boolean land = landscape != null && landscape;
        if (this.landscape != null && this.landscape == land) return;
        this.landscape = land;
        (land ? landSet : portSet).applyTo(layout);
    }
}
