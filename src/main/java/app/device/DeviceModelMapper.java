/*
 * Maps each Model constant to a display name and derives an integer code for a device from either
 * its model code or its serial. The static modelNames table is filled once when the class loads.
 * validateModels checks that every Model constant has an entry, even one mapped to null, and
 * nameOf builds an unknown_ name from the serial when the entry is null or empty.
 * codeFromActivation and codeFromDeviceInfo both go through codeOrSerial, so the rule that a
 * positive model code wins lives in one place.
 */
package app.device;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.dorratec.device.data.local.entity.ActivationData;
import com.dorratec.device.data.local.entity.AppDeviceInfo;
import com.dorratec.protocol.constants.Model;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceModelMapper {
    /**
     * A key mapped to null still counts as present for validateModels, which tests containsKey
     * rather than the value.
     */
    public static final Map<Model, String> modelNames = new HashMap<>();

    static {
        modelNames.put(Model.C11, "c11");
        modelNames.put(Model.CRANE, "crane");
        modelNames.put(Model.CRANE2, "crane 2");
        modelNames.put(Model.CRANE2_S, "crane 2s");
        modelNames.put(Model.CRANE3, "crane 3");
        modelNames.put(Model.CRANE3_LAB, "crane 3 lab");
        modelNames.put(Model.CRANE3_S, "crane 3s");
        modelNames.put(Model.CRANE4, "crane 4");
        modelNames.put(Model.CRANE4E, "crane 4e");
        modelNames.put(Model.CRANE_PLUS, "crane plus");
        modelNames.put(Model.CRANE_M, "crane-m");
        modelNames.put(Model.CRANE_M2, "crane-m2");
        modelNames.put(Model.CRANE_M2S, "crane-m2s");
        modelNames.put(Model.CRANE_M3, "crane-m3");
        modelNames.put(Model.CRANE_M3S, "crane-m3s");
        modelNames.put(Model.EVOLUTION2, "evo2");
        modelNames.put(Model.RIDER_M, "rider-m");
        modelNames.put(Model.SMOOTH, "smooth");
        modelNames.put(Model.SMOOTH2, "smooth 2");
        modelNames.put(Model.SMOOTH3, "smooth 3");
        modelNames.put(Model.SMOOTH4, "smooth 4");
        modelNames.put(Model.SMOOTH5, "smooth 5");
        modelNames.put(Model.SMOOTH5S, "smooth 5s");
        modelNames.put(Model.SMOOTH5S_AI, "smooth 5s ai");
        modelNames.put(Model.SMOOTHQ, "smooth q");
        modelNames.put(Model.SMOOTHQ2, "smooth q2");
        modelNames.put(Model.SMOOTHQ3, "smooth-q3");
        modelNames.put(Model.SMOOTHQ4, "smooth-q4");
        modelNames.put(Model.SMOOTHQ5, "smooth-q5");
        modelNames.put(Model.SMOOTHX, "smoothx");
        modelNames.put(Model.SMOOTHX2, "smoothx2");
        modelNames.put(Model.SMOOTHXS, "smoothxs");
        modelNames.put(Model.SMOOTH5E, "smooth 5e");
        modelNames.put(Model.CINEPEER_CQ5, "cinepeer cq5");
        // Shares its name with SMOOTHXS, so nameOf gives both models the same string.
        modelNames.put(Model.SMOOTHXS_HI, "smoothxs");
        modelNames.put(Model.COV_01, "titt");
        modelNames.put(Model.COV_03, "titt2.0");
        modelNames.put(Model.COV_03_AI, "tvttai");
        modelNames.put(Model.WEEBILL2, "weebill 2");
        modelNames.put(Model.WEEBILL3, "weebill 3");
        modelNames.put(Model.WEEBILL3S, "weebill 3s");
        modelNames.put(Model.WEEBILL_LAB, "weebill lab");
        modelNames.put(Model.WEEBILL_S, "weebill s");
        modelNames.put(Model.WEEBILL3E, "weebill 3e");
        modelNames.put(Model.WEEBILL3E_LITE, "weebill 3e lite");

        // These constants have entries so that validateModels passes, but their null names send
        // nameOf to the formatted unknown_ name built from the serial.
        modelNames.put(Model.SHINING, null);
        modelNames.put(Model.PROUND, null);
        modelNames.put(Model.EVOLUTION, null);
        modelNames.put(Model.P1, null);
        modelNames.put(Model.COV_01_R, null);
        modelNames.put(Model.COV_05, null);
        modelNames.put(Model.UNKNOWN, null);
    }

    /**
     * Walks Model.values() in declaration order and throws a RuntimeException naming the first
     * constant with no key in modelNames; a new enum constant fails here until an entry, even a
     * null one, is added.
     */
    public static void validateModels() {
        for (final Model model : Model.values()) {
            if (!modelNames.containsKey(model)) {
                throw new RuntimeException("Must add " + model + " to DeviceModelMapper");
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static int codeOrSerial(final int modelCode, final int serial) {
        return modelCode > 0 ? modelCode : serial;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static int codeFromActivation(final ActivationData activation) {
        // Takes the code from the activation's device model; a null activation or a null
        // getDeviceModel() result throws NullPointerException.
        return codeOrSerial(activation.getDeviceModel().getCode(), activation.getSerialCode());
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static int codeFromDeviceInfo(final AppDeviceInfo info) {
        // Applies the same positive-code-first rule to an AppDeviceInfo's model code and serial
        // code.
        return codeOrSerial(info.getModel().getCode(), info.getSerialCode());
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static String nameOf(Model model, int serial) {
        // A Model with a null or empty entry, or one missing from the map, falls through to the
        // unknown_ format.
        final String name = modelNames.get(model);

        if (TextUtils.isEmpty(name)) {
            // Formats serial as at least two uppercase hex digits with a fixed locale: 10 gives
            // unknown_0A, 300 gives unknown_12C, and -1 gives unknown_FFFFFFFF.
            return String.format(Locale.CHINA, "unknown_%02X", serial);
        }

        return name;
    }
}
