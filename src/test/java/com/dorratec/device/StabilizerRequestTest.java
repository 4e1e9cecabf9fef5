package com.dorratec.device;

import static org.junit.Assert.assertEquals;

import com.dorratec.device.internal.RetryPolicy;
import com.dorratec.protocol.constants.InteractCode;
import com.dorratec.protocol.constants.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.protocol.Frame;
import app.protocol.LocalInteractMessage;
import app.protocol.MessageBody;
import app.protocol.MessageHeader;
import connection.DeviceLink;
import io.reactivex.Completable;

@RunWith(RobolectricTestRunner.class)
public class StabilizerRequestTest {

    /** Answers each command with the same code and the value 42, encoded by the codec. */
    static class FakeLink extends DeviceLink {
        int askedCode = -1;

        FakeLink() {
            super(null, false);
        }

        @Override
        public <T extends MessageBody<? extends MessageHeader, ? extends Frame>> Completable writeCommand(T message, RetryPolicy options) {
            LocalInteractMessage sent = new LocalInteractMessage();
            if (sent.parse(message.toBytes())) {
                askedCode = sent.getInteractCode();
                LocalInteractMessage reply = new LocalInteractMessage();
                reply.setInteractCode(sent.getInteractCode());
                reply.setInteractValue(42);
                onFrame(reply.toBytes());
            }
            return Completable.complete();
        }
    }

    @Test
    public void commandIsAnsweredThroughTheLink() {
        Stabilizer stabilizer = new Stabilizer(Model.SMOOTH5, false, 0);
        FakeLink link = new FakeLink();
        stabilizer.connection = link;

        assertEquals(Integer.valueOf(42), stabilizer.getPitchSmoothness().blockingFirst());
        assertEquals(InteractCode.PITCH_SMOOTHNESS_R, link.askedCode);
    }
}
