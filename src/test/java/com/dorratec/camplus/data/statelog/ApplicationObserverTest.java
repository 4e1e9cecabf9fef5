package com.dorratec.camplus.data.statelog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.statistics.entity.EventEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import app.data.AppSettings;
import statistics.db.EventDatabase;

/**
 * Once the privacy terms are accepted, the app's coming to the foreground and going
 * to the background are queued as usage events in the local event store.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationObserverTest {

    @Test
    public void foregroundAndBackgroundAreQueued() throws Exception {
        // The system creates the manifest's providers at process start (Robolectric only on first use).
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppSettings.setPrivateAgreementPlayed(true);
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        // The process counts as stopped 700 ms after its last activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> types = new ArrayList<>();
        String channel = null;
        for (int i = 0; i < 500 && !types.contains("app_background"); i++) {
            Thread.sleep(10);
            types.clear();
            for (EventEntity event : EventDatabase.getInstance(ApplicationProvider.getApplicationContext()).eventDao().loadRecent().subscribeOn(Schedulers.io()).blockingGet()) {
                types.add(event.getEventType());
                if ("app_foreground".equals(event.getEventType())) {
                    channel = event.getStringParameterMap().get("channel");
                }
            }
        }
        types.removeIf(type -> !type.startsWith("app_"));
        assertEquals(List.of("app_foreground", "app_user", "app_background"), types);
        // this build's flavor is the "yyb" channel
        assertEquals("yyb", channel);
    }
}
