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

import events.EventData;
import imu.ImuInfo;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Every query and command returns an Observable, except the two Completable getters. Most setters
 * emit a Boolean result, not the value written.
 */
public interface DeviceApi {

    public Completable getCommandCompletable(); 

   
    public Completable getCompletableStop(); 

    public Observable<String> getNameOf(int index); 

    public Observable<Boolean> handleFunctionEvent(FunctionEvent functionEvent); 

    public Observable<IMUControlMode> getImuControlMode(); 

    public Observable<Boolean> setImuControlMode(IMUControlMode imuControlMode); 

    /**
     * getChannels emits a List and getChannelCount emits an Integer. Nothing here ties that count
     * to the list's size.
     */
    public Observable<List<Channel>> getChannels(); 

    public Observable<Integer> getChannelCount(); 

    public Observable<String> getSsid(); 

    public Observable<HotspotStatus> getHotspotStatus(); 

    public Observable<HotspotStatus> getHotspotStatusLast(); 

    public Observable<HotspotStatus> getHotspotStatusRaw(); 

    public Observable<HotspotStatus> getHotspotConfig(); 

    public Observable<HotspotStatus> getHotspotState(); 

    public Observable<Boolean> isConnected(); 

    public Observable<ChannelMode> getChannelMode(); 

    public Observable<ChannelMode> getRawChannelMode(); 

    public Observable<DeviceType> getDeviceType(); 

    /**
     * Emits a DeviceType rather than the Boolean that most setters here emit.
     */
    public Observable<DeviceType> setDeviceType(DeviceType deviceType); 

    public Observable<Boolean> setDeviceEnabled(int value); 

    public Observable<Boolean> isReady(); 

    public Observable<Integer> getVersionCode(); 

    public Observable<Integer> getFirmwareCode(); 

    public Observable<Integer> getHardwareCode(); 

    public Observable<Boolean> setCredentials(String ssid, String password); 

    public Observable<Boolean> setSsid(String ssid); 

    public Observable<Boolean> setPassword(String password); 

    public Observable<Float> getBatteryLevel(); 

    public Observable<Boolean> isInitialized(); 

    public Observable<Pair<Integer, Integer>> getRangePair(int first, int second); 

    public Observable<Boolean> isSet(int value); 

    public Observable<Boolean> isOption(int value); 

    /**
     * The ReverseFlags emitted here is the type applySettings takes, so a record that was read can
     * be passed straight back.
     */
    public Observable<ReverseFlags> getSettingsRecord(); 

    public Observable<Boolean> applySettings(ReverseFlags reverseFlags); 

    public Observable<Boolean> isEnabled(int value); 

    public Observable<Integer> getStatusCode(); 

    public Observable<Integer> getQueueSize(); 

    public Observable<Boolean> isRunning(); 

    public Observable<Integer> getErrorCode(); 

    public Observable<Boolean> isCharging(); 

    public Observable<Boolean> isAuthorized(); 

    public Observable<Boolean> setYawAngle(float value); 

    public Observable<Boolean> setTiltAngle(float value); 

    public Observable<Boolean> setRollAngle(float value); 

    public Observable<Boolean> setPitchAngle(float value); 

    public Observable<Float> getYawSpeed(); 

    public Observable<Boolean> setPanSpeed(float value); 

    public Observable<Float> getTilt(); 

    public Observable<Float> getRollSpeed(); 

    public Observable<Float> getPitchSpeed(); 

    public Observable<Float> getTiltSpeed(); 

    public Observable<Float> getAngle(); 

    public Observable<Float> getSpeedValue(); 

    public Observable<Boolean> setRollSpeed(float value); 

    public Observable<Boolean> applyCurrentSetting(int value); 

    public Observable<Integer> getCurrentSetting(); 

    public Observable<Boolean> isStabilized(); 

    public Observable<int[]> getIntArray(); 

    public Observable<Integer> getAccel(); 

    public Observable<ImuInfo> getImuInfo(); 

    /**
     * All three CCS lookups take a short id. A caller holding an int id must narrow it, and values
     * outside the short range wrap.
     */
    public Observable<CCSParams> getCcsParams(short id); 

    public Observable<CCSParams> getCcsParamsByName(short id, String name); 

    public Observable<CCSParams> getCcsParamsById(short id); 

    public Observable<Integer> getMode(); 

    public Observable<Integer> getMaxCount(); 

    public Observable<EventData> getEventData(int value); 

