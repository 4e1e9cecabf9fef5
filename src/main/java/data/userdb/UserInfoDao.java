/*
 * Room access to UserInfo rows: plain and LiveData reads of one row, some rows or all rows,
 * inserts that replace conflicting rows, and several kinds of delete.
 */
package data.userdb;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dorratec.accountcore.data.database.model.UserInfo;

import java.util.List;

@Dao
public interface UserInfoDao {
    @Query("SELECT * FROM UserInfo")
    List<UserInfo> getAll();

    @Query("SELECT * FROM UserInfo WHERE id IN (:userIds)")
    List<UserInfo> getByIds(List<Integer> userIds);

    @Query("SELECT * FROM UserInfo WHERE id = :userId")
    UserInfo getById(int userId);

    @Query("SELECT * FROM UserInfo WHERE id = :userId")
    LiveData<UserInfo> observeById(int userId);

    @Query("SELECT * FROM UserInfo")
    LiveData<List<UserInfo>> observeAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserInfo... users);

    /**
     * Deletes rows with id above -1 before inserting, so the new rows are not removed; with no
     * users given it only deletes.
     */
    default void replaceAll(UserInfo... users) {
        deleteAll();
        insert(users);
    }

    @Query("DELETE FROM UserInfo WHERE id > -1")
    void deleteAll();

    /**
     * Removes only rows whose token column holds a value.
     */
    @Query("DELETE FROM UserInfo WHERE token IS NOT NULL")
    void deleteLoggedIn();

    @Query("DELETE FROM UserInfo WHERE id = :userId")
    void deleteById(int userId);
}
