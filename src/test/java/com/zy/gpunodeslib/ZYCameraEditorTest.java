/*
 * Creates a ZYCameraEditor and checks that it registers itself as the static
 * ZYCameraEditorUtils.cameraEditor and renders through the shared ZYUtils.gpuCore. A portrait
 * render size gives a landscape preview. onDestroy clears the registration.
 */
package com.zy.gpunodeslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Size;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZYCameraEditorTest {
    @After
    public void tearDown() {
        // The GPU environment is static, so it is torn down after each test to keep the next
        // editor from inheriting it.
        ZYUtils.DestroyGPUEnviroment();
    }

    @Test
    public void editorOpensOnTheGpuThreadKeepsPreviewLandscapeAndCloses() {
        ZYCameraEditor editor = new ZYCameraEditor(ApplicationProvider.getApplicationContext());
        assertSame(editor, ZYCameraEditorUtils.cameraEditor);
        assertSame(ZYUtils.gpuCore, editor.getRender());

        // A portrait render size of 1080x1920 gives a preview of 1920x1080, while getRenderSize
        // keeps the size as given.
        editor.setRenderSize(1080, 1920);
        assertEquals(1920, editor.getPreviewWidth());
        assertEquals(1080, editor.getPreviewHeight());
        assertEquals(new Size(1080, 1920), editor.getRenderSize());

        editor.onDestroy();
        assertTrue(editor.isDestroyed());
        // onDestroy also clears the static reference, so a later editor does not find this one.
        assertNull(ZYCameraEditorUtils.cameraEditor);
    }
}
