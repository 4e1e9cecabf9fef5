/*
 * Splits byte arrays into consecutive chunks of at most a given size, using a ceiling-division
 * count to find the final, possibly shorter chunk.
 */
package com.dorratec.zysocket.util;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ByteUtils {

    /**
     * This is ceiling division: 10 bytes with maxLength 4 gives 3 chunks.
     */
    public static int getChunkCount(byte[] content, int maxLength) {
        int l = content.length % maxLength;
        int count = content.length / maxLength;
        return l != 0 ? count + 1 : count;
    }

    @NonNull
    public static List<byte[]> splitBytes(byte[] mContent, int maxLength) {

        // Input that already fits is returned as the same array, not a copy.
        if (mContent.length <= maxLength) {
            ArrayList<byte[]> contents = new ArrayList<>(1);
            contents.add(mContent);
            return contents;
        }
        final int count = getChunkCount(mContent, maxLength);

        ArrayList<byte[]> list = new ArrayList<>(count);

        for (int i = 0; i < mContent.length; i += maxLength) {
            int curLength;
            // For 10 bytes and maxLength 4, the chunks are 4, 4, then 10 - 2*4 = 2.
            if (list.size() < count - 1) {
                curLength = maxLength;
            } else {
                // the last chunk takes whatever remains
                curLength = mContent.length - list.size() * maxLength;
            }
            byte[] imgData = new byte[curLength];
            System.arraycopy(mContent, i, imgData, 0, curLength);
            list.add(imgData);
        }
        return list;
    }
}
