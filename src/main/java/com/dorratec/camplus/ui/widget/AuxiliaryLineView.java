/*
 * Draws camera framing guides over its whole area: an aspect-ratio crop with a dimming mask, a
 * safe-area frame, a center icon, diagonals, a Fibonacci spiral, a rotating level line and a grid.
 * Each guide is switched on by setting its bit in enabledLines through setLineEnabled or the
 * set...Visible methods, which also store the guide's parameters and post a redraw. onDraw first
 * crops viewRect to the chosen ratio and then draws every enabled guide inside that cropped
 * rectangle, with the grid last so it can leave out the level's rectangle. The level's angle is
 * cached as radians, sine and cosine by setAngle, which setOrientationAngle and setPortrait feed.
 */
package com.dorratec.camplus.ui.widget;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.dorratec.camplus.R;
import com.dorratec.common.util.BitmapUtil;
import com.dorratec.common.util.DensityUtil;

/**
 * 辅助线
 */
public class AuxiliaryLineView extends View {

    /**
     * Each code is a single hex digit 1 in a different position, so each is a distinct bit and the
     * codes can be OR-ed together into enabledLines and tested one by one.
     */
    public enum AuxiliaryLineType {

        /** 屏幕比例 */
        SCALE(0x000001),
        /** 安全区域 */
        SAFE_SCALE(0x000010),
        /** 中心点 */
        CENTER_POINT(0x000100),
        /** 井字线 */
        GRID(0x001000),
        /** 对角线 */
        DIAGONAL(0x010000),
        /** 斐波纳契线 */
        FIBONACCI(0x100000),
        /** 水平仪 */
        GRADIENTER(0x1000000),;

        private final int code;

        AuxiliaryLineType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static AuxiliaryLineType[] allTypes() {
            return new AuxiliaryLineType[]{
                    SCALE, SAFE_SCALE, CENTER_POINT, GRID, DIAGONAL, FIBONACCI, GRADIENTER,
            };
        }
    }

    /**
     * Full view bounds, set in onSizeChanged; null until the first size change, and onDraw draws
     * nothing while it is null.
     */
    public RectF viewRect;
    public Paint linePaint;
    public Paint lightPaint;
    public Paint accentPaint;
    public Paint maskPaint;
    public Paint safeAreaPaint;
    /**
     * Bitmap drawn centered by drawCenterPoint, created once in init.
     */
    public Bitmap centerIcon;

    /** 是否是竖屏 */
    public boolean portrait = true;
    /**
     * Bit set of AuxiliaryLineType codes for the guides being drawn; 0 means none.
     */
    public int enabledLines = 0;
    /** 水平画幅比例尺 */
    @FloatRange(from = 0.1, to = 1.0)
    public float scaleRatio = 1.0f;
    /** 安全区域比例尺 */
    @FloatRange(from = 0.0, to = 1.0)
    public float safeScale = 0.0f;
    /** 井子线分割次数 */
    @Nullable
    public Pair<Integer, Integer> gridSize;
    /** 水平仪方向角度 */
    @IntRange(from = 0, to = 359)
    public int orientationAngle;
    /** 当前角度的弧度值 */
    public double angleRadians;
    /** 当前角度的 sin 值 */
    public double sinAngle;
    /** 当前角度的 cos 值 */
    public double cosAngle;
    /** 水平仪内芯矩形，范围内打井子不绘制 */
    public RectF gradienterRect;
    /** 振动器 */
    public Vibrator vibrator;

    public AuxiliaryLineView(Context context) {
        this(context, null);
    }

    public AuxiliaryLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuxiliaryLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AuxiliaryLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * In portrait the column count comes from gridSize.first and in landscape from
     * gridSize.second, while getRawGridNum takes the other element, so rotating swaps the grid's
     * axes. Both return 0 when no grid size is set.
     */
    private int getColumnGridNum() {
        return gridSize == null ? 0 : ( portrait ? gridSize.first : gridSize.second );
    }

    private int getRawGridNum() {
        return gridSize == null ? 0 : ( portrait ? gridSize.second : gridSize.first );
    }

