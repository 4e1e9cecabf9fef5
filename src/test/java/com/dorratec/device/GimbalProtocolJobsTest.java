/*
 * Exercises USB framing and the firmware path, from the server's offer to the chunked write,
 * against the same in-memory Gimbal and LocalServer, reusing GimbalJobsTest's idle and await.
 * setUp connects the camera view model before every test, so each test starts with a live
 * stabilizer, and tearDown disconnects it. upgrade wraps a FirmwareUpdater around the stabilizer's
 * connection and exposes its progress as an Observable.
 */
package com.dorratec.device;

import static com.dorratec.device.GimbalJobsTest.await;
import static com.dorratec.device.GimbalJobsTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.dorratec.camplus.ui.camera.main.ble.CameraBleViewModel;
import com.dorratec.common.util.StorageUtil;
import com.dorratec.device.data.local.entity.DeviceInfo;
import com.dorratec.device.data.local.entity.FirmwareInfo;
import com.dorratec.device.firmware.FirmwareDownloader;
import com.dorratec.protocol.constants.Model;
import com.dorratec.protocol.message.usb.command.Flag;
import com.dorratec.protocol.message.usb.command.UsbStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import app.device.Quantity;
import app.firmware.DeviceClient;
import app.firmware.FirmwareUpdater;
import app.protocol.UsbMediaCommand;
import device.repository.DeviceRepository;
import gimbal.Gimbal;
import gimbal.GimbalClient;
import io.reactivex.Observable;
import server.LocalServer;

/**
 * Device jobs (USB frames, firmware download and upgrade) against the gimbal stand-in (and the servers stand-in for the firmware).
 */
@RunWith(RobolectricTestRunner.class)
public class GimbalProtocolJobsTest {
    /**
     * Device serial used for the firmware lookup and in the served file paths.
     */
    static final int SERIAL = 7;

    @Rule
    public LocalServer server = new LocalServer();

    Gimbal gimbal;
    CameraBleViewModel viewModel;
    FirmwareUpdater updater;

    @Before
    public void setUp() throws InterruptedException {
        gimbal = new Gimbal("Smooth-4", "AA:BB:CC:DD:EE:01", Model.SMOOTH4.ordinal(), 170, "SN123456");
        DeviceStatus2.getInstance().bleClient = new GimbalClient(gimbal);
        viewModel = new CameraBleViewModel();
        viewModel.connect(gimbal.name, gimbal.macAddress);
        idle();
        await("connected", () -> Boolean.TRUE.equals(viewModel.connected.getValue()));
    }

    @After
    public void tearDown() {
        DeviceStatus2.getInstance().disconnect();
        viewModel.onCleared();
        idle();
    }

    Stabilizer stabilizer() {
        return viewModel.stabilizer.getValue();
    }

    /** A USB command goes out wrapped in a USB frame. */
    @Test
    public void usbCommandIsFramed() {
        // The command reports the gimbal's USB status, and at least one written frame parses as a
        // UsbMediaCommand with the ENABLE flag.
        assertEquals(UsbStatus.CONNECTED, stabilizer().sendUsbCommand(Flag.ENABLE).blockingFirst());
        UsbMediaCommand sent = new UsbMediaCommand();
        assertTrue(gimbal.written.stream().anyMatch(frame -> sent.parse(frame) && sent.getFlag() == Flag.ENABLE));
    }

    /**
     * A new updater is made on each call and kept in the field so tests can read its retry counter
     * afterwards. The upload starts only when the Observable is subscribed, and progress and
     * errors go through the emitter.
     */
    Observable<Integer> upgrade(byte[] firmware) {
        updater = new FirmwareUpdater(new DeviceClient(stabilizer().getConnection()));
        return Observable.create(emitter -> {
            updater.setEmitter(emitter);
            updater.upload(firmware);
        });
    }

    /** The firmware the server offers is downloaded and written to the gimbal. */
    @Test
    public void newerFirmwareIsDownloadedAndWrittenInChunks() throws Exception {
        // A 2500-byte file is served as version 1.80 for serial 7.
        server.serve("firmware/" + SERIAL + "/1.80.bin", "0123456789".repeat(250));
        DeviceRepository repository = DeviceRepository.getInstance();
        DeviceInfo device = new DeviceInfo();
        device.setSerial(SERIAL);
        device.setVer(new Quantity(1.7));
        // Stores a device of this serial at version 1.7, so the repository has a current version
        // to look up newer firmware against.
        repository.saveDevice(device);

        repository.fetchFirmwareUpdates();
        // The offer found for version 1.7 carries the served file's size, 2500.
        FirmwareInfo info = repository.getFirmware(SERIAL, new Quantity(1.7), false);
        assertEquals(2500, info.getFilesize());
        SparseArray<FirmwareInfo> offered = new SparseArray<>();
        offered.put(SERIAL, info);
        // Downloads the offered file into the firmware directory under its version name. The read
        // below checks that all 2500 bytes arrived.
        FirmwareDownloader.getInstance().enqueueMissing(offered);
        byte[] firmware = Files.readAllBytes(new File(StorageUtil.getFirmwareDir(), "1.80.bin").toPath());
        assertEquals(2500, firmware.length);

        // Progress ends at 100. The gimbal received three chunks, and joined in the map's
        // iteration order they equal the file.
        List<Integer> progress = upgrade(firmware).toList().blockingGet();
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertEquals(3, gimbal.firmware.size());
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        for (byte[] chunk : gimbal.firmware.values()) {
            written.write(chunk);
        }
        assertArrayEquals(firmware, written.toByteArray());
    }

    /** A local firmware file longer than the offered one is downloaded again, not resumed. */
    @Test
    public void oversizedLocalFirmwareIsDownloadedAgain() throws Exception {
        server.serve("firmware/" + SERIAL + "/1.90.bin", "0123456789".repeat(250));
        File local = new File(StorageUtil.getFirmwareDir(), "1.90.bin");
        // A 3000-byte local file is larger than the offered 2500, so it cannot be a partial
        // download to resume.
        Files.write(local.toPath(), new byte[3000]);
        FirmwareInfo info = new FirmwareInfo();
        info.setUrl(server.server.fileUrl("firmware/" + SERIAL + "/1.90.bin"));
        info.setFilesize(2500);
        SparseArray<FirmwareInfo> offered = new SparseArray<>();
        offered.put(SERIAL, info);
        new FirmwareDownloader().enqueueMissing(offered);
        // After enqueueMissing the file is exactly the served size, so it was replaced rather than
        // extended.
        assertEquals(2500, local.length());
    }

    /** Firmware writes the gimbal does not acknowledge fail the upgrade after the retries. */
    @Test
    public void unacknowledgedWritesFailAfterTheRetries() {
        // The gimbal does not acknowledge firmware writes.
        gimbal.refusesFirmware = true;
        // a firmware of one chunk: a block of its own
        Throwable error = upgrade(new byte[1000]).ignoreElements().blockingGet();
        // The upgrade ends with an IOException. ignoreElements drops the progress values, and
        // blockingGet returns the error instead of throwing it.
        assertTrue(error instanceof IOException);
        // one send and ten resends
        assertEquals(11, updater.retryCounter.getCount());
        // Nothing was stored on the gimbal, since no write was acknowledged.
        assertTrue(gimbal.firmware.isEmpty());
    }
}
