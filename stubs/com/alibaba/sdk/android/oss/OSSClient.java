// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk, not served here): only the members the app calls.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Puts a file, path style, to endpoint/bucket/objectKey by HTTP PUT on a thread of its own,
 * reporting progress per 64 KiB and the result to the callback.
 */
public class OSSClient {
    private final Context context;
    private final String endpoint;

    /**
     * The credential provider is ignored, so requests go out unsigned, unlike the SDK, which signs
     * each request with the STS credentials.
     */
    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider) {
        this.context = context;
        this.endpoint = endpoint;
    }

    public OSSAsyncTask<ResumableUploadResult> asyncResumableUpload(ResumableUploadRequest request,
            OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> callback) {
        OSSAsyncTask<ResumableUploadResult> task = new OSSAsyncTask<>();
        new Thread(() -> {
            try {
                // The whole file is read into memory and sent in one PUT, unlike the SDK's
                // resumable upload, which sends it in parts and can resume.
                byte[] body = read(request);
                HttpURLConnection connection = (HttpURLConnection) new URL(endpoint.replaceAll("/+$", "")
                        + "/" + request.bucketName + "/" + request.objectKey).openConnection();
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    for (int off = 0; off < body.length; off += 65536) {
                        if (task.isCanceled()) {
                            throw new ClientException("upload cancelled", null, true);
                        }
                        int len = Math.min(65536, body.length - off);
                        out.write(body, off, len);
                        if (request.progressCallback != null) {
                            request.progressCallback.onProgress(request, off + len, body.length);
                        }
                    }
                }
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    callback.onFailure(request, null, new ServiceException(status, connection.getResponseMessage()));
                } else {
                    callback.onSuccess(request, new ResumableUploadResult());
                }
                connection.disconnect();
            } catch (ClientException e) {
                callback.onFailure(request, e, null);
            } catch (Exception e) {
                callback.onFailure(request, new ClientException(e.getMessage(), e, false), null);
            }
        }, "oss-upload").start();
        return task;
    }

    private byte[] read(ResumableUploadRequest request) throws Exception {
        try (InputStream in = request.uploadUri != null
                ? context.getContentResolver().openInputStream(request.uploadUri)
                : new FileInputStream(request.uploadFilePath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
