package sensor;

/**
 * One distance reading of the stabilizer's range sensor.
 */
public class SensorSample {
    public final int distance;

    public SensorSample(int distance) {
        this.distance = distance;
    }
}
