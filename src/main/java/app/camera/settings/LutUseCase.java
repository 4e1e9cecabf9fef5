/*
 * Manages the LUT list shown to the view. It loads LUT types from the repository into LiveData,
 * builds the per-type parameter list on an IO thread, and downloads LUT files on demand.
 * loadLutTypes attaches the repository's LiveData as a source of lutTypesData. onLutTypesLoaded
 * then stores the types, starts loadLutParamsInBackground, detaches that source and posts the load
 * status. Applying, enabling, intensity and clearing are forwarded to the CameraSettingsViewModel
 * given to the constructor, while the dialog's highlighted item lives only in selectedLut.
 */
package app.camera.settings;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.camplus.data.camera.lut.LutRepository;
import com.dorratec.camplus.data.database.model.LutData;
import com.dorratec.camplus.data.database.model.LutType;
import com.dorratec.camplus.data.resource.Resource;
import com.dorratec.camplus.data.resource.Status;
import com.dorratec.camplus.ui.camera.model.LutParam;
import com.dorratec.camplus.ui.camera.model.LutSelection;
import com.dorratec.common.util.AppContext;
import com.dorratec.common.util.FileUtil;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.common.util.StorageUtil;
import com.dorratec.net.download.DownLoadHelper;

import app.advert.StreamUtils;

import camera.control.ParamCallback;

import app.util.ui.LiveDataUtils;
import app.util.ui.SingleEventMediatorLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * lutTypesData is set directly inside its MediatorLiveData source callback, which LiveData runs on
 * the main thread, while lutParamsData is filled from an IO thread and therefore goes through
 * postValueOnMain.
 */
public class LutUseCase implements ParamCallback {

    /**
     * 原图
     */
    private static final String placeholderImagePath = "lut/lut_place_new_holder.png";
    /**
     * lut所在目录
     */
    private static final File lutDir = StorageUtil.getDir("lut");

    /**
     * 是否显示 Lut 的通知
     */
    private final SingleEventMediatorLiveData<Boolean> downloadDone =
            new SingleEventMediatorLiveData<>();
    /**
     * 返回给view的数据
     */
    private final MediatorLiveData<List<LutType>> lutTypesData = new MediatorLiveData<>();
    /**
     * Flat list: a placeholder "original" entry first, then each type's LUTs in the order of the
     * type list; indexOfLutParam returns positions in this list.
     */
    private final MediatorLiveData<List<LutParam>> lutParamsData = new MediatorLiveData<>();
    /**
     * Item highlighted in the dialog, read by getSelectedLut and applyDownloadedLut; resetLut sets
     * it to null without touching what the view model renders.
     */
    private final MutableLiveData<LutParam> selectedLut = new MutableLiveData<>();
    private final LutRepository lutRepository = LutRepository.getInstance();
    /**
     * lut数据源列表
     */
    private LiveData<Resource<List<LutType>>> lutTypesSource;
    /**
     * 加载状态
     */
    private final MutableLiveData<Status> loadStatus = new MutableLiveData<>();
    /**
     * Receives applied LUTs, the enable flag, intensity and clear requests, and supplies the LUT
     * view configuration for getLutConfig.
     */
    private final CameraSettingsViewModel filterUseCase;

    /**
     * The repository's asset data is initialised before anything else uses this object; the result
     * of getLutViewParams here is discarded.
     */
    public LutUseCase(CameraSettingsViewModel filterUseCase) {
        //初始化lut数据库
        lutRepository.initAssetsData();
        this.filterUseCase = filterUseCase;
        filterUseCase.getLutViewParams();
    }

    //Lut参数校验
    public static boolean isLutReady(LutParam param) {
        // The placeholder from createPlaceholderLut is flagged downloaded but has a null path, so
        // it never counts as ready.
        return param.isDownload().get() && !TextUtils.isEmpty(param.getPath());
    }

