/*
 * Tracks storage use for the settings screen and forwards update and config choices to
 * ConfigManager. The size of the LUT directory and the cache size each live in their own LiveData
 * as a pair of a number and formatted text. totalSize recomputes their sum whenever either
 * changes. clearLut and clearCache delete data and reset their size to zero, and refreshSizes
 * measures both again. checkVersion registers an update callback that reports through versionInfo
 * or toastMessage, but only while versionInfo has active observers.
 */
package app.storage;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ads.AdManager;
import app.data.repository.ConfigManager;
import app.update.UpdateChecker;
import app.util.ui.LiveDataUtils;
import app.util.ui.SingleEventLiveData;

import com.dorratec.camplus.data.api.entity.VersionInfo;
import com.dorratec.common.util.CacheUtil;
import com.dorratec.common.util.FileUtil;
import com.dorratec.common.util.FormatUtil;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.common.util.StorageUtil;
import com.dorratec.stacam.R;

import java.io.File;

public class CacheViewModel extends ViewModel {

    /**
     * Resolved once when the class loads and shared by clearLut and refreshSizes, so both act on
     * the same directory.
     */
    public static final File lutDir = StorageUtil.getDir("lut");
    public final MutableLiveData<Boolean> chineseLocale;

    public final SingleEventLiveData<Integer> toastMessage;
    public final MediatorLiveData<Pair<Long, String>> totalSize;
    public final MutableLiveData<Pair<Long, String>> lutSize;
    public final MutableLiveData<Pair<Long, String>> cacheSize;
    public SingleEventLiveData<VersionInfo> versionInfo;
    /**
     * Set by checkVersion; while it is true, a call with fromStart set returns without registering
     * another callback.
     */
    public boolean updating;


    public CacheViewModel() {
        versionInfo = new SingleEventLiveData<>();
        toastMessage = new SingleEventLiveData<>();
        totalSize = new MediatorLiveData<>();
        lutSize = new MutableLiveData<>();
        cacheSize = new MutableLiveData<>();
        chineseLocale = new MutableLiveData<>();

        // Either source calls updateTotal, which ignores the value passed in and re-reads both
        // sources, so the total always uses the latest of each.
        totalSize.addSource(lutSize, this::updateTotal);
        totalSize.addSource(cacheSize, this::updateTotal);

        initChineseFlag();
    }

    public void checkVersion(boolean fromStart) {
        // Only fromStart calls are skipped; a call with fromStart false registers a new callback
        // even while updating is true.
        if (fromStart && updating) {
            return;
        }
        updating = true;
        final ConfigManager cfg = ConfigManager.getInstance();
        cfg.addUpdateCallback(new UpdateChecker.UpdateCallback() {
            @Override
            public void onUpdateAvailable(VersionInfo versionInfo1) {
                // Both results are dropped when versionInfo has no active observer, and the
                // failure toast is also gated on versionInfo rather than on toastMessage.
                if (CacheViewModel.this.versionInfo.hasActiveObservers()) {
                    // A null or invalid VersionInfo is treated as no newer version, so the
                    // up-to-date toast is shown instead.
                    if (versionInfo1 != null && versionInfo1.isValid()) {
                        CacheViewModel.this.versionInfo.setValue(versionInfo1);
                    } else {
                        CacheViewModel.this.toastMessage.setValue(R.string.update_newest);
                    }
                }
            }

            @Override
            public void onFailure() {
                if (CacheViewModel.this.versionInfo.hasActiveObservers()) {
                    CacheViewModel.this.toastMessage.setValue(R.string.net_exception_please_connect_and_retry);
                }
            }
        });
    }

    public void clearLut() {
        FileUtil.delete(lutDir);
        // The size is set straight to zero rather than measured again, and through the mediator
        // this also recomputes totalSize; setValue means the call must happen on the main thread.
        lutSize.setValue(makeSizePair(0L));
    }

    public void clearCache() {
        CacheUtil.clear();
        // Clearing the cache also empties the ad popup cache held by the shared AdManager.
        AdManager.InstanceHolder.get().clearAll();
        cacheSize.setValue(makeSizePair(0L));
    }

    public long getTotalSize() {
        return getSizeValue(totalSize);
    }

    public final Pair<Long, String> makeSizePair(long size) {
        // The raw number goes in first, and the second part is the text from FormatUtil.formatSize
        // with 1 as its second argument.
        return Pair.create(size, FormatUtil.formatSize(size, 1));
    }

    public final long getSizeValue(LiveData<Pair<Long, String>> liveData) {
        // A null LiveData, a null value or a null first element all count as 0, so sums never hit
        // a null unboxing.
        boolean valueNull = liveData == null || liveData.getValue() == null || liveData.getValue().first == null;
        if (valueNull) {
            return 0L;
        }
        return liveData.getValue().first;
    }

    public boolean isEnabled() {
        final ConfigManager cfg = ConfigManager.getInstance();
        return cfg.isEnabledFlag();
    }

    /**
     * Gets chinese locale.
     *
     * @return the chinese locale
     */
    public LiveData<Boolean> getChineseLocale() {
        return chineseLocale;
    }

    public SingleEventLiveData<Integer> getMessage() {
        return toastMessage;
    }

    public void refreshSizes() {
        // Both sizes are measured on the calling thread, and each setValue triggers updateTotal
        // once, so the total is briefly computed with only the LUT size updated.
        lutSize.setValue(makeSizePair(FileUtil.getSize(lutDir)));
        cacheSize.setValue(makeSizePair(CacheUtil.getSize()));
    }


    public boolean isDownloading() {
        final ConfigManager cfg = ConfigManager.getInstance();
        // Reports ConfigManager's isReady flag.
        return cfg.isReady();
    }


    public void setAvailable(boolean check) {
        final ConfigManager cfg = ConfigManager.getInstance();
        // Forwards the flag to ConfigManager.setGetEnabled.
        cfg.setGetEnabled(check);
    }

    public void setEnabled(boolean enabled) {
        final ConfigManager cfg = ConfigManager.getInstance();
        // Forwards the flag to ConfigManager.setAutoEnabled.
        cfg.setAutoEnabled(enabled);
    }

    public final void updateTotal(Pair<Long, String> ignored) {
        long lut = getSizeValue(lutSize);
        long cache = getSizeValue(cacheSize);
        // For example, LUT 1024 and cache 2048 give a total of 3072, which is formatted the same
        // way as the parts.
        long total = lut + cache;
        totalSize.setValue(makeSizePair(total));
    }

    public void initChineseFlag() {
        // Compares the whole locale name without regard to case, so "ZH_cn" matches but "zh" or
        // "zh_TW" do not; the value is posted to the main thread.
        LiveDataUtils.postValueOnMain(chineseLocale, "zh_CN".equalsIgnoreCase(LocaleUtil.getLocaleName()));
    }
}
