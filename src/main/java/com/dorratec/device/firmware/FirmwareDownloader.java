/*
 * Keeps firmware files in the firmware storage directory at their expected sizes and reports
 * download progress to listeners keyed by URL. The listeners map is also the registry of pending
 * downloads: a URL is a key from the moment it is queued until completeDownload or failDownload
 * removes it, and a null value means nobody is told. enqueueMissing filters firmware entries down
 * to those whose local file is absent or the wrong size, registers each new URL and calls
 * download2. download2 resumes from the bytes already on disk and routes its outcome through
 * reportProgress, completeDownload or failDownload.
 */
package com.dorratec.device.firmware;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.webkit.URLUtil;

import com.dorratec.common.util.FileUtil;
import com.dorratec.common.util.StorageUtil;
import com.dorratec.device.data.local.entity.FirmwareInfo;
import com.dorratec.net.download.DownloadApi;
import com.dorratec.net.download.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.Set;
import java.util.stream.IntStream;

import logging.Logger2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import com.dorratec.common.util.CollectionStreams;

/**
 * Downloads firmware files.
 */
public class FirmwareDownloader {
    /**
     * The key set is the set of pending URLs; a null value keeps a URL registered while dropping
     * its callbacks.
     */
    public ArrayMap<String, DownloadListener> listeners;
    public String downloadDir;

    /**
     * Returns the instance held by InstanceHolder, created when that holder class is first loaded;
     * the public constructor can still make other instances.
     */
    public static FirmwareDownloader getInstance() {
        return InstanceHolder.get();
    }

    public FirmwareDownloader() {
        this.listeners = new ArrayMap<>();
        this.downloadDir = StorageUtil.getFirmwareDir().getAbsolutePath();
    }

    public static class InstanceHolder {
        public static final FirmwareDownloader INSTANCE = new FirmwareDownloader();

        public static FirmwareDownloader get() {
            return INSTANCE;
        }
    }

    /**
     * Each download runs in turn on the calling thread, because download2 blocks inside forEach;
     * skipping registered URLs keeps a URL that is already pending from being fetched a second
     * time.
     */
    public void enqueueMissing(SparseArray<FirmwareInfo> infoSparseArray) {
        IntStream indices = IntStream.range(0, infoSparseArray.size());
        indices.mapToObj(infoSparseArray::valueAt)
                .filter(this::isDownloadNeeded)
                .map(FirmwareInfo::getUrl)
                .filter(FirmwareDownloader::isNonEmpty)
                .filter(this::isNotRegistered)
                .peek(this::register)
                .forEach(this::download2);
    }

    private boolean isNotRegistered(String url) {
        return !listeners.containsKey(url);
    }

    private void register(String url) {
        listeners.put(url, null);
    }

    public final boolean isDownloadNeeded(FirmwareInfo upgradeInfo) {
        String fileName = URLUtil.guessFileName(upgradeInfo.getUrl(), null, null);
        File localFile = new File(StorageUtil.getFirmwareDir().getAbsolutePath(), fileName);
        // A file longer than the firmware is no partial download of it, so it goes and the
        // download starts over
        if (localFile.length() > upgradeInfo.getFilesize()) localFile.delete();
        // True when the file is absent or shorter than expected: with a firmware size of 5000, a
        // 3000-byte file gives true and download2 fetches the rest, while a 5000-byte file gives
        // false.
        return !localFile.exists() || localFile.length() != upgradeInfo.getFilesize();
    }

    public static boolean isNonEmpty(String url) {
        return !TextUtils.isEmpty(url);
    }

    public void addListener(String url, DownloadListener listener) {
        listeners.put(url, listener);
    }

    /**
     * Removing the URL ends its pending state, so a later enqueueMissing call may queue it again.
     */
    public final void completeDownload(String url) {
        DownloadListener listener = listeners.get(url);
        if (listener != null) listener.onComplete();
        listeners.remove(url);
    }

    public final void failDownload(String url, Exception e) {
        DownloadListener listener = listeners.get(url);
        if (listener != null) listener.onError(e);
        listeners.remove(url);
    }

    /**
     * Leaves the URL registered; only completion or failure removes it.
     */
    public final void reportProgress(String url, int progress) {
        DownloadListener listener = listeners.get(url);
        if (listener != null) listener.onProgress(progress);
    }

    /**
     * Detaches every listener but keeps the URLs as keys, so getPendingUrls still lists them and
     * their downloads finish without callbacks.
     */
    public void clearListeners() {
        CollectionStreams.of(listeners.entrySet())
                .filter(Objects::nonNull)
                .forEach(entry -> entry.setValue(null));
    }

    /**
     * A live view of the map's keys that changes as downloads finish, not a snapshot.
     */
    public Set<String> getPendingUrls() {
        return listeners.keySet();
    }

    /**
     * Blocks the calling thread on both the network call and the file copy; each handled exit,
     * success or I/O failure, ends in completeDownload or failDownload.
     */
    public final void download2(String url) {
        File dstFile = new File(downloadDir, FileUtil.getFileName(url));
        long length = dstFile.length();
        // Resume from the bytes already on disk
        Call<ResponseBody> execute = DownloadService.getDownloadRetrofit(url, 20).create(DownloadApi.class).download("bytes=" + length + "-", url);
        Logger2.print("start download");
        Response<ResponseBody> response = null;
        try {
            response = execute.execute();
        } catch (IOException e) {
            e.printStackTrace();
            failDownload(url, e);
            return;
        }
        ResponseBody body = response.body();
        if (body == null) {
            failDownload(url, new RuntimeException("execute.body() == null"));
            return;
        }
        byte[] buffer = new byte[2048];
        long total = body.contentLength();
        // A 206 reply means the server honoured the range, so new bytes are appended; any other
        // code means a full body, so the file is overwritten and the offset is reset to zero.
        boolean resumed = response.code() == 206;
        if (!resumed) length = 0;
        long sum = length;
        try (InputStream is = body.byteStream();
             FileOutputStream os = new FileOutputStream(dstFile, resumed)) {
            int len;
            int progress;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                sum += len;
                // Progress is a percentage of the whole file: with 1000 bytes already on disk and
                // a 3000-byte partial body, reading 500 bytes gives 1500*100/4000 = 37.
                progress = (int) (sum * 100 / (length + total));
                Logger2.printf("download file progress:  %s", progress);
                reportProgress(url, progress);
            }
            os.flush();
            completeDownload(url);
        } catch (IOException e) {
            e.printStackTrace();
            failDownload(url, e);
        }
    }

    public interface DownloadListener {
        void onProgress(int progress);

        void onError(Exception e);

        void onComplete();
    }
}
