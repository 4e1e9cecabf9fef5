/*
 * Checks for an app update with two chained requests to ApiClient.service: checkVersion first,
 * then queryVersion, whose results meet in handleResults. The first request's result only supplies
 * the force-update flag, and queryVersion still runs with a null check result when that request
 * fails. handleResults compares the queried version with the installed one and reports to the
 * single stored callback. The instance is a process-wide singleton, so a new checkForUpdate
 * replaces the callback of any check still in flight.
 */
package app.update;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import api.ApiClient;
import com.dorratec.camplus.data.api.entity.VersionInfo;
import com.dorratec.camplus.data.api.entity.VersionInfoEntity;
import com.dorratec.common.util.AppUtil;
import com.dorratec.common.util.ProtocolMessage;
import message.MessageFormatter;
import app.data.repository.ConfigManager;

/**
 * APP更新检查器
 */
public class UpdateChecker {

    public static final String CHANNEL_YYB = "yyb";
    public static final String CHANNEL_GOOGLE_PLAY = "GooglePlay";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile UpdateChecker instance;
    /**
     * Set on each checkForUpdate and read when the responses arrive; every use checks it for null.
     */
    public UpdateCallback callback;

    public static UpdateChecker getInstance() {
        if (instance == null) {
            synchronized (UpdateChecker.class) {
                if (instance == null) {
                    instance = new UpdateChecker();
                }
            }
        }
        return instance;
    }

    /**
     * 检查是否有新版本
     */
    public void checkForUpdate(UpdateCallback callback) {
        // The callback is stored before the null check, so passing null also clears an earlier
        // callback and skips the request.
        this.callback = callback;
        if (callback == null) {
            return;
        }
        requestLatestVersion();
    }

    /**
     * 请求最新版本号接口
     */
    public void requestLatestVersion() {
        // Sends "1" when ConfigManager reports ready and "0" otherwise; queryVersion computes the
        // same value.
        String language = ConfigManager.getInstance().isReady() ? "1" : "0";
        ApiClient.service.checkVersion("Android", getChannel(), getCurrentVersion(), "zyplaypro", language).subscribe(new MessageFormatter<VersionInfoEntity>(){
            @Override
            public void onSuccess(VersionInfoEntity result) {
                queryVersion(result.result);
            }

            @Override
            public void onError(Throwable throwable, int errorCode, String errorMsg) {
                // A failed check still goes on to the query, just without force-update data.
                queryVersion(null);
            }
        });
    }

