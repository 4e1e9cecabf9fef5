/*
 * Draws a short text centered in the view, one character at a time, and animates a change of text:
 * the old characters sink while fading, and the new ones drop in from above and sharpen as they
 * land. onMeasure sizes the view from the text and sets bounds, which buildChars uses to position
 * characters and the animators use as travel height, so positions depend on a prior measure pass.
 * setContent moves the current characters into previousChars, rebuilds currentChars and starts two
 * ValueAnimators that mutate each TextInfo's y, alpha and blur, which onDraw then reads.
 * beginSwitch and lowMemory set the current text's color, red when lowMemory is set and the text
 * contains "m".
 */
package com.dorratec.camplus.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.dorratec.camplus.R;
import com.dorratec.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SwitchTextView extends View {
    public Paint oldPaint;
    public Paint newPaint;
    /**
     * previousChars holds the TextInfo objects of the text being replaced; currentChars holds
     * those of the text being shown.
     */
    public final List<TextInfo> previousChars = new ArrayList<>();
    public final List<TextInfo> currentChars = new ArrayList<>();
    public final Rect bounds = new Rect();
    /**
     * Set by beginSwitch and cleared by setContent; while set, drawCurrentText leaves the paint's
     * color, alpha and filters unchanged.
     */
    public boolean animating = false;
    public boolean lowMemory = false;
    /**
     * One character's draw state: x is its left edge, y its offset from the centered baseline
     * (upward for current characters, downward for previous ones), alpha 0..255, and blur the
     * BlurMaskFilter radius.
     */
    public static class TextInfo {
        public String text;
        public int alpha;
        public float blur;
        public float x, y;

        public TextInfo(String text, int alpha, float blur, float x, float y) {
            this.text = text;
            this.alpha = alpha;
            this.blur = blur;
            this.x = x;
            this.y = y;
        }

        @NonNull
        @Override
        public String toString() {
            return "TextInfo{" +
                    "value='" + text + '\'' +
                    ", alpha=" + alpha +
                    ", blur=" + blur +
                    ", x=" + x +
                    ", y=" + y +
                    '}';
        }
    }

    public SwitchTextView(Context context) {
        this(context, null);
    }

    public SwitchTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel; spToPx truncates instead.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public final void drawCurrentText(Canvas canvas) {
        //绘制计时文字
        float currentYOffset = bounds.centerY() - (newPaint.getFontMetrics().descent + newPaint.getFontMetrics().ascent) / 2;
        for (TextInfo unit : currentChars) {
            if (!animating) {
                newPaint.setAlpha(unit.alpha);
                // Blur above 0.1 uses a mask filter without shadow; otherwise a 1.5dp dark shadow.
                // The animators floor blur at 0.01 to mean sharp.
                if (unit.blur > 0.1f) {
                    newPaint.setMaskFilter(new BlurMaskFilter(unit.blur, BlurMaskFilter.Blur.NORMAL));
                    newPaint.setShadowLayer(0, 0, 0, 0);
                } else {
                    newPaint.setMaskFilter(null);
                    //设置阴影
                    newPaint.setShadowLayer(dpToPx(1.5f), 0, 0, 0xCC000000);
                }
                // Color is chosen only for characters resting on the baseline and persists in the
                // shared paint for the characters after it.
                if (unit.y <= 0) {
                    if (concatText(currentChars).contains("m") && lowMemory) {
                        newPaint.setColor(Color.RED);
                    } else {
                        newPaint.setColor(Color.WHITE);
                    }
                }
            }
            canvas.drawText(unit.text, unit.x, currentYOffset - unit.y, newPaint);
        }
    }

    public final void drawPreviousText(Canvas canvas) {
        //绘制消失的文字
        float previousYOffset = bounds.centerY() - (oldPaint.getFontMetrics().descent + oldPaint.getFontMetrics().ascent) / 2;

        // 绘制之前的文本
        if (previousChars != null && !previousChars.isEmpty()) {
            for (TextInfo unit : previousChars) {
                oldPaint.setAlpha(unit.alpha);
                if (unit.blur > 0.1f) {
                    oldPaint.setMaskFilter(new BlurMaskFilter(unit.blur, BlurMaskFilter.Blur.NORMAL));
                } else {
                    oldPaint.setMaskFilter(null);
                }
                // Previous characters are drawn below the baseline by y, so they sink as y grows.
                canvas.drawText(unit.text, unit.x, previousYOffset + unit.y, oldPaint);
            }
        }
    }

    public final String concatText(List<TextInfo> contentList) {
        // Returns an empty string for a null or empty list.
        if (contentList == null || contentList.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (TextInfo info : contentList) {
            builder.append(info.text);
        }
       return builder.toString();
    }

    /**
     * Runs 100 ms after beginSwitch to restore an opaque color.
     */
    private void applyWarningColor(boolean isWarning) {
        newPaint.setColor(lowMemory && isWarning ? Color.RED : Color.WHITE);
        postInvalidate();
    }

    public final void initPaints() {
        oldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        oldPaint.setColor(Color.WHITE);
        oldPaint.setTextSize(spToPx(28));

        newPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        newPaint.setColor(Color.WHITE);
        newPaint.setTextSize(spToPx(28));

        // The default typeface stays if the font does not load.
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.zy_font);
        if (typeface != null) {
            oldPaint.setTypeface(typeface);
            newPaint.setTypeface(typeface);
        }
    }

    /**
     * Lays characters out left to right so the whole string is centered in bounds.width(), using
     * oldPaint widths; each x is the previous x plus the previous character's width, e.g. a 40px
     * string in a 200px width starts at 80. An "m" instead starts 3dp right of the previous
     * character's x.
     */
    public final void buildChars(List<TextInfo> chars, String newText) {
        if (chars == null || newText == null) {
            return;
        }
        chars.clear();
        float charLen = 0f;
        float startXOffset = bounds.width() / 2f - oldPaint.measureText(newText) / 2;
        for (int i = 0; i < newText.length(); i++) {
            String charValue = String.valueOf(newText.charAt(i));
            startXOffset += charLen;
            //m 的前面有偏移  特殊处理一下
            if (TextUtils.equals(charValue, "m")) {
                startXOffset = startXOffset - charLen + DensityUtil.dpToPxFloat(3);
            }
            // New characters start opaque, sharp and on the baseline.
            chars.add(new TextInfo(charValue, 0xFF, 0.01f, startXOffset, 0));

            charLen = oldPaint.measureText(charValue);
        }
    }

    /**
     * Dims the current text to 0x66 alpha at once, then 100 ms later makes it opaque through
     * applyWarningColor; isWarning is captured at this call.
     */
    public void beginSwitch() {
        animating = true;
        boolean isWarning = concatText(currentChars).contains("m");
        newPaint.setColor(lowMemory && isWarning ? 0x66FF0000 : 0x66FFFFFF);
        postInvalidate();
        postDelayed(() -> applyWarningColor(isWarning), 100);
    }

    public final int spToPx(float sp) {
        // scaledDensity includes the user's font scale.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    /**
     * Two independent animators run progress from 1 to 0: the new text over 640 ms with
     * acceleration, the old over 340 ms linearly.
     */
    public final void startAnimations() {
        ValueAnimator currentAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        currentAnimator.setDuration(640);
        currentAnimator.setInterpolator(new AccelerateInterpolator());
        currentAnimator.addUpdateListener(this::onCurrentAnimationUpdate);
        currentAnimator.start();

        ValueAnimator previousAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        previousAnimator.setDuration(340);
        previousAnimator.setInterpolator(new LinearInterpolator());
        previousAnimator.addUpdateListener(this::onPreviousAnimationUpdate);
        previousAnimator.start();

    }

    private void onCurrentAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        float height = bounds.height() / 2f;
        for (int i = 0; i < currentChars.size(); i++) {
            TextInfo unit = currentChars.get(i);
            // Travel is half the bounds height, so each character starts raised by h, invisible
            // and blurred 10. It lands when (1 − progress) × (n − 0.9i) ≥ 1, so later characters
            // land later: with 8 characters, index 0 lands at 1 − progress = 0.125 and index 7 at
            // about 0.59.
            unit.y = Math.max(0, height - (currentChars.size() - i * 0.9f) * (height * (1 - progress)));
            // Alpha rises as the character descends; blur equals 10 × y / h, floored at 0.01.
            unit.alpha = Math.max(0, (int) ((1 - unit.y / height) * 0xFF));
            unit.blur = Math.max(0.01f, 10 - (1 - unit.y / height) * 10);
        }
        postInvalidate();
    }

    private void onPreviousAnimationUpdate(ValueAnimator animation) {
        // 更新具体动画
        float progress = (float) animation.getAnimatedValue();
        float height = bounds.height() / 2f;
        for (int i = 0; i < previousChars.size(); i++) {
            TextInfo unit = previousChars.get(i);
            // y grows from 0 to h; each index i then scales it by (1 − progress × i), clamped at
            // 0, so characters after the first stay on the baseline until progress falls below 1 /
            // i.
            unit.y = height - height * progress;
            unit.y = Math.max(0, unit.y - unit.y * progress * i);
            // Alpha falls twice as fast as the travel, reaching 0 at half height; e.g. index 0 at
            // progress 0.5 has y = h/2 and alpha 0.
            unit.alpha = Math.max(0, 0xFF - (int) (unit.y / height * 2 * 0xFF));
            unit.blur = Math.max(0.01f, 10 - (1 - unit.y / height) * 10);
        }
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPreviousText(canvas);
        drawCurrentText(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size ignores the measure specs: the wider of the two texts plus 41dp on each side,
        // and the taller font height plus 19dp.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        String textBefore = concatText(previousChars);
        String textAfter = concatText(currentChars);
        //计算文字宽度
        float maxTextWidth = Math.max(oldPaint.measureText(textBefore), newPaint.measureText(textAfter));
        int width = (int) maxTextWidth + dpToPx(41 * 2);
        //计算文字高度
        Paint.FontMetrics preFontMetrics = oldPaint.getFontMetrics();
        Paint.FontMetrics curFontMetrics = newPaint.getFontMetrics();
        float preHeight = preFontMetrics.bottom - preFontMetrics.top;
        float curHeight = curFontMetrics.bottom - curFontMetrics.top;
        int height = (int) Math.max(preHeight, curHeight) + dpToPx(19);

        // bounds is only set here, so positions and animation heights need a measure pass first.
        // Each measure re-lays out currentChars, starting from "00:00:00" when empty.
        bounds.set(0, 0, width, height);

        //以默认时间文字初始化当前字符
        buildChars(currentChars, currentChars.isEmpty() ? "00:00:00" : concatText(currentChars));
        setMeasuredDimension(width, height);
    }

    public void setContent(String content, boolean needAnim) {
        // previousChars takes the existing TextInfo objects, and buildChars then fills
        // currentChars with new ones, so the two lists share no objects.
        previousChars.clear();
        previousChars.addAll(currentChars);
        // Clears the beginSwitch state so current characters draw with their own alpha and blur
        // again.
        animating = false;
        buildChars(currentChars, content);
        //播放切换动画
        if (needAnim) {
            startAnimations();
        } else {
            // Without animation the old text disappears at once.
            previousChars.clear();
        }
        postInvalidate();
    }

    /**
     * Only stored; it takes effect at the next draw or beginSwitch, since nothing is invalidated
     * here.
     */
    public void setMemoryStatus(boolean lowMemory) {
        this.lowMemory = lowMemory;
    }
}
