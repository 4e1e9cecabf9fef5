/*
 * Keeps the recording microphone in line with which input devices are present. A stored mic type
 * picks the start position, falling back to the internal mic when its device is missing. setMic
 * persists the choice, toggles Bluetooth SCO and pushes the type to the camera. A broadcast
 * receiver, registered and unregistered by the activity, watches wired headset plugs and Bluetooth
 * headset connections. It switches the mic when a device appears or disappears and posts TRUE to
 * micLiveData so observers rebuild the mic list.
 */
package app.camera.binding;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorratec.android.CameraSet;
import com.dorratec.android.CameraView;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camplus.ui.camera.set.dialog.CameraParamsGrayDialog;
import com.dorratec.common.util.TaskUtil;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;

import app.util.ui.LiveDataUtils;

/**
 * Tracking mic selection and audio route changes
 */
public class MicViewModel extends ViewModel {
    public final CameraSet cameraSet;
    public AudioManager audioManager;
    public CameraConfig.Mic currentMic = null;
    public final List<CameraParamsGrayDialog.GrayItem> micItems = new ArrayList<>();
    /**
     * In this class it is only set to TRUE, by the receiver, as a signal that the available mics
     * changed; the value itself carries no state.
     */
    public final MutableLiveData<Boolean> micLiveData = new MediatorLiveData<>();
    /**
     * 外接话筒判断标记
     */
    public boolean wiredPlugged = true;
    /**
     * 蓝牙话筒判断标记
     */
    public boolean bluetoothConnected = true;

    public BroadcastReceiver headsetReceiver;

    public MicViewModel(CameraView cameraView) {
        this.cameraSet = cameraView.getCameraSet();
        this.audioManager = (AudioManager) cameraView.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Applies the stored mic on creation; since currentMic starts null, this first setMic
        // always writes the setting and the camera mic.
        selectMic(getInitialMicPosition());
    }

    public LiveData<Boolean> getMicLiveData() {
        return micLiveData;
    }

    public int getInitialMicPosition() {
        CameraConfig.Mic mic = CameraSettings.SingletonHolder.getInstance().getMic();
        // Positions match the getMicItems order: 0 internal, 1 wired, 2 Bluetooth. A stored type 3
        // with no connected headset, for example, yields 0.
        if (mic == null) return 0;
        if (hasWiredDevice() && mic.type == 1) return 1;
        if (isBluetoothHeadsetConnected() && mic.type == 3) return 2;
        return 0;
    }

    public List<CameraParamsGrayDialog.GrayItem> getMicItems(Resources res) {
        // Rebuilds the shared list in place on each call and returns it. The boolean is true when
        // the matching device is missing, and always false for the internal mic.
        micItems.clear();
        micItems.add(new CameraParamsGrayDialog.GrayItem(res.getString(CameraConfig.Mic.MIC_INTERNAL.describe), false));
        micItems.add(new CameraParamsGrayDialog.GrayItem(res.getString(CameraConfig.Mic.MIC_OUTSIDE.describe), !hasWiredDevice()));
        micItems.add(new CameraParamsGrayDialog.GrayItem(res.getString(CameraConfig.Mic.MIC_BLUETOOTH.describe), !isBluetoothHeadsetConnected()));
        return micItems;
    }

