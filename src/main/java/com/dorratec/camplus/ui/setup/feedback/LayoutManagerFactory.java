/*
 * Builds the linear layout manager that the feedback lists use, vertical or horizontal as the
 * caller asks, and never laid out in reverse.
 */
package com.dorratec.camplus.ui.setup.feedback;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout managers for the feedback lists.
 */
public class LayoutManagerFactory {

    public static RecyclerView.LayoutManager create(Context context, int orientation) {
        return new LinearLayoutManager(context, orientation, false);
    }
}
