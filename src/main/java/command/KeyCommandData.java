/*
 * Holds one key command and its optional value, read back through several getters that all return
 * the same command.
 */
package command;

import com.dorratec.camplus.ui.camera.model.KeyCommand;

/**
 * One key command from the gimbal, with the value it carries (a wheel's step), if any.
 */
public class KeyCommandData {

    public final KeyCommand command;
    public final Object value;

    /**
     * A command without a value stores null, so toString prints the command alone.
     */
    public KeyCommandData(KeyCommand command) {
        this(command, null);
    }

    public KeyCommandData(KeyCommand command, Object value) {
        this.command = command;
        this.value = value;
    }

    public KeyCommand getCommand() {
        return command;
    }

    public KeyCommand getKeyCommand() {
        return command;
    }

    public KeyCommand getStatus() {
        return command;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        // A command with value 3 prints as "command(3)"; with a null value String.valueOf prints
        // just the command.
        return value == null ? String.valueOf(command) : command + "(" + value + ")";
    }
}
