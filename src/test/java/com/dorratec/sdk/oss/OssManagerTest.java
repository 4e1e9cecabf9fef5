/*
 * Uploads a file through OssManager.upload and reads the result with blockingLast: the last Pair
 * carries the progress, which must reach 1, and the URL where the file is served. The second test
 * changes the server's sts cipher so the grant cannot be read, and expects the upload to fail with
 * an OssException.
 */
package com.dorratec.sdk.oss;

import static org.junit.Assert.assertEquals;

import androidx.core.util.Pair;

import com.dorratec.sdk.oss.exception.OssException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.LocalServer;

/**
 * An upload gets its grant from oss/sts (encrypted both ways with the key and iv MainApplication
 * gives OssManager.init) and puts the file where its CDN url serves it.
 */
@RunWith(RobolectricTestRunner.class)
public class OssManagerTest {
    @Rule
    public LocalServer local = new LocalServer();

    @Test
    public void fileIsServedAtTheUrlTheUploadGives() throws Exception {
        File photo = local.newFile("photo.jpg");
        Files.write(photo.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));

        // The first field of the last Pair is the progress and the second is the URL of the
        // uploaded file.
        Pair<Float, String> last = OssManager.upload(1, "user-1", Scene.FEEDBACK, "photo.jpg", photo.getPath()).blockingLast();
        assertEquals(1f, last.first, 0f);
        // Reading the URL back checks that the bytes were stored, not only that an address came
        // back.
        try (InputStream in = new URL(last.second).openStream()) {
            assertEquals("jpeg bytes", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void grantThatCannotBeReadFailsAsAnStsError() throws Exception {
        // An identity cipher sends the grant without the encryption the client expects, so the
        // client cannot read it.
        local.server.backends.stsCipher = text -> text;
        File photo = local.newFile("photo.jpg");
        try {
            OssManager.upload(1, "user-1", Scene.FEEDBACK, "photo.jpg", photo.getPath()).blockingLast();
        } catch (RuntimeException e) {
            // blockingLast wraps the failure in a RuntimeException, so the OssException is taken
            // from getCause; the test name ties type 1 to the sts failure.
            assertEquals(1, ((OssException) e.getCause()).exceptionType);
            return;
        }
        // Only reached if the upload finished without throwing.
        throw new AssertionError("upload passed without a readable grant");
    }
}
