package active;

import ccs.CcsHeaderSettings;

/**
 * Header of the activation messages (command 0x13); the body's first byte tells a state query
 * (0x13) from an activation send (0x14).
 */
public class ActiveHeader extends CcsHeaderSettings {

    public ActiveHeader() {
        setCommand(0x13);
    }
}
