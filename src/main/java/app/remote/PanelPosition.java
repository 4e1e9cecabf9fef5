/*
 * Value object holding a normalized x and y and a landscape flag, with no setters; two instances
 * are equal only when all three fields match, and equal instances hash alike.
 */
package app.remote;

import androidx.annotation.FloatRange;

import java.util.Objects;

public class PanelPosition {
    @FloatRange(from = 0, to = 1)
    private float x;

    @FloatRange(from = 0, to = 1)
    private float y;

    private boolean landscape;

    public PanelPosition(float x, float y, boolean landscape) {
        this.x = x;
        this.y = y;
        this.landscape = landscape;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isLandscape() {
        return landscape;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PanelPosition frame = (PanelPosition) o;
        // Float.compare treats NaN as equal to NaN and keeps 0.0 apart from -0.0, which matches
        // how Objects.hash treats the boxed floats, so equals and hashCode agree.
        return Float.compare(frame.x, x) == 0 && Float.compare(frame.y, y) == 0 && landscape == frame.landscape;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, landscape);
    }
}
