/*
 * Encodes and decodes the sync item: one id byte followed by key, length and text triples. matches
 * walks the triples into a fresh insertion-ordered map and commits the id and the map only when
 * every triple fits, so truncated input leaves the previous content in place. toBytes writes the
 * same layout in the map's iteration order.
 */
package sync;

import ccs.CcsBody;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Data-sync item: the sync id, then per entry its key byte, its length byte and its UTF-8 text.
 */
public class SyncBody extends CcsBody {
    private byte id;
    private Map<Integer, String> data = new LinkedHashMap<>();

    public Byte getId() {
        return id;
    }

    public void setId(Byte id) {
        this.id = id;
    }

    public Map<Integer, String> getData() {
        return data;
    }

    public void setData(Map<Integer, String> data) {
        this.data = data;
    }

    @Override
    public boolean matches(byte[] bs) {
        if (bs.length < 1) {
            return false;
        }
        Map<Integer, String> read = new LinkedHashMap<>();
        int i = 1;
        while (i < bs.length) {
            // Example: bytes 07 01 02 'h' 'i' give id 7 and {1: "hi"}; a length byte of 5 with
            // only two bytes left rejects the whole input.
            if (i + 2 > bs.length || i + 2 + (bs[i + 1] & 0xff) > bs.length) {
                return false;
            }
            int len = bs[i + 1] & 0xff;
            read.put(bs[i] & 0xff, new String(bs, i + 2, len, StandardCharsets.UTF_8));
            i += 2 + len;
        }
        id = bs[0];
        data = read;
        return true;
    }

    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(id);
        for (Map.Entry<Integer, String> entry : data.entrySet()) {
            byte[] text = entry.getValue().getBytes(StandardCharsets.UTF_8);
            out.write(entry.getKey());
            out.write(text.length);
            out.write(text, 0, text.length);
        }
        return out.toByteArray();
    }

    @Override
    public void clear() {
        id = 0;
        data = new LinkedHashMap<>();
    }
}
