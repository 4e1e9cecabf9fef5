/*
 * Keeps the camera's beauty settings (an on/off switch plus one float per CameraConfig.Beauty tag)
 * in step with config2, LiveData for the UI, and requests sent to the camera. When preview starts,
 * the saved switch and values are read from config2, published and sent to the camera. Values the
 * camera reports back through the listeners from attachListeners only update local state and
 * config. They are never re-sent. The paused flag blocks switch requests and config writes of the
 * switch. setPaused forces the camera switch off, then restores the saved choice on resume.
 */
package app.camera.settings;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.android.BeautyProvider;
import com.dorratec.android.CameraSet;
import com.dorratec.camplus.ui.camera.CameraConfig;

import app.advert.StreamUtils;
import app.util.math.BooleanParser;
import app.util.ui.LiveDataUtils;

import camera.control.CameraStatusParam;

import log.Logger;

import java.util.List;

import request.AfModeRequest;

public class BeautyController extends CameraStatusParam {

    public final MutableLiveData<Boolean> beautySwitchLive = new MutableLiveData<>(true);
    /**
     * Set only by setBeautySwitch and empty until its first call, so observers see nothing before
     * preview starts or the camera reports a switch value.
     */
    public final MutableLiveData<Boolean> beautySwitchState = new MutableLiveData<>();
    /**
     * Plain mirror of the last switch value given to setBeautySwitch; toggleBeautySwitch reads it
     * to choose the opposite value.
     */
    public boolean beautySwitchOn;

    public final MutableLiveData<List<Pair<CameraConfig.Beauty, Float>>> beautyValuesLive = new MutableLiveData<>();
    /**
     * Slots are addressed by each Beauty tag's index field, so the list must hold an entry at
     * every index used. setBeautyValues shares this same list with beautyValuesLive and config2.
     */
    public List<Pair<CameraConfig.Beauty, Float>> beautyValues;

    public BeautyProvider cameraSet2;
    /**
     * Guards switch requests in selectBeautySwitch and switch writes to config2 in
     * setBeautySwitch; changed only through setPaused.
     */
    public boolean paused;

    public BeautyController(CameraSet cameraSet) {
        super(cameraSet);
    }

    @Override
    public void onPreviewChanged(Boolean preview) {
        // A null preview flag is passed with a false default, so only a true value re-reads config
        // and re-sends it. Stopping the preview leaves the camera settings as they are.
        if (BooleanParser.unboxOrDefault(preview, false)) {
            initBeautySwitch();
            initBeautyValues();
        }
    }

    /**
     * Each value handler below receives a value reported by the camera and records it under one
     * Beauty tag with updateBeautyValue. None sends a request back, so a reported value cannot
     * start another camera write.
     */
    private void onBeautyToothChanged(Float aFloat, int integer) {
        Logger.i("call,美颜 美牙, %s, %s", aFloat, integer);
        updateBeautyValue(CameraConfig.Beauty.TOOTH_WHITEN, aFloat);
    }

    private void onBeautyEyeBrightChanged(Float aFloat, int integer) {
        Logger.i("call,美颜 亮眼, %s, %s", aFloat, integer);
        updateBeautyValue(CameraConfig.Beauty.EYE_BRIGHT, aFloat);
    }

    private void onBeautyPouchChanged(Float aFloat, int integer) {
        Logger.i("call,美颜 祛黑眼圈, %s, %s", aFloat, integer);
        updateBeautyValue(CameraConfig.Beauty.POUCH_STRENGTH, aFloat);
    }

    private void onBeautyWhitenChanged(Float aFloat, int integer) {
        Logger.i("call,美颜 美白, %s, %s", aFloat, integer);
        updateBeautyValue(CameraConfig.Beauty.WHITENING, aFloat);
    }

    private void onBeautyExfoliateChanged(Float aFloat, int integer) {
        Logger.i("call,美颜 磨皮, %s, %s", aFloat, integer);
        updateBeautyValue(CameraConfig.Beauty.EXFOLIATING, aFloat);
    }

