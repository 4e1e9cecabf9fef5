package lut;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads a 3D LUT in the .cube text format (LUT_3D_SIZE N, then N³ "r g b" rows, red fastest) as
 * one float array of r, g, b per entry, mixed with the identity by the level.
 */
public class LutLoader {

    /**
     * @param level strength in percent: 0 leaves colours as they are, 100 applies the LUT fully.
     * @return null when the file cannot be read or holds no complete 3D table.
     */
    public static float[] load(File file, float level) {
        float mix = Math.max(0f, Math.min(1f, level / 100f));
        int size = 0;
        float[] lut = null;
        int count = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.startsWith("LUT_3D_SIZE")) {
                    size = Integer.parseInt(line.substring("LUT_3D_SIZE".length()).trim());
                    lut = new float[size * size * size * 3];
                    continue;
                }
                char first = line.charAt(0);
                if (lut == null || !(Character.isDigit(first) || first == '-' || first == '.')) continue;
                if (count >= lut.length) break;
                String[] rgb = line.split("\\s+");
                int entry = count / 3;
                for (int c = 0; c < 3; c++) {
                    // The entry's own colour: channel c's index along its axis, scaled to 0..1.
                    int axis = c == 0 ? entry % size : c == 1 ? entry / size % size : entry / (size * size);
                    float identity = size > 1 ? axis / (float) (size - 1) : 0f;
                    lut[count++] = identity + (Float.parseFloat(rgb[c]) - identity) * mix;
                }
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return lut != null && count == lut.length ? lut : null;
    }
}
