/*
 * Gives access to stored user profile rows through one lazily created shared instance. Reads come
 * as LiveData from the DAO, and saveUserInfo merges an incoming record with the stored one before
 * writing it.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import com.dorratec.accountcore.data.database.model.UserInfo;

import data.userdb.UserInfoDao;
import accountdb.AccountDbManager;

public class UserInfoRepository {
    public final UserInfoDao userDao;
    public static volatile UserInfoRepository instance;
    public UserInfoRepository()
    {
        userDao = AccountDbManager.getInstance().getDatabase().userInfoDao();
    }

    public static UserInfoRepository getInstance() {
        if (instance == null) {
            synchronized (UserInfoRepository.class) {
                if (instance == null) {
                    instance = new UserInfoRepository();
                }
            }
        }
        return instance;
    }


    public LiveData<UserInfo> observeUserInfo(int uid)
    {
        return userDao.observeById(uid);
    }

    /**
     * When a row with the same id exists, the stored member id, applicant id, activity, rank,
     * agree flag, blocked state and token overwrite those fields of info. The passed object itself
     * is modified before replaceAll writes it. A null argument writes nothing.
     */
    public void saveUserInfo(UserInfo info) {
        if(info == null) return;
        UserInfo old = userDao.getById(info.getId());
        if(old != null)
        {
            info.setMemberId(old.getMemberId());
            info.setApplicantId(old.getApplicantId());
            info.setActivity(old.getActivity());
            info.setRank(old.getRank());
            info.setAgree(old.isAgree());
            info.setBlocked(old.getBlocked());
            info.setToken(old.getToken());
        }
        userDao.replaceAll(info);
    }


}
