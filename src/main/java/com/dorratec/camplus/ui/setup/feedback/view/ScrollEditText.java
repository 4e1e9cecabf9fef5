/*
 * Edit text meant to sit inside a scrolling parent: while its text overflows the box, it stops the
 * parent from intercepting touches so the text itself scrolls. When the text reaches either end,
 * it hands the gesture back to the parent and cancels its own remaining events until the next
 * finger-down. canScroll is recomputed on each measure pass and read by onTouchEvent; cancelTouch
 * is set by onScrollChanged and cleared by dispatchTouchEvent.
 */
package com.dorratec.camplus.ui.setup.feedback.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ScrollEditText extends AppCompatEditText {
    public int maxScrollOffset;
    public boolean canScroll;
    public boolean cancelTouch = false;

    public ScrollEditText(Context context) {
        super(context);
        init();
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public final void init() {
    }

    public final boolean hasScrollableContent() {
        int scrollY = getScrollY();
        int paddingTop = getCompoundPaddingTop();
        int paddingBottom = getCompoundPaddingBottom();
        // Text height minus the visible text area. Example: 500 px of text in a 200 px view with
        // 20 px of padding at top and bottom gives 500 - 160 = 340. Short text gives a negative
        // value such as -40, and with scrollY at 0 both checks below fail, so the result is false.
        maxScrollOffset = getLayout().getHeight() - (getHeight() - paddingTop - paddingBottom);
        if (0 == maxScrollOffset) { // no need to scroll
            return false;
        }
        return scrollY > 0 || scrollY < maxScrollOffset - 1;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            cancelTouch = false;
        }
        // Once the flag is set, every later event in the same gesture is turned into a cancel, so
        // the edit text stops reacting while the parent scrolls.
        if (cancelTouch) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        canScroll = hasScrollableContent();
    }

    @Override
    public void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        // Compares against the offset stored by the last measure pass.
        if (vert == maxScrollOffset || vert == 0) {
            // at either end, hand the gesture back to the parent
            getParent().requestDisallowInterceptTouchEvent(false);
            cancelTouch = true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        if (canScroll) {
            if (!cancelTouch){
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return result;
    }
}
