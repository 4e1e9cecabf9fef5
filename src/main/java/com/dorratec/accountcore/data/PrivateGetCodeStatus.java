package com.dorratec.accountcore.data;

/**
 * What a verification code is asked for on the account settings screens.
 */
public enum PrivateGetCodeStatus {
    BIND, CHANGE_BIND_FIRST, CHANGE_BIND_SECOND, MODIFY_PASS
}
