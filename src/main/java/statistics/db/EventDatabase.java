/*
 * Gives the process one Room database for queued analytics events, built lazily with the
 * application context; its DAO comes from eventDao.
 */
package statistics.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The local queue of analytics events ({@link EventDao}); its implementation is
 * {@link EventDatabase_Impl}.
 */
public abstract class EventDatabase extends RoomDatabase {
    private static volatile EventDatabase instance;

    public abstract EventDao eventDao();

    public static EventDatabase getInstance(Context context) {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // check stops two threads from building two databases.
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            EventDatabase.class, "statistics.db").build();
                }
            }
        }
        return instance;
    }
}
