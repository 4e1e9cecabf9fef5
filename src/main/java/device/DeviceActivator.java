/*
 * Drives device activation reporting and firmware update lookups. activateWithCheck starts from
 * the data's stored sent flag. If the data is not yet sent, it posts the activation form and turns
 * the server's errcode into a Boolean. sendActivation then takes that Boolean: on true it marks
 * the data as sent and reports details to the device API, and on false it just yields false. The
 * firmware methods build a Retrofit Call from serial, version and current language, and
 * fetchFirmwareInfo executes it synchronously. One shared instance is reachable through shared().
 */
package device;

import androidx.annotation.Nullable;

import app.device.DeviceModelMapper;
import app.device.Quantity;
import app.util.math.IntParser;
import com.dorratec.common.util.Devices;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.device.data.local.entity.ActivationData;
import com.dorratec.device.data.local.entity.DeviceInfo;
import com.dorratec.device.data.local.entity.FirmwareInfo;
import com.dorratec.device.data.remote.entity.FirmwareEntity;
import com.dorratec.net.BaseEntity;

import java.io.IOException;
import java.util.Locale;
import java.util.MissingResourceException;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import api.DeviceApi;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 接口描述: 设备激活
 *
 */
public class DeviceActivator {

    public static final int DEFAULT_LIMIT = 50;

    public DeviceActivator() {
    }

    /**
     * A null response counts as failure; errcode 0 gives true and any other code gives false.
     */
    private static Boolean checkSuccess(BaseEntity base) throws Exception {
        if (base == null) {
            return false;
        }
        return base.errcode == 0;
    }

    /**
     * Data that was already sent skips the network and yields true. Otherwise every field is
     * posted, with visitor flattened to 1 or 0 and the model reduced to its code, and the reply is
     * mapped through checkSuccess.
     */
    private static ObservableSource reportActivationRequest(ActivationData data, Boolean sendSuccess) throws Exception {
        if (sendSuccess) {
            return Observable.just(true);
        } else {
            return ActivationApi.API.addActivationInfo(
                    data.getUserId(),
                    data.getAccount(),
                    data.getSerialNum(),
                    data.getDeviceModel().getCode(),
                    data.getDeviceName(),
                    data.getAppVersion(),
                    data.getLongitude(),
                    data.getLatitude(),
                    data.getActiveCode(),
                    data.getActiveAt(),
                    data.getActiveStatus(),
                    data.isVisitor() ? 1 : 0,
                    data.getEx(),
                    1
            ).map(DeviceActivator::checkSuccess);
        }
    }

    /**
     * On true, the sent flag is recorded before the second report, so a later activateWithCheck on
     * the same object skips the form POST.
     */
    public static ObservableSource sendActivation(ActivationData data, Boolean sendSuccess) throws Exception {
        if (sendSuccess) {
            String countryCodeISO3 = "";
            // getISO3Country throws MissingResourceException when the locale's country has no
            // three-letter code, and the report then goes out with an empty string.
            try {
                countryCodeISO3 = Locale.getDefault().getISO3Country();
            } catch (MissingResourceException e) {
                e.printStackTrace();
            }
            data.setActivationDataSendSuccess(true);
            int modelCode = DeviceModelMapper.codeFromActivation(data);
            // The return value of this call is discarded, so the true emitted below reflects the
            // form report, not this one.
            DeviceApi.Holder.INSTANCE.reportActivation(
                    data.getUserId(),
                    data.getActiveAt(),
                    data.getActiveCode(),
                    data.getAccount(),
                    Devices.getModel(),
                    countryCodeISO3,
                    data.getEx(),
                    IntParser.parseOrDefault(data.getActiveStatus(), 0),
                    data.isVisitor() ? 1 : 0,
                    data.getLongitude(),
                    data.getLatitude(),
                    data.getSerialNum(),
                    String.valueOf(modelCode),
                    DeviceModelMapper.nameOf(data.getDeviceModel(), data.getSerialCode()),
                    data.getDeviceName(),
                    data.getDeviceVersion()
            );
            return Observable.just(true);
        } else {
            return Observable.just(false);
        }
    }

    /**
     * Only builds the request: the version is sent as its toString text, and the language comes
     * from LocaleUtil at call time.
     */
    public Call<FirmwareEntity> requestFirmwareUpdate(int serial,Quantity deviceVer) {
        Call<FirmwareEntity> call = FirmwareApi.API.getFirmware(serial,
                deviceVer.toString(), LocaleUtil.getLanguage());
        return call;
    }

    public Call<FirmwareEntity> requestFirmwareUpdateFor(DeviceInfo di){
        return requestFirmwareUpdate(di.getSerial(), di.getVer());
    }

    /**
     * Wraps serial and version in a throwaway DeviceInfo so that the same synchronous fetch path
     * is reused.
     */
    public FirmwareInfo buildFirmwareInfo(int serial, Quantity deviceVer) {
        DeviceInfo tmp = new DeviceInfo();
        tmp.setSerial(serial);
        tmp.setVer(deviceVer);
        return fetchFirmwareInfo(tmp);
    }

    /**
     * Executes on the calling thread, so it must not run on Android's main thread. It returns null
     * for an IOException, a non-2xx response or an empty body.
     */
    @Nullable
    public FirmwareInfo fetchFirmwareInfo(DeviceInfo di) {
        Response<FirmwareEntity> response = null;
        try {
            response = requestFirmwareUpdateFor(di).execute();
            if (response.isSuccessful()) {
                FirmwareEntity body = response.body();
                if (body == null) {
                    return null;
                }
                return body.getFirmwareInfo();
            }
        } catch (IOException e) {
            return null;
        } finally {
            // Closing the raw response releases its connection, and errors from closing are
            // swallowed so they cannot replace the returned value.
            try {
                if(response != null) {
                    response.raw().close();
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public Observable<Boolean> activateWithCheck(ActivationData activationData) {
        Observable<Boolean> rtn = null;
        if (activationData == null) {
            rtn = Observable.just(false);
        }else {
            // The stored sent flag seeds the chain; each flatMap receives the previous Boolean, so
            // a failed form report reaches sendActivation as false.
            rtn = Observable.just(activationData.isActivationDataSendSuccess())
                    .flatMap((b) -> reportActivationRequest(activationData, (Boolean) b))
                    .flatMap((b) -> sendActivation(activationData, (Boolean) b));
        }
        return rtn;
    }

    /**
     * The holder's static field is set during class initialization, which runs once, so every
     * caller receives the same instance.
     */
    public static DeviceActivator shared(){
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder{
        public static final DeviceActivator INSTANCE = new DeviceActivator();

        public static DeviceActivator getInstance(){
            return INSTANCE;
        }
    }
}
