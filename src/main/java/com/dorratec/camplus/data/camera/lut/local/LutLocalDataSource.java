/*
 * Singleton over the app database's LUT DAO. insertLutDataAndType turns one list response into
 * type rows, one per group id, and data rows. Each set replaces the previously downloaded rows in
 * its own transaction. Before the replace, the data step reads the existing row by id, so a saved
 * path and value carry over to the new row. The remaining methods pass straight to the DAO, some
 * returning observable LiveData and others returning plain lists.
 */
package com.dorratec.camplus.data.camera.lut.local;

import androidx.lifecycle.LiveData;

import com.dorratec.camplus.data.api.entity.LutListBean;
import com.dorratec.camplus.data.database.AppDatabase;
import com.dorratec.camplus.data.database.DatabaseHelper;
import com.dorratec.camplus.data.database.dao.LutDataDao;
import com.dorratec.camplus.data.database.model.LutData;
import com.dorratec.camplus.data.database.model.LutType;

import app.advert.StreamUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class LutLocalDataSource {

    private static final String ASSETS_PREFIX = "file:///android_asset/";

    private final AppDatabase mDb;
    private final LutDataDao mLutDataDao;

    private LutLocalDataSource() {
        mDb = DatabaseHelper.getInstance().getDataBase();
        mLutDataDao = mDb.lutDataDao();
    }

    public static class SingleHolder {
        private static final LutLocalDataSource Instance = new LutLocalDataSource();

        private SingleHolder() {
        }
    }

    public static LutLocalDataSource getInstance() {
        return SingleHolder.Instance;
    }

    public void insertLutDataAndType(LutListBean lutListBean) {

        // A null response or list leaves both tables unchanged.
        if (lutListBean == null || lutListBean.getList() == null) {
            return;
        }

        // Keeps the first item for each group_id. For example, items with group ids 3, 3, 5 yield
        // two types, 3 and 5, and type 3 takes its names and sort from the first item.
        List<LutType> newLutTypeList = StreamUtils.toStream(lutListBean.getList())
                .filter(distinctByKey(LutListBean.LutBean::getGroup_id))
                .map(lutBean -> new LutType(lutBean.getGroup_id(), lutBean.getGroup_name(), lutBean.getGroup_name_tw(),
                        lutBean.getGroup_name_en(), lutBean.getGroup_sort())).collect(Collectors.toList());
        // An empty result keeps the existing type rows instead of clearing them.
        if (!newLutTypeList.isEmpty()) {
            // The delete and insert run in one transaction, so they commit together.
            mDb.runInTransaction(() -> {
                mLutDataDao.deleteAllDownloadLutType();
                mLutDataDao.insertLutTypeList(newLutTypeList);
            });
        }

        // Items without res are skipped because the mapping reads res.getUrl() and res.getExt().
        List<LutData> newLutDTOList = StreamUtils.toStream(lutListBean.getList())
                .filter(lutDTO -> lutDTO != null && lutDTO.getRes() != null)
                .map(lutDTO -> {
                    // This lookup runs before deleteAllDownloadData, so the stored path and value
                    // can be copied. New items get a null path and a value of 100f.
                    LutData lutDataByResId = mLutDataDao.getLutDataByResId(lutDTO.getId());
                    LutData lutData = new LutData(lutDTO.getId(), lutDTO.getTitle(), lutDTO.getTitle_tw(),
                            lutDTO.getTitle_en(), (lutDataByResId == null ? null : lutDataByResId.getPath()),
                            lutDTO.getThumb(), (lutDataByResId == null ? 100f : lutDataByResId.getValue()),
                            (lutDTO.getRequiredPrime() == 1), lutDTO.getGroup_id(), lutDTO.getSort(),
                            lutDTO.getResId());
                    lutData.setFileUrl(lutDTO.getRes().getUrl());
                    lutData.setOrgName(lutDTO.getRes().getExt().getOrgName());
                    return lutData;
                }).collect(Collectors.toList());
        // If no item had a res, the existing data rows are kept.
        if (!newLutDTOList.isEmpty()) {
            mDb.runInTransaction(() -> {
                mLutDataDao.deleteAllDownloadData();
                mLutDataDao.insertList(newLutDTOList);
            });
        }
    }

    public void updateLutData(LutData lutData) {
        mLutDataDao.update(lutData);
    }

    public void initAssetsData() {
    }

    public LutData getLutDataByResId(int lutId) {
        return mLutDataDao.getLutDataByResId(lutId);
    }

    public LiveData<List<LutData>> loadLocalData() {
        return mLutDataDao.getAllLutData();
    }

    public LiveData<List<LutData>> loadLutDataByType(int type) {
        return mLutDataDao.getAllLutDataByType(type);
    }

    public LiveData<List<LutType>> loadLocalLutType() {
        return mLutDataDao.getAllLutType();
    }

    public List<LutData> getLutDataListByType(int type) {
        return mLutDataDao.getAllLutDataByTypeAsync(type);
    }

    /**
     * Builds a stateful filter with a fresh key set on each call. add returns false for a key
     * already seen, so later duplicates are dropped. The concurrent set also works if the stream
     * is parallel.
     */
    private <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
        Set<Object> seen = ConcurrentHashMap.newKeySet();
        return t -> seen.add(keyExtractor.apply(t));
    }
}
