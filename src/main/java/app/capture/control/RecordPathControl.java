/*
 * Holds a recording file path that can come from a provider supplied by the caller; while a
 * provider is set, each get asks it again and caches the answer in value.
 */
package app.capture.control;

import androidx.annotation.RestrictTo;

import app.camera.support.CameraLogger;
import control.ControlBase;

public class RecordPathControl extends ControlBase<String> {
    public RecordPathProvider recordNameProvider;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public RecordPathControl() {
        this.value = "";
    }

    @Override
    public void reset() {
        super.reset();
        // Cleared after the base reset, so later gets fall back to the stored value.
        this.recordNameProvider = null;
    }

    @Override
    public String get() {
        CameraLogger.logVerbose("RecordPath get ,mRecordNameProvide==null?" + (recordNameProvider == null));
        if (recordNameProvider == null) {
            return value;
        }
        value = recordNameProvider.getRecordPath();
        return value;
    }

    public String getPath() {
        // Returns the last cached path without asking the provider.
        return value;
    }

    public void setRecordNameProvider(RecordPathProvider recordNameProvider) {
        this.recordNameProvider = recordNameProvider;
    }

    public interface RecordPathProvider {
        String getRecordPath();
    }
}
