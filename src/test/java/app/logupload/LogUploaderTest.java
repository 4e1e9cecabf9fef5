/*
 * Writes a log file named by a millisecond time into the LocalServer rule's folder and uploads it
 * through LogUploader. It waits for the Retrofit callback by pumping the main looper. It then
 * checks for a 200 reply whose body mentions "logs/", and for exactly one file in the server's
 * logs folder.
 */
package app.logupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.ResponseBody;
import retrofit2.Response;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {

    @Rule
    public LocalServer local = new LocalServer();

    @Test
    public void logFileIsUploadedAndKeptByTheServer() throws Exception {
        File log = local.newFile("1734220800000");
        Files.write(log.toPath(), "log line".getBytes(StandardCharsets.UTF_8));
        UploadCapture capture = new UploadCapture();
        LogUploader.uploadFile(log, capture);
        Response<ResponseBody> response = capture.await();
        assertEquals(200, response.code());
        String body = response.body().string();
        assertTrue(body, body.contains("logs/"));
        assertEquals(1, new File(local.server.files(), "logs").list().length);
    }

    /** Waits for the upload's callback. */
    static final class UploadCapture implements retrofit2.Callback<ResponseBody> {
        /**
         * Counted down by either callback, so await stops on success and on failure alike.
         */
        private final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        private Response<ResponseBody> response;

        @Override
        public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
            this.response = response;
            done.countDown();
        }

        @Override
        public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            // The response is left null here, so await returns null and the caller's
            // response.code() throws.
            done.countDown();
        }

        /**
         * Up to 500 rounds of idling the main looper, so callbacks queued there can run, then
         * sleeping 20 ms: about 10 s at most. Returns null on failure or timeout.
         */
        Response<ResponseBody> await() throws InterruptedException {
            for (int i = 0; i < 500 && done.getCount() > 0; i++) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            return response;
        }
    }
}
