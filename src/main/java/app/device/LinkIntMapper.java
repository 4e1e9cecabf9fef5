/*
 * Maps each Integer to the Observable that the held StabilizerController returns from timerTick,
 * which it calls with the unboxed int value.
 */
package app.device;

import app.functions.Function2;

public final class LinkIntMapper implements Function2<Integer, io.reactivex.Observable<Boolean>> {
    public final StabilizerController link;

    public LinkIntMapper(StabilizerController link) {
        this.link = link;
    }

    @Override
    public final io.reactivex.Observable<Boolean> apply(Integer obj) {
        // Null throws NullPointerException.
        return link.timerTick(obj.intValue());
    }
}
