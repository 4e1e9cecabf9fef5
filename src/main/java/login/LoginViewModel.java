package login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.ui.SingleEventLiveData;

/**
 * What the screens of the sign-in dialog share besides the account: the agreement box (one state
 * for every screen) and the request to open the country chooser, which the dialog serves.
 */
public class LoginViewModel extends ViewModel {

    private final MutableLiveData<Boolean> protocolSwitch = new MutableLiveData<>(false);
    private final SingleEventLiveData<Boolean> countryChooseEvent = new SingleEventLiveData<>();

    public LiveData<Boolean> getProtocolSwitch() {
        return protocolSwitch;
    }

    public LiveData<Boolean> getAgreeState() {
        return protocolSwitch;
    }

    public boolean isAgreed() {
        return Boolean.TRUE.equals(protocolSwitch.getValue());
    }

    public void setAgreed(boolean agreed) {
        protocolSwitch.setValue(agreed);
    }

    public boolean isAgreementChecked() {
        return isAgreed();
    }

    public void setAgreementChecked(boolean checked) {
        setAgreed(checked);
    }

    public LiveData<Boolean> getCountryChooseEvent() {
        return countryChooseEvent;
    }

    public void setCountryChooseEvent(boolean choose) {
        countryChooseEvent.setValue(choose);
    }

    public void setChoosingCountry(boolean choose) {
        setCountryChooseEvent(choose);
    }
}