    //Lut 指定类型匹配
    public static boolean matchesLutType(int type, LutParam param) {
        // Used by indexOfLutParam to find the first parameter of a given type.
        return param.getLutType() == type;
    }

    //类型 id 匹配校验
    public static boolean matchesTypeId(int type, LutType lutType) {
        return lutType.getType_id() == type;
    }

    //数据结构转换
    public static LutParam toLutParam(LutData data) {
        // A res_id of zero or below marks the original-image placeholder, which needs no file.
        LutParam lutParam = new LutParam(data.getRes_id(), data.getLabelByLanguage(), data.getPath(),
                data.getThumb(), data.getValue(), data.isPrime(), data.getTypeId(), data.getReportResId()
        );
        //原图占位项直接视为已下载
        if (data.getRes_id() <= 0) {
            lutParam.setDownload(true);
        } else {
            boolean hasFile = !TextUtils.isEmpty(data.getPath()) && FileUtil.existsAt(data.getPath());
            // A missing or empty path shows the item as not downloaded, and the line after the URL
            // also resets its strength to 100, e.g. a stored 40 with a deleted file becomes 100.
            lutParam.setDownload(hasFile);
            lutParam.setOrgName(data.getOrgName());
            lutParam.setFileUrl(data.getFileUrl());
            //文件不存在时强度重置为100
            lutParam.setValue(!FileUtil.existsAt(data.getPath()) ? 100F : lutParam.getValue());
        }
        return lutParam;
    }

    /**
     * Reload is skipped when types are already loaded and the LUT directory has entries, or when
     * the directory is empty but the loaded params contain no ready LUT. It goes ahead when
     * nothing is loaded yet, when params are still null, or when some param claims a file while
     * the directory is empty.
     */
    public void loadLutTypes() {
        File path = lutDir;
        //文件是否存在
        boolean fileReady = FileUtil.exists(path) && path.list() != null && path.list().length != 0;
        if (lutTypesData.getValue() != null && !lutTypesData.getValue().isEmpty()) {
            if (fileReady) {
                return;
            }
            //校验lutParam中参数是否已准备好
            List<LutParam> data = lutParamsData.getValue();
            if (data != null && !StreamUtils.toStream(data).anyMatch(it -> isLutReady(it))) {
                return;
            }
        }
        // Drops the previous repository LiveData so only the newest one feeds lutTypesData.
        if (lutTypesSource != null) {
            //源不为空则移除
            LiveDataUtils.removeSourceIfPresent(lutTypesData, lutTypesSource);
        }
        //添加新源
        lutTypesSource = lutRepository.loadLutType();
        // The new source is observed only while lutTypesData itself has active observers.
        lutTypesData.addSource(lutTypesSource, this::onLutTypesLoaded);
        // LOADING is followed by ERROR or SUCCESS from onLutTypesLoaded.
        LiveDataUtils.postValueOnMain(loadStatus, Status.LOADING);
    }

    /**
     * LOADING emissions are ignored. A null or empty list posts ERROR but keeps the source
     * attached, so a later emission can still succeed. A non-empty list is handled once and the
     * source is then removed.
     */
    private void onLutTypesLoaded(Resource<List<LutType>> resource) {
        if (resource.status == Status.LOADING) {
            return;
        }
        List<LutType> lutList = resource.data;
        // 列表为空或null
        if (lutList == null || lutList.isEmpty()) {
            LiveDataUtils.postValueOnMain(loadStatus, Status.ERROR);
            return;
        }
        //新数据更新
        lutTypesData.setValue(lutList);
        //异步加载 Lut 参数数据
        loadLutParamsInBackground(lutList);
        //移除源
        LiveDataUtils.removeSourceIfPresent(lutTypesData, lutTypesSource);
        // SUCCESS is posted before the background parameter load finishes, so lutParamsData may
        // still be null or hold the previous list.
        LiveDataUtils.postValueOnMain(loadStatus, Status.SUCCESS);
    }

