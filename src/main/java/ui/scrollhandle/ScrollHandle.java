/*
 * Draws a draggable handle with a page number over a PDFView and keeps it in step with scrolling.
 * setupLayout has to run first: it sizes and aligns the handle from the swipe direction and
 * leftOrTop, attaches it, and only then stores pdfView, which setScroll, setPosition, touch
 * handling and detach dereference. setScroll turns a 0 to 1 position into pixels and shows the
 * handle; setPosition clamps and moves it, and updateScrollOffset refreshes scrollOffset, which
 * both paths share. Touch drags move the handle and send the fraction back to the PDFView, and
 * releases hide it later through handler.
 */
package ui.scrollhandle;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.R;

import util.DimensionUtils;

public class ScrollHandle extends RelativeLayout implements ScrollHandleCallbacks {

    /**
     * Extent in dp along the scroll axis in both orientations, which is why setPosition clamps
     * with it; HANDLE_WIDTH is the size across the axis.
     */
    public static final int HANDLE_HEIGHT = 40;
    public static final int HANDLE_WIDTH = 65;
    public static final int TEXT_SIZE = 16;


    public Context context;
    public PDFView pdfView;
    /**
     * True puts the handle on the left edge for vertical swiping and on the top edge for
     * horizontal swiping.
     */
    public boolean leftOrTop;

    /**
     * Lag in pixels, subtracted in setPosition and added back in onTouchEvent; updateScrollOffset
     * sets it to the handle's fractional position times its extent.
     */
    public float scrollOffset = 0;
    public TextView pageNumberText;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so delayed
     * hides run there.
     */
    public Handler handler = new Handler();
    /**
     * One shared instance lets removeCallbacks cancel exactly the pending hide posted by
     * scheduleHide.
     */
    public Runnable hidePageScrollHandle = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public ScrollHandle(Context context) {
        this(context, false);
    }

    public ScrollHandle(Context context, boolean leftOrTop) {
        super(context);
        this.context = context;
        this.leftOrTop = leftOrTop;
        // Created before the setTextColor and setTextSize calls below, which dereference it.
        pageNumberText = new TextView(context);


        // Stays hidden until setScroll or show makes it visible.
        setVisibility(INVISIBLE);
        setTextColor(Color.BLACK);
        setTextSize(TEXT_SIZE);
    }

    /**
     * 设置滚动条的相对位置
     * @param relativePos
     */
    @Override
    public void setScroll(float relativePos) {
        int total = 0;
        // Cancelling, rather than showing again, keeps a visible handle from being hidden by an
        // earlier scheduleHide while scrolling goes on.
        if (!isShowing()) {
            show();
        } else {
            handler.removeCallbacks(hidePageScrollHandle);
        }
        if (pdfView.isSwipeVertical()) {
            total = pdfView.getHeight();
        } else {
            total = pdfView.getWidth();
        }
        // For example, a vertical view 1000 px tall and relativePos 0.5 give setPosition(500).
        setPosition(total * relativePos);
    }

    private void setPosition(float pos) {
        // Drops NaN or infinite targets, such as one from a NaN relativePos, leaving the handle
        // where it was.
        if (Float.isInfinite(pos) || Float.isNaN(pos)) {
            return;
        }

        final float pdfViewSize;
        if (pdfView.isSwipeVertical()) {
            pdfViewSize = pdfView.getHeight();
        } else {
            pdfViewSize = pdfView.getWidth();
        }


        // Bounds are 0 and the view size minus the handle's converted 40 dp; if that converts to
        // 80 px, a 1000 px view with offset 0 keeps 500 but clamps 950 to 920.
        pos -= scrollOffset;
        if (pos < 0) {
            pos = 0;
        } else if (pos > pdfViewSize - DimensionUtils.dpToPx(context,HANDLE_HEIGHT)) {
            pos = pdfViewSize - DimensionUtils.dpToPx(context,HANDLE_HEIGHT);
        }

        if (pdfView.isSwipeVertical()) {
            setY(pos);
        } else {
            setX(pos);
        }
        // The offset is recomputed from the new position, so the next call subtracts the updated
        // lag.
        updateScrollOffset();
        invalidate();
    }

    /**
     * 判断是否显示
     * @return
     */
    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public final void updateScrollOffset() {
        float pdfViewSize;    // PDF视图大小
        float scrollHandleWidth;
        float pos;   // 滚动条的位置

        if (pdfView.isSwipeVertical()) {
            pos = getY();
            scrollHandleWidth = getHeight();
            pdfViewSize = pdfView.getHeight();
        } else {
            pos = getX();
            scrollHandleWidth = getWidth();
            pdfViewSize = pdfView.getWidth();
        }

        // Adds the old offset back to the view position to get the unlagged position; with pos
        // 500, old offset 0, a 1000 px view and an 80 px handle, the offset becomes 40.
        scrollOffset = ((pos+scrollOffset) / pdfViewSize) * scrollHandleWidth;
    }

