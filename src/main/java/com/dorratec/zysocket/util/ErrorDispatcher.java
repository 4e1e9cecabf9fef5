package com.dorratec.zysocket.util;

import lifecycle.LifecycleObserver;

/**
 * Hands a socket error to one observer; a missing observer drops it.
 */
public class ErrorDispatcher {

    public static void dispatch(String message, Throwable throwable, int code, LifecycleObserver observer) {
        if (observer != null) {
            observer.onError(message, throwable, code);
        }
    }
}
