package event;

import com.dorratec.camplus.ui.camera.model.KeyCommand;

/**
 * A single press of the stabilizer's OK key, sent to function-event models.
 */
public class ClickEvent extends FunctionEvent2 {
    public ClickEvent() {
        super(KeyCommand.DPAD_OK.ordinal(), 1);
    }
}
