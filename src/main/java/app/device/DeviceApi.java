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
import reactive.DelayTimer;
import reactive.Observable3;

/**
 * Every query and command returns an Observable3, except the two DelayTimer getters. Most setters
 * emit a Boolean result, not the value written.
 */
public interface DeviceApi {

    public DelayTimer getCommandCompletable(); 

   
    public DelayTimer getCompletableStop(); 

    public Observable3<String> getNameOf(int index); 

    public Observable3<Boolean> handleFunctionEvent(FunctionEvent functionEvent); 

    public Observable3<IMUControlMode> getImuControlMode(); 

    public Observable3<Boolean> setImuControlMode(IMUControlMode imuControlMode); 

    /**
     * getChannels emits a List and getChannelCount emits an Integer. Nothing here ties that count
     * to the list's size.
     */
    public Observable3<List<Channel>> getChannels(); 

    public Observable3<Integer> getChannelCount(); 

    public Observable3<String> getSsid(); 

    public Observable3<HotspotStatus> getHotspotStatus(); 

    public Observable3<HotspotStatus> getHotspotStatusLast(); 

    public Observable3<HotspotStatus> getHotspotStatusRaw(); 

    public Observable3<HotspotStatus> getHotspotConfig(); 

    public Observable3<HotspotStatus> getHotspotState(); 

    public Observable3<Boolean> isConnected(); 

    public Observable3<ChannelMode> getChannelMode(); 

    public Observable3<ChannelMode> getRawChannelMode(); 

    public Observable3<DeviceType> getDeviceType(); 

    /**
     * Emits a DeviceType rather than the Boolean that most setters here emit.
     */
    public Observable3<DeviceType> setDeviceType(DeviceType deviceType); 

    public Observable3<Boolean> setDeviceEnabled(int value); 

    public Observable3<Boolean> isReady(); 

    public Observable3<Integer> getVersionCode(); 

    public Observable3<Integer> getFirmwareCode(); 

    public Observable3<Integer> getHardwareCode(); 

    public Observable3<Boolean> setCredentials(String ssid, String password); 

    public Observable3<Boolean> setSsid(String ssid); 

    public Observable3<Boolean> setPassword(String password); 

    public Observable3<Float> getBatteryLevel(); 

    public Observable3<Boolean> isInitialized(); 

    public Observable3<Pair<Integer, Integer>> getRangePair(int first, int second); 

    public Observable3<Boolean> isSet(int value); 

    public Observable3<Boolean> isOption(int value); 

    /**
     * The ReverseFlags emitted here is the type applySettings takes, so a record that was read can
     * be passed straight back.
     */
    public Observable3<ReverseFlags> getSettingsRecord(); 

    public Observable3<Boolean> applySettings(ReverseFlags reverseFlags); 

    public Observable3<Boolean> isEnabled(int value); 

    public Observable3<Integer> getStatusCode(); 

    public Observable3<Integer> getQueueSize(); 

    public Observable3<Boolean> isRunning(); 

    public Observable3<Integer> getErrorCode(); 

    public Observable3<Boolean> isCharging(); 

    public Observable3<Boolean> isAuthorized(); 

    public Observable3<Boolean> setYawAngle(float value); 

    public Observable3<Boolean> setTiltAngle(float value); 

    public Observable3<Boolean> setRollAngle(float value); 

    public Observable3<Boolean> setPitchAngle(float value); 

    public Observable3<Float> getYawSpeed(); 

    public Observable3<Boolean> setPanSpeed(float value); 

    public Observable3<Float> getTilt(); 

    public Observable3<Float> getRollSpeed(); 

    public Observable3<Float> getPitchSpeed(); 

    public Observable3<Float> getTiltSpeed(); 

    public Observable3<Float> getAngle(); 

    public Observable3<Float> getSpeedValue(); 

    public Observable3<Boolean> setRollSpeed(float value); 

    public Observable3<Boolean> applyCurrentSetting(int value); 

    public Observable3<Integer> getCurrentSetting(); 

    public Observable3<Boolean> isStabilized(); 

    public Observable3<int[]> getIntArray(); 

    public Observable3<Integer> getAccel(); 

    public Observable3<ImuInfo> getImuInfo(); 

    /**
     * All three CCS lookups take a short id. A caller holding an int id must narrow it, and values
     * outside the short range wrap.
     */
    public Observable3<CCSParams> getCcsParams(short id); 

    public Observable3<CCSParams> getCcsParamsByName(short id, String name); 

    public Observable3<CCSParams> getCcsParamsById(short id); 

    public Observable3<Integer> getMode(); 

    public Observable3<Integer> getMaxCount(); 

