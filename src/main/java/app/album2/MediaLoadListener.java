/*
 * Control and reporting surface for a media loader. It is set up through setEnabled, setMode,
 * setIndex, setCount and setCallback, and driven by startLoading and cancel. The report methods
 * carry totals, per-path completion, progress and failures back out. Loaded items, errors and the
 * empty case reach the LoadCallback, whose methods are all marked as worker-thread calls, so
 * implementations should expect to run off the main thread.
 */
package app.album2;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.dorratec.mediaprovider.data.MediaBean;

import java.util.function.Consumer;

public interface MediaLoadListener extends MediaIntentHost {
    void setEnabled(boolean isEnabled);

    void insertUris(String[] path, Consumer<Uri> consumer);

    Uri insertUri(String[] mediaStoreUri);

    void removeItems(String[] items);

    void setCallback(LoadCallback callback);

    void updateItem(String mediaBean, boolean isVideo);

    void setMode(int mode);

    void setIndex(int index);

    void setCount(int totalSize);

    void cancel();

    void startLoading(String[] paths);

    /** 上报扫描到的媒体总数 */
    void reportCount(int totalFiles);

    /** 标记某个本地路径加载完成 */
    void reportFinished(String localPath, boolean success);

    /** 上报进度 */
    void reportProgress(int currentPercent, int total);

    /** 上报失败 */
    void reportFailure(int errorType, String errorMessage);

    interface LoadCallback {
        @WorkerThread
        void onItemLoaded(@NonNull MediaBean item);

        @WorkerThread
        void onLoadError(@NonNull Exception e);

        @WorkerThread
        void onEmpty();
    }
}
