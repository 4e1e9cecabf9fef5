/*
 * Holds integer flags and structured settings that Gson fills from a JSON object. Every field
 * except identifier, showmode and forceVersion has an initializer, so when a key is missing from
 * the JSON the field keeps that starting value. @SerializedName binds a field to a differently
 * spelled key, and @JsonAdapter sends that field through the named class in Adapters instead of
 * Gson's own conversion. fromJson builds a new instance, set copies most fields from another
 * instance into this one, and toString renders the fields as one line of text.
 */
package com.dorratec.protocol.core.entities;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorratec.protocol.constants.Active;
import com.dorratec.protocol.constants.CameraManufacturer;
import com.dorratec.protocol.constants.ConnectionMethod;
import com.dorratec.protocol.constants.JoystickSpeed;
import com.dorratec.protocol.constants.KeyRedefine;
import com.dorratec.protocol.constants.SceneMode;
import com.dorratec.protocol.constants.Strength;
import com.dorratec.protocol.constants.WorkingMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.Range;

public class Functions {
    /**
     * battery starts at 1 and bleMtu at 20, unlike the other int flags here, which start at 0,
     * either explicitly or because Java defaults an uninitialized int to 0.
     */
    public int battery = 1;
    public int ccs=0;
    public int update=0;
    public int motionControl=0;
    public int photo=0;
    public int video=0;
    public int digitalZoom=0;
    /**
     * An adapter-annotated field is read through its adapter only when its key is present in the
     * JSON; otherwise Gson leaves the value it was initialized with, here a fresh MoveLine.
     */
    @JsonAdapter(Adapters.MoveLineDeserializer.class)
    public MoveLine moveline=new MoveLine();
    public int jsonData=0;
    @JsonAdapter(Adapters.ConnectionMethodDeserializer.class)
    public ConnectionMethod links=ConnectionMethod.BLE;
    public int carry=0;
    public int accessory=0;
    public int bleMtu=20;
    @SerializedName("ble_hid")
    public int bleHid=0;
    public int tracking=0;
    public int oem=0;
    @SerializedName("autotune")
    public int autoTune=0;
    @SerializedName("wifichannel")
    public int wifiChannel=0;
    @SerializedName("wifimodel")
    public int wifiModel=0;
    public int bhTest=0;
    public int calibration=0;
    @SerializedName("resetPosition")
    public int resetMethod=0;
    @JsonAdapter(Adapters.ActiveDeserializer.class)
    public Active activate= Active.NONE;
    /**
     * activateKey stays null until the JSON supplies the activateAESkey key; in that case toString
     * prints "null" through Arrays.toString.
     */
    @JsonAdapter(Adapters.Hex2String.class)
    @SerializedName("activateAESkey")
    public byte[] activateKey =null;
    public int identifier;
    public int storyMode=0;
    /**
     * The key is bound with the spelling storyAtrribute, so correcting that string would stop
     * existing JSON from matching this field; the default has both flags false and three identical
     * Precision(0.01F, 30000) values.
     */
    @JsonAdapter(Adapters.StoryAttributeDeserializer.class)
    @SerializedName("storyAtrribute")
    public StoryAttribute storyAttribute =  new StoryAttribute(false,false,
            new StoryAttribute.Precision(0.01F, 30000),
            new StoryAttribute.Precision(0.01F, 30000),
            new StoryAttribute.Precision(0.01F, 30000)
            );
    /**
     * This default is a growable ArrayList, whereas the list defaults below come from
     * Arrays.asList.
     */
    @JsonAdapter(Adapters.KeyRedefineDeserializer.class)
    @SerializedName("keyredefine")
    public List<KeyRedefine> keyRedefine =new ArrayList<>();
    @SerializedName("hvswitch")
    public int hvSwitch=0;
    public int showmode;
    @SerializedName("forceversion")
    public int forceVersion;
    /**
     * Lists made by Arrays.asList have a fixed size: replacing an element works, but add or remove
     * throws UnsupportedOperationException until deserialization or set replaces the list.
     */
    @JsonAdapter(Adapters.WorkingModeDeserializer.class)
    @SerializedName("gimbalMode")
    public List<WorkingMode> workingModes= Arrays.asList(WorkingMode.PF,WorkingMode.L,WorkingMode.F);
    @JsonAdapter(Adapters.MotorStrengthDeserializer.class)
    public List<Strength> motorStrength =Arrays.asList(Strength.LOW,Strength.MEDIUM,Strength.HIGH);
    @JsonAdapter(Adapters.CameraManufacturersDeserializer.class)
    public List<CameraManufacturer> cameraList =Arrays.asList(CameraManufacturer.CLOSE,CameraManufacturer.CANON,CameraManufacturer.SONY,CameraManufacturer.PANASONIC);
    /**
     * These are the same pitch, roll and yaw ranges that MoveLimit's own field initializers give.
     */
    @JsonAdapter(Adapters.MoveLimitDeserializer.class)
    @SerializedName("movelimit")
    public MoveLimit moveLimit=new MoveLimit(
            new Range<>(-90, 90),
            new Range<>(-45, 45),
            new Range<>(-180, 180));
    /**
     * StrengthLimit() assigns none of its ranges, so pitch, roll and yaw are null here unless the
     * JSON supplies motorStrengthCustom.
     */
    @JsonAdapter(Adapters.StrengthLimitDeserializer.class)
    @SerializedName("motorStrengthCustom")
    public StrengthLimit strengthLimit = new StrengthLimit();
    public int motorStrengthAdjustNotify =0;
    @JsonAdapter(Adapters.JoystickSpeedDeserializer.class)
    @SerializedName("joystickspeed")
    public List<JoystickSpeed> joystickSpeed =Arrays.asList(JoystickSpeed.VALUE);
    @JsonAdapter(Adapters.SceneModeDeserializer.class)
    @SerializedName("usrscene")
    public List<SceneMode> sceneModes =Arrays.asList(SceneMode.RUN);
    /**
     * The default holds two presets, each built from three rows of four integers.
     */
    @JsonAdapter(Adapters.PresetDeserializer.class)
    public List<Preset> preset = Arrays.asList(
            new Preset(
                    new Preset.Row(80,25,100,2),
                    new Preset.Row(80,25,100,5),
                    new Preset.Row(80,45,100,5)),
            new Preset(
                    new Preset.Row(120,100,200,2),
                    new Preset.Row(120,100,200,5),
                    new Preset.Row(120,100,200,5))
    );
    /**
     * Each of the three default rows allows follow 0 to 120, control 0 to 100, smooth 0 to 200 and
     * dead 0 to 30.
     */
    @JsonAdapter(Adapters.PresetLimitDeserializer.class)
    @SerializedName("presetlimit")
    public PresetLimit presetLimit = new PresetLimit(
            new PresetLimit.Row(
                    new Range<>(0, 120),
                    new Range<>(0, 100),
                    new Range<>(0, 200),
                    new Range<>(0, 30)),
            new PresetLimit.Row(
                    new Range<>(0, 120),
                    new Range<>(0, 100),
                    new Range<>(0, 200),
                    new Range<>(0, 30)),
            new PresetLimit.Row(
                    new Range<>(0, 120),
                    new Range<>(0, 100),
                    new Range<>(0, 200),
                    new Range<>(0, 30))
    );
    public int autoConnect =5;
    @JsonAdapter(Adapters.FineTuningDeserializer.class)
    @SerializedName("finetuning")
    public FineTuning fineTuning =new FineTuning(1, 1);


