package core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.account.AccountRepository;

/**
 * App-wide state. userChanged tells its observers when the signed-in user changes (sign in,
 * sign out, another account).
 */
public class AppCore {

    public static final Signal userChanged = new Signal();

    private static final AppCore INSTANCE = new AppCore();

    private boolean initialized;

    public static AppCore getInstance() {
        return INSTANCE;
    }

    /**
     * Follows the account repository's user; must run on the main thread. Later calls do nothing.
     */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        AccountRepository.getInstance().getUserLive().observeForever(user -> userChanged.post());
    }

    /**
     * A change notice without a value; observers read the new state themselves.
     */
    public static class Signal {
        private final List<Runnable> observers = new CopyOnWriteArrayList<>();

        public void observe(Runnable observer) {
            observers.add(observer);
        }

        public void post() {
            for (Runnable observer : observers) {
                observer.run();
            }
        }
    }
}
