package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.camplus.R;
import com.dorratec.camplus.data.camera.CameraSettingPreference;
import com.dorratec.camplus.ui.camera.logic.guide.Guide;
import com.dorratec.camplus.ui.camera.main.dialog.MFDialog;
import com.dorratec.camplus.ui.camera.main.dialog.WTDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.guide.GuideManager;
import server.LocalServer;

/**
 * Each step of the camera's first-run guide points its bubble's arrow at the control it names.
 * The zoom and MF boxes open clear of the controls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInputSurfaceMediaRecorder.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraGuideTest {

    @Rule
    public LocalServer server = new LocalServer();

    final CameraGimbalJobsTest jobs = new CameraGimbalJobsTest();

    /** The rect of a view in the camera's window, which fills the screen. */
    static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * Where a popup or dialog window lies. The host does not move them, so the window is placed as
     * the window manager places it: by gravity and offsets, then kept inside the screen.
     */
    Rect placed(View window) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
        Rect screen = onScreen(jobs.activity.getWindow().getDecorView());
        Rect placed = new Rect();
        Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), screen, lp.x, lp.y, placed);
        Gravity.applyDisplay(lp.gravity, screen, placed);
        return placed;
    }

    /** Where the shown bubble's arrow lands. */
    Rect arrowOnScreen() {
        View bubble = jobs.screen.guideFunction.tipBinding.getRoot();
        ViewGroup frame = (ViewGroup) bubble.getParent();
        Rect placed = placed(frame.getRootView());
        Rect arrow = onScreen(frame.getChildAt(frame.getChildAt(0) == bubble ? 1 : 0));
        arrow.offset(placed.left, placed.top);
        return arrow;
    }

    void openScreen() {
        // the screen takes the shoot direction the device is turned to
        CameraSettingPreference.saveShootDirection(ApplicationProvider.getApplicationContext().getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        jobs.openScreen();
    }

    /** Walks steps 1-5 of the guide: each arrow ends on its step's control or within 4 dp of it. */
    void eachArrowEndsAtItsControl(int... controls) {
        openScreen();
        int near = Math.round(4 * jobs.activity.getResources().getDisplayMetrics().density);
        for (int step = 0; step < controls.length; step++) {
            // the last step stays open: the stored end of the guide would reach later tests through
            // the view models' factory, which keeps the first test's application
            if (step > 0) {
                jobs.screen.guideFunction.tooltip.dismiss();
                jobs.settle();
            }
            Rect arrow = arrowOnScreen();
            Rect control = onScreen(jobs.activity.findViewById(controls[step]));
            int apart = Math.max(Math.max(control.left - arrow.right, arrow.left - control.right),
                    Math.max(control.top - arrow.bottom, arrow.top - control.bottom));
            assertTrue("step " + (step + 1) + ": arrow " + arrow + " is " + apart + " px from " + control, apart <= near);
        }
    }

    /** Parameters, Lens, Clean screen (step 3's bubble is placed from it), Zoom, MF; in both orientations. */
    @Test
    @Config(qualifiers = "w780dp-h360dp-land")
    public void landscapeArrowsEndAtTheirControls() {
        eachArrowEndsAtItsControl(R.id.camera_params_layout, R.id.lens, R.id.clean, R.id.zoom, R.id.mf);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-port")
    public void portraitArrowsEndAtTheirControls() {
        eachArrowEndsAtItsControl(R.id.camera_params_layout, R.id.lens, R.id.clean, R.id.zoom, R.id.mf);
    }

    /** Opens the zoom box, then the MF box: neither meets a shown control or word of the screen. */
    void eachBoxOpensClearOfTheControls() {
        openScreen();
        // the first-run tracking guide is a hint over the preview, closed by a tap
        jobs.screen.binding.trackingGuideView.performClick();
        View[] openers = {jobs.screen.binding.zoomText, jobs.screen.binding.modeText};
        Class<?>[] boxes = {WTDialog.class, MFDialog.class};
        for (int i = 0; i < boxes.length; i++) {
            openers[i].performClick();
            jobs.settle();
            DialogFragment box = (DialogFragment) jobs.activity.getSupportFragmentManager().findFragmentByTag(boxes[i].getName());
            assertClear(placed(box.requireDialog().getWindow().getDecorView()), jobs.activity.getWindow().getDecorView());
            jobs.screen.dismissVisibleDialogs();
            jobs.settle();
        }
    }

    void assertClear(Rect box, View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if ((view.isClickable() || view instanceof TextView) && Rect.intersects(box, onScreen(view))) {
            fail(view + " at " + onScreen(view) + " meets the box " + box);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertClear(box, ((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    @Config(qualifiers = "w780dp-h360dp-land")
    public void landscapeBoxesOpenClearOfTheControls() {
        eachBoxOpensClearOfTheControls();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-port")
    public void portraitBoxesOpenClearOfTheControls() {
        eachBoxOpensClearOfTheControls();
    }

    /** On a small landscape screen the parameter buttons, narrowed to fit, keep their width when the screen is shown again. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void paramButtonsKeepTheirWidthWhenTheScreenIsShownAgain() {
        openScreen();
        ViewGroup params = jobs.screen.binding.paramsLayout.clParams;
        int[] widths = new int[params.getChildCount()];
        for (int i = 0; i < widths.length; i++) {
            View button = params.getChildAt(i);
            assertTrue("parameter button " + i + " is shown", button.getVisibility() == View.GONE || button.getWidth() > 0);
            widths[i] = button.getLayoutParams().width;
        }
        // the album opens over the screen and closes again
        jobs.screen.binding.albumButton.performClick();
        jobs.settle();
        jobs.activity.getSupportFragmentManager().popBackStackImmediate();
        jobs.settle();
        for (int i = 0; i < widths.length; i++) {
            assertEquals("parameter button " + i, widths[i], params.getChildAt(i).getLayoutParams().width);
        }
    }

    /** Closing the screen (as a rotation does) keeps the guide at the step shown: none is skipped. */
    @Test
    @Config(qualifiers = "w780dp-h360dp-land")
    public void closingTheScreenKeepsTheGuideStep() {
        openScreen();
        GuideManager guide = jobs.screen.guideFunction.guideUseCase;
        assertEquals(Guide.START, guide.guideLiveData.getValue());
        jobs.activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Guide.START, guide.guideLiveData.getValue());
    }
}
