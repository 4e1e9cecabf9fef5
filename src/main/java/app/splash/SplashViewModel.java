/*
 * Holds splash-screen UI state as LiveData and reads or writes agreement and guide flags through
 * AppSettings. The constructor sets termsVisible and permissionVisible to false, and onPlayChanged
 * hides both again whenever the guide flag is set to true. fetchMd5Contracts asks TermsManager to
 * check the contracts file and passes its result to applyMd5Flag, which stores it in md5Ready only
 * when the ConfigManager flag is on and consent has been given, and otherwise resets
 * TermsManager's changed-terms state. Ad playback and cache clearing are passed to the
 * SplashAdManager singleton.
 */
package app.splash;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorratec.camplus.data.database.model.SplashAd;
import com.dorratec.terms.TermsManager;

import app.data.repository.ConfigManager;

import app.ad.SplashAdManager;

import app.data.AppSettings;

public class SplashViewModel extends ViewModel {
    public final MutableLiveData<Boolean> termsVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> permissionVisible = new MutableLiveData<>();
    public final MutableLiveData<SplashAd> splashAd = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isAdShow = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isAdVideo = new MutableLiveData<>();
    public final MutableLiveData<String> adSkipText = new MutableLiveData<>();
    public final MutableLiveData<String> deviceName = new MutableLiveData<>();
    public final MutableLiveData<String> deviceAddress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> flag = new MutableLiveData<>();
    /**
     * Taken once from SplashAdManager when the view model is built; getSplashAd returns this
     * instance, not the splashAd field.
     */
    public final LiveData<SplashAd> splashAdLive = SplashAdManager.getInstance().getSplashAdLiveData();
    public int adIndex;
    /**
     * volatile, so that a value written from the TermsManager callback is seen by any thread
     * calling isMd5Ready.
     */
    public volatile boolean md5Ready;
    public int counter = 0;

    public SplashViewModel() {
        // LiveData.setValue must run on the main thread, so the view model has to be created
        // there.
        termsVisible.setValue(false);
        permissionVisible.setValue(false);
    }

    public boolean isFirstLaunch() {
        return AppSettings.isGuidePlayed();
    }

    /**
     * 检查是否有自定义广告
     */
    public LiveData<SplashAd> getSplashAd() {
        return splashAdLive;
    }

    /**
     * 获取用户隐私协议状态
     */
    public boolean isPrivacyAccepted() {
        return AppSettings.isPrivacyPolicyPlayed();
    }

    /**
     * 获取用户协议状态
     */
    public boolean isPlayAllowed() {
        return AppSettings.isUserAgreementPlayed();
    }

    public boolean isConsentGiven() {
        return AppSettings.isPrivateAgreementPlayed();
    }

    public void setPrivacyAccepted(boolean accept) {
        AppSettings.setPrivacyPolicyPlayed(accept);
    }

    public void setTermsAccepted(boolean accept) {
        AppSettings.setUserAgreementPlayed(accept);
    }

    public void setPlayEnabled(boolean isPlay) {
        AppSettings.setPrivateAgreementPlayed(isPlay);
    }

    public void fetchMd5Contracts() {
        // Each result TermsManager reports is passed straight to applyMd5Flag.
        TermsManager.checkUpdateAsync("https://contracts.vendor.example/app/md5.json", flag -> {
            applyMd5Flag(flag);
        });
    }

    private void applyMd5Flag(Boolean flag) {
        // With the config flag off, or on without consent, the changed-terms state is reset and
        // md5Ready keeps its old value. Only flag on plus consent stores the result, and a null
        // flag there throws NullPointerException when it is unboxed.
        if (ConfigManager.getInstance().isEnabledFlag()) {
            if (!isConsentGiven()) {
                TermsManager.resetTermsChanged();
            } else {
                md5Ready = flag;
            }
        } else {
            TermsManager.resetTermsChanged();
        }
    }

    public boolean isMd5Ready() {
        return md5Ready;
    }

    /**
     * 创建闪屏广告
     */
    public void playSplashAd(int id) {
        SplashAdManager.getInstance().play(id);
    }

    /**
     * 清除缓存
     */
    public void clearAdCache() {
        SplashAdManager.getInstance().clearCache();
    }

    /**
     * Stores the guide flag first; hiding the two dialogs uses setValue, so this must also run on
     * the main thread.
     */
    public void onPlayChanged(boolean isPlay) {
        AppSettings.setGuidePlayed(isPlay);
        if (isPlay) {
            setTermsVisible(false);
            setPermissionVisible(false);
        }
    }

    public MutableLiveData<Boolean> getTermsVisible() {
        return termsVisible;
    }

    public void setTermsVisible(boolean show) {
        // Main thread only, as with any LiveData.setValue.
        this.termsVisible.setValue(show);
    }

    public MutableLiveData<Boolean> getPermissionVisible() {
        return permissionVisible;
    }

    public void setPermissionVisible(boolean show) {
        this.permissionVisible.setValue(show);
    }
}
