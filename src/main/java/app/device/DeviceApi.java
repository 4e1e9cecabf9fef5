/*
 * Declares the reactive calls an app uses to read and command a three-axis (pitch, roll, yaw)
 * device: angles, deadbands, fine tune, smoothness, follow and control max rates, motor strengths,
 * IMU readings, Wi-Fi and hotspot state, key presses, file transfer, camera and working-mode
 * settings. Each call hands back an Observable or Completable, so the caller gets its result only
 * by subscribing. Getters and setters come in pairs whose types match, such as getYawDeadband
 * emitting the Float that setYawDeadband takes. The interface itself fixes no order of calls and
 * no link between results, so any sequencing rules belong to the implementation.
 */
package app.device;

import androidx.annotation.IntRange;
import androidx.core.util.Pair;

import com.dorratec.protocol.constants.CameraManufacturer;
import com.dorratec.protocol.constants.DebugMode;
import com.dorratec.protocol.constants.FunctionEvent;
import com.dorratec.protocol.constants.IMUControlMode;
import com.dorratec.protocol.constants.PowerMode;
import com.dorratec.protocol.constants.Strength;
import com.dorratec.protocol.constants.WorkingMode;
import com.dorratec.protocol.message.bl.ccs.CCSParams;
import com.dorratec.protocol.message.bl.file.Direction;
import com.dorratec.protocol.message.bl.file.FileType;
import com.dorratec.protocol.message.bl.otherevent.DeviceType;
import com.dorratec.protocol.message.bl.wifi.device.CameraBrand;
import com.dorratec.protocol.message.bl.wifi.device.PhotoInfoNumber;
import com.dorratec.protocol.message.bl.wifi.device.WifiStatus;
import com.dorratec.protocol.message.bl.wifi.hotspot.Channel;
import com.dorratec.protocol.message.bl.wifi.hotspot.ChannelMode;
import com.dorratec.protocol.message.bl.wifi.hotspot.HotspotStatus;
import com.dorratec.protocol.message.usb.command.Flag;
import com.dorratec.protocol.message.usb.command.UsbStatus;

import java.util.List;

import device.RockerDirection;
import common.DeviceInfo;
import pairing.PairingInfo;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Every query and command returns an Observable, except the two Completable getters. Most setters
 * emit a Boolean result, not the value written.
 */
public interface DeviceApi {

    /**
     * Signals only completion or an error, carrying no value; the interface states no rule that
     * other calls must fall between this and endPhoneControl.
     */
    public Completable beginPhoneControl(); 

   
    public Completable endPhoneControl(); 

    /**
     * Nothing in the signature says whether index counts from zero or how it relates to the
     * Integer emitted by getInfoCount.
     */
    public Observable<String> getInfoText(int index); 

    public Observable<Boolean> sendFunctionEvent(FunctionEvent functionEvent); 

    public Observable<IMUControlMode> getImuControlMode(); 

    public Observable<Boolean> setImuControlMode(IMUControlMode imuControlMode); 

    /**
     * getChannels emits a List and getChannel emits an Integer. Nothing here ties that channel
     * to the list.
     */
    public Observable<List<Channel>> getChannels(); 

    public Observable<Integer> getMotorRollStrength(); 

    public Observable<String> getSsid(); 

    /**
     * The open, close, reset and query hotspot calls, like getHotspotState, all emit a
     * HotspotStatus, so a caller reads the resulting state rather than a success flag.
     */
    public Observable<HotspotStatus> openHotspot(); 

    public Observable<HotspotStatus> closeHotspot(); 

    public Observable<HotspotStatus> resetHotspot(); 

    public Observable<HotspotStatus> queryHotspot(); 

    public Observable<HotspotStatus> getHotspotState(); 

    /**
     * Pairs by name with pressKey8, as releaseKey7 does with pressKey7; the interface does not
     * make a release depend on an earlier press.
     */
    public Observable<Boolean> releaseKey8(); 

    public Observable<ChannelMode> getChannelMode(); 

    /**
     * Takes no channel and emits the resulting ChannelMode, whereas setManualChannel takes an int
     * channel and emits an Integer.
     */
    public Observable<ChannelMode> setAutoChannel(); 

