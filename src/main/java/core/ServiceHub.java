package core;

import android.app.Application;

import activities.ActivityStack;

/**
 * App-wide services that need the Application, set up once from MainApplication.
 */
public class ServiceHub {

    private static final ServiceHub INSTANCE = new ServiceHub();

    private Application application;

    public static ServiceHub getInstance() {
        return INSTANCE;
    }

    /**
     * Starts tracking activities for ActivityStack. Later calls for the same Application do
     * nothing.
     */
    public synchronized void init(Application application) {
        if (this.application == application) {
            return;
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }
}