    /**
     * Stores the angle reduced below 360 and caches its radians, sine and cosine for
     * drawGradienter; the trig values use the unreduced angle, which gives the same results
     * because sine and cosine repeat every 360 degrees.
     */
    private void setAngle(int angle) {
        orientationAngle = angle % 360;
        angleRadians = Math.toRadians(angle);
        sinAngle = Math.sin(angleRadians);
        cosAngle = Math.cos(angleRadians);
    }

    /**
     * 绘制中心点
     */
    public final void drawCenterPoint(Canvas canvas, @NonNull RectF renderRect) {
        // Subtracting half the icon size puts the icon's center, not its top-left corner, on the
        // rectangle's center.
        float x = renderRect.left + renderRect.width() / 2f - centerIcon.getWidth() / 2f;
        float y = renderRect.top + renderRect.height() / 2f - centerIcon.getHeight() / 2f;
        canvas.drawBitmap(centerIcon, x, y, linePaint);
    }

    /**
     * 绘制对角线
     */
    public final void drawDiagonals(Canvas canvas, @NonNull RectF renderRect) {
        canvas.drawLine(renderRect.left, renderRect.top, renderRect.right, renderRect.bottom, linePaint);
        canvas.drawLine(renderRect.right, renderRect.top, renderRect.left, renderRect.bottom, linePaint);
    }

    /**
     * 绘制斐波那契线
     */
    public final void drawFibonacci(Canvas canvas, Paint paint, @NonNull RectF renderRect) {
        float w = renderRect.width();
        float h = renderRect.height();
        float left = renderRect.left;
        float top = renderRect.top;
        // 21/34 is a ratio of consecutive Fibonacci numbers; the first split puts the vertical
        // divider at that fraction of the width.
        float middleX = w * 21 / 34;
        RectF rect = new RectF();
        // 默认的斐波那契构图是对着屏幕中心点而不是对着基点进行缩放的，在此需要将画布变化使得缩放相对于屏幕中心点来进行
        canvas.save();
        float xScaleFactor = 1;
        float yScaleFactor = 1;
        // Squashes one axis so the figure takes a 34:21 shape: for a 1080x1920 rectangle, 1080 <
        // 1920*34/21, so yScaleFactor = 1080*21/34/1920 ≈ 0.347 and the spiral appears about 1080
        // wide by 667 tall. The pivot is the canvas center, which is the rectangle's center only
        // when renderRect is centered on the canvas.
        if (w < h * 34d / 21) {
            yScaleFactor = (float) (w * 21d / 34 / h);
        } else {
            xScaleFactor = (float) (h * 34d / 21 / w);
        }
        canvas.scale(xScaleFactor, yScaleFactor, canvas.getWidth() * 0.5f, canvas.getHeight() * 0.5f);
        // Two passes of four steps each; the index pair goes 34,21 → 13,8 → 5,3 in the first pass
        // and 5,3 → 2,1 → 1,0 in the second, each pass drawing quarter arcs into a smaller nested
        // block.
        int loop0 = 2;
        int fibonacciIndex = 34;
        int fibonacciIndex2 = 21;
        while (loop0 > 0) {
            // region 第一步骤：左边分割
            canvas.save();

            // Each step clips to one block, outlines it, then draws an oval twice the block's size
            // centered on one of the block's corners, so only a quarter of the oval shows as the
            // spiral's arc.
            rect.set(left, top, left + middleX, top + h);
            canvas.clipRect(rect);

            canvas.drawRect(rect, paint);

            rect.set(left, top, left + middleX * 2, top + h * 2);
            canvas.drawOval(rect, paint);

            canvas.restore();
            // endregion

            // region 第二步骤：右上分割
            int newIndex = fibonacciIndex - fibonacciIndex2;
            // The right strip is split at height h*13/21 on the first pass: the top part takes the
            // second arc and the rest is divided again in step three.
            float rightWidth = w - middleX;
            float w2 = h * newIndex / fibonacciIndex2;
            canvas.save();
            rect.set(left + middleX, top, left + middleX + rightWidth, top + w2);
            canvas.clipRect(rect);

            canvas.drawRect(rect, paint);

            rect.set(left + middleX - rightWidth, top, left + middleX + rightWidth, top + w2 * 2);
            canvas.drawOval(rect, paint);

            canvas.restore();
            // endregion

            // region 第三步骤：右下分割
            int newIndex3 = fibonacciIndex2 - newIndex;
            float w4 = h - w2;
            // w3 is the right-hand part of the lower-right area; w is reused as the width left to
            // its left, which becomes the width of the following blocks.
            float w3 = rightWidth * newIndex3 / newIndex;
            w = rightWidth - w3;
            float rightLeft = left + middleX + w;
            canvas.save();

            rect.set(rightLeft, top + w2, rightLeft + w3, top + w2 + w4);
            canvas.clipRect(rect);
            canvas.drawRect(rect, paint);

            rect.set(rightLeft - w3, top + w2 - w4, rightLeft + w3, top + w2 + w4);
            canvas.drawOval(rect, paint);

            canvas.restore();
            // endregion

            // region 第四步骤：左下分割
            fibonacciIndex = newIndex - newIndex3;
            left = rightLeft - w;
            // The leftover area is split by height: the bottom part of height middleY takes step
            // four's arc, and the top part of height h is where the next pass starts.
            float middleY = w4 * fibonacciIndex / newIndex3;
            h = w4 - middleY;
            float bottomTop = top + w2 + h;
            canvas.save();

            rect.set(left, bottomTop, left + w, bottomTop + middleY);
            canvas.clipRect(rect);
            canvas.drawRect(rect, paint);

            rect.set(left, bottomTop - middleY, w * 2 + left, bottomTop + middleY);
            canvas.drawOval(rect, paint);

            loop0--;

            canvas.restore();
            // endregion

            // region update
            fibonacciIndex2 = newIndex3 - fibonacciIndex;
            top = bottomTop - h;
            middleX = fibonacciIndex2 * w / fibonacciIndex;
            // endregion

        }
        // Undoes the axis scaling applied before the loop.
        canvas.restore();
    }

