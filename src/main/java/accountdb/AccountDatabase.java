package accountdb;

import androidx.room.RoomDatabase;

import data.userdb.UserInfoDao;

/**
 * The account module's own database: the users signed in on this phone.
 */
public abstract class AccountDatabase extends RoomDatabase {

    public abstract UserInfoDao userInfoDao();
}
