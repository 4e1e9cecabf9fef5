package zoom;

/**
 * Turns the small deltas of a wheel into whole steps: deltas add up, and each full stepSize gives
 * one step (negative for negative deltas); the rest waits for the next delta.
 */
public class ZoomStepper {

    public final float stepSize;
    public float pending;

    public ZoomStepper(float stepSize) {
        this.stepSize = stepSize;
    }

    /** The whole steps the deltas so far add up to; 0 while they stay under one step. */
    public int step(Float delta) {
        if (delta == null) {
            return 0;
        }
        pending += delta;
        // The small epsilon keeps float rounding (e.g. 0.01f + 0.01f) from losing a step.
        int steps = (int) (pending / stepSize + Math.signum(pending) * 1e-4f);
        pending -= steps * stepSize;
        return steps;
    }
}
