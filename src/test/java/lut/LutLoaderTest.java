/*
 * Writes a small inverting cube file, loads it at levels 100 and 50, and checks that a missing
 * file yields null.
 */
package lut;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** A LUT applied at a level mixes its colours with the original ones by that share. */
public class LutLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void levelMixesLutWithIdentity() throws IOException {
        File file = folder.newFile("invert.cube");
        try (FileWriter w = new FileWriter(file)) {
            // A 2x2x2 table that inverts every colour.
            w.write("TITLE \"invert\"\nLUT_3D_SIZE 2\n");
            // Red changes fastest, so entry 0 is the input colour (0,0,0) and entry 1 is (1,0,0);
            // their inverted outputs are (1,1,1) and (0,1,1).
            for (int b = 0; b < 2; b++)
                for (int g = 0; g < 2; g++)
                    for (int r = 0; r < 2; r++)
                        w.write((1 - r) + " " + (1 - g) + " " + (1 - b) + "\n");
        }
        float[] full = LutLoader.load(file, 100f);
        assertArrayEquals(new float[]{1, 1, 1, 0, 1, 1}, java.util.Arrays.copyOf(full, 6), 1e-6f);
        float[] half = LutLoader.load(file, 50f);
        // At level 50 each output lies halfway between the inverted colour and the original one:
        // (1,1,1) with (0,0,0) gives 0.5 each, and (0,1,1) with (1,0,0) also gives all 0.5.
        assertArrayEquals(new float[]{0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f}, java.util.Arrays.copyOf(half, 6), 1e-6f);
        assertNull(LutLoader.load(new File(folder.getRoot(), "missing.cube"), 100f));
    }
}
