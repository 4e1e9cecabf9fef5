package com.dorratec.camplus.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that keeps its position when a child takes focus, so key navigation between the
 * buttons below it does not scroll the content.
 */
public class NoFocusScrollerView extends ScrollView {

    public NoFocusScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
