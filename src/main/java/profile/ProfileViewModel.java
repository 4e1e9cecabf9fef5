/*
 * Holds the profile screen's state across configuration changes. A LiveData resource holds the
 * loaded user, a LiveData holds the country, and plain fields hold the sex and a picked avatar.
 * loadUserInfo drives the resource through loading, then success or error, while updateUserInfo
 * passes straight to the repository. Only the resource and the country are observable, so sex and
 * avatar must be read through their getters.
 */
package profile;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.accountcore.data.me.remote.AccountManager;
import com.dorratec.camplus.data.resource.Resource;

import app.account.AccountRepository;
import message.MessageFormatter;

/**
 * The profile editor's state: the profile as loaded from the server, and the edits not yet saved
 * (sex, country, a newly picked avatar).
 */
public class ProfileViewModel extends ViewModel {

    private final MutableLiveData<Resource<UserInfo>> userInfoResource = new MutableLiveData<>();
    private final MutableLiveData<String> country = new MutableLiveData<>();
    private int sex;
    private Uri avatarUri;

    public LiveData<Resource<UserInfo>> getUserInfoResource() {
        return userInfoResource;
    }

    /** Loads the user's profile: the cached one first, then the server's. */
    public void loadUserInfo(int userId) {
        // setValue is synchronous and must run on the main thread. The cached current user fills
        // the loading state, so the screen has something to show while the server answers.
        userInfoResource.setValue(Resource.loading(AccountRepository.getInstance().getCurrentUser()));
        AccountManager.fetchUserInfo(userId, new MessageFormatter<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                // postValue works from any thread, so the result is delivered whichever thread
                // runs the callback. On error, the cached user is kept alongside the message.
                userInfoResource.postValue(Resource.success(response));
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                userInfoResource.postValue(Resource.error(msg, AccountRepository.getInstance().getCurrentUser()));
            }
        });
    }

    public void updateUserInfo(UserInfo userInfo, MessageFormatter<UserInfo> callback) {
        AccountRepository.getInstance().updateUserInfo(userInfo, callback);
    }

    public LiveData<String> getCountry() {
        return country;
    }

    public void setCountry(String value) {
        country.setValue(value);
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Uri getAvatarUri() {
        return avatarUri;
    }

    public void setAvatarUri(Uri uri) {
        avatarUri = uri;
    }
}
