/*
 * Key-definition query message: a KeyEvent2 is set on the body, and the body yields that key
 * event, a single KeyFunc and a KeyFunc array, while the header keeps the BaseMessage2 defaults.
 */
package app.protocol;

import com.dorratec.protocol.message.bl.keyfunc.KeyFunc;
import keyevent.KeyEvent2;
import keyfunc.KeyFuncHeader;
import keyfunc.KeyFuncQueryBody;

public class KeyFuncQueryMessage extends BaseMessage2<KeyFuncHeader, KeyFuncQueryBody> {

    public KeyFuncQueryMessage() {
        super(new KeyFuncHeader(), new KeyFuncQueryBody());
    }

    @Override
    public String getTag() {
        return "0x12|获取按键定义";
    }

    public KeyEvent2 getKeyConfig() {
        return getBody().getKeyEvent();
    }

    public KeyFunc getKeyFunc() {
        return getBody().getKeyFunc();
    }

    public KeyFunc[] getKeyFuncs() {
        return getBody().getKeyFuncs();
    }

    public void setKeyConfig(KeyEvent2 keyConfig) {
        getBody().setKeyEvent(keyConfig);
    }
}
