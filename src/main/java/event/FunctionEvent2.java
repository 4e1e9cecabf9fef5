package event;

import com.dorratec.camplus.ui.camera.model.KeyCommand;

import ble.CommandQueue;
import command.KeyCommandData;

/**
 * One function event of a FunctionEventMessage: its 16-bit id as the device sends it (function in
 * the high byte, value in the low byte), the function, which is the KeyCommand it stands for, and
 * the value it carries (a wheel's step).
 */
public class FunctionEvent2 {
    public final int id;
    public final int function;
    public final int value;

    public FunctionEvent2(int id) {
        this.id = id & 0xFFFF;
        this.function = this.id >> 8;
        this.value = (byte) this.id;
    }

    public FunctionEvent2(int function, int value) {
        this.id = (function & 0xFF) << 8 | (value & 0xFF);
        this.function = function;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    /** Ids without a command map to NONE, which is not a valid command. */
    public KeyCommand getCommand() {
        KeyCommand[] commands = KeyCommand.values();
        return function > 0 && function < commands.length ? commands[function] : KeyCommand.NONE;
    }

    /** Puts the command this event stands for into the queue. */
    public void apply(CommandQueue queue) {
        KeyCommand command = getCommand();
        boolean wheel = command == KeyCommand.ZOOM_SCROLL_WHEEL || command == KeyCommand.FOCUS_SCROLL_WHEEL;
        // A wheel's step is read as a Float (CameraFragment.handleKeyCommand).
        queue.put(wheel ? new KeyCommandData(command, (float) value) : new KeyCommandData(command));
    }
}
