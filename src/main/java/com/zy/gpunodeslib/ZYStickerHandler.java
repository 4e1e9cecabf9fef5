/*
 * Corner handle for a selected sticker: it holds an icon, either a Drawable or a Bitmap, and draws
 * it at the icon's own size through its Matrix. Callers place it by setting the matrix and store a
 * center point alongside it. Width and height follow the current icon and fall to 0 when it is
 * null.
 */
package com.zy.gpunodeslib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ZYStickerHandler {
    /**
     * Defaults copied into each handle's iconRadius and iconExtraRadius.
     */
    public static final float DEFAULT_ICON_RADIUS =30f;
    public static final float DEFAULT_ICON_EXTRA_RADIUS =10f;

    /**
     * Corner of the sticker where the handle sits.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HandlerType.LEFT_TOP, HandlerType.RIGHT_TOP, HandlerType.LEFT_BOTTOM, HandlerType.RIGHT_BOTOM})
    public @interface HandlerType {
        int LEFT_TOP = 0;
        int RIGHT_TOP = 1;
        int LEFT_BOTTOM = 2;
        int RIGHT_BOTOM = 3;
    }

    /**
     * Action tied to the handle. Both constructors copy the corner value into toolType, so unless
     * toolType is set later, corner 0 gets Delete, corner 1 Flip, corner 2 Undefined and corner 3
     * Scale.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ToolType.Delete, ToolType.Flip, ToolType.Undefined, ToolType.Scale})
    public @interface ToolType {
        int Delete = 0;
        int Flip = 1;
        int Undefined = 2;
        int Scale = 3;
    }

    /**
     * Final so getMatrix always returns the same object; setMatrix copies into it rather than
     * replacing it.
     */
    private final Matrix matrix = new Matrix();
    private Drawable drawable = null;
    private Bitmap bitmap = null;
    /**
     * Reused by every draw call rather than allocated each time.
     */
    private Rect realBounds = new Rect();

    public int position = 0;
    public int toolType = 0;

    private int width;
    private int height;
    private float centerX;
    private float centerY;
    private float iconRadius = DEFAULT_ICON_RADIUS;
    private float iconExtraRadius = DEFAULT_ICON_EXTRA_RADIUS;

    /**
     * Width and height come from the drawable's intrinsic size, or 0 when no drawable is given.
     */
    public ZYStickerHandler(Drawable incomingDrawable, @HandlerType int positionVal) {
        drawable = incomingDrawable;
        width = drawable != null ? drawable.getIntrinsicWidth() : 0;
        height = drawable != null ? drawable.getIntrinsicHeight() : 0;
        position = positionVal;
        toolType = positionVal;
    }

    /**
     * Bitmap variant; draw uses the bitmap only when no drawable is set.
     */
    public ZYStickerHandler(Bitmap incomingDrawable, @HandlerType int positionVal) {
        bitmap = incomingDrawable;
        width = bitmap != null ? bitmap.getWidth() : 0;
        height = bitmap != null ? bitmap.getHeight() : 0;
        position = positionVal;
        toolType = positionVal;
    }

    /**
     * Requires a non-null drawable or bitmap. It is drawn at its intrinsic size from the origin, and the
     * handle matrix positions it.
     */
    public void draw(Canvas canvas, Paint drawingPaint) {
        // Bounds start at the origin because the matrix, not the rectangle, carries the position:
        // a 40 by 40 icon is drawn into (0, 0, 40, 40) and then moved by the matrix.
        realBounds.left = 0;
        realBounds.right = width + 0;
        realBounds.top = 0;
        realBounds.bottom = height + 0;

        // Save and restore keep the concatenated matrix from affecting later drawing on the same
        // canvas.
        canvas.save();
        canvas.concat(getMatrix());
        if (drawable != null) {
            drawable.setBounds(realBounds);
            drawable.draw(canvas);
        } else {
            canvas.drawBitmap(bitmap, null, realBounds, drawingPaint);
        }
        canvas.restore();
    }

    // region -------------------------------------- Getter --------------------------------------

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public int getHeight() {
        return height;
    }

    public float getIconRadius() {
        return iconRadius;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public int getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    // endregion ------------------------------------ Getter --------------------------------------


    // region -------------------------------------- Setter --------------------------------------

    public void setCenterX(float centerXVal) {
        centerX = centerXVal;
    }

    public void setCenterY(float centerYVal) {
        centerY = centerYVal;
    }

    /**
     * Only the drawable is replaced; an existing bitmap is kept but is not drawn while a drawable
     * is set.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        width = drawable != null ? drawable.getIntrinsicWidth() : 0;
        height = drawable != null ? drawable.getIntrinsicHeight() : 0;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public ZYStickerHandler setMatrix(@Nullable Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    // endregion ------------------------------------ Setter --------------------------------------
}
