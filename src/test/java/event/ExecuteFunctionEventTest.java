/*
 * Round-trips an ExecuteFunctionEvent through toBytes and parse, checking that its flags and the
 * order of its event ids survive. It also checks that the body parser refuses a byte array that
 * has been cut short.
 */
package event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

import app.protocol.ExecuteFunctionEvent;

public class ExecuteFunctionEventTest {

    @Test
    public void clickEventRoundTripsThroughTheCodec() {
        ExecuteFunctionEvent sent = new ExecuteFunctionEvent();
        sent.setStatus(ExecuteFunctionEvent.STATE_ACTIVE);
        sent.setFlags(ExecuteFunctionEvent.MODE_SHORT);
        sent.setEventIndex(7);
        sent.addEvent(new ClickEvent());
        sent.addEvent(new DoubleClickEvent());

        ExecuteFunctionEvent read = new ExecuteFunctionEvent();
        assertTrue(read.parse(sent.toBytes()));
        assertTrue(read.isValid());
        assertEquals(ExecuteFunctionEvent.MODE_SHORT, read.getFlags());
        // The ids come back in the order the events were added, click before double click.
        assertEquals(Arrays.asList(new ClickEvent().getId(), new DoubleClickEvent().getId()), read.getEventIds());
    }

    @Test
    public void truncatedEventListIsRefused() {
        ExecuteFunctionEvent sent = new ExecuteFunctionEvent();
        sent.addEvent(new ClickEvent());
        ExecuteFunctionBody body = new ExecuteFunctionBody();
        // Cutting the encoded body to its first eight bytes must make matches fail, while the full
        // body still matches.
        assertFalse(body.matches(Arrays.copyOf(sent.getBody().toBytes(), 8)));
        assertTrue(body.matches(sent.getBody().toBytes()));
    }
}
