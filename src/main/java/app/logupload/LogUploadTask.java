/*
 * Log sender that uploads a single file together with a parameter map and reports the result.
 * sendLog turns a time parsed from the file name into the fileDate parameter and hands the file to
 * LogUploader. On a response it passes the HTTP code and body to the callback, calls finish, and
 * deletes the time-named path and any .copy file. On failure it reports -1 and calls finish
 * without deleting anything.
 */
package app.logupload;

import android.text.TextUtils;

import com.dianping.logan.SendLogRunnable;
import com.dorratec.common.util.FileUtil;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogUploadTask extends SendLogRunnable {
    /**
     * LogUploader.uploadFileWithParams sends these entries as request headers; setParams replaces
     * the whole map.
     */
    public final Map<String, String> params = new HashMap<>();
    public UploadCallback callback;

    @Override
    public void sendLog(final File file) {
        final long targetTime = parseFileDate(file);

        LogUploader.uploadFileWithParams(params, file, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@org.jetbrains.annotations.NotNull Call<ResponseBody> call, @org.jetbrains.annotations.NotNull Response<ResponseBody> response) {
                if (callback != null) {
                    byte[] body = null;
                    try {
                        // Read errors are swallowed, so the callback still gets the status code,
                        // with a null body.
                        body = response.body() == null ? null : response.body().bytes();
                    } catch (Exception ignored) {
                    }
                    callback.onUploadResult(response.code(), body);
                }
                finish();

                FileUtil.deletePath(buildFilePath(file, targetTime));
                if (file.getName().contains(".copy")) {
                    FileUtil.deleteFile(file);
                }
            }

            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Call<ResponseBody> call, @org.jetbrains.annotations.NotNull Throwable t) {
                if (callback != null) {
                    callback.onUploadResult(-1, null);
                }
                finish();
            }
        });
    }

    @org.jetbrains.annotations.Nullable
    public final String buildFilePath(File file, long targetTime) {
        // Zero means no time was parsed from the file name, so there is no path to delete.
        if (targetTime == 0) {
            return null;
        }

        // With parent /logs and time 12345 the result is /logs/12345; without a parent it is just
        // 12345.
        String dir = file.getParent();
        if (TextUtils.isEmpty(dir)) {
            return "" + targetTime;
        } else {
            return dir + File.separator + targetTime;
        }
    }

    public final long parseFileDate(File file) {
        // Removed first so that a date from a previously sent file is not reused.
        params.remove("fileDate");
        long targetTime = FragmentBindingBase.parseTime(file.getName());
        if (targetTime != 0) {
            params.put("fileDate", FragmentBindingBase.DATE_FORMAT.format(new Date(targetTime)));
        }
        return targetTime;
    }

    public LogUploadTask setParams(Map<String, String> params) {
        this.params.clear();
        // Null leaves the map empty rather than null, so sendLog still uploads through the params
        // path.
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public LogUploadTask setCallback(UploadCallback callback) {
        this.callback = callback;
        return this;
    }
}
