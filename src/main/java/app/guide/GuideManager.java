/*
 * Tracks in private shared preferences whether the guide and the time hint are still pending, and
 * publishes the resulting Guide through a MediatorLiveData. Both flags read true until the
 * matching mark method stores false, and currentGuide maps a true guide flag to START and a false
 * one to FINISH. bindView wires up a GuideTrigger once: its signal becomes a source, and a trigger
 * posted to the view's message queue makes onTriggerChanged publish the current guide.
 * refreshGuide and resendGuide set values directly.
 */
package app.guide;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;

import com.dorratec.camplus.ui.camera.logic.guide.Guide;

/**
 * The manager of guide.
 */

public class GuideManager {

    public static final String PREFS_NAME = "stacam_camera_guide";
    public static final String KEY_GUIDE_SHOWED = "guide_showed";
    public static final String KEY_TIME_SHOWED = "time_showed";

    public final Application application;
    public final MediatorLiveData<Guide> guideLiveData = new MediatorLiveData<>();

    public GuideTrigger guideTrigger;

    public GuideManager(Application application) {
        this.application = application;
    }

    public final Context getAppContext() {
        return application.getApplicationContext();
    }

    public final SharedPreferences getPrefs(@NonNull Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public final Guide currentGuide() {
        return isGuideShowed() ? Guide.START : Guide.FINISH;
    }

    /**
     * A missing key reads as true; only markGuideShowed writes false.
     */
    public boolean isGuideShowed() {
        return getPrefs(getAppContext()).getBoolean(KEY_GUIDE_SHOWED, true);
    }

    public boolean isTimeShowed() {
        return getPrefs(getAppContext()).getBoolean(KEY_TIME_SHOWED, true);
    }

    public void refreshGuide() {
        guideLiveData.setValue(currentGuide());
    }

    private void onTriggerChanged(Boolean value) {
        // Null or false signal values are ignored; only a true value publishes a guide.
        if (value != null && value) {
            Guide start = currentGuide();
            if (start != null) {
                guideLiveData.setValue(start);
            }
        }
    }

    public void bindView(View view) {
        // A second call returns early, so the trigger is created and added as a source only once.
        if (guideTrigger != null) {
            return;
        }

        guideTrigger = new GuideTrigger();

        guideLiveData.addSource(guideTrigger.getSignal(), this::onTriggerChanged);
        guideTrigger.postTrigger(view);
    }

    public void resendGuide() {
        // Re-emits the current value so observers receive it again; nothing happens before any
        // value has been set.
        Guide command = guideLiveData.getValue();

        if (command != null) {
            guideLiveData.setValue(command);
        }
    }

    public void markGuideShowed() {
        getPrefs(getAppContext()).edit().putBoolean(KEY_GUIDE_SHOWED, false).apply();
    }

    public void markTimeShowed() {
        getPrefs(getAppContext()).edit().putBoolean(KEY_TIME_SHOWED, false).apply();
    }
}
