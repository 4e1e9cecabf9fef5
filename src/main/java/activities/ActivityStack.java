/*
 * Tracks activities as the Application reports them: each created activity is appended and each
 * destroyed one is removed, so the list holds the live activities oldest first. getTopActivity
 * scans that list from the end. Every list access is synchronized on the single instance, so a
 * reader on another thread sees a consistent list. Only creation and destruction change the list;
 * the other callbacks do nothing.
 */
package activities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's living activities in start order, kept from the Application's lifecycle callbacks
 * (ServiceHub registers it).
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * The most recently created activity that is still alive and can host fragments, or null.
     */
    @Nullable
    public synchronized FragmentActivity getTopActivity() {
        // Walks back from the newest entry, skipping any activity that is finishing or is not a
        // FragmentActivity. For example, with A and then B alive and B finishing, the method
        // returns A.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity instanceof FragmentActivity && !activity.isFinishing()) {
                return (FragmentActivity) activity;
            }
        }
        return null;
    }

    @Override
    public synchronized void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(@NonNull Activity activity) {
        // remove matches the instance by equals, so only that activity's entry is dropped.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
