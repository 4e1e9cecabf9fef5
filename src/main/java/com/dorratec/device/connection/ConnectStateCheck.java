/*
 * Runs a device-state check in two modes. The full mode goes through skip, activation read and
 * restriction query. The restriction-only mode goes straight to the restriction query. Both map
 * the final RestrictionState to restrict or no-restrict notifications, and both store their
 * subscription in the shared disposable field. The full mode has no timeout. If it fails with a
 * specific activation-read error, it falls back to the restriction-only mode with the same user
 * and token.
 */
package com.dorratec.device.connection;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import logging.Logger2;

public class ConnectStateCheck extends DeviceStateCheck {
    public io.reactivex.disposables.Disposable disposable;

    public void disposeCheck() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Skips the skip and activation stages. It does not dispose an earlier check, but its
     * onSubscribe replaces disposable, so disposeCheck then cancels this run.
     */
    public final void startCheckWithUser(String userId,
                                         String token) {
        checkRestriction(userId, token)
                .toObservable()
                .subscribe(new Observer<DeviceStateCheck.RestrictionState>() {
                    @Override
                    public void onNext(DeviceStateCheck.RestrictionState restrictionState) {
                        switch (restrictionState) {
                            case RESTRICTION_STATE_RESTRICT_NET_ERROR:
                                notifyRestrict(true);
                                break;
                            case RESTRICTION_STATE_RESTRICT:
                                notifyRestrict(false);
                                break;
                            case RESTRICTION_STATE_NO_RESTRICT_NET_ERROR:
                            case RESTRICTION_STATE_NO_RESTRICT:
                                notifyNoRestrict();
                                break;
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        notifyError(e);
                        notifyComplete();
                    }

                    @Override
                    public void onComplete() {
                        notifyComplete();
                    }
                });
    }

    /**
     * Starts the full check with a null user and null token.
     */
    public void startCheck() {
        startCheckWithRetry(null, null);
    }

    public void startCheckWithRetry(String userId, String token) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // A false result from either takeWhile ends the chain through onComplete, which sends
        // notifyComplete without any restriction result.
        shouldSkipCheck()
                .toObservable()
                .takeWhile(this::handleFirstCheck)
                .flatMap(this::fetchRestrictionState)
                .takeWhile(this::handleSecondCheck)
                .flatMap(a -> fetchRestrictionWithUser(userId, token, a))
                .subscribe(new Observer<DeviceStateCheck.RestrictionState>() {
                    @Override
                    public void onNext(DeviceStateCheck.RestrictionState restrictionState) {
                        switch (restrictionState) {
                            case RESTRICTION_STATE_RESTRICT_NET_ERROR:
                                notifyRestrict(true);
                                break;
                            case RESTRICTION_STATE_RESTRICT:
                                notifyRestrict(false);
                                break;
                            case RESTRICTION_STATE_NO_RESTRICT_NET_ERROR:
                            case RESTRICTION_STATE_NO_RESTRICT:
                                notifyNoRestrict();
                                break;
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.debug("------onError------");
                        // reading the activation state failed: run the restriction check on its own
                        if (e instanceof IllegalArgumentException && e.getMessage() != null && e.getMessage().equals("get activation state fail")) {
                            // No completion notice is sent here. The fallback run's own observer
                            // sends notifyComplete or notifyError when it ends, and its
                            // subscription replaces disposable.
                            startCheckWithUser(userId, token);
                        } else {

                            notifyError(e);

                            notifyComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        notifyComplete();
                    }
                });
    }

    /**
     * A true value means the check should be skipped: listeners are told, and returning false
     * stops the chain.
     */
    private boolean handleFirstCheck(Boolean state) throws Exception {
        if (state) {
            notifyCheckSkipped();
        }
        return !state;
    }

    private ObservableSource<Boolean> fetchRestrictionState(Boolean ignore)
            throws Exception {
        return fetchActivationState()
                .toObservable();
    }

    /**
     * Unlike ActivationStateCheck, there is no isNeedActivate test here. A false value always
     * notifies not activated and ends the chain.
     */
    private boolean handleSecondCheck(Boolean hasRestriction) throws Exception {
        if (!hasRestriction) {
            notifyNotActivated();
        }
        return hasRestriction;
    }

    /**
     * The Boolean from the activation stage is ignored. Only the captured user and token shape the
     * query.
     */
    private ObservableSource<DeviceStateCheck.RestrictionState> fetchRestrictionWithUser(String userId,
                                                                             String token,
                                                                             Boolean ignore)
            throws Exception {
        return checkRestriction(userId, token)
                .toObservable();
    }

    public static ConnectStateCheck getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final ConnectStateCheck INSTANCE = new ConnectStateCheck();

        public static ConnectStateCheck getInstance() {
            return INSTANCE;
        }
    }
}