    /**
     * 初始化显示图层
     */
    private void loadLutParams(List<LutType> typeList) {
        // Runs on the IO executor. typeList.get(0) relies on the non-empty check in
        // loadLutParamsInBackground. The placeholder takes the first type's id, so indexOfLutParam
        // for that type returns 0, the placeholder.
        List<LutParam> params = new ArrayList<>();
        //添加原图
        params.add(0, createPlaceholderLut(typeList.get(0).getType_id()));
        //按类型添加 lut 数据
        for (LutType type : typeList) {
            // Repository queried synchronously once per type on the IO thread.
            List<LutData> dataList = lutRepository.getLutDataListByType(
                    type.getType_id()
            );
            List<LutParam> param = StreamUtils.toStream(dataList).map(LutUseCase::toLutParam
            ).collect(Collectors.toList());
            params.addAll(param);
        }
        LiveDataUtils.postValueOnMain(lutParamsData, params);
    }

    //选中 lut
    public void selectLut(LutParam param) {
        // Applies through the view model only; selectedLut is not changed here.
        filterUseCase.applyLut(param);
    }

    //选中 lut
    public void setSelectedLut(LutParam lut) {
        LiveDataUtils.postValueOnMain(selectedLut, lut);
    }

    //重置对话框的选中项（渲染和已保存的 lut 不变）
    public void resetLut() {
        // Only the dialog highlight is cleared.
        setSelectedLut(null);
    }

    //开关 lut
    public void setLutEnabled(boolean isOpen) {
        filterUseCase.setLutEnabled(isOpen);
    }

    //更新进度
    public void updateLutValue(int resId, float value) {
        // Persists the strength for resId in the repository; nothing is applied to the camera
        // here.
        lutRepository.updateLutDataValue(resId, value);
    }

    //更新强度
    public void setIntensity(float progress) {
        filterUseCase.setLutIntensity(progress);
    }

    /**
     * Clears the rendered LUT when the selected item is flagged downloaded but its file is no
     * longer at its path.
     */
    public void applyDownloadedLut() {
        LutParam lutParam = getSelectedLut();
        if (lutParam != null && lutParam.isDownload().get()) {
            //已下载但文件不存在时清除 lut
            if (!FileUtil.existsAt(lutParam.getPath())) {
                applyLut();
            }
        }
    }

    //清除前端的 lut
    public void applyLut() {
        // Despite the name this only asks the view model to clear the LUT.
        filterUseCase.clearLut();
    }

    /**
     * Compares against lower-cased Locale strings: "zh" and "zh_cn" give the simplified label,
     * "zh_tw" the traditional one, and anything else, e.g. "en", gives "Original".
     */
    public String getOriginalName() {
        String language = LocaleUtil.getLanguage();
        String name;
        if (language.equals(Locale.CHINESE.toString().toLowerCase()) || language
                .equals(Locale.CHINA.toString().toLowerCase())) {
            name = "原图";
        } else if (language.equals(Locale.TAIWAN.toString().toLowerCase())) {
            //繁体
            name = "原圖";
        } else {
            name = "Original";
        }
        return name;
    }

