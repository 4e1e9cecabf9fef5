package account;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModel;

import com.dorratec.accountcore.data.database.model.UserInfo;

import app.account.AccountRepository;

/**
 * Whether a user is signed in, for the camera screen: set from the current user.
 */
public class UserViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loginState = new MutableLiveData<>(false);

    public void setUser(UserInfo user) {
        loginState.setValue(user != null && AccountRepository.loginStateOf(user).getValue());
    }

    public LiveData<Boolean> getLoginState() {
        return loginState;
    }
}
