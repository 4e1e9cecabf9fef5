package app.capture;

import android.util.Size;

import control.ControlBase;

/**
 * Holds no default size, so both getters return 0 until set is called.
 */
public class PreviewSizeState extends ControlBase<Size> {

    public PreviewSizeState() {
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void set(Size size) {
        super.set(size);
    }

    /**
     * A missing size gives 0 rather than an exception, so callers must treat 0 as unset.
     */
    public int getHeight() {
        return value == null ? 0 : value.getHeight();
    }

    public int getWidth() {
        return value == null ? 0 : value.getWidth();
    }

    /**
     * Returns the current enabled state.
     *
     * @return {@code true} if enabled, {@code false} otherwise.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Change the enabled state.
     *
     * @param enabled {@code true} to enable, {@code false} to disable.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Defaults to true, and being public it can also be written directly, bypassing setEnabled.
     */
    public boolean enabled = true;
}
