/*
 * Stores and reads UserInfo records in the UserInfo table through Room's low-level statement API.
 * Writes go through one insertion adapter that binds the id, the token and the whole object
 * serialized by Gson. Every read goes through query, which rebuilds users from the json column
 * alone, so id and token serve only for filtering. Blocking reads acquire a pooled RoomSQLiteQuery
 * and release it in finally. The observe methods hand a bound query to the invalidation tracker,
 * which reruns it whenever the UserInfo table changes, and deletes share one helper that runs a
 * single statement in its own transaction.
 */
package data.userdb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorratec.accountcore.data.database.model.UserInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link UserInfoDao} over the account database: a user is a row of its id, its token and the
 * user as JSON.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDao_Impl implements UserInfoDao {
    private static final Gson GSON = new Gson();
    private static final String[] TABLES = {"UserInfo"};

    private final RoomDatabase db;
    private final EntityInsertionAdapter<UserInfo> insertion;

    public UserInfoDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<UserInfo>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE means inserting a user whose row clashes on a unique key overwrites
                // the stored row instead of failing.
                return "INSERT OR REPLACE INTO `UserInfo` (`id`,`token`,`json`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                stmt.bindLong(1, value.getId());
                // A missing token is stored as SQL NULL, which deleteLoggedIn tests so that users
                // without a token are kept.
                if (value.getToken() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getToken());
                }
                stmt.bindString(3, GSON.toJson(value));
            }
        };
    }

    /** The users a query selects, read from their JSON column. */
    private List<UserInfo> query(RoomSQLiteQuery statement) {
        db.assertNotSuspendingTransaction();
        // Runs on the caller's thread; the assert above rejects calls from inside a suspending
        // transaction, and the caller keeps the statement and releases it.
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // Throws if the result has no json column; only this column is read, so a user's
            // fields come entirely from its serialized form, and the cursor is closed in finally
            // even if parsing a row throws.
            int json = cursor.getColumnIndexOrThrow("json");
            List<UserInfo> users = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                users.add(GSON.fromJson(cursor.getString(json), UserInfo.class));
            }
            return users;
        } finally {
            cursor.close();
        }
    }

    private static RoomSQLiteQuery all() {
        return RoomSQLiteQuery.acquire("SELECT * FROM UserInfo", 0);
    }

    private static RoomSQLiteQuery byId(int userId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM UserInfo WHERE id = ?", 1);
        statement.bindLong(1, userId);
        return statement;
    }

    private static UserInfo first(List<UserInfo> users) {
        // Null when no row matched, so getById and observeById yield null for an unknown id.
        return users.isEmpty() ? null : users.get(0);
    }

    @Override
    public List<UserInfo> getAll() {
        RoomSQLiteQuery statement = all();
        try {
            return query(statement);
        } finally {
            statement.release();
        }
    }

    @Override
    public List<UserInfo> getByIds(List<Integer> userIds) {
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("SELECT * FROM UserInfo WHERE id IN (");
        // Placeholders match the list size, e.g. ids [4, 7, 9] give "id IN (?,?,?)" with 4, 7 and
        // 9 bound at indexes 1 to 3; a null id is bound as NULL, which matches no row.
        StringUtil.appendPlaceholders(sql, userIds.size());
        sql.append(")");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql.toString(), userIds.size());
        int index = 1;
        for (Integer id : userIds) {
            if (id == null) {
                statement.bindNull(index++);
            } else {
                statement.bindLong(index++, id);
            }
        }
        try {
            return query(statement);
        } finally {
            statement.release();
        }
    }

    @Override
    public UserInfo getById(int userId) {
        RoomSQLiteQuery statement = byId(userId);
        try {
            return first(query(statement));
        } finally {
            statement.release();
        }
    }

    @Override
    public LiveData<UserInfo> observeById(int userId) {
        RoomSQLiteQuery statement = byId(userId);
        // The same bound statement is rerun by the callable on every table change; false means the
        // query runs outside a transaction.
        return db.getInvalidationTracker().createLiveData(TABLES, false, () -> first(query(statement)));
    }

    @Override
    public LiveData<List<UserInfo>> observeAll() {
        RoomSQLiteQuery statement = all();
        return db.getInvalidationTracker().createLiveData(TABLES, false, () -> query(statement));
    }

    @Override
    public void insert(UserInfo... users) {
        db.assertNotSuspendingTransaction();
        // All users are written in one transaction, so if any insert throws, endTransaction runs
        // without success and none of them are kept.
        db.beginTransaction();
        try {
            insertion.insert(users);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void delete(String sql, Integer userId) {
        // A fresh shared statement is built per call from the given SQL; userId is bound to the
        // first parameter only when non-null, so SQL without a placeholder is passed null.
        SharedSQLiteStatement statement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = statement.acquire();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released after the transaction ends, in finally, so the compiled statement is
            // returned even when the update throws.
            statement.release(stmt);
        }
    }

    @Override
    public void deleteAll() {
        delete("DELETE FROM UserInfo WHERE id > -1", null);
    }

    @Override
    public void deleteLoggedIn() {
        delete("DELETE FROM UserInfo WHERE token IS NOT NULL", null);
    }

    @Override
    public void deleteById(int userId) {
        delete("DELETE FROM UserInfo WHERE id = ?", userId);
    }
}