    private void onBeautyRuddyChanged(Float aFloat, int integer) {
        Logger.i("call,美颜 红润, %s, %s", aFloat, integer);
        updateBeautyValue(CameraConfig.Beauty.RUDDY, aFloat);
    }

    private void onBeautyLightChanged(Float aFloat, int integer) {
        Logger.i("call,美颜 光照, %s, %s", aFloat, integer);
        updateBeautyValue(CameraConfig.Beauty.LIGHT, aFloat);
    }

    private void onBeautyCheekChanged(Float aFloat, int integer) {
        Logger.i("call,美颜 瘦脸, %s, %s", aFloat, integer);
        updateBeautyValue(CameraConfig.Beauty.SHIN_FACE, aFloat);
    }

    private void onBeautyEyesChanged(Float aFloat, int integer) {
        Logger.i("call,美颜 大眼, %s, %s", aFloat, integer);
        updateBeautyValue(CameraConfig.Beauty.EYES_ENLARGED, aFloat);
    }

    private void onBeautySwitchChanged(Integer value, int cmdCode) {
        Logger.i("call,美颜 开关, %s, %s", value, cmdCode);
        // Only 1 counts as on, and every other code counts as off, matching saveBeautySwitch,
        // which sends 1 for on and 2 for off.
        updateSwitch(1 == value);
    }

    @Override
    public void attachListeners(CameraSet cameraSet) {
        // Kept in cameraSet2 so the remaining listeners register through it. It is the same object
        // as the parameter, so every listener is attached to one camera.
        cameraSet2 = cameraSet;
        cameraSet.getBeautySwitch().addListener(this::onBeautySwitchChanged);
        cameraSet2.getBeautyEye().addListener(this::onBeautyEyesChanged);
        cameraSet2.getBeautyCheek().addListener(this::onBeautyCheekChanged);
        cameraSet2.getBeautyLight().addListener(this::onBeautyLightChanged);
        cameraSet2.getBeautyRosy().addListener(this::onBeautyRuddyChanged);
        cameraSet2.getBeautySkin().addListener(this::onBeautyExfoliateChanged);
        cameraSet2.getBeautyWhite().addListener(this::onBeautyWhitenChanged);
        cameraSet2.getBeautyEyeBlack().addListener(this::onBeautyPouchChanged);
        cameraSet2.getBeautyEyeBright().addListener(this::onBeautyEyeBrightChanged);
        cameraSet2.getBeautyTooth().addListener(this::onBeautyToothChanged);
    }

    /*===========================READ===========================*/
    public LiveData<Boolean> getBeautySwitchState() {
        return beautySwitchState;
    }

    public List<Pair<CameraConfig.Beauty, Float>> getBeautyValues() {
        return beautyValues;
    }

    public LiveData<List<Pair<CameraConfig.Beauty, Float>>> getBeautyValuesLive() {
        return beautyValuesLive;
    }

    /*===========================UPDATE===========================*/

    //更新是否是美颜开关
    public final void updateSwitch(Boolean aBoolean) {
        setBeautySwitch(aBoolean);
    }

    //更新美颜项的数值
    public final void updateBeautyValue(CameraConfig.Beauty tag, float value) {
        // Needs beautyValues already filled, which initBeautyValues does on preview start. For
        // example, if the slot at the tag's index holds 0.5 and 0.5 arrives, nothing happens. If
        // 0.7 arrives, the slot is replaced in place and the whole list is republished and saved.
        int ordinal = tag.index;
        if (beautyValues.get(ordinal).second != value) {
            beautyValues.set(ordinal, Pair.create(tag, value));
            setBeautyValues(beautyValues);
        }
    }

    /*===========================PARAM INIT===========================*/

    public LiveData<Boolean> getBeautySwitchLive() {
        return beautySwitchLive;
    }

    //从配置中读取是否打开美颜，然后更新相机
    public final void initBeautySwitch() {
        boolean on = config2.isBeautySwitch();
        Logger.i("initBeautySwitch, %s", on);
        // Local state and config are updated first, then the request goes to the camera; while
        // paused only the local state changes.
        setBeautySwitch(on);
        selectBeautySwitch(on);
    }

