/*
 * Runs the network layer against the local server from the LocalServer rule. Requests written for
 * public hosts reach that server through NetConfiguration's server property, which also takes
 * per-host overrides and range downloads. DownLoadHelper reports its outcome asynchronously, so
 * those tests store it in atomic references and poll with await, which also runs tasks posted to
 * the main looper. Other tests check how NetCallback routes an errcode, that a 401 reaches a
 * registered NetCallback2 receiver, and that device binding requests show up in the server's
 * records.
 */
package com.dorratec.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;

import com.dorratec.net.download.DownLoadHelper;
import com.dorratec.net.download.DownloadApi;
import com.dorratec.net.download.DownloadService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import api.DeviceApi;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Response;
import server.AppServer;
import server.LocalServer;
import userstate.NetCallback2;
import analytics.Analytics;

/**
 * The network layer against the servers stand-in, reached through the server setting.
 */
@RunWith(RobolectricTestRunner.class)
public class NetLayerTest {

    /**
     * The rule is shared by every test: serve registers a body at a path, newFolder gives a fresh
     * directory, and its server field exposes the requests it received.
     */
    @Rule
    public LocalServer local = new LocalServer();

    private AppServer server;

    @Before
    public void setUp() {
        server = local.server;
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s in all, then asserts, so a callback that
     * never comes fails the test instead of passing it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Callbacks posted to the main looper only run when the test idles it, so each pass
            // flushes them before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void serverSettingRedirectsTheHostTheCodeNames() throws Exception {
        local.serve("app/userAgreement/en.html", "<p>terms</p>");
        // The URL names a public host, but the body is only served locally, so the assert passes
        // only if the server setting swaps the host and keeps the path.
        String url = "https://contracts.vendor.example/app/userAgreement/en.html";
        Response<ResponseBody> response = DownloadService.getDownloadRetrofit(url, 5)
                .create(DownloadApi.class).download(url).execute();
        assertEquals("<p>terms</p>", response.body().string());
    }

    @Test
    public void withoutSettingRequestsKeepTheirHostAndDropTheStaticHeader() {
        // With the property cleared, prepare leaves the host as written and removes the "static"
        // header.
        System.clearProperty(NetConfiguration.SERVER_PROPERTY);
        Request request = NetConfiguration.getInstance().prepare(new Request.Builder()
                .url("https://api.vendor.example/lut/all").header("static", "host").build());
        assertEquals("api.vendor.example", request.url().host());
        assertNull(request.header("static"));
    }

    @Test
    public void aHostOfItsOwnGoesToItsOwnServer() {
        // The per-host key is the server property plus "." and the host; only requests to that
        // host take its value, here port 9.
        System.setProperty(NetConfiguration.SERVER_PROPERTY + ".192.168.2.1", "http://127.0.0.1:9");
        try {
            NetConfiguration configuration = NetConfiguration.getInstance();
            assertEquals(9, configuration.prepare(new Request.Builder().url("http://192.168.2.1/v1/file/list").build()).url().port());
            // A host without its own key still goes to the rule's server, keeping the path
            // /lut/all.
            assertEquals(server.url() + "/lut/all", configuration.prepare(new Request.Builder()
                    .url("https://api.vendor.example/lut/all").build()).url().toString());
        } finally {
            // System properties are shared by the whole JVM, so the per-host key is removed even
            // when an assert fails, to keep it away from later tests.
            System.clearProperty(NetConfiguration.SERVER_PROPERTY + ".192.168.2.1");
        }
    }

    @Test
    public void firmwareDownloadResumesFromARange() throws Exception {
        local.serve("firmware/7/1.2.0.bin", "0123456789");
        String url = "https://firmware.vendor.example/firmware/7/1.2.0.bin";
        // "bytes=4-" is sent as the range, so the server answers 206 with the bytes from index 4
        // of "0123456789", which is "456789".
        Response<ResponseBody> response = DownloadService.getDownloadRetrofit(url, 5)
                .create(DownloadApi.class).download("bytes=4-", url).execute();
        assertEquals(206, response.code());
        assertEquals("456789", response.body().string());
    }

