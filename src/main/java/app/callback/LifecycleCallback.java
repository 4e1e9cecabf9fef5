/*
 * Three lifecycle hooks, create, start and stop, all of which implementers must supply.
 */
package app.callback;

public interface LifecycleCallback {
        void onCreate();

        void onStart();

        void onStop();
    }
