/*
 * Records an event by building an EventEntity with a type and a user id, adding any named
 * parameters, and handing it to a single background thread that inserts it into the event
 * database. Calls made before init are dropped rather than buffered, so those events are lost. The
 * lifecycle events use the user id stored by init, setUserId or recordUser, while trackEvent,
 * trackAdEvent and the report methods take the id as an argument. Tracker and Companion both
 * return the same instance.
 */
package analytics;

import android.content.Context;

import com.dorratec.statistics.entity.EventEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import appcontext.AppContextHolder;
import statistics.db.EventDatabase;

/**
 * Usage analytics: each event becomes an {@link EventEntity} queued in the local event database
 * ({@link EventDatabase}), written on one background thread. Nothing is queued before
 * {@link Tracker#init} (called once the privacy terms are accepted).
 */
public class AnalyticsHub {
    /**
     * A single thread runs the inserts in the order they were queued, and off the caller's thread.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    private volatile boolean initialized;
    /**
     * Package-private so that Analytics can read it when it tracks an event by number.
     */
    volatile int userId;

    public void init(int userId) {
        this.userId = userId;
        // The id is written before the volatile flag, so any thread that sees initialized as true
        // also sees the id.
        this.initialized = true;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void trackEvent(String eventType, int userId) {
        EventEntity event = newEvent(eventType, userId);
        queue(event);
    }

    public void trackAdEvent(String eventType, int userId, String adsId, String position, String title) {
        EventEntity event = newEvent(eventType, userId);
        event.addStringParams("ads_id", adsId);
        event.addStringParams("ads_position", position);
        event.addStringParams("ads_title", title);
        queue(event);
    }

    public void onAppForeground(String channel) {
        EventEntity event = newEvent("app_foreground", userId);
        event.addStringParams("channel", channel);
        queue(event);
    }

    public void onAppBackground() {
        queue(newEvent("app_background", userId));
    }

    /**
     * Updates the stored id first, so later foreground and background events carry it too.
     */
    public void recordUser(int userId) {
        setUserId(userId);
        queue(newEvent("app_user", userId));
    }

    public void reportLoginState(int userId, int state) {
        EventEntity event = newEvent("login_state", userId);
        event.addIntegerParams("state", state);
        queue(event);
    }

    public void reportUserState(int userId, int state) {
        EventEntity event = newEvent("user_state", userId);
        event.addIntegerParams("state", state);
        queue(event);
    }

    private static EventEntity newEvent(String eventType, int userId) {
        EventEntity event = new EventEntity();
        event.setEventType(eventType);
        event.setUserId(userId);
        return event;
    }

    private void queue(EventEntity event) {
        if (!initialized) {
            return;
        }
        // The context is read on the calling thread; only the insert itself runs on the writer
        // thread.
        Context context = AppContextHolder.getInstance().getContext();
        WRITER.execute(() -> EventDatabase.getInstance(context).eventDao().insert(event));
    }

    /** The app-wide tracker. */
    public static final class Tracker extends AnalyticsHub {
        private static final Tracker INSTANCE = new Tracker();

        public static Tracker getInstance() {
            return INSTANCE;
        }
    }

    /** The same tracker, as the lifecycle and session callers reach it. */
    public static final class Companion {
        private Companion() {
        }

        public static AnalyticsHub getInstance() {
            return Tracker.INSTANCE;
        }
    }
}
