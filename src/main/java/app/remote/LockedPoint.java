/*
 * A point on the preview, given as fractions of width and height that are each annotated to the 0
 * to 1 range, plus a locked flag; value equality covers all three fields.
 */
package app.remote;

import androidx.annotation.FloatRange;

import java.util.Objects;

public class LockedPoint {

    @FloatRange(from = 0 ,to = 1)
    public float normalizedX;
    @FloatRange(from = 0 ,to = 1)
    public float normalizedY;
    public boolean locked;

    public LockedPoint(float normalizedX, float normalizedY, boolean locked) {
        this.normalizedX = normalizedX;
        this.normalizedY = normalizedY;
        this.locked = locked;
    }

    public float getNormalizedX() {
        return normalizedX;
    }

    public float getNormalizedY() {
        return normalizedY;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LockedPoint that = (LockedPoint) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with the Float hashing that Objects.hash uses.
        return Float.compare(that.normalizedX, normalizedX) == 0 && Float.compare(that.normalizedY, normalizedY) == 0 && locked == that.locked;
    }

    @Override
    public int hashCode() {
        return Objects.hash(normalizedX, normalizedY, locked);
    }
}
