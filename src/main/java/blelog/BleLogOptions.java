package blelog;

import androidx.annotation.Nullable;

/**
 * What the BLE layer logs: its level (RxAndroidBle's levels, Integer.MAX_VALUE for none), the
 * levels of reads and writes, and whether scans and notifications are logged. Null leaves a
 * setting as it is.
 */
public class BleLogOptions {
    @Nullable
    public final Integer logLevel;
    @Nullable
    public final Integer writeLevel;
    @Nullable
    public final Integer readLevel;
    @Nullable
    public final Boolean scanFlag;
    @Nullable
    public final Boolean notifyFlag;

    public BleLogOptions(Builder builder) {
        this.logLevel = builder.logLevel;
        this.writeLevel = builder.writeLevel;
        this.readLevel = builder.readLevel;
        this.scanFlag = builder.scanFlag;
        this.notifyFlag = builder.notifyFlag;
    }

    public static class Builder {
        @Nullable
        public Integer logLevel;
        @Nullable
        public Integer writeLevel;
        @Nullable
        public Integer readLevel;
        @Nullable
        public Boolean scanFlag;
        @Nullable
        public Boolean notifyFlag;

        public BleLogOptions build() {
            return new BleLogOptions(this);
        }
    }
}
