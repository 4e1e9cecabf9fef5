package com.dorratec.remotetransmitter;

/**
 * Role of this phone in a remote-control session: SERVER is the camera being controlled, CLIENT
 * the controller.
 */
public enum RemoteMode {
    SERVER,
    CLIENT
}
