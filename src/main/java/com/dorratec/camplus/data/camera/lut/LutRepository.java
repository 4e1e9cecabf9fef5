/*
 * Shared entry point for LUT data that joins the local database source with the remote API source.
 * Each read builds a NetworkBoundResource that pairs a database-backed LiveData with a network
 * call whose response is written back through LutLocalDataSource.insertLutDataAndType. Both reads
 * request and save the same full LUT list, so loading types also rewrites the data rows. The
 * update methods look a row up by resId, change one field and write the row back.
 * getAssetsFilePath turns a file name into either a local file path or an asset URI.
 */
package com.dorratec.camplus.data.camera.lut;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.data.api.entity.LutListBean;
import com.dorratec.camplus.data.camera.lut.local.LutLocalDataSource;
import com.dorratec.camplus.data.camera.lut.remote.LutRemoteDataSource;
import com.dorratec.camplus.data.database.model.LutData;
import com.dorratec.camplus.data.database.model.LutType;
import com.dorratec.camplus.data.resource.NetworkBoundResource;
import com.dorratec.camplus.data.resource.Resource;
import com.dorratec.common.util.AppContext;
import com.dorratec.common.util.AssetsUtil;
import com.dorratec.common.util.FileUtil;
import com.dorratec.common.util.StorageUtil;
import com.dorratec.net.BaseEntity;

import java.io.File;
import java.util.List;

import com.dorratec.net.NetCallback;

import retrofit2.Call;

public class LutRepository {

    /**
     * Prepended to a file name to build an asset URI when no local copy is used.
     */
    private static final String ASSETS_PREFIX = "file:///android_asset/";

    private final LutLocalDataSource mLutLocalDataSource;
    private final LutRemoteDataSource mLutRemoteDataSource;
    /**
     * Passed to NetworkBoundResource as its first constructor argument.
     */
    private final AppContext mAppExecutors;

    public LutRepository() {
        mLutLocalDataSource = LutLocalDataSource.getInstance();
        mLutRemoteDataSource = LutRemoteDataSource.getInstance();
        mAppExecutors = AppContext.getInstance();
    }

    /**
     * Holder idiom: the JVM initializes this class, and so creates INSTANCE, only once, on the
     * first getInstance call.
     */
    public static class SingletonHolder {
        private static final LutRepository INSTANCE = new LutRepository();

        private SingletonHolder() {
        }
    }

    public static LutRepository getInstance() {
        return LutRepository.SingletonHolder.INSTANCE;
    }

    public void initAssetsData() {
        mLutLocalDataSource.initAssetsData();
    }

    public LiveData<Resource<List<LutData>>> loadDataByType(int type) {
        return actualLoadAllLutDataByType(type);
    }

    public LiveData<Resource<List<LutType>>> loadLutType() {
        return actualLoadLutType();
    }


    /**
     * The type value is captured by the anonymous class and used only in loadFromDb to filter
     * rows.
     */
    private LiveData<Resource<List<LutData>>> actualLoadAllLutDataByType(final int type) {
        return new NetworkBoundResource<List<LutData>, LutListBean>(mAppExecutors, null) {

            @Override
            public boolean shouldFetch(@Nullable List<LutData> data) {
                // Returning false tells the resource not to request the network, so the result is
                // whatever the database holds for the type.
                return false;
            }

            @Override
            public void saveCallResult(@NonNull LutListBean item) {
                // Stores the whole list response, replacing downloaded types and data, not only
                // the rows for this type.
                mLutLocalDataSource.insertLutDataAndType(item);
            }

            @NonNull
            @Override
            public Call<LutListBean> createCall() {
                return mLutRemoteDataSource.requestAllLutList();
            }

            @NonNull
            @Override
            public LiveData<List<LutData>> loadFromDb() {
                return mLutLocalDataSource.loadLutDataByType(type);
            }
        }.asLiveData();
    }

    private LiveData<Resource<List<LutType>>> actualLoadLutType() {
        return new NetworkBoundResource<List<LutType>, LutListBean>(mAppExecutors, null) {

            @Override
            public boolean shouldFetch(@Nullable List<LutType> data) {
                // Returning true requests the full list on every call, and each response rewrites
                // both tables through saveCallResult.
                return true;
            }

            @Override
            public void saveCallResult(@NonNull LutListBean item) {
                mLutLocalDataSource.insertLutDataAndType(item);
            }

            @NonNull
            @Override
            public Call<LutListBean> createCall() {
                return mLutRemoteDataSource.requestAllLutList();
            }

            @NonNull
            @Override
            public LiveData<List<LutType>> loadFromDb() {
                return mLutLocalDataSource.loadLocalLutType();
            }
        }.asLiveData();
    }

    /**
     * If no row has this resId, the call does nothing and the value is dropped.
     */
    public void updateLutDataValue(int resId, float value) {
        LutData lutDataByResId = mLutLocalDataSource.getLutDataByResId(resId);
        if (lutDataByResId != null) {
            lutDataByResId.setValue(value);
            mLutLocalDataSource.updateLutData(lutDataByResId);
        }
    }

    /**
     * 获取指定的类型的LUT数据
     */
    public List<LutData> getLutDataListByType(int type) {
        return mLutLocalDataSource.getLutDataListByType(type);
    }

    /**
     * The id is matched as a resId. If there is no matching row, the path is not stored.
     */
    public void updateDownloadSuccess(int id, String path) {
        LutData lutDataByResId = mLutLocalDataSource.getLutDataByResId(id);
        if (lutDataByResId != null) {
            lutDataByResId.setPath(path);
            mLutLocalDataSource.updateLutData(lutDataByResId);
        }
    }

    public void reportResource(int resId) {
        // The request is enqueued and both callbacks are empty, so the result and any error are
        // ignored.
        mLutRemoteDataSource.reportResource(resId).enqueue(new NetCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity response) {
            }

            @Override
            public void onError(Throwable t, int errorType, String errorMsg) {

            }
        });
    }

    /**
     * 获取LUT文件路径：本地目录中存在则用本地文件，否则返回assets路径
     */
    public String getAssetsFilePath(String fileName) {
        // Candidate local path, for example <assetsLut dir>/a.cube for fileName "a.cube".
        String filePath = StorageUtil.getDir("assetsLut").getAbsolutePath() + File.separator + fileName;
        // An existing local copy takes precedence over the bundled asset.
        if (FileUtil.isFileExists(filePath)) {
            return filePath;
        } else if (!AssetsUtil.isAssetsExist(new String[]{fileName}, StorageUtil.getDir("assetsLut").getAbsolutePath(),
                null)) {
            return ASSETS_PREFIX + fileName;
        }
        // Otherwise the local path is returned even though the file was not found at the first
        // check.
        return filePath;
    }
}
