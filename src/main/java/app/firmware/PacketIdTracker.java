/*
 * Sorted set of packet ids with a closed flag: while closed, add refuses every id, and reset
 * reopens the tracker and empties the set.
 */
package app.firmware;

import java.util.Set;
import java.util.TreeSet;

/**
 * 固件升级 单包 ACK 状态控制.
 */
public final class PacketIdTracker {
    public final Set<Integer> ids = new TreeSet<Integer>();
    public volatile boolean closed;

    public void setClosed(boolean flag) {
        this.closed = flag;
    }

    /**
     * False means the tracker is closed or the id is already present.
     */
    public boolean add(Integer id) {
        return this.closed ? false : this.ids.add(id);
    }

    public void reset() {
        this.closed = false;
        this.ids.clear();
    }

    public Set<Integer> getIds() {
        return this.ids;
    }

    public int size() {
        return this.ids.size();
    }
}
