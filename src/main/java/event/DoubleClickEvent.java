package event;

import keyevent.KeyEventCodec;

/**
 * A double click, sent with the key code newer firmware uses for it.
 */
public class DoubleClickEvent extends FunctionEvent2 {
    public DoubleClickEvent() {
        super(KeyEventCodec.encode(0, 3, 13));
    }
}
