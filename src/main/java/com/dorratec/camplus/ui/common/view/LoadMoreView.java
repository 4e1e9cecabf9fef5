/*
 * Footer for paged lists: a progress bar and a tip text, both built in code and centered in a
 * FrameLayout. An int state from the STATE_* constants decides which child shows: setState stores
 * it and calls updateView, which sets visibility and text. The no-more text is stored separately
 * and only read when updateView handles STATE_NO_MORE.
 */
package com.dorratec.camplus.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratec.camplus.R;
import com.dorratec.common.util.DensityUtil;

public class LoadMoreView extends FrameLayout {

    public ProgressBar progressBar;

    public TextView tipView;

    /**
     * Starts at STATE_IDLE, so both children are hidden after construction; any value outside the
     * constants also falls to the hidden default.
     */
    public int state = STATE_IDLE;
    /**
     * Null until set; setTipNoMoreText does not redraw, so set it before switching to
     * STATE_NO_MORE.
     */
    public String tipNoMoreText;

    public static final int STATE_IDLE = 100;
    public static final int STATE_LOADING = 101;
    public static final int STATE_ERROR = 102;
    public static final int STATE_NO_MORE = 103;
    public static final int STATE_REFRESHING = 104;

    /**
     * 初始化
     */
    public LoadMoreView(@NonNull Context context) {
        this(context, null);
    }

    public LoadMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public final void updateView() {
        // Every update replaces this view's layout params with MATCH_PARENT by WRAP_CONTENT.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (state) {
            case STATE_LOADING:
            case STATE_REFRESHING:
                progressBar.setVisibility(VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden child's space in the layout.
                tipView.setVisibility(INVISIBLE);
                break;
            case STATE_ERROR:
                progressBar.setVisibility(INVISIBLE);
                tipView.setVisibility(VISIBLE);
                tipView.setText(getContext().getString(R.string.request_error));
                break;
            case STATE_NO_MORE:
                progressBar.setVisibility(INVISIBLE);
                tipView.setVisibility(VISIBLE);
                tipView.setText(tipNoMoreText);
                break;
            default:
                progressBar.setVisibility(INVISIBLE);
                tipView.setVisibility(INVISIBLE);
                break;
        }

        setLayoutParams(layoutParams);
    }

    public final void initView(Context context) {
        // The tip text is 25dp tall, with an 8dp margin above and a 16dp margin below.
        final int height = DensityUtil.dp2px(25.0F);
        FrameLayout.LayoutParams tipViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        tipViewParams.gravity = Gravity.CENTER;
        int margin = DensityUtil.dp2px(8.0F);
        tipViewParams.setMargins(0, margin, 0, margin * 2);
        //进度条
        progressBar = new ProgressBar(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        progressBar.setIndeterminateDrawable(getContext().getResources().getDrawable(R.drawable.loading_animation, null));
        addView(progressBar, layoutParams);
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(getContext().getColor(R.color.com_color_white_60));
        addView(tipView, tipViewParams);
        ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The fixed 25dp height is set here but replaced straight away by updateView's
        // WRAP_CONTENT params.
        setLayoutParams(layoutParams2);
        updateView();
    }

    public int getState() {
        return this.state;
    }

    public String getTipNoMoreText() {
        return this.tipNoMoreText;
    }

    public void setState(int state) {
        // Redraws on every call, even when the state is unchanged.
        this.state = state;
        updateView();
    }

    public void setTipNoMoreText(String tipNoMoreText) {
        this.tipNoMoreText = tipNoMoreText;
    }
}
