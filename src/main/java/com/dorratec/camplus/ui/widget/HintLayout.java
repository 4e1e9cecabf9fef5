/*
 * Shows a vertical stack of hint rows, each inflated from a layout and keyed by a tag; adding a
 * hint with an existing tag replaces it. Rows without delayDisappear are pinned at the top, newest
 * first. Timed rows follow them and close themselves after delayMillis by clicking their own close
 * image. The hints list and the child views of container share the same order, so an index found
 * in hints is also the view index to remove. addHint and removeHint both lock this layout, and
 * HintActionHandler removes a row before running its listener.
 */
package com.dorratec.camplus.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratec.camplus.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.HintItemBinding;

import org.jetbrains.annotations.NotNull;

/**
 * 提示列表布局，按 tag 添加和移除提示项
 */
public class HintLayout extends LinearLayout {

    /**
     * Kept in the same order as the child views; pinned entries occupy indices 0 to pinnedCount -
     * 1.
     */
    public final List<Hint> hints = new ArrayList<>();
    /**
     * Number of entries without delayDisappear, used as the insert index for timed hints.
     */
    public int pinnedCount = 0;
    public LinearLayout container;

    public HintLayout(@NonNull Context context) {
        this(context, null);
    }

    public HintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Rows are added to this layout itself, so it must hold no other children for index-based
        // removal to line up with hints.
        container = this;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 添加一个列表项
     *
     * @param hint - 列表项内容
     * @return 是否成功添加
     */
    public synchronized boolean addHint(Hint hint) {
        if (null != hint && !TextUtils.isEmpty(hint.tag)) {
            // Drops any hint with the same tag first, so each tag appears at most once.
            removeHint(hint.tag);
            View itemLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_hint_item, container, false);
            HintItemBinding binding = HintItemBinding.bind(itemLayout);
            binding.setClickProxy(new HintActionHandler());
            binding.titleText.setText(getContext().getString(hint.getTitleRes(), hint.getTitleArgs()));
            // Yields an empty string when clickStrRes does not resolve, such as the default 0,
            // which hides the click text.
            String clickStr = getStringSafe(getContext(), hint.getClickStrRes());
            binding.clickText.setText(clickStr);
            binding.clickText.setVisibility(TextUtils.isEmpty(clickStr) ? GONE : VISIBLE);
            if (hint.delayDisappear) {
                // The timed close goes through a click on the close image rather than removing the
                // row directly. The runnable is kept on the hint so that removeHint can cancel it.
                Runnable disappearRunnable = () -> clickView(binding);
                container.postDelayed(disappearRunnable, hint.delayMillis);
                hint.setDelayRunnable(disappearRunnable);
                // Example: pinned A gives [A] with count 1; timed B goes to index 1, giving [A,
                // B]; pinned C goes to 0, giving [C, A, B] with count 2; timed D goes to 2, giving
                // [C, A, D, B].
                container.addView(itemLayout, pinnedCount);
                hints.add(pinnedCount, hint);
            } else {
                ++pinnedCount;
                container.addView(itemLayout, 0);
                hints.add(0, hint);
            }
            binding.setHintItem(hint);
            return true;
        }
        return false;
    }

    public static void clickView(HintItemBinding binding) {
        if (binding != null) {
            binding.closeImage.performClick();
        }
    }

    /**
     * Wraps the resource lookup so a missing id gives an empty string instead of an exception.
     */
    public final String getStringSafe(Context context, int res) {
        try {
            return context.getString(res);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Matches the first hint whose tag equals the argument, then undoes what addHint did. It
     * lowers pinnedCount for a pinned entry, cancels a pending timed close, and removes the list
     * entry and the view at the same index. Returns false when no tag matches.
     */
    public synchronized boolean removeHint(final String tag) {
        int index = -1;
        for (int i = 0; i < hints.size(); i++) {
            if (hints.get(i).tag.equals(tag)) {
                index = i;
                break;
            }
        }
        if (-1 != index) {
            if (!hints.get(index).delayDisappear) {
                --pinnedCount;
            }
            if (hints.get(index).getDelayRunnable() != null) {
                container.removeCallbacks(hints.get(index).getDelayRunnable());
            }
            hints.remove(index);
            container.removeViewAt(index);
            return true;
        }
        return false;
    }


    public class HintActionHandler {
        /**
         * Removing the hint before calling the listener lets the listener add a new hint with the
         * same tag without that new hint being removed afterwards.
         */
        public void onCloseAction(Hint hint, View v) {
            if (hint != null) {
                HintLayout.this.removeHint(hint.tag);
                if (hint.getCloseListener() != null) {
                    hint.getCloseListener().onClick(v);
                }
            }
        }

        /**
         * Without a click listener the tap is ignored and the hint stays.
         */
        public void onClickAction(Hint hint, View v) {
            if (hint != null) {
                if (hint.getClickListener() != null) {
                    HintLayout.this.removeHint(hint.tag);
                    hint.getClickListener().onClick(v);
                }
            }
        }
    }

    /**
     * Chainable description of one hint. The tag identifies it for replacement and removal, and
     * addHint fills in delayRunnable for timed hints.
     */
    public static class Hint {
        @NonNull
        public final String tag;
        public Runnable delayRunnable;
        public boolean delayDisappear;
        public long delayMillis;
        public int titleRes;
        public int clickStrRes;
        public Object[] titleArgs;
        public OnClickListener clickListener;
        public OnClickListener closeListener;
        public boolean startDrawableVisible;

        public Hint(@NotNull String tag) {
            this.tag = tag;
        }

        public OnClickListener getClickListener() {
            return clickListener;
        }

        public int getClickStrRes() {
            return clickStrRes;
        }

        public OnClickListener getCloseListener() {
            return closeListener;
        }

        public long getDelayMillis() {
            return delayMillis;
        }

        public Runnable getDelayRunnable() {
            return delayRunnable;
        }

        public @NotNull String getTag() {
            return tag;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public Object[] getTitleArgs() {
            return titleArgs;
        }

        public boolean isDelayDisappear() {
            return delayDisappear;
        }

        public boolean isStartDrawableVisible() {
            return startDrawableVisible;
        }

        public Hint setClickListener(OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Hint setClickStrRes(int clickStrRes) {
            this.clickStrRes = clickStrRes;
            return this;
        }

        public Hint setCloseListener(OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Hint setDelayMillis(long delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        public Hint setDelayDisappear(boolean delayDisappear) {
            this.delayDisappear = delayDisappear;
            return this;
        }

        public Hint setDelayRunnable(Runnable delayRunnable) {
            this.delayRunnable = delayRunnable;
            return this;
        }

        public Hint setStartDrawableVisible(boolean startDrawableVisible) {
            this.startDrawableVisible = startDrawableVisible;
            return this;
        }

        public Hint setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Hint setTitleResWithArgs(int titleRes, Object... args) {
            this.titleRes = titleRes;
            this.titleArgs = args;
            return this;
        }

        public Hint setTitleArgs(Object... args) {
            this.titleArgs = args;
            return this;
        }


    }
}
