/*
 * Runs a device-state check as one RxJava chain with three stages: a skip decision, an activation
 * read, then a restriction query, all under a single timeout. The skip and activation stages can
 * each end the chain early through takeWhile, after telling listeners why it stopped. The final
 * RestrictionState is turned into restrict or no-restrict notifications. The live subscription is
 * kept in disposable, so a new start or disposeCheck cancels the check that is running.
 */
package com.dorratec.device.connection;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;

public class ActivationStateCheck extends DeviceStateCheck {

    public static final int DEFAULT_TIMEOUT = 20000;

    public io.reactivex.disposables.Disposable disposable;
    /**
     * Milliseconds. It is read only when startCheckWithUser builds the chain, so setCheckTimeOut
     * changes the next check, not one already running.
     */
    public int checkTimeOut = DEFAULT_TIMEOUT;

    public void setCheckTimeOut(int checkStateTimeOut) {
        this.checkTimeOut = checkStateTimeOut;
    }

    public void disposeCheck() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void startCheck() {
        startCheckWithUser(null, null);
    }

    public void startCheckWithUser(String userId,
                                   String token) {

        // Cancels the previous check first, so two chains never notify listeners at the same time.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // When a takeWhile predicate returns false, the chain completes without an error and
        // onComplete sends notifyComplete. With the default of 20000, a stage that emits nothing
        // for 20 s raises a TimeoutException, which goes to onError.
        shouldSkipCheck()
                .toObservable()
                .takeWhile(this::handleFirstCheck)
                .flatMap(this::fetchRestrictionNoState)
                .takeWhile(this::checkSecondRestriction)
                .flatMap(a -> fetchRestrictionState(userId, token, a))
                .timeout(checkTimeOut, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<DeviceStateCheck.RestrictionState>() {
                    @Override
                    public void onNext(DeviceStateCheck.RestrictionState restrictionState) {
                        switch (restrictionState) {
                            // The two network-error variants differ only in the flag passed to
                            // notifyRestrict. Both no-restrict variants end up in
                            // notifyNoRestrict.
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
                        // Errors, including a timeout, are also followed by notifyComplete, so
                        // listeners see the end of the check whether it fails or finishes.
                        notifyError(e);
                        notifyComplete();
                    }

                    @Override
                    public void onComplete() {
                        notifyComplete();
                    }
                });
    }

    public static ActivationStateCheck getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final ActivationStateCheck INSTANCE = new ActivationStateCheck();

        public static ActivationStateCheck getInstance() {
            return INSTANCE;
        }
    }

    /**
     * A true value from shouldSkipCheck means skip: listeners are told, and returning false stops
     * the chain.
     */
    private boolean handleFirstCheck(Boolean state) throws Exception {
        if (state) {
            notifyCheckSkipped();
        }
        return !state;
    }

    /**
     * The Boolean from the previous stage is not used. This stage only switches the chain to the
     * activation-state source.
     */
    private ObservableSource<Boolean> fetchRestrictionNoState(Boolean ignore)
            throws Exception {
        return fetchActivationState()
                .toObservable();
    }

    /**
     * The chain passes when activation is not needed or the value is true. For example, if
     * isNeedActivate is true and the value is false, notifyNotActivated fires and false ends the
     * chain.
     */
    private boolean checkSecondRestriction(Boolean hasLocationPermission) throws Exception {
        if (isNeedActivate() && !hasLocationPermission) {
            notifyNotActivated();
        }
        return !isNeedActivate() || hasLocationPermission;
    }

    /**
     * The incoming Boolean is ignored. The restriction query uses the user and token captured in
     * startCheckWithUser.
     */
    private ObservableSource<DeviceStateCheck.RestrictionState> fetchRestrictionState(String userId,
                                                                          String token,
                                                                          Boolean ignore) throws Exception {
        return checkRestriction(userId, token).toObservable();
    }
}