    /**
     * 绘制井字线
     */
    public final void drawGrid(Canvas canvas, int hNum, int rawNum, @NonNull RectF renderRect) {
        // hNum columns need hNum - 1 vertical lines; with 0 or 1 columns no vertical lines are
        // drawn, and rows work the same way.
        float everyGridWidth = renderRect.width() / hNum;
        float everyGridHeight = renderRect.height() / rawNum;
        for (int i = 1; i < hNum; i++) {
            float startX = everyGridWidth * i + renderRect.left;
            canvas.drawLine(startX, renderRect.top, startX, renderRect.bottom, linePaint);
        }
        // The clip comes after the vertical lines, so only horizontal grid lines are cut around
        // the level. It stays in place for the rest of the draw pass; onDraw draws the grid last,
        // so nothing else is cut, and the rectangle is the one drawGradienter just computed.
        if (isLineEnabled(AuxiliaryLineType.GRADIENTER) && gradienterRect != null) {
            // 打井子时，排除水平仪区域绘制
            canvas.clipOutRect(gradienterRect);
        }
        for (int i = 1; i < rawNum; i++) {
            float startY = everyGridHeight * i + renderRect.top;
            canvas.drawLine(renderRect.left, startY, renderRect.right, startY, linePaint);
        }
    }

    /**
     * 绘制水平仪
     */
    public final void drawGradienter(Canvas canvas, @NonNull RectF renderRect, @IntRange(from = 0, to = 359) int angle) {
        // Only the axis check uses the angle parameter; the line's tilt comes from the cached
        // sinAngle and cosAngle set by setAngle.
        boolean aligned = isAxisAligned(angle);
        // Half-length for a 1080-wide rect: 1080/3/2 = 180 when aligned, otherwise 1080/9/2 = 60.
        float lengthEachSide = renderRect.width() / 3f;
        if (!aligned) {
            // 未对齐，长度缩小
            lengthEachSide = lengthEachSide / 3f;
        }
        // 取中心向两侧延伸的半长
        lengthEachSide = lengthEachSide / 2f;
        float startX = renderRect.centerX();
        float startY = renderRect.centerY();
        // Reset on each call so drawGrid cuts a rectangle only when this call computed one with
        // the grid on.
        gradienterRect = null;

        if (isGridEnabled()) {
            // 查找最靠近中心点的井子线，长度缩小至单网格长度
            int raw = getRawGridNum();
            int hNum = getColumnGridNum();
            // rawIndex picks a middle horizontal grid line: 4 rows give index 2, the center line;
            // 3 rows also give 2, the lower of the two lines.
            int rawIndex = (raw + 1) / 2;
            float eachWidth = renderRect.width() / hNum;
            float eachHeight = renderRect.height() / raw;
            // An odd column count spans half a cell each side, covering the center cell; an even
            // count spans a full cell each side, covering the two cells beside the center line. In
            // grid mode this replaces the alignment-based length.
            lengthEachSide = ( hNum % 2 != 0 ? 1 : 2 ) * eachWidth / 2f;
            startX = renderRect.centerX();
            startY = renderRect.top + eachHeight * rawIndex;
            float offset = linePaint.getStrokeWidth();
            float offsetY = DensityUtil.dpToPx(1.0f);
            // Covers the level segment less half a stroke at each end and one stroke plus 1 dp
            // above and below it, so drawGrid keeps the grid line from passing under the level.
            gradienterRect = new RectF(startX - lengthEachSide + offset / 2f, startY - offset - offsetY,
                    startX + lengthEachSide - offset / 2f, startY + offset + offsetY);
        }
        // The x extent uses cosine and the y extent sine, so 0 degrees gives a horizontal line and
        // 90 a vertical one.
        float offsetX = (float) (lengthEachSide * sinAngle);
        float offsetY = (float) (lengthEachSide * cosAngle);
        canvas.drawLine(startX - offsetY, startY - offsetX, startX + offsetY, startY + offsetX,
                aligned ? accentPaint : lightPaint);
        // Two fixed horizontal segments from 3 to 1 half-lengths out on each side of center leave
        // a gap for the tilted line; at 1080 wide that is from 180 to 60 pixels out.
        if (!isGridEnabled() && !aligned) {
            // 非网格模式下无法对齐时绘制提示线
            canvas.drawLine(renderRect.centerX() - lengthEachSide * 3, renderRect.centerY(),
                    renderRect.centerX() - lengthEachSide, renderRect.centerY(), linePaint);
            canvas.drawLine(renderRect.centerX() + lengthEachSide * 3, renderRect.centerY(),
                    renderRect.centerX() + lengthEachSide, renderRect.centerY(), linePaint);
        }
    }

