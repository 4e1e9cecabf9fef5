package message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StatusMessagesTest {

    @Test
    public void commandRoundTripsThroughTheCodec() {
        StatusCommandMessage sent = new StatusCommandMessage();
        sent.setCommand((short) 0x1234);
        sent.setData(new byte[]{7, 8, 9});
        byte[] frame = sent.toBytes();

        StatusCommandMessage read = new StatusCommandMessage();
        assertTrue(read.parse(frame));
        assertEquals(0x1234, read.getBody().command);
        assertEquals(Short.valueOf((short) 0), read.getResult());
        assertArrayEquals(new byte[]{7, 8, 9}, read.getBody().data);
    }

    @Test
    public void anotherStatusItemIsRefused() {
        StatusPollMessage poll = new StatusPollMessage();
        poll.setMode(2);
        assertFalse(new StatusCommandMessage().parse(poll.toBytes()));
        assertTrue(new StatusPollMessage().parse(poll.toBytes()));
    }
}
