/*
 * Runs the app's device jobs end to end under Robolectric against an in-memory Gimbal, reached
 * through a GimbalClient placed in DeviceStatus2, and a LocalServer rule that records each request
 * by path. Each test starts from setUp's fresh gimbal and CameraBleViewModel, usually connects
 * through connect(), then reads LiveData, the frames the gimbal received, or the server's records.
 * Work finishes on other threads and on the main looper, so results are polled with await, which
 * idles the looper between short sleeps. tearDown disconnects and clears the view model so the
 * next test starts with no link.
 */
package com.dorratec.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.os.Looper;

import com.dorratec.camplus.ui.camera.main.ble.CameraBleViewModel;
import com.dorratec.camplus.ui.camera.main.ble.CameraBleViewModel.ConnectStata;
import com.dorratec.device.connection.BleDeviceViewModel;
import com.dorratec.device.connection.DeviceConnectionManager;
import com.dorratec.device.data.local.entity.ActivationData;
import com.dorratec.device.data.local.entity.AppDeviceInfo;
import com.dorratec.protocol.constants.InteractCode;
import com.dorratec.protocol.constants.Model;
import com.dorratec.protocol.constants.WorkingMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.device.LogOptions;
import app.device.PtzPoint;
import app.device.StabilizerController;
import app.observe.ObserverFilter;
import app.protocol.ExecuteFunctionEvent;
import app.protocol.LocalInteractMessage;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import command.KeyCommandData;
import event.FunctionEvent2;
import keycommand.KeyCommandViewModel;
import keyevent.KeyEvent2;
import keyevent.KeyEventCodec;
import device.repository.DeviceRepository;
import com.dorratec.device.net.entities.FileList;
import com.dorratec.net.NetConfiguration;
import devicefiles.FileListHelper;
import gimbal.Gimbal;
import gimbal.GimbalFileServer;
import gimbal.GimbalClient;
import local.DeviceLocalDataSource;
import server.LocalServer;
import storage.RecentDeviceStore;

