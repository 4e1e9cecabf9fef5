/*
 * Encodes and decodes the 0x1A function-event item as flat bytes, keeping the decoded values in
 * fields that encodeItem writes back. encodeItem puts out a 7-byte header followed by two bytes
 * per event. decodeItem checks the length first and replaces every field from the data.
 */
package event;

import common.StatusBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the 0x1A function-event item: status, flags, event index (two bytes, high first), event
 * id, timeout, event count, then each event's code in two bytes, high first.
 */
public class ExecuteFunctionBody extends StatusBody {
    private int status;
    private int flags;
    private int eventIndex;
    private int eventId;
    private int timeout;
    private final List<FunctionEvent2> events = new ArrayList<>();

    public ExecuteFunctionBody() {
    }

    /**
     * Copies the list's contents, so both bodies share the same FunctionEvent2 objects, whose
     * fields are final.
     */
    public ExecuteFunctionBody(ExecuteFunctionBody from) {
        status = from.status;
        flags = from.flags;
        eventIndex = from.eventIndex;
        eventId = from.eventId;
        timeout = from.timeout;
        events.addAll(from.events);
    }

    @Override
    protected int getCode() {
        return 0x1A;
    }

    @Override
    protected byte[] encodeItem() {
        // Two events give 7 + 2·2 = 11 bytes; status, flags, eventId, timeout and the count each
        // take a single byte.
        byte[] bytes = new byte[7 + events.size() * 2];
        bytes[0] = (byte) status;
        bytes[1] = (byte) flags;
        // eventIndex 0x0102 is written as 0x01 then 0x02.
        bytes[2] = (byte) (eventIndex >> 8);
        bytes[3] = (byte) eventIndex;
        bytes[4] = (byte) eventId;
        bytes[5] = (byte) timeout;
        bytes[6] = (byte) events.size();
        for (int i = 0; i < events.size(); i++) {
            int id = events.get(i).getId();
            bytes[7 + i * 2] = (byte) (id >> 8);
            bytes[8 + i * 2] = (byte) id;
        }
        return bytes;
    }

    @Override
    protected boolean decodeItem(byte[] data) {
        // Needs the header plus two bytes for each counted event; a count of 3 needs at least 13
        // bytes. Longer data is accepted and the extra bytes are ignored. On false, no field
        // changes.
        if (data.length < 7 || data.length < 7 + (data[6] & 0xFF) * 2) {
            return false;
        }
        status = data[0] & 0xFF;
        flags = data[1] & 0xFF;
        eventIndex = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        eventId = data[4] & 0xFF;
        timeout = data[5] & 0xFF;
        // Cleared first, so decoding replaces the events rather than adding to them.
        events.clear();
        for (int i = 0; i < (data[6] & 0xFF); i++) {
            events.add(new FunctionEvent2(((data[7 + i * 2] & 0xFF) << 8) | (data[8 + i * 2] & 0xFF)));
        }
        return true;
    }

    @Override
    public void clear() {
        status = 0;
        flags = 0;
        eventIndex = 0;
        eventId = 0;
        timeout = 0;
        events.clear();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setEventIndex(int eventIndex) {
        this.eventIndex = eventIndex;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void addEvent(FunctionEvent2 event) {
        events.add(event);
    }

    public int getEventCount() {
        return events.size();
    }

    /**
     * Returns the live list; changes to it change what encodeItem writes.
     */
    public List<FunctionEvent2> getEvents() {
        return events;
    }

    public List<Integer> getEventIds() {
        // Builds a fresh list on each call.
        List<Integer> ids = new ArrayList<>();
        for (FunctionEvent2 event : events) {
            ids.add(event.getId());
        }
        return ids;
    }
}
