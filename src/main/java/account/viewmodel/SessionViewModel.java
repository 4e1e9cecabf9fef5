/*
 * Ends the stored session when this view model is cleared, if the repository reports both a login
 * history and a session, then clears the verify flag.
 */
package account.viewmodel;

import androidx.lifecycle.ViewModel;

import app.account.AccountRepository;

import logging.Logger2;

public class SessionViewModel extends ViewModel {

    @Override
    public void onCleared() {
        super.onCleared();
        Logger2.log("-----onCleared----");
        if (AccountRepository.getInstance().hasLoginHistory() && AccountRepository.getInstance().hasSession()) {
            AccountRepository.getInstance().logout();
            AccountRepository.getInstance().setNeedsVerify(false);
        }
    }
}
