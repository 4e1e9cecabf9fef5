package com.dorratec.protocol.constants;

import com.dorratec.protocol.core.entities.Functions;

/**
 * Stabilizer models, as the device-category register reports them: the code is the constant's
 * position in this list, and 0 is UNKNOWN (DeviceModelMapper.codeOrSerial takes a code above 0 as
 * known).
 */
public enum Model {
    UNKNOWN,
    C11,
    CINEPEER_CQ5,
    COV_01,
    COV_01_R,
    COV_03,
    COV_03_AI,
    COV_05,
    CRANE,
    CRANE2,
    CRANE2_S,
    CRANE3,
    CRANE3_LAB,
    CRANE3_S,
    CRANE4,
    CRANE4E,
    CRANE_M,
    CRANE_M2,
    CRANE_M2S,
    CRANE_M3,
    CRANE_M3S,
    CRANE_PLUS,
    EVOLUTION,
    EVOLUTION2,
    P1,
    PROUND,
    RIDER_M,
    SHINING,
    SMOOTH,
    SMOOTH2,
    SMOOTH3,
    SMOOTH4,
    SMOOTH5,
    SMOOTH5E,
    SMOOTH5S,
    SMOOTH5S_AI,
    SMOOTHQ,
    SMOOTHQ2,
    SMOOTHQ3,
    SMOOTHQ4,
    SMOOTHQ5,
    SMOOTHX,
    SMOOTHX2,
    SMOOTHXS,
    SMOOTHXS_HI,
    WEEBILL2,
    WEEBILL3,
    WEEBILL3E,
    WEEBILL3E_LITE,
    WEEBILL3S,
    WEEBILL_LAB,
    WEEBILL_S;

    /**
     * No model table is kept in the app: every model starts on the serial (non-BL) layout, without
     * function events or an OEM serial, and with the default Functions.
     */
    private final boolean bl;
    private final boolean funcEvent;
    private final int oemSerial;
    private final Functions functions = new Functions();

    Model() {
        this(false, false, 0);
    }

    Model(boolean bl, boolean funcEvent, int oemSerial) {
        this.bl = bl;
        this.funcEvent = funcEvent;
        this.oemSerial = oemSerial;
    }

    public boolean isBl() {
        return bl;
    }

    public boolean isFuncEvent() {
        return funcEvent;
    }

    public int getOemSerial() {
        return oemSerial;
    }

    public Functions getFunctions() {
        return functions;
    }

    public int getCode() {
        return ordinal();
    }

    /**
     * A code outside the list gives UNKNOWN.
     */
    public static Model from(int code) {
        Model[] models = values();
        return code >= 0 && code < models.length ? models[code] : UNKNOWN;
    }
}