    /**
     * Builds a new Gson with default settings on every call; pass a Gson to the other overload to
     * reuse one or to configure it.
     */
    public static Functions fromJson(String str) {
        return Functions.fromJson(new GsonBuilder().create(), str);
    }
    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException for malformed JSON,
     * so callers can receive null here.
     */
    public static Functions fromJson(Gson gson, String str) {
        return gson.fromJson(str, Functions.class);
    }

    /**
     * Assigns references, so lists and nested objects become shared with f, and a later change
     * through either instance shows in both. accessory, showmode, autoConnect and fineTuning are
     * not assigned here and keep this instance's values. A null f throws NullPointerException at
     * the first assignment.
     */
    public void set(Functions f) {
        battery = f.battery;
        ccs = f.ccs;
        update = f.update;
        motionControl = f.motionControl;
        photo = f.photo;
        video = f.video;
        digitalZoom = f.digitalZoom;
        moveline = f.moveline;
        jsonData = f.jsonData;
        links = f.links;
        carry = f.carry;
        bleMtu = f.bleMtu;
        bleHid = f.bleHid;
        tracking = f.tracking;
        oem = f.oem;
        autoTune = f.autoTune;
        wifiChannel = f.wifiChannel;
        wifiModel = f.wifiModel;
        bhTest = f.bhTest;
        calibration = f.calibration;
        resetMethod = f.resetMethod;
        activate = f.activate;
        activateKey = f.activateKey;
        identifier = f.identifier;
        storyMode = f.storyMode;
        storyAttribute = f.storyAttribute;
        keyRedefine = f.keyRedefine;
        motorStrengthAdjustNotify = f.motorStrengthAdjustNotify;
        hvSwitch = f.hvSwitch;
        forceVersion = f.forceVersion;
        workingModes = f.workingModes;
        motorStrength = f.motorStrength;
        cameraList = f.cameraList;
        moveLimit = f.moveLimit;
        strengthLimit = f.strengthLimit;
        joystickSpeed = f.joystickSpeed;
        sceneModes = f.sceneModes;
        preset = f.preset;
        presetLimit = f.presetLimit;
    }

