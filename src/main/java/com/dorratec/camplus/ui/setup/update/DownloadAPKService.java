/*
 * Started with a URL through start, the service downloads the APK into an "apk" folder under the
 * app's cache. On success it opens the system installer on that file through a FileProvider
 * content URI. Each start stops itself by its own startId once its download succeeds or fails, so
 * one start finishing does not stop another that is still running. A missing or empty URL ends
 * that start at once.
 */
package com.dorratec.camplus.ui.setup.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.dorratec.camplus.R;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.net.download.DownLoadHelper;

import java.io.File;

/**
 * Downloads the update's APK in the background, then hands it to the system installer. The file
 * is shared through the app's FileProvider ("<package>.fileprovider").
 */
public class DownloadAPKService extends Service {
    public static final String EXTRA_URL = "url";
    public static final String APK_NAME = "update.apk";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, DownloadAPKService.class);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is handled the same way as a missing URL.
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        File dir = new File(getCacheDir(), "apk");
        DownLoadHelper.getInstance().startDownLoad(url, dir.getPath(), APK_NAME, new DownLoadHelper.OnDownloadCallback() {
            @Override
            public void downloadProgress(int progress) {
            }

            @Override
            public void downloadSuccess(String filePath) {
                install(new File(filePath));
                stopSelf(startId);
            }

            @Override
            public void downloadFailed(Throwable e) {
                ToastUtil.show(getString(R.string.download_fail));
                stopSelf(startId);
            }
        });
        // START_NOT_STICKY: if the process is killed mid-download, the system does not restart the
        // service to try again.
        return START_NOT_STICKY;
    }

    public void install(File apk) {
        // The authority must match a FileProvider declared for the app, and the file must lie
        // under a path that provider shares; otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
