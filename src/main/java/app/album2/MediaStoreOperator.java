package app.album2;

import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dorratec.mediaprovider.data.MediaBean;

import java.util.List;

/**
 * Extends MediaIntentHost so IntentSenderCallback can be used unqualified. Batch methods return a
 * count instead of the single-item codes.
 */
public interface MediaStoreOperator extends MediaIntentHost {

    // =========================
    // 纯数据路径（不触 UI，不拉起系统授权）
    // 这些方法：硬删除媒体文件 + 硬删除 album 中的记录，但都只操作本地数据库和文件
    // Returns:
    //   > 0 : 成功（返回删除行数）
    //   -2  : 列表为空（无需执行）
    //   -3  : 上下文不可用
    //   -4  : 安全异常
    // =========================

    /**
     * 删除单个媒体条目（按 MediaBean 的 MediaStore Uri）
     * @param media 媒体条目
     * @return 同返回码说明
     */
    <T extends MediaBean> int deleteMedia(@NonNull T media);

    /**
     * 删除单个媒体条目（按 Uri）
     * @param uri MediaStore Uri（Files/Images/Video/Audio）
     * @return 同返回码说明
     */
    int deleteUri(@NonNull Uri uri);

    /**
     * 批量删除（按 MediaBean 列表）
     * @param mediaList 媒体列表
     * @return 删除成功的条目数（可能小于传入数量）
     */
    <T extends MediaBean> int deleteMediaList(@NonNull List<T> mediaList);

    /**
     * 批量删除（按 Uri 数组）
     * @param uris Uris
     * @return 删除成功的条目数
     */
    int deleteUris(@NonNull Uri[] uris);

    /**
     * 按 id 删除
     */
    @Deprecated
    int deleteById(int id);

    /**
     * 批量删除（按 MediaBean id 数组）
     */
    @Deprecated
    int deleteIds(@NonNull int[] ids);

    // =========================
    // 交互路径（可能拉起系统授权）
    // 触发 RecoverableSecurityException 时，自动建议回调系统二次授权的 IntentSender。
    // 返回码同上。
    // =========================

    /**
     * 删除单个媒体条目 + 系统二次授权回调
     */
    <T extends MediaBean> int deleteMediaWithCallback(@NonNull T media, @Nullable IntentSenderCallback cb);

    /**
     * 删除单个媒体条目（按 Uri）+ 系统二次授权回调
     */
    int deleteUriWithCallback(@NonNull Uri uri, @Nullable IntentSenderCallback cb);

    /**
     * 批量删除（按 Uri 数组）+ 系统二次授权回调
     */
    int deleteUrisWithCallback(@NonNull Uri[] uris, @Nullable IntentSenderCallback cb);

    /**
     * 批量删除（按 MediaBean 列表）+ 系统二次授权回调
     */
    <T extends MediaBean> int deleteMediaListWithCallback(@NonNull List<T> mediaList, @Nullable IntentSenderCallback cb);

    /**
     * 是否支持直接删除
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    default int supportsDirectDelete() {
        // Returns 0 unless overridden, and 0 is not one of the listed return codes.
        return 0;
    }
}
