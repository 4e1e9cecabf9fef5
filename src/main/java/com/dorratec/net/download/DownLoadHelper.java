/*
 * Both start methods run the same download routine, either on a new thread or on the shared pool
 * of three threads. download fetches the URL through DownloadService's Retrofit, streams the bytes
 * into a ".part" file next to the target, then renames it. Every callback is posted through
 * mainHandler, so the callbacks arrive in the order they were posted. The singleton's pool and
 * handler are shared by all downloads.
 */
package com.dorratec.net.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Downloads a file into a folder under a given name, off the main thread. The callback runs on the
 * main thread: progress in percent, then the saved file's path or the failure. The file is written
 * under a temporary name and renamed when complete, so a failed download leaves no file.
 */
public class DownLoadHelper {

    private static final DownLoadHelper INSTANCE = new DownLoadHelper();
    private static final int TIMEOUT_SECONDS = 60;

    private final ExecutorService pool = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownLoadHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads on a thread of its own.
     */
    public void startDownLoad(String url, String dir, String fileName, OnDownloadCallback callback) {
        new Thread(() -> download(url, dir, fileName, callback), "download").start();
    }

    /**
     * Downloads on a shared pool of three threads.
     */
    public void startThreadPoolDownLoad(String url, String dir, String fileName, OnDownloadCallback callback) {
        pool.execute(() -> download(url, dir, fileName, callback));
    }

    private void download(String url, String dir, String fileName, OnDownloadCallback callback) {
        File file = new File(dir, fileName);
        // For example, "a.mp4" is written first as "a.mp4.part" in the same folder, so the final
        // rename stays within one directory.
        File part = new File(dir, fileName + ".part");
        try {
            Response<ResponseBody> response = DownloadService.getDownloadRetrofit(url, TIMEOUT_SECONDS)
                    .create(DownloadApi.class).download(url).execute();
            ResponseBody body = response.body();
            // A non-2xx status or a missing body becomes an IOException, which the catch below
            // reports through downloadFailed.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download " + url + ": HTTP " + response.code());
            }
            File folder = new File(dir);
            // The folder is created only when it is missing, and a failure to create it closes the
            // body before the download is abandoned.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                body.close();
                throw new IOException("cannot create " + dir);
            }
            // contentLength is -1 when the server gives no length, and then every progress value
            // is 0.
            long total = body.contentLength();
            long sum = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    sum += len;
                    // For example, 24576 bytes read of 200000 gives 24576 * 100 / 200000 = 12.
                    // Posting only when the percentage changes limits progress posts to at most
                    // 101.
                    int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        mainHandler.post(() -> callback.downloadProgress(progress));
                    }
                }
            }
            // Reads as (exists and not deleted) or not renamed: an old file is deleted first, and
            // the rename is tried only when that delete succeeds.
            if (file.exists() && !file.delete() || !part.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
            // This is posted after every progress post of this download, so on the main looper
            // success always follows the last progress value.
            mainHandler.post(() -> callback.downloadSuccess(file.getAbsolutePath()));
        } catch (Exception e) {
            // The partial file is removed on every failure; when none was written the delete
            // simply has nothing to remove.
            part.delete();
            mainHandler.post(() -> callback.downloadFailed(e));
        }
    }

    public interface OnDownloadCallback {
        void downloadProgress(int progress);

        void downloadSuccess(String filePath);

        void downloadFailed(Throwable e);
    }
}
