package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.RggbChannelVector;
import android.hardware.camera2.params.SessionConfiguration;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.util.Size;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.camera.parameter.record.RecordStatus;
import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camplus.ui.camera.main.CameraActivity;
import com.dorratec.camplus.ui.camera.main.CameraFragment;
import com.dorratec.camplus.ui.album.main.AlbumListFragment;
import com.dorratec.camplus.ui.camera.main.dialog.CameraParamsDialog;
import com.dorratec.camplus.ui.camera.main.dialog.FpsDialog;
import com.dorratec.camplus.ui.camera.model.CleanScreenMode;
import com.dorratec.camplus.ui.camera.model.ImageReaderType;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import camera.params.ParamSet;
import server.LocalServer;
import com.zy.gpunodeslib.ShadowZYImageProcessTool;
import com.dorratec.camplus.data.database.DatabaseHelper;
import com.dorratec.camplus.data.database.dao.LutDataDao;
import com.dorratec.camplus.data.database.model.LutData;
import com.dorratec.camplus.data.database.model.LutType;
import com.dorratec.camplus.ui.camera.main.dialog.lut.LutDialog;
import com.dorratec.camplus.ui.camera.model.LutParam;
import com.dorratec.renderengine.business.display.DisplayRender;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import androidx.core.util.Pair;

import app.camera.adapter.BaseBindingAdapter;
import app.camera.camera2.Camera2Base;
import app.camera.settings.FrameEffectPresenter;
import command.KeyCommandData;
import keycommand.KeyCommandViewModel;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.camplus.ui.account.AccountNavigationDialog;
import com.dorratec.camplus.ui.camera.main.dialog.BeautyDialog;
import com.dorratec.camplus.ui.camera.main.dialog.FrameEffectDialog;
import com.dorratec.camplus.ui.camera.main.dialog.LensDialog;
import com.dorratec.camplus.ui.camera.main.dialog.LineDialog;
import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camera.parameter.preview.PreviewStatus;
import com.dorratec.camplus.ui.camera.main.dialog.MFDialog;
import com.dorratec.camplus.ui.camera.main.dialog.WTDialog;
import com.dorratec.camplus.ui.camera.set.CameraDataFragment;
import com.dorratec.camplus.ui.camera.set.CameraSettingFragment;
import com.dorratec.camplus.ui.camera.set.SettingFragment;
import com.dorratec.camplus.ui.camera.set.dialog.ScreenMonitoringDialog;
import com.dorratec.camplus.ui.camera.model.PeakFocusModel;
import com.dorratec.camplus.ui.widget.DimensionAdjustView;
import com.dorratec.camplus.ui.widget.RuleView;
import com.dorratec.camera.parameter.device.DeviceStatus;
import androidx.fragment.app.DialogFragment;

