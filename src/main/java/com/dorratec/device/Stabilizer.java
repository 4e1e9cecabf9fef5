/*
 * Drives one gimbal by turning each operation into either a numeric Command (an interact code plus
 * an int value) or a typed protocol message, sending it, and mapping the reply into a small result
 * Observable. Commands pass through sendCommandWithPolicy, which frames them as InteractionMessage
 * on BL models and LocalInteractMessage otherwise; messages pass through
 * transmitMessageWithPolicy. With debugEnabled set, both paths wrap the frame in a USB envelope
 * and send it over the command channel or the BLE link, chosen by useCommandChannel; without it
 * they go over the DeviceLink that connect() creates, so BLE sends need connect() first.
 * Capability checks read the Functions table of detectedModel when known, else of model. Device
 * callbacks update cached battery, pairing and model state and forward events to
 * StabilizerListeners, mostly through the main-thread dispatcher.
 */
package com.dorratec.device;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import connection.CommandChannel;
import app.firmware.DeviceConnection;
import connection.DeviceLink;

import com.google.gson.Gson;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.dorratec.device.entities.ActiveInfo;
import com.dorratec.device.entities.Modules;
import com.dorratec.device.entities.PathShot;
import com.dorratec.device.exception.UnsupportedException;
import com.dorratec.device.internal.Logger;
import com.dorratec.device.internal.RetryPolicy;
import com.dorratec.hw.HWAes;
import com.dorratec.protocol.constants.Active;
import com.dorratec.protocol.constants.BoxWorkingMode;
import com.dorratec.protocol.constants.CameraManufacturer;
import com.dorratec.protocol.constants.ConnectionMethod;
import com.dorratec.protocol.constants.DebugMode;
import com.dorratec.protocol.constants.FunctionEvent;
import com.dorratec.protocol.constants.IMUControlMode;
import com.dorratec.protocol.constants.InteractCode;
import com.dorratec.protocol.constants.JoystickSpeed;
import com.dorratec.protocol.constants.KeyRedefine;
import com.dorratec.protocol.constants.Model;
import com.dorratec.protocol.constants.PhoneControlMode;
import com.dorratec.protocol.constants.PowerMode;
import com.dorratec.protocol.constants.SceneMode;
import com.dorratec.protocol.constants.Strength;
import com.dorratec.protocol.constants.WorkingMode;
import com.dorratec.protocol.core.entities.ErrorStatus;
import com.dorratec.protocol.core.entities.Functions;
import com.dorratec.protocol.core.entities.MoveLimit;
import com.dorratec.protocol.core.entities.MoveLine;
import com.dorratec.protocol.core.entities.Preset;
import com.dorratec.protocol.core.entities.PresetLimit;
import com.dorratec.protocol.core.entities.StoryAttribute;
import com.dorratec.protocol.core.entities.StrengthLimit;
import com.dorratec.protocol.message.bl.active.ActiveState;
import com.dorratec.protocol.message.bl.ccs.CCSParams;
import com.dorratec.protocol.message.bl.file.Direction;
import com.dorratec.protocol.message.bl.file.FileType;
import com.dorratec.protocol.message.bl.keyfunc.KeyFunc;
import com.dorratec.protocol.message.bl.other.OtherStatus;
import com.dorratec.protocol.message.bl.other.Status;
import com.dorratec.protocol.message.bl.other.UpgradeLink;
import com.dorratec.protocol.message.bl.otherevent.DeviceType;
import com.dorratec.protocol.message.bl.otherevent.MoveLineStatus;
import com.dorratec.protocol.message.bl.wifi.device.CameraBrand;
import com.dorratec.protocol.message.bl.wifi.device.PhotoInfoNumber;
import com.dorratec.protocol.message.bl.wifi.device.WifiStatus;
import com.dorratec.protocol.message.bl.wifi.hotspot.Channel;
import com.dorratec.protocol.message.bl.wifi.hotspot.ChannelMode;
import com.dorratec.protocol.message.bl.wifi.hotspot.HotspotStatus;
import com.dorratec.protocol.message.usb.command.Flag;
import com.dorratec.protocol.message.usb.command.UsbStatus;
import com.dorratec.protocol.utils.Axis;

import io.reactivex.subjects.PublishSubject;

import java.time.LocalDate;
import java.time.Year;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import event.ClickEvent;
import event.DoubleClickEvent;
import event.FunctionEvent2;

import app.device.Command;
import app.device.ReverseFlags;
import app.device.DeviceApi;
import app.device.MainThreadHandler;
import device.MakeInfoBuilder;
import app.device.MotionUtils;
import app.device.PtzPoint;
import app.device.Quantity;
import device.RockerDirection;
import app.device.StabilizerConnector;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import app.protocol.SendActiveInfoRequest;
import app.protocol.QueryActiveStateRequest;
import app.protocol.AsyncTransferMessage;
import message.AxisMoveMessage;
import message.AxisSubscribeMessage;
import app.protocol.InteractionMessage;
import app.protocol.BaseMessage;
import app.protocol.UsbCommandMessage;
import app.protocol.CameraBrandRequest;
import app.protocol.GetCcsCurrentValueRequest;
import app.protocol.CcsAvailableItemsRequest;
import app.protocol.SetCcsParamsRequest;
import app.protocol.HotspotChannelsQuery;
import message.ChannelMessage;
import app.protocol.DeviceInfoSyncMessage;
import app.protocol.StabilizerDeviceTypeRequest;
import app.protocol.FileTransferMessage;
import app.protocol.ExecuteFunctionEvent;
import message.HotspotCloseMessage;
import message.HotspotConfigMessage;
import message.HotspotEnableMessage;
import message.HotspotOpenMessage;
import app.protocol.GetHotspotStatusRequest;
import message.HotspotResetMessage;
import app.protocol.HotspotStateMessage;
import message.IndexedPairMessage;
import message.InfoTextMessage;
import app.protocol.KeyFuncQueryMessage;
import app.protocol.KeyRedefineMessage;
import message.MotionStartMessage;
import message.MotionStopMessage;
import app.protocol.MoveLineStatusMessage;
import message.NameMessage;
import message.OtherStatusMessage;
import app.protocol.Frame;
import app.protocol.MessageBody;
import app.protocol.MessageHeader;
import message.PairingInfoMessage;
import app.protocol.PhotoInfoMessage;
import app.protocol.RebootDeviceMessage;
import app.protocol.LocalInteractMessage;
import app.protocol.UsbStarCommand;
import message.SerialNumberMessage;
import message.StatusCommandMessage;
import message.StatusMessage;
import message.StatusPollMessage;
import message.StatusQueryMessage;
import message.StatusRequestMessage;
import app.protocol.UsbMediaCommand;
import message.ValuePairMessage;
import message.ValuesMessage;
import message.WifiConnectMessage;
import app.protocol.WifiCredentialsRequest;
import message.WifiDisconnectMessage;
import app.protocol.WifiEnableMessage;
import app.protocol.WifiNameRequest;
import app.protocol.WifiSignalMessage;
import app.protocol.WifiStatusMessage;
import message.WrappedCheckMessage;
import app.protocol.BaseUsbMessage;

import keyevent.KeyEvent2;
import keyevent.KeyEventCodec;

import app.advert.StreamUtils;

import io.reactivex.schedulers.Schedulers;

import app.framing.FrameBuffer;
import app.framing.HeaderFrameParser;
import app.framing.SevenByteFrameParser;

import sensor.SensorSample;

import app.bytes.PacketUtils;
import common.Range;
import app.bytes.SequenceIds;
import common.StringUtils;

import values.MotionValues;
import values.VersionUtils;

import common.DeviceInfo;
import status.StatusInfo;
import pairing.PairingInfo;

/**
 * This is one handle per gimbal. It wraps a BLE link and an optional command channel, sends
 * commands and messages over whichever applies, and forwards device events to StabilizerListeners on
 * the main thread.
 */
public class Stabilizer implements DeviceApi, DeviceConnection.DeviceListener {
    /**
     * Not referenced by the methods below; the battery "unknown" sentinel is the separate literal
     * 255.
     */
    public static final int MAX_VALUE = 255;
    /**
     * Filled by fetchModel only for models where MotionUtils.supportsModules holds;
     * getEffectiveModel prefers it, so every getFunctions-based check follows it once it is set.
     */
    public Model detectedModel;
    /**
     * Read on every tick of pollStatus and sent as the poll message's mode, so a change takes
     * effect on the next poll.
     */
    public int callMode;
    /**
     * Receives event lists from onFrame frames whose status is 1, on the main thread; when null
     * those lists are dropped.
     */
    public Consumer<List<FunctionEvent2>> dataConsumer;
    /**
     * Stays 0.0 until fetchFirmwareVersion succeeds and is reset to 0.0 on connection error or
     * disconnect, so isFirmwareAtLeast17 reports false until the next read.
     */
    public Quantity firmwareVersion = emptyVersion();
    /**
     * Set from the downloaded module list in getModules; getModuleVersion returns it.
     */
    public Quantity version = emptyVersion();
    /**
     * 255 marks "no level reported yet": hasBatteryLevel compares against it, and onResult
     * overwrites it with the device's figure.
     */
    public int batteryLevel = 255;
    /**
     * Its control listener is installed by initCallbacks. The copy constructor shares this same
     * object rather than building a new one.
     */
    public CallbackHub callbackHub = new CallbackHub();
    /**
     * Posts listener work to the main thread; the connector's error and disconnect handlers call
     * cancelAll on it, so queued posts from a dropped link are discarded.
     */
    public final MainThreadHandler dispatcher = new MainThreadHandler();
    /**
     * Carries event ids from ExecuteFunctionEvent frames with status 0; observeKeyEvents merges it
     * with raw BLE notifications.
     */
    public final PublishSubject<Integer> eventSubject = PublishSubject.create();
    /**
     * The BLE device this handle talks to. It is null for handles built without a device and for
     * detachedCopy results; equals and hashCode compare only this field.
     */
    public RxBleDevice address;
    /**
     * The configured model. fetchModel overwrites it with the detected one for models without
     * module support; the retry policy chosen from it at construction does not change afterwards.
     */
    public Model model;
    public boolean debugEnabled;
    public int deviceCode;
    /**
     * Fallback for getName when the BLE device reports no name; getModules also overwrites it with
     * the name read from the device.
     */
    public String name;
    /**
     * Default retry policy for every send that does not pass its own; fixed at construction from
     * the model.
     */
    public final RetryPolicy retryPolicy;
    /**
     * Cached text from fetchMakeInfo or the constructor; while it is null or empty, getSsid reads
     * it from the device.
     */
    public String ssid;
    public int tag;
    /**
     * The current BLE link; connect replaces it and disconnect leaves the field set.
     */
    public DeviceLink connection;
    /**
     * Created lazily by getCommandChannel; setDebugEnabled only toggles it if it already exists.
     */
    public DeviceConnection commandChannel;
    /**
     * Receives connected, error and disconnected calls from the connector built in initCallbacks.
     */
    public ConnectionListener connectionListener;
    /**
     * Built by initCallbacks around this instance; connect starts its monitoring and disconnect
     * clears its subscriptions.
     */
    public StabilizerConnector connectionCallback;
    /**
     * Cached pairing info; once set, getPairingInfo answers from it without a request and
     * isPairingOpen reads it.
     */
    public PairingInfo pairedInfo;

    /**
     * Handle for a scanned BLE device with debug wrapping off.
     */
    public Stabilizer(RxBleDevice device, Model model, int deviceCode) {
        this(device, model, false, deviceCode);
    }

    /**
     * Handle with no BLE device, so its name starts empty and getState reports DISCONNECTED.
     */
    public Stabilizer(Model model, boolean debugEnabled, int deviceCode) {
        this(null, model, debugEnabled, deviceCode);
    }

    /**
     * Like the device-less constructor, but with a known name and SSID; a non-empty SSID lets
     * getSsid skip the device read.
     */
    public Stabilizer(Model model, String name, String ssid, boolean debugEnabled, int deviceCode) {
        this(null, model, debugEnabled, deviceCode);
        this.name = name;
        this.ssid = ssid;
    }

    /**
     * The constructor the others delegate to, except the copy constructor.
     */
    public Stabilizer(RxBleDevice address, Model model, boolean debugEnabled, int deviceCode) {
        this.address = address;
        this.model = model;
        this.debugEnabled = debugEnabled;
        this.deviceCode = deviceCode;
        // Name comes from the BLE device when one is given, else empty; getName still prefers the
        // live device name later.
        name = address == null ? "" : address.getName();
        // getModel reads the model field, so this line must follow its assignment; the policy is
        // fixed from here on even if the model changes.
        retryPolicy = MotionUtils.retryPolicyFor(getModel());
        // Runs last because the connector and control listener it builds capture this instance.
        initCallbacks();
    }

