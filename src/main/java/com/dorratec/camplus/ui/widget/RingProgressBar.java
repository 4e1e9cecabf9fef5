/*
 * Draws a ring whose white arc covers progress/MAX of a faint full circle. setSelectedPosition
 * stores the clamped value and invalidates the view, and onDraw rebuilds the oval from the current
 * size and padding on every draw.
 */
package com.dorratec.camplus.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download ring: a faint full circle with an arc over it for the progress, 0 to 100, drawn
 * clockwise from the top.
 */
public class RingProgressBar extends View {
    public static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2dp, scaled to pixels by the screen density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Values outside 0..100 are clamped. */
    public void setSelectedPosition(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke, because a stroke is centred on its path and would
        // otherwise spill past the padding.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        paint.setColor(0x4DFFFFFF);
        canvas.drawOval(bounds, paint);
        paint.setColor(Color.WHITE);
        // The arc starts at -90 degrees (the top). For example, progress 25 sweeps 360*25/100 = 90
        // degrees, a quarter ring ending at the right; float math keeps fractional degrees.
        canvas.drawArc(bounds, -90, 360f * progress / MAX, false, paint);
    }
}
