/*
 * Keeps local copies of the privacy policy and user agreement pages, plus a JSON index of their
 * md5 digests, in a terms folder under the app files directory. checkUpdate seeds that folder from
 * assets when it is empty, then loads the local index into cachedInfo. It then fetches the remote
 * index, re-downloads each page whose digest differs, and reports through a persisted changed
 * flag. The URL getters pick a page from cachedInfo by language and return a file URI for the
 * downloaded copy, or an asset URI when there is none.
 */
package com.dorratec.terms;

import android.net.Uri;
import android.text.TextUtils;

import com.dorratec.common.util.AppContext;
import com.dorratec.common.util.AssetUtil;
import com.dorratec.common.util.FileUtil;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.common.util.gson.GsonUtil;
import com.dorratec.net.download.DownLoadHelper;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

import appcontext.AppContextHolder;

import retrofit2.Call;

public class TermsManager {
    public static final String TERMS_MD5_FILE = "service_term_md5.json";
    public static final String TERMS_DIR = "terms/";
    /**
     * Built during class loading, so AppContextHolder must hold a context before this class is
     * first used.
     */
    public static final File termsDir = new File(AppContextHolder.getInstance().getContext().getFilesDir(), "terms");
    /**
     * Shared across threads: checkUpdate replaces it with the on-disk index, and loadCachedInfo
     * fills it from assets only while it is still null.
     */
    public static volatile ServiceTermsInfo cachedInfo;

    /**
     * As a side effect, a differing md5 starts a download of the page at the first argument's
     * viewUrl. A null first item throws NullPointerException when its md5 is read.
     */
    public static boolean isItemChanged(ServiceTermsInfo.TermsItem oldItem, ServiceTermsInfo.TermsItem newInstance) {
        boolean changed = !TextUtils.equals(oldItem.md5, newInstance.md5);
        if (changed) {
            refreshTerm(oldItem.viewUrl);
        }
        return changed;
    }

    /**
     * Returns false when either index is null. The |= chain does not short-circuit, so all six
     * pages are compared and every changed page is re-downloaded, not just the first one.
     */
    public static boolean hasTermsChanged(ServiceTermsInfo olderInfo, ServiceTermsInfo newerInfo) {
        if (olderInfo == null || newerInfo == null) {
            return false;
        }
        boolean changed = isItemChanged(olderInfo.privacyPolicy.en, newerInfo.privacyPolicy.en);
        changed |= isItemChanged(olderInfo.privacyPolicy.zhCN, newerInfo.privacyPolicy.zhCN);
        changed |= isItemChanged(olderInfo.privacyPolicy.zhTW, newerInfo.privacyPolicy.zhTW);
        changed |= isItemChanged(olderInfo.userAgreement.en, newerInfo.userAgreement.en);
        changed |= isItemChanged(olderInfo.userAgreement.zhCN, newerInfo.userAgreement.zhCN);
        changed |= isItemChanged(olderInfo.userAgreement.zhTW, newerInfo.userAgreement.zhTW);
        return changed;
    }

    public static void checkUpdateAsync(String host, Consumer<Boolean> callback) {
        // Runs the blocking check on the shared executor, so the callback runs on that executor's
        // thread, not the caller's.
        AppContext.getInstance().getExecutor().execute(() -> checkUpdate(host, callback));
    }

    /**
     * 判断隐私政策或用户协议是否更新，如果更新，不在主线程中进行下载。同时做一下cache
     */
    public static void checkUpdate(String host, Consumer<Boolean> callback) {
        // The folder must exist before the emptiness test. On a first run the bundled index and
        // pages, whose paths all start with terms/, are copied under the files directory.
        FileUtil.mkdirs(termsDir);
        if (FileUtil.isEmptyDir(termsDir)) {
            AssetUtil.copyAssets(getTermFilePaths(), AppContextHolder.getInstance().getContext().getFilesDir().getAbsolutePath());
        }

        String path = new File(termsDir, TERMS_MD5_FILE).getAbsolutePath();
        // Reads the on-disk index and replaces whatever cachedInfo held before.
        cachedInfo = GsonUtil.readFile(path, ServiceTermsInfo.class, false);

        boolean changed = false;
        try {
            Call<ServiceTermsInfo> call = TermsApi.INSTANCE.fetchTermsInfo(host);
            // execute() blocks until the network reply arrives. A null body makes hasTermsChanged
            // return false.
            ServiceTermsInfo termsInfo = call.execute().body();
            // The fetched index is passed first, so changed pages are downloaded from the fetched
            // URLs.
            changed = hasTermsChanged(termsInfo, cachedInfo);
            if (changed) {
                refreshMd5Info(host);
                // Persisting the flag keeps a change reported across runs until resetTermsChanged
                // clears it.
                TermsPreferences.InstanceHolder.getInstance().setTermsChanged(true);
            }
        } catch (Exception ignored) {
        }

        // Any exception in the fetch or the comparison leaves changed false, so the stored flag
        // decides. Example: one check finds a new md5 and sets the flag; a later check finds no
        // difference, yet the callback still receives true until resetTermsChanged runs.
        if (!changed) {
            boolean isTermsChanged = TermsPreferences.InstanceHolder.getInstance().isTermsChanged();
            changed |= isTermsChanged;
        }
        callback.accept(changed);
    }

    public static void resetTermsChanged() {
        TermsPreferences.InstanceHolder.getInstance().setTermsChanged(false);
    }

    public static String getPrivacyPolicyUrl() {
        String language = LocaleUtil.getLanguage();
        return getPrivacyPolicyUrlByLanguage(language);
    }

