/*
 * Message that redefines a key: a KeyEvent2 and a KeyFunc are both set on and read from the body,
 * while the header uses the BaseMessage2 defaults and shares KeyFuncHeader with the query message.
 */
package app.protocol;

import com.dorratec.protocol.message.bl.keyfunc.KeyFunc;
import keyevent.KeyEvent2;
import keyfunc.KeyFuncHeader;
import keyfunc.KeyRedefineBody;

public class KeyRedefineMessage extends BaseMessage2<KeyFuncHeader, KeyRedefineBody> {

    public KeyRedefineMessage() {
        super(new KeyFuncHeader(), new KeyRedefineBody());
    }

    @Override
    public String getTag() {
        return "0x11|重定义按键";
    }

    public KeyEvent2 getKeyConfig() {
        return getBody().getKeyEvent();
    }

    public KeyFunc getKeyFunc() {
        return getBody().getKeyFunc();
    }

    public void setKeyConfig(KeyEvent2 keyConfig) {
        getBody().setKeyEvent(keyConfig);
    }

    public void setKeyFunc(KeyFunc keyFunc) {
        getBody().setKeyFunc(keyFunc);
    }
}
