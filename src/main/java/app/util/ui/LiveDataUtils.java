/*
 * Writes values into MutableLiveData from any thread and removes MediatorLiveData sources. On the
 * main thread both write paths call setValue directly. Off the main thread, setValueOnMainThread
 * queues a SetValueTask on the AppContext main executor, while postValueOnMain uses
 * LiveData.postValue. The IfChanged variants compare with Objects.equals first and return whether
 * a write was issued.
 */
package app.util.ui;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Objects;
import java.util.Optional;

import com.dorratec.common.util.AppContext;

/**
 * LiveData 工具类
 * 提供线程安全的LiveData值更新、源移除等功能
 */
public class LiveDataUtils {

    /**
     * Runnable that carries one value for setValue; it must run on the main thread, since setValue
     * asserts that.
     */
    public static class SetValueTask<T> implements Runnable {
        public final MutableLiveData<T> data;
        public final T value;

        public SetValueTask(@NonNull MutableLiveData<T> data, T value) {
            this.data = data;
            this.value = value;
        }

        public static <T> SetValueTask<T> of(@NonNull MutableLiveData<T> data, T value) { return new SetValueTask<>(data, value); }

        @Override
        public void run() {
            data.setValue(value);
        }
    }

    /**
     * Removes only the second argument and ignores the third; removeSourceSecond below does the
     * reverse.
     */
    public static void removeSourceFirst(MediatorLiveData mediatorLiveData, LiveData liveData, LiveData data) {
        mediatorLiveData.removeSource(liveData);
    }

    public static void removeSourceSecond(MediatorLiveData mediatorLiveData, LiveData liveData, LiveData data) {
        mediatorLiveData.removeSource(data);
    }

    /**
     * 通过执行器异步设置MutableLiveData的值
     *
     * @param data  要设置值的MutableLiveData
     * @param value 要设置的新值
     * @param <T>   数据类型
     */
    public static <T> void postValueAsync(MutableLiveData<T> data, T value) {
        // Each call queues its own task, so every value is applied in turn, unlike postValue,
        // where a newer post replaces a value that has not yet been delivered.
        AppContext.getInstance().getMainExecutor().execute(new SetValueTask<>(data, value));
    }

    public static void removeSourceIfPresent(@NonNull MediatorLiveData mediatorLiveData, @Nullable LiveData liveData) {
        if (mediatorLiveData == null) {
            return;
        }
        // A null liveData leaves the mediator untouched; RemoveSourceConsumer ignores the
        // Optional's value and removes its stored source.
        Optional.ofNullable(liveData).ifPresent(new RemoveSourceConsumer(mediatorLiveData, liveData));
    }

    /**
     * 如果值发生变化则在主线程更新LiveData的值
     *
     * @param data  要设置值的MutableLiveData
     * @param value 要设置的新值
     * @param <T>   数据类型
     */
    public static <T> boolean setValueIfChanged(MutableLiveData<T> data, T value) {
        // Objects.equals handles null: current a and value a return false without writing, while
        // current null and value a write and return true.
        if (data == null || Objects.equals(value, data.getValue())) {
            return false;
        }
        setValueOnMainThread(data, value);
        return true;
    }

    /**
     * 在主线程中设置LiveData的值
     *
     * @param data  要设置值的MutableLiveData
     * @param value 要设置的新值
     * @param <T>   数据类型
     */
    public static <T> void setValueOnMainThread(MutableLiveData<T> data, T value) {
        if (data == null) {
            return;
        }
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            data.setValue(value);
        } else {
            postValueAsync(data, value);
        }
    }

    /**
     * 如果LiveData的值发生变化则更新
     *
     * @param data  要设置值的MutableLiveData
     * @param value 要设置的新值
     * @param <T>   数据类型
     */
    public static <T> boolean postIfChanged(MutableLiveData<T> data, T value) {
        if (data == null || Objects.equals(value, data.getValue())) {
            return false;
        }
        postValueOnMain(data, value);
        return true;
    }

    /**
     * LiveData赋值，若处于主线程则直接设置值，否则通过postValue投递
     *
     * @param data  要设置值的MutableLiveData
     * @param value 要设置的新值
     * @param <T>   数据类型
     */
    public static <T> void postValueOnMain(MutableLiveData<T> data, T value) {
        if (data == null) {
            return;
        }
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            data.setValue(value);
        } else {
            // postValue keeps only the latest pending value, so two quick posts from a worker
            // thread may notify observers once, with the second value.
            data.postValue(value);
        }
    }
}
