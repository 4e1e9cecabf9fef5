/*
 * Draws the session letters down an evenly divided bar and turns each touch into the letter of the
 * cell under the finger. A letter is reported only when the touched cell changes, and lifting or
 * cancelling the touch resets that record so the next touch reports again.
 */
package com.dorratec.accountcoreui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The index bar beside the country list: draws the session letters top to bottom and reports the
 * letter under the finger while it moves.
 */
public class SideBar extends View {

    public interface OnTouchingSessionChangedListener {
        void onTouchingSessionChanged(String session);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] sessions = new String[0];
    private OnTouchingSessionChangedListener listener;
    /**
     * Index of the cell last reported; -1 means no touch is in progress.
     */
    private int touched = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.GRAY);
    }

    public void setSideBarSessions(String[] sessions) {
        this.sessions = sessions;
        invalidate();
    }

    public void setDarkMode(boolean dark) {
        paint.setColor(dark ? Color.LTGRAY : Color.GRAY);
        invalidate();
    }

    public void setOnTouchingSessionChangedListener(OnTouchingSessionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sessions.length == 0) {
            return;
        }
        // Each letter gets an equal share of the height; 260 pixels and 26 letters give cells 10
        // pixels tall.
        float cell = (float) getHeight() / sessions.length;
        for (int i = 0; i < sessions.length; i++) {
            // The baseline sits at the cell's middle plus half the text size, which roughly
            // centres the letter; with 10-pixel cells the first baseline is at 5 plus half the
            // text size.
            canvas.drawText(sessions[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Resetting here lets the next touch report the same letter again.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            return true;
        }
        // Guards the division below against a zero height and the lookup against an empty list.
        if (sessions.length == 0 || getHeight() == 0) {
            return true;
        }
        // With 260 pixels and 26 letters, a touch at y 135 gives 135 / 260 * 26 = 13.5, cut to
        // cell 13.
        int index = (int) (event.getY() / getHeight() * sessions.length);
        // A finger dragged above or below the bar gives an index out of range (y -10 gives -1),
        // clamped here to the first or last letter.
        index = Math.max(0, Math.min(sessions.length - 1, index));
        if (index != touched) {
            touched = index;
            if (listener != null) {
                listener.onTouchingSessionChanged(sessions[index]);
            }
        }
        // Every event is consumed, so the bar keeps receiving the moves of a drag.
        return true;
    }
}
