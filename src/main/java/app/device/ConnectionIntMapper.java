/*
 * Given an RxBleConnection, requests the MTU size fixed at construction and returns the Single
 * that requestMtu gives back.
 */
package app.device;

import com.polidea.rxandroidble2.RxBleConnection;

public final class ConnectionIntMapper implements io.reactivex.functions.Function {
    public final int mtu;

    public ConnectionIntMapper(int i) {
        this.mtu = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.mtu;
        return ((RxBleConnection) obj).requestMtu(i);
    }
}
