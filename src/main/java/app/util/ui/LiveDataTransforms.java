/*
 * Builds map and switch-map LiveData on top of SingleEventMediatorLiveData, whose observe wrapper
 * delivers each setValue at most once. The WithFlag variants subscribe through
 * observeSkippingInitial, so with skipFirst true the first callback from a source already holding
 * a non-null value is dropped. All methods must be called on the main thread, and every output
 * write uses setValue.
 */
package app.util.ui;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData 转换工具类
 * 提供映射和切换源等转换功能
 */
public class LiveDataTransforms {

    /**
     * 将{@code LiveData<X>}转换为{@code LiveData<Y>}的工具函数
     *
     * @param liveDataX 要转换的源 LiveData
     * @param mapX2Y	从 X 类型到 Y 类型的转换函数
     * @param <X> 		源数据类型
     * @param <Y> 		目标数据类型
     * @return 应用转换函数后的 LiveData
     */
    @MainThread
    @NonNull
    public static <X, Y> SingleEventMediatorLiveData<Y> mapLiveData(@NonNull LiveData<X> liveDataX, @NonNull Function<X, Y> mapX2Y) {
        // The result observes liveDataX only while it has active observers and maps every
        // delivered value, null included, so mapX2Y must accept null.
        SingleEventMediatorLiveData<Y> liveDataY = new SingleEventMediatorLiveData<>();
        liveDataY.addSource(liveDataX, new Observer<X>() {
            @Override
            public void onChanged(@Nullable X x) {
                liveDataY.setValue(mapX2Y.apply(x));
            }
        });
        return liveDataY;
    }

    /**
     * 将{@code LiveData<X>}转换为{@code LiveData<Y>}的工具函数
     * 可选择在源已有值时跳过首次事件
     *
     * @param liveDataX 要转换的源LiveData
     * @param mapX2Y    从X类型到Y类型的转换函数
     * @param skipFirst 源已有值时是否跳过首次事件
     * @param <X>       源数据类型
     * @param <Y>       目标数据类型
     * @return 应用转换函数后的LiveData
     */
    @MainThread
    @NonNull
    public static <X, Y> SingleEventMediatorLiveData<Y> mapLiveDataWithFlag(@NonNull LiveData<X> liveDataX, @NonNull Function<X, Y> mapX2Y, boolean skipFirst) {
        SingleEventMediatorLiveData<Y> liveDataY = new SingleEventMediatorLiveData<>();
        // Apart from this subscription call the body matches mapLiveData; with skipFirst false the
        // two behave alike.
        liveDataY.observeSkippingInitial(liveDataX, new Observer<X>() {
            @Override
            public void onChanged(@Nullable X x) {
                liveDataY.setValue(mapX2Y.apply(x));
            }
        }, skipFirst);
        return liveDataY;
    }

    /**
     * 类似{@link androidx.lifecycle.Transformations#switchMap(LiveData, Function) Transformations.switchMap}
     * 使用{@link androidx.lifecycle.LiveData#setValue(Object) LiveData.setValue}更新值
     *
     * @param liveDataX 源LiveData，用于接收上游数据
     * @param switchX2Y 函数，根据X类型的数据生成对应的Y类型LiveData
     * @param <X>       源数据类型
     * @param <Y>       目标数据类型
     * @return 切换后的LiveData，跟随源LiveData的切换而更新
     *
     */
    @MainThread
    @NonNull
    public static <X, Y> SingleEventMediatorLiveData<Y> switchMapLiveData(@NonNull LiveData<X> liveDataX, @NonNull Function<X, LiveData<Y>> switchX2Y) {
        SingleEventMediatorLiveData<Y> liveDataY = new SingleEventMediatorLiveData<>();
        liveDataY.addSource(liveDataX, new Observer<X>() {
            // The inner LiveData currently forwarded into liveDataY; it starts null and lives as
            // long as this outer observer.
            public LiveData<Y> mSource;	// 当前使用的源LiveData
            @Override
            public void onChanged(@Nullable X x) {
                LiveData<Y> newSource = switchX2Y.apply(x);
                // Returning early keeps the existing inner subscription, so a repeated outer value
                // that maps to the same LiveData does not re-emit that LiveData's current value.
                if (mSource == newSource) {
                    return; // 如果新的源与当前源相同，直接返回
                }
                if (mSource != null) {
                    // The old inner source is removed before the new one is added, so late values
                    // from it never reach liveDataY.
                    liveDataY.removeSource(mSource); 	// 移除旧的源
                }
                mSource = newSource;
                // When switchX2Y returns null, no inner source is attached and liveDataY keeps its
                // last value until a later outer value maps to a LiveData.
                if (mSource != null) {
                    liveDataY.addSource(mSource, new Observer<Y>() {
                        @Override
                        public void onChanged(@Nullable Y y) {
                            liveDataY.setValue(y);	// 更新值
                        }
                    });
                }
            }
        });
        return liveDataY;
    }

    /**
     * switchMapLiveData的变体，可以跳过第一次
     *
     * @param liveDataX 输入的LiveData对象，通常是事件的源
     * @param switchX2Y 一个函数，根据X类型的数据生成一个新的LiveData对象
     * @param skipFirst 源已有值时是否跳过第一次事件
     * @param <X>       输入数据的类型
     * @param <Y>       输出数据的类型
     * @return 返回一个新的LiveData对象，它在内部切换了源LiveData
     *
     */
    @MainThread
    @NonNull
    public static <X, Y> SingleEventMediatorLiveData<Y> switchMapLiveDataWithFlag(@NonNull LiveData<X> liveDataX, @NonNull Function<X, LiveData<Y>> switchX2Y, boolean skipFirst) {
        SingleEventMediatorLiveData<Y> liveDataY = new SingleEventMediatorLiveData<>();
        // Only the outer subscription differs from switchMapLiveData: with skipFirst true and a
        // non-null current value in liveDataX, no inner source is chosen until liveDataX changes
        // again.
        liveDataY.observeSkippingInitial(liveDataX, new Observer<X>() {
            public LiveData<Y> mSource;
            @Override
            public void onChanged(@Nullable X x) {
                LiveData<Y> newSource = switchX2Y.apply(x);
                if (mSource == newSource) {
                    return;
                }
                if (mSource != null) {
                    liveDataY.removeSource(mSource);
                }
                mSource = newSource;
                if (mSource != null) {
                    liveDataY.addSource(mSource, new Observer<Y>() {
                        @Override
                        public void onChanged(@Nullable Y y) {
                            liveDataY.setValue(y);
                        }
                    });
                }
            }
        }, skipFirst);
        return liveDataY;
    }

}
