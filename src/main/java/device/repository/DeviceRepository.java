/*
 * Gives the app one entry point for device data. Activations, devices, firmware and stored
 * app-device records are read and written through a local data source. Activation checks and
 * firmware lookups go to a remote activator, while bind, unbind and report calls go straight to
 * the binding API. Firmware sync runs on the shared executor: it looks up firmware for each stored
 * device and its sub-models, gets each file's size over HTTP, and saves the batch locally. Stored
 * app-device records are uploaded in pages of PAGE_SIZE, and each page is removed once reported
 * until none remain.
 */
package device.repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.dorratec.device.data.local.entity.ActivationData;
import com.dorratec.device.data.local.entity.AppDeviceInfo;
import com.dorratec.device.data.local.entity.DeviceInfo;
import com.dorratec.device.data.local.entity.FirmwareInfo;
import com.dorratec.net.download.DownloadApi;
import com.dorratec.net.download.DownloadService;
import com.dorratec.protocol.constants.Model;
import com.dorratec.common.util.AppContext;

import api.DeviceApi;

import app.device.DeviceModelMapper;
import app.device.Quantity;
import app.util.math.BooleanParser;
import app.util.math.IntParser;

import device.DeviceActivator;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import io.reactivex.Observer;
import io.reactivex.Observable;

import local.DeviceLocalDataSource;

import retrofit2.Call;
import retrofit2.Response;

public class DeviceRepository {

    /**
     * Largest number of app-device records reported in one pass of uploadAppDevices; 120 stored
     * records go up as 50, then 50, then 20.
     */
    public static final int PAGE_SIZE = 50;

    /**
     * Local store that every get, save, observe and delete method of this class hands its work to.
     */
    public final DeviceLocalDataSource localSource;
    /**
     * Remote side, used for activation checks and firmware lookups; bind, unbind and report calls
     * do not use it and call the binding API directly.
     */
    public final DeviceActivator remoteSource;

    /**
     * Both sources are taken from their SingletonHolder accessors rather than created here.
     */
    public DeviceRepository() {
        localSource = DeviceLocalDataSource.SingletonHolder.getInstance();
        remoteSource = DeviceActivator.SingletonHolder.getInstance();
    }

    /**
     * Returns the instance held by SingletonHolder; the constructor is public, so more instances
     * can still be built directly.
     */
    public static DeviceRepository getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Private delete run by deleteActivationAsync on the executor; removeActivation does the same
     * delete on the calling thread.
     */
    private void deleteActivation(ActivationData activationData) {
        localSource.deleteActivation(activationData);
    }

    /**
     * 上报设备绑定结果
     * @param activeCode    激活码
     * @param bindTime      绑定时间
     * @param bindState     绑定状态
     * @param deviceSn      设备序列号
     * @param model         设备型号
     * @param serialCode    设备序列码
     * @param deviceName    设备名称
     * @param version       软件版本，为空时上报 0
     * @param userId        用户 ID
     */
    public void bindDevice(String activeCode,
                           String bindTime,
                           int bindState,
                           String deviceSn,
                           Model model,
                           int serialCode,
                           String deviceName,
                           Quantity version,
                           int userId) {
        // The model code sent is worked out by DeviceModelMapper from the model's code and
        // serialCode, and the name from the model and that code; a null model throws here.
        int modelCode = DeviceModelMapper.codeOrSerial(model.getCode(), serialCode);
        String modelName = DeviceModelMapper.nameOf(model, modelCode);
        // A missing version is reported as a Quantity of 0.0, so version.toString() below never
        // sees null.
        version = version != null ? version : new Quantity(0.0);
        DeviceApi.DeviceApiHolder.BindingApi.bindDevice(
                userId,
                bindTime,
                activeCode,
                bindState,
                deviceSn,
                String.valueOf(modelCode),
                modelName,
                deviceName,
                version.toString());
    }

    public void reportDevice(AppDeviceInfo appDeviceInfo) {
        // The name is looked up with the record's serial code, whereas bindDevice and unbindDevice
        // look it up with the computed model code.
        int modelCode = DeviceModelMapper.codeFromDeviceInfo(appDeviceInfo);
        String modelName = DeviceModelMapper.nameOf(appDeviceInfo.getModel(), appDeviceInfo.getSerialCode());

        // The user id string is parsed with 0 as the fallback when it cannot be read as an int;
        // the fourth and fifth arguments are always sent as null and 0.
        DeviceApi.DeviceApiHolder.BindingApi.reportDevice(
                IntParser.parseOrDefault(appDeviceInfo.getUserid(), 0),
                appDeviceInfo.getBts(),
                appDeviceInfo.getEts(),
                null,
                0,
                appDeviceInfo.getLongitude(),
                appDeviceInfo.getLatitude(),
                appDeviceInfo.getSerial_num(),
                String.valueOf(modelCode),
                modelName,
                appDeviceInfo.getDeviceName(),
                appDeviceInfo.getDeviceVersion());
    }

