package com.dorratec.accountcore.data;

/**
 * State of a running request: running, done, or failed with a code and a message.
 */
public class NetworkState {
    public enum Status {RUNNING, SUCCESS, FAILED}

    public final Status status;
    public final int errorCode;
    public final MessageInfo errorMsg;

    public NetworkState(Status status) {
        this(status, 0, null);
    }

    public NetworkState(Status status, int errorCode, MessageInfo errorMsg) {
        this.status = status;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
