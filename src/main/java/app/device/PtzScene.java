/*
 * Holds tuning values for the pitch, roll and yaw axes: for each axis a follow max rate, a control
 * max rate and a smoothness as ints and a deadband as a float, plus a ReverseFlags reference. The
 * fields are public, and every getter and setter reads or writes a single field without range
 * checks, so any int or float, including negatives, is kept as given. toString lists all thirteen
 * values and prints reverse through ReverseFlags.toString.
 */
package app.device;

public class PtzScene {

    public int pitchFollowMaxRate;
    public int rollFollowMaxRate;
    public int yawFollowMaxRate;
    public int pitchControlMaxRate;
    public int rollControlMaxRate;
    public int yawControlMaxRate;
    public int pitchSmoothness;
    public int rollSmoothness;
    public int yawSmoothness;
    /**
     * Deadbands are the only float settings; a new scene starts with 0 in every numeric field.
     */
    public float pitchDeadband;
    public float rollDeadband;
    public float yawDeadband;
    /**
     * Stays null until setReverse is called, so getReverse can return null and toString then
     * prints "reverse=null".
     */
    public ReverseFlags reverse;

    public int getPitchControlMaxRate() {
        return pitchControlMaxRate;
    }

    public float getPitchDeadband() {
        return pitchDeadband;
    }

    public int getPitchFollowMaxRate() {
        return pitchFollowMaxRate;
    }

    public int getPitchSmoothness() {
        return pitchSmoothness;
    }

    public ReverseFlags getReverse() {
        return reverse;
    }

    public int getRollControlMaxRate() {
        return rollControlMaxRate;
    }

    public float getRollDeadband() {
        return rollDeadband;
    }

    public int getRollFollowMaxRate() {
        return rollFollowMaxRate;
    }

    public int getRollSmoothness() {
        return rollSmoothness;
    }

    public int getYawControlMaxRate() {
        return yawControlMaxRate;
    }

    public float getYawDeadband() {
        return yawDeadband;
    }

    public int getYawFollowMaxRate() {
        return yawFollowMaxRate;
    }

    public int getYawSmoothness() {
        return yawSmoothness;
    }

    /**
     * The setters accept any value; for example, setPitchControlMaxRate(-5) leaves -5 in the
     * field.
     */
    public void setPitchControlMaxRate(int maxRate) {
        this.pitchControlMaxRate = maxRate;
    }

    public void setPitchDeadband(float deadband) {
        this.pitchDeadband = deadband;
    }

    public void setPitchFollowMaxRate(int maxRate) {
        this.pitchFollowMaxRate = maxRate;
    }

    public void setPitchSmoothness(int smoothness) {
        this.pitchSmoothness = smoothness;
    }

    /**
     * Stores the given object itself rather than a copy, so changes made later through the
     * caller's ReverseFlags also change this scene.
     */
    public void setReverse(ReverseFlags reverse) {
        this.reverse = reverse;
    }

    public void setRollControlMaxRate(int maxRate) {
        this.rollControlMaxRate = maxRate;
    }

    public void setRollDeadband(float deadband) {
        this.rollDeadband = deadband;
    }

    public void setRollFollowMaxRate(int maxRate) {
        this.rollFollowMaxRate = maxRate;
    }

    public void setRollSmoothness(int smoothness) {
        this.rollSmoothness = smoothness;
    }

    public void setYawControlMaxRate(int cmaxRate) {
        this.yawControlMaxRate = cmaxRate;
    }

    public void setYawDeadband(float deadband) {
        this.yawDeadband = deadband;
    }

    public void setYawFollowMaxRate(int rate) {
        this.yawFollowMaxRate = rate;
    }

    public void setYawSmoothness(int smoothness) {
        this.yawSmoothness = smoothness;
    }

    @Override
    public String toString() {
        return "PtzScene{" +
                "pitchFollowMaxRate=" + pitchFollowMaxRate +
                ", rollFollowMaxRate=" + rollFollowMaxRate +
                ", yawFollowMaxRate=" + yawFollowMaxRate +
                ", pitchControlMaxRate=" + pitchControlMaxRate +
                ", rollControlMaxRate=" + rollControlMaxRate +
                ", yawControlMaxRate=" + yawControlMaxRate +
                ", pitchSmoothness=" + pitchSmoothness +
                ", rollSmoothness=" + rollSmoothness +
                ", yawSmoothness=" + yawSmoothness +
                ", pitchDeadband=" + pitchDeadband +
                ", rollDeadband=" + rollDeadband +
                ", yawDeadband=" + yawDeadband +
                ", reverse=" + reverse +
                '}';
    }
}
