/*
 * Suppresses a packet whose header code repeats the code seen before it from the same address and
 * port, keeping the last address, port and code in fields across calls.
 */
package app.dispatch;

import androidx.annotation.NonNull;

import codec.MessageTypes;

import connection.ConnectionManager;

import app.protocol.Payload;

import log.Logger;

import packet.RawPacket;

public class DuplicateFilter implements ConnectionManager {
    public String lastDeviceId;
    public int lastPort = -1;
    public int lastCode = -1;

    // 同一地址、同一端口连续收到相同编码时返回true
    @Override
    public boolean intercept(@NonNull RawPacket packet) {
        // From a fresh state, four packets with address A, port 5 and code 7 give false (address
        // stored), false (port stored), false (code stored) and then true. A null address or port
        // -1 returns false and keeps the stored values.
        String deviceId = packet.getAddress();
        int port = packet.getPort();
        if(deviceId == null || port == -1){
            return false;
        }

        if(!deviceId.equals(lastDeviceId)){
            lastDeviceId = deviceId;
            return false;
        }

        lastDeviceId = deviceId;
        if(port != lastPort){
            lastPort = port;
            return false;
        }

        lastPort = port;

        Payload data = MessageTypes.getHeaderType(packet.getData());
        if(data == null){
            return false;
        }

        Logger.debug("numberIdCode------------%s",data.getCode());
        boolean same = data.getCode() == lastCode;
        lastCode = data.getCode();
        return same;
    }
}
