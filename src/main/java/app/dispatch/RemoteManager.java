/*
 * Holds the role, the application Context and the RemoteTransport that does the work, and builds
 * that transport from the role. `init` must run first: it checks the role, keeps the Context,
 * resets logging and RemoteService's listener, then calls `createClient`. `release` clears the
 * transport and drops it. While `client` is null, most methods return an empty or negative answer
 * or do nothing.
 */
package app.dispatch;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratec.common.util.NetworkUtil;
import com.dorratec.remotetransmitter.RemoteMode;

import java.util.Collections;
import java.util.List;

import log.Logger;

import message.DeviceInfo;
import message.Message2;

import packet.AbstractPacket;

import service.RemoteService;

/**
 * 远程传输基类：管理连接的具体实现
 **/
public class RemoteManager {
    // 远程传输的处理者
    public RemoteTransport client;
    // 角色
    public RemoteMode mode;
    // 持有Application Context
    public Context context;

    public boolean isClientMissing() {
        return client == null;
    }

    @NonNull
    public List<DeviceInfo> getDevices() {
        if (isClientMissing()) {
            return Collections.emptyList();
        }

        return client.listConnections();
    }

    // remoteType --> 角色
    // isDebug --> 日志级别
    public void init(Application context, RemoteMode remoteType, boolean isDebug) {
        // Only SERVER and CLIENT pass; a null mode is rejected here too, before anything is
        // stored.
        if(remoteType != RemoteMode.SERVER && remoteType != RemoteMode.CLIENT){
            throw new IllegalArgumentException("error mode,"+remoteType);
        }
        // The application Context is kept, so the stored Context lives as long as the process.
        this.context = context.getApplicationContext();
        mode = remoteType;
        RemoteService.Holder.getInstance().setListener(null);
        Logger.setLevel(isDebug ? 0 : 5);
        createClient();
    }


    /**
     * Gates the peer-addressed calls in RemoteFacade.
     */
    public boolean hasDevice(@NonNull String address) {
        return !isClientMissing() && client.isConnected(address);
    }

    /**
     * When wifi is available, true means wifi is not connected; otherwise true means no hotspot is
     * available.
     */
    public boolean checkNetwork() {
        final boolean isWifiAvailable = NetworkUtil.isWifiAvailable();
        final boolean isWifiConnected = NetworkUtil.isWifiConnected(context);
        final boolean isHotspotAvailable = NetworkUtil.isHotspotAvailable(context);

        return isWifiAvailable ? !isWifiConnected : !isHotspotAvailable;
    }

    @Nullable
    public DeviceInfo getLocalDevice() {
        // Null when the model, IP or device ID can't be read; `RemoteUtils.getDeviceInfoOrDefault`
        // is the non-null variant.
        return RemoteUtils.buildDeviceInfo(context);
    }

    /**
     * Forwards to `client.reply` with a null writer.
     */
    public <T extends Message2, X extends AbstractPacket<T>>
    void sendRequest(@NonNull MessageEnvelope<T, X> req) {
        if (isClientMissing()) {
            return;
        }

        client.reply(req, null);
    }

    /**
     * Forwards to `client.replyError`, also with a null writer.
     */
    public <T extends Message2, X extends AbstractPacket<T>>
    void sendRequestAsync(@NonNull MessageEnvelope<T, X> req) {
        if (isClientMissing()) {
            return;
        }

        client.replyError(req, null);
    }

    /**
     * `RemoteUtils.isWifiConnected` reports whether a hotspot is available.
     */
    public boolean isNetworkConnected() {
        return RemoteUtils.isWifiConnected(context);
    }


    public void createClient() {
        // init must run first: mode is null until then, and a switch on a null enum throws
        // NullPointerException. SERVER gets a StateHandler, CLIENT a ResultHandler. A client made
        // before is cleared first, so its socket frees the port for the new one.
        if (client != null) {
            client.clear();
        }
        switch (mode) {
            case SERVER:
                client = new StateHandler(context);
                break;

            case CLIENT:
                client = new ResultHandler(context);
                break;

            default:
                break;
        }
    }


    /**
     * Afterwards every facade call does nothing until `init` or `createClient` runs again.
     */
    public void release() {
        if (isClientMissing()) {
            return;
        }

        client.clear();

        if (client != null) {
            client = null;
        }
    }

}