/**
 * The camera screen's own buttons and dialogs, on the host's camera: each control reaches the
 * camera, the recorder or the saved settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInputSurfaceMediaRecorder.class)
public class CameraScreenTest {

    /** The app's servers on this machine (the LUT catalogue among them). */
    @Rule
    public LocalServer server = new LocalServer();

    CameraActivity activity;
    CameraFragment screen;

    @Before
    public void openScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        TestCameras.addBackCamera(app);
        TestCameras.addFrontCamera(app);
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        screen = (CameraFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraFragment");
        // The host draws nothing: the renderer's input surface is handed over as the display would.
        screen.cameraView.onPreviewSurface(new Surface(new SurfaceTexture(0)));
        settle();
    }

    void settle() {
        CameraViewTest.settle(screen.cameraView);
    }

    /** Clicks a view of the screen and lets the camera and the main thread run. */
    void click(View view) {
        assertTrue(view.hasOnClickListeners());
        view.performClick();
        settle();
    }

    <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Clicks the row of a dialog's list that offers the option. */
    void clickOption(RecyclerView list, Object option) {
        BaseBindingAdapter adapter = (BaseBindingAdapter) list.getAdapter();
        List<?> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item == option || item instanceof Pair && ((Pair<?, ?>) item).first == option) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                click(row.itemView);
                return;
            }
        }
        throw new AssertionError(option + " not offered");
    }

    /** The ruler of a slider dialog reports a drag to the given place. */
    void drag(RuleView ruler, int index, float progress) {
        ruler.listener.onDragStart();
        ruler.listener.onValueChanged(index);
        ruler.listener.onProgressChanged(progress);
        ruler.listener.onDragStop();
        settle();
    }

    Object previewRequest(CaptureRequest.Key<?> key) {
        return ((Camera2Base) screen.cameraView.session.currentMode).getPreviewBuilder().get(key);
    }

    /** The view as it is drawn. */
    static Bitmap look(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The record button starts a clip through the host's recorder and stops it, and looks otherwise meanwhile. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recordButtonStartsAndStopsAClip() {
        CameraSettings.SingletonHolder.getInstance().setCountDown(CameraConfig.CountDown.COUNT_DOWN_CLOSE);
        Bitmap idle = look(screen.binding.actionAnimation);
        click(screen.binding.actionAnimation);
        assertFalse("the record button looks the same while recording", idle.sameAs(look(screen.binding.actionAnimation)));
        assertEquals(RecordStatus.StatusType.START, screen.cameraView.getRecordStatus().get());
        ShadowMediaRecorder recorder = Shadow.extract(screen.cameraView.recorder.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertTrue(recorder.getOutputPath().endsWith(".mp4"));
        // the settings' codec, H.265 unless changed, records HEVC
        assertEquals(MediaRecorder.VideoEncoder.HEVC, recorder.getVideoEncoder());

        // a clip shorter than 3 s is not stopped
        shadowOf(screen.cameraView.recordTime.handler.getLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        click(screen.binding.actionAnimation);
        assertEquals(RecordStatus.StatusType.STOP, screen.cameraView.getRecordStatus().get());
        assertTrue("the record button keeps its recording look", idle.sameAs(look(screen.binding.actionAnimation)));
    }

    /** The fps dialog's resolution row sets the camera's record size and saves it. */
    @Test
    public void fpsDialogResolutionReachesTheCamera() {
        click(screen.binding.paramsLayout.lFps.getRoot());
        FpsDialog dialog = shown(FpsDialog.class);
        clickOption(dialog.fpsBinding.resolutionList, CameraConfig.Resolution.Resolution_720P);
        assertEquals(1280, screen.cameraView.getRecordSize().get().getSize().getWidth());
        assertSame(CameraConfig.Resolution.Resolution_720P, CameraSettings.SingletonHolder.getInstance().getResolution());
    }

    /** The camera, gone when it reopens, gives the exception dialog; its Confirm reopens it at 1080p. */
    @Test
    public void cameraErrorConfirmReopensAt1080p() {
        click(screen.binding.paramsLayout.lFps.getRoot());
        clickOption(shown(FpsDialog.class).fpsBinding.resolutionList, CameraConfig.Resolution.Resolution_720P);
        CameraManager cameras = activity.getSystemService(CameraManager.class);
        shadowOf(cameras).removeCamera("0");
        screen.cameraView.pause();
        screen.cameraView.resume();
        settle();
        SimpleCommonDialog dialog = (SimpleCommonDialog) screen.getChildFragmentManager()
                .findFragmentByTag(SimpleCommonDialog.class.getName());
        assertEquals(activity.getString(R.string.toast_camera_exception), dialog.binding.content.getText().toString());

        TestCameras.addCamera(activity, "0", CameraMetadata.LENS_FACING_BACK);
        dialog.binding.confirmButton.performClick();
        settle();
        assertEquals(new Size(1920, 1080), screen.cameraView.getRecordSize().get().getSize());
        assertSame(CameraConfig.Resolution.Resolution_1080P, screen.cameraViewModel.deviceModel.resolutionLive().getValue());
        assertEquals(DeviceStatus.StatusType.DEVICE_OPEN_SUCCEED, screen.cameraView.getDeviceStatus().get());
    }

    /** The fps item shows its rate and resolution, and a tap on it opens the fps chooser. */
    @Test
    public void fpsItemIsShownAndATapOpensItsChooser() {
        assertTrue(screen.binding.paramsLayout.lFps.fps.isShown());
        assertTrue(screen.binding.paramsLayout.lFps.resolution.isShown());
        View item = screen.binding.paramsLayout.lFps.getRoot();
        long down = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 1, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 0, 1, 0));
        settle();
        shown(FpsDialog.class);
    }

    /**
     * The ISO item opens the parameter dialog; its switch sends a manual ISO on a step of its
     * ruler (100 to 3200 on this camera), RIGHT moves it one step, the ruler moves it, and it is saved.
     */
    @Test
    public void isoDialogSendsAndSavesAManualIso() {
        click(screen.binding.paramsLayout.lIso.getRoot());
        CameraParamsDialog dialog = shown(CameraParamsDialog.class);
        click(dialog.binding.switchView);
        assertEquals(100, previewRequest(CaptureRequest.SENSOR_SENSITIVITY));
        KeyCommandViewModel.SOURCE.publish(new KeyCommandData(KeyCommand.DPAD_RIGHT));
        settle();
        assertEquals(200, previewRequest(CaptureRequest.SENSOR_SENSITIVITY));
        drag(dialog.binding.ruleView, 2, 0f);
        assertEquals(CameraMetadata.CONTROL_AE_MODE_OFF, previewRequest(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(400, previewRequest(CaptureRequest.SENSOR_SENSITIVITY));
        assertSame(CameraConfig.ISO.ISO_400, CameraSettings.SingletonHolder.getInstance().getIsoCameraParam().getValue());
    }

    /** The ISO dialog opens whole inside the window, above the params bar. */
    @Test
    public void paramsDialogLiesInsideTheWindow() {
        click(screen.binding.paramsLayout.lIso.getRoot());
        Window window = shown(CameraParamsDialog.class).requireDialog().getWindow();
        View dialog = window.getDecorView();
        int unlimited = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        dialog.measure(unlimited, unlimited);
        assertTrue(window.getAttributes().y >= 0);
        assertTrue(window.getAttributes().y + dialog.getMeasuredHeight() <= activity.getWindow().getDecorView().getHeight());
    }

    /** The WB item's switch sends a manual white balance at the camera's colour temperature; its ruler moves it. */
    @Test
    public void whiteBalanceSwitchSendsATemperatureTheRulerMoves() {
        click(screen.binding.paramsLayout.lWb.getRoot());
        CameraParamsDialog dialog = shown(CameraParamsDialog.class);
        click(dialog.binding.switchView);
        assertEquals(CameraMetadata.CONTROL_AWB_MODE_OFF, previewRequest(CaptureRequest.CONTROL_AWB_MODE));
        RggbChannelVector gains = (RggbChannelVector) previewRequest(CaptureRequest.COLOR_CORRECTION_GAINS);
        assertNotNull(gains);
        drag(dialog.binding.ruleView, 12, 0f);
        assertEquals(CameraConfig.c[12], (int) screen.cameraView.getPreviewWb().get());
        assertNotEquals(gains, previewRequest(CaptureRequest.COLOR_CORRECTION_GAINS));
    }

    /** Manual white balance starts on a step of its ruler, so the first RIGHT moves one step. */
    @Test
    public void firstRightOnTheWhiteBalanceRulerMovesOneStep() {
        click(screen.binding.paramsLayout.lWb.getRoot());
        click(shown(CameraParamsDialog.class).binding.switchView);
        int start = Arrays.binarySearch(CameraConfig.c, screen.cameraView.getPreviewWb().get());
        assertTrue(start >= 0);
        KeyCommandViewModel.SOURCE.publish(new KeyCommandData(KeyCommand.DPAD_RIGHT));
        settle();
        assertEquals(CameraConfig.c[start + 1], (int) screen.cameraView.getPreviewWb().get());
    }

    /** Manual shutter starts on a step of its ruler, shown in the params bar; the first RIGHT moves one step. */
    @Test
    public void shutterSwitchSendsATimeOnItsRulerAndRightMovesOneStep() {
        // The host's camera delivers no frames: the first one is reported as the session does.
        screen.cameraView.getPreviewStatus().set(PreviewStatus.StatusType.PREVIEW_ING);
        settle();
        assertEquals("1/100", screen.binding.paramsLayout.lSec.tvValue.getText().toString());
        click(screen.binding.paramsLayout.lSec.getRoot());
        click(shown(CameraParamsDialog.class).binding.switchView);
        assertEquals(10_000_000L, previewRequest(CaptureRequest.SENSOR_EXPOSURE_TIME));
        KeyCommandViewModel.SOURCE.publish(new KeyCommandData(KeyCommand.DPAD_RIGHT));
        settle();
        assertEquals(16_666_666L, previewRequest(CaptureRequest.SENSOR_EXPOSURE_TIME));
    }

    /** The analysis button moves the performance view to the next analysis and checks its tab. */
    @Test
    public void analysisButtonSwitchesTheAnalysis() {
        ImageReaderType before = screen.cameraViewModel.frameEffectModel.effectController.getImageReaderTypeLive().getValue();
        click(screen.binding.lightButton);
        ImageReaderType now = screen.cameraViewModel.frameEffectModel.effectController.getImageReaderTypeLive().getValue();
        assertNotEquals(before, now);
        int tab = FrameEffectPresenter.listSupportedImageReaderTypes().indexOf(now);
        assertTrue(((RadioButton) screen.binding.histogramRadioGroup.getChildAt(tab)).isChecked());
    }

    /** The preview's render is up (as when the display gives it a surface): the camera has its input surface. */
    DisplayRender previewRenderUp() throws InterruptedException {
        Surface before = screen.cameraView.options.previewSurface().get();
        screen.cameraView.getDisplayRender().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        waitUntil(() -> screen.cameraView.options.previewSurface().get() != before);
        return screen.cameraView.getDisplayRender();
    }

    /** The scopes get each preview frame as the camera's OES texture, with its matrix. */
    @Test
    public void scopesGetTheCameraFrame() throws Exception {
        DisplayRender render = previewRenderUp();
        screen.binding.ossLayout.oscilloscope.surfaceListener.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        ShadowZYImageProcessTool.oesFrames.clear();
        waitUntil(() -> render.drawFrame() >= 0 && !ShadowZYImageProcessTool.oesFrames.isEmpty());
        assertFalse(ShadowZYImageProcessTool.oesFrames.contains(false));
    }

    /** The exposure aid chosen is drawn on the preview by its effect, and no more once turned off. */
    @Test
    public void chosenExposureAidIsDrawn() throws Exception {
        DisplayRender render = previewRenderUp();
        ShadowZYImageProcessTool.filters.clear();
        ShadowZYImageProcessTool.oesFrames.clear();
        // as the aids dialog does for a Prime user
        screen.cameraViewModel.frameEffectModel.switchFrameEffect(CameraConfig.FrameEffect.ZEBRA);
        render.drawFrame();
        assertEquals(Arrays.asList("Zebra"), ShadowZYImageProcessTool.filters);
        assertEquals(Arrays.asList(true), ShadowZYImageProcessTool.oesFrames);
        screen.cameraViewModel.frameEffectModel.switchFrameEffect(CameraConfig.FrameEffect.ZEBRA);
        render.drawFrame();
        assertEquals(Arrays.asList("Zebra"), ShadowZYImageProcessTool.filters);
    }

    /** The shown controls (views that take a tap or carry a word) under a view, by id name; the key panel (the gimbal's keys) aside. */
    Set<String> shownControls(View view, Set<String> found) {
        if (view == screen.keyBinding.getRoot()) return found;
        if (view.isShown() && (view.hasOnClickListeners() || view.getContentDescription() != null)) {
            found.add(view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId()));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownControls(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    Set<String> shownControls() {
        return shownControls(screen.binding.getRoot(), new TreeSet<>());
    }

    /** The gimbal's clean-screen key leaves only Record; its Back key brings the rest back, but not the dismissed tracking hint. */
    @Test
    public void gimbalBackLeavesCleanScreen() {
        click(screen.binding.trackingGuideView);
        Set<String> all = shownControls();
        KeyCommandViewModel.SOURCE.publish(new KeyCommandData(KeyCommand.CLEAR_PREVIEW_MODE));
        settle();
        assertSame(CleanScreenMode.MODE_4, screen.cameraViewModel.cleanScreenModel.getCleanScreenMode().getValue());
        assertEquals(new TreeSet<>(Arrays.asList("action")), shownControls());
        assertFalse(screen.keyBinding.getRoot().isShown());
        KeyCommandViewModel.SOURCE.publish(new KeyCommandData(KeyCommand.BACK));
        settle();
        assertSame(CleanScreenMode.NONE, screen.cameraViewModel.cleanScreenModel.getCleanScreenMode().getValue());
        assertEquals(all, shownControls());
        assertTrue(screen.keyBinding.getRoot().isShown());
    }

    /** The clean button hides every control but itself and Record (the key panel and tracking hint too) and brings them back, in both orientations. */
    @Test
    public void cleanButtonTogglesCleanScreen() {
        Set<String> all = shownControls();
        assertTrue(all.contains("view_tracking_guide"));
        for (boolean landscape : new boolean[]{true, false}) {
            screen.portLayoutHelper.updateOrientation(landscape);
            settle();
            click(screen.binding.cleanButton);
            assertSame(CleanScreenMode.MODE_1, screen.cameraViewModel.cleanScreenModel.getCleanScreenMode().getValue());
            assertEquals(new TreeSet<>(Arrays.asList("action", "clean")), shownControls());
            assertFalse(screen.keyBinding.getRoot().isShown());
            click(screen.binding.cleanButton);
            assertSame(CleanScreenMode.NONE, screen.cameraViewModel.cleanScreenModel.getCleanScreenMode().getValue());
            assertEquals(all, shownControls());
            assertTrue(screen.keyBinding.getRoot().isShown());
        }
    }

    /** The fps dialog's mode row switches to time-lapse and saves it. */
    @Test
    public void fpsDialogModeRowSwitchesToTimeLapse() {
        click(screen.binding.paramsLayout.lFps.getRoot());
        clickOption(shown(FpsDialog.class).fpsBinding.captureModeList, CameraConfig.CaptureMode.TIME_LAPSE);
        assertSame(CameraConfig.CaptureMode.TIME_LAPSE, screen.cameraViewModel.deviceModel.captureModeLive().getValue());
        assertSame(CameraConfig.CaptureMode.TIME_LAPSE, CameraSettings.SingletonHolder.getInstance().getCaptureMode());
    }

    /** In slow motion the fps dialog's slow-times row sets a high capture rate: the camera opens a high-speed session. */
    @Test
    @Config(shadows = ShadowSessionTypeCameraDevice.class)
    public void slowTimesRowOpensAHighSpeedSession() {
        ShadowSessionTypeCameraDevice.sessionTypes.clear();
        click(screen.binding.paramsLayout.lFps.getRoot());
        FpsDialog dialog = shown(FpsDialog.class);
        clickOption(dialog.fpsBinding.resolutionList, CameraConfig.Resolution.Resolution_720P);
        clickOption(dialog.fpsBinding.captureModeList, CameraConfig.CaptureMode.SLOW_MOTION);
        clickOption(dialog.fpsBinding.paramsList, CameraConfig.SlowTimes.SLOW_4X);
        assertSame(CameraConfig.SlowTimes.SLOW_4X, CameraSettings.SingletonHolder.getInstance().getSlowTimes());
        assertTrue(ShadowSessionTypeCameraDevice.sessionTypes.contains(SessionConfiguration.SESSION_HIGH_SPEED));
    }

    /** The focus box's ruler turns autofocus off and sends the distance. */
    @Test
    public void focusRulerSendsAManualDistance() {
        click(screen.binding.modeText);
        drag(shown(MFDialog.class).binding.ruleView, 5, .5f);
        assertEquals(CameraMetadata.CONTROL_AF_MODE_OFF, previewRequest(CaptureRequest.CONTROL_AF_MODE));
        assertEquals(CameraConfig.MF_VALUES[5] * 10f, (Float) previewRequest(CaptureRequest.LENS_FOCUS_DISTANCE), 1e-4f);
    }

    /** The zoom box's ruler zooms the camera in; Zoom shows the ratio. */
    @Test
    public void zoomRulerZoomsIn() {
        click(screen.binding.zoomText);
        drag(shown(WTDialog.class).binding.ruleView, 0, .5f);
        assertTrue(screen.cameraView.getPreviewWt().get() > 1f);
        assertEquals(String.format(java.util.Locale.ROOT, "%.1fX", screen.cameraView.getPreviewWt().get()), screen.binding.zoomText.getText().toString());
    }

    /** Beauty and exposure aids are Prime's: unpaid, a pick asks to sign in and changes nothing. */
    @Test
    public void primeDialogsAskAnUnpaidUserToSignIn() {
        click(screen.binding.beautifyButton);
        BeautyDialog beauty = shown(BeautyDialog.class);
        clickOption(beauty.recyclerView, CameraConfig.Beauty.WHITENING);
        assertSignInAsked(beauty);

        click(screen.binding.frameEffectButton);
        FrameEffectDialog effects = shown(FrameEffectDialog.class);
        clickOption(effects.recyclerView, CameraConfig.FrameEffect.ZEBRA);
        assertSignInAsked(effects);
        assertEquals(null, CameraSettings.SingletonHolder.getInstance().getFrameEffect());
    }

    /** The guide-line dialog's tabs list the lines; they are Prime's too. */
    @Test
    public void lineDialogListsTheLinesOfTheChosenTab() {
        click(screen.binding.auxiliaryLineButton);
        LineDialog lines = shown(LineDialog.class);
        click(lines.binding4.lineBox.getRoot());
        assertEquals(screen.cameraViewModel.guideBoxModel.lineBoxValues, lines.lineAdapter.getData());
        CameraConfig.LineBox before = screen.cameraViewModel.guideBoxModel.getSelectedLineBox().getValue();
        clickOption(lines.lineList, CameraConfig.LineBox.GRID_3X3);
        assertSignInAsked(lines);
        assertSame(before, screen.cameraViewModel.guideBoxModel.getSelectedLineBox().getValue());
    }

    void assertSignInAsked(DialogFragment dialog) {
        assertTrue(dialog.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AccountNavigationDialog));
        dialog.dismissAllowingStateLoss();
        settle();
    }

    /** The settings button covers the screen with the settings and closes the camera meanwhile. */
    @Test
    public void settingsButtonOpensTheSettingsAndPausesTheCamera() {
        click(screen.binding.settingsButton);
        shown(SettingFragment.class);
        assertTrue(screen.isHidden());
        assertEquals(DeviceStatus.StatusType.DEVICE_CLOSE, screen.cameraView.getDeviceStatus().get());

        activity.getSupportFragmentManager().popBackStackImmediate();
        settle();
        assertEquals(DeviceStatus.StatusType.DEVICE_OPEN_SUCCEED, screen.cameraView.getDeviceStatus().get());
    }

    /** The key panel is the camera screen's own: the album opened over the screen has none over it. */
    @Test
    public void albumOverTheScreenHasNoKeyPanel() {
        assertTrue(screen.keyBinding.getRoot().isShown());
        click(screen.binding.albumButton);
        shown(AlbumListFragment.class);
        assertFalse(screen.keyBinding.getRoot().isShown());
    }

    /** In time-lapse the fps dialog's second row offers the intervals; the one picked is saved. */
    @Test
    public void timeLapseIntervalIsPickedAndSaved() {
        click(screen.binding.paramsLayout.lFps.getRoot());
        FpsDialog dialog = shown(FpsDialog.class);
        clickOption(dialog.fpsBinding.captureModeList, CameraConfig.CaptureMode.TIME_LAPSE);
        clickOption(dialog.fpsBinding.paramsList, CameraConfig.DelayInterval.I_5S);
        assertSame(CameraConfig.DelayInterval.I_5S, CameraSettings.SingletonHolder.getInstance().getDelayInterval());
    }

    /** The gimbal's record key starts a clip as the record button does. */
    @Test
    public void gimbalRecordKeyStartsAClip() {
        CameraSettings.SingletonHolder.getInstance().setCountDown(CameraConfig.CountDown.COUNT_DOWN_CLOSE);
        KeyCommandViewModel.SOURCE.publish(new KeyCommandData(KeyCommand.SHOT_VIDEO));
        settle();
        assertEquals(RecordStatus.StatusType.START, screen.cameraView.getRecordStatus().get());
    }

    /** The camera settings page, opened from the screen's settings button. */
    CameraSettingFragment openCameraSettings() {
        click(screen.binding.settingsButton);
        SettingFragment settings = shown(SettingFragment.class);
        settings.binding.navigationGroup.check(com.dorratec.camplus.R.id.rb_camera_setting);
        settle();
        Fragment host = settings.getChildFragmentManager().findFragmentById(com.dorratec.camplus.R.id.nav_host_fragment);
        return (CameraSettingFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    void closeSettings() {
        activity.getSupportFragmentManager().popBackStackImmediate();
        settle();
    }

    /** The settings page's volume-key switch decides whether a volume key starts a clip. */
    @Test
    public void volumeKeyRecordsOnlyWhileChosenInTheSettings() {
        CameraSettings.SingletonHolder.getInstance().setCountDown(CameraConfig.CountDown.COUNT_DOWN_CLOSE);
        CheckBox volumeKey = openCameraSettings().binding.volumeRecordCheckBox;
        assertTrue(volumeKey.isChecked());
        volumeKey.performClick();
        closeSettings();
        pressVolumeKey();
        assertEquals(RecordStatus.StatusType.STOP, screen.cameraView.getRecordStatus().get());

        openCameraSettings().binding.volumeRecordCheckBox.performClick();
        closeSettings();
        pressVolumeKey();
        assertEquals(RecordStatus.StatusType.START, screen.cameraView.getRecordStatus().get());
    }

    void pressVolumeKey() {
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        settle();
    }

    /** The camera-data page's encoder row, stepped on, sets the encoder the camera records with. */
    @Test
    public void encoderChosenInTheSettingsReachesTheCamera() {
        openCameraSettings();
        SettingFragment settings = shown(SettingFragment.class);
        settings.binding.navigationGroup.check(com.dorratec.camplus.R.id.rb_camera_data);
        settle();
        Fragment host = settings.getChildFragmentManager().findFragmentById(com.dorratec.camplus.R.id.nav_host_fragment);
        CameraDataFragment page = (CameraDataFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        DimensionAdjustView encoder = page.binding.davEcode;
        int before = encoder.getCurrentPosition();
        click(encoder.hasNext() ? encoder.binding.nextButton : encoder.binding.previousButton);
        closeSettings();
        assertNotEquals(before, encoder.getCurrentPosition());
        assertEquals(CameraConfig.ECode.values()[encoder.getCurrentPosition()].eCode, (int) screen.cameraView.options.videoEncoder().get());
    }

    /** Portrait shooting, switched on in the settings, turns the screen to portrait. */
    @Test
    public void portraitChosenInTheSettingsTurnsTheScreen() {
        assertTrue(screen.cameraViewModel.isLandscape());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        openCameraSettings().binding.portraitShootingCheckBox.performClick();
        closeSettings();
        assertFalse(screen.cameraViewModel.isLandscape());
        // the screens opened over it (album, settings) read the orientation the activity requested
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    /** The lens dialog moves the preview to the front camera. */
    @Test
    public void lensDialogSwitchesToTheFrontCamera() {
        click(screen.binding.lensButton);
        clickOption(shown(LensDialog.class).recyclerView, CameraConfig.Lens.FRONT);
        assertEquals(PreviewId.LensType.FRONT, screen.cameraView.getPreviewId().get());
        assertSame(CameraConfig.Lens.FRONT, CameraSettings.SingletonHolder.getInstance().getLens());
    }

    static final String INVERT_CUBE = "LUT_3D_SIZE 2\n1 1 1\n0 1 1\n1 0 1\n0 0 1\n1 1 0\n0 1 0\n1 0 0\n0 0 0\n";

    /** Lets the main thread and the app's background loading run until the condition holds. */
    void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The LUT dialog's entry that matches, once listed. */
    LutParam listedLut(LutDialog dialog, Predicate<LutParam> which) throws InterruptedException {
        LutParam[] found = new LutParam[1];
        waitUntil(() -> {
            List<LutParam> offered = dialog.lutParamAdapter.getData();
            found[0] = offered == null ? null : offered.stream().filter(which).findFirst().orElse(null);
            return found[0] != null;
        });
        return found[0];
    }

    /** A LUT picked in the LUT dialog is drawn by the preview's render at its level, and stays when the dialog is opened again. */
    @Test
    public void lutPickedInTheDialogIsRendered() throws Exception {
        File cube = server.newFile("warm.cube");
        Files.write(cube.toPath(), INVERT_CUBE.getBytes());
        LutDataDao luts = DatabaseHelper.getInstance().getDataBase().lutDataDao();
        luts.insertLutTypeList(Arrays.asList(new LutType(1, "Warm", "Warm", "Warm", 0)));
        luts.insert(new LutData(7, "Warm", "Warm", "Warm", cube.getPath(), null, 80f, false, 1, 0, 7));

        click(screen.binding.lutButton);
        LutDialog dialog = shown(LutDialog.class);
        clickOption(dialog.binding.contentList, listedLut(dialog, p -> cube.getPath().equals(p.getPath())));
        DisplayRender render = screen.cameraView.getDisplayRender();
        assertEquals(cube.getAbsolutePath(), render.params.get(ParamSet.ParamKeys.ALGORITHM_3D_LUT));

        dialog.dismiss();
        click(screen.binding.lutButton);
        assertTrue(render.lutEnabled);
        assertEquals(cube.getPath(), CameraSettings.SingletonHolder.getInstance().getLutParam().getPath());
    }

    /** The LUT catalogue comes from the server; a LUT picked is downloaded, then applied. */
    @Test
    public void catalogueLutIsDownloadedThenApplied() throws Exception {
        server.serve("lut/Film/invert.cube", INVERT_CUBE);
        // the phone is online
        ConnectivityManager net = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), online);
        click(screen.binding.lutButton);
        LutDialog dialog = shown(LutDialog.class);
        LutParam invert = listedLut(dialog, p -> p.getFileUrl() != null && p.getFileUrl().endsWith("invert.cube"));
        assertFalse(invert.isDownload().get());

        clickOption(dialog.binding.contentList, invert);
        waitUntil(() -> invert.isDownload().get());
        assertEquals(INVERT_CUBE, new String(Files.readAllBytes(new File(invert.getPath()).toPath())));

        clickOption(dialog.binding.contentList, invert);
        assertEquals(new File(invert.getPath()).getAbsolutePath(),
                screen.cameraView.getDisplayRender().params.get(ParamSet.ParamKeys.ALGORITHM_3D_LUT));
    }

    /** A focus-peaking colour picked in the monitoring settings (Prime's, shown as its handler shows it) is the camera's. */
    @Test
    public void monitoringColourPickedIsSaved() {
        ScreenMonitoringDialog.newInstance(false).show(activity.getSupportFragmentManager());
        settle();
        shown(ScreenMonitoringDialog.class).binding.focusColorBlueButton.performClick();
        settle();
        assertSame(PeakFocusModel.BLUE, CameraSettings.SingletonHolder.getInstance().getPeakFocusModel());
    }

    /** The monitoring settings close by their close icon; a tap on the highlight-clipping row leaves them open. */
    @Test
    public void monitoringCloseIconClosesTheDialog() {
        ScreenMonitoringDialog.newInstance(false).show(activity.getSupportFragmentManager());
        settle();
        ScreenMonitoringDialog dialog = shown(ScreenMonitoringDialog.class);
        click(dialog.binding.highlightClippingLayout);
        assertTrue(dialog.isAdded());
        click(dialog.binding.closeImage);
        assertFalse(dialog.isAdded());
    }
}
