/*
 * Checks that parseTime reads a log name's leading digits as a millisecond time. It returns 0 when
 * the name has no leading digits, is empty, or holds too many digits to fit a long.
 */
package app.logupload;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A log file's name gives the day it is uploaded under. */
public class FragmentBindingBaseTest {

    @Test
    public void timeComesFromTheLeadingDigitsOfTheName() {
        assertEquals(1700000000000L, FragmentBindingBase.parseTime("1700000000000.copy"));
        assertEquals(1700000000000L, FragmentBindingBase.parseTime("1700000000000"));
    }

    @Test
    public void nameWithoutTimeGivesZero() {
        assertEquals(0L, FragmentBindingBase.parseTime("logan.copy"));
        assertEquals(0L, FragmentBindingBase.parseTime(""));
        // Twenty nines exceed Long.MAX_VALUE, so 0 is expected rather than a wrapped value.
        assertEquals(0L, FragmentBindingBase.parseTime("99999999999999999999"));
    }
}