    public Observable<Integer> getTimeout(); 

    public Observable<Boolean> setFlag(boolean enabled); 

    public Observable<Boolean> applyFlag(int value); 

    public Observable<Boolean> setFlagEnabled(int value); 

    public Observable<Boolean> clearFlag(int value); 

    public Observable<Boolean> applyValue(int value); 

    public Observable<String> getSerialNumber(); 

    public Observable<String> getDeviceName(); 

    public Observable<WifiStatus> getWifiStatus(); 

    public Observable<Boolean> setModeValue(int value); 

    public Observable<Boolean> isPresent(int value); 

    /**
     * Emits the same Quantity type that DeviceInfo2 holds as version and wifiVersion.
     */
    public Observable<Quantity> getVersionInfo(); 

    public Observable<Boolean> setSpeedRatio(float value); 

    public Observable<Boolean> isPowerOn(); 

    /**
     * Getter and setter pairs such as WorkingMode, PowerMode, Strength, DebugMode and
     * CameraManufacturer share a type, so a value that was read can be written back unchanged.
     */
    public Observable<WorkingMode> getWorkingMode(); 

    public Observable<Boolean> setWorkingMode(WorkingMode workingMode); 

    public Observable<Boolean> setSwitch(boolean enabled); 

    public Observable<Integer> getLength(); 

    public Observable<Integer> getPowerLevel(); 

    public Observable<CameraManufacturer> getCameraManufacturer(); 

    public Observable<PowerMode> getPowerMode(); 

    public Observable<Boolean> isCapturing(int value); 

    public Observable<String> getFileName(Direction direction, FileType fileType); 

    public Observable<String> getNameByIndex(int index); 

    public Observable<String> getStringValue(int key, String value); 

    public Observable<PtzPoint> getIntRange(); 

    public Observable<Integer> getSlotValue(int index); 

    public Observable<Integer> getPhotoCount(); 

    public Observable<Integer> getRecordCount(); 

    public Observable<Boolean> isRecording(); 

    public Observable<Integer> getMaxPhotos(); 

    public Observable<Boolean> setSpeed(float value); 

    public Observable<Pair<Integer, Integer>> getRangeById(int id); 

    /**
     * IntRange is checked by lint at build time only. At run time any int, including negatives or
     * values above 65535, still reaches the implementation.
     */
    public Observable<Boolean> setPortNumber(@IntRange(from = 0, to = 65535) int port); 

    /**
     * The 0 to 65535 range is only a lint hint here too, the same as for setPortNumber.
     */
    public Observable<Boolean> setPortNumberChecked(@IntRange(from = 0, to = 65535) int port); 

    public Observable<Integer> getIndex(); 

    public Observable<Integer> getIndexValue(); 

    public Observable<String> getPhotoName(PhotoInfoNumber photoInfoNumber); 

    public Observable<Integer> getRate(); 

    public Observable<Strength> getStrength(); 

    public Observable<Boolean> setStrength(Strength strength); 

    public Observable<Boolean> setEnabledFlag(int value); 

    public Observable<Boolean> isSupported(int value); 

    public Observable<Boolean> isValid(int value); 

    public Observable<Boolean> setSupported(int value); 

    public Observable<UsbStatus> getUsbStatus(Flag flag); 

    public Observable<CameraBrand> getCameraBrand(); 

    /**
     * Like setDeviceType, this emits a CameraBrand rather than a Boolean.
     */
    public Observable<CameraBrand> setCameraBrand(CameraBrand cameraBrand); 

    public Observable<Integer> getDuration(); 

    public Observable<Integer> getCount(); 

    public Observable<Integer> getHeight(); 

    public Observable<Integer> getWidth(); 

    public Observable<DebugMode> getDebugMode(); 

    public Observable<Boolean> setDebugMode(DebugMode debugMode); 

    public Observable<Integer> getSize(); 

    public Observable<Integer> getLevel(); 

    public Observable<Boolean> hasFeature(int value); 

    public Observable<Boolean> setPowerMode(PowerMode powerMode); 

    public Observable<Integer> getWaitTime(); 

    public Observable<Boolean> setCameraManufacturer(CameraManufacturer cameraManufacturer); 

    public Observable<Boolean> isBusy(); 

    public Observable<Boolean> isFlagSet(int value); 

    public Observable<Integer> getPhotoTotal(); 

    public Observable<Integer> getSettingByIndex(int index); 
}
