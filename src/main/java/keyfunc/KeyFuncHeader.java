package keyfunc;

import ccs.CcsHeaderSettings;

/**
 * Header of the 0x12 key-function messages.
 */
public class KeyFuncHeader extends CcsHeaderSettings {

    public KeyFuncHeader() {
        setCommand(0x12);
    }
}
