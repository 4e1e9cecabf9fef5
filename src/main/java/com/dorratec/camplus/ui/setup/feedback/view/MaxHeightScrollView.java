/*
 * Scroll view that can cap its own height: with a positive maxHeight, read from the
 * MaxHeightScrollView styleable or set in code, it measures with at most that many pixels, so it
 * grows with its content up to the cap and then scrolls.
 */
package com.dorratec.camplus.ui.setup.feedback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.dorratec.camplus.R;

public class MaxHeightScrollView extends ScrollView {
    public int maxHeight = 0;

    /**
     * Reads no attributes, so the cap stays off until setMaxHeight is called.
     */
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadStyledAttributes(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadStyledAttributes(context, attrs);
    }

    public final void loadStyledAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // Reads index 0 of the styleable; layout values such as match_parent come back negative
        // and leave the cap off.
        maxHeight = a.getLayoutDimension(0, maxHeight);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the cap is on, it replaces the parent's height constraint entirely.
        heightMeasureSpec =
        maxHeight > 0
                ? View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
                : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        invalidate();
    }

}
