/*
 * Uploads a local file or content URI to object storage and reports progress, together with the
 * file's CDN address, as an RxJava stream. init must be called first to set the cipher key, the
 * IV, the pass name and the OssData record store. upload fetches temporary STS credentials from
 * the server with an encrypted request, builds a new OSS client from them, and starts a resumable
 * upload whose progress values are paired with the URL. A failed upload records the server-side
 * object name under the file path, so the next upload of that path asks the server to reuse the
 * name; a successful upload removes the record.
 */
package com.dorratec.sdk.oss;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import io.reactivex.schedulers.Schedulers;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.CannedAccessControlList;
import com.alibaba.sdk.android.oss.model.CreateBucketRequest;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.dorratec.common.util.StorageUtil;
import com.dorratec.common.util.FileUtil;
import com.dorratec.sdk.oss.exception.ClientError;
import com.dorratec.sdk.oss.exception.OssException;
import com.dorratec.sdk.oss.exception.ServiceError;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import appcontext.AppContextHolder;

import io.reactivex.functions.Function;

/**
 * 上传文件到阿里云OSS.
 * <p>
 * 使用Rxjava接口。
 * demo:
 * <pre>
 * {@code
 * // 应用初始化时进行初始化
 * OssManager.init(context, key, iv, passName);
 *
 * // 外部调用时，调用 OssManager.upload
 * OssManager.upload(userId, token, scene, filename, filepath)
 *             .subscribe(pair -> {...}, throwable -> {...});
 * }
 * </pre>
 */
public class OssManager {
    /**
     * Set only by init and used both to encrypt the STS request and to decrypt its response;
     * upload checks KEY, IV and PASS_NAME for null before building the stream.
     */
    private static String KEY;
    private static String IV;
    private static String PASS_NAME;
    /**
     * Maps a local file path to the object name of its last failed upload; it is null until init
     * runs.
     */
    private static OssData data;

    private OssManager() {
    }

    private static float calculateProgress(long currentSize, long totalSize) {
        // The ratio is capped at 1.0: 512 of 2048 bytes gives 0.25, while a total of 0 takes the
        // else branch and gives 1.0 instead of dividing by zero.
        double progress = (currentSize < totalSize) ? (currentSize * 1.0 / totalSize) : 1.0;
        return (float) progress;
    }

    @NonNull
    private static OSSClient createOssClient(Sts.Config sts) {
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(sts.accessKeyId, sts.accessKeySecret,
                        sts.stsToken);

        // 该请求仅被构建，并未发送
        CreateBucketRequest createBucketRequest = new CreateBucketRequest(sts.bucket);
        createBucketRequest.setBucketACL(CannedAccessControlList.PublicRead);
        createBucketRequest.setLocationConstraint(sts.region);
        Application app = AppContextHolder.getInstance().getApplication();
        // The client is built with the application context from AppContextHolder and is
        // authenticated only by the temporary STS credentials.
        return new OSSClient(app, sts.endpoint, credentialProvider);
    }

    private static String getAccessUrl(Sts sts) {
        // For example, cdn "c" and name "a/b.png" give "c/a/b.png"; toSts has already rejected an
        // empty cdn or name.
        return sts.config.cdn + "/" + sts.name;
    }