    @Test
    public void downLoadHelperSavesTheFileAndReportsItsPath() throws Exception {
        local.serve("lut/Film/Warm.cube", "LUT_3D_SIZE 2");
        File dir = local.newFolder("lut");
        AtomicReference<String> saved = new AtomicReference<>();
        DownLoadHelper.getInstance().startDownLoad("https://cdn.vendor.example/lut/Film/Warm.cube",
                dir.getPath(), "Warm.cube", callback(saved, new AtomicReference<>()));
        // The saved path comes only through downloadSuccess, so the test waits for it before
        // reading the file back.
        await(() -> saved.get() != null);
        assertEquals("LUT_3D_SIZE 2", new String(Files.readAllBytes(new File(saved.get()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void failedDownloadLeavesNoFile() throws Exception {
        File dir = local.newFolder("splash");
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // none.jpg is never served, so the download must end in downloadFailed.
        DownLoadHelper.getInstance().startThreadPoolDownLoad("https://cdn.vendor.example/none.jpg",
                dir.getPath(), "splash1.jpg", callback(new AtomicReference<>(), failure));
        await(() -> failure.get() != null);
        // The folder must stay empty after the failure, so no partial or empty splash1.jpg may be
        // left behind.
        assertEquals(0, dir.list().length);
    }

    /**
     * Each test passes a fresh reference for the outcome it does not check; progress reports are
     * ignored.
     */
    private static DownLoadHelper.OnDownloadCallback callback(AtomicReference<String> saved, AtomicReference<Throwable> failure) {
        return new DownLoadHelper.OnDownloadCallback() {
            @Override
            public void downloadProgress(int progress) {
            }

            @Override
            public void downloadSuccess(String filePath) {
                saved.set(filePath);
            }

            @Override
            public void downloadFailed(Throwable e) {
                failure.set(e);
            }
        };
    }

    @Test
    public void errcodeGoesToTheErrorWithItsCode() {
        AtomicInteger code = new AtomicInteger();
        BaseEntity entity = new BaseEntity();
        entity.errcode = 10502;
        // onNext is called directly with a non-zero errcode; onSuccess would set 0, so only a call
        // to onError with that code gives 10502.
        new NetCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity response) {
                code.set(0);
            }

            @Override
            public void onError(Throwable t, int c, String msg) {
                code.set(c);
            }
        }.onNext(entity);
        assertEquals(10502, code.get());
    }

    @Test
    public void expiredSessionReachesTheUserStateReceiver() throws Exception {
        AtomicInteger stateCode = new AtomicInteger();
        AtomicInteger errorCode = new AtomicInteger();
        NetCallback2 receiver = new NetCallback2() {
            @Override
            public void onError(int code) {
                stateCode.set(code);
            }
        };
        Context app = RuntimeEnvironment.getApplication();
        // The receiver gets an empty filter and is also named to Analytics by package and class
        // name; the final assert checks that the 401 reaches it.
        app.registerReceiver(receiver, new IntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        Analytics.register(app.getPackageName(), receiver.getClass().getName());
        CountDownLatch done = new CountDownLatch(1);
        // An unknown token makes user/info answer 401.
        String url = NetConfiguration.BASE_URL + "user/info?token=unknown";
        DownloadService.getDownloadRetrofit(url, 5).create(DownloadApi.class).download(url)
                .enqueue(new NetCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        done.countDown();
                    }

                    @Override
                    public void onError(Throwable t, int code, String msg) {
                        errorCode.set(code);
                        done.countDown();
                    }
                });
        // The latch waits up to 5 s for whichever callback comes first.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(401, errorCode.get());
        // The receiver's onError runs only after the main looper is idled, so stateCode is read
        // after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(401, stateCode.get());
    }

    @Test
    public void deviceBindingReachesTheServer() throws Exception {
        // bindDevice gives the test nothing to wait on, so it polls the server's records for
        // device/bind; the fifth argument, "SN42", must arrive as the sn field.
        DeviceApi.DeviceApiHolder.BindingApi.bindDevice(3, "2026-12-15 10:00:00", "A1B2", 1, "SN42",
                "12", "Gimbal", "My gimbal", "1.0");
        await(() -> !server.records("device/bind").isEmpty());
        assertEquals("SN42", server.records("device/bind").get(0).get("sn"));
    }
}
