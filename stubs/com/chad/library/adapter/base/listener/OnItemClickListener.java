/*
 * Stand-in for com.chad.library.adapter.base.listener.OnItemClickListener
 * (BaseRecyclerViewAdapterHelper 3.x, not served here).
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
