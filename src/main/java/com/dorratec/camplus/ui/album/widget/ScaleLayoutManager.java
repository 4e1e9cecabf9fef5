/*
 * Rescales and fades the laid-out children on every scroll step, then lets LinearLayoutManager
 * scroll, but only along the configured orientation. Scale and alpha are linear blends from the
 * max fields down to the min fields, driven by a fraction clamped to [0,1]. In vertical mode the
 * fraction is |top| / height. In horizontal mode it is the distance of the child's center from the
 * content center, divided by the child width. updateScale runs before the superclass scrolls, so
 * each pass reflects positions before the current dx or dy. refreshScale and applyCurrentScale let
 * callers restyle children outside scrolling.
 */
package com.dorratec.camplus.ui.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LayoutManager that scale the child view.
 * <p/>
 * In horizontal orientation, the views are scaled according to
 * their distance from the center of the RecyclerView's bounds,
 * which means that views that are not on the middle will be less scaled than those in the middle.
 * In vertical orientation, the views are scaled according to how far their top is offset.
 */
public class ScaleLayoutManager extends LinearLayoutManager {

    /**
     * Only the horizontal branch of updateScale reads this helper, where getTotalSpace gives the
     * width inside the padding. It is created whatever the orientation.
     */
    public final OrientationHelper mHorizontalHelper = OrientationHelper.createHorizontalHelper(this);
    /**
     * Interpolation bounds. setMaxScale and setMaxAlpha clamp against the current minimum, so set
     * the minimum first; setMinScale and setMinAlpha only clamp to 0 and never compare against the
     * maximum.
     */
    public float mMinScale = 0.F;
    public float mMaxScale = 1.F;
    public float mMinAlpha = 0.F;
    public float mMaxAlpha = 1.F;


    public ScaleLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ScaleLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ScaleLayoutManager(Context context) {
        super(context);
    }

    // Apply the max scale and max alpha to all the children.
    public void applyCurrentScale() {
        // Puts each child at full scale and alpha, pivoting at its left edge and vertical middle,
        // the same pivot the vertical branch of updateScale uses.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView != null) {
                childView.setPivotX(0);
                childView.setPivotY(childView.getHeight() / 2);
                childView.setScaleY(mMaxScale);
                childView.setScaleX(mMaxScale);
                childView.setAlpha(mMaxAlpha);
            }
        }

    }

    /**
     * Only VERTICAL and HORIZONTAL match a branch, so any other value leaves every child
     * untouched. Callers pass getOrientation().
     */
    public final void updateScale(int orientation) {
        if (orientation == VERTICAL) {
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView == null) continue;
                int top = childView.getTop();
                int height = childView.getHeight();

                // Example: top -50 and height 200 give 0.25, so with scale bounds 0 and 1 the
                // child is drawn at 0.75. A zero height gives Infinity, which clamps to 1. At top
                // 0 it gives NaN, which fails the later range checks, so that view is left as it
                // was.
                double range = Math.abs(top) * 1.0 / height;
                if (range > 1) {
                    range = 1;
                }
                if (range < 0) {
                    range = 0;
                }

                float scaleY = (float) (mMaxScale - (mMaxScale - mMinScale) * (range));
                float alpha = (float) (mMaxAlpha - (mMaxAlpha - mMinAlpha) * (range));

                // With a clamped range the result stays inside [min, max] whenever min <= max. If
                // min ends up above max, this check fails and the child keeps its previous scale.
                if (scaleY >= mMinScale && scaleY <= mMaxScale) {
                    childView.setPivotX(0);
                    childView.setPivotY(childView.getHeight() / 2);
                    childView.setScaleY(scaleY);
                    childView.setScaleX(scaleY);

                }
                if (alpha >= mMinAlpha && alpha <= mMaxAlpha) {
                    childView.setAlpha(alpha);
                }


            }
        }
        if (orientation == HORIZONTAL) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);

                // Decorated edges include item decorations, so the midpoint covers the child plus
                // its insets.
                float childMid = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.0f;
                // The container midpoint measured in the same coordinates as the child edges: left
                // padding plus half the usable width.
                float containMid = getPaddingLeft() + mHorizontalHelper.getTotalSpace() / 2.0f;
                float distance = 1.0f * Math.abs(containMid - childMid);
                // Example: a 300 px wide child whose center sits 150 px from the container center
                // gets 0.5. With scale bounds 0.8 and 1 it is drawn at 0.9. At 300 px or more the
                // fraction stays at 1.
                float fraction = Math.min(1.0f, distance / child.getWidth());

                float scaleY = mMaxScale - (mMaxScale - mMinScale) * fraction;
                float alpha = mMaxAlpha - (mMaxAlpha - mMinAlpha) * fraction;

                // Unlike the vertical branch, no pivot is set and no range check applies, so the
                // child scales around whatever pivot it already has.
                child.setScaleY(scaleY);
                child.setScaleX(scaleY);
                child.setAlpha(alpha);
            }
        }
    }

    /**
     * 手动刷新所有子view的缩放
     */
    public void refreshScale() {
        updateScale(getOrientation());
    }

    /**
     * 设置透明度的最大值
     *
     * @param maxAlpha 最大的alpha,当minAlpha大于maxAlpha时，此时maxAlpha则为minAlpha的值
     * @return 当前对象
     */
    public ScaleLayoutManager setMaxAlpha(float maxAlpha) {
        mMaxAlpha = (maxAlpha < mMinAlpha) ? mMinAlpha : maxAlpha;
        return this;
    }

    /**
     * 设置缩放的最大值
     *
     * @param maxScale 最大的缩放值,当最小缩放值大于最大缩放值时，此时最大缩放值为最小缩放值
     * @return 当前对象
     */
    public ScaleLayoutManager setMaxScale(float maxScale) {
        mMaxScale = (maxScale < mMinScale) ? mMinScale : maxScale;
        return this;
    }

    /**
     * 设置缩放的最小alpha值
     *
     * @param minAlpha 透明度的最小值,最小为0 默认为0，当小于0时，默认赋值为0
     */
    public ScaleLayoutManager setMinAlpha(float minAlpha) {
        mMinAlpha = (minAlpha < 0) ? 0 : minAlpha;
        return this;
    }

    /**
     * 设置缩放的最小值
     *
     * @param minScale 缩放的最小值,最小为0 默认为0，当小于0时，默认赋值为0
     */
    public ScaleLayoutManager setMinScale(float minScale) {
        mMinScale = (minScale < 0) ? 0 : minScale;
        return this;
    }

    /**
     * Returning 0 when the orientation is vertical reports that no horizontal distance was
     * consumed.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        final int orientation = getOrientation();
        updateScale(orientation);
        if (orientation == HORIZONTAL) {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } else {
            return 0;
        }
    }

    /**
     * Returning 0 when the orientation is horizontal reports that no vertical distance was
     * consumed.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        final int orientation = getOrientation();
        updateScale(orientation);
        if (orientation == VERTICAL) {
            return super.scrollVerticallyBy(dy, recycler, state);
        } else {
            return 0;
        }
    }


}
