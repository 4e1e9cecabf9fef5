/*
 * Adds a lasting highlight to a data-binding list adapter: the marked item's layout position is
 * kept in focusedPosition, and the mark is set on views through BindingAdapters, the current one
 * being found again by the tag "activated". Clicks, focus gains, focusItem and setFocusPosition
 * move the position; bindFocusListener, called while binding a holder, reapplies or clears the
 * mark in touch mode so reused views match it. showFocus is passed to every mark call, and
 * setShowFocusState also flips it on the currently tagged view.
 */
package com.dorratec.camplus.ui.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import app.binding.BindingAdapters;

/**
 * 拥有聚焦高亮的 Adapter 实现
 */
public abstract class BaseFocusKeepAdapter<T, H extends BaseDataBindingHolder> extends BaseQuickAdapter<T, H> {

    /**
     * Layout position of the marked item; it starts at 0, so the first item is marked on binding
     * until another is chosen.
     */
    public int focusedPosition;
    public ObservableBoolean showFocus = new ObservableBoolean();

    public BaseFocusKeepAdapter(int layoutId) {
        super(layoutId);
    }

    private void onFocusChanged(BaseDataBindingHolder holder, View view, boolean hasFocus) {
        // Only focus gains are recorded; losing focus keeps the old position.
        if (hasFocus) {
            // 记录聚焦变化到的位置
            focusedPosition = holder.getLayoutPosition();
        }
    }

    private void restoreFocus(int holderPosition) {
        // 根据位置查找 itemView
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Returns without changing focusedPosition when the position has no laid-out view, such as
        // an item scrolled off screen.
        View focusView = layoutManager.findViewByPosition(holderPosition);
        if (focusView == null) {
            return;
        }
        BindingAdapters.markActivated(focusView, showFocus.get());
        focusedPosition = holderPosition;
    }

    private void onItemClicked(int position, View itemView, View clickView) {
        // Clears the previously tagged view before marking the clicked one, so the mark moves
        // rather than adds.
        View lastActivatedView = getRecyclerView().findViewWithTag("activated");
        if (lastActivatedView != null) {
            BindingAdapters.clearActivated(lastActivatedView);
        }
        BindingAdapters.markActivated(clickView, showFocus.get());
        focusedPosition = position;
        // The base click handling runs only after the new position is stored, so listeners already
        // see the updated focusedPosition.
        super.setOnItemClick(itemView, position);
    }

    public void clearActivatedView() {
        View view = getRecyclerView().findViewWithTag("activated");
        if (view != null) {
            BindingAdapters.clearActivated(view);
            // Also drops focus, unlike the click path, which only moves the activated mark.
            BindingAdapters.clearFocus(view);
        }
    }

    public void bindFocusListener(@NonNull H holder, @SuppressWarnings("unused") T t, View focusView) {
        // A null focusView falls back to the holder's binding root; with neither, no listener is
        // attached.
        if (focusView == null) {
            ViewDataBinding binding = holder.getDataBinding();
            if (binding != null) {
                focusView = binding.getRoot();
            }
        }
        if (focusView == null) {
            return;
        }
        // Outside touch mode the mark is left as it is and only the focus listener is attached.
        if (focusView.isInTouchMode()) {
            // 当前处于触屏模式下，根据位置记录绑定焦点，使其高亮
            if (holder.getLayoutPosition() == focusedPosition) {
                // 仅对 position 匹配的 itemView 显示焦点
                BindingAdapters.markActivated(focusView, showFocus.get());
            } else {
                // 其他位置移除焦点
                BindingAdapters.clearActivated(focusView);
            }
        }
        focusView.setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(holder, view, hasFocus));
    }

    public void setFocusPosition(int position) {
        focusedPosition = position;
    }

    public void focusItem(final int focusId) {
        View lastActivatedView = getRecyclerView().findViewWithTag("activated");
        if (lastActivatedView != null) {
            BindingAdapters.clearActivated(lastActivatedView);
        }
        // Posted so it runs after pending layout, when findViewByPosition can return the item's
        // view.
        getRecyclerView().post(() -> restoreFocus(focusId));
    }

    public void setShowFocusState(boolean focus) {
        showFocus.set(focus);
        // Only the view currently tagged changes now; other views pick up the flag when next
        // bound.
        View lastActivatedView = getRecyclerView().findViewWithTag("activated");
        if (lastActivatedView != null) {
            lastActivatedView.setActivated(focus);
        }
    }

    /**
     * Replaces the base click hookup so clicks go through onItemClicked, which moves the highlight
     * first. position is the one passed in for the current click.
     */
    @Override
    public void setOnItemClick(@NonNull View v, int position) {
        // 重构 itemOnClick，使得支持 Focus 聚焦效果
        onItemClicked(position, v, v);
    }

}