    //美颜数值的初始化，从config中读取
    public final void initBeautyValues() {
        List<Pair<CameraConfig.Beauty, Float>> config = config2.getBeautyValues();
        Logger.i("initBeautyValues, %s", config);
        // Publishing first leaves beautyValues populated before any pair is sent, so camera echoes
        // handled by updateBeautyValue find their slots.
        setBeautyValues(config);
        // Sends one camera request per saved pair, in list order.
        StreamUtils.toStream(config).forEach(this::applyBeautyPair);
    }

    public void setSelfieMirror(boolean selfie) {
        // Skips the request while no camera is bound; the mirror flag is sent as 1 or 0.
        if (cameraSet != null) {
            new AfModeRequest.AnalysisBuilder()
                    .selfieMirror(selfie ? 1 : 0).send(cameraSet);
        }
    }

    //“选择美颜”更新相机
    public void selectBeautySwitch(boolean on) {
        Logger.i("selectedBeautySwitch, %s", on);
        // A paused request is dropped, not queued. setPaused(false) later sends the value saved in
        // config2 instead.
        if (paused) {
            return;
        }
        saveBeautySwitch(on);
    }

    public final void saveBeautySwitch(boolean on){
        // Sends without checking paused, which lets setPaused force the camera off even while
        // paused.
        new AfModeRequest
                .AnalysisBuilder()
                .beautySwitch(on ? 1 : 2)
                .send(cameraSet);
    }

    //选择美颜数值，更新相机
    public void selectBeautyValue(CameraConfig.Beauty tag, float value) {
        Logger.i("selectedBeautyValue, %s, %s", tag, value);
        // A fresh builder per call carries only the one field picked by the tag below.
        AfModeRequest.AnalysisBuilder builder = new AfModeRequest.AnalysisBuilder();
        switch (tag) {
            case EYES_ENLARGED:
                builder.beautyEyesEnlarged(value);
                break;
            case LIGHT:
                builder.beautyLight(value);
                break;
            case RUDDY:
                builder.beautyRuddy(value);
                break;
            case SHIN_FACE:
                builder.beautyThinFace(value);
                break;
            case WHITENING:
                builder.beautyWhitening(value);
                break;
            case EXFOLIATING:
                builder.beautyExfoliating(value);
                break;
            case EYE_BRIGHT:
                builder.beautyEyeBright(value);
                break;
            case POUCH_STRENGTH:
                builder.beautyPouch(value);
                break;
            case TOOTH_WHITEN:
                builder.beautyToothWhiten(value);
                break;
        }
        builder.send(cameraSet);
    }

    private void applyBeautyPair(Pair pair) {
        // The pair is raw, so both casts happen at run time; a pair whose second is null fails
        // when unboxed to float.
        selectBeautyValue((CameraConfig.Beauty) pair.first, (float) pair.second);
    }

    public void toggleBeautySwitch() {
        // Only sends a request. beautySwitchOn and beautySwitchState change when setBeautySwitch
        // runs, for instance after the camera reports the new switch value.
        selectBeautySwitch(!beautySwitchOn);
    }

    public void setPaused(boolean paused) {
        // Acts only on a real change, so repeated calls with the same flag send nothing.
        if (paused != this.paused) {
            this.paused = paused;
            if (paused) {
                saveBeautySwitch(false);
            } else {
                saveBeautySwitch(config2.isBeautySwitch());
            }
        }
    }

    //设置是否美颜开关
    public final void setBeautySwitch(boolean on) {
        beautySwitchOn = on;
        LiveDataUtils.setValueIfChanged(beautySwitchState, on);
        // Skipping the config write while paused keeps config2 holding the pre-pause choice, which
        // setPaused(false) restores to the camera.
        if (paused) {
            return;
        }
        config2.setBeautySwitch(on);
    }

    public final void setBeautyValues(List<Pair<CameraConfig.Beauty, Float>> values) {
        this.beautyValues = values;
        LiveDataUtils.setValueOnMainThread(beautyValuesLive, values);
        // Unlike the switch, values are saved to config even while paused.
        config2.setBeautyValues(values);
    }
}
