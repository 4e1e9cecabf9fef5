/*
 * Lays out GPU display views without a window and drives them with synthetic touches. In one test,
 * a sticker added to a ZYVideoEditor is dragged through the view's mTouchView. In the other,
 * ZYMapScenes must keep its locked map sticker centred. tearDown releases the editor and the GPU
 * environment and resets the static inBackground flag the first test changes.
 */
package com.zy.gpunodeslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZYGPUDisplayViewTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private ZYVideoEditor editor;

    @After
    public void tearDown() {
        // Runs even after a failed test, so no editor, GPU environment or cleared background flag
        // reaches the next test.
        if (editor != null) editor.onDestroy();
        ZYUtils.DestroyGPUEnviroment();
        ZYUIUtils.inBackground = true;
    }

    /**
     * Exact measure specs plus layout give the view the requested size without attaching it to a
     * window.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with no meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggingAStickerInTheDisplayViewMovesIt() {
        editor = new ZYVideoEditor(context, false);
        ZYGPUDisplayView view = new ZYGPUDisplayView(context);
        view.setProjection(editor);
        layout(view, 1000, 800);
        // The sticker's rect spans 100 to 300 on both axes, so its centre starts at (200, 200).
        ZYImageSticker sticker = new ZYImageSticker(new RectF(100, 100, 300, 300));
        editor.addSticker(sticker);
        // The flag is cleared only after setup, just before the touches; tearDown sets it back to
        // true.
        ZYUIUtils.inBackground = false;

        // Down on the centre and a move by (60, 50): the centre should end at 200+60, 200+50 =
        // (260, 250).
        touch(view.mTouchView, MotionEvent.ACTION_DOWN, 200, 200);
        touch(view.mTouchView, MotionEvent.ACTION_MOVE, 260, 250);
        touch(view.mTouchView, MotionEvent.ACTION_UP, 260, 250);

        assertSame(sticker, view.currentSelectedZYView());
        assertEquals(260f, sticker._center.x, 0.01f);
        assertEquals(250f, sticker._center.y, 0.01f);
    }

    @Test
    public void mapSceneKeepsItsLockedSphereInTheMiddle() {
        ZYMapScenes scenes = new ZYMapScenes(context);
        // The scene creates its own editor; it is kept in the field so tearDown destroys it.
        editor = scenes.mVideoEditor;
        layout(scenes, 1080, 1920);
        assertTrue(scenes.mMapSticker.isLock());
        // Laid out at 1080x1920, the locked sticker sits at half of each side: (540, 960).
        assertEquals(540f, scenes.mMapSticker._center.x, 0.01f);
        assertEquals(960f, scenes.mMapSticker._center.y, 0.01f);
    }
}
