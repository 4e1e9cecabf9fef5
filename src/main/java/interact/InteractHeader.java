package interact;

import ccs.CcsHeaderSettings;

/**
 * Header of the interaction message: its type is the command byte and its flag the reply flag.
 */
public class InteractHeader extends CcsHeaderSettings {

    public void setType(int type) {
        setCommand(type);
    }

    public void setFlag(boolean flag) {
        setReply(flag);
    }
}
