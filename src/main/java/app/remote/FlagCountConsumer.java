/*
 * Holds a flag and a count captured at construction and passes both to
 * EventMessage.setPhoneBattery when accepted; the accepted object must be an EventMessage, or the
 * cast throws.
 */
package app.remote;

import androidx.core.util.Consumer;

import message.EventMessage;

public final class FlagCountConsumer implements Consumer {
    public final boolean flag;
    public final int count;

    public FlagCountConsumer(boolean flag, int count) {
        this.flag = flag;
        this.count = count;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        boolean flag = this.flag;
        int count = this.count;
        ((EventMessage) obj).setPhoneBattery(flag, count);
    }
}
