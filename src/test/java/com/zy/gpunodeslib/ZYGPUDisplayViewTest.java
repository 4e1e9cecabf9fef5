package com.zy.gpunodeslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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
        if (editor != null) editor.onDestroy();
        ZYUtils.DestroyGPUEnviroment();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggingAStickerInTheDisplayViewMovesIt() {
        editor = new ZYVideoEditor(context, false);
        ZYGPUDisplayView view = new ZYGPUDisplayView(context);
        view.setProjection(editor);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 800);
        ZYImageSticker sticker = new ZYImageSticker(new RectF(100, 100, 300, 300));
        editor.addSticker(sticker);
        ZYUIUtils.inBackground = false;

        touch(view.mTouchView, MotionEvent.ACTION_DOWN, 200, 200);
        touch(view.mTouchView, MotionEvent.ACTION_MOVE, 260, 250);
        touch(view.mTouchView, MotionEvent.ACTION_UP, 260, 250);

        assertSame(sticker, view.currentSelectedZYView());
        assertEquals(260f, sticker._center.x, 0.01f);
        assertEquals(250f, sticker._center.y, 0.01f);
    }
}
