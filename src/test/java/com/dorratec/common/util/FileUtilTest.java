/*
 * Checks FileUtil's directory helpers on a JUnit temporary folder and its URL helpers on plain
 * strings. The directory test builds a two-level tree, measures it, deletes it and confirms the
 * size then reads 0. The URL tests pin where the extension and the file name are cut.
 */
package com.dorratec.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

    /**
     * The temporary folder is created fresh for each test and deleted after it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The cache screen shows a folder's size, then clears it. */
    @Test
    public void sizeCountsNestedFilesAndDeleteRemovesTheTree() throws Exception {
        File dir = tmp.newFolder("lut");
        File sub = new File(dir, "a");
        assertTrue(FileUtil.mkdirs(sub));
        Files.write(new File(dir, "x.cube").toPath(), "12345".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(sub, "y.cube").toPath(), "123".getBytes(StandardCharsets.UTF_8));

        // 5 bytes in x.cube plus 3 in a/y.cube make 8, so getSize sums file lengths through the
        // subfolder.
        assertEquals(8L, FileUtil.getSize(dir));
        assertFalse(FileUtil.isEmptyDir(dir));
        assertTrue(FileUtil.delete(dir));
        assertFalse(FileUtil.exists(dir));
        // Measuring a directory that no longer exists gives 0 rather than failing.
        assertEquals(0L, FileUtil.getSize(dir));
    }

    /** Downloaded ads are saved under the url's file extension. */
    @Test
    public void extensionAndNameComeFromTheUrlPath() {
        // The query is dropped before the extension is taken, so the .jpg after ? is ignored, and
        // only the text after the last dot of banner.v2.png counts.
        assertEquals("png", FileUtil.getExtension("https://h/ads/banner.v2.png?x=1.jpg"));
        assertEquals("", FileUtil.getExtension("https://h/ads/banner"));
        // The name is cut before the query, so the slash inside sig=a/b does not move the split,
        // and the dots in the name survive.
        assertEquals("fw_1.2.bin", FileUtil.getFileName("https://h/f/fw_1.2.bin?sig=a/b"));
        assertTrue(FileUtil.isUri("content://media/1"));
        assertFalse(FileUtil.isUri("/sdcard/a.jpg"));
    }
}
