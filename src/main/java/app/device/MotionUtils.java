/*
 * Static helpers for stabilizer motion: clamping, bit tests, model classification, smoother and
 * retry setup, and angular distances between PtzPoint orientations. angleDiff measures each axis
 * the short way round the circle, and distance combines the three axis gaps into one truncated
 * Euclidean length. totalLength, resampleByTime and hasLargeMove all build on distance.
 */
package app.device;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.dorratec.device.internal.RetryPolicy;
import com.dorratec.device.internal.Smoother;
import com.dorratec.protocol.constants.Model;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MotionUtils {
    /**
     * Raises the value to low first, then caps it at up; clampInt(12, 0, 10) gives 10, and when
     * low exceeds up the result is always up.
     */
    public static int clampInt(int value, int low, int up) {
        final int max = Math.max(value, low);
        final int min = Math.min(max, up);
        return min;
    }

    /**
     * Sums the integer distances between neighbouring points, each truncated before it is added;
     * an empty or single-point list gives 0.0.
     */
    public static double totalLength(List<PtzPoint> points) {
        double interval = 0.0;
        for (int i = 0; i < points.size() - 1; i++) {
            final PtzPoint p1 = points.get(i);
            final PtzPoint p2 = points.get(i + 1);
            interval += distance(p1, p2);
        }
        return interval;
    }

    /**
     * Spreads a total duration over the path in proportion to leg lengths and writes each leg's
     * time into its end point, changing the list in place; the first point's time is left alone.
     */
    public static List<PtzPoint> resampleByTime(final long interval, List<PtzPoint> points) {
        // A zero or negative interval returns the points untouched.
        if (interval > 0) {
            double delta = totalLength(points);
            // The speed is path length per unit of time; a total length of 30 over an interval of
            // 300 gives 0.1, so a leg 10 long gets time 100.
            double speed = delta / interval;
            for (int i = 1; i < points.size(); i++) {
                PtzPoint p1 = points.get(i - 1);
                PtzPoint p2 = points.get(i);
                delta = distance(p1, p2);
                p2.setTime((int)(delta / speed));
            }
        }
        return points;
    }

    /**
     * Uses the same order as clampInt, floor first and then ceiling, so up wins when the bounds
     * are crossed.
     */
    public static float clampFloat(float value, float low, float up) {
        float max = Math.max(value, low);
        float min = Math.min(max, up);
        return min;
    }

    /**
     * Tests a single bit by its position; hasBit(6, 1) is true because 6 is binary 110 and the
     * mask 1 << 1 is 2.
     */
    public static boolean hasBit(int flag, int bit) {
        int f = 1 << bit;
        return (f & flag) == f;
    }

    /**
     * Returns true at the first listed bit that is set; with no bits given it returns false.
     */
    public static boolean hasAnyBit(int flag, int... bits) {
        for (int bit : bits) {
            boolean hasBite = MotionUtils.hasBit(flag, bit);
            if (hasBite) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for each listed model and true for every other one. The model must not be
     * null, because switching on a null enum throws NullPointerException, unlike isCovModel.
     */
    public static boolean isOtherModel(Model model) {
        switch (model) {
            default:
                return true;
            case CRANE:
            case CRANE_PLUS:
            case CRANE2:
            case CRANE2_S:
            case CRANE3:
            case CRANE3_LAB:
            case CRANE3_S:
            case CRANE_M:
            case CRANE_M2:
            case COV_01:
            case COV_01_R:
            case COV_03:
            case COV_03_AI:
            case COV_05:
            case WEEBILL2:
            case WEEBILL3:
            case WEEBILL_LAB:
            case WEEBILL_S:
            case EVOLUTION:
            case EVOLUTION2:
                return false;
        }
    }

    /**
     * Splits the parameter into a high part and a low byte; 0x1234 gives (0x12, 0x34). The
     * unsigned shift keeps the high part non-negative even for a negative parameter.
     */
    public static Pair<Integer, Integer> splitCode(Command command) {
        int param = command.getValue();
        return Pair.create(param >>> 8, param & 0xFF);
    }

    /**
     * Gives the absolute gap in degrees folded to the shorter way round, so angles 350 and 10 give
     * 20 rather than 340; swapping the arguments gives the same result.
     */
    public static float angleDiff(float angleA, float angleB) {
        float delta = angleB - angleA;
        delta = Math.abs(delta) > 180 ? 360 - Math.abs(delta) : Math.abs(delta);
        return delta;
    }

    /**
     * Accepts null and returns false for it; it returns true only for the four cases listed.
     */
    public static boolean isCovModel(Model model) {
        if (model == null) {
            return false;
        }
        switch (model) {
            case COV_01:
            case COV_03:
            case COV_03_AI:
            case COV_05:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns true when any two neighbouring points are at least 5 apart by distance; fewer than
     * two points gives false.
     */
    public static boolean hasLargeMove(PtzPoint... points) {
        for (int i = 0; i < points.length - 1; i++) {
            PtzPoint p1 = points[i];
            PtzPoint p2 = points[i + 1];
            int distance = distance(p1, p2);
            if (distance >= 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the Smoother constructor argument from the model: 500 for SMOOTH4, 300 for the four
     * grouped models and 400 for all others.
     */
    public static Smoother createSmoother(@NonNull Model model) {
        long delta;
        switch (model) {
            case SMOOTH4:
                delta = 500L;
                break;
            case SMOOTHXS:
            case SMOOTHXS_HI:
            case SMOOTHQ3:
            case SMOOTHQ4:
                delta = 300L;
                break;
            default:
                delta = 400L;
                break;
        }
        return new Smoother(delta);
    }

    /**
     * Computes the Euclidean norm of the three per-axis gaps from angleDiff, truncated to int;
     * gaps of 3 in pitch, 4 in yaw and 0 in roll give 5.
     */
    public static int distance(PtzPoint p1, PtzPoint p2) {
        float pitch1 = p1.getPitch();
        float yaw1 = p1.getYaw();
        float roll1 = p1.getRoll();
        float pitch2 = p2.getPitch();
        float yaw2 = p2.getYaw();
        float roll2 = p2.getRoll();
        // 65535 marks a missing angle, counted as 0
        yaw1 = yaw1 != 65535.0F ? yaw1 : 0;
        roll1 = roll1 != 65535.0F ? roll1 : 0;
        yaw2 = yaw2 != 65535.0F ? yaw2 : 0;
        roll2 = roll2 != 65535.0F ? roll2 : 0;
        // Pitch gets the same substitution with the operands in swapped order, which does not
        // change the result because angleDiff is symmetric.
        float angle1 = pitch2 == 65535.0F ? 0 : pitch2;
        float angle2 = pitch1 == 65535.0F ? 0 : pitch1;
        float dp = angleDiff(angle1, angle2);
        float dy = angleDiff(yaw2, yaw1);
        float dr = angleDiff(roll2, roll1);
        double result = Math.pow(dr, 2) + (Math.pow(dy, 2) + Math.pow(dp, 2));
        result = Math.sqrt(result);
        return (int) result;
    }

    /**
     * Gives the gap on one axis, where 0 is pitch, 1 is yaw and 2 is roll; any other axis returns
     * 0, and an angle that PtzPoint.isValid rejects counts as 0.
     */
    public static float axisDelta(PtzPoint p1, PtzPoint p2, int axis) {
        float speed = 0;
        switch (axis) {
            case 0:
                float pitch1 = p1.getPitch();
                float pitch2 = p2.getPitch();
                speed += angleDiff(PtzPoint.isValid(pitch1) ? pitch1 : 0, PtzPoint.isValid(pitch2) ? pitch2 : 0);
                break;
            case 1:
                float yaw1 = p1.getYaw();
                float yaw2 = p2.getYaw();
                speed += angleDiff(PtzPoint.isValid(yaw1) ? yaw1 : 0, PtzPoint.isValid(yaw2) ? yaw2 : 0);
                break;
            case 2:
                float roll1 = p1.getRoll();
                float roll2 = p2.getRoll();
                speed += angleDiff(PtzPoint.isValid(roll1) ? roll1 : 0, PtzPoint.isValid(roll2) ? roll2 : 0);
            // Case 2 falls into default, which only breaks, so the roll result is kept.
            default:
                break;
        }
        return speed;
    }



    /**
     * Function-event models send clicks as function events rather than key codes.
     */
    public static boolean usesFunctionEvents(Model model) {
        return model.isFuncEvent();
    }

    /**
     * A model that carries JSON data keeps its modules in a JSON file on the device.
     */
    public static boolean supportsModules(Model model) {
        return model.getFunctions().jsonData == 1;
    }

    /**
     * The same wait and retry count for every model, as sendStatusCommand uses.
     */
    public static RetryPolicy retryPolicyFor(Model model) {
        // Builds a new RetryPolicy on each call, so no two callers share an instance.
        return new RetryPolicy(2, TimeUnit.SECONDS, 2);
    }
}