    @NonNull
    private static <T extends OSSRequest, R extends OSSResult> OSSCompletedCallback<T, R> getOssCompletedCallback(
            ObservableEmitter<Float> emitter, Sts sts, String filepath) {
        return new OSSCompletedCallback<T, R>() {
            @Override
            public void onSuccess(T request, R result) {
                // Removing the record means the next upload of this path asks for a fresh name.
                data.removeKey(filepath); // 上传成功，删除记录数据
                emitter.onComplete();
            }

            @Override
            public void onFailure(T request, ClientException clientException,
                                  ServiceException serviceException) {
                // The record is saved before the error is emitted, so a retry with the same
                // filepath resumes under this object name.
                data.saveString(filepath, sts.name); // 上传失败，记录保存
                // request exception here
                if (clientException != null) {
                    ClientError clientError = new ClientError();
                    // The canceled flag lets subscribers tell a cancellation apart from other
                    // client failures.
                    clientError.canceled = clientException.isCanceledException();

                    OssException exception =
                            new OssException(clientException.getMessage(), clientException.getCause());
                    exception.clientError = clientError;
                    // Type 2 marks client-side failures, 3 marks service responses and 1 marks STS
                    // fetch errors; tryOnError does not throw if the stream has already been
                    // disposed.
                    exception.exceptionType = 2;
                    emitter.tryOnError(exception);
                } else {
                    // Reached when clientException is null; every diagnostic field of the service
                    // exception is copied, so callers can inspect them without the SDK types.
                    ServiceError serviceError = new ServiceError();
                    serviceError.statusCode = serviceException.getStatusCode();
                    serviceError.message = serviceException.getMessage();
                    serviceError.errorCode = serviceException.getErrorCode();
                    serviceError.requestId = serviceException.getRequestId();
                    serviceError.hostId = serviceException.getHostId();
                    serviceError.rawMessage = serviceException.getRawMessage();
                    serviceError.partNumber = serviceException.getPartNumber();
                    serviceError.partEtag = serviceException.getPartEtag();

                    OssException exception =
                            new OssException(serviceException.getMessage(),
                                    serviceException.getCause());
                    exception.serviceError = serviceError;
                    exception.exceptionType = 3;
                    emitter.tryOnError(exception);
                }
            }
        };
    }

    private static String getOssRecordDir() {
        // The SDK keeps its resumable-upload checkpoint records in this directory, which is passed
        // to every ResumableUploadRequest.
        File dir = StorageUtil.getDirectory();
        return dir.getAbsolutePath();
    }

    @NonNull
    private static <T> OSSProgressCallback<T> getProgressCallback(ObservableEmitter<Float> emitter) {
        // Each progress report from the SDK becomes one onNext value, the fraction computed by
        // calculateProgress.
        return (request, currentSize, totalSize) -> emitter.onNext(calculateProgress(currentSize, totalSize));
    }

    @NonNull
    private static ResumableUploadRequest getResumeUploadRequest(@NonNull Sts sts,
                                                                 @NonNull String filepath) {
        String dir = getOssRecordDir();
        // Content URIs and plain paths need different request constructors; both use the bucket
        // from the STS config and the object name assigned by the server.
        if (FileUtil.isUri(filepath)) {
            return new ResumableUploadRequest(sts.config.bucket, sts.name, Uri.parse(filepath), dir);
        } else {
            return new ResumableUploadRequest(sts.config.bucket, sts.name, filepath, dir);
        }
    }

    private static Secret getSecret(int userId, @NonNull Scene scene, String filename, @NonNull String filepath) {
        Secret secret = new Secret();
        secret.userId = userId;
        secret.scene = scene;
        String name = data.getString(filepath);
        // With no record for this path, the request is a new upload under the caller's filename,
        // which may be empty; a recorded name marks the request as a resume of that object.
        if (TextUtils.isEmpty(name)) {
            secret.filename = filename;
            secret.custom = Secret.CUSTOM_DEFAULT;
        } else {
            secret.filename = name;
            secret.custom = Secret.CUSTOM_RESUME;
        }
        return secret;
    }

    private static Observable<Sts> getSts(int userId, String token, @NonNull Scene scene,
                                   String filename, @NonNull String filepath) {
        // defer waits until subscription to build the secret, so its timestamp and the resume
        // record are read fresh for each subscriber.
        return Observable.defer(() -> {
                    Secret secret = getSecret(userId, scene, filename, filepath);
                    String json = secret.toJson();
                    String encrypted = Ciphers.encrypt(json, KEY, IV);
                    // The ciphertext is URL-encoded before it is sent as the secret query
                    // parameter; toSts reverses the same steps on the response.
                    encrypted = URLEncoder.encode(encrypted, "utf-8");
                    return OssNet.api.getSts("android", PASS_NAME, encrypted, token);
                })
                .map(OssManager::toSts)
                .onErrorResumeNext(throwable -> {
                    OssException e = new OssException(throwable.getMessage(), throwable);
                    e.exceptionType = 1;
                    return Observable.error(e);
                });
    }

