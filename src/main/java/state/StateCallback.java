package state;

import app.dispatch.MessageEnvelope;

import message.EventMessage;

import packet.Packet5;

/**
 * Told of the state the remote peer reports: each event a paired peer sends.
 */
public interface StateCallback {
    void onState(MessageEnvelope<EventMessage, Packet5> envelope);
}
