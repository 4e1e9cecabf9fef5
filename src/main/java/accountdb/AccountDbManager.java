/*
 * Keeps one lazily created singleton that opens account.db through Room on the first getDatabase
 * call, using the context that AppContextHolder provides.
 */
package accountdb;

import androidx.room.Room;

import appcontext.AppContextHolder;

/**
 * The account module's database (the signed-in users), opened once on first use.
 */
public class AccountDbManager {
    private static final String DB_NAME = "account.db";

    private static volatile AccountDbManager instance;

    private AccountDatabase database;

    private AccountDbManager() {
    }

    public static AccountDbManager getInstance() {
        // Double-checked locking on the volatile field, with the class as the lock, so only one
        // manager is ever created.
        if (instance == null) {
            synchronized (AccountDbManager.class) {
                if (instance == null) {
                    instance = new AccountDbManager();
                }
            }
        }
        return instance;
    }

    public synchronized AccountDatabase getDatabase() {
        if (database == null) {
            // allowMainThreadQueries lets the DAO be called from the UI thread. The database is
            // built once under the method's lock and then reused by every caller.
            database = Room.databaseBuilder(AppContextHolder.getInstance().getContext(), AccountDatabase.class, DB_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return database;
    }
}
