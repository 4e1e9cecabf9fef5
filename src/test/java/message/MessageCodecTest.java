/*
 * Round-trips several message types through toBytes and parse and checks that each parser refuses
 * another message's bytes. Messages are filled through setters or their public Body fields,
 * encoded, and read back into a fresh instance.
 */
package message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;

public class MessageCodecTest {

    @Test
    public void commandRoundTripsThroughTheCodec() {
        StatusCommandMessage sent = new StatusCommandMessage();
        sent.setCommand((short) 0x1234);
        sent.setData(new byte[]{7, 8, 9});
        byte[] frame = sent.toBytes();

        StatusCommandMessage read = new StatusCommandMessage();
        assertTrue(read.parse(frame));
        assertEquals(0x1234, read.getBody().command);
        // No result was set on the sent command, and the parsed one reports 0.
        assertEquals(Short.valueOf((short) 0), read.getResult());
        assertArrayEquals(new byte[]{7, 8, 9}, read.getBody().data);
    }

    @Test
    public void anotherStatusItemIsRefused() {
        StatusPollMessage poll = new StatusPollMessage();
        poll.setMode(2);
        // A poll with mode 2 is a different status item: the command parser refuses its bytes
        // while a poll parser reads them.
        assertFalse(new StatusCommandMessage().parse(poll.toBytes()));
        assertTrue(new StatusPollMessage().parse(poll.toBytes()));
    }

    @Test
    public void infoTextReplyIsRead() {
        InfoTextMessage reply = new InfoTextMessage().setIndex(2);
        reply.getBody().count = 5;
        reply.getBody().text = "Pan";

        InfoTextMessage read = new InfoTextMessage();
        assertTrue(read.parse(reply.toBytes()));
        assertEquals("Pan", read.getText());
        assertEquals(Integer.valueOf(5), read.getCount());
        // ValuesMessage must refuse an info-text reply.
        assertFalse(new ValuesMessage().parse(reply.toBytes()));
    }

    @Test
    public void wifiConnectKeepsSsidAndPasswordApart() {
        WifiConnectMessage sent = new WifiConnectMessage();
        sent.setSsid("Cafe");
        sent.setPassword("p4ss");
        sent.setRemember(true);

        WifiConnectMessage read = new WifiConnectMessage();
        assertTrue(read.parse(sent.toBytes()));
        assertEquals("Cafe", read.getBody().ssid);
        assertEquals("p4ss", read.getBody().password);
        assertTrue(read.getBody().remember);
        // hidden was never set, so it reads false, and isSuccess is false on the parsed connect
        // request.
        assertFalse(read.getBody().hidden);
        assertFalse(read.isSuccess());
    }

    @Test
    public void pairingKeysRoundTripAndATruncatedKeyIsRefused() {
        HashMap<Integer, String> keys = new HashMap<>();
        keys.put(3, "abc");
        PairingInfoMessage sent = new PairingInfoMessage();
        sent.setKeys(keys);
        byte[] frame = sent.toBytes();

        PairingInfoMessage read = new PairingInfoMessage();
        assertTrue(read.parse(frame));
        assertEquals(keys, read.getBody().keys);
        // A pairing info built from these keys is not open.
        assertFalse(read.getPairingInfo().isOpen());

        PairingInfoMessage.Body body = new PairingInfoMessage.Body();
        // decodeItem must refuse this six-byte item, which is the truncated-key case.
        assertFalse(body.decodeItem(new byte[]{1, 0, 1, 3, 5, 'a'}));
    }
}