    public final boolean hasWiredDevice() {
        AudioDeviceInfo[] deviceInfos = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        // Returns on the first input that is a wired headphone, wired headset, USB headset or USB
        // device; an empty device array yields false.
        for (AudioDeviceInfo info : deviceInfos) {
            int type = info.getType();
            if (AudioDeviceInfo.TYPE_WIRED_HEADPHONES == type) return true;
            if (AudioDeviceInfo.TYPE_WIRED_HEADSET == type) return true;
            if (AudioDeviceInfo.TYPE_USB_HEADSET == type) return true;
            if (AudioDeviceInfo.TYPE_USB_DEVICE == type) return true;
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    public final boolean isBluetoothHeadsetConnected() {
        // On Android 12 (API 31) and later, without the BLUETOOTH_CONNECT permission this reports
        // no headset instead of querying the adapter.
        if (Build.VERSION.SDK_INT >= 31
                && PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(AppContextHolder.getInstance().getContext(), "android.permission.BLUETOOTH_CONNECT"))
            return false;
        // Reports connected only for the headset profile in STATE_CONNECTED; connecting and
        // disconnecting states count as not connected.
        return BluetoothAdapter.STATE_CONNECTED == BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET);
    }

    public final void setBluetoothSco(boolean open) {
        boolean isScoOn = audioManager.isBluetoothScoOn();
        // SCO is started or stopped only when the requested state differs from the current one, so
        // repeated calls are no-ops.
        if (open && !isScoOn) {
            audioManager.startBluetoothSco();
            return;
        }
        if (!open && isScoOn) {
            audioManager.stopBluetoothSco();
        }
    }

    public void registerHeadsetReceiver(FragmentActivity activity) {
        // The receiver is built once and reused across registrations. The flags are refreshed
        // before registering so the duplicate guards compare against the real device state.
        if (headsetReceiver == null) {
            headsetReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (intent.getAction()) {
                        // 蓝牙连接状态改变
                        case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                            // A missing EXTRA_STATE defaults to 0, STATE_DISCONNECTED, so it is
                            // handled as a disconnect; intermediate states fall through with no
                            // change.
                            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                            if (BluetoothProfile.STATE_CONNECTED == state) {
                                // Repeated connect broadcasts return here without switching the
                                // mic or notifying again.
                                if (bluetoothConnected) return;
                                bluetoothConnected = true;
                                // 蓝牙 连接 成功；   切换话筒源
                                if (currentMic != null && currentMic.type == 5) {
                                    // The switch to the Bluetooth mic waits 1500 ms and happens
                                    // only when the current mic type is 5.
                                    TaskUtil.runDelayed(1500, this::selectBluetoothMic);
                                }
                                LiveDataUtils.setValueOnMainThread(micLiveData, Boolean.TRUE);
                            } else if (state == 0) {
                                bluetoothConnected = false;
                                // 蓝牙 断开 成功；  切换话筒源
                                if (currentMic != null && currentMic.type == 3) {
                                    setMic(CameraConfig.Mic.MIC_INTERNAL);
                                }
                                LiveDataUtils.setValueOnMainThread(micLiveData, Boolean.TRUE);
                            }
                            break;
                        // 有线耳机插拔监听
                        case AudioManager.ACTION_HEADSET_PLUG:
                            if (intent.hasExtra("state")) {
                                // A missing state extra defaults to 2 and matches neither branch,
                                // so the broadcast is ignored; 0 is an unplug and 1 a plug.
                                if (intent.getIntExtra("state", 2) == 0) {
                                    wiredPlugged = false;
                                    // 有线 耳机拔掉后；   切换话筒源为内置
                                    if (currentMic != null && currentMic.type == 1) {
                                        setMic(CameraConfig.Mic.MIC_INTERNAL);
                                    }
                                    LiveDataUtils.setValueOnMainThread(micLiveData, Boolean.TRUE);

                                } else if (intent.getIntExtra("state", 2) == 1) {
                                    if (wiredPlugged) return;
                                    wiredPlugged = true;
                                    // 有线 耳机插入；   切换话筒源为外接
                                    if (currentMic != null && currentMic.type == 5) {
                                        setMic(CameraConfig.Mic.MIC_OUTSIDE);
                                    }
                                    LiveDataUtils.setValueOnMainThread(micLiveData, Boolean.TRUE);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }

                private void selectBluetoothMic() {
                    setMic(CameraConfig.Mic.MIC_BLUETOOTH);
                }
            };
        }
        this.wiredPlugged = hasWiredDevice();
        this.bluetoothConnected = isBluetoothHeadsetConnected();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        activity.registerReceiver(headsetReceiver, intentFilter);
    }

    public void selectMic(int position) {
        CameraConfig.Mic mic = CameraConfig.Mic.MIC_INTERNAL;
        // Any position other than 1 or 2, including negatives, selects the internal mic.
        if (position == 1) mic = CameraConfig.Mic.MIC_OUTSIDE;
        if (position == 2) mic = CameraConfig.Mic.MIC_BLUETOOTH;
        setMic(mic);
    }

    @SuppressLint("RestrictedApi")
    public final void setMic(CameraConfig.Mic mic) {
        // Null or the already current mic return early, so reselecting does not rewrite the
        // setting or restart SCO.
        if (mic == null
                || mic == currentMic) return;

        CameraSettings settings = CameraSettings.SingletonHolder.getInstance();
        settings.setMic(mic.type);
        currentMic = mic;
        // type 3 is the Bluetooth mic, which needs SCO
        setBluetoothSco(mic.type == 3);
        cameraSet.getRecordMic().set(mic.type);
    }

    public void unregisterHeadsetReceiver(FragmentActivity activity) {
        if (headsetReceiver != null) {
            // Nulling the field makes a second call a no-op, and the next registration builds a
            // new receiver.
            activity.unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
    }
}
