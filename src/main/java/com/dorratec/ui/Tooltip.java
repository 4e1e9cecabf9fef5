package com.dorratec.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A bubble (any content view) with an arrow on one side, shown in a popup window over an anchor
 * view. Built once with Builder.build(), then moved and shown again for each step.
 */
public class Tooltip {

    /** Arrow directions: the side of the bubble the arrow sits on, pointing outwards. */
    public static final int ARROW_UP = 0;
    public static final int ARROW_RIGHT = 1;
    public static final int ARROW_DOWN = 2;
    public static final int ARROW_LEFT = 3;

    private PopupWindow window;

    /**
     * What the tooltip shows and where. Arrow resources are drawables, one per direction.
     */
    public static class Params {
        public int leftArrowRes;
        public int upArrowRes;
        public int rightArrowRes;
        public int downArrowRes;
        public int style;
        public View contentView;
        public View anchorView;
        public boolean dismissOnTouchOutside;
        public boolean dismissOnBackPressed;
        public int gravity = Gravity.CENTER;
        public int offsetX;
        public int offsetY;
        public int arrowDirection = ARROW_UP;
        /** 0 puts the arrow at the start of its side, 1 at the end. */
        public int arrowGravity;
        /** Fraction along its side where the arrow's centre sits; 0 means "use arrowGravity". */
        public float arrowPosition;
        /** Extra pixels moving the arrow along its side, away from where it was placed. */
        public int arrowOffset;
        public Runnable onDismissListener;
    }

    /**
     * Shows the bubble as params say, replacing what was shown before without telling the
     * earlier dismiss listener.
     */
    void show(Params params) {
        dismissQuietly();
        View content = params.contentView;
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        boolean vertical = params.arrowDirection == ARROW_UP || params.arrowDirection == ARROW_DOWN;
        LinearLayout frame = new LinearLayout(content.getContext());
        frame.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        ImageView arrow = new ImageView(content.getContext());
        arrow.setImageResource(arrowRes(params));
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        arrowParams.gravity = vertical
                ? (params.arrowGravity == 0 ? Gravity.LEFT : Gravity.RIGHT)
                : (params.arrowGravity == 0 ? Gravity.TOP : Gravity.BOTTOM);
        int along = params.arrowOffset;
        if (params.arrowPosition > 0) {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            arrow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int side = vertical ? content.getMeasuredWidth() : content.getMeasuredHeight();
            int size = vertical ? arrow.getMeasuredWidth() : arrow.getMeasuredHeight();
            along += (int) (side * params.arrowPosition) - size / 2;
            arrowParams.gravity = vertical ? Gravity.LEFT : Gravity.TOP;
        }
        boolean fromStart = arrowParams.gravity == Gravity.LEFT || arrowParams.gravity == Gravity.TOP;
        if (vertical) {
            arrowParams.setMargins(fromStart ? along : 0, 0, fromStart ? 0 : along, 0);
        } else {
            arrowParams.setMargins(0, fromStart ? along : 0, 0, fromStart ? 0 : along);
        }
        boolean arrowFirst = params.arrowDirection == ARROW_UP || params.arrowDirection == ARROW_LEFT;
        if (arrowFirst) {
            frame.addView(arrow, arrowParams);
        }
        frame.addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!arrowFirst) {
            frame.addView(arrow, arrowParams);
        }
        // A window that would end past the screen's right edge is pushed back inside it: an arrow
        // at the start of the top or bottom moves on by as much, so it stays where it points.
        frame.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int pushed = params.offsetX + frame.getMeasuredWidth() - params.anchorView.getRootView().getWidth();
        if (vertical && fromStart && pushed > 0 && (params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            arrowParams.leftMargin += pushed;
        }

        PopupWindow popup = new PopupWindow(frame, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, params.dismissOnBackPressed);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(params.dismissOnTouchOutside);
        popup.setOnDismissListener(() -> {
            Runnable listener = params.onDismissListener;
            if (listener != null) {
                listener.run();
            }
        });
        window = popup;
        popup.showAtLocation(params.anchorView, params.gravity, params.offsetX, params.offsetY);
    }

    private static int arrowRes(Params params) {
        switch (params.arrowDirection) {
            case ARROW_RIGHT:
                return params.rightArrowRes;
            case ARROW_DOWN:
                return params.downArrowRes;
            case ARROW_LEFT:
                return params.leftArrowRes;
            default:
                return params.upArrowRes;
        }
    }

    private void dismissQuietly() {
        if (window != null) {
            window.setOnDismissListener(null);
            window.dismiss();
            window = null;
        }
    }

    /**
     * Closes the bubble; the dismiss listener set last is called.
     */
    void dismiss() {
        // The listener may show the next bubble, which must stay this tooltip's window.
        PopupWindow shown = window;
        window = null;
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
    }

    public static class Builder {
        public final Params params = new Params();
        private Tooltip tooltip;

        public Builder build() {
            if (tooltip == null) {
                tooltip = new Tooltip();
            }
            return this;
        }

        public Builder setGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            params.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            params.offsetY = offsetY;
            return this;
        }

        public Builder setArrowDirection(int direction) {
            params.arrowDirection = direction;
            return this;
        }

        public Builder setArrowGravity(int gravity) {
            params.arrowGravity = gravity;
            return this;
        }

        public Builder setArrowPosition(float position) {
            params.arrowPosition = position;
            return this;
        }

        public Builder setArrowOffset(int offset) {
            params.arrowOffset = offset;
            return this;
        }

        public Builder setOnDismissListener(Runnable listener) {
            params.onDismissListener = listener;
            return this;
        }

        public Builder show() {
            build().tooltip.show(params);
            return this;
        }

        public void dismiss() {
            if (tooltip != null) {
                tooltip.dismiss();
            }
        }
    }
}
