/*
 * Stand-in for com.chad.library.adapter.base.listener.OnItemChildClickListener
 * (BaseRecyclerViewAdapterHelper 3.x, not served here).
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
