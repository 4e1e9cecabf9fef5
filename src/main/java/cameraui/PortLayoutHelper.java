package cameraui;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera.binding.OrientationLayoutSwitcher;

/**
 * The camera screen's orientation switch, under the name the screen uses: requests the activity's
 * orientation (which the other screens read) and applies the landscape layout or the portrait one
 * given as a resource.
 */
public class PortLayoutHelper extends OrientationLayoutSwitcher {

    public PortLayoutHelper(ConstraintLayout layout, @LayoutRes int portLayoutId) {
        super(layout, portLayoutId);
    }

    /** A null orientation counts as portrait. */
    public void updateOrientation(Boolean landscape) {
        switchOrientation(landscape != null && landscape);
    }
}
