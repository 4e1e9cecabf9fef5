/*
 * Static helpers for the transport layer. They cover an app name picked once from the package's
 * app name, an Rx wrapper that retries a task, local IP and DeviceInfo lookup, and the packet
 * check that decides whether a received RawPacket answers a given request. BaseSocketHub's
 * listeners call `verifyMessage` to claim a packet.
 */
package app.dispatch;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import codec.MessageTypes;

import com.dorratec.common.util.AppUtil;
import com.dorratec.common.util.Devices;
import com.dorratec.common.util.NetworkUtil;
import com.dorratec.zysocket.util.SocketUtil;

import function.ThrowingRunnable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.Logger2;

import message.DeviceInfo;
import message.Message2;

import packet.AbstractPacket;

import packet.RawPacket;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.advert.StreamUtils;

public class RemoteUtils {
    public static final String REMOTE_APP = "zyremote";
    public static final String CAMI_APP = "zycami";
    public static final String PLAY_APP = "zyplay";
    public static final String STACAM_APP = "stacam";
    public static String appName;
    static {

        // Matches are tried in order on the lowercased name, so a name holding both cami and play
        // yields `CAMI_APP`; MyPlayer, for example, becomes myplayer and yields `PLAY_APP`. A name
        // matching none throws, which fails class initialisation and leaves RemoteUtils unusable
        // in that process.
        String packageName = AppUtil.getAppName();
        packageName = packageName.toLowerCase();
        if(packageName.contains("cami")){
            appName = CAMI_APP;
        }else if(packageName.contains("remo")) {
            appName = REMOTE_APP;
        }else if(packageName.contains("play")){
            appName = PLAY_APP;
        }else if(packageName.contains("stacam")){
            appName = STACAM_APP;
        }else{
            throw new IllegalArgumentException("unknow app name, appName:"+packageName);
        }
    }

    /**
     * The task runs on each subscription. On success, TRUE and completion arrive 500 ms late. An
     * error passes `delay` at once and `retry` resubscribes right away, so the task runs at most 1
     * + `RETRY_COUNT` = 4 times before the error reaches the subscriber.
     */
    public static Observable<Object> connectWithRetry(ThrowingRunnable task) {

        return Observable.create(emitter -> runTask(task, emitter))
                // 延时
                .delay(PortConfig.TIMEOUT_SHORT_MS, TimeUnit.MILLISECONDS)
                // 重试次数
                .retry(PortConfig.RETRY_COUNT);
    }

    public static void runTask(ThrowingRunnable task, ObservableEmitter<Object> subscriber) throws Exception {
        // A null task does nothing. Success is then signalled through the emitter.
        if (task != null) {
            // An exception from the task leaves before `onNext`, and `Observable.create` turns it
            // into `onError`, which is what drives the retries in `connectWithRetry`.
            task.run();
        }
        subscriber.onNext(Boolean.TRUE);
        subscriber.onComplete();
    }

    @Nullable
    public static String getLocalIp(Context context) {
        // Without a hotspot, the address NetworkUtil reports is returned as is, null or empty
        // included.
        final String gatewayIp = NetworkUtil.getIpAddress(context);
        if (!NetworkUtil.isHotspotAvailable(context)) {
            return gatewayIp;
        }

        // 优先取与该IP不同的本机地址
        List<String> keys = SocketUtil.getLocalAddresses();
        // With gateway G and local addresses [G, B] the result is B, and [G] alone gives G. An
        // empty gateway gives the first local address; null comes back only when both are empty.
        if(TextUtils.isEmpty(gatewayIp) && keys.isEmpty()){
            return null;
        }

        if(TextUtils.isEmpty(gatewayIp)){
            return keys.get(0);
        }

        return StreamUtils.toStream(keys)
                .filter(key -> isDifferentIp(gatewayIp, key))
                .findFirst()
                .orElse(gatewayIp);
    }

    /**
     * `key` must be non-null; a null `gatewayIp` counts as different.
     */
    public static boolean isDifferentIp(String gatewayIp, String key) {
        return !key.equals(gatewayIp);
    }

    @NonNull
    public static DeviceInfo getDeviceInfoOrDefault(Context context) {
        DeviceInfo deviceInfo = buildDeviceInfo(context);
        if (deviceInfo != null) {
            return deviceInfo;
        }

        // The fallback carries only the app name and version, with no model, IP or device ID.
        deviceInfo = new DeviceInfo();
        deviceInfo.setAppName(appName);
        deviceInfo.setVersion("1.0.2");
        return deviceInfo;
    }

    @Nullable
    public static DeviceInfo buildDeviceInfo(Context context) {
        final DeviceInfo deviceInfo = new DeviceInfo();

        // 机器型号
        String model = Devices.getModel(context);
        // 本机IP地址
        String ip = getLocalIp(context);
        // 设备ID
        String deviceId = Devices.getDeviceId(context);
        // All three values must be non-empty; otherwise the values are logged and null is
        // returned.
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(ip) || TextUtils.isEmpty(deviceId)) {
            Logger2.e("获取设备信息异常,model:%s,ip:%s,deviceId:%s", model, ip, deviceId);
            return null;
        }

        deviceInfo.setModel(model);
        deviceInfo.setIp(ip);
        deviceInfo.setDeviceId(deviceId);
        deviceInfo.setAppName(appName);
        deviceInfo.setVersion("1.0.2");

        return deviceInfo;
    }

    /**
     * 判断数据是否属于该业务管理范围
     */
    public static <T extends Message2, X extends AbstractPacket<T>>
    boolean verifyMessage(@NonNull String address,
            @NonNull X packet,
            @NonNull RawPacket message) {
        // Checks run in order and stop at the first false, so header and proto types are only read
        // from bytes that `MessageTypes.isValid` accepted.
        byte[] data = message.getData();

        return address.equals(message.getAddress())
                && MessageTypes.isValid(data)
                && packet.getHeaderType().equals(MessageTypes.getHeaderType(data))
                && packet.getProtoType() == MessageTypes.getProtoType(data);
    }

    /**
     * Returns whether a hotspot is available, as NetworkUtil decides it.
     */
    public static boolean isWifiConnected(Context context) {
        return NetworkUtil.isHotspotAvailable(context);
    }

    /**
     * Replaces the name chosen in the static block for any DeviceInfo built afterwards.
     */
    public static void setAppName(String appName) {
        RemoteUtils.appName = appName;
    }
}
