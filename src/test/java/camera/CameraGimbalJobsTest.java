package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.android.mask.parameter.MaskAeAf;
import com.dorratec.camera.parameter.preview.PreviewStatus;
import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.logic.guide.Guide;
import com.dorratec.camplus.ui.camera.main.CameraActivity;
import com.dorratec.camplus.ui.camera.main.CameraFragment;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.camplus.ui.camera.main.ble.CameraBleViewModel;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;
import io.reactivex.Observable;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.device.DeviceStatus2;
import com.dorratec.protocol.constants.Model;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.camera.camera2.Camera2Base;
import app.data.AppSettings;
import app.gesture.FaceTrackViewModel;
import app.guide.GuideManager;
import gimbal.Gimbal;
import gimbal.GimbalClient;
import server.LocalServer;

/** The camera screen's touch, gimbal, tracking and guide jobs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInputSurfaceMediaRecorder.class)
public class CameraGimbalJobsTest {

    @Rule
    public LocalServer server = new LocalServer();

    Application app;
    CameraActivity activity;
    CameraFragment screen;

    /** Opens the camera screen (as CameraScreenTest does), started with the given intent. */
    void openScreen(Intent intent) {
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        TestCameras.addBackCamera(app);
        activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        screen = (CameraFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraFragment");
        screen.cameraView.onPreviewSurface(new Surface(new SurfaceTexture(0)));
        settle();
    }

    void openScreen() {
        openScreen(new Intent(ApplicationProvider.getApplicationContext(), CameraActivity.class));
    }

    void settle() {
        CameraViewTest.settle(screen.cameraView);
    }

    @After
    public void disconnect() {
        DeviceStatus2.getInstance().disconnect();
    }

    Object previewRequest(CaptureRequest.Key<?> key) {
        return ((Camera2Base) screen.cameraView.session.currentMode).getPreviewBuilder().get(key);
    }

    MotionEvent touch(long downTime, int action) {
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 80, 376, 0);
    }

    /** A tap on the preview (through the window, past the overlays) focuses and meters there; a long press locks focus and exposure, and Lock tells so. */
    @Test
    public void tapFocusesWhereTouchedAndLongPressLocks() {
        openScreen();
        // The host's camera delivers no frames: the first one is reported as the session does.
        screen.cameraView.getPreviewStatus().set(PreviewStatus.StatusType.PREVIEW_ING);
        // The preview fills the 320x470 window: 80,376 is a quarter across, four fifths down, clear of the controls.
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN));
        window.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP));
        settle();
        assertSame(MaskAeAf.AeAfType.AF_SHOW, screen.cameraView.getMaskAeAf().get());
        MeteringRectangle[] af = (MeteringRectangle[]) previewRequest(CaptureRequest.CONTROL_AF_REGIONS);
        assertEquals(1000, af[0].getRect().centerX());
        assertEquals(2400, af[0].getRect().centerY());
        assertEquals(af[0], ((MeteringRectangle[]) previewRequest(CaptureRequest.CONTROL_AE_REGIONS))[0]);
        assertEquals("", screen.binding.lockText.getText().toString());

        down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP));
        settle();
        assertSame(MaskAeAf.AeAfType.AF_LOCK, screen.cameraView.getMaskAeAf().get());
        assertEquals(CameraMetadata.CONTROL_AF_MODE_AUTO, previewRequest(CaptureRequest.CONTROL_AF_MODE));
        assertEquals(true, previewRequest(CaptureRequest.CONTROL_AE_LOCK));
        assertEquals(true, screen.cameraViewModel.afAeModel.aeAfLocked.getValue());
        assertEquals("AF/AE lock", screen.binding.lockText.getText().toString());
    }

    /** Opens the camera screen started with the gimbal stand-in's name and address; it connects to it. */
    void openConnectedScreen() throws InterruptedException {
        openConnectedScreen(new Gimbal("Smooth-4", "AA:BB:CC:DD:EE:01", Model.SMOOTH4.ordinal(), 170, "SN123456"));
    }

    void openConnectedScreen(Gimbal gimbal) throws InterruptedException {
        DeviceStatus2.getInstance().bleClient = new GimbalClient(gimbal);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        openScreen(new Intent(ApplicationProvider.getApplicationContext(), CameraActivity.class)
                .putExtra(CameraActivity.EXTRA_DEVICE_NAME, "Smooth-4")
                .putExtra(CameraActivity.EXTRA_DEVICE_MAC_ADDRESS, "AA:BB:CC:DD:EE:01"));
        // until the link is up, or the connect has ended without it
        for (int i = 0; i < 500 && !Boolean.TRUE.equals(screen.bleViewModel.connected.getValue())
                && screen.bleViewModel.getConnectState() != CameraBleViewModel.ConnectStata.CONNECT_STATA_NONE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Started with a gimbal's name and address, the camera screen connects to it; the top bar shows the gimbal's and the phone's battery. */
    @Test
    public void screenStartedWithADeviceConnectsToIt() throws Exception {
        openConnectedScreen();
        assertEquals(true, screen.bleViewModel.connected.getValue());
        assertEquals("AA:BB:CC:DD:EE:01", screen.bleViewModel.stabilizer.getValue().getMacAddress());
        screen.bleViewModel.stabilizer.getValue().onResult(false, 60, null);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 30));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(colour(app.getDrawable(R.drawable.icon_camera_ptzbattery_60)), colour(screen.binding.standbyPowerImage.getDrawable()));
        assertEquals(colour(app.getDrawable(R.drawable.icon_camera_phonebattery_30)), colour(screen.binding.phonePowerImage.getDrawable()));
    }

    /** The placeholder icons are solid shapes, told apart by colour. */
    static int colour(Drawable icon) {
        return ((GradientDrawable) icon).getColor().getDefaultColor();
    }

    /** Once the gimbal is connected, the connecting box closes and no failure is shown. */
    @Test
    public void connectingBoxClosesOnceTheGimbalIsConnected() throws Exception {
        openConnectedScreen();
        assertNull(screen.connectingDialog);
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            assertFalse(f instanceof DialogFragment);
        }
    }

    /** A connect that fails (the gimbal drops the link) closes the connecting box and shows the failure dialog. */
    @Test
    public void failedConnectClosesTheBoxAndShowsTheFailure() throws Exception {
        openConnectedScreen(new Gimbal("Smooth-4", "AA:BB:CC:DD:EE:01", Model.SMOOTH4.ordinal(), 170, "SN123456") {
            @Override
            public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
                // the gimbal goes away while the app connects
                return Observable.defer(() -> {
                    powerOff();
                    return Observable.error(new BleDisconnectedException(macAddress));
                });
            }
        });
        assertNull(screen.connectingDialog);
        boolean failureShown = false;
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            failureShown |= f instanceof SimpleCommonDialog;
        }
        assertTrue(failureShown);
    }

    /** With the gimbal connected, the screen's D-pad keys act as its keys: OK switches the open ISO dialog to manual. */
    @Test
    public void dpadKeyActsAsTheGimbalsKey() throws Exception {
        openConnectedScreen();
        screen.binding.paramsLayout.lIso.getRoot().performClick();
        settle();
        screen.keyBinding.ok.performClick();
        settle();
        assertEquals(CameraMetadata.CONTROL_AE_MODE_OFF, previewRequest(CaptureRequest.CONTROL_AE_MODE));
    }

    /** With the gimbal connected and no dialog open, a panel key reaches the camera screen as the gimbal's keys do. */
    @Test
    public void panelKeyActsWithNoDialogOpen() throws Exception {
        openConnectedScreen();
        screen.keyBinding.ok.performClick();
        settle();
        assertSame(KeyCommand.DPAD_OK, screen.cameraViewModel.keyCommandModel.getLiveData().getValue().get(0).getCommand());
    }

    /** The tracker's status reaches the preview's AE/AF marker; the tracking guide closes for good. */
    @Test
    public void trackingStatusReachesThePreviewAndTheGuideCloses() {
        openScreen();
        FaceTrackViewModel tracking = new ViewModelProvider(activity).get(FaceTrackViewModel.class);
        tracking.trackStatus.setValue(FaceTrackViewModel.STATE_LOCKED);
        settle();
        assertTrue(screen.cameraView.getMaskAeAf().tracking);
        tracking.trackStatus.setValue(FaceTrackViewModel.STATE_SEARCHING);
        settle();
        assertFalse(screen.cameraView.getMaskAeAf().tracking);

        screen.binding.trackingGuideView.performClick();
        assertEquals(View.GONE, screen.binding.trackingGuideGroup.getVisibility());
        assertTrue(AppSettings.isCameraTrackingGuideShown());
        // the next start shows it no more
        screen = (CameraFragment) Robolectric.buildActivity(CameraActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentByTag("CameraFragment");
        assertFalse(screen.binding.trackingGuideView.isShown());
    }

    /** On first run the guide shows its first step over the parameters; its last step is remembered. */
    @Test
    public void firstRunGuideShowsItsStepsOnce() {
        openScreen();
        assertSame(Guide.START, screen.advertViewModel.cameraRepository.guideLiveData.getValue());
        assertEquals(app.getString(Guide.START.getStringRes()), screen.guideFunction.tipBinding.hintView.getText().toString());
        // the bubble is as wide as its hint asks
        View bubble = screen.guideFunction.tipBinding.getRoot();
        int shown = bubble.getWidth();
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(bubble.getMeasuredWidth(), shown);
        assertEquals(View.VISIBLE, screen.binding.guideBackground.getVisibility());
        assertEquals(100f, screen.binding.paramsLayout.getRoot().getElevation(), 0f);

        for (int step = 0; step < 5; step++) {
            screen.guideFunction.tooltip.dismiss();
        }
        GuideManager guide = screen.advertViewModel.cameraRepository;
        assertSame(Guide.FINISH, guide.guideLiveData.getValue());
        // read back from the saved preferences
        assertSame(Guide.FINISH, new GuideManager(guide.application).currentGuide());
    }
}