    /**
     * Ignores null, already-downloaded items and items whose progress is non-zero, so a download
     * in progress is not started twice.
     */
    public void downloadLut(LutParam lutParam) {
        if (lutParam == null || lutParam.isDownload().get() || lutParam.getDownloadProgress()
                .get() != 0) {
            return;
        }

        // Same directory as lutDir.
        String path = StorageUtil.getDir("lut").getAbsolutePath();
        String orgName;
        if (TextUtils.isEmpty(lutParam.getOrgName())) {
            // Without an original name the file gets a name built from the current time in
            // milliseconds plus ".cube".
            orgName = System.currentTimeMillis() + ".cube";
        } else {
            orgName = lutParam.getOrgName();
        }

        // The resource is reported before the download starts, whatever its outcome.
        lutRepository.reportResource(lutParam.getReportResId());
        DownLoadHelper.getInstance()
                .startDownLoad(lutParam.getFileUrl(), path, orgName,
                        new DownLoadHelper.OnDownloadCallback() {
                            @Override
                            public void downloadFailed(Throwable e) {
                                // Progress back to 0 lets downloadLut accept another attempt for
                                // this item.
                                lutParam.setDownloadProgress(0);
                                downloadDone.setValue(false);
                            }

                            @Override
                            public void downloadProgress(int progress) {
                                lutParam.setDownloadProgress(progress);
                            }

                            @Override
                            public void downloadSuccess(String filePath) {
                                // These setters change the same LutParam object held in
                                // lutParamsData, so the list item updates in place; the repository
                                // call then stores the path under the item's id.
                                lutParam.setDownloadProgress(100);
                                lutParam.setDownload(true);
                                lutParam.setPath(filePath);
                                //提交到数据库
                                lutRepository.updateDownloadSuccess(lutParam.getId(), filePath);
                                downloadDone.setValue(true);
                            }
                        });
    }

    public LiveData<LutParam> getSelectedLutData() {
        return selectedLut;
    }

    public LutParam getSelectedLut() {
        return selectedLut.getValue();
    }

    public LiveData<Boolean> getDownloadDoneData() {
        return downloadDone;
    }

    /**
     * Id -1, null path, asset thumbnail, strength 100, report id 0 and flagged downloaded, so
     * toLutParam-style checks treat it as available without a file.
     */
    public final LutParam createPlaceholderLut(int type) {
        LutParam lutParam = new LutParam(-1, getOriginalName(), null,
                lutRepository.getAssetsFilePath(placeholderImagePath), 100.0F, false, type, 0);
        lutParam.setDownload(true);
        return lutParam;
    }

    public LiveData<Status> getStatusData() {
        return loadStatus;
    }

    public LiveData<List<LutParam>> getLutParamsData() {
        return lutParamsData;
    }

    public LiveData<List<LutType>> getLutTypesData() {
        return lutTypesData;
    }

    public LutSelection getLutConfig() {
        LutSelection config = filterUseCase.getLutViewParams();
        return config;
    }

    /**
     * Returns the position of the first param with this type, or 0 when the list is null or
     * nothing matches. For example, with [placeholder type 3, A type 3, B type 5], type 5 gives 2,
     * type 3 gives 0 and type 9 also gives 0.
     */
    public int indexOfLutParam(int intileType) {
        List<LutParam> params = lutParamsData.getValue();
        if (params == null) {
            return 0;
        }
        LutParam data =
                StreamUtils.toStream(params).filter(it -> matchesLutType(intileType, it)).findFirst().orElse(
                        null);
        return data != null ? params.indexOf(data) : 0;
    }

    /**
     * Same lookup over the type list: the first matching type id's position, or 0 when missing.
     */
    public int indexOfLutType(int intileType) {
        List<LutType> types = lutTypesData.getValue();
        if (types == null) {
            return 0;
        }
        LutType data =
                StreamUtils.toStream(types).filter(it -> matchesTypeId(intileType, it)).findFirst().orElse(
                        null);
        return data != null ? types.indexOf(data) : 0;
    }

    /**
     * A null or empty list starts no work, so lutParamsData keeps its previous value.
     */
    public final void loadLutParamsInBackground(List<LutType> typeList) {
        if (typeList != null && !typeList.isEmpty()) {
            AppContext.getThreadPool().getIoExecutor().execute(() -> loadLutParams(typeList));
        }
    }

    /**
     * True for a null LiveData, a null value or an empty path; the placeholder therefore counts as
     * empty.
     */
    public boolean isLutEmpty(LiveData<LutParam> lutParamData) {
        boolean empty = lutParamData == null || lutParamData.getValue() == null || TextUtils.isEmpty(
                lutParamData.getValue().getPath());
        return empty;
    }
}
