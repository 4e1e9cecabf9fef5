package core;

import android.app.Application;

import activities.ActivityStack;

/**
 * App-wide services that need the Application, set up once from MainApplication.
 */
public class ServiceHub {

    private static final ServiceHub INSTANCE = new ServiceHub();

    private boolean initialized;

    public static ServiceHub getInstance() {
        return INSTANCE;
    }

    /**
     * Starts tracking activities for ActivityStack. Later calls do nothing.
     */
    public synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }
}