    public void unbindDevice(String unbindTime,
                             int bindState,
                             String deviceSn,
                             Model model,
                             int serialCode,
                             String deviceName,
                             Quantity version,
                             int userId) {
        // Same model code, model name and version defaulting as bindDevice, but no activation code
        // is sent.
        int modelCode = DeviceModelMapper.codeOrSerial(model.getCode(), serialCode);
        String modelName = DeviceModelMapper.nameOf(model, modelCode);
        version = version != null ? version : new Quantity(0.0);
        DeviceApi.DeviceApiHolder.BindingApi.unbindDevice(
                userId,
                unbindTime,
                bindState,
                deviceSn,
                String.valueOf(modelCode),
                modelName,
                deviceName,
                version.toString());
    }

    /**
     * 在后台线程中同步固件信息。
     */
    public void startFirmwareSync() {
        // Runs fetchFirmwareUpdates on the shared executor, because fetchFileSize inside it
        // executes HTTP calls synchronously, which Android does not allow on the main thread.
        AppContext.getInstance().executor().execute(this::fetchFirmwareUpdates);
    }

    public LiveData<FirmwareInfo> observeFirmware(int serial, Quantity version, boolean limit) {
        return localSource.observeFirmware(serial, version, limit);
    }

    public void saveFirmware(FirmwareInfo firmwareInfo) {
        localSource.saveFirmware(firmwareInfo);
    }

    /**
     * Synchronized on this repository, so concurrent saveActivation calls, including those made
     * from refreshActivation, run one at a time; no other method here takes this lock.
     */
    public synchronized void saveActivation(ActivationData activationData) {
        localSource.saveActivation(activationData);
    }

    public void saveAppDevices(List<AppDeviceInfo> appDeviceInfoList) {
        // Deletes the given records from local storage; uploadAppDevices calls it to drop each
        // page once reported, which is what lets that recursion end.
        localSource.deleteAppDevices(appDeviceInfoList);
    }

    public LiveData<DeviceInfo> observeDevice(int serial) {
        return localSource.observeDevice(serial);
    }

    /**
     * Returns the content length of the response to a download call for url. It returns 0 when url
     * is null or empty, when the response fails or has no body, or when any exception is thrown.
     * It can also return -1 when the server sends no length, since OkHttp reports an unknown
     * length that way.
     */
    public long fetchFileSize(String url) {
        long filesize = 0L;
        if (TextUtils.isEmpty(url)) {
            return 0L;
        }
        DownloadApi apiService = DownloadService.getDownloadRetrofit(url, 200).create(DownloadApi.class);
        Call<ResponseBody> call = apiService.download(url);
        Response<ResponseBody> response = null;
        try {
            // Executes synchronously, blocking the calling thread until the response returns.
            response = call.execute();
            if (response.body() != null && response.isSuccessful()) {
                filesize = response.body().contentLength();
            }

        } catch (Exception e) {
        } finally {
            // The body is closed on every path so the connection is released; errors from closing
            // are ignored, as are those from the call above.
            try {
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            } catch (Exception e2) {
            }
        }
        return filesize;
    }

    /**
     * 查询本地固件信息
     * @param serial 设备型号
     * @param version 设备软件版本
     * @param limit 查询限制标志
     * @return 固件信息
     */
    public FirmwareInfo getFirmware(int serial, Quantity version, boolean limit) {
        return localSource.getFirmware(serial, version, limit);
    }

    public ActivationData getActivation() {
        return localSource.getActivation();
    }

    public DeviceInfo getDevice(int serial) {
        return localSource.getDevice(serial);
    }

    public Observable<Boolean> verifyActivation(ActivationData activationData) {
        return remoteSource.activateWithCheck(activationData);
    }

    public void deleteActivationAsync(ActivationData activationData) {
        AppContext.getInstance().executor().execute(() -> deleteActivation(activationData));
    }

    public void removeActivation(ActivationData activationData) {
        localSource.deleteActivation(activationData);
    }

    public void reportAppDevice(AppDeviceInfo appDeviceInfo) {
        localSource.saveAppDevice(appDeviceInfo);
    }

    public List<AppDeviceInfo> getAppDevices() {
        return localSource.getAppDevices();
    }

    public void saveDevice(DeviceInfo deviceInfo) {
        localSource.saveDevice(deviceInfo);
    }

    public void deleteDevice(DeviceInfo deviceInfo) {
        localSource.deleteDevice(deviceInfo);
    }

    public void deleteFirmware(FirmwareInfo firmwareInfo) {
        localSource.deleteFirmware(firmwareInfo);
    }

