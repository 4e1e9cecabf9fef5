/*
 * Checks how FunctionEvent2 turns a key id and a value into a KeyCommandData on a CommandQueue.
 * The wheel keeps its step as the value, other keys get no value, and ids that name no command are
 * marked invalid.
 */
package event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dorratec.camplus.ui.camera.model.KeyCommand;

import org.junit.Test;

import ble.CommandQueue;
import command.KeyCommandData;

public class FunctionEvent2Test {

    @Test
    public void wheelEventBecomesZoomCommandWithItsStep() {
        CommandQueue queue = new CommandQueue();
        new FunctionEvent2(KeyCommand.ZOOM_SCROLL_WHEEL.ordinal(), -3).apply(queue);
        KeyCommandData data = queue.take();
        assertEquals(KeyCommand.ZOOM_SCROLL_WHEEL, data.getCommand());
        assertEquals(-3f, data.getValue());
        // Each apply queues exactly one command, so a second take finds nothing.
        assertNull(queue.take());
    }

    @Test
    public void keyEventBecomesCommandWithoutValue() {
        CommandQueue queue = new CommandQueue();
        new FunctionEvent2(KeyCommand.SHOT_VIDEO.ordinal(), 1).apply(queue);
        KeyCommandData data = queue.take();
        assertEquals(KeyCommand.SHOT_VIDEO, data.getCommand());
        assertNull(data.getValue());
    }

    @Test
    public void unknownIdIsNotAValidCommand() {
        CommandQueue queue = new CommandQueue();
        // An id far past the last command and id 0 each still queue an entry, and both have
        // validCommand false.
        new FunctionEvent2(10_000, 0).apply(queue);
        new FunctionEvent2(0, 0).apply(queue);
        assertFalse(queue.take().getStatus().validCommand);
        assertFalse(queue.take().getStatus().validCommand);
    }
}
