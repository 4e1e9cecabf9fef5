/*
 * Public entry point that checks preconditions and forwards each call to the RemoteTransport in
 * `client`. Every method returns silently when `init` has not created a client or `release` has
 * dropped it. The calls aimed at one peer (`disconnect`, `write`, `read`, `sendMessage`) also
 * return when `hasDevice` says the address is not connected. `read` and `write` stamp the event's
 * action before sending.
 */
package app.dispatch;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.PortResponseCallback;
import callback.SessionConfig;

import com.dorratec.proto.ZYEnumDefine;

import callback.MessageListener;

import log.Logger;

import message.DeviceInfo;
import message.EventMessage;
import model.StatusMessage;

import peer.PeerListener;

public class RemoteFacade extends RemoteManager {

    public RemoteFacade() {

    }

	/**
	 * 静态内部类获取实例
	 */
	@SuppressLint("StaticFieldLeak")
	public static class Holder {

		/**
		 * Built once, when the JVM first loads Holder; it has no client until `init` is called on
		 * it.
		 */
		public static final RemoteFacade INSTANCE = new RemoteFacade();

		public static RemoteFacade getInstance() {
			return Holder.INSTANCE;
		}

	}

	public static RemoteFacade getInstance() {
		return RemoteFacade.Holder.getInstance();
	}

	/**
	 * 连接
	 */
	public void connect(@NonNull DeviceInfo deviceInfo) {
        // Needs a non-empty IP and a port other than -1; the port is passed first to
        // `client.connect`.
        if (isClientMissing() || TextUtils.isEmpty(deviceInfo.getIp()) || deviceInfo.getPort() == -1) {
            Logger.warn("serverDeviceInfo is not correct:%s", deviceInfo.toString());
            return;
        }

		client.connect(deviceInfo.getPort(), deviceInfo.getIp());
	}

	/**
	 * 是否准备好了
	 */
	public boolean isReady() {
		return !isClientMissing() && client.isRunning();
	}

	/**
	 * 取消连接
	 */
	public void cancelConnect(@NonNull String address) {
		if (isClientMissing()) {
			return;
		}

		// Sent without a `hasDevice` check, unlike `disconnect`, so it also goes out for an
		// address with no live connection.
		client.sendConnectAction(address, ZYEnumDefine.ConnectAction.ConnectActionCanecl);
	}

	/**
	 * 主动断开连接
	 */
	public void disconnect(@NonNull String address) {
		if (isClientMissing()) {
			return;
		}

		if(!hasDevice(address)){
			return;
		}

		client.sendConnectAction(address, ZYEnumDefine.ConnectAction.ConnectActionDisconnect);
	}

	/**
	 * 开机
	 */
	public void start() {
		if (isClientMissing()) {
			return;
		}

		client.startServing();
	}

	/**
	 * 关机
	 */
	public void stop() {
		if (isClientMissing()) {
			return;
		}

		client.stopClient();
	}

	/**
	 * 写数据，可以传递{@link MessageListener}
	 */
	public void write(@NonNull String address, @NonNull EventMessage req, @Nullable MessageListener listener) {
		if (isClientMissing()) {
			return;
		}

		if(!hasDevice(address)){
			return;
		}

		// The action is set on the caller's object, so `req` leaves marked as a write whatever
		// action it held before.
		req.setEventAction(ZYEnumDefine.EventTypeAction.EventTypeActionWrite);
		client.sendEvent(address, req, false, listener);
	}

	/**
	 * 读数据，可以传递{@link MessageListener}监听读取到的数据
	 */
	public void read(@NonNull String address, @Nullable EventMessage req, @Nullable MessageListener listener) {
		if (isClientMissing()) {
			return;
		}

		if(!hasDevice(address)){
			return;
		}

		// A null request is replaced by a new EventMessage with `setDefaults` applied.
		if (req == null) {
			req = new EventMessage();
			req.setDefaults();
		}

		req.setEventAction(ZYEnumDefine.EventTypeAction.EventTypeActionRead);
		client.sendEvent(address, req, false, listener);
	}

	/**
	 * 注册消息监听
	 */
	public void registerListener(@Nullable MessageListener listener) {
		if (isClientMissing()) {
			return;
		}

		client.setMessageListener(listener);
	}

	public void sendConfig(@Nullable PeerListener command) {
        if (isClientMissing()) {
            return;
        }

        // `sendConfig` forwards to `client.setCallback`, while `sendCommand` below forwards to
        // `client.sendConfig`.
        client.setCallback(command);
	}

	public void sendCommand(@Nullable PeerListener command) {
		if (isClientMissing()) {
			return;
		}

		client.sendConfig(command);
	}

	/**
	 * 向远端设备发送状态信息
	 */
	public void sendMessage(@NonNull String address, @NonNull StatusMessage message, @Nullable SessionConfig config) {
		if (isClientMissing()) {
			return;
		}

		if(!hasDevice(address)){
			return;
		}

		client.sendMessage(address, message, config);
	}

	/**
	 * 向某个端口发送请求
	 */
	public void sendToPort(int port, @Nullable PortResponseCallback message) {
		if (isClientMissing()) {
			return;
		}

		// The first port is PortConfig.PORT_SERVER; the caller's port is passed second.
		client.sendToPort(PortConfig.PORT_SERVER, port, false, message);
	}

}
