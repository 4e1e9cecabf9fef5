/*
 * Holds screen-level UI state as LiveData: a StatusView status, a home flag, a hide-back flag and
 * a dark-mode flag. Each one is exposed both as a public field and through a getter, and is
 * updated through LiveDataUtils helpers.
 */
package ui.state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorratec.camplus.ui.common.view.StatusView;

import app.util.ui.LiveDataUtils;

public class AppStateViewModel extends ViewModel {

    /**
     * Status starts as STATUS_NONE and dark mode starts as false, while homeLive and hideBackLive
     * start with no value, so their observers receive nothing until the first set.
     */
    public final MutableLiveData<StatusView.Status> statusLive = new MutableLiveData<>(StatusView.Status.STATUS_NONE);
    public final MutableLiveData<Boolean> homeLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hideBackLive = new MutableLiveData<>();

    public final MutableLiveData<Boolean> darkModeLive = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> getDarkMode() {
        return darkModeLive;
    }

    public MutableLiveData<Boolean> getHideBack() {
        return hideBackLive;
    }

    public MutableLiveData<Boolean> getHome() {
        return homeLive;
    }

    public MutableLiveData<StatusView.Status> getStatus() {
        return statusLive;
    }

    /**
     * Dark mode and hide-back updates go through LiveDataUtils.postValueOnMain, while setHome and
     * setStatus use setValueOnMainThread.
     */
    public void setDarkMode(boolean darkMode) {
        LiveDataUtils.postValueOnMain(darkModeLive, darkMode);
    }

    public void setHideBack(boolean hideBack) {
        LiveDataUtils.postValueOnMain(hideBackLive, hideBack);
    }

    public void setHome(boolean isHome) {
        LiveDataUtils.setValueOnMainThread(homeLive, isHome);
    }

    public void setStatus(StatusView.Status webViewState) {
        LiveDataUtils.setValueOnMainThread(statusLive, webViewState);
    }
}
