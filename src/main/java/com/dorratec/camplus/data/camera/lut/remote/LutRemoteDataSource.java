/*
 * Thin singleton that builds Retrofit Calls from ApiClient.INSTANCE for the LUT endpoints. It only
 * creates each Call; the caller decides whether to enqueue or execute it.
 */
package com.dorratec.camplus.data.camera.lut.remote;

import com.dorratec.camplus.data.api.entity.LutListBean;
import com.dorratec.camplus.data.api.entity.LutTypeListBean;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.net.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import api.ApiClient;

import retrofit2.Call;

public class LutRemoteDataSource {

    public static LutRemoteDataSource getInstance() {
        return LutRemoteDataSource.SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        private static final LutRemoteDataSource INSTANCE = new LutRemoteDataSource();

        private SingletonHolder() {
        }
    }

    public Call<LutListBean> requestAllLutList() {
        // The current language from LocaleUtil is sent with the full-list request.
        String language = LocaleUtil.getLanguage();
        return ApiClient.INSTANCE.getAllLutList(language);
    }

    /**
     * Converts page and pageSize to strings in a map and delegates to the map overload. For
     * example, page 2 and pageSize 20 become {"page":"2","pageSize":"20"}.
     */
    public Call<LutListBean> requestLutList(int page, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        return requestLutList(map);
    }

    public Call<LutListBean> requestLutList(Map<String, String> map) {
        return ApiClient.INSTANCE.getLutList(map);
    }

    public Call<LutTypeListBean> requestLutTypeList() {
        return ApiClient.INSTANCE.getLutTypeList();
    }

    public Call<BaseEntity> reportResource(int resId) {
        // The resource id is sent as its decimal string.
        return ApiClient.INSTANCE.reportResource(String.valueOf(resId));
    }
}
