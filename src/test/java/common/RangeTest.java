/*
 * Checks that Range clamps a requested strength into its limits: with limits 10 and 60, 0 becomes
 * 10, 35 stays 35 and 100 becomes 60.
 */
package common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RangeTest {

    @Test
    public void strengthIsHeldWithinTheAxisLimit() {
        Range<Integer> yaw = new Range<>(10, 60);
        assertEquals(Integer.valueOf(10), yaw.toDeviceValue(0));
        assertEquals(Integer.valueOf(35), yaw.toDeviceValue(35));
        assertEquals(Integer.valueOf(60), yaw.toDeviceValue(100));
    }
}
