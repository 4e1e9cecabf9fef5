/*
 * Covers two groups of ZYUIUtils helpers. insertImageToMediaStore writes a gallery row through the
 * content resolver, whose shadow records each insert. The test checks the MIME type from the
 * extension, that a zero height is left out, that a missing file inserts nothing, and how dates
 * are stored. The transition helpers compute when a clip's out transition runs; in connect mode 2
 * the answer depends on the transitionConnectMode of a live ZYVideoEditor, not only on the video
 * passed in.
 */
package com.zy.gpunodeslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.List;

import app.album2.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZYUIUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPhotoFileGoesIntoTheGalleryAndAMissingOneDoesNot() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        FakeMediaStore.install();
        // The upper-case extension still maps to image/png.
        File photo = folder.newFile("shot.PNG");
        // The height is 0 here, and that column is left out of the row.
        ZYUIUtils.insertImageToMediaStore(context, photo.getPath(), 0, 640, 0);
        // This file was never created, so no row is inserted, which keeps the count at one.
        ZYUIUtils.insertImageToMediaStore(context, new File(folder.getRoot(), "gone.jpg").getPath(), 0, 640, 480);

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(context.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("shot.PNG", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals(640, (int) values.getAsInteger(MediaStore.Images.ImageColumns.WIDTH));
        assertFalse(values.containsKey(MediaStore.Images.ImageColumns.HEIGHT));
    }

    @Test
    public void galleryGetsTheAddedAndModifiedDatesInSeconds() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        FakeMediaStore.install();
        File photo = folder.newFile("dated.jpg");
        // Dates are passed in milliseconds.
        ZYUIUtils.insertImageToMediaStore(context, photo.getPath(), 1_700_000_000_000L, 640, 480);

        ContentValues values = shadowOf(context.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // DATE_TAKEN keeps the milliseconds as given.
        assertEquals(1_700_000_000_000L, (long) values.getAsLong(MediaStore.Images.ImageColumns.DATE_TAKEN));
        // DATE_ADDED and DATE_MODIFIED are divided by 1000: 1_700_000_000_000 ms becomes
        // 1_700_000_000 s.
        assertEquals(1_700_000_000L, (long) values.getAsLong(MediaStore.MediaColumns.DATE_ADDED));
        assertEquals(1_700_000_000L, (long) values.getAsLong(MediaStore.MediaColumns.DATE_MODIFIED));
    }

    @Test
    public void outTransitionEndsTheClipOrRunsPastItInConnectMode2() {
        ZYVideo video = new ZYVideo("a.mp4", 2, 10);
        video.outTransitionName = "fade";
        video.transitionDuration = 1;
        video.speed = 2;
        // With a 1 s transition at speed 2, the out transition starts at 8; time 9 falls inside it
        // and 11 falls past its end.
        assertEquals(8f, ZYUIUtils.videoOutTransitionStartTime(video), 0f);
        assertTrue(ZYUIUtils.isVideoTransitionAtTime(video, 9));
        assertFalse(ZYUIUtils.isVideoTransitionAtTime(video, 11));

        ZYVideoEditor editor = new ZYVideoEditor(ApplicationProvider.getApplicationContext(), false);
        // The helpers take only the video, yet their results change after this line, so they read
        // the mode from the editor just created; that is why the editor is destroyed in finally.
        editor.transitionConnectMode = 2;
        try {
            // In mode 2 the transition runs on to 12, so 11 now counts; 9 no longer does, so the
            // window no longer starts at 8.
            assertEquals(12f, ZYUIUtils.videoOutTransitionEndTime(video), 0f);
            assertTrue(ZYUIUtils.isVideoTransitionAtTime(video, 11));
            assertFalse(ZYUIUtils.isVideoTransitionAtTime(video, 9));
        } finally {
            editor.onDestroy();
            ZYUtils.DestroyGPUEnviroment();
        }
    }
}