    public void fetchFirmwareUpdates() {
        // Returns at once when no devices are stored, so no network call is made and nothing is
        // saved.
        List<DeviceInfo> deviceInfoList = localSource.getDevices(5);
        if (deviceInfoList.isEmpty()) {
            return;
        }
        ArrayList<FirmwareInfo> firmwareInfoList = new ArrayList<>();
        for (DeviceInfo deviceInfo : deviceInfoList) {
            FirmwareInfo unionFw = remoteSource.fetchFirmwareInfo(deviceInfo);
            // The stored record for the device's serial and version is looked up before the remote
            // result is checked, so its id can be carried over.
            FirmwareInfo old = localSource.getFirmware(deviceInfo.getSerial(), deviceInfo.getVer(), false);
            if (unionFw != null) {
                long filesize = fetchFileSize(unionFw.getUrl());
                // Serial and union version are overwritten with the device's own, so the record is
                // keyed to the installed device whatever the remote result carried.
                unionFw.setSerial(deviceInfo.getSerial());
                unionFw.setUnionVer(deviceInfo.getVer());
                unionFw.setFilesize(filesize);
                if (old != null) {
                    // Carries over the id of the stored record with the same serial and version,
                    // so the saved entry shares that id instead of getting none.
                    unionFw.setId(old.getId());
                }
                firmwareInfoList.add(unionFw);
            }
            List<DeviceInfo.Model> subModels = deviceInfo.getSubModels();
            // Each sub-model gets its own firmware lookup keyed by its serial and version; here
            // the union version is the sub-model's version, not the parent's.
            for (DeviceInfo.Model model : subModels) {
                int serial = model.getSerial();
                Quantity ver = model.getVersion();
                FirmwareInfo firmwareInfo = remoteSource.buildFirmwareInfo(serial, ver);
                FirmwareInfo oldFw = localSource.getFirmware(serial, ver, false);
                if (firmwareInfo != null) {
                    long filesize = fetchFileSize(firmwareInfo.getUrl());
                    firmwareInfo.setFilesize(filesize);
                    firmwareInfo.setSerial(serial);
                    firmwareInfo.setUnionVer(ver);
                    if (oldFw != null) {
                        firmwareInfo.setId(oldFw.getId());
                    }
                    firmwareInfoList.add(firmwareInfo);
                }
            }
        }
        // All results go to the local store in one call, which is skipped when no lookup returned
        // firmware.
        if (!firmwareInfoList.isEmpty()) {
            localSource.saveFirmwares(firmwareInfoList);
        }
    }

    public void syncAppDevice(AppDeviceInfo appDeviceInfo) {
        localSource.saveAppDevice(appDeviceInfo);
    }

    public void deleteAppDevice(AppDeviceInfo appDeviceInfo) {
        localSource.deleteAppDevice(appDeviceInfo);
    }

    public void refreshActivation() {
        // The stored activation is read again on each pass, so a null record ends the loop without
        // any check.
        ActivationData activationData = getActivation();
        if (activationData != null) {
            verifyActivation(activationData)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            // A null emission counts as false.
                            boolean result = BooleanParser.unboxOrDefault(aBoolean, false);
                            if (result) {
                                // On a true result the activation is saved and the whole check
                                // runs again. This repeats until verification emits false or
                                // errors, or until no activation is stored; errors are ignored.
                                saveActivation(activationData);
                                refreshActivation();
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        }
    }

    /**
     * 分批上传本地保存的设备信息到服务器
     */
    public void uploadAppDevices() {
        List<AppDeviceInfo> deviceInfos = getAppDevices();
        // Stop condition of the recursion below: nothing stored, or a null list from the store.
        if (deviceInfos == null || deviceInfos.isEmpty()) {
            return;
        }
        // Takes the first PAGE_SIZE records, or all of them if there are fewer; with 70 stored,
        // this pass takes 50 and the next pass takes the remaining 20.
        List<AppDeviceInfo> pageItems = deviceInfos.subList(0, Math.min(deviceInfos.size(), PAGE_SIZE));
        for (AppDeviceInfo deviceInfo : pageItems) {
            reportDevice(deviceInfo);
        }
        // Deleting the reported page and then recursing reads the store again, so each pass starts
        // from the records that remain; the recursion ends only once getAppDevices returns null or
        // an empty list.
        saveAppDevices(pageItems);
        uploadAppDevices();
    }

    /**
     * The stored sessions are old once they are stored: they are reported and removed (see
     * uploadAppDevices).
     */
    public void removeOldRecords() {
        uploadAppDevices();
    }

    /**
     * Keeps at most DeviceConnectionManager.MAX_COUNT stored sessions, the newest.
     */
    public void removeExtraRecords() {
        localSource.keepAppDevices(com.dorratec.device.connection.DeviceConnectionManager.MAX_COUNT);
    }

    public static class SingletonHolder {

        /**
         * Created when SingletonHolder is first loaded, which the JVM initializes once even when
         * first accessed from several threads.
         */
        public static final DeviceRepository INSTANCE = new DeviceRepository();

        public static DeviceRepository getInstance() {
            return INSTANCE;
        }
    }
}