    /**
     * 判断是否滚动
     * @return true表示可以，页数为0不能滚动
     */
    public final boolean canScroll() {
        // The null check covers calls before setupLayout; a document that fits the view has
        // nothing to drag through.
        return  pdfView !=null && pdfView.getPageCount() > 0 && !pdfView.documentFitsView();
    }


    /**
     * 设置页码
     * @param pageNumber
     */
    @Override
    public void setPageNum(int pageNumber) {
        String text = String.valueOf(pageNumber);
        // Skips setText when the shown text already equals the new number.
        if (!pageNumberText.getText().equals(text)) {
            pageNumberText.setText(text);
        }
    }

    /**
     * 1秒后隐藏滚动条
     */
    @Override
    public void scheduleHide() {
        handler.postDelayed(hidePageScrollHandle, 1000);
    }

    /**
     * 显示
     */
    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * 隐藏
     */
    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    /**
     * 设置文字颜色
     * @param color
     */
    public void setTextColor(int color) {
        pageNumberText.setTextColor(color);
    }

    /**
     * 设置文字大小
     * @param size
     */
    public void setTextSize(int size) {
        pageNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * 释放
     */
    @Override
    public void detach() {
        // Needs setupLayout to have stored pdfView.
        pdfView.removeView(this);
    }

    /**
     * Distance from the finger's raw coordinate to the handle's edge at touch-down, so a drag does
     * not snap the handle's edge to the finger.
     */
    public float touchOffset;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!canScroll())
        {
            // Without pdfView, pages or overflow, events go to the default handling and the handle
            // does not move.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Stops any fling so it does not fight the drag, and cancels a pending hide while
                // the finger is down.
                pdfView.stopFling();
                handler.removeCallbacks(hidePageScrollHandle);
                if (pdfView.isSwipeVertical()) {
                    touchOffset = event.getRawY() - getY();
                } else {
                    touchOffset = event.getRawX() - getX();
                }
                // 按下后继续按移动处理
            case MotionEvent.ACTION_MOVE:
                if (pdfView.isSwipeVertical()) {
                    // Adding scrollOffset cancels the subtraction inside setPosition, so the
                    // handle follows the finger minus touchOffset.
                    setPosition(event.getRawY() - touchOffset + scrollOffset);
                    // After updateScrollOffset, scrollOffset divided by the handle extent is the
                    // fraction along the view; 40 / 80 gives 0.5 in the earlier example.
                    pdfView.setPositionOffset(scrollOffset / getHeight(), false);
                }
                else
                {
                    setPosition(event.getRawX() - touchOffset +scrollOffset);
                    pdfView.setPositionOffset(scrollOffset / getWidth(), false);
                }
                return true;

            case MotionEvent.ACTION_UP:
                // Lifting the finger starts the delayed hide instead of hiding at once.
                scheduleHide();
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                scheduleHide();
                return true;
        }

        // Other actions are left to the default handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        LayoutParams lp;

        int align, width, height;

        // 竖向
        if (pdfView.isSwipeVertical()) {
            // Vertical mode uses 65 dp wide by 40 dp tall on the left or right edge; horizontal
            // mode swaps them to 40 by 65 on the top or bottom edge.
            width = HANDLE_WIDTH;
            height = HANDLE_HEIGHT;
            // 左边
            if (leftOrTop) {
                align = ALIGN_PARENT_LEFT;
                setBackground(ContextCompat.getDrawable(context, R.drawable.default_scroll_handle_left));
            // 右边
            } else {
                align = ALIGN_PARENT_RIGHT;
                setBackground(ContextCompat.getDrawable(context, R.drawable.default_scroll_handle_right));
            }
        // 横向
        } else {
            height = HANDLE_WIDTH;
            width = HANDLE_HEIGHT;
            if (leftOrTop) {
                align = ALIGN_PARENT_TOP;
                setBackground(ContextCompat.getDrawable(context, R.drawable.default_scroll_handle_top));

            } else {
                align = ALIGN_PARENT_BOTTOM;
                setBackground(ContextCompat.getDrawable(context, R.drawable.default_scroll_handle_bottom));
            }
        }

        lp = new LayoutParams(DimensionUtils.dpToPx(context,width), DimensionUtils.dpToPx(context,height));
        lp.setMargins(0, 0, 0, 0);

        LayoutParams tvlp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout's TRUE value, so the page number is centred in the handle.
        tvlp.addRule(CENTER_IN_PARENT, -1);

        addView(pageNumberText, tvlp);

        lp.addRule(align);
        // Attaches the handle to the given view with the sized and aligned params built above.
        pdfView.addView(this, lp);

        // Stored only after attaching; until here canScroll returns false, and the other methods
        // that use pdfView need this call first.
        this.pdfView = pdfView;
    }
}