    /**
     * 绘制安全区域
     * @param safeScale 安全区域比例
     */
    public final void drawSafeArea(Canvas canvas, float safeScale, @NonNull RectF renderRect) {
        // Nothing is drawn for a zero or negative scale, which setSafeScaleVisible(false, ...)
        // sets.
        if (safeScale <= 0) {
            return;
        }
        float w = renderRect.width();
        float h = renderRect.height();
        // The inset is split evenly: scale 0.9 on a 1000x500 rect gives offsetRatio 0.05, so 50 px
        // off each side and 25 px off the top and bottom.
        float offsetRatio = ( 1 - safeScale ) / 2f;
        float deltaWidth = w * offsetRatio;
        float deltaHeight = h * offsetRatio;
        float left = renderRect.left + deltaWidth;
        float top = renderRect.top + deltaHeight;
        float right = renderRect.right - deltaWidth;
        float bottom = renderRect.bottom - deltaHeight;
        canvas.drawRect(left, top, right, bottom, safeAreaPaint);
    }

    /**
     * 指定比例裁切画幅
     * @param renderRect 被裁切矩形
     * @return 裁切后的矩形
     */
    public final RectF cropToScale(Canvas canvas, float scale, @NonNull RectF renderRect) {
        // 比例设置为 0 时，绘制为全屏
        if (scale <= 0) {
            return renderRect;
        }
        float horizontalMargin = 0;
        float verticalMargin = 0;
        // scale is the wanted width/height ratio. Portrait, scaleRatio 0.75: scale 1.333 on a
        // 1080x1920 view; 0.5625 <= 1.333, so verticalMargin = (1920 - 1080/1.333)/2 = 555 and the
        // frame is 1080x810.
        float renderRatio = renderRect.width() / renderRect.height();
        if (renderRatio <= scale) {
            // 视图原画幅比例小于等于期望比例，裁切上下多余区域
            verticalMargin = ( renderRect.height() - renderRect.width() / scale ) / 2f;
        } else {
            // 视图原画幅比例大于期望比例，裁切左右多余区域
            horizontalMargin = ( renderRect.width() - renderRect.height() * scale ) / 2f;
        }
        RectF rect = new RectF(
                renderRect.left + horizontalMargin,
                renderRect.top + verticalMargin,
                renderRect.right - horizontalMargin,
                renderRect.bottom - verticalMargin
        );
        // 在多余区域绘制黑色遮罩
        if (horizontalMargin > 0) {
            canvas.drawRect(renderRect.left, renderRect.top, rect.left, renderRect.bottom, maskPaint);
            canvas.drawRect(rect.right, renderRect.top, renderRect.right, renderRect.bottom, maskPaint);
        }
        if (verticalMargin > 0) {
            canvas.drawRect(renderRect.left, renderRect.top, renderRect.right, rect.top, maskPaint);
            canvas.drawRect(renderRect.left, rect.bottom, renderRect.right, renderRect.bottom, maskPaint);
        }
        return rect;
    }

