package com.dorratec.camplus.data.statelog;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dorratec.common.util.ProtocolMessage;

import analytics.AnalyticsHub;

import app.data.AppSettings;

import app.account.AccountRepository;

/**
 * Tracks app lifecycle and reports "session" states (app start / background).
 */
public class ApplicationObserver implements DefaultLifecycleObserver {

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // The label is "yyb" when the check matches and "GooglePlay" otherwise.
        String appChannel = ProtocolMessage.matches("yyb") ? "yyb" : "GooglePlay";
        // Every start of the observed lifecycle owner is reported as a foreground event.
        AnalyticsHub.Companion.getInstance().onAppForeground(appChannel);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // The user id is recorded only once the private agreement flag is set.
        if (AppSettings.isPrivateAgreementPlayed()) {
            AnalyticsHub.Companion.getInstance().recordUser(AccountRepository.getInstance().getUserId());
        }
        // The background event is reported on every stop, whatever the agreement state.
        AnalyticsHub.Companion.getInstance().onAppBackground();
    }
}
