package com.dorratec.proto;

/**
 * Enumerations of the remote-control protocol.
 */
public final class ZYEnumDefine {

    private ZYEnumDefine() {
    }

    /** A peer's answer to, or end of, a connection. */
    public enum ConnectAction {
        ConnectActionAgree,
        ConnectActionReject,
        ConnectActionCanecl,
        ConnectActionDisconnect
    }

    /** What an event asks of the peer. */
    public enum EventTypeAction {
        EventTypeActionRead,
        EventTypeActionWrite,
        EventTypeActionNoti
    }

    /** Error answered to a request. */
    public enum ErrorCode {
        ErrorCodePara
    }
}