    public final void init() {
        // 初始化画笔
        initPaints();
        // 初始化图标
        centerIcon = BitmapUtil.drawableToBitmap(ContextCompat.getDrawable(getContext(), R.drawable.ic_launcher_foreground));
    }

    /**
     * maskPaint is black with its alpha reset to 127 for a half-transparent fill; the stroke
     * paints share a 1 dp grey shadow layer.
     */
    public final void initPaints() {
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(0xff000000);
        maskPaint.setAlpha(127);

        linePaint = new Paint();
        linePaint.setColor(0x66ffffff);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(1.0f));
        linePaint.setAntiAlias(true);
        linePaint.setShadowLayer(DensityUtil.dpToPx(1.0f), 0, 0, 0xff666666);

        safeAreaPaint = new Paint();
        safeAreaPaint.setAntiAlias(true);
        safeAreaPaint.setColor(0xffffc933);
        safeAreaPaint.setStyle(Paint.Style.STROKE);
        safeAreaPaint.setStrokeWidth(DensityUtil.dpToPx(0.5f));
        safeAreaPaint.setShadowLayer(DensityUtil.dpToPx(1.0f), 0, 0, 0xff666666);

        lightPaint = new Paint();
        lightPaint.setColor(0xffffffff);
        lightPaint.setStyle(Paint.Style.STROKE);
        lightPaint.setStrokeWidth(DensityUtil.dpToPx(1.0f));
        lightPaint.setAntiAlias(true);
        lightPaint.setShadowLayer(DensityUtil.dpToPx(1.0f), 0, 0, 0xff666666);

