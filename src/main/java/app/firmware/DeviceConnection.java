package app.firmware;

import sensor.SensorSample;

import com.dorratec.device.internal.RetryPolicy;
import com.dorratec.protocol.core.entities.ErrorStatus;
import com.dorratec.protocol.message.bl.ccs.CCSParams;

import app.descriptor.DescriptorData;

import pe.a_2;
import pe.i0;
import pe.z_2;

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

    <T extends MessageBody<? extends MessageHeader, ? extends Frame>> a_2 writeCommand(T message, RetryPolicy options);

    <T extends MessageBody<? extends MessageHeader, ? extends Frame>> i0<T> sendRequest(T message, RetryPolicy options);

    void setNotifyEnabled(boolean enabled);

    /**
     * Notifications arrive as raw byte arrays.
     */
    z_2<byte[]> observeNotifications();

    void setListener(DeviceListener listener);

    /**
     * Callbacks for one connection. onResult carries a success flag, a code and an ErrorStatus;
     * onProgress reports current out of total.
     */
    interface DeviceListener {
        void onReady();

        void onResult(boolean success, int code, ErrorStatus status);

        void onFrame(ExecuteFunctionEvent event);

        void onProgress(int current, int total);

        void onCcsParams(CCSParams params);

        void onCcsAck(CCSParams params);

        void onCcsParamsUpdate(CCSParams params);

        void onStatus(LocalInteractMessage message);

        void onDeviceInfo(SensorSample sample);

        void onDescriptorRead(DescriptorData data);
    }
}
