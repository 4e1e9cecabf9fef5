/*
 * Exercises DeviceModelMapper. validateModels must return without error. A model with a name maps
 * to that name, and an unnamed model is reported as unknown_ followed by its serial in upper-case
 * hex, so 0x1A gives unknown_1A. codeOrSerial keeps a known model's code and falls back to the
 * serial for an unknown one.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import com.dorratec.protocol.constants.Model;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceModelMapperTest {

    @Test
    public void everyModelHasAnEntryAndUnnamedOnesReportTheirSerial() {
        DeviceModelMapper.validateModels();
        assertEquals("smooth 4", DeviceModelMapper.nameOf(Model.SMOOTH4, 7));
        assertEquals("unknown_1A", DeviceModelMapper.nameOf(Model.UNKNOWN, 0x1A));
        // An unknown model code falls back to the serial code.
        assertEquals(0x1A, DeviceModelMapper.codeOrSerial(Model.UNKNOWN.getCode(), 0x1A));
        // A known code passes through codeOrSerial unchanged, so Model.from turns it back into
        // SMOOTH4.
        assertEquals(Model.SMOOTH4, Model.from(DeviceModelMapper.codeOrSerial(Model.SMOOTH4.getCode(), 0x1A)));
    }
}