    /**
     * Copies state into a new handle that shares the connection, command channel, callback hub,
     * listener and connector with the source. initCallbacks is not called, so the shared connector
     * still refers to the source instance. detectedModel, batteryLevel, callMode, dataConsumer and
     * serialNumber are not copied and start at their defaults.
     */
    public Stabilizer(Stabilizer from) {
        address = from.address;
        name = from.name;
        model = from.model;
        deviceCode = from.deviceCode;
        firmwareVersion = from.firmwareVersion;
        version = from.version;
        ssid = from.ssid;
        tag = from.tag;
        debugEnabled = from.debugEnabled;
        connection = from.connection;
        commandChannel = from.commandChannel;
        connectionListener = from.connectionListener;
        connectionCallback = from.connectionCallback;
        pairedInfo = from.pairedInfo;
        callbackHub = from.callbackHub;
        retryPolicy = from.retryPolicy;
    }

    @Override
    public Observable<HotspotStatus> openHotspot() {
        // The reply's hotspot status is what the caller receives.
        return sendMessage(new HotspotOpenMessage()).map(HotspotOpenMessage::getStatus);
    }

    @Override
    public Observable<Integer> startUpload(int size) {
        // File count 0 with a size announces the length of an upload; uploadFile sends this after
        // openFile and before the numbered chunks.
        FileTransferMessage message = new FileTransferMessage();
        message.setDirection(Direction.SEND);
        message.setFileCount(0);
        message.setFileSize(size);
        return sendMessage(message).map(FileTransferMessage::getFileSize);
    }

    @Override
    public Observable<Boolean> releaseKey8() {
        // Same encoding as pressKey8 except the middle argument, 2 instead of 1.
        return sendButtonEvent(KeyEventCodec.encode(0, 2, 8));
    }

    public Single<Boolean> isDemoMode() {
        // firstOrError turns a reply-less completion into an error; a value of 1 means demo mode
        // is on and anything else means off.
        return request(new Command(InteractCode.DEMO_MODE_R, 0)).subscribeOn(Schedulers.io()).firstOrError()
                .map(Command::getValue).map(value -> value.intValue() == 1);
    }

    public boolean hasBleHid() {
        // Only bleHid values 1 and 2 count; any other value makes pollStatus return an empty
        // stream.
        return getBleHid() == 1 || getBleHid() == 2;
    }

    public Observable<Integer> uploadPathShot(@NonNull PathShot shot) {
        // Emits the upload progress percentages from uploadFile; savePathShot keeps only the last
        // one.
        return uploadFile(FileType.PATHSHOT, shot.toJsonString());
    }

