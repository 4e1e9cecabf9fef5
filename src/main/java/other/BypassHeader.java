package other;

import ccs.CcsHeaderSettings;

/**
 * Header of the bypass-device message: the mode is sent in the mode byte and the device answers
 * in the status byte.
 */
public class BypassHeader extends CcsHeaderSettings {

    public int getStatus() {
        return getStatusCode();
    }
}