    public Observable3<EventData> getEventData(int value); 

    public Observable3<Integer> getTimeout(); 

    public Observable3<Boolean> setFlag(boolean enabled); 

    public Observable3<Boolean> applyFlag(int value); 

    public Observable3<Boolean> setFlagEnabled(int value); 

    public Observable3<Boolean> clearFlag(int value); 

    public Observable3<Boolean> applyValue(int value); 

    public Observable3<String> getSerialNumber(); 

    public Observable3<String> getDeviceName(); 

    public Observable3<WifiStatus> getWifiStatus(); 

    public Observable3<Boolean> setModeValue(int value); 

    public Observable3<Boolean> isPresent(int value); 

    /**
     * Emits the same Quantity type that DeviceInfo2 holds as version and wifiVersion.
     */
    public Observable3<Quantity> getVersionInfo(); 

    public Observable3<Boolean> setSpeedRatio(float value); 

    public Observable3<Boolean> isPowerOn(); 

    /**
     * Getter and setter pairs such as WorkingMode, PowerMode, Strength, DebugMode and
     * CameraManufacturer share a type, so a value that was read can be written back unchanged.
     */
    public Observable3<WorkingMode> getWorkingMode(); 

    public Observable3<Boolean> setWorkingMode(WorkingMode workingMode); 

    public Observable3<Boolean> setSwitch(boolean enabled); 

    public Observable3<Integer> getLength(); 

    public Observable3<Integer> getPowerLevel(); 

    public Observable3<CameraManufacturer> getCameraManufacturer(); 

    public Observable3<PowerMode> getPowerMode(); 

    public Observable3<Boolean> isCapturing(int value); 

    public Observable3<String> getFileName(Direction direction, FileType fileType); 

    public Observable3<String> getNameByIndex(int index); 

    public Observable3<String> getStringValue(int key, String value); 

    public Observable3<PtzPoint> getIntRange(); 

    public Observable3<Integer> getSlotValue(int index); 

    public Observable3<Integer> getPhotoCount(); 

    public Observable3<Integer> getRecordCount(); 

    public Observable3<Boolean> isRecording(); 

    public Observable3<Integer> getMaxPhotos(); 

    public Observable3<Boolean> setSpeed(float value); 

    public Observable3<Pair<Integer, Integer>> getRangeById(int id); 

    /**
     * IntRange is checked by lint at build time only. At run time any int, including negatives or
     * values above 65535, still reaches the implementation.
     */
    public Observable3<Boolean> setPortNumber(@IntRange(from = 0, to = 65535) int port); 

    /**
     * The 0 to 65535 range is only a lint hint here too, the same as for setPortNumber.
     */
    public Observable3<Boolean> setPortNumberChecked(@IntRange(from = 0, to = 65535) int port); 

    public Observable3<Integer> getIndex(); 

    public Observable3<Integer> getIndexValue(); 

    public Observable3<String> getPhotoName(PhotoInfoNumber photoInfoNumber); 

    public Observable3<Integer> getRate(); 

    public Observable3<Strength> getStrength(); 

    public Observable3<Boolean> setStrength(Strength strength); 

    public Observable3<Boolean> setEnabledFlag(int value); 

    public Observable3<Boolean> isSupported(int value); 

    public Observable3<Boolean> isValid(int value); 

    public Observable3<Boolean> setSupported(int value); 

    public Observable3<UsbStatus> getUsbStatus(Flag flag); 

    public Observable3<CameraBrand> getCameraBrand(); 

    /**
     * Like setDeviceType, this emits a CameraBrand rather than a Boolean.
     */
    public Observable3<CameraBrand> setCameraBrand(CameraBrand cameraBrand); 

    public Observable3<Integer> getDuration(); 

    public Observable3<Integer> getCount(); 

    public Observable3<Integer> getHeight(); 

    public Observable3<Integer> getWidth(); 

    public Observable3<DebugMode> getDebugMode(); 

    public Observable3<Boolean> setDebugMode(DebugMode debugMode); 

    public Observable3<Integer> getSize(); 

    public Observable3<Integer> getLevel(); 

    public Observable3<Boolean> hasFeature(int value); 

    public Observable3<Boolean> setPowerMode(PowerMode powerMode); 

    public Observable3<Integer> getWaitTime(); 

    public Observable3<Boolean> setCameraManufacturer(CameraManufacturer cameraManufacturer); 

    public Observable3<Boolean> isBusy(); 

    public Observable3<Boolean> isFlagSet(int value); 

    public Observable3<Integer> getPhotoTotal(); 

    public Observable3<Integer> getSettingByIndex(int index); 
}