    @Override
    public Observable<Boolean> sendFunctionEvent(FunctionEvent event) {
        // After the reply arrives, the result is held back 1.5 seconds before true is emitted.
        return request(new Command(InteractCode.FUNCTION_EVENT, FunctionEvent.to(event)))
                .delay(1500L, TimeUnit.MILLISECONDS)
                .map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Float> getPitchAngle() {
        return getAngle(InteractCode.PITCH_ANGLE_R);
    }

    @Override
    public Observable<String> getInfoText(int index) {
        return sendMessage(new InfoTextMessage().setIndex(index)).map(InfoTextMessage::getText);
    }

    public Observable<Pair<Status, StatusInfo>> queryStatus(byte flag) {
        StatusQueryMessage message = new StatusQueryMessage();
        message.setFlag(flag);
        // Same as sending through sendMessage, as expectResponse is true; the reply's status and
        // detail are paired.
        return transmitMessage(message, true).map(response -> Pair.create(response.getStatus(), response.getDetail()));
    }

    public boolean isBleHidMode1() {
        return getBleHid() == 1;
    }

    /**
     * Model.SMOOTH4 is the only model that sends; on any other model the filter drops the value
     * and the Completable finishes at once without contacting the device.
     */
    public final Completable applyPhoneControlMode(PhoneControlMode mode) {
        // getModel is read when this method is called, not when the result is subscribed.
        return Observable.just(getModel())
                .filter(current -> current == Model.SMOOTH4)
                .map(current -> PhoneControlMode.to(mode))
                .map(value -> new Command(InteractCode.PHONE_CONTROL_MODE, value.intValue()))
                .flatMap(this::request)
                .ignoreElements();
    }

    @Override
    public Observable<Integer> getMotorRollStrength() {
        // Raw register value, with no scaling.
        return request(new Command(InteractCode.MOTOR_ROLL_R, 0)).map(Command::getValue);
    }

    @Override
    public Observable<Integer> getChannel() {
        ChannelMessage message = new ChannelMessage();
        // Write flag false makes this a read of the current channel.
        message.setWrite(false);
        return sendMessage(message).map(ChannelMessage::getChannel);
    }

    @Override
    public Observable<Integer> getInfoCount() {
        // Index 0 is used only to learn the count; getInfoText fetches the entries by index.
        return sendMessage(new InfoTextMessage().setIndex(0)).map(InfoTextMessage::getCount);
    }

    public Quantity getCachedFirmwareVersion() {
        // Returns the cached value only, 0.0 before any read; getFirmwareVersion falls back to the
        // device when this is unknown.
        return firmwareVersion;
    }

    public boolean isCarry() {
        // Like the other supports/is checks, this reads the effective model's Functions table, so
        // it can change once detectedModel is filled.
        return getFunctions().carry == 1;
    }

    /**
     * The response argument is not read. ON completes with true and sends nothing more; any other
     * mode sends a PowerOff command with a fixed value.
     */
    public final Observable<Boolean> powerOffIfNeeded(PowerMode mode, Command response) {
        if (mode == PowerMode.ON) {
            return Observable.just(Boolean.TRUE);
        }
        return request(new Command(InteractCode.PowerOff, 21930)).map(result -> Boolean.TRUE);
    }

    @Override
    public Observable<Integer> getYawSmoothness() {
        return request(new Command(InteractCode.YAW_SMOOTHNESS_R, 0)).map(Command::getValue);
    }

    @Override
    public Observable<Boolean> setYawDeadband(float deadband) {
        // Degrees are sent in hundredths: 1.25 becomes 125, and getYawDeadband divides by 100 to
        // get 1.25 back.
        return request(new Command(InteractCode.YAW_DEADBAND_W, Math.round(deadband * 100.0F)))
                .map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Float> getPitchDeadband() {
        // Integer register in hundredths; 250 reads as 2.5.
        return request(new Command(InteractCode.PITCH_DEADBAND_R, 0)).map(response -> response.getValue() / 100.0F);
    }

    public float getForceVersion() {
        // forceVersion is stored in hundredths: 150 gives 1.5.
        return getFunctions().forceVersion * 1.0F / 100.0F;
    }

    public boolean isCcsSupported() {
        // Uses the configured model's table, not the detected one, unlike checks built on
        // getFunctions.
        return getModelFunctions().ccs == 1;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public Observable<Integer> getImuAz() {
        // MotionValues.toSigned converts the raw register to a signed reading.
        return request(new Command(InteractCode.IMUAZ_R, 0)).map(MotionValues::toSigned);
    }

    @Override
    public Observable<Boolean> setRollFollowMaxRate(int rate) {
        // Rate is sent in hundredths: 30 becomes 3000. The matching getter divides by 100 with
        // integer division, so a stored 3050 reads back as 30.
        return request(new Command(InteractCode.ROLL_FOLLOW_MAX_RATE_W, rate * 100)).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<String> uploadChunk(int index, String content) {
        // Chunk numbers start at 1; the file-count field carries the chunk number and the
        // file-name field carries the chunk text.
        FileTransferMessage message = new FileTransferMessage();
        message.setDirection(Direction.SEND);
        message.setFileCount(index);
        message.setFileName(content);
        return sendMessage(message).map(FileTransferMessage::getFileName);
    }

    public Functions getModelFunctions() {
        // Table of the configured model only, ignoring detectedModel.
        return getModel().getFunctions();
    }

    public boolean useCommandChannel() {
        // True in debug mode or while the BLE device reports CONNECTED; it picks the transport in
        // sendWrappedWithPolicy and gates refreshModel and the disconnect in the connector's error
        // handler.
        return debugEnabled || isConnected();
    }

    public Observable<Boolean> setSceneMode(SceneMode mode) {
        // The device echoes the mode it applied; true only when that echo equals the requested
        // value.
        return request(new Command(InteractCode.SCENE_MODE_W, mode.value)).subscribeOn(Schedulers.io())
                .map(response -> response.getValue() == mode.value);
    }

    @Override
    public Observable<Boolean> setYawFollowMaxRate(int rate) {
        return request(new Command(InteractCode.YAW_FOLLOW_MAX_RATE_W, rate * 100)).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Pair<Integer, Integer>> getValuePair(int first, int second) {
        return sendMessage(new ValuePairMessage().setFirst(first).setSecond(second))
                .map(response -> Pair.create(response.getFirst(), response.getSecond()));
    }

    @Override
    public Observable<Integer> getPitchControlMaxRate() {
        // Integer division drops the hundredths: 2575 reads as 25.
        return request(new Command(InteractCode.PITCH_CONTROL_MAX_RATE_R, 0)).map(response -> response.getValue() / 100);
    }

    public Functions getFunctions() {
        // detectedModel wins when set, so capabilities can change after fetchModel runs.
        return getEffectiveModel().getFunctions();
    }

    public boolean supportsDigitalZoom() {
        return getFunctions().digitalZoom == 1;
    }

    public Completable setTrackSensitivity(@IntRange(from = 0L, to = 5L) int sensitivity) {
        // Runs on the IO scheduler and discards the reply; the Completable finishes once the reply
        // arrives.
        return request(new Command(InteractCode.TRACK_SENSITIVITY, sensitivity)).subscribeOn(Schedulers.io())
                .ignoreElements();
    }

    @Override
    public Observable<PairingInfo> getPairingInfo(int key) {
        // Once any pairing info is cached, the key argument is ignored and no request is made.
        PairingInfo pairedInfo = this.pairedInfo;
        if (pairedInfo != null) {
            return Observable.just(pairedInfo);
        }
        HashMap<Integer, String> keys = new HashMap<>();
        // The key is sent with an empty string as its value; the device fills in the pairing info.
        keys.put(key, "");
        PairingInfoMessage message = new PairingInfoMessage();
        // Each request takes a fresh byte sequence id.
        message.setSequence(SequenceIds.nextByteId());
        message.setKeys(keys);
        return sendMessage(message).map(PairingInfoMessage::getPairingInfo)
                .doOnNext(info -> this.pairedInfo = info);
    }

    @Override
    public Observable<Boolean> controlZoom(int value) {
        // Fire-and-forget: with expectResponse false the stream emits once the write completes,
        // and no reply is awaited.
        return sendCommand(new Command(InteractCode.ZOOM_CONTROL, value), false).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Float> getYawAngle() {
        return getAngle(InteractCode.YAW_ANGLE_R);
    }

    @NonNull
    public Model getEffectiveModel() {
        Model detected = this.detectedModel;
        // Null until fetchModel stores a result, and for models without module support fetchModel
        // never stores one.
        return detected == null ? getModel() : detected;
    }

    public boolean supportsHvSwitch() {
        return getFunctions().hvSwitch == 1;
    }

    public Observable<Boolean> setTrackingSpeed(@IntRange(from = 0L, to = 1000L) int yawSpeed,
                                                 @IntRange(from = 0L, to = 1000L) int pitchSpeed) {
        // Yaw is written first; the pitch write starts only after the yaw write has emitted, so a
        // failed yaw write means pitch is never sent.
        return sendCommand(new Command(InteractCode.TRACKING_YAW, yawSpeed), false)
                .flatMap(response -> sendCommand(new Command(InteractCode.TRACKING_PITCH, pitchSpeed), false))
                .map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Integer> getDownloadSize() {
        FileTransferMessage message = new FileTransferMessage();
        // Receive direction with file count 0 asks for the size of the file opened by openFile;
        // downloadFile turns it into a chunk count.
        message.setDirection(Direction.RECV);
        message.setFileCount(0);
        return sendMessage(message).map(FileTransferMessage::getFileSize);
    }

    @Override
    public Observable<RockerDirection> getRockerDirection() {
        // RockerDirection.from decodes the raw register; queryReverseFlags reads the same register
        // as bit flags.
        return request(new Command(InteractCode.ROCKER_DIRECTION_CONFIG_R, 0))
                .map(response -> RockerDirection.from(response.getValue()));
    }

    @Override
    public Observable<Boolean> setImuControlMode(IMUControlMode mode) {
        return request(new Command(InteractCode.IMUControlRegister_W, IMUControlMode.to(mode)))
                .map(response -> Boolean.TRUE);
    }

    public int getIdentifier() {
        return getFunctions().identifier;
    }

    public boolean supportsJsonData() {
        return getFunctions().jsonData == 1;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        // Only the flag and the existing command channel's active state change; no channel is
        // created here.
        this.debugEnabled = debugEnabled;
        // With the channel missing, enabling debug still switches sends to the wrapped path, and
        // getCommandChannel creates the channel on the next wrapped send while useCommandChannel
        // holds.
        if (debugEnabled) {
            enableCommandChannel();
        } else {
            disableCommandChannel();
        }
    }

    @Override
    public Observable<Strength> getMotorStrength() {
        return request(new Command(InteractCode.GET_MOTOR_FORCE, 0)).map(response -> Strength.from(response.getValue()));
    }

    @Override
    public Observable<int[]> getValues() {
        return sendMessage(new ValuesMessage()).map(ValuesMessage::getValues);
    }

    @Override
    public Observable<Boolean> controlLocationPoint(int value) {
        return request(new Command(InteractCode.LOCATION_POINT_CONTROLLER, value)).map(response -> Boolean.TRUE);
    }

    public Observable<JoystickSpeed> getJoystickSpeed() {
        return request(new Command(InteractCode.JOYSTICK_SPEED_R, 0)).subscribeOn(Schedulers.io())
                .map(Command::getValue).map(JoystickSpeed::valueOf);
    }

    public final boolean isNotification(Command command) {
        // Only the low byte of the code is compared: a code of 0x120 has low byte 0x20, which is
        // 32, so it counts as a notification.
        return (command.getCode() & 0xff) == 32;
    }

    public Observable<Boolean> subscribeAxis(Axis axis, long delayMillis) {
        AxisSubscribeMessage message = new AxisSubscribeMessage();
        message.setAxis(axis);
        // Fire-and-forget write on the IO scheduler; the true value is held back by delayMillis
        // after the write completes, which lets callers space out axis commands.
        return transmitMessage(message, false).map(response -> Boolean.TRUE).subscribeOn(Schedulers.io())
                .delay(delayMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Integer> getYawControlMaxRate() {
        return request(new Command(InteractCode.YAW_CONTROL_MAX_RATE_R, 0)).map(response -> response.getValue() / 100);
    }

    @Override
    public Observable<Boolean> setPitchFollowMaxRate(int rate) {
        return request(new Command(InteractCode.PITCH_FOLLOW_MAX_RATE_W, rate * 100)).map(response -> Boolean.TRUE);
    }

    @Override
    public Completable beginPhoneControl() {
        return applyPhoneControlMode(PhoneControlMode.BEGIN);
    }

    public List<KeyRedefine> getKeyRedefines() {
        return getFunctions().keyRedefine;
    }

    public boolean supportsMotionControl() {
        return getFunctions().motionControl == 1;
    }

    public Observable<Boolean> moveAxis(Axis axis, long delayMillis) {
        AxisMoveMessage message = new AxisMoveMessage();
        message.setAxis(axis);
        // Same timing as subscribeAxis: emits true delayMillis after the write finishes.
        return transmitMessage(message, false).map(response -> Boolean.TRUE).subscribeOn(Schedulers.io())
                .delay(delayMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<HotspotStatus> closeHotspot() {
        return sendMessage(new HotspotCloseMessage()).map(HotspotCloseMessage::getStatus);
    }

    @Override
    public Observable<Integer> getRollFollowMaxRate() {
        return request(new Command(InteractCode.ROLL_FOLLOW_MAX_RATE_R, 0)).map(response -> response.getValue() / 100);
    }

    public List<JoystickSpeed> getJoystickSpeeds() {
        return getFunctions().joystickSpeed;
    }

    public boolean isOem() {
        return getFunctions().oem == 1;
    }

    public Observable<Boolean> switchOrientation(boolean enabled) {
        // The two fixed register values are also used by setQuickCalibration, in the opposite
        // order.
        return request(new Command(InteractCode.SWITCH_ORIENTATION, enabled ? 42405 : 21930))
                .subscribeOn(Schedulers.io()).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<String> getSsid() {
        // Both observables are built here and only the chosen one is returned; the cache wins
        // whenever ssid is non-empty.
        Observable<String> cached = Observable.just("" + this.ssid);
        Observable<String> remote = fetchMakeInfo();
        String ssid = this.ssid;
        return ssid == null || "".equals(ssid) ? remote : cached;
    }

    @Override
    public Observable<Boolean> doubleClickKey() {
        // Models that use function events get a DoubleClickEvent message instead of a button code.
        if (MotionUtils.usesFunctionEvents(model)) {
            return sendFunctionEventMessage(new DoubleClickEvent());
        }
        int code;
        // Crane-family models use their own encoding; for the rest, the last argument depends on
        // the cached firmware version, so with an unread version, 0.0, the older code 6 is chosen.
        if (isCraneFamily(model)) {
            code = KeyEventCodec.encode(1, 3, 5);
        } else {
            code = KeyEventCodec.encode(0, 3, isFirmwareAtLeast17() ? 13 : 6);
        }
        // 1.7 or newer firmware takes a single event.
        if (isFirmwareAtLeast17()) {
            return sendButtonEvent(code);
        }
        // older firmware: the event is sent twice
        return Observable.zip(sendButtonEvent(code), sendButtonEvent(code), (first, second) -> first & second);
    }

    public List<SceneMode> getSceneModes() {
        return getFunctions().sceneModes;
    }

    public boolean supportsPhoto() {
        return getFunctions().photo == 1;
    }

    public Observable<Quantity> fetchFirmwareVersion() {
        // The register holds the version in hundredths: 170 becomes 1.7, which is then cached for
        // isFirmwareAtLeast17 and getFirmwareVersion.
        return request(new Command(InteractCode.VERSION_R, 0)).map(response -> response.getValue() / 100.0)
                .map(Quantity::new).doOnNext(value -> firmwareVersion = value);
    }

    @Override
    public Observable<ChannelMode> setAutoChannel() {
        ChannelMessage message = new ChannelMessage();
        // Write flag with AUTO mode lets the device choose the channel; the reply echoes the mode
        // it applied.
        message.setWrite(true);
        message.setChannelMode(ChannelMode.AUTO);
        return sendMessage(message).map(ChannelMessage::getChannelMode);
    }

    @Override
    public Observable<Boolean> isChannelSupported() {
        HotspotChannelsQuery message = new HotspotChannelsQuery();
        // Channel-enabled true asks only whether channels are supported; getChannels sends the
        // same message with false to get the list.
        message.setChannelEnabled(true);
        return sendMessage(message).map(HotspotChannelsQuery::isSupported);
    }

    public Observable<Pair<Integer, Integer>> getMscPitch() {
        return request(new Command(InteractCode.MSC_PITCH_R, 0)).map(MotionUtils::splitCode);
    }

    public boolean supportsShowMode() {
        return getFunctions().showmode == 1;
    }

    /**
     * Reads four registers, A through D, strictly in sequence: each concatMap sends the next
     * request only after the previous reply has been appended to the shared builder. The joined
     * text becomes the SSID and is cached in ssid.
     */
    public final Observable<String> fetchMakeInfo() {
        MakeInfoBuilder builder = new MakeInfoBuilder();
        return request(new Command(InteractCode.MAKE_INFO_A, 0)).doOnNext(builder::append)
                .concatMap(response -> request(new Command(InteractCode.MAKE_INFO_B, 0))).doOnNext(builder::append)
                .concatMap(response -> request(new Command(InteractCode.MAKE_INFO_C, 0))).doOnNext(builder::append)
                .concatMap(response -> request(new Command(InteractCode.MAKE_INFO_D, 0))).doOnNext(builder::append)
                .map(response -> builder.build())
                .doOnNext(info -> ssid = info);
    }

    @Override
    public Observable<Integer> getRollSmoothness() {
        return request(new Command(InteractCode.ROLL_SMOOTHNESS_R, 0)).map(Command::getValue);
    }

    @Override
    public Observable<Integer> getRollControlMaxRate() {
        return request(new Command(InteractCode.ROLL_CONTROL_MAX_RATE_R, 0)).map(response -> response.getValue() / 100);
    }

    public Observable<Pair<Integer, Integer>> getMscRoll() {
        return request(new Command(InteractCode.MSC_ROLL_R, 0)).map(MotionUtils::splitCode);
    }

    public boolean supportsStoryMode() {
        return getFunctions().storyMode == 1;
    }

    public Observable<Integer> resetSystem() {
        // Sends a fixed value to the reset register and returns whatever value the device replies
        // with.
        return request(new Command(InteractCode.SysReset, 41299)).map(Command::getValue);
    }

    @Override
    public Observable<CameraBrand> setCameraBrand(CameraBrand brand) {
        CameraBrandRequest message = new CameraBrandRequest();
        message.setBrand(brand);
        return sendMessage(message).map(CameraBrandRequest::getBrand);
    }

    @Override
    public Observable<Integer> setManualChannel(int channel) {
        ChannelMessage message = new ChannelMessage();
        message.setWrite(true);
        // MANUAL mode carries an explicit channel; the reply's channel is returned.
        message.setChannelMode(ChannelMode.MANUAL);
        message.setChannel(channel);
        return sendMessage(message).map(ChannelMessage::getChannel);
    }

    public Observable<Pair<Integer, Integer>> getMscYaw() {
        return request(new Command(InteractCode.MSC_YAW_R, 0)).map(MotionUtils::splitCode);
    }

    public Observable<Boolean> isMoveLineSupported() {
        // Downloads and parses the support file, so this costs a full file transfer.
        return getSupportedFunctions().map(functions -> functions.moveline).map(line -> {
            // When moving is off the answer is false whatever the transports say; otherwise either
            // WiFi or BLE is enough.
            if (!line.move) {
                return Boolean.FALSE;
            }
            return line.wifi || line.ble;
        });
    }

    public final <T extends BaseMessage> UsbCommandMessage<T> wrapMessage(T message) {
        // USB envelope used by transmitMessageWithPolicy in debug mode; the reply's inner command
        // is taken back out.
        UsbCommandMessage<T> wrapper = new UsbCommandMessage<>();
        wrapper.setCommand(message);
        return wrapper;
    }

    @Override
    public Observable<Integer> getMotorYawStrength() {
        return request(new Command(InteractCode.MOTOR_YAW_R, 0)).map(Command::getValue);
    }

    @Override
    public Observable<Boolean> save() {
        // Sends a fixed value to the save register; the reply is only awaited, not checked.
        return request(new Command(InteractCode.Save, 41297)).map(response -> Boolean.TRUE);
    }

    public String getMacAddress() {
        RxBleDevice device = address;
        // Empty string rather than null for handles without a BLE device.
        return device == null ? "" : device.getMacAddress();
    }

    public boolean supportsUpdate() {
        // Configured model's table, like isCcsSupported.
        return getModelFunctions().update == 1;
    }

    public final <T extends LocalInteractMessage> UsbStarCommand<T> wrapFrame(T frame) {
        // USB envelope for LocalInteractMessage frames, used by sendSerialFrame in debug mode.
        UsbStarCommand<T> wrapper = new UsbStarCommand<>();
        wrapper.setStar(frame);
        return wrapper;
    }

    @Override
    public void onDeviceInfo(SensorSample sample) {
        // Asks for the model only when none has been detected yet, and only while
        // useCommandChannel holds.
        refreshModel(false);
        // The sample is delivered on the main thread.
        dispatcher.runOnMainThread(() -> StabilizerListeners.getInstance().dispatchSample(sample));
    }

    @Override
    public Observable<Integer> getBatteryLevel() {
        // A level pushed through onResult is reused; otherwise the voltage register is read and
        // converted by toBatteryPercent.
        if (hasBatteryLevel()) {
            return Observable.just(batteryLevel);
        }
        return request(new Command(InteractCode.GET_BATTERY_VOLTAGE, 0)).map(this::toBatteryPercent);
    }

    public String getSsidValue() {
        return ssid;
    }

    public boolean supportsVideo() {
        return getFunctions().video == 1;
    }

    public final void refreshModel(boolean force) {
        // Without debug mode or a live BLE connection nothing is sent.
        if (!useCommandChannel()) {
            return;
        }
        // Because fetchModel fills detectedModel only for module-capable models, other models
        // query again on every non-forced call.
        if (detectedModel == null || force) {
            // Subscribes here itself; errors are only printed and leave both model fields
            // unchanged.
            fetchModel().subscribe(detected -> detectedModel = detected, Throwable::printStackTrace);
        }
    }

    @Override
    public Observable<Boolean> setRollSmoothness(int smoothness) {
        return request(new Command(InteractCode.ROLL_SMOOTHNESS_W, smoothness)).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Boolean> setYawSmoothness(int smoothness) {
        return request(new Command(InteractCode.YAW_SMOOTHNESS_W, smoothness)).map(response -> Boolean.TRUE);
    }

    @NonNull
    public Model getModel() {
        return model;
    }

    public boolean supportsWifiChannel() {
        return getFunctions().wifiChannel == 1;
    }

    public Observable<Model> fetchModel() {
        // Model.from decodes the category register; an UNKNOWN result is filtered out, so the
        // stream completes empty and no model field changes.
        return request(new Command(InteractCode.DEVICE_CATEGORY_R, 0))
                .map(response -> Model.from(response.getValue()))
                .filter(detected -> detected != Model.UNKNOWN)
                .doOnNext(detected -> {
                    // Module-capable models keep their configured model and record the detection
                    // separately; others have the configured model replaced.
                    if (MotionUtils.supportsModules(model)) {
                        this.detectedModel = detected;
                    } else {
                        model = detected;
                    }
                });
    }

    @Override
    public Observable<List<Channel>> getChannels() {
        HotspotChannelsQuery message = new HotspotChannelsQuery();
        // The list form of the channel query; see isChannelSupported.
        message.setChannelEnabled(false);
        return sendMessage(message).map(HotspotChannelsQuery::getChannels);
    }

    @Override
    public void onResult(boolean enabled, int batteryLevel, ErrorStatus status) {
        // Cached before dispatch so getBatteryLevel answers from it from now on.
        this.batteryLevel = batteryLevel;
        dispatcher.runOnMainThread(() -> StabilizerListeners.getInstance().dispatchError(enabled, batteryLevel, status));
    }

    public Observable<Modules> getModules() {
        // defer checks the model at subscription time; unsupported models get an
        // UnsupportedException error instead of a download.
        return Observable.defer(() -> {
            if (MotionUtils.supportsModules(model)) {
                return downloadFile(FileType.MODULES);
            }
            return Observable.error(new UnsupportedException(model));
        }).map(Modules::fromJson)
                .doOnNext(modules -> modules.setModel(model))
                .doOnNext(modules -> version = modules.getVersion())
                .flatMap(modules -> fetchName(), (modules, name) -> {
                    modules.setSsid(name);
                    this.name = name;
                    return modules;
                });
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public final Observable<Integer> uploadFile(FileType type, String content) {
        // The announced size is the content's character count.
        int length = content.length();
        // Order matters: open the file for sending, announce the size, then send chunks; each step
        // starts only after the previous one emits.
        return openFile(Direction.SEND, type)
                .concatMap(fileName -> startUpload(length))
                .map(size -> StringUtils.splitPadded(content, 10, '\0'))
                .doOnNext(chunks -> {
                    StringBuilder builder = new StringBuilder();
                    for (String chunk : chunks) {
                        builder.append(chunk);
                    }
                    Logger.log("#uploadJsonFile# %s", builder);
                })
                .concatMap(chunks -> Observable.range(0, chunks.length)
                        .concatMap(index -> uploadChunk(index.intValue() + 1, chunks[index.intValue()])
                                // progress in percent
                                .map(result -> (int) ((float) (index.intValue() + 1) / chunks.length * 100.0F))));
    }

    @Override
    public Observable<DeviceType> getDeviceType() {
        StabilizerDeviceTypeRequest message = new StabilizerDeviceTypeRequest();
        // Loaded true makes this the read form; setDeviceType sends the same message with a type.
        message.setLoaded(true);
        return sendMessage(message).map(StabilizerDeviceTypeRequest::getDeviceType);
    }

    @Override
    public Observable<Boolean> setPitchControlMaxRate(int rate) {
        return request(new Command(InteractCode.PITCH_CONTROL_MAX_RATE_W, rate * 100)).map(response -> Boolean.TRUE);
    }

    public Observable<Boolean> sendMotionStart() {
        // Fire-and-forget, and a failure is still reported as true.
        return transmitMessage(new MotionStartMessage(), false).map(response -> Boolean.TRUE)
                .onErrorReturn(error -> Boolean.TRUE);
    }

    public MoveLimit getMoveLimit() {
        return getFunctions().moveLimit;
    }

    public final boolean isCraneFamily(Model model) {
        // These models use a different button encoding in clickKey and doubleClickKey.
        switch (model) {
            case WEEBILL_LAB:
            case CRANE3_LAB:
            case CRANE3:
            case COV_01:
            case COV_03:
            case COV_03_AI:
            case COV_05:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Observable<Boolean> disconnectWifi() {
        return sendMessage(new WifiDisconnectMessage()).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<String> downloadChunk(int index) {
        FileTransferMessage message = new FileTransferMessage();
        // Receive direction with a chunk number; the chunk text comes back in the file-name field.
        message.setDirection(Direction.RECV);
        message.setFileCount(index);
        return sendMessage(message).map(FileTransferMessage::getFileName);
    }

    public <T extends MessageBody<? extends MessageHeader, ? extends Frame>> Observable<T> sendPacket(
            T packet, boolean expectResponse, RetryPolicy policy) {
        // With a reply expected, the link's request Single becomes a one-item Observable of the
        // reply.
        if (expectResponse) {
            return getConnection().sendRequest(packet, policy).toObservable();
        }
        // Without a reply, the stream emits the request object itself once the write completes, so
        // callers that map fields read back what they sent.
        return getConnection().writeCommand(packet, policy).andThen(Observable.just(packet));
    }

    public MoveLine getMoveLine() {
        return getFunctions().moveline;
    }

    public final void initCallbacks() {
        // Bound to this instance; the copy constructor shares it, so copies report through the
        // source's listener.
        connectionCallback = new StabilizerConnector(this) {
            @Override
            public void onReady() {
                ConnectionListener listener = Stabilizer.this.connectionListener;
                if (listener != null) {
                    listener.onConnected();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Queued main-thread posts are dropped and the firmware version is cleared so it
                // is read again after reconnecting.
                Stabilizer.this.dispatcher.cancelAll();
                Stabilizer stabilizer = Stabilizer.this;
                stabilizer.firmwareVersion = stabilizer.emptyVersion();
                // The link is torn down only when debug mode or a live BLE connection applies.
                if (Stabilizer.this.useCommandChannel()) {
                    Stabilizer.this.disconnect();
                }
                ConnectionListener listener = Stabilizer.this.connectionListener;
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onDisconnected() {
                // Same cleanup as onError, without calling disconnect.
                Stabilizer.this.dispatcher.cancelAll();
                Stabilizer stabilizer = Stabilizer.this;
                stabilizer.firmwareVersion = stabilizer.emptyVersion();
                ConnectionListener listener = Stabilizer.this.connectionListener;
                if (listener != null) {
                    listener.onDisconnected();
                }
            }
        };
        // These handlers call StabilizerListeners directly on whatever thread the hub calls them
        // from, not through the dispatcher.
        callbackHub.setControlListener(new CallbackHub.ControlListener() {
            @Override
            public void onActivated() {
                StabilizerListeners.getInstance().dispatchRunning(true);
            }

            @Override
            public void onBoxWorkingMode(BoxWorkingMode mode) {
                // A box mode change forces a model re-read before listeners hear of it.
                Stabilizer.this.refreshModel(true);
                StabilizerListeners.getInstance().dispatchBoxMode(mode);
            }

            @Override
            public void onProgress(Integer value) {
                StabilizerListeners.getInstance().dispatchProgress(value);
            }

            @Override
            public void onDeactivated() {
                StabilizerListeners.getInstance().dispatchRunning(false);
            }

            @Override
            public void onStatus(Integer value) {
                StabilizerListeners.getInstance().dispatchFirstValue(value);
            }

            @Override
            public void onTypeChanged(int type) {
                StabilizerListeners.getInstance().dispatchCount(type);
            }

            @Override
            public void onValueChanged(Integer value) {
                StabilizerListeners.getInstance().dispatchSecondValue(value);
            }

            @Override
            public void onWorkingMode(WorkingMode mode) {
                StabilizerListeners.getInstance().dispatchWorkingMode(mode);
            }

            @Override
            public void onDone(Integer value) {
                StabilizerListeners.getInstance().dispatchThirdValue(value);
            }

            @Override
            public void onKeyEvent(int type, int code) {}
        });
    }

    public final Observable<Command> request(Command command) {
        // Every request awaits a reply and uses the default retry policy.
        return sendCommand(command, true);
    }

    @Override
    public void onFrame(ExecuteFunctionEvent message) {
        // Status 0 frames feed their event ids into eventSubject on the calling thread; status 1
        // frames go to dataConsumer on the main thread as a read-only list.
        if (message.getStatus() == 0) {
            StreamUtils.toStream(message.getEventIds()).forEach(eventSubject::onNext);
        }
        if (message.getStatus() == 1 && dataConsumer != null) {
            dispatcher.runOnMainThread(() -> dataConsumer.accept(Collections.unmodifiableList(message.getEvents())));
        }
    }

    @Override
    public Observable<Boolean> setRollControlMaxRate(int rate) {
        return request(new Command(InteractCode.ROLL_CONTROL_MAX_RATE_W, rate * 100)).map(response -> Boolean.TRUE);
    }

    public Observable<Boolean> sendMotionStop() {
        return transmitMessage(new MotionStopMessage(), false).map(response -> Boolean.TRUE)
                .onErrorReturn(error -> Boolean.TRUE);
    }

    public Observable<MoveLineStatus> getMoveLineStatus() {
        return sendMessage(new MoveLineStatusMessage()).map(MoveLineStatusMessage::getMoveLineStatus);
    }

    public Observable<KeyEvent2> observeKeyEvents() {
        // Needs connect to have run, since it subscribes to the current link's notifications.
        return Observable.merge(connection.observeNotifications().flatMap(bytes -> {
            // Notifications that do not parse, and every notification on function-event models,
            // where parseCommand returns null, are skipped.
            Command command = parseCommand(bytes);
            if (command == null) {
                return Observable.empty();
            }
            // Only notification commands pass; their values, together with the ids from
            // eventSubject, become KeyEvent2 objects.
            return Observable.just(command);
        }).filter(this::isNotification).map(Command::getValue), eventSubject).map(KeyEvent2::new);
    }

    public final Observable<Command> requestWithPolicy(Command command, RetryPolicy policy) {
        // Like request but with a caller-chosen retry policy.
        return sendCommandWithPolicy(command, true, policy);
    }

    @Override
    public Observable<Boolean> rotateRoll(float angle) {
        // Angles outside the roll limit are shifted into range before rotate scales and sends
        // them.
        float normalized = normalizeAngle(angle, getFunctions().moveLimit.roll);
        return rotate(InteractCode.ROLL_ROTATE_ANGLE_CONTROL, normalized);
    }

    @Override
    public Observable<HotspotStatus> getHotspotState() {
        return sendMessage(new HotspotStateMessage()).map(HotspotStateMessage::getHotspotStatus);
    }

    public boolean supportsBhTest() {
        return getFunctions().bhTest == 1;
    }

    public String getName() {
        RxBleDevice device = address;
        String deviceName;
        if (device != null) {
            deviceName = device.getName();
        } else {
            deviceName = null;
        }
        // A non-empty live device name wins over the stored name.
        return TextUtils.isEmpty(deviceName) ? name : deviceName;
    }

    public Observable<Boolean> isWrappedAvailable() {
        // Outside debug mode this is false without sending; in debug mode any error also yields
        // false.
        return isDebugEnabled()
                ? transmitMessage(new WrappedCheckMessage(), true).map(WrappedCheckMessage::isAvailable)
                        .onErrorReturn(error -> Boolean.FALSE)
                : Observable.just(Boolean.FALSE);
    }

    public final Observable<Command> sendCommand(Command command, boolean expectResponse) {
        // Routes every command through the default retry policy.
        return sendCommandWithPolicy(command, expectResponse, retryPolicy);
    }

    @Override
    public Observable<String> fetchName() {
        return sendMessage(new NameMessage()).map(NameMessage::getName).doOnNext(Logger::log);
    }

    @Override
    public Observable<Boolean> setMotorYawStrength(int strength) {
        // With no yaw limit in the table nothing is sent and true is returned.
        if (getStrengthLimit().yaw == null) {
            return Observable.just(Boolean.TRUE);
        }
        // The limit converts the caller's strength to the value the device expects.
        Integer value = getStrengthLimit().yaw.toDeviceValue(strength);
        return request(new Command(InteractCode.MOTOR_YAW_W, value.intValue())).map(response -> Boolean.TRUE);
    }

    public Observable<Status> getStatus() {
        return sendMessage(new StatusMessage()).map(StatusMessage::getStatus);
    }

    public int getOemSerial() {
        // Non-OEM models report 0.
        return isOem() ? getEffectiveModel().getOemSerial() : 0;
    }

    public final Command parseCommand(byte[] bytes) {
        // Function-event models deliver no Commands this way; their events come through onFrame.
        if (model.isFuncEvent()) {
            return null;
        }
        // BL models parse the header-framed InteractionMessage; others parse LocalInteractMessage.
        // A failed parse on either gives null.
        if (model.isBl()) {
            InteractionMessage frame = new InteractionMessage();
            if (frame.parse(bytes)) {
                return new Command(frame.getCode(), frame.getValue());
            }
        }
        if (!model.isBl()) {
            LocalInteractMessage frame = new LocalInteractMessage();
            if (frame.parse(bytes)) {
                return new Command(frame.getInteractCode(), frame.getInteractValue());
            }
        }
        return null;
    }

    /**
     * BL models carry commands in an InteractionMessage with a fresh sequence id. Every other model
     * uses a LocalInteractMessage, which has no sequence. Either way the caller gets back a Command rebuilt
     * from the frame that comes out of the send.
     */
    public final Observable<Command> sendCommandWithPolicy(Command command, boolean expectResponse, RetryPolicy policy) {
        // Both paths add the USB envelope when debug is enabled; the returned Command is rebuilt
        // from the reply, or from the request itself when no reply is expected.
        if (model.isBl()) {
            return transmitMessageWithPolicy(toBleFrame(command), expectResponse, policy)
                    .map(frame -> new Command(frame.getCode(), frame.getValue()));
        }
        return sendSerialFrame(toSerialFrame(command), expectResponse, policy)
                .map(frame -> new Command(frame.getInteractCode(), frame.getInteractValue()));
    }

    @Override
    public Observable<Boolean> setPitchDeadband(float deadband) {
        // Hundredths of a degree, like setYawDeadband.
        return request(new Command(InteractCode.PITCH_DEADBAND_W, Math.round(deadband * 100.0F)))
                .map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<CCSParams> getCcsRange(short key) {
        CcsAvailableItemsRequest message = new CcsAvailableItemsRequest();
        // The available-items request returns the valid range for the key; getCcsParams returns
        // its current value.
        message.setCcsId(key);
        return sendMessage(message).map(CcsAvailableItemsRequest::getCcsParams);
    }

    public final int toBatteryPercent(Command command) {
        // Divisor comes from the effective model's table; a divisor of 0 would throw
        // ArithmeticException.
        int divisor = getBatteryDivisor();
        // Integer division runs before the clamp: a register of 3700 with divisor 10 gives 370,
        // which maps to 45/75 of the range, 60 percent.
        int voltage = command.getValue() / divisor;
        // linear between 325 (empty) and 400 (full)
        return Math.round(voltage <= 325 ? 0.0F : voltage >= 400 ? 100.0F : (voltage - 325) * 1.0F / 75.0F * 100.0F);
    }

    public Observable<int[]> getPathPoints() {
        // The downloaded JSON is an int array; every entry is made non-negative, so [-5, 3]
        // becomes [5, 3].
        return downloadFile(FileType.PATHPOINT)
                .map(json -> new Gson().fromJson(json, int[].class))
                .map(points -> {
                    for (int i = 0; i < points.length; i++) {
                        points[i] = Math.abs(points[i]);
                    }
                    return points;
                });
    }

    public final Pair<Integer, Integer> parsePair(byte[] bytes) {
        // Only BL models can yield a pair; others, and failed parses, give null.
        if (model.isBl()) {
            ValuePairMessage frame = new ValuePairMessage();
            if (frame.parse(bytes)) {
                return Pair.create(frame.getFirst(), frame.getSecond());
            }
        }
        return null;
    }

    public final <T extends BaseMessage> Observable<T> sendMessage(T message) {
        // Every message sent this way awaits a reply and uses the default retry policy.
        return transmitMessage(message, true);
    }

    @Override
    public Observable<Float> getRollDeadband() {
        return request(new Command(InteractCode.ROLL_DEADBAND_R, 0)).map(response -> response.getValue() / 100.0F);
    }

    @Override
    public Observable<Boolean> rotatePitch(float angle) {
        float normalized = normalizeAngle(angle, getFunctions().moveLimit.pitch);
        return rotate(InteractCode.PITCH_ROTATE_ANGLE_CONTROL, normalized);
    }

    public Observable<Pair<Status, Short>> queryStatusResult(int type) {
        StatusRequestMessage message = new StatusRequestMessage();
        message.setType(type);
        // The reply's status is paired with its short result code.
        return sendMessage(message).map(response -> Pair.create(response.getStatus(), response.getResult()));
    }

    public List<Preset> getPresets() {
        return getFunctions().preset;
    }

    public Observable<Boolean> setQuickCalibration(boolean enabled) {
        // Values are the reverse of switchOrientation's: enabling here sends the value that
        // switchOrientation uses for false.
        return request(new Command(InteractCode.CALIBRATION_QUICK, enabled ? 21930 : 42405))
                .subscribeOn(Schedulers.io()).map(response -> Boolean.TRUE);
    }

    public final <T extends BaseMessage> Observable<T> transmitMessage(T message, boolean expectResponse) {
        // Default-policy form of transmitMessageWithPolicy.
        return transmitMessageWithPolicy(message, expectResponse, retryPolicy);
    }

    @Override
    public Observable<PtzPoint> getAttitude() {
        // concat reads yaw, roll and pitch strictly in that order; buffer(3) gathers them into one
        // list for a single PtzPoint with a last argument of 0.
        return Observable.concat(getYawAngle(), getRollAngle(), getPitchAngle()).buffer(3)
                .map(list -> new PtzPoint(((Float) list.get(0)).floatValue(), ((Float) list.get(1)).floatValue(),
                        ((Float) list.get(2)).floatValue(), 0));
    }

    @Override
    public Observable<Boolean> setRollFineTune(float value) {
        // Hundredths, rounded: 0.5 is sent as 50.
        return request(new Command(InteractCode.ROLL_FINE_TUNE_W, Math.round(value * 100.0F)))
                .map(response -> Boolean.TRUE);
    }

    @Override
    public void onProgress(int first, int second) {
        dispatcher.runOnMainThread(() -> StabilizerListeners.getInstance().dispatchStep(first, second));
    }

    public Observable<OtherStatus> getOtherStatus(String serial) {
        OtherStatusMessage message = new OtherStatusMessage();
        message.setSerial(serial);
        // A failed read is reported as OtherStatus.NONE_ERROR instead of an error.
        return sendMessage(message).map(OtherStatusMessage::getStatus)
                .onErrorReturn(error -> OtherStatus.NONE_ERROR);
    }

    public PresetLimit getPresetLimit() {
        return getFunctions().presetLimit;
    }

    public Observable<Boolean> reboot() {
        // Fire-and-forget: true once the write completes.
        return transmitMessage(new RebootDeviceMessage(), false).map(response -> Boolean.TRUE);
    }

    public final <T extends BaseMessage> Observable<T> transmitMessageWithPolicy(T message, boolean expectResponse,
                                                                                RetryPolicy policy) {
        // In debug mode the message travels inside a UsbCommandMessage, and the reply's inner
        // command is unwrapped, so callers see the same type either way.
        if (isDebugEnabled()) {
            return sendWrappedWithPolicy(wrapMessage(message), expectResponse, policy)
                    .map(UsbCommandMessage::getCommand);
        }
        return sendPacket(message, expectResponse, policy);
    }

    @Override
    public Observable<Boolean> clickKey() {
        // Function-event models send a ClickEvent message; others send a button code chosen by
        // family and firmware version.
        if (MotionUtils.usesFunctionEvents(model)) {
            return sendFunctionEventMessage(new ClickEvent());
        }
        return sendButtonEvent(isCraneFamily(model) ? KeyEventCodec.encode(1, 3, 8)
                : KeyEventCodec.encode(0, 3, isFirmwareAtLeast17() ? 12 : 6));
    }

    @Override
    public Observable<Boolean> pressKey8() {
        return sendButtonEvent(KeyEventCodec.encode(0, 1, 8));
    }

    @Override
    public Observable<Integer> getGyroStandardDeviation() {
        return request(new Command(InteractCode.GyroStandardDeviation_R, 0)).map(MotionValues::toSigned);
    }

    public final InteractionMessage toBleFrame(Command command) {
        InteractionMessage frame = new InteractionMessage();
        // Each frame takes a fresh byte sequence id.
        frame.setId(SequenceIds.nextByteId());
        frame.setCode(command.getCode());
        frame.setValue(command.getValue());
        return frame;
    }

    public int getResetMethod() {
        return getFunctions().resetMethod;
    }

    public Observable<ActiveState> resetActivation() {
        SendActiveInfoRequest message = new SendActiveInfoRequest();
        // Marks the device inactive with a payload encrypted under the effective model's activate
        // key.
        message.setActiveState(ActiveState.INACTIVATED);
        LocalDate date = LocalDate.now();
        // The payload holds the phone's current year and day of year, plus 11 zero bytes where
        // activate puts caller data.
        message.setPayload(HWAes.encrypt(getActivateKey(), new active.ActiveInfo(date.getYear(), date.getDayOfYear(), new byte[11]).toBytes()));
        return sendMessage(message).subscribeOn(Schedulers.io()).map(SendActiveInfoRequest::getActiveState);
    }

    public final <T extends LocalInteractMessage> Observable<T> sendSerialFrame(T frame, boolean expectResponse,
                                                                       RetryPolicy policy) {
        // Same debug choice as transmitMessageWithPolicy, but using the UsbStarCommand envelope.
        if (isDebugEnabled()) {
            return sendWrappedWithPolicy(wrapFrame(frame), expectResponse, policy).map(UsbStarCommand::getStar);
        }
        return sendPacket(frame, expectResponse, policy).map(result -> result);
    }

    @Override
    public Observable<WorkingMode> getWorkingMode() {
        return request(new Command(InteractCode.WORK_MODE_CODE_R, 0)).map(response -> WorkingMode.from(response.getValue()));
    }

    @Override
    public Observable<WifiStatus> getWifiStatus() {
        return sendMessage(new WifiStatusMessage()).map(WifiStatusMessage::getWifiStatus);
    }

    @Override
    public Observable<Boolean> setHotspotConfig(String value) {
        HotspotConfigMessage message = new HotspotConfigMessage();
        message.setValue(value);
        // Any status other than ERROR counts as success.
        return sendMessage(message).map(HotspotConfigMessage::getStatus).map(status -> status != HotspotStatus.ERROR);
    }

    public final LocalInteractMessage toSerialFrame(Command command) {
        // Unlike toBleFrame, no sequence id is set.
        LocalInteractMessage frame = new LocalInteractMessage();
        frame.setInteractCode(command.getCode());
        frame.setInteractValue(command.getValue());
        return frame;
    }

    public int getTag() {
        return tag;
    }

    public final Observable<Boolean> sendButtonEvent(int code) {
        // Fire-and-forget under the SET_BUTTON_EVENT code; every key press, release and click
        // helper goes through here.
        return sendCommand(new Command(InteractCode.SET_BUTTON_EVENT, code), false).map(response -> Boolean.TRUE);
    }

    public final <T extends BaseUsbMessage> Observable<T> sendWrapped(T message, boolean expectResponse) {
        // Default-policy form of sendWrappedWithPolicy.
        return sendWrappedWithPolicy(message, expectResponse, retryPolicy);
    }

    @Override
    public Observable<Integer> getZoomVirtualPosition() {
        return request(new Command(InteractCode.ZOOM_VIRTUAL_POS, 0)).map(Command::getValue);
    }

    @Override
    public Observable<Boolean> setRockerDirection(RockerDirection direction) {
        return request(new Command(InteractCode.ROCKER_DIRECTION_CONFIG_W, RockerDirection.toValue(direction)))
                .map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Quantity> getFirmwareVersion() {
        Observable<Quantity> cached = Observable.just(firmwareVersion);
        Observable<Quantity> remote = fetchFirmwareVersion();
        // Both are built here; the device is asked only when the cached version counts as unknown,
        // as after construction or a connection error.
        return VersionUtils.isUnknown(firmwareVersion) ? remote : cached;
    }

    public synchronized void connect(Context context, ConnectionListener listener) {
        // The listener is set before the link exists. Each call builds a new DeviceLink, which the
        // callback monitors before it connects. The parser depends on the model family, and the
        // activate key and parser must be set before connect() is called.
        this.connectionListener = listener;
        // The frame parser follows the model family, the same isBl split used by parseCommand.
        FrameBuffer parser = model.isBl() ? new HeaderFrameParser() : new SevenByteFrameParser();
        DeviceLink previous = this.connection;
        // Any previous link is disconnected before its field is replaced.
        if (previous != null) {
            previous.disconnect();
        }
        (connection = new DeviceLink(address, false))
                .setOnConnected(() -> connectionCallback.setState(RxBleConnection.RxBleConnectionState.CONNECTED));
        // The key comes from the effective model, so detectedModel affects which key the link
        // gets.
        connection.setKey(getActivateKey());
        connection.setParser(parser);
        connection.setListener(this);
        connectionCallback.startMonitoring();
        connection.connect();
    }

    public Observable<SceneMode> getSceneMode() {
        // SceneMode.valueOf decodes the raw register on the IO scheduler.
        return request(new Command(InteractCode.SCENE_MODE_R, 0)).subscribeOn(Schedulers.io())
                .map(Command::getValue).map(SceneMode::valueOf);
    }

    public final Observable<Boolean> sendFunctionEventMessage(FunctionEvent2 event) {
        ExecuteFunctionEvent message = new ExecuteFunctionEvent();
        // Status 0 with flags 16 and a fresh short event index carry a single event; the write is
        // fire-and-forget.
        message.setStatus(0);
        message.setFlags(16);
        message.setEventIndex(SequenceIds.nextAltShortId());
        message.addEvent(event);
        return transmitMessage(message, false).map(response -> Boolean.TRUE);
    }

    public final <T extends BaseUsbMessage> Observable<T> sendWrappedWithPolicy(T message, boolean expectResponse,
                                                                                RetryPolicy policy) {
        DeviceConnection channel;
        // The command channel is used when debug is on or BLE is connected; otherwise the BLE link
        // carries the envelope.
        if (useCommandChannel()) {
            channel = getCommandChannel();
        } else {
            channel = getConnection();
        }
        // The envelope takes a fresh short id on every send, including retries issued by callers.
        message.setId(SequenceIds.nextShortId());
        if (expectResponse) {
            return channel.sendRequest(message, policy).toObservable();
        }
        return channel.writeCommand(message, policy).andThen(Observable.just(message));
    }

    @Override
    public Observable<Integer> getPitchSmoothness() {
        return request(new Command(InteractCode.PITCH_SMOOTHNESS_R, 0)).map(Command::getValue);
    }

    @Override
    public Observable<String> openFile(Direction direction, FileType type) {
        FileTransferMessage message = new FileTransferMessage();
        message.setDirection(direction);
        // File count -1 together with a type opens the file; the device answers with a file name,
        // which uploadFile and downloadFile ignore.
        message.setFileCount(-1);
        message.setFileType(type);
        return sendMessage(message).map(FileTransferMessage::getFileName);
    }

    @Override
    public Observable<CCSParams> getCcsParams(short key) {
        GetCcsCurrentValueRequest message = new GetCcsCurrentValueRequest();
        message.setCcsId(key);
        return sendMessage(message).map(GetCcsCurrentValueRequest::getCcsParams);
    }

    /**
     * Shares the instance lock with connect and disconnect. Does nothing before getCommandChannel
     * has created the channel.
     */
    public synchronized void enableCommandChannel() {
        DeviceConnection channel = this.commandChannel;
        if (channel != null) {
            channel.setActive(true);
        }
    }

    public int getDeviceCode() {
        return deviceCode;
    }

    public Observable<ActiveState> activate(byte[] data) {
        SendActiveInfoRequest message = new SendActiveInfoRequest();
        // Same as resetActivation, except the state is ACTIVATED and the caller's bytes fill the
        // payload.
        message.setActiveState(ActiveState.ACTIVATED);
        LocalDate date = LocalDate.now();
        message.setPayload(HWAes.encrypt(getActivateKey(), new active.ActiveInfo(date.getYear(), date.getDayOfYear(), data).toBytes()));
        return sendMessage(message).subscribeOn(Schedulers.io()).map(SendActiveInfoRequest::getActiveState);
    }

    public Observable<Pair<Status, Short>> sendStatusCommand(short command, byte[] data) {
        // defer builds a fresh message on each subscription, so a resubscribed stream resends.
        return Observable.defer(() -> {
            StatusCommandMessage message = new StatusCommandMessage();
            message.setCommand(command);
            message.setData(data);
            // Uses its own RetryPolicy in place of the model's default.
            return transmitMessageWithPolicy(message, true, new RetryPolicy(2, TimeUnit.SECONDS, 2))
                    .map(response -> Pair.create(response.getStatus(), response.getResult()));
        });
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            Stabilizer stabilizer = (Stabilizer) o;
            // Only the BLE device is compared, so any two handles without a device are equal.
            return Objects.equals(address, stabilizer.address);
        }
        return false;
    }

    @Override
    public void onCcsParamsUpdate(CCSParams params) {}

    @Override
    public Observable<HotspotStatus> resetHotspot() {
        return sendMessage(new HotspotResetMessage()).map(HotspotResetMessage::getStatus);
    }

    @Override
    public Observable<Boolean> setWifiEnabled(boolean enabled) {
        return sendMessage(new WifiEnableMessage().setWifiEnabled(enabled)).map(response -> Boolean.TRUE);
    }

    public Stabilizer copy() {
        return new Stabilizer(this);
    }

    public StoryAttribute getStoryAttribute() {
        return getFunctions().storyAttribute;
    }

    /**
     * Angles that fail PtzPoint.isValid produce true without sending.
     */
    public final Observable<Boolean> rotate(int code, float angle) {
        if (!PtzPoint.isValid(angle)) {
            return Observable.just(Boolean.TRUE);
        }
        // Sent in hundredths, rounded: 12.34 becomes 1234.
        return request(new Command(code, Math.round(angle * 100.0F))).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Boolean> setPitchSmoothness(int smoothness) {
        return request(new Command(InteractCode.PITCH_SMOOTHNESS_W, smoothness)).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<String> fetchSerialNumber() {
        return sendMessage(new SerialNumberMessage()).map(SerialNumberMessage::getSerialNumber)
                .doOnNext(Logger::log).doOnNext(sn -> serialNumber = sn);
    }

    /** The serial number last read by fetchSerialNumber; null before that. */
    private volatile String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public Observable<Boolean> pressKey7() {
        return sendButtonEvent(KeyEventCodec.encode(0, 1, 7));
    }

    /**
     * The copy keeps the live device name fixed as its own, then drops the device, so it reports
     * DISCONNECTED and equals every other device-less handle.
     */
    public Stabilizer detachedCopy() {
        Stabilizer stabilizer = copy();
        RxBleDevice device = address;
        if (device != null) {
            stabilizer.name = device.getName();
        }
        stabilizer.setDevice(null);
        return stabilizer;
    }

    public StrengthLimit getStrengthLimit() {
        return getFunctions().strengthLimit;
    }

    public Observable<Boolean> setCcsOption257(@IntRange(from = 0L, to = 2L) int value) {
        // Key 257 takes the value as decimal text, so 2 is sent as "2"; 256 and 258 work the same
        // way.
        return setCcsParams((short) 257, "" + value).map(params -> Boolean.TRUE);
    }

    @Override
    public Observable<UsbStatus> sendUsbCommand(Flag flag) {
        // Goes straight into the USB envelope path without a reply, so the emitted status is the
        // CONNECTED value set on the request.
        UsbMediaCommand message = new UsbMediaCommand();
        message.setFlag(flag);
        message.setUsbStatus(UsbStatus.CONNECTED);
        return sendWrapped(message, false).map(UsbMediaCommand::getUsbStatus);
    }

    @Override
    public Observable<Boolean> setPowerMode(PowerMode mode) {
        // The mode is written first; only then may powerOffIfNeeded send the separate power-off
        // command.
        return request(new Command(InteractCode.Power_W, PowerMode.to(mode)))
                .concatMap(response -> powerOffIfNeeded(mode, response))
                .map(result -> Boolean.TRUE);
    }

    @Override
    public Observable<Boolean> setCameraManufacturer(CameraManufacturer manufacturer) {
        return request(new Command(InteractCode.SET_CAMERA_MANUFACTURER, manufacturer.value))
                .map(response -> Boolean.TRUE);
    }

    /**
     * Shares the instance lock with connect. The link stays in the field after disconnecting, and
     * the connector's subscriptions are cleared.
     */
    public synchronized void disconnect() {
        DeviceLink link = this.connection;
        if (link != null) {
            link.disconnect();
        }
        connectionCallback.clearSubscriptions();
    }

    public List<Strength> getMotorStrengths() {
        // Calibration entries are removed; hasCalibrationStrength checks for exactly those two.
        return (List) StreamUtils.toStream(getFunctions().motorStrength)
                .filter(strength -> strength != Strength.N_CALIBRATION && strength != Strength.N_CALIBRATED)
                .collect(Collectors.toList());
    }

    public Observable<Boolean> setCcsOption258(@IntRange(from = 0L, to = 2L) int value) {
        return setCcsParams((short) 258, "" + value).map(params -> Boolean.TRUE);
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares only the address.
        return Objects.hash(address);
    }

    @Override
    public Observable<Boolean> setMotorRollStrength(int strength) {
        if (getStrengthLimit().roll == null) {
            return Observable.just(Boolean.TRUE);
        }
        Integer value = getStrengthLimit().roll.toDeviceValue(strength);
        return request(new Command(InteractCode.MOTOR_ROLL_W, value.intValue())).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<DebugMode> getDebugMode() {
        return request(new Command(InteractCode.Debug_R, 0)).map(response -> DebugMode.from(response.getValue()));
    }

    @Override
    public void onStatus(LocalInteractMessage frame) {}

    /**
     * Shares the instance lock with connect; does nothing before the channel exists.
     */
    public synchronized void disableCommandChannel() {
        DeviceConnection channel = this.commandChannel;
        if (channel != null) {
            channel.setActive(false);
        }
    }

    public Observable<Functions> getSupportedFunctions() {
        // Downloads the support file and parses it with Gson into a Functions table.
        return downloadFile(FileType.SUPPORT).map(json -> new Gson().fromJson(json, Functions.class));
    }

    public Observable<Boolean> setCcsOption256(@IntRange(from = 0L, to = 2L) int value) {
        return setCcsParams((short) 256, "" + value).map(params -> Boolean.TRUE);
    }

    @Override
    public Observable<Float> getPitchFineTune() {
        return request(new Command(InteractCode.PITCH_FINE_TUNE_R, 0))
                .map(response -> (short) response.getValue() / 100.0F);
    }

    @Override
    public Observable<Boolean> setPitchFineTune(float value) {
        return request(new Command(InteractCode.PITCH_FINE_TUNE_W, Math.round(value * 100.0F)))
                .map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Boolean> controlPitch(int value) {
        // Fire-and-forget joystick write; resetPosition sends 2048 here to centre the axis.
        return sendCommand(new Command(InteractCode.PITCH_CONTROL, value), false).map(response -> Boolean.TRUE);
    }

    public final Observable<String> downloadFile(FileType type) {
        // One builder per call collects the chunks in order.
        StringBuilder builder = new StringBuilder();
        // Steps run in sequence: open for receiving, read the size, then request chunks 1 to count
        // one after another.
        return openFile(Direction.RECV, type)
                .concatMap(fileName -> getDownloadSize())
                .map(size -> {
                    // number of ten-character chunks, rounded up
                    int remainder = size.intValue() % 10;
                    int count = size.intValue() / 10;
                    // A size of 25 gives 2 full chunks and a remainder of 5, so 3 chunks are
                    // fetched.
                    return remainder != 0 ? count + 1 : count;
                })
                .concatMap(count -> Observable.range(1, count).concatMap(this::downloadChunk))
                .doOnNext(builder::append)
                .takeLast(1)
                .map(chunk -> builder.toString());
    }

    public Observable<Pair<KeyFunc, KeyFunc[]>> getKeyFunc(int first, int second, int third) {
        // The constructor takes second and third in swapped order relative to this method's
        // parameters; setKeyFunc does the same.
        KeyEvent2 key = new KeyEvent2(0, first, third, second);
        KeyFuncQueryMessage message = new KeyFuncQueryMessage();
        message.setKeyConfig(key);
        return sendMessage(message).map(response -> Pair.create(response.getKeyFunc(), response.getKeyFuncs()));
    }

    public Completable setCameraZoom(float zoom) {
        // Only a tracking value of 2 sends anything; other values complete at once.
        if (getTracking() != 2) {
            return Completable.complete();
        }
        int value = Math.round(zoom * 100.0F);
        return sendCommand(new Command(InteractCode.CAMERA_ZOOM, value), false).subscribeOn(Schedulers.io())
                .ignoreElements();
    }

    @Override
    public Observable<Integer> getImuGx() {
        return request(new Command(InteractCode.IMUGX_R, 0)).map(Command::getValue);
    }

    @Override
    public Observable<Boolean> setWorkingMode(WorkingMode mode) {
        // The mode's code is written and the reply only awaited.
        return request(new Command(InteractCode.WORK_MODE_CODE_W, mode.code)).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<DeviceInfo> getDeviceInfo() {
        return sendMessage(new DeviceInfoSyncMessage()).map(DeviceInfoSyncMessage::getDeviceInfo);
    }

    public Observable<Boolean> isAsyncReady() {
        return sendMessage(new AsyncTransferMessage()).map(AsyncTransferMessage::isAsyncEnabled);
    }

    public int getTracking() {
        return getFunctions().tracking;
    }

    public Completable setDemoMode(boolean enabled) {
        // Demo mode is written as 1 or 0; isDemoMode reads 1 as on.
        return request(new Command(InteractCode.DEMO_MODE_W, enabled ? 1 : 0)).subscribeOn(Schedulers.io())
                .ignoreElements();
    }

    @Override
    public Observable<Float> getYawDeadband() {
        return request(new Command(InteractCode.YAW_DEADBAND_R, 0)).map(response -> response.getValue() / 100.0F);
    }

    @Override
    public Observable<Integer> getMotorPitchStrength() {
        return request(new Command(InteractCode.MOTOR_PITCH_R, 0)).map(Command::getValue);
    }

    @Override
    public Observable<Integer> getYawFollowMaxRate() {
        return request(new Command(InteractCode.YAW_FOLLOW_MAX_RATE_R, 0)).map(response -> response.getValue() / 100);
    }

    public final boolean isFirmwareAtLeast17() {
        // Uses the cached version only, so it is false until fetchFirmwareVersion has run.
        return VersionUtils.isAtLeast(firmwareVersion, new Quantity(1.7));
    }

    public Observable<Pair<UpgradeLink, Integer>> getUpgradableDevice(@IntRange(from = 0L, to = 16L) int position) {
        return request(new Command(InteractCode.UPGRADABLE_DEVICE_ID, position))
                .map(response -> Pair.create(PacketUtils.toUpgradeLink(response.getValue()), response.getValue() >> 8));
    }

    public final void setDevice(RxBleDevice device) {
        // Replaces the device only; name, connection and model are unchanged.
        address = device;
    }

    @Override
    public Observable<Integer> getImuGy() {
        return request(new Command(InteractCode.IMUGY_R, 0)).map(Command::getValue);
    }

    @Override
    public Observable<Boolean> setRollDeadband(float deadband) {
        return request(new Command(InteractCode.ROLL_DEADBAND_W, Math.round(deadband * 100.0F)))
                .map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Float> getRollAngle() {
        return getAngle(InteractCode.ROLL_ANGLE_R);
    }

    public final float normalizeAngle(float angle, Range<Integer> limit) {
        // 65535 is passed through untouched.
        if (angle == 65535.0F) {
            return angle;
        }
        float min = limit.min.floatValue();
        float max = limit.max.floatValue();
        // One shift by the span: with limits -180 to 180, 200 becomes -160 and -200 becomes 160.
        if (angle > max) {
            return angle - max + min;
        }
        if (angle < min) {
            return max - Math.abs(angle - min);
        }
        return angle;
    }

    public Observable<Integer> getUpgradableModuleCount() {
        return request(new Command(InteractCode.UPGRADABLE_MODULE_COUNT, 0)).map(Command::getValue);
    }

    public Observable<Boolean> connectWifi(String ssid, String password, boolean hidden, boolean remember) {
        WifiConnectMessage message = new WifiConnectMessage();
        // All four settings go in one message; the reply's success flag is returned.
        message.setPassword(password);
        message.setSsid(ssid);
        message.setHidden(hidden);
        message.setRemember(remember);
        return sendMessage(message).map(WifiConnectMessage::isSuccess);
    }

    @Override
    public Observable<Integer> getFollowFocusVirtualPosition() {
        return request(new Command(InteractCode.FF_VIRTUAL_POS, 0)).map(Command::getValue);
    }

    @Override
    public Observable<Boolean> setHotspotEnabled(boolean enabled) {
        return sendMessage(new HotspotEnableMessage().setHotspotEnabled(enabled)).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<String> getPhotoInfo(PhotoInfoNumber number) {
        return sendMessage(new PhotoInfoMessage().setPhotoInfoNumber(number)).map(PhotoInfoMessage::getPhotoInfo);
    }

    public Observable<ActiveInfo> getActiveInfo() {
        QueryActiveStateRequest message = new QueryActiveStateRequest();
        // The reply's data is decrypted with the activate key and parsed into year, day of year
        // and data bytes.
        return sendMessage(message).subscribeOn(Schedulers.io()).map(reply -> {
            ActiveState state = reply.getActiveState();
            active.ActiveInfo info = active.ActiveInfo.fromBytes(HWAes.decrypt(getActivateKey(), reply.getData()));
            // Day values above 365 are capped at 365 before building the date.
            int day = Math.min(info.dayOfYear, 365);
            // Years before 2000 or a day of 0 give the placeholder text instead of an ISO date.
            String date = info.year >= 2000 && info.dayOfYear > 0
                    ? Year.of(info.year).atDay(day).toString() : "0000-00-00";
            byte[] data = info.data;
            return new ActiveInfo(state, date, data);
        });
    }

    public Observable<Float> getUpgradableVersion(@IntRange(from = 0L, to = 16L) int position) {
        return request(new Command(InteractCode.UPGRADABLE_VERSION, position))
                .map(response -> response.getValue() / 100.0F);
    }

    public void setDataConsumer(Consumer<List<FunctionEvent2>> dataConsumer) {
        this.dataConsumer = dataConsumer;
    }

    @Override
    public Observable<ChannelMode> getChannelMode() {
        ChannelMessage message = new ChannelMessage();
        // Read form of the channel message, like getChannel, returning the mode instead.
        message.setWrite(false);
        return sendMessage(message).map(ChannelMessage::getChannelMode);
    }

    @Override
    public Observable<Integer> getLocationPointState() {
        return request(new Command(InteractCode.LOCATION_POINT_STATE_REGISTER, 0)).map(Command::getValue);
    }

    @Override
    public Observable<Boolean> releaseKey7() {
        return sendButtonEvent(KeyEventCodec.encode(0, 2, 7));
    }

    public byte[] getActivateKey() {
        // Effective model's key; connect, activate, resetActivation and getActiveInfo all use it.
        return getFunctions().activateKey;
    }

    public int getWifiModel() {
        return getFunctions().wifiModel;
    }

    public void setCallMode(int callMode) {
        this.callMode = callMode;
    }

    @Override
    public Observable<Boolean> setMotorPitchStrength(int strength) {
        // With no pitch limit in the table, nothing is sent and true is returned.
        if (getStrengthLimit().pitch == null) {
            return Observable.just(Boolean.TRUE);
        }
        Integer value = getStrengthLimit().pitch.toDeviceValue(strength);
        return request(new Command(InteractCode.MOTOR_PITCH_W, value.intValue())).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Boolean> isWorking() {
        // Any positive register value counts as working.
        return request(new Command(InteractCode.WORKING_STATE_R, 0)).map(response -> response.getValue() > 0);
    }

    @Override
    public Observable<Boolean> rotateYaw(float angle) {
        // Wrapped into the yaw limit, then sent by rotate.
        float normalized = normalizeAngle(angle, getFunctions().moveLimit.yaw);
        return rotate(InteractCode.YAW_ROTATE_ANGLE_CONTROL, normalized);
    }

    public Active getActivate() {
        return getFunctions().activate;
    }

    public final DeviceConnection getCommandChannel() {
        // Not synchronized; the first call creates the channel, registers this handle as its
        // listener and connects it, and later calls reuse it.
        if (commandChannel == null) {
            (commandChannel = CommandChannel.create()).setListener(this);
            commandChannel.connect();
        }
        return commandChannel;
    }

    public Observable<Boolean> setJoystickSpeed(JoystickSpeed speed) {
        // True only when the echoed value matches the requested speed code.
        return request(new Command(InteractCode.JOYSTICK_SPEED_W, speed.code)).subscribeOn(Schedulers.io())
                .map(response -> response.getValue() == speed.code);
    }

    @Override
    public Observable<Float> getRollFineTune() {
        // Signed 16-bit hundredths, like getPitchFineTune.
        return request(new Command(InteractCode.ROLL_FINE_TUNE_R, 0))
                .map(response -> (short) response.getValue() / 100.0F);
    }

    @Override
    public Observable<Boolean> setMotorStrength(Strength strength) {
        return request(new Command(InteractCode.SET_MOTOR_FORCE, strength.value)).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<CameraBrand> getCameraBrand() {
        CameraBrandRequest message = new CameraBrandRequest();
        // Brand-enabled true makes this the read form; setCameraBrand sends a brand instead.
        message.setBrandEnabled(true);
        return sendMessage(message).map(CameraBrandRequest::getBrand);
    }

    public final Observable<Float> getAngle(int code) {
        // Signed 16-bit hundredths of a degree: a register of 65000 becomes -536, which reads as
        // -5.36.
        return request(new Command(code, 0)).map(response -> (short) response.getValue() * 1.0F / 100.0F);
    }

    public Quantity getModuleVersion() {
        return version;
    }

    public Observable<Boolean> setKeyFunc(int first, int second, int third, KeyFunc func) {
        KeyEvent2 key = new KeyEvent2(0, first, third, second);
        KeyRedefineMessage message = new KeyRedefineMessage();
        message.setKeyConfig(key);
        message.setKeyFunc(func);
        return sendMessage(message).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<DeviceType> setDeviceType(DeviceType type) {
        // Only CRANE_M2 sends the write; other models get the requested type echoed back without
        // contacting the device.
        if (model != Model.CRANE_M2) {
            return Observable.just(type);
        }
        StabilizerDeviceTypeRequest message = new StabilizerDeviceTypeRequest();
        message.setDeviceType(type);
        return sendMessage(message).map(StabilizerDeviceTypeRequest::getDeviceType);
    }

    @Override
    public Observable<CCSParams> setCcsParams(short key, String value) {
        SetCcsParamsRequest message = new SetCcsParamsRequest();
        message.setCcsParams(key, value);
        return sendMessage(message).map(SetCcsParamsRequest::getCcsParams);
    }

    @Override
    public Observable<CameraManufacturer> getCameraManufacturer() {
        return request(new Command(InteractCode.GET_CAMERA_MANUFACTURER, 0))
                .map(response -> CameraManufacturer.from(response.getValue()));
    }

    public int getBatteryDivisor() {
        // Same table as getFunctions; toBatteryPercent divides the raw reading by it.
        return getEffectiveModel().getFunctions().battery;
    }

    public List<WorkingMode> getWorkingModes() {
        return getFunctions().workingModes;
    }

    public Observable<Boolean> controlMscPitch(float angle) {
        // Clamped to plus or minus 90 degrees, then sent in hundredths: 100 becomes 9000.
        int value = Math.round(MotionUtils.clampFloat(angle, -90.0F, 90.0F) * 100.0F);
        return sendCommand(new Command(InteractCode.MSC_PITCH_C, value), false).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Integer> getImuAx() {
        return request(new Command(InteractCode.IMUAX_R, 0)).map(MotionValues::toSigned);
    }

    @Override
    public Observable<Boolean> setDebugMode(DebugMode mode) {
        return request(new Command(InteractCode.Debug_W, DebugMode.to(mode))).map(response -> Boolean.TRUE);
    }

    @Override
    public void onCcsAck(CCSParams params) {
        dispatcher.runOnMainThread(() -> StabilizerListeners.getInstance().dispatchSecondaryCcs(params));
    }

    public final DeviceConnection getConnection() {
        // Null until connect runs, unless copied from a handle that had one.
        return connection;
    }

    public final boolean hasBatteryLevel() {
        // False until onResult has stored a value other than 255.
        return batteryLevel != 255;
    }

    public Observable<Boolean> setMscPitch(int first, int second) {
        // high byte: first (0..50), low byte: second (0..100)
        int value = MotionUtils.clampInt(first, 0, 50) << 8 & 0xff00 | MotionUtils.clampInt(second, 0, 100) & 0xff;
        return request(new Command(InteractCode.MSC_PITCH_W, value)).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Boolean> setWifiName(String name) {
        return sendMessage(new WifiNameRequest().setWifiName(name)).map(response -> Boolean.TRUE);
    }

    @Override
    public Completable endPhoneControl() {
        // Like beginPhoneControl, sends only on SMOOTH4.
        return applyPhoneControlMode(PhoneControlMode.END);
    }

    /**
     * Turns the roll axis to the angle, for tracking (StabilizerController).
     */
    public Completable setRotation(float roll) {
        return rotateRoll(roll).ignoreElements();
    }

    /**
     * Puts the three joystick axes back to their centre, 2048, so the gimbal stops moving.
     */
    public Completable resetPosition() {
        // concatWith starts each write only after the previous one completes, so the order is
        // pitch, roll, yaw.
        return controlPitch(2048).concatWith(controlRoll(2048)).concatWith(controlYaw(2048)).ignoreElements();
    }

    /**
     * Starts joystick control from rest: the axes at their centre.
     */
    public Completable homeAxis() {
        return resetPosition();
    }

    /**
     * The joystick direction register read as per-axis reverse flags (bit 0 pitch, 1 roll, 2 yaw).
     */
    public Observable<ReverseFlags> queryReverseFlags() {
        // Same register as getRockerDirection, decoded as bit flags instead of a RockerDirection.
        return request(new Command(InteractCode.ROCKER_DIRECTION_CONFIG_R, 0)).map(response -> ReverseFlags.fromBits(response.getValue()));
    }

    @Override
    public Observable<PowerMode> getPowerMode() {
        return request(new Command(InteractCode.Power_R, 0)).map(response -> PowerMode.from(response.getValue()));
    }

    public int getBleHid() {
        return getFunctions().bleHid;
    }

    public Observable<Boolean> pollStatus() {
        // Without BLE HID support the stream is empty and never polls.
        if (!hasBleHid()) {
            return Observable.empty();
        }
        // Mode 1 polls every 500 ms, mode 2 every 1000 ms.
        int period = isBleHidMode1() ? 500 : 1000;
        // concatMap queues ticks behind slow replies instead of overlapping them; polling runs
        // until the subscriber disposes it.
        return Observable.interval(period, TimeUnit.MILLISECONDS).concatMap(tick -> {
            StatusPollMessage message = new StatusPollMessage();
            message.setMode(callMode);
            // An empty reply stream still yields the sent message, so each tick emits true.
            return sendMessage(message).defaultIfEmpty(message);
        }).map(message -> Boolean.TRUE);
    }

    public Observable<Boolean> controlMscRoll(float angle) {
        // Clamped to plus or minus 45 degrees before scaling by 100.
        int value = Math.round(MotionUtils.clampFloat(angle, -45.0F, 45.0F) * 100.0F);
        return sendCommand(new Command(InteractCode.MSC_ROLL_C, value), false).map(response -> Boolean.TRUE);
    }

    @Override
    public String toString() {
        // The fields are joined with no separators between them.
        return "Stabilizer{name=" + getName() + "mac=" + getMacAddress() + "model=" + model.toString() + "}";
    }

    @Override
    public Observable<HotspotStatus> queryHotspot() {
        return sendMessage(new GetHotspotStatusRequest()).map(GetHotspotStatusRequest::getStatus);
    }

    @Override
    public Observable<Boolean> setPointMotionTime(int time) {
        // The 32-bit time is split into two 16-bit writes, low half first: 70000 sends 4464 then
        // 1. The unsigned shift keeps the high half between 0 and 65535.
        return Observable.concat(request(new Command(InteractCode.POINT_MOTION_TIME_LOW_BIT, time & 0xffff)),
                request(new Command(InteractCode.POINT_MOTION_TIME_HIGH_BIT, time >>> 16)))
                .buffer(2).map(responses -> Boolean.TRUE);
    }

    @Override
    public Observable<Boolean> setYawControlMaxRate(int rate) {
        return request(new Command(InteractCode.YAW_CONTROL_MAX_RATE_W, rate * 100)).map(response -> Boolean.TRUE);
    }

    public int getBleMtu() {
        return getFunctions().bleMtu;
    }

    public boolean supportsAccessory() {
        return getFunctions().accessory == 1;
    }

    public Observable<Boolean> setMscRoll(int first, int second) {
        // Same packing as setMscPitch: first clamped to 0..50 in the high byte, second clamped to
        // 0..100 in the low byte.
        int value = MotionUtils.clampInt(first, 0, 50) << 8 & 0xff00 | MotionUtils.clampInt(second, 0, 100) & 0xff;
        return request(new Command(InteractCode.MSC_ROLL_W, value)).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<IMUControlMode> getImuControlMode() {
        return request(new Command(InteractCode.IMUControlRegister_R, 0))
                .map(response -> IMUControlMode.from(response.getValue()));
    }

    @Override
    public void onCcsParams(CCSParams params) {
        dispatcher.runOnMainThread(() -> StabilizerListeners.getInstance().dispatchPrimaryCcs(params));
    }

    @Override
    public Observable<Boolean> controlRoll(int value) {
        return sendCommand(new Command(InteractCode.ROLL_CONTROL, value), false).map(response -> Boolean.TRUE);
    }

    public int getCalibration() {
        return getFunctions().calibration;
    }

    public boolean isPairingOpen() {
        PairingInfo info = this.pairedInfo;
        return info != null && info.isOpen();
    }

    public Observable<Boolean> controlMscYaw(float angle) {
        // Clamped to plus or minus 180 degrees before scaling by 100.
        int value = Math.round(MotionUtils.clampFloat(angle, -180.0F, 180.0F) * 100.0F);
        return sendCommand(new Command(InteractCode.MSC_YAW_C, value), false).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Integer> getImuGz() {
        return request(new Command(InteractCode.IMUGZ_R, 0)).map(Command::getValue);
    }

    @Override
    public Observable<Boolean> setWifiCredentials(String name, String password) {
        return sendMessage(new WifiCredentialsRequest().setSsid(name).setPassword(password))
                .map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Integer> getWifiSignal() {
        return sendMessage(new WifiSignalMessage()).map(WifiSignalMessage::getSignal);
    }

    public List<CameraManufacturer> getCameraList() {
        // Configured model's list, not the detected one.
        return getModelFunctions().cameraList;
    }

    public boolean hasCalibrationStrength() {
        // True when the motor strength list includes a calibration entry; getMotorStrengths leaves
        // those out.
        return StreamUtils.toStream(getFunctions().motorStrength)
                .anyMatch(strength -> strength == Strength.N_CALIBRATION || strength == Strength.N_CALIBRATED);
    }

    public Observable<Boolean> setMscYaw(int first, int second) {
        int value = MotionUtils.clampInt(first, 0, 50) << 8 & 0xff00 | MotionUtils.clampInt(second, 0, 100) & 0xff;
        return request(new Command(InteractCode.MSC_YAW_W, value)).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Boolean> controlYaw(int value) {
        return sendCommand(new Command(InteractCode.YAW_CONTROL, value), false).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Integer> getPitchFollowMaxRate() {
        return request(new Command(InteractCode.PITCH_FOLLOW_MAX_RATE_R, 0)).map(response -> response.getValue() / 100);
    }

    @Override
    public Observable<Boolean> controlFocus(int value) {
        return sendCommand(new Command(InteractCode.FOCUS_CONTROL, value), false).map(response -> Boolean.TRUE);
    }

    public ConnectionMethod getLinks() {
        return getFunctions().links;
    }

    public boolean notifiesMotorStrengthAdjust() {
        return getFunctions().motorStrengthAdjustNotify == 1;
    }

    public void setModel(Model model) {
        // The retry policy stays as chosen at construction.
        this.model = model;
    }

    @Override
    public Observable<Boolean> setLocationPoint(int index) {
        return request(new Command(InteractCode.LOCATION_SET_POINT_POWERED, index)).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Integer> getImuState() {
        return request(new Command(InteractCode.IMUStateRegister_R, 0)).map(Command::getValue);
    }

    @Override
    public void onPairingInfo(PairingInfo info) {
        // The lambda reads the field when it runs, so a newer value stored before then is the one
        // passed to the hub.
        this.pairedInfo = info;
        dispatcher.runOnMainThread(() -> callbackHub.updatePairingInfo(pairedInfo));
    }

    public State getState() {
        RxBleDevice device = address;
        // With no device the state is DISCONNECTED; other RxAndroidBle states map one-to-one.
        RxBleConnection.RxBleConnectionState state = device == null
                ? RxBleConnection.RxBleConnectionState.DISCONNECTED
                : device.getConnectionState();
        switch (state) {
            case CONNECTING:
                return State.CONNECTING;
            case CONNECTED:
                return State.CONNECTED;
            case DISCONNECTING:
                return State.DISCONNECTING;
            default:
                return State.DISCONNECTED;
        }
    }

    public boolean supportsAutoTune() {
        return getFunctions().autoTune == 1;
    }

    public Observable<Boolean> setMoveLineStatus(MoveLineStatus status) {
        MoveLineStatusMessage message = new MoveLineStatusMessage();
        message.setMoveLineStatus(status);
        return sendMessage(message).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<Integer> getImuAy() {
        return request(new Command(InteractCode.IMUAY_R, 0)).map(MotionValues::toSigned);
    }

    @Override
    public void onReady() {
        dispatcher.runOnMainThread(() -> StabilizerListeners.getInstance().dispatchStop());
    }

    /**
     * The protocol has no port command (none among InteractCode's codes), so every model refuses it.
     */
    @Override
    public Observable<Boolean> setPortNumber(@IntRange(from = 0, to = 65535) int port) {
        return Observable.error(new UnsupportedException(model));
    }

    @Override
    public Observable<Boolean> setPortNumberChecked(@IntRange(from = 0, to = 65535) int port) {
        // Out-of-range ports fail with IllegalArgumentException before reaching setPortNumber,
        // which returns an UnsupportedException error.
        if (port < 0 || port > 65535) {
            return Observable.error(new IllegalArgumentException("port=" + port));
        }
        return setPortNumber(port);
    }

    @Override
    public Observable<Integer> getSettingByIndex(int index) {
        // The index is used directly as the interact code, and the raw value is returned.
        return request(new Command(index, 0)).map(Command::getValue);
    }

    @Override
    public Observable<Pair<Integer, Integer>> getIndexedPair(int index) {
        return sendMessage(new IndexedPairMessage().setIndex(index))
                .map(response -> Pair.create(response.getFirst(), response.getSecond()));
    }

    public final Quantity emptyVersion() {
        // A fresh 0.0 each call; firmwareVersion starts from it and is reset to it.
        return new Quantity(0.0);
    }

    public boolean isConnected() {
        RxBleDevice device = address;
        // Only the RxAndroidBle CONNECTED state counts; a handle without a device is never
        // connected.
        return device != null && device.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED;
    }

    public Observable<Boolean> savePathShot(@NonNull PathShot shot) {
        // Only the final progress value is kept, then mapped to true.
        return uploadFile(FileType.PATHSHOT, shot.toJsonString()).takeLast(1).map(progress -> Boolean.TRUE);
    }

    /**
     * Notified by the connector built in initCallbacks: ready, error and disconnect.
     */
    public interface ConnectionListener {
        void onError(Throwable error);

        void onDisconnected();

        void onConnected();
    }

    public enum State {
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
        DISCONNECTED
    }

    public interface ValuesListener {
        void onValues(int first, int second);
    }

    /**
     * Base class whose hooks do nothing, so subclasses override only what they need; onKeyEvent is
     * final and cannot be overridden.
     */
    public static class ControlCallback {
        public static final int FIRST_EVENT_CODE = 100;
        public static final int SECOND_EVENT_CODE = 101;
        public static final int THIRD_EVENT_CODE = 102;
        public static final int FOURTH_EVENT_CODE = 103;

        public void onActivated() {}

        public void onDeactivated() {}

        public final void onKeyEvent(int type, int code) {}

        public void onProgress(int value) {}

        public void onBoxWorkingMode(BoxWorkingMode mode) {}

        public void onStatus(int value) {}

        public void onTypeChanged(int type) {}

        public void onValueChanged(int value) {}

        public void onDone(int value) {}

        public void onWorkingMode(WorkingMode mode) {}
    }

    public interface ErrorStatusListener {
        void onErrorStatus(boolean enabled, int batteryLevel, ErrorStatus status);
    }

    public interface ReadyListener {
        void onReady();
    }

    public interface CcsParamsListener {
        void onCcsParams(CCSParams params);
    }

    public interface SampleListener {
        void onSample(SensorSample sample);
    }
}
