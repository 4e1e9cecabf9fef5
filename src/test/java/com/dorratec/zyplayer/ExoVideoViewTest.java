/*
 * Plays a content URI in an ExoVideoView and checks that playback starts as soon as the URI is
 * set. After a pause, the listener must have seen exactly one change to playing and one back.
 */
package com.dorratec.zyplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExoVideoViewTest {
    @Test
    public void aNewVideoPlaysAndPausesAndReportsEachChange() {
        ExoVideoView view = new ExoVideoView(ApplicationProvider.getApplicationContext());
        List<Boolean> states = new ArrayList<>();
        // Each isPlaying change is appended, so a repeated or missing notification changes the
        // list.
        view.setOnIsPlayingListener(states::add);
        view.stopPlayback(false);
        view.setVideoURI(Uri.parse("content://media/external/video/media/7"));
        // setVideoURI starts playback by itself; no play call is made.
        assertTrue(view.isPlaying());
        assertFalse(view.isCompleted());
        view.pause();
        assertFalse(view.isPlaying());
        // Exactly two entries, true then false, so neither change was reported twice.
        assertEquals(List.of(true, false), states);
    }
}
