/*
 * Holds a recording width and height in a mutable holder, plus a plain index; setSize changes the
 * holder in place and notifies observers only when a dimension differs.
 */
package app.capture.control;

import androidx.annotation.RestrictTo;

import control.ControlBase;

public class RecordSizeSelection extends ControlBase<RecordSizeSelection.SizeHolder> {

    public int index = 0;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public RecordSizeSelection() {
        value = new SizeHolder();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSize(int width, int height) {
        if (value.width == width && value.height == height) return;
        value.width = width;
        value.height = height;
        notifyChanged();
    }


    public static class SizeHolder {
        /**
         * -1 marks that no size has been set yet.
         */
        public int width = -1;
        public int height = -1;
    }
}
