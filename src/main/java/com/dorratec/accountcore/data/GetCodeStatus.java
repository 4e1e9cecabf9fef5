package com.dorratec.accountcore.data;

/**
 * What a verification code is asked for on the sign-in screens.
 */
public enum GetCodeStatus {
    REGISTER, FORGET_PASS, THIRD_BIND
}