    /**
     * 封装响应
     */
    public void handleResults(VersionInfoEntity.Result checkResult, VersionInfoEntity.Result queryResult, boolean updateInfoSuccess) {
        // A failed query reports onFailure and nothing else; the check result is dropped.
        if (!updateInfoSuccess) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        VersionInfo checkInfo = buildCheckInfo(checkResult);
        VersionInfo queryInfo = buildQueryInfo(queryResult);

        // Only the force flag comes from the check result; version, URL and notes come from the
        // query. If the check gave no result or an empty fileURL, checkInfo is a default
        // VersionInfo and its default flag is what gets copied.
        queryInfo.setForceUpdate(checkInfo.isForceUpdate());

        if (isNewerVersion(queryInfo.getVersion(), getCurrentVersion())) {
            if (callback != null) {
                callback.onUpdateAvailable(queryInfo);
            }
        } else {
            if (callback != null) {
                // A version that is not newer, or one that fails to compare, is reported as
                // onUpdateAvailable with an empty VersionInfo rather than as onFailure.
                callback.onUpdateAvailable(new VersionInfo());
            }
        }
    }
    /**
     * 版本号比较
     */
    public boolean isNewerVersion(String netVersion, String curVersion) {
        // Compares major, minor and patch numerically in that order. Example: net "2.3.1" against
        // current "2.3.0-beta" cuts the current value at "-" to "2.3.0"; majors and minors are
        // equal and 1 > 0, so the result is true. Any failure is caught and gives false, as does
        // an equal or lower version. A missing part is one such failure: "2.3" against "2.3.0"
        // reaches index 2. A non-numeric part is another.
        try {
            String[] netVersionList = TextUtils.split(netVersion, "\\.");
            String[] curVersionList = TextUtils.split(TextUtils.split(curVersion, "-")[0], "\\.");

            if (Integer.parseInt(netVersionList[0]) > Integer.parseInt(curVersionList[0])) {
                return true;
            } else if (Integer.valueOf(netVersionList[0]).equals(Integer.valueOf(curVersionList[0]))
                    && Integer.parseInt(netVersionList[1]) > Integer.parseInt(curVersionList[1])) {
                return true;
            } else if (Integer.valueOf(netVersionList[0]).equals(Integer.valueOf(curVersionList[0]))
                    && Integer.valueOf(netVersionList[1]).equals(Integer.valueOf(curVersionList[1]))
                    && Integer.parseInt(netVersionList[2]) > Integer.parseInt(curVersionList[2])) {
                return true;
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * 查询版本号
     *
     * @param checkResult 存在强制更新 返回的信息
     */
    public void queryVersion(VersionInfoEntity.Result checkResult) {
        String language = ConfigManager.getInstance().isReady() ? "1" : "0";
        ApiClient.service.queryVersion("Android", getChannel(), "zyplaypro", language).subscribe( new MessageFormatter<VersionInfoEntity>(){

            @Override
            public void onSuccess(VersionInfoEntity response) {
                VersionInfoEntity.Result queryResult = response.result;
                handleResults(checkResult, queryResult, true);
            }

            @Override
            public void onError(Throwable throwable, int errorCode, String errorMsg) {
                handleResults(checkResult,null,false);
            }
        });
    }

    @NonNull
    public VersionInfo buildCheckInfo(VersionInfoEntity.Result checkResult) {
        VersionInfo info = new VersionInfo();
        // Fields are filled only when a result with a non-empty fileURL exists; otherwise the
        // caller gets a default VersionInfo. Size is set to an empty string.
        if (checkResult != null && !TextUtils.isEmpty(checkResult.fileURL)) {
            info.setForceUpdate(checkResult.forceUpdate);
            info.setSize("");
            info.setVersion(checkResult.version);
            info.setFileURL(checkResult.fileURL);
            info.setNotice(checkResult.releaseNotes);
        }
        return info;
    }

    @NonNull
    public VersionInfo buildQueryInfo(VersionInfoEntity.Result queryResult) {
        VersionInfo info = new VersionInfo();
        // Same rule as buildCheckInfo, but it takes versionType instead of the force flag, which
        // handleResults copies in afterwards.
        if (queryResult != null && !TextUtils.isEmpty(queryResult.fileURL)) {
            info.setSize("");
            info.setVersionType(queryResult.versionType);
            info.setVersion(queryResult.version);
            info.setFileURL(queryResult.fileURL);
            info.setNotice(queryResult.releaseNotes);
        }
        return info;
    }

    public String getCurrentVersion() {
        String curVersion = AppUtil.getVersionName();
        if (!TextUtils.isEmpty(curVersion)) {
            // Keeps the part before the first "-", e.g. "3.1.0-release" becomes "3.1.0"; a null or
            // empty name is returned unchanged.
            curVersion = curVersion.split("-")[0];
        }
        return curVersion;
    }
    public static boolean isYybChannel() {
        return ProtocolMessage.matches(CHANNEL_YYB);
    }

    public static String getChannel() {
        return isYybChannel() ? CHANNEL_GOOGLE_PLAY : CHANNEL_YYB;
    }

    public interface UpdateCallback {
        /**
         * 新版本通知
         */
        void onUpdateAvailable(VersionInfo info);

        /**
         * 网络未响应
         * 接口返回失败,接口异常
         */
        void onFailure();
    }
}
