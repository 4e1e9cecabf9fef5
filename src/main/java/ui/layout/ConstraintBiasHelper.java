/*
 * Positions a popup's content along one edge of its ConstraintLayout root. The instance fields
 * hold a bias, margin, alignment, direction and color, and apply pushes them into a
 * CameraPopDialogBinding. The static applyBias picks one of four child views by direction. It sets
 * that view's horizontal or vertical bias through a cloned ConstraintSet, then sets the margin on
 * the aligned side.
 */
package ui.layout;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintSet;

import app.databinding.CameraPopDialogBinding;

/**
 * Constraint layout bias helper.
 * 约束布局下的偏移量计算
 */
public class ConstraintBiasHelper {

    /**
     * In applyBias each direction selects a different child: start uses upView, end downView, top
     * rightView and bottom leftView.
     */
    public static final int DIRECTION_HORIZONTAL_START = 0;
    public static final int DIRECTION_VERTICAL_TOP = 1;
    public static final int DIRECTION_HORIZONTAL_END = 2;
    public static final int DIRECTION_VERTICAL_BOTTOM = 3;

    /**
     * ALIGN_END mirrors the bias and puts the margin on the right or bottom; any other value is
     * treated as start.
     */
    public static final int ALIGN_START = 0;
    public static final int ALIGN_END = 1;

    // 偏移值 0～1
    public float bias = 0.5f;

    //边距
    public int biasOffset;
    //靠右 或者 靠左
    public int align;

    // 偏移方向
    public int direction = DIRECTION_HORIZONTAL_END;

    @ColorInt
    public int color = Color.WHITE;

    /**
     * This view display content at direction side.
     *
     * @param view      display view
     * @param bias      bias of align edge
     * @param biasMask  margin of align edge
     * @param direction direction of view display
     * @param align     which align edge
     */
    public static void applyBias(CameraPopDialogBinding view, float bias, int biasMask, int direction, int align) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(view.clRootView);
        // A positive bias is kept for start alignment and mirrored for end, e.g. 0.2 becomes 0.8
        // so the same gap is measured from the far edge. Zero or a negative bias pins the view to
        // the aligned edge: 1 for end and 0 for start.
        if (Float.compare(bias, 0) > 0) {
            if (align == ALIGN_END) {   //靠右
                bias = 1 - bias;
            }
        } else {
            if (align == ALIGN_END) {   //靠右
                bias = 1f;
            } else {
                bias = 0f;
            }
        }
        // An unknown direction changes no bias and no margin, but the cloned set is still applied.
        switch (direction) {
            case DIRECTION_HORIZONTAL_START:
                constraintSet.setHorizontalBias(view.upView.getId(), bias);
                break;
            case DIRECTION_HORIZONTAL_END:
                constraintSet.setHorizontalBias(view.downView.getId(), bias);
                break;
            case DIRECTION_VERTICAL_TOP:
                constraintSet.setVerticalBias(view.rightView.getId(), bias);
                break;
            case DIRECTION_VERTICAL_BOTTOM:
                constraintSet.setVerticalBias(view.leftView.getId(), bias);
                break;
            default:
                break;
        }
        // applyTo writes the set's stored margins back onto the children, so the margin is set
        // afterwards; otherwise the cloned value would overwrite it.
        constraintSet.applyTo(view.clRootView);
        switch (direction) {
            case DIRECTION_HORIZONTAL_START:
                applyHorizontalMargin(view.upView, align, biasMask);
                break;
            case DIRECTION_HORIZONTAL_END:
                applyHorizontalMargin(view.downView, align, biasMask);
                break;
            case DIRECTION_VERTICAL_TOP:
                applyVerticalMargin(view.rightView, align, biasMask);
                break;
            case DIRECTION_VERTICAL_BOTTOM:
                applyVerticalMargin(view.leftView, align, biasMask);
                break;
            default:
                break;
        }
    }

    public static void applyHorizontalMargin(View targetView, int align, int margin) {
        if (targetView == null) return;
        // The cast throws ClassCastException if the view's layout params are not
        // MarginLayoutParams. setLayoutParams is called again so that the new margin triggers a
        // relayout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
        if (align == ALIGN_END) {
            params.rightMargin = margin;
        } else {
            params.leftMargin = margin;
        }
        targetView.setLayoutParams(params);
    }

    /**
     * Vertical counterpart: end alignment sets the bottom margin and start sets the top margin.
     */
    public static void applyVerticalMargin(View targetView, int align, int margin) {
        if (targetView == null) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
        if (align == ALIGN_END) {
            params.bottomMargin = margin;
        } else {
            params.topMargin = margin;
        }
        targetView.setLayoutParams(params);
    }

    /**
     * Passes direction and color to the binding through its setters around the bias step, which
     * uses biasOffset as the margin.
     */
    public void apply(CameraPopDialogBinding view) {
        view.setPrimaryValue(direction);
        applyBias(view, bias, biasOffset, direction, align);
        view.setSecondaryValue(color);
    }
}
