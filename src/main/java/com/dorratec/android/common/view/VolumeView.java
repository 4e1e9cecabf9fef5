package com.dorratec.android.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A level meter: one audio channel's level (0 to 100) drawn as a bar filling the view from the
 * bottom, green, then red near the top.
 */
public class VolumeView extends View {
    public static final int MAX = 100;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int value;

    public VolumeView(Context context) {
        this(context, null);
    }

    public VolumeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Null reads as silence; values beyond 0..100 are clamped. */
    public void setValue(Integer value) {
        int level = value == null ? 0 : Math.max(0, Math.min(MAX, value));
        if (level != this.value) {
            this.value = level;
            invalidate();
        }
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getHeight() * (1f - value / (float) MAX);
        paint.setColor(value > 90 ? Color.RED : Color.GREEN);
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }
}
