package common;

import java.util.Arrays;

/**
 * String helpers for the device protocol.
 */
public class StringUtils {

    /**
     * Splits the text into chunks of size characters; the last chunk is filled up to size with
     * pad. An empty text gives no chunks.
     */
    public static String[] splitPadded(String text, int size, char pad) {
        int count = (text.length() + size - 1) / size;
        String[] chunks = new String[count];
        for (int i = 0; i < count; i++) {
            int start = i * size;
            String chunk = text.substring(start, Math.min(start + size, text.length()));
            if (chunk.length() < size) {
                char[] fill = new char[size - chunk.length()];
                Arrays.fill(fill, pad);
                chunk = chunk + new String(fill);
            }
            chunks[i] = chunk;
        }
        return chunks;
    }
}
