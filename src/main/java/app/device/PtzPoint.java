/*
 * Holds a triple of angles named yaw, roll and pitch plus an int time, where an angle equal to
 * EMPTY counts as unset. The no-argument constructor starts all three angles at EMPTY, the has*
 * methods and formatAngle test against that marker through isValid, and toString prints unset
 * angles as "no".
 */
package app.device;

import androidx.annotation.NonNull;

import log.Logger;

import java.util.Locale;

public class PtzPoint {

    // Marks an angle that has not been set
    public static final int EMPTY = 65535;
    public float yaw;
    public float roll;
    public float pitch;
    public int time;

    public PtzPoint(PtzPoint that) {
        this(that.yaw, that.roll, that.pitch, that.time);
    }

    public PtzPoint() {
        // time starts at 0 here and in the three-angle constructor, not at EMPTY.
        this(EMPTY, EMPTY, EMPTY, 0);
    }

    public PtzPoint(float yaw, float roll, float pitch) {
        this(yaw, roll, pitch, 0);
    }

    public PtzPoint(float yaw, float roll, float pitch, int time) {
        this.yaw = yaw;
        this.roll = roll;
        this.pitch = pitch;
        this.time = time;
    }

    public static String formatAngle(float value) {
        // Uses two decimals in the default locale, so 1.5f gives "1.50" where the separator is a
        // dot and "1,50" where it is a comma.
        return isValid(value) ? String.format(Locale.getDefault(), "%.2f", value) : "no";
    }

    public static boolean isValid(float angle) {
        // EMPTY widens to 65535.0f, so only that exact float marks an unset angle; any other
        // value, such as 0, counts as set.
        return angle != PtzPoint.EMPTY;
    }

    public boolean hasPitch() {
        return isValid(pitch);
    }

    public boolean hasRoll() {
        return isValid(roll);
    }

    public boolean hasYaw() {
        return isValid(yaw);
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    public int getTime() {
        return time;
    }

    public float getYaw() {
        return yaw;
    }

    public void copyFrom(PtzPoint that) {
        this.pitch = that.pitch;
        this.roll = that.roll;
        this.yaw = that.yaw;
        this.time = that.time;
        // Logs the source point after all four fields have been copied.
        Logger.log(that.toString());
    }


    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    @NonNull
    @Override
    public String toString() {
        return "Point{" +
                "yaw=" + formatAngle(this.yaw) +", \t" +
                "roll=" + formatAngle(this.roll) +", \t" +
                "pitch=" + formatAngle(this.pitch) +", \t" +
                "time=" + time +
                '}';
    }
}
