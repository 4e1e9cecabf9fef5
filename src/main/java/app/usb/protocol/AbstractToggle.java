/*
 * Frame base whose validity is simply its enabled flag, which setFlag sets; subclasses supply the
 * rest of Frame.
 */
package app.usb.protocol;

import app.protocol.Frame;

public abstract class AbstractToggle implements Frame {

    public boolean enabled;

    @Override
    public boolean isValid() {
        return enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setFlag(boolean flag) {
        this.enabled = flag;
    }
}
