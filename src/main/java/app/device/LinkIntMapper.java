package app.device;

import app.functions.Function2;

public final class LinkIntMapper implements Function2 {
    public final StabilizerController link;

    public LinkIntMapper(StabilizerController link) {
        this.link = link;
    }

    @Override
    public final Object apply(Object obj) {
        // Input must be an Integer. Null throws NullPointerException, and other types throw
        // ClassCastException.
        return link.timerTick(((Integer) obj).intValue());
    }
}
