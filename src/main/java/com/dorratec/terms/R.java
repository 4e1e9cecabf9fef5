package com.dorratec.terms;

public final class R {

    private R() {
        /* Makes constructor unavailable so the class cannot be instantiated */
    }
}
