/*
 * Calls OnNoOperationListener once touches on this layout or its children have stopped for the
 * timeout period. A countdown starts in the constructor, is cancelled on ACTION_DOWN and restarts
 * on ACTION_UP or ACTION_CANCEL, so the callback fires a timeout after the last release. Only one
 * countdown is held in timeoutTask; startTimeout cancels the old one before replacing it.
 */
package com.dorratec.camplus.ui.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorratec.common.util.TaskUtil;

/**
 * 拦截触摸事件，取消计时操作
 */
public class TouchConstraintLayout extends ConstraintLayout {

    /**
     * Read only when a countdown starts, so setTimeout affects the next start, not a countdown
     * already running. The very first countdown, started from the constructor, always uses 3000.
     */
    public int timeout = 3 * 1000;
    public OnNoOperationListener noOperationListener;
    public TaskUtil.CountDownTask timeoutTask;

    public TouchConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public TouchConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The listener is looked up only when the countdown fires, so one set after construction
        // still receives the first timeout.
        startTimeout();
    }

    /**
     * 没有操作
     */
    private void notifyNoOperation() {
        if (noOperationListener != null) {
            noOperationListener.onNoOperation();
        }
    }

    /**
     * 取消倒计时超时任务
     */
    public void cancelTimeout() {
        // Tasks that have already finished are not cancelled again.
        if (timeoutTask != null && !timeoutTask.isDone()) {
            TaskUtil.cancel(timeoutTask);
        }
    }

    /**
     * 开始超时计时
     */
    public void startTimeout() {
        cancelTimeout();
        timeoutTask = TaskUtil.startCountDown(timeout, (TaskUtil.TimerCallback2) () -> notifyNoOperation());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked in dispatchTouchEvent rather than in the children, so touches on any child also
        // reset the countdown. Secondary pointer events are ignored.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 按下的时候取消倒计时
                cancelTimeout();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 放开的时候重新开始计时
                startTimeout();
            default:
        }
        // The event always continues to the normal dispatch, so children still handle it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching no callback can fire. Nothing restarts the countdown on reattach; the
        // next touch release or a manual startTimeout does.
        cancelTimeout();
        timeoutTask = null;
    }

    /**
     * @param onOperationListener 无操作监听
     */
    public void setOnNoOperationListener(OnNoOperationListener onOperationListener) {
        this.noOperationListener = onOperationListener;
    }

    /**
     * @param timeout 超时时间，如果不调用，默认为3秒
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public interface OnNoOperationListener {
        void onNoOperation();
    }
}
