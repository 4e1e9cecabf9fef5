/*
 * Wraps a caller's callback so that any UserInfo it receives, on success or on an expected error,
 * first passes through AccountManager.normalizeUserInfo. Errors are forwarded unchanged, and a
 * null inner callback means every event is dropped.
 */
package com.dorratec.accountcore.data.me.remote;

import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.net.NetCallback;

import message.MessageFormatter;

public class UserInfoCallback extends MessageFormatter<UserInfo> {
    /**
     * The raw type accepts any MessageFormatter, so the entity handed on is not checked against a
     * type parameter.
     */
    private final MessageFormatter callback;

    public UserInfoCallback(final MessageFormatter callback) {
        this.callback = callback;
    }

    @Override
    public void onExpectedError(UserInfo entity, int errorCode) {
        // MessageFormatter is assignable to NetCallback, so onExpectedError is called through that
        // supertype.
        NetCallback netCallback = callback;
        if (netCallback != null) {
            netCallback.onExpectedError(AccountManager.normalizeUserInfo(entity), errorCode);
        }
    }

    @Override
    public void onSuccess(UserInfo response) {
        if (callback != null) {
            callback.onSuccess(AccountManager.normalizeUserInfo(response));
        }
    }

    @Override
    public void onError(Throwable err, int errCode, String errMsg) {
        if (callback != null) {
            callback.onError(err, errCode, errMsg);
        }
    }

}
