/*
 * Contract for a link to the device. connect and disconnect manage its lifetime; writeCommand
 * sends a protocol message as a Completable, and sendRequest as a Single of the same message type,
 * both under a RetryPolicy. Notifications are switched by setNotifyEnabled and observed as raw
 * byte arrays. The listener set through setListener receives parsed events: readiness, results,
 * frames, progress, CCS parameters, status, sensor samples and pairing data.
 */
package app.firmware;

import sensor.SensorSample;

import com.dorratec.device.internal.RetryPolicy;
import com.dorratec.protocol.core.entities.ErrorStatus;
import com.dorratec.protocol.message.bl.ccs.CCSParams;

import pairing.PairingInfo;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Observable;

import app.protocol.ExecuteFunctionEvent;
import app.protocol.Frame;
import app.protocol.LocalInteractMessage;
import app.protocol.MessageBody;
import app.protocol.MessageHeader;

/**
 * 设备连接.
 */
public interface DeviceConnection {
    void connect();

    void disconnect();

    <T extends MessageBody<? extends MessageHeader, ? extends Frame>> Completable writeCommand(T message, RetryPolicy options);

    <T extends MessageBody<? extends MessageHeader, ? extends Frame>> Single<T> sendRequest(T message, RetryPolicy options);

    void setNotifyEnabled(boolean enabled);

    Observable<byte[]> observeNotifications();

    void setListener(DeviceListener listener);

    void setActive(boolean active);

    interface DeviceListener {
        void onReady();

        void onResult(boolean success, int code, ErrorStatus status);

        void onFrame(ExecuteFunctionEvent event);

        /**
         * Progress comes as a current count against a total, not as a percentage.
         */
        void onProgress(int current, int total);

        void onCcsParams(CCSParams params);

        void onCcsAck(CCSParams params);

        void onCcsParamsUpdate(CCSParams params);

        void onStatus(LocalInteractMessage message);

        void onDeviceInfo(SensorSample sample);

        void onPairingInfo(PairingInfo info);
    }
}
