package appcontext;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * Hands out the running Application, looked up from the process's main thread on each call,
 * so it is there before any component has set it.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        try {
            Method current = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Application) current.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    public Context getContext() {
        return getApplication();
    }
}
