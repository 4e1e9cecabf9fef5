/*
 * Holds logging settings made through a mutable Builder. The Builder collects nullable general
 * fields (log level, attribute-value and operation flags, a Logger2 sink) and five BLE fields.
 * build() turns the BLE fields into a BleLogOptions through buildRxBleLogOptions and passes
 * everything to the LogOptions constructor. A null field means its setter was never called or was
 * given null, and this class applies no defaults of its own.
 */
package app.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import blelog.BleLogOptions;

public class LogOptions {

    /**
     * Sink for log lines, given a numeric level, a tag and the message text.
     */
    public interface Logger2 {

        public void log(int level, String tag, String message); 
    }

    public static class Builder {
        /**
         * All Builder fields start null; each setter overwrites one field and returns this, so a
         * chain such as setLogLevel(3).setLogger(l) fills two fields and leaves the rest null.
         */
        @Nullable
        public Integer bleLogLevel;
        @Nullable
        public Integer bleReadLevel;
        @Nullable
        public Integer bleWriteLevel;
        @Nullable
        public Boolean bleNotifyFlag;
        @Nullable
        public Boolean bleScanFlag;

        @Nullable
        public Integer logLevel;
        @Nullable
        public Boolean shouldLogAttributeValues;
        @Nullable
        public Boolean shouldLogOperation;
        @Nullable
        public Logger2 logger;

        /**
         * Copies the five BLE fields, nulls included, into a fresh BleLogOptions.Builder on each
         * call, so the result reflects the Builder as it stands at that moment.
         */
        public final BleLogOptions buildRxBleLogOptions() {
            BleLogOptions.Builder builder = new BleLogOptions.Builder();
            builder.logLevel = this.bleLogLevel;
            builder.writeLevel = this.bleWriteLevel;
            builder.readLevel = this.bleReadLevel;
            builder.scanFlag = this.bleScanFlag;
            builder.notifyFlag = this.bleNotifyFlag;
            return builder.build();
        }

        /**
         * Makes a new LogOptions on each call; later setter calls affect only later builds, though
         * the same Logger2 object is shared by reference.
         */
        public LogOptions build() {
            return new LogOptions(this.logLevel, this.shouldLogAttributeValues, this.shouldLogOperation, this.logger, buildRxBleLogOptions());
        }

        public Builder setLogLevel(@Nullable Integer num) {
            this.logLevel = num;
            return this;
        }

        public Builder setLogger(@Nullable Logger2 logger) {
            this.logger = logger;
            return this;
        }

        public Builder setBleLogLevel(@Nullable Integer num) {
            this.bleLogLevel = num;
            return this;
        }

        public Builder setBleReadLevel(@Nullable Integer num) {
            this.bleReadLevel = num;
            return this;
        }

        public Builder setBleWriteLevel(@Nullable Integer num) {
            this.bleWriteLevel = num;
            return this;
        }

        public Builder setShouldLogAttributeValues(@Nullable Boolean bool) {
            this.shouldLogAttributeValues = bool;
            return this;
        }

        public Builder setShouldLogOperation(@Nullable Boolean bool) {
            this.shouldLogOperation = bool;
            return this;
        }

        public Builder setBleNotifyFlag(@Nullable Boolean bool) {
            this.bleNotifyFlag = bool;
            return this;
        }

        public Builder setBleScanFlag(@Nullable Boolean bool) {
            this.bleScanFlag = bool;
            return this;
        }
    }

    @Nullable
    public final Integer logLevel;
    @Nullable
    public final Logger2 logger;
    @Nullable
    public final Boolean shouldLogAttributeValues;
    @Nullable
    public final Boolean shouldLogOperation;
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public final BleLogOptions rxBleLogOptions;

    /**
     * Argument order matters because the two Boolean parameters share a type: bool becomes
     * shouldLogAttributeValues and bool2 shouldLogOperation, and swapping them still compiles.
     */
    public LogOptions(@Nullable Integer num, @Nullable Boolean bool, @Nullable Boolean bool2, @Nullable Logger2 logger, @NonNull BleLogOptions rxBleLogOptions) {
        this.logLevel = num;
        this.shouldLogAttributeValues = bool;
        this.shouldLogOperation = bool2;
        this.logger = logger;
        this.rxBleLogOptions = rxBleLogOptions;
    }

    @Nullable
    public Integer getLogLevel() {
        return this.logLevel;
    }

    @Nullable
    public Logger2 getLogger() {
        return this.logger;
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public BleLogOptions getRxBleLogOptions() {
        return this.rxBleLogOptions;
    }

    @Nullable
    public Boolean getShouldLogAttributeValues() {
        return this.shouldLogAttributeValues;
    }

    @Nullable
    public Boolean getShouldLogOperation() {
        return this.shouldLogOperation;
    }

    @Override
    public String toString() {
        return "LogOptions{logLevel=" + this.logLevel + ", shouldLogAttributeValues=" + this.shouldLogAttributeValues + ", shouldLogOperation=" + this.shouldLogOperation + ", logger=" + this.logger + ", rxBleLogOptions=" + this.rxBleLogOptions + '}';
    }
}