    /**
     * Prints every field except fineTuning; nested objects and list elements contribute their own
     * toString text.
     */
    @Override
    public String toString() {
        return "Functions{" +
                "battery=" + battery +
                ", ccs=" + ccs +
                ", update=" + update +
                ", motionControl=" + motionControl +
                ", photo=" + photo +
                ", video=" + video +
                ", digitalZoom=" + digitalZoom +
                ", moveline=" + moveline +
                ", jsonData=" + jsonData +
                ", links=" + links +
                ", carry=" + carry +
                ", accessory=" + accessory +
                ", bleMtu=" + bleMtu +
                ", bleHid=" + bleHid +
                ", tracking=" + tracking +
                ", oem=" + oem +
                ", autoTune=" + autoTune +
                ", wifiChannel=" + wifiChannel +
                ", wifiModel=" + wifiModel +
                ", bhTest=" + bhTest +
                ", calibration=" + calibration +
                ", resetMethod=" + resetMethod +
                ", activate=" + activate +
                ", activateKey=" + Arrays.toString(activateKey) +
                ", identifier=" + identifier +
                ", storyMode=" + storyMode +
                ", storyAttribute=" + storyAttribute +
                ", keyRedefine=" + keyRedefine +
                ", hvSwitch=" + hvSwitch +
                ", forceVersion=" + forceVersion +
                ", workingModes=" + workingModes +
                ", motorStrength=" + motorStrength +
                ", cameraList=" + cameraList +
                ", moveLimit=" + moveLimit +
                ", strengthLimit=" + strengthLimit +
                ", motorStrengthAdjustNotify=" + motorStrengthAdjustNotify +
                ", joystickSpeed=" + joystickSpeed +
                ", sceneModes=" + sceneModes +
                ", preset=" + preset +
                ", presetLimit=" + presetLimit +
                ", showmode=" + showmode +
                ", autoConnect=" + autoConnect+
                '}';
    }
}