    public Observable<DeviceType> getDeviceType(); 

    /**
     * Emits a DeviceType rather than the usual Boolean; setCameraBrand likewise emits a
     * CameraBrand and setCcsParams a CCSParams.
     */
    public Observable<DeviceType> setDeviceType(DeviceType deviceType); 

    public Observable<Boolean> setRollFollowMaxRate(int value); 

    public Observable<Boolean> doubleClickKey(); 

    public Observable<Integer> getChannel(); 

    public Observable<Integer> getInfoCount(); 

    public Observable<Integer> getYawSmoothness(); 

    public Observable<Boolean> setWifiCredentials(String ssid, String password); 

    public Observable<Boolean> setWifiName(String ssid); 

    public Observable<Boolean> setHotspotConfig(String password); 

    public Observable<Integer> getBatteryLevel(); 

    public Observable<Boolean> isChannelSupported(); 

    /**
     * Takes two ints and emits a pair of Integers; getIndexedPair emits the same shape from a
     * single int id.
     */
    public Observable<Pair<Integer, Integer>> getValuePair(int first, int second); 

    public Observable<Boolean> setYawFollowMaxRate(int value); 

    public Observable<Boolean> controlZoom(int value); 

    public Observable<Boolean> controlLocationPoint(int value); 

    public Observable<Integer> getImuAz(); 

    public Observable<Integer> getPitchControlMaxRate(); 

    public Observable<Boolean> save(); 

    public Observable<Integer> getDownloadSize(); 

    public Observable<Boolean> disconnectWifi(); 

    public Observable<Boolean> clickKey(); 

    /**
     * Deadband, fine-tune and rotate calls take floats, while smoothness, follow and control max
     * rates, motor strengths and the control calls take ints.
     */
    public Observable<Boolean> setYawDeadband(float value); 

    public Observable<Boolean> rotateRoll(float value); 

    public Observable<Boolean> setPitchDeadband(float value); 

    public Observable<Boolean> rotatePitch(float value); 

    public Observable<Float> getPitchAngle(); 

    public Observable<Boolean> setRollFineTune(float value); 

    public Observable<Float> getPitchDeadband(); 

    public Observable<Float> getYawAngle(); 

    public Observable<Float> getRollDeadband(); 

    public Observable<Float> getPitchFineTune(); 

    public Observable<Float> getYawDeadband(); 

    public Observable<Float> getRollAngle(); 

    public Observable<Boolean> setPitchFineTune(float value); 

    public Observable<Boolean> setPitchFollowMaxRate(int value); 

    public Observable<Integer> getYawControlMaxRate(); 

    public Observable<Boolean> pressKey8(); 

    public Observable<int[]> getValues(); 

    public Observable<Integer> getRollFollowMaxRate(); 


    /**
     * getCcsParams, setCcsParams and getCcsRange all key on a short id; only setCcsParams also
     * sends a name.
     */
    public Observable<CCSParams> getCcsParams(short id); 

    public Observable<CCSParams> setCcsParams(short id, String name); 

    public Observable<CCSParams> getCcsRange(short id); 

    public Observable<Integer> getRollSmoothness(); 

    public Observable<Integer> getRollControlMaxRate(); 


    public Observable<Integer> getMotorYawStrength(); 

    public Observable<Boolean> setWifiEnabled(boolean enabled); 

    public Observable<Boolean> setRollSmoothness(int value); 

    public Observable<Boolean> setYawSmoothness(int value); 

    public Observable<Boolean> setPitchControlMaxRate(int value); 

    public Observable<Boolean> setRollControlMaxRate(int value); 

    public Observable<String> fetchSerialNumber(); 

    public Observable<String> fetchName(); 

    public Observable<WifiStatus> getWifiStatus(); 

    public Observable<Boolean> setMotorYawStrength(int value); 

    public Observable<Boolean> setPitchSmoothness(int value); 

    /**
     * Emits a Quantity, the same type DeviceInfo2 holds for version and wifiVersion.
     */
    public Observable<Quantity> getFirmwareVersion(); 

    public Observable<Boolean> setRollDeadband(float value); 

    public Observable<Boolean> pressKey7(); 

    public Observable<WorkingMode> getWorkingMode(); 

