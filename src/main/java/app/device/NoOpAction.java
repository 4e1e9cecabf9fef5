/*
 * Implements Action2 with a run method that does nothing.
 */
package app.device;

import functions.Action2;

public final class NoOpAction implements Action2 {
    @Override
    public final void run() {
    }
}
