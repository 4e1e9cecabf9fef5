/*
 * Immutable record of a connected device: name, address, its Model and host Model, make info, main
 * and Wi-Fi versions as Quantity values, and a serial code. Its checks classify the device by
 * switching on model or by delegating to MotionUtils, and selectVersion picks which version to
 * report. None of the methods read name, address or makeInfo.
 */
package app.device;

import com.dorratec.protocol.constants.Model;

import values.VersionUtils;

public class DeviceInfo2 {
    public final String name;
    public final Model model;
    public final Model host;
    public final String address;
    public final String makeInfo;
    public final Quantity version;
    public final Quantity wifiVersion;
    public final int serialCode;

    /**
     * Parameter order differs from field order: version comes first, serialCode last, and the two
     * Model arguments are model then host.
     */
    public DeviceInfo2(Quantity version, String name, String address, Model model, 
    Model host, String makeInfo, Quantity wifiVersion, int serialCode) {
        this.version = version;
        this.name = name;
        this.address = address;
        this.model = model;
        this.host = host;
        this.makeInfo = makeInfo;
        this.wifiVersion = wifiVersion;
        this.serialCode = serialCode;
    }

    /**
     * Chooses wifiVersion when MotionUtils.isCovModel accepts the model, otherwise version; it
     * uses that helper, not this class's own isCovModel.
     */
    public Quantity selectVersion() {
        return MotionUtils.isCovModel(model) ? this.wifiVersion : this.version;
    }

    public boolean isCraneFamily() {
        // Switching on a null model throws NullPointerException, and the same holds for every
        // switch-based check in this class.
        switch (this.model) {
            case CRANE:    
            case CRANE_M:  
            case CRANE_PLUS: 
            case CRANE2:   
            case CRANE3:   
            case CRANE3_LAB: 
            case WEEBILL_LAB:
            case CRANE_M2:
                return true;
        }
        return false;
    }

    public boolean isAltVersionModel() {
        return MotionUtils.isCovModel(this.model);
    }

    /**
     * CRANE3_LAB and WEEBILL_LAB are listed here and also in isCraneFamily, so both checks return
     * true for those two models.
     */
    public boolean isCovModel() {
        switch (this.model) {
            case CRANE3_LAB:
            case WEEBILL_LAB:
            case COV_03_AI:
            case COV_01:
            case COV_03:
            case COV_05:
                return true;
        }
        return false;
    }

    public boolean isSmoothModel() {
        switch (this.model) {
            case SMOOTH:
            case SMOOTHQ:
            case SMOOTH2:
            case SMOOTH3:
            case SMOOTH4:
            case SMOOTHQ2:
                return true;
        }
        return false;
    }

    public boolean isSmooth3Model() {
        switch (this.model) {
            case SMOOTH3:
                return true;
        }
        return false;
    }
    public boolean isLabOrCovModel() {
        return isCovModel();
    }

    /**
     * Lists the same eight models as isCraneFamily but returns false for them, so for any non-null
     * model it equals the negation of isCraneFamily.
     */
    public boolean isNotCraneFamily() {
        switch (this.model) {
            case CRANE:
            case CRANE_M:
            case CRANE_PLUS:
            case CRANE2:
            case CRANE3:
            case CRANE3_LAB:
            case WEEBILL_LAB:
            case CRANE_M2:
                return false;
        }
        return true;
    }

    /**
     * Checks only the main version, never wifiVersion, by passing it and new Quantity(1.6) to
     * VersionUtils.isAtLeast.
     */
    public boolean isVersionAtLeast16() {
        return VersionUtils.isAtLeast(this.version, new Quantity(1.6));
    }

    public boolean isSeriesS() {
        switch (this.model) {
            case WEEBILL_S:
            case CRANE3_S:
            case CRANE2_S:
                return true;
        }
        return false;
    }

    @Override 
    public String toString() {
        return "DeviceInfo{name='" + this.name + "', model=" + this.model + ", host=" + this.host + ", address='" +
             this.address + "', makeInfo='" + this.makeInfo + "', version=" + this.version + ", wifiVersion=" + this.wifiVersion + ", serialCode=" + this.serialCode + 
             '}';
    }
}