        accentPaint = new Paint();
        accentPaint.setColor(0xffffc933);
        accentPaint.setStyle(Paint.Style.STROKE);
        accentPaint.setStrokeWidth(DensityUtil.dpToPx(2.0f));
        accentPaint.setAntiAlias(true);
        accentPaint.setShadowLayer(DensityUtil.dpToPx(1.0f), 0, 0, 0xff666666);
    }

    /**
     * Only exactly 0 or 180 counts, so the level turns accent-colored and vibrates only at those
     * whole-degree values.
     */
    public final boolean isAxisAligned(int angle) {
        return angle == 0 || angle == 180;
    }

    public final boolean isGridEnabled() {
        return isLineEnabled(AuxiliaryLineType.GRID);
    }

    /**
     * True only when every bit of the type's code is set; with single-bit codes that is a plain
     * bit test.
     */
    public final boolean isLineEnabled(AuxiliaryLineType type) {
        return ( enabledLines & type.code ) == type.code;
    }

    public void setCenterPointVisible(boolean visible) {
        setLineEnabled(visible, AuxiliaryLineType.CENTER_POINT);
    }

    public void setDiagonalVisible(boolean visible) {
        setLineEnabled(visible, AuxiliaryLineType.DIAGONAL);
    }

    public void setFibonacciVisible(boolean visible) {
        setLineEnabled(visible, AuxiliaryLineType.FIBONACCI);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewRect == null) {
            return;
        }
        RectF renderRect = viewRect;

        // The crop runs first: its mask lies under the other guides and every later guide is laid
        // out in the cropped rectangle. In portrait the ratio is inverted, so scaleRatio 0.75
        // becomes 1.333.
        if (isLineEnabled(AuxiliaryLineType.SCALE)) {
            // 竖屏时比例取倒数
            float scale = portrait ? 1f / scaleRatio : scaleRatio;
            renderRect = cropToScale(canvas, scale, renderRect);
        }
        if (isLineEnabled(AuxiliaryLineType.SAFE_SCALE)) {
            drawSafeArea(canvas, safeScale, renderRect);
        }
        if (isLineEnabled(AuxiliaryLineType.CENTER_POINT)) {
            drawCenterPoint(canvas, renderRect);
        }
        if (isLineEnabled(AuxiliaryLineType.DIAGONAL)) {
            drawDiagonals(canvas, renderRect);
        }
        if (isLineEnabled(AuxiliaryLineType.FIBONACCI)) {
            drawFibonacci(canvas, linePaint, renderRect);
        }
        // Must run before drawGrid, which reads the gradienterRect this call sets.
        if (isLineEnabled(AuxiliaryLineType.GRADIENTER)) {
            drawGradienter(canvas, renderRect, orientationAngle);
        }
        if (isGridEnabled() && gridSize != null) {
            drawGrid(canvas, getColumnGridNum(), getRawGridNum(), renderRect);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 更新视图矩形
        viewRect = new RectF(0, 0, getWidth(), getHeight());
    }

    public void setGradienterVisible(boolean visible) {
        setLineEnabled(visible, AuxiliaryLineType.GRADIENTER);
    }

    /**
     * row is stored as gridSize.first and column as second; getColumnGridNum decides which one
     * counts as columns. Hiding clears gridSize, which onDraw also checks.
     */
    public void setGridVisible(boolean visible, int row, int column) {
        gridSize = visible ? Pair.create(row, column) : null;
        setLineEnabled(visible, AuxiliaryLineType.GRID);
    }

    public void setSafeScaleVisible(boolean visible, float scale) {
        safeScale = visible ? scale : 0f;
        setLineEnabled(visible, AuxiliaryLineType.SAFE_SCALE);
    }

    public void setScaleVisible(boolean visible, float scale) {
        // Hiding resets the ratio to 1.
        scaleRatio = visible ? scale : 1f;
        setLineEnabled(visible, AuxiliaryLineType.SCALE);
    }

    public void setOrientationAngle(@Nullable Integer currentAngle) {
        if (currentAngle == null) {
            return;
        }
        // Converts the reported angle to the level's angle, adding 270 in landscape: 90 reported
        // gives 270 in portrait and 540, reduced to 180, in landscape. The redraw and the short
        // vibration happen only while the level is shown, the vibration only at 0 or 180.
        int angle = 360 - currentAngle + ( portrait ? 0 : 270 );
        setAngle(angle);
        if (isLineEnabled(AuxiliaryLineType.GRADIENTER)) {
            postInvalidate();
            if (isAxisAligned(orientationAngle)) {
                vibrateBriefly();
            }
        }
    }

    public void setPortrait(boolean portrait) {
        // delta is the change in the landscape offset, +270 going to landscape and -270 going
        // back; adding 360 keeps the sum positive, for example 0 + 360 - 270 = 90.
        int delta = ( portrait ? 0 : 270 ) - ( this.portrait ? 0 : 270 );
        this.portrait = portrait;
        setAngle(orientationAngle + 360 + delta);
        if (isLineEnabled(AuxiliaryLineType.GRADIENTER)) {
            postInvalidate();
        }
    }

    /**
     * Sets or clears only this type's bit and leaves the others; postInvalidate requests a redraw
     * and may be called off the UI thread.
     */
    public void setLineEnabled(boolean enable, AuxiliaryLineType lineType) {
        if (enable) {
            enabledLines = enabledLines | lineType.getCode();
        } else {
            enabledLines = enabledLines & ~lineType.getCode();
        }
        postInvalidate();
    }

    @RequiresPermission(Manifest.permission.VIBRATE)
    public final void vibrateBriefly() {
        // The system vibrator is fetched once from the application context and kept; if the
        // service is unavailable nothing happens.
        if (vibrator == null) {
            vibrator = (Vibrator) getContext().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator != null) {
            // One 100 ms pulse at amplitude 30 out of 255.
            VibrationEffect effect = VibrationEffect.createOneShot(100, 30);
            vibrator.vibrate(effect);
        }
    }

}
