/*
 * Shows a one-line row: a start text and, on the right, either an end text or an end icon,
 * inflated from a data-binding layout. The constructor first reads XML attributes into fields,
 * then initViews applies them to the inflated views; later setters update both the bound view and
 * the field. Clicks on whichever end view is shown go to a single endClickListener, read at click
 * time so it can be set after construction.
 */
package com.dorratec.camplus.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.dorratec.camplus.R;
import com.dorratec.common.util.DensityUtil;

import app.databinding.SimpleLineViewBinding;

/**
 *  单行显示起始文字，右侧可显示文字或图标
 */
public class SimpleLineView extends FrameLayout {
    /**
     * Created by initViews during construction.
     */
    public SimpleLineViewBinding binding;
    //起始文字
    @StringRes
    public int startTextRes;
    //起始文字大小
    public int startTextSize = DensityUtil.dpToPxInt(16);
    //起始文字颜色
    public ColorStateList startTextColor = ColorStateList.valueOf(Color.WHITE);

    //结束文字
    @StringRes
    public int endTextRes;
    public CharSequence endText = "";
    public int endTextSize = DensityUtil.dpToPxInt(16);
    public ColorStateList endTextColor = ColorStateList.valueOf(Color.WHITE);

    //起始文字
    public CharSequence startText;

    //右侧的图标
    public Drawable icon;
    /**
     * Click handlers are attached to the end views only when this is set in XML.
     */
    public boolean clickable;

    /**
     * Chosen by simple_end_text_state: showStartText turns on the end text, and showEndText turns
     * on the end icon.
     */
    public boolean showStartText;
    public boolean showEndText;

    public OnClickListener endClickListener;

    public SimpleLineView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleLineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleLineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes every field keeps its default and initViews makes neither end view
        // visible.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleLineView);

        // getResourceId returns 0 for a literal string, so startTextRes is set only for a string
        // reference, while getText yields the text in both cases.
        startTextRes = typedArray.getResourceId(R.styleable.SimpleLineView_startText,0);
        CharSequence startText = typedArray.getText(R.styleable.SimpleLineView_startText);
        if (startText != null) {
            this.startText = startText;
        }
        // Pixel sizes, later applied with COMPLEX_UNIT_PX; the field default of 16dp is kept when
        // the attribute is absent.
        startTextSize = typedArray.getDimensionPixelSize(R.styleable.SimpleLineView_simple_start_text_size, this.startTextSize);
        ColorStateList startTextColor = typedArray.getColorStateList(R.styleable.SimpleLineView_simple_start_text_color);
        if (startTextColor != null) {
            this.startTextColor = startTextColor;
        }

        endTextRes = typedArray.getResourceId(R.styleable.SimpleLineView_endText,0);
        CharSequence endText = typedArray.getText(R.styleable.SimpleLineView_endText);
        if (endText != null) {
            this.endText = endText;
        }
        endTextSize = typedArray.getDimensionPixelSize(R.styleable.SimpleLineView_simple_end_text_size, this.endTextSize);
        ColorStateList endTextColor = typedArray.getColorStateList(R.styleable.SimpleLineView_simple_end_text_color);
        if (endTextColor != null) {
            this.endTextColor = endTextColor;
        }
        Drawable simpleEndIcon = typedArray.getDrawable(R.styleable.SimpleLineView_simple_end_icon);
        if (simpleEndIcon != null) {
            this.icon = simpleEndIcon;
        }
        clickable = typedArray.getBoolean(R.styleable.SimpleLineView_simple_clickable, false);
        // 1, the default, shows the end text, 2 shows the end icon, and any other value shows
        // neither.
        int simpleEndShowState = typedArray.getInt(R.styleable.SimpleLineView_simple_end_text_state, 1);
        switch (simpleEndShowState) {
            case 1:
                showStartText = true;
                break;
            case 2:
                showEndText = true;
                break;

        }
        typedArray.recycle();
    }

    public final void initViews() {
        // attachToRoot is true, so the layout becomes this FrameLayout's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.simple_line_view, this, true);
        //设置文字
        if (!TextUtils.isEmpty(startText)) {
            binding.startText.setText(startText);
        }
        // Applied after the literal text, so a resource id wins when both are set.
        if (startTextRes != 0) {
            binding.startText.setText(getContext().getString(startTextRes));
        }
        binding.startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, startTextSize);
        binding.startText.setTextColor(startTextColor);
        // End text content and style are applied only in text mode; in icon mode endText is stored
        // but not shown.
        if (showStartText) {
            binding.endText.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(endText)) {
                binding.endText.setText(endText);
            }
            if (endTextRes != 0) {
                binding.endText.setText(getContext().getString(endTextRes));
            }
            binding.endText.setTextSize(TypedValue.COMPLEX_UNIT_PX, endTextSize);
            binding.endText.setTextColor(endTextColor);
            if (clickable) {
                // The end text and end icon handlers both forward to endClickListener.
                binding.endText.setOnClickListener(this::onEndClicked);
            }

        }
        if (showEndText) {
            binding.endImage.setVisibility(VISIBLE);
            if (icon != null) {
                binding.endImage.setImageDrawable(icon);
            }
            if (clickable) {
                binding.endImage.setOnClickListener(this::onStartClicked);
            }
        }
    }

    private void onEndClicked(View view) {
        if (endClickListener != null) {
            endClickListener.onClick(view);
        }
    }

    private void onStartClicked(View view) {
        if (endClickListener != null) {
            endClickListener.onClick(view);
        }
    }

    /**
     * Setters update the view when binding exists and always store the value; they don't change
     * which end view is visible.
     */
    public void setEndText(@StringRes int endTextRes) {
        if (binding != null) {
            binding.endText.setText(getContext().getString(endTextRes));
        }
        this.endTextRes = endTextRes;
    }

    public void setStartText(@StringRes int startTextRes) {
        if (binding != null) {
            binding.startText.setText(getContext().getString(startTextRes));
        }
        this.startTextRes = startTextRes;
    }

    public void setEndText(CharSequence endText) {
        if (binding != null) {
            binding.endText.setText(endText);
        }
        this.endText = endText;
    }

    public void setStartText(CharSequence startText) {
        if (binding != null) {
            binding.startText.setText(startText);
        }
        this.startText = startText;
    }
    /**
     * Takes effect only if handlers were attached, which depends on simple_clickable.
     */
    public void setEndClickListener(@Nullable OnClickListener endClickListener) {
        this.endClickListener = endClickListener;
    }
}