    /**
     * Language matching ignores case, so zh_cn or ZH_CN selects zhCN, and any other value, such as
     * ja, falls back to the English page.
     */
    public static String getPrivacyPolicyUrlByLanguage(String language) {
        loadCachedInfo();
        String localPrivacyUrl = null;
        if ("zh_CN".equalsIgnoreCase(language)) {
            localPrivacyUrl = cachedInfo.privacyPolicy.zhCN.viewUrl;
        } else if ("zh_TW".equalsIgnoreCase(language)) {
            localPrivacyUrl = cachedInfo.privacyPolicy.zhTW.viewUrl;
        } else {
            localPrivacyUrl =  cachedInfo.privacyPolicy.en.viewUrl;
        }
        return toLocalUri(localPrivacyUrl);
    }

    public static String getUserAgreementUrl() {
        String language = LocaleUtil.getLanguage();
        return getUserAgreementUrlByLanguage(language);
    }

    /**
     * Uses the same language rule as the privacy policy lookup.
     */
    public static String getUserAgreementUrlByLanguage(String language) {
        loadCachedInfo();
        String localAgreementUrl = null;
        if ("zh_CN".equalsIgnoreCase(language)) {
            localAgreementUrl = cachedInfo.userAgreement.zhCN.viewUrl;
        } else if ("zh_TW".equalsIgnoreCase(language)) {
            localAgreementUrl = cachedInfo.userAgreement.zhTW.viewUrl;
        } else {
            localAgreementUrl = cachedInfo.userAgreement.en.viewUrl;
        }
        return toLocalUri(localAgreementUrl);
    }

    /**
     * Loads only when nothing is cached, and reads the bundled asset index rather than the
     * downloaded file; once checkUpdate has run, its value is kept.
     */
    public static void loadCachedInfo() {
        if (cachedInfo != null) {
            return;
        }
        String path = TERMS_DIR + TERMS_MD5_FILE;
        cachedInfo = GsonUtil.readFile(path, ServiceTermsInfo.class, true);
    }

    /**
     * Returns seven asset paths: the index first, then the en, zh_cn and zh_tw privacy policy
     * pages, then the same three user agreement pages. Returns null when the bundled index cannot
     * be read.
     */
    public static String[] getTermFilePaths() {
        String jsonPath = TERMS_DIR + TERMS_MD5_FILE;
        ServiceTermsInfo termsInfo = GsonUtil.readFile(jsonPath, ServiceTermsInfo.class, true);
        if (termsInfo == null) {
            return null;
        }
        String[] paths = new String[7];
        paths[0] = jsonPath;
        paths[1] = TERMS_DIR + toLocalFileName(termsInfo.privacyPolicy.en.viewUrl);
        paths[2] = TERMS_DIR + toLocalFileName(termsInfo.privacyPolicy.zhCN.viewUrl);
        paths[3] = TERMS_DIR + toLocalFileName(termsInfo.privacyPolicy.zhTW.viewUrl);
        paths[4] = TERMS_DIR + toLocalFileName(termsInfo.userAgreement.en.viewUrl);
        paths[5] = TERMS_DIR + toLocalFileName(termsInfo.userAgreement.zhCN.viewUrl);
        paths[6] = TERMS_DIR + toLocalFileName(termsInfo.userAgreement.zhTW.viewUrl);
        return paths;
    }

    public static String toLocalUri(String viewUrl) {
        String fileName = toLocalFileName(viewUrl);
        File localFile = new File(termsDir, fileName);
        if (FileUtil.exists(localFile)) {
            return "file://" + localFile.getAbsolutePath();
        }
        return "file:///android_asset/" + TERMS_DIR + fileName;
    }

    /**
     * Drops the first path segment and joins the rest with underscores, so the path /x/y/z.html
     * becomes y_z.html. With one segment or none the builder is empty, and deleteCharAt(-1) throws
     * StringIndexOutOfBoundsException.
     */
    public static String toLocalFileName(String viewUrl) {
        Uri uri = Uri.parse(viewUrl);
        StringBuilder urlPath = new StringBuilder();
        List<String> paths = uri.getPathSegments();
        //Skips the first path segment.
        for (int i = 1; i < paths.size(); i++) {
            urlPath.append(paths.get(i));
            urlPath.append("_");
        }
        //Removes last '_' character.
        urlPath.deleteCharAt(urlPath.length() - 1);
        return urlPath.toString();
    }

    /**
     * Deletes the local index first, then downloads a new one with host, the index URL, as the
     * source.
     */
    public static void refreshMd5Info(String host) {
        //Not concurrent safe
        File cachedMd5File = new File(termsDir, TERMS_MD5_FILE);
        FileUtil.delete(cachedMd5File);
        downloadTerm(host, TERMS_MD5_FILE);
    }

    public static void refreshTerm(String viewUrl) {
        String newFileName = toLocalFileName(viewUrl);
        //Not concurrent safe
        File newFile = new File(termsDir, newFileName);
        FileUtil.delete(newFile);
        downloadTerm(viewUrl, newFileName);
    }

    /**
     * All three callbacks are empty, so callers learn nothing of progress, success or failure.
     */
    public static void downloadTerm(String viewUrl, String newName) {
        DownLoadHelper.getInstance().startDownLoad(viewUrl, termsDir.getAbsolutePath(), newName, new DownLoadHelper.OnDownloadCallback() {
            @Override
            public void downloadProgress(int progress) {
            }

            @Override
            public void downloadSuccess(String savePath) {
            }

            @Override
            public void downloadFailed(Throwable e) {
            }
        });
    }
}
