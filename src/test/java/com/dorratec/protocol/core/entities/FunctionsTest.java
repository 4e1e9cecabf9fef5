/*
 * Parses support-file JSON with Functions.fromJson and checks that each named entry overrides the
 * default held by a new Functions, while entries left out keep theirs. A range must have two
 * bounds.
 */
package com.dorratec.protocol.core.entities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dorratec.protocol.constants.WorkingMode;
import com.google.gson.JsonParseException;
import java.util.Arrays;
import org.junit.Test;

public class FunctionsTest {

    @Test
    public void supportFileEntriesReplaceOnlyTheDefaultsTheyName() {
        // activateAESkey is read as hex regardless of case, so "0A0b" becomes {10, 11}; moveline
        // accepts 1 as true, and the wifi flag it omits reads false.
        Functions f = Functions.fromJson("{\"gimbalMode\":[1,0],\"ble_hid\":1,\"activateAESkey\":\"0A0b\","
                + "\"movelimit\":{\"pitch\":[-30,60],\"roll\":[-10,10],\"yaw\":[-90,90]},"
                + "\"moveline\":{\"move\":1,\"ble\":true}}");
        // gimbalMode keeps the order of its list: 1 then 0 become PF then L.
        assertEquals(Arrays.asList(WorkingMode.PF, WorkingMode.L), f.workingModes);
        assertEquals(1, f.bleHid);
        assertArrayEquals(new byte[] {10, 11}, f.activateKey);
        assertEquals(Integer.valueOf(-30), f.moveLimit.pitch.min);
        assertEquals(Integer.valueOf(90), f.moveLimit.yaw.max);
        assertEquals(true, f.moveline.move && f.moveline.ble && !f.moveline.wifi);
        // Entries the file leaves out keep their defaults.
        assertEquals(1, f.battery);
        assertEquals(3, f.motorStrength.size());
        // The file set roll to [-10, 10]; a fresh Functions still starts at -45, so parsing did
        // not change the defaults.
        assertEquals(Integer.valueOf(-45), new Functions().moveLimit.roll.min);
    }

    @Test(expected = JsonParseException.class)
    public void aRangeWithOneBoundIsRefused() {
        // A pitch range with a single bound is rejected with JsonParseException instead of leaving
        // max unset.
        Functions.fromJson("{\"movelimit\":{\"pitch\":[-30],\"roll\":[-10,10],\"yaw\":[-90,90]}}");
    }
}
