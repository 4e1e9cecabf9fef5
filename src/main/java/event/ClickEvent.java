package event;

import keyevent.KeyEventCodec;

/**
 * A single click, sent with the key code newer firmware uses for it.
 */
public class ClickEvent extends FunctionEvent2 {
    public ClickEvent() {
        super(KeyEventCodec.encode(0, 3, 12));
    }
}