/**
 * The device jobs from the camera screen's connect, against the gimbal stand-in and the servers
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GimbalJobsTest {
    /**
     * The gimbal built in setUp answers with this name, MAC and serial. Tests compare connect
     * results, server parameters and stored rows against them.
     */
    static final String NAME = "Smooth-4";
    static final String MAC = "AA:BB:CC:DD:EE:01";
    static final String SERIAL = "SN123456";

    /**
     * Serves and records the app's server requests for each test. server.server.records(path)
     * returns the requests made to that path as a list of parameter maps.
     */
    @Rule
    public LocalServer server = new LocalServer();

    Gimbal gimbal;
    CameraBleViewModel viewModel;

    @Before
    public void setUp() {
        gimbal = new Gimbal(NAME, MAC, Model.SMOOTH4.ordinal(), 170, SERIAL);
        // The client is set before the view model is built, so the app's BLE link for this test
        // goes to the in-memory gimbal.
        DeviceStatus2.getInstance().bleClient = new GimbalClient(gimbal);
        viewModel = new CameraBleViewModel();
    }

    @After
    public void tearDown() {
        // Disconnects through the shared DeviceStatus2 singleton, which would otherwise keep the
        // link into the next test. The final idle runs what these steps posted to the main looper.
        DeviceStatus2.getInstance().disconnect();
        viewModel.onCleared();
        idle();
    }

    /**
     * Runs everything queued on the paused main looper, where LiveData posts and callbacks wait
     * until idled.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the condition for up to 10 s of wall-clock time. It idles the main looper before each
     * 20 ms sleep so work posted from background threads can land, and fails with the given
     * description.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle();
            Thread.sleep(20);
        }
    }

    /**
     * Starts a connect by name and MAC, idles once so the posted request begins, then blocks until
     * the connected LiveData turns true.
     */
    void connect() throws InterruptedException {
        viewModel.connect(NAME, MAC);
        idle();
        await("connected", () -> Boolean.TRUE.equals(viewModel.connected.getValue()));
    }

    /** The camera screen connects to the stabilizer it knows by name and MAC. */
    @Test
    public void autoConnectFindsAndConnectsTheKnownStabilizer() throws Exception {
        connect();

        // connected and connectState are separate values: the link is up while connectState still
        // reads CONNECTING.
        assertEquals(ConnectStata.CONNECT_STATA_CONNECTING, viewModel.connectState.getValue());
        assertEquals(MAC, viewModel.stabilizer.getValue().getMacAddress());
        assertTrue(DeviceConnectionManager.getInstance().isDeviceConnected());
        // The connected MAC is placed first in the recent-devices list.
        assertEquals(MAC, RecentDeviceStore.SingletonHolder.getInstance().getMacList().get(0));
    }

    /** The monitor's report that the scan has started leaves the screen scanning, not "none found". */
    @Test
    public void scanStartKeepsScanning() {
        // This MAC differs from the gimbal's, so no connect completes, and the state reflects only
        // the scan's start callback, called here directly.
        viewModel.connect(NAME, "AA:BB:CC:DD:EE:99");
        DeviceStatus2.getInstance().scanCallback.onStart();
        assertEquals(ConnectStata.CONNECT_STATA_SCANNING, viewModel.getConnectState());
        // Stops the search so the scan does not outlive the test.
        viewModel.cancelConnect();
    }

    /** The lifecycle reaches the listeners, the model is read from the device once connected. */
    @Test
    public void lifecycleAndModelDetection() throws Exception {
        connect();
        Stabilizer stabilizer = viewModel.stabilizer.getValue();
        // found by name as UNKNOWN; the link up, the model is read from the gimbal
        await("model", () -> stabilizer.getModel() == Model.SMOOTH4);

        // Powering off drops the link. The view model then reports disconnected and clears its
        // stabilizer.
        gimbal.powerOff();
        await("disconnected", () -> Boolean.FALSE.equals(viewModel.connected.getValue()));
        assertNull(viewModel.stabilizer.getValue());
    }

    /** The state check asks the server about the device, and the session is recorded and reported. */
    @Test
    public void stateCheckThenUsageSessionIsRecordedAndReported() throws Exception {
        connect();
        // The restriction check runs asynchronously after connecting, so it is awaited. Its sn
        // parameter carries the gimbal's serial.
        await("restriction check", () -> !server.server.records("device/use/check").isEmpty());
        assertEquals(SERIAL, server.server.records("device/use/check").get(0).get("sn"));

        DeviceLocalDataSource store = DeviceLocalDataSource.SingletonHolder.getInstance();
        // While the device is connected, a session row for it is stored locally.
        await("session row", () -> !store.getAppDevices().isEmpty());
        AppDeviceInfo session = store.getAppDevices().get(0);
        assertEquals(SERIAL, session.getSerial_num());

        // Disconnecting ends the session. The report carries the same bts as the stored row, and
        // the rows are deleted once the report has been sent.
        gimbal.powerOff();
        await("session report", () -> !server.server.records("device/use/report").isEmpty());
        Map<String, String> report = server.server.records("device/use/report").get(0);
        assertEquals(SERIAL, report.get("sn"));
        assertEquals(session.getBts(), report.get("bts"));
        await("reported sessions removed", () -> store.getAppDevices().isEmpty());
    }

    /** Identity and status read through the protocol. */
    @Test
    public void identityAndStatus() throws Exception {
        connect();
        Stabilizer stabilizer = viewModel.stabilizer.getValue();

        // The firmware version reads back as 1.7. It is compared with a tolerance because value is
        // a double.
        assertEquals(1.7, stabilizer.getFirmwareVersion().blockingFirst().value, 1e-9);
        // getSsid yields the serial number the gimbal was built with.
        assertEquals(SERIAL, stabilizer.getSsid().blockingFirst());
        assertEquals(NAME, stabilizer.getName());
        // The gimbal's battery value is not fixed here, so only the 0 to 100 range is checked,
        // plus that a battery voltage read was written.
        int battery = stabilizer.getBatteryLevel().blockingFirst();
        assertTrue(battery >= 0 && battery <= 100);
        assertTrue(gimbal.writtenCodes().contains(InteractCode.GET_BATTERY_VOLTAGE));
    }

    /** A setting written to the gimbal reads back. */
    @Test
    public void settingIsWrittenAndReadBack() throws Exception {
        connect();
        Stabilizer stabilizer = viewModel.stabilizer.getValue();

        // The write reports success, the read returns the same 1.5, and the write went out under
        // PITCH_DEADBAND_W.
        assertTrue(stabilizer.setPitchDeadband(1.5F).blockingFirst());
        assertEquals(1.5F, stabilizer.getPitchDeadband().blockingFirst(), 1e-6F);
        assertTrue(gimbal.writtenCodes().contains(InteractCode.PITCH_DEADBAND_W));
    }

    /** The axes turn to the angles asked (outside the yaw limit wrapped once) and the attitude reads them back. */
    @Test
    public void axesTurnAndAttitudeReadsBack() throws Exception {
        connect();
        Stabilizer stabilizer = viewModel.stabilizer.getValue();

        assertTrue(stabilizer.rotatePitch(30F).blockingFirst());
        // 200 lies beyond the yaw limit, so it is wrapped once and reads back as 200 - 360 = -160.
        // Pitch 30 is inside its range and reads back unchanged.
        assertTrue(stabilizer.rotateYaw(200F).blockingFirst());
        PtzPoint attitude = stabilizer.getAttitude().blockingFirst();
        assertEquals(30F, attitude.pitch, 1e-4F);
        assertEquals(-160F, attitude.yaw, 1e-4F);
        assertEquals(0F, attitude.roll, 1e-4F);
    }

    /** An activation is reported to the server once, then only confirmed, and is kept in the device database. */
    @Test
    public void activationIsReportedOnceAndStored() throws Exception {
        ActivationData data = new ActivationData(7, "user@example.com", SERIAL, Model.SMOOTH4, 0, NAME, "1.0",
                "", "", "code", "2026-12-15", "1", false, "");
        DeviceRepository repository = DeviceRepository.getInstance();

        // The first verify posts the activation and marks it as sent. The second verify finds that
        // mark and only confirms, so the add endpoint is called once.
        assertTrue(repository.verifyActivation(data).blockingFirst());
        assertTrue(data.isActivationDataSendSuccess());
        assertTrue(repository.verifyActivation(data).blockingFirst());
        assertEquals(1, server.server.records("add_app_device_activation_info").size());
        assertEquals(SERIAL, server.server.records("add_app_device_activation_info").get(0).get("serialNum"));
        // Each verify also sends an activation report asynchronously, so two records are awaited.
        await("activation reports", () -> server.server.records("device/activation/report").size() == 2);

        // An activation saved and read back through the repository keeps its serial, model and
        // sent mark.
        repository.saveActivation(data);
        ActivationData stored = repository.getActivation();
        assertEquals(SERIAL, stored.getSerialNum());
        assertEquals(Model.SMOOTH4, stored.getDeviceModel());
        assertTrue(stored.isActivationDataSendSuccess());
    }

    /** The values the app wrote to the gimbal under a register code, in order. */
    List<Integer> writtenValues(int code) {
        List<Integer> values = new ArrayList<>();
        // Locks the gimbal while walking written, which grows as the app writes frames from the
        // link's thread.
        synchronized (gimbal) {
            for (byte[] frame : gimbal.written) {
                LocalInteractMessage message = new LocalInteractMessage();
                // Frames that do not parse as interact messages, or that carry another code, are
                // skipped.
                if (message.parse(frame) && message.getInteractCode() == code) {
                    // The value is narrowed to a signed 16-bit short first, so 0xFFFF reads as -1
                    // rather than 65535.
                    values.add((int) (short) message.getInteractValue());
                }
            }
        }
        return values;
    }

    /** Tracking input steers the gimbal with joystick values, centred again when control stops. */
    @Test
    public void trackingInputSteersTheGimbal() throws Exception {
        connect();
        StabilizerController controller = new StabilizerController();
        // The supplier gives the tracked target's offset: x is 0.5 and y is 0.
        controller.startControl(() -> new PointF(0.5F, 0F));

        // 3072 is 2048 plus half of 2048, matching x = 0.5 on yaw. Pitch stays at 2048, the centre
        // value, for y = 0.
        await("joystick yaw", () -> writtenValues(InteractCode.YAW_CONTROL).contains(3072));
        assertTrue(writtenValues(InteractCode.PITCH_CONTROL).contains(2048));
        // Disposing stops control, and the last yaw value written returns to the centre, 2048.
        controller.dispose();
        await("centred", () -> {
            List<Integer> yaw = writtenValues(InteractCode.YAW_CONTROL);
            return yaw.get(yaw.size() - 1) == 2048;
        });
    }

    /** A timed move runs each point (offset by the start position), reports progress and keeps the mode to restore. */
    @Test
    public void timedMoveRunsEachPoint() throws Exception {
        connect();
        // These registers are read by the move: the current work mode, the starting pitch and the
        // point state the gimbal reports back.
        gimbal.registers.put(InteractCode.WORK_MODE_CODE_R, WorkingMode.PF.code);
        gimbal.registers.put(InteractCode.PITCH_ANGLE_R, 500);
        gimbal.registers.put(InteractCode.LOCATION_POINT_STATE_REGISTER, 4);
        MoveController controller = new MoveController();
        controller.setStabilizer(viewModel.stabilizer.getValue());
        // Two points in TO mode, the first at the origin. Each point is written relative to the
        // start position read from the registers.
        MoveParams params = new MoveParams(false, false, 1000, 0, MoveParams.MoveMode.TO,
                Arrays.asList(new PtzPoint(0F, 0F, 0F), new PtzPoint(20F, 0F, 10F)));

        // Progress emits the count of points completed, 1 then 2, then finishes.
        assertEquals(Arrays.asList(1, 2), controller.moveWithParameters(params).toList().blockingGet());
        // The mode read before the move is kept in workingMode for restoring. The move itself
        // wrote work mode 0 exactly once.
        assertEquals(WorkingMode.PF, controller.workingMode.get());
        assertEquals(Arrays.asList(0), writtenValues(InteractCode.WORK_MODE_CODE_W));
        // Pitch starts from the register's 500, so the origin point writes 500 and the second
        // point 1500. Yaw starts at 0 and goes to 2000.
        assertEquals(Arrays.asList(500, 1500), writtenValues(InteractCode.PITCH_ROTATE_ANGLE_CONTROL));
        assertEquals(Arrays.asList(0, 2000), writtenValues(InteractCode.YAW_ROTATE_ANGLE_CONTROL));
    }

    /** The app's start sets the BLE logging: every level on, attribute values and notifications off. */
    @Test
    public void bleLoggingIsConfiguredAtAppStart() {
        LogOptions options = DeviceStatus2.getInstance().logOptions;
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), options.getLogLevel());
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), options.getRxBleLogOptions().logLevel);
        assertEquals(Boolean.FALSE, options.getShouldLogAttributeValues());
        assertEquals(Boolean.FALSE, options.getRxBleLogOptions().notifyFlag);
    }

    /** The gimbal's file listing is paged until a page holds LUT files. */
    @Test
    public void fileListingSkipsPagesWithoutLuts() throws Exception {
        GimbalFileServer files = new GimbalFileServer();
        // Points the file-listing host at the local file server through a system property. The
        // finally block clears it and stops the server so later tests use the default host.
        System.setProperty(NetConfiguration.SERVER_PROPERTY + ".192.168.2.1", files.url());
        try {
            files.addFile("a.jpg", "photo");
            files.addFile("b.mp4", "video");
            files.addFile("look.CUBE", "file");
            files.addFile("notes.txt", "file");
            List<String> found = new ArrayList<>();
            List<Integer> counts = new ArrayList<>();
            // The photo and video come before the LUT, so the helper must page past them. Only
            // look.CUBE is delivered, which shows that the extension check ignores case and skips
            // notes.txt.
            FileListHelper.fetchDefaultFiles(0, 2, new FileListHelper.FileListCallback() {
                @Override
                public void onFiles(List<FileList.ExFile> list) {
                    for (FileList.ExFile file : list) {
                        found.add(file.getName());
                    }
                }

                @Override
                public void onCount(int count) {
                    counts.add(count);
                }

                @Override
                public void empty() {
                }

                @Override
                public void onError(String message) {
                    found.add("error " + message);
                }
            });
            // onFiles and onError both add to found, so waiting for any entry covers both
            // outcomes, and an error shows up in the failed assertion.
            await("file page", () -> !found.isEmpty());
            assertEquals(Arrays.asList("look.CUBE"), found);
            // onCount fires once per page fetched, three times here, with 2, 2 and 4.
            assertEquals(Arrays.asList(2, 2, 4), counts);
        } finally {
            System.clearProperty(NetConfiguration.SERVER_PROPERTY + ".192.168.2.1");
            files.stop();
        }
    }

    /** The nearby-devices list shows the gimbal found; picking it connects, and disconnecting is reported. */
    @Test
    public void nearbyDeviceIsListedConnectedAndDisconnected() throws Exception {
        BleDeviceViewModel devices = new BleDeviceViewModel();
        devices.setUserId(7);
        devices.startConnect();
        await("device listed", () -> devices.getDeviceLiveData().getValue() != null);
        assertEquals(BleDeviceViewModel.ShowStatus.SHOW_STATE_DEVICE_LIST, devices.getShowStatus().getValue());
        Stabilizer found = devices.getDeviceLiveData().getValue().stabilizer;
        assertEquals(MAC, found.getMacAddress());

        // Connecting the listed stabilizer with null extra arguments ends with the status
        // CONNECT_STATUS_INITIATIVE_CONNECTED.
        devices.connect(found, null, null);
        await("connected", () -> devices.getConnectStatusLiveData().getValue() == BleDeviceViewModel.ConnectStatus.CONNECT_STATUS_INITIATIVE_CONNECTED);

        // Cancelling through the shared connection manager, not through this view model, still
        // reaches its status LiveData.
        DeviceConnectionManager.getInstance().cancelConnect();
        await("disconnected", () -> devices.getConnectStatusLiveData().getValue() == BleDeviceViewModel.ConnectStatus.CONNECT_STATUS_DISCONNECT);
    }

    /** Connecting again while connected is reported as connecting until the new link is up. */
    @Test
    public void reconnectingIsReportedAsConnecting() throws Exception {
        connect();
        // A second connect on the already connected stabilizer sets isConnecting at once, before
        // any looper idle.
        DeviceConnectionManager.getInstance().connect(viewModel.stabilizer.getValue(), null, null);
        assertTrue(DeviceConnectionManager.getInstance().isConnecting());
    }

    /** A key the gimbal reports as a function event reaches the camera screen as its command. */
    @Test
    public void gimbalKeyEventReachesTheScreenAsACommand() throws Exception {
        KeyCommandViewModel screen = new KeyCommandViewModel();
        screen.keyCommands.setFilter(new ObserverFilter<KeyCommandData>() {
            @Override
            public boolean accept(java.util.Observable o, KeyCommandData arg) {
                return true;
            }

            @Override
            public boolean reject(java.util.Observable o, KeyCommandData arg) {
                return true;
            }
        });
        // Listeners are bound before connecting. They are unbound in finally, and the command
        // store released, so a failed assertion does not leave them attached for the next test.
        viewModel.bindListeners(null);
        try {
            connect();
            // Builds an active short-press event whose single function code is SHOT_VIDEO's
            // ordinal, and has the gimbal push it to the app as a notification.
            ExecuteFunctionEvent event = new ExecuteFunctionEvent();
            event.setStatus(ExecuteFunctionEvent.STATE_ACTIVE);
            event.setFlags(ExecuteFunctionEvent.MODE_SHORT);
            event.setEventIndex(1);
            event.addEvent(new FunctionEvent2(KeyCommand.SHOT_VIDEO.ordinal(), 0));
            gimbal.notifyApp(event.toBytes());

            await("key command", () -> screen.keyCommands.getLiveData().getValue() != null);
            KeyCommandData command = screen.keyCommands.getLiveData().getValue().get(0);
            assertEquals(KeyCommand.SHOT_VIDEO, command.getCommand());
            // The link still reads the gimbal's replies after the event.
            assertEquals(Model.SMOOTH4, viewModel.stabilizer.getValue().fetchModel().blockingFirst());
        } finally {
            viewModel.unbindListeners();
            screen.keyCommands.release();
        }
    }

    /** A simulated click reaches the gimbal as its key code (group 0, click, key 12 from firmware 1.7). */
    @Test
    public void simulatedClickSendsItsKeyCode() throws Exception {
        connect();
        Stabilizer stabilizer = viewModel.stabilizer.getValue();
        // The key code sent depends on the firmware, so the version is fetched before clicking.
        stabilizer.getFirmwareVersion().blockingFirst();

        assertTrue(stabilizer.clickKey().blockingFirst());
        List<Integer> codes = writtenValues(InteractCode.SET_BUTTON_EVENT);
        // Exactly one SET_BUTTON_EVENT write. Decoding it gives group 0, event 3 for the click,
        // and key 12.
        assertEquals(1, codes.size());
        KeyEvent2 key = KeyEventCodec.fromRaw(codes.get(0));
        assertEquals(0, key.keyGroup);
        assertEquals(3, key.keyEvent);
        assertEquals(12, key.keyValue);
    }
}
