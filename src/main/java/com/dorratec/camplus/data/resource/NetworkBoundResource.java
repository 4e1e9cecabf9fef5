/*
 * Serves a LiveData stream of Resource values that first reads cached data from the database and,
 * when shouldFetch asks for it, fetches from the network, saves the response and reads the
 * database again. The MediatorLiveData result observes one database LiveData at a time. The first
 * cached value decides the branch; then the same source is attached again to emit LOADING, CACHE
 * or ERROR, or a new source read after saving emits SUCCESS. Subclasses supply loadFromDb,
 * createCall, saveCallResult and shouldFetch.
 */
package com.dorratec.camplus.data.resource;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dorratec.common.util.AppContext;
import com.dorratec.net.BaseEntity;
import com.dorratec.net.NetCallback;

import java.util.Objects;

import retrofit2.Call;

/**
 * @param <ResultType>  LocalDB中的存储的类型
 * @param <RequestType> 网络请求的返回类型
 */
public abstract class NetworkBoundResource<ResultType, RequestType extends BaseEntity> {

    protected int mNextPage = 1;

    private final AppContext appExecutors;

    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    @MainThread
    public NetworkBoundResource(AppContext appExecutors) {
        this(appExecutors, null);
    }

    @MainThread
    public NetworkBoundResource(AppContext appExecutors, ResourceCallback<RequestType> apiCallback) {
        this.appExecutors = appExecutors;
        final LiveData<ResultType> dbSource = loadCacheFromDb();
        result.addSource(dbSource, data -> onDbLoaded(dbSource, apiCallback, data));
    }

    private void onDbLoaded(LiveData<ResultType> dbSource, ResourceCallback<RequestType> apiCallback, ResultType data) {
        // Detaching the source first makes this branch run only once. Re-adding the same source
        // delivers its current value again to the new observer, so the cached data is emitted
        // again under the chosen status.
        result.removeSource(dbSource);
        if (shouldFetch(data)) {
            fetchFromNetwork(dbSource, apiCallback);
        } else {
            result.addSource(dbSource, newData -> dispatchCache(dbSource, newData));
        }
    }

    private void dispatchLoading(LiveData<ResultType> dbSource, ResultType newData) {
        if (shouldRemoveSource()) {
            result.removeSource(dbSource);
        }
        setResultValue(Resource.loading(newData));
    }

    private void dispatchCache(LiveData<ResultType> dbSource, ResultType newData) {
        if (shouldRemoveSource()) {
            result.removeSource(dbSource);
        }
        setResultValue(Resource.cache(newData));
    }

    /**
     * With the default false, each attached database source stays observed, so later table changes
     * keep emitting under the same status. Returning true keeps only the first value from each
     * source.
     */
    @MainThread
    public boolean shouldRemoveSource() {
        return false;
    }

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    @WorkerThread
    public abstract void saveCallResult(@NonNull RequestType item);

    @MainThread
    public abstract boolean shouldFetch(@Nullable ResultType data);

    @NonNull
    @MainThread
    public LiveData<ResultType> loadCacheFromDb() {
        return loadFromDb();
    }

    @NonNull
    @MainThread
    public abstract LiveData<ResultType> loadFromDb();

    @MainThread
    @NonNull
    public abstract Call<RequestType> createCall();

    public void onFetchFailed(Throwable e) {
    }

    public final void fetchFromNetwork(final LiveData<ResultType> dbSource, @Nullable ResourceCallback<RequestType> apiCallback) {

        if (apiCallback == null) {
            apiCallback = new DefaultResourceCallback<>();
        }
        apiCallback.setCallback(new NetCallback<RequestType>() {


            @Override
            public void onSuccess(RequestType response) {
                result.removeSource(dbSource);
                // 保存后，「源」指向一个新的代表数据库的LiveData实例
                appExecutors.diskIO().execute(() -> saveAndReload(response));
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                result.removeSource(dbSource);
                // 请求失败 以错误状态返回缓存
                result.addSource(dbSource, newData -> dispatchError(dbSource, newData));
                onFetchFailed(t);
            }

            // Runs on the diskIO executor. The reload is posted to the main thread only after
            // saveCallResult returns, so the new query sees the saved rows.
            private void saveAndReload(RequestType response) {
                saveCallResult(response);
                appExecutors.mainThread().execute(this::loadFromDbAfterFetch);
            }


            private void loadFromDbAfterFetch() {
                final LiveData<ResultType> dbSourceAfterSave = loadFromDb();
                // 当添加一个LiveData作为「源」， 将观察这个数据库实例
                result.addSource(dbSourceAfterSave, newData -> dispatchDbResult(dbSourceAfterSave, newData));
            }

            private void dispatchDbResult(LiveData<ResultType> dbSourceAfterSave, ResultType newData) {
                if (shouldRemoveSource()) {
                    result.removeSource(dbSourceAfterSave);
                }
                setResultValue(Resource.success(newData));
            }

            private void dispatchError(LiveData<ResultType> dbSource, ResultType newData) {
                if (shouldRemoveSource()) {
                    result.removeSource(dbSource);
                }
                setResultValue(Resource.error("", newData));
            }
        });
        // 在开始网络请求之前, 先将数据库缓存设置为「源」
        result.addSource(dbSource, data -> dispatchLoading(dbSource, data));
        final Call<RequestType> apiResponse = createCall();
        // 收到网络相应 返回数据
        apiResponse.enqueue(apiCallback);
    }

    /**
     * Skips setValue when the new Resource equals the current one by status, message and data. For
     * example, a repeated CACHE emission with an equal list produces no second update.
     * LiveData.setValue itself must be called on the main thread.
     */
    @MainThread
    public final void setResultValue(Resource<ResultType> newValue) {
        Resource<ResultType> pre = result.getValue();
        if (!Objects.equals(pre, newValue))
            result.setValue(newValue);
    }


}
