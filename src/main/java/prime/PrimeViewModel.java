/*
 * Keeps the current user's Prime status and PrimeInfo in LiveData for the UI, and passes server
 * error codes to observers. onUserChanged picks the source. With no user it clears both values; a
 * user with an empty token gets the stored PrimeInfo, read on a background executor. A user with a
 * token gets fresh info from the server, which is saved, and on error the stored copy is used
 * instead. Status and info are set through LiveDataUtils.setValueOnMainThread.
 */
package prime;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.account.AccountRepository;

import app.util.ui.LiveDataUtils;
import app.util.ui.SingleEventLiveData;

import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.accountcore.data.me.remote.AccountManager;
import com.dorratec.camplus.data.database.model.PrimeInfo;
import com.dorratec.common.util.AppContext;

import message.MessageFormatter;

import primedata.PrimeInfoStore;

public class PrimeViewModel extends ViewModel {

    /**
     * Starts as null until the first updatePrimeStatus call.
     */
    public final MutableLiveData<Boolean> isPrime = new MutableLiveData<>();
    public final MutableLiveData<PrimeInfo> primeInfo = new MutableLiveData<>();

    public final SingleEventLiveData<Integer> errorCode = new SingleEventLiveData<>();

    public MutableLiveData<Integer> getErrorCode() {
        return errorCode;
    }

    public LiveData<PrimeInfo> getPrimeInfoLive() {
        return primeInfo;
    }

    public LiveData<Boolean> isPrimeLive() {
        return isPrime;
    }

    public void refreshUserData(@Nullable UserInfo userInfo) {
        if (userInfo == null) return;
        // Only failures are acted on: success discards the fetched user, and onError posts the
        // code, which postValue allows from any thread.
        AccountManager.fetchUserInfo(userInfo.getId(), new MessageFormatter<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {

            }

            @Override
            public void onError(Throwable throwable, int errorCode, String errorMessage) {
                PrimeViewModel.this.errorCode.postValue(errorCode);
            }
        });
    }

    public void onUserChanged(@Nullable UserInfo userInfo) {
        if (userInfo == null) {
            updatePrimeStatus(false);

            LiveDataUtils.setValueOnMainThread(primeInfo,null);
        } else if (TextUtils.isEmpty(userInfo.getToken())) {
            loadPrimeInfoAsync();
        } else {
            PrimeInfoStore.requestPrimeInfo(userInfo.getToken(), new MessageFormatter<PrimeInfo>() {
                @Override
                public void onSuccess(PrimeInfo primeInfo) {
                    PrimeInfoStore.savePrimeInfo(primeInfo);
                    // Status comes from the fetched info rather than from a fresh read of the
                    // store.
                    updatePrimeStatus(PrimeChecker.isPrimeActive(primeInfo));
                    LiveDataUtils.setValueOnMainThread(PrimeViewModel.this.primeInfo, primeInfo);
                }

                @Override
                public void onError(Throwable throwable, int errorCode, String errorMessage) {
                    // On failure this falls back to the PrimeInfo stored for the account
                    // repository's user id, not for userInfo's id.
                    loadPrimeInfoAsync();
                }
            });
        }

    }

    public final void updatePrimeStatus(boolean isPrime) {
        // Repeated values are skipped so observers are not woken for an unchanged status; the
        // first call always sets a value because isPrime starts null.
        if (this.isPrime.getValue() != null && this.isPrime.getValue() == isPrime) return;

        LiveDataUtils.setValueOnMainThread(this.isPrime, isPrime);
    }

    private void loadPrimeInfo() {
        final PrimeInfo primeInfo = PrimeInfoStore.getPrimeInfo(AccountRepository.getInstance().getUserId());

        updatePrimeStatus(PrimeChecker.isPrimeActive(primeInfo));

        LiveDataUtils.setValueOnMainThread(this.primeInfo, primeInfo);
    }

    public final void loadPrimeInfoAsync() {
        // Reads the store on the app executor rather than on the calling thread.
        AppContext.getInstance().getExecutor().execute(() -> {
            loadPrimeInfo();
        });
    }
}