    public Observable<Boolean> setWorkingMode(WorkingMode workingMode); 

    public Observable<Boolean> setHotspotEnabled(boolean enabled); 

    public Observable<Integer> getGyroStandardDeviation(); 

    public Observable<Integer> getZoomVirtualPosition(); 

    public Observable<CameraManufacturer> getCameraManufacturer(); 

    public Observable<PowerMode> getPowerMode(); 

    public Observable<Boolean> setMotorRollStrength(int value); 

    /**
     * Opens a transfer for a Direction and FileType and emits a String; downloadChunk,
     * uploadChunk, startUpload and getDownloadSize are the other transfer calls, and none of their
     * signatures ties them to this result.
     */
    public Observable<String> openFile(Direction direction, FileType fileType); 

    /**
     * Chunk data is typed as String for both download and upload; uploadChunk pairs an int key
     * with its String value.
     */
    public Observable<String> downloadChunk(int index); 

    public Observable<String> uploadChunk(int key, String value); 

    public Observable<PtzPoint> getAttitude(); 

    public Observable<Integer> startUpload(int index); 

    public Observable<Integer> getPitchSmoothness(); 

    public Observable<Integer> getImuGx(); 

    public Observable<Boolean> releaseKey7(); 

    public Observable<Integer> getMotorPitchStrength(); 

    public Observable<Boolean> rotateYaw(float value); 

    public Observable<Pair<Integer, Integer>> getIndexedPair(int id); 

    public Observable<Boolean> setPortNumber(@IntRange(from = 0, to = 65535) int port); 

    public Observable<Boolean> setPortNumberChecked(@IntRange(from = 0, to = 65535) int port); 

    public Observable<Integer> getYawFollowMaxRate(); 

    public Observable<Integer> getImuGy(); 

    public Observable<String> getPhotoInfo(PhotoInfoNumber photoInfoNumber); 

    public Observable<Integer> getFollowFocusVirtualPosition(); 

    /**
     * Strength is one overall setting, while setMotorPitchStrength, setMotorRollStrength and
     * setMotorYawStrength take per-axis ints; the interface does not link the two forms.
     */
    public Observable<Strength> getMotorStrength(); 

    public Observable<Boolean> setMotorStrength(Strength strength); 

    public Observable<Boolean> controlPitch(int value); 

    public Observable<Boolean> setMotorPitchStrength(int value); 

    public Observable<Boolean> setPointMotionTime(int value); 

    public Observable<Boolean> setYawControlMaxRate(int value); 

    public Observable<UsbStatus> sendUsbCommand(Flag flag); 

    public Observable<CameraBrand> getCameraBrand(); 

    public Observable<CameraBrand> setCameraBrand(CameraBrand cameraBrand); 

    public Observable<Integer> getLocationPointState(); 

    public Observable<Integer> getImuAx(); 

    public Observable<Integer> getImuGz(); 

    public Observable<Integer> getWifiSignal(); 

    public Observable<DebugMode> getDebugMode(); 

    public Observable<Boolean> setDebugMode(DebugMode debugMode); 

    public Observable<Integer> getPitchFollowMaxRate(); 

    public Observable<Integer> getImuState(); 

    public Observable<Boolean> controlRoll(int value); 

    public Observable<Boolean> setPowerMode(PowerMode powerMode); 

    public Observable<Integer> getImuAy(); 

    public Observable<Boolean> setCameraManufacturer(CameraManufacturer cameraManufacturer); 

    public Observable<Boolean> isWorking(); 

    public Observable<Boolean> controlYaw(int value); 


    public Observable<Integer> getSettingByIndex(int index); 

    public Observable<Integer> setManualChannel(int channel);

    public Observable<Float> getRollFineTune();

    public Observable<Boolean> controlFocus(int value);

    public Observable<Boolean> setLocationPoint(int index);

    public Observable<PairingInfo> getPairingInfo(int key);

    public Observable<RockerDirection> getRockerDirection();

    public Observable<Boolean> setRockerDirection(RockerDirection direction);

    /**
     * Emits common.DeviceInfo, a separate type from DeviceInfo2 in this package.
     */
    public Observable<DeviceInfo> getDeviceInfo();
}
