/*
 * Adds nothing to RangeParam: refreshSupport only runs the inherited range-based version, and the
 * constructor only passes the camera on.
 */
package camera.control;

import com.dorratec.android.CameraSet;

public abstract class NumericValueParam<RealT extends Number & Comparable<? super RealT>, UiT>
        extends RangeParam<RealT, UiT> {

    public NumericValueParam(CameraSet device) {
        super(device);
    }

    @Override
    public void refreshSupport() {
        super.refreshSupport();

    }

}