    public static void init(Context context, String key, String iv, String passName) {
        KEY = key;
        IV = iv;
        PASS_NAME = passName;
        data = new OssData(context);
    }

    @NonNull
    private static Function<Throwable, ObservableSource<Pair<Float, String>>> mapError() {
        return throwable -> {
            // Errors already typed by getSts or by the upload callback pass through unchanged;
            // anything else is wrapped without a type being set.
            if (!(throwable instanceof OssException)) {
                OssException e = new OssException(throwable.getMessage(), throwable);
                return Observable.error(e);
            }
            return Observable.error(throwable);
        };
    }

    /**
     * 执行OSS上传。
     */
    private static Observable<Float> resumeUpload(@NonNull Sts sts, @NonNull String filepath) {
        return Observable.create(emitter -> {
            OSSClient ossClient = createOssClient(sts.config); // 每次上传都创建新的客户端
            ResumableUploadRequest request = getResumeUploadRequest(sts, filepath);
            // 取消上传时不删除已上传的文件
            request.setDeleteUploadOnCancelling(false);
            // Progress and completion go through the same emitter, so the stream ends with either
            // onComplete or an OssException from the completed callback.
            request.setProgressCallback(getProgressCallback(emitter));
            OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> ossCompletedCallback =
                    getOssCompletedCallback(emitter, sts, filepath);
            // Disposing the subscription cancels the running SDK task, and because deletion on
            // cancel is turned off, the parts already uploaded are kept.
            emitter.setCancellable(ossClient.asyncResumableUpload(request, ossCompletedCallback)::cancel);
        });
    }

    private static Sts toSts(Result result) throws Exception {
        // A nonzero errcode produces a message such as "oss/sts 401:expired", which getSts then
        // wraps as type 1.
        if (result.errcode != 0) {
            String str = String.format(Locale.ENGLISH, "oss/sts %d:%s", result.errcode,
                    result.errmsg);
            throw new Exception(str);
        }
        String text = URLDecoder.decode(result.data, "utf-8");
        text = Ciphers.decrypt(text, KEY, IV);
        Sts sts = Sts.fromJson(text);
        // An object name and a CDN domain are required because the access URL is built from them.
        if (TextUtils.isEmpty(sts.name) || sts.config == null || TextUtils.isEmpty(sts.config.cdn)) {
            throw new Exception("oss/sts access url is null.");
        }
        return sts;
    }

    /**
     * OSS上传文件。
     *
     * @param userId   用户ID
     * @param token    用户登录Token
     * @param scene    上传场景
     * @param filename 上传服务器的文件名称（可为空）
     * @param filepath 上传的文件路径或uri
     * @return 上传进度与上传云端后的cdn路径
     */
    public static Observable<Pair<Float, String>> upload(int userId, String token,
                                                  @NonNull Scene scene, String filename,
                                                  @NonNull String filepath) {
        // These checks throw at once on the calling thread when init has not run, rather than
        // through the returned Observable.
        Objects.requireNonNull(KEY);
        Objects.requireNonNull(IV);
        Objects.requireNonNull(PASS_NAME);

        // Filled when the STS response arrives and read for each progress item, so every emitted
        // pair carries the same URL.
        AtomicReference<String> atomicUrl = new AtomicReference<>();
        return getSts(userId, token, scene, filename, filepath).doOnNext(sts -> {
                    String url = getAccessUrl(sts);
                    atomicUrl.set(url);
                }).concatMap(sts -> resumeUpload(sts, filepath))
                .map(aFloat -> Pair.create(aFloat, atomicUrl.get()))
                .onErrorResumeNext(mapError())
                .subscribeOn(Schedulers.io());
    }
}
