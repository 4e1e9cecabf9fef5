package event;

import com.dorratec.camplus.ui.camera.model.KeyCommand;

/**
 * Two presses of the stabilizer's OK key, sent to function-event models.
 */
public class DoubleClickEvent extends FunctionEvent2 {
    public DoubleClickEvent() {
        super(KeyCommand.DPAD_OK.ordinal(), 2);
    }
}
