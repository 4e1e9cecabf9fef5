package camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.CameraSettings;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.LocalServer;

/** C26: in portrait, each step of the camera's first-run guide ends its bubble's arrow at the control it names. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInputSurfaceMediaRecorder.class, qualifiers = "w360dp-h780dp-port")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraGuidePortraitTest {

    @Rule
    public LocalServer server = new LocalServer();

    final CameraGimbalJobsTest jobs = new CameraGimbalJobsTest();

    /** The first control each step (START, 2-5) highlights. */
    static final int[] FIRST_CONTROLS = {R.id.camera_params_layout, R.id.lens, R.id.frame_effect, R.id.zoom, R.id.mf};

    @After
    public void disconnect() {
        jobs.disconnect();
    }

    /** A view's rect in its window; the camera's window fills the screen. */
    static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * The shown bubble's arrow and the first control of the current step, on the screen. The host
     * does not move popup windows, so the bubble's window is placed as the window manager places
     * it: by its gravity and offsets, then kept inside the screen.
     */
    Rect[] arrowAndControl() {
        View bubble = jobs.screen.guideFunction.tipBinding.getRoot();
        ViewGroup frame = (ViewGroup) bubble.getParent();
        View window = frame.getRootView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
        Rect screen = onScreen(jobs.activity.getWindow().getDecorView());
        Rect placed = new Rect();
        Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), screen, lp.x, lp.y, placed);
        Gravity.applyDisplay(lp.gravity, screen, placed);
        Rect arrow = onScreen(frame.getChildAt(frame.getChildAt(0) == bubble ? 1 : 0));
        arrow.offset(placed.left, placed.top);
        int step = jobs.screen.advertViewModel.cameraRepository.guideLiveData.getValue().getId();
        return new Rect[]{arrow, onScreen(jobs.activity.findViewById(FIRST_CONTROLS[step - 1]))};
    }

    @Test
    public void eachArrowEndsAtItsControl() {
        // "Shoot in portrait" ticked
        CameraSettings.getInstance().setShootDirection(true);
        jobs.openScreen();
        assertFalse(jobs.screen.cameraViewModel.isLandscape());
        // on the control or beside it, as far as neighbouring buttons are apart
        int beside = Math.round(8 * jobs.activity.getResources().getDisplayMetrics().density);
        for (int step = 1; step <= 5; step++) {
            Rect[] at = arrowAndControl();
            Rect arrow = at[0], near = at[1];
            near.inset(-beside, -beside);
            assertTrue("step " + step + ": arrow " + arrow + ", control and its margin " + near,
                    arrow.left <= near.right && near.left <= arrow.right && arrow.top <= near.bottom && near.top <= arrow.bottom);
            jobs.screen.guideFunction.tooltip.dismiss();
            jobs.settle();
        }
    }
}
