/*
 * newInstance stores only the dark flag in the fragment's arguments; options, listener, height and
 * margin stay in fields set by the chained setters, so they must be set before showing and are
 * lost when the system recreates the fragment. onCreateView reads the options and theme to inflate
 * one row per option, and onStart reads height and margin to place the window at the bottom.
 */
package com.dorratec.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import bottomlist.BottomListItem;

/**
 * Sheet of options at the bottom of the screen with a cancel row. Picking an option reports its
 * position (in the order of setItems) and closes the sheet.
 */
public class BottomListDialog extends DialogFragment {

    /**
     * Argument key of the theme flag, the only setting kept in arguments.
     */
    private static final String KEY_DARK = "dark";

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private List<BottomListItem> items;
    private OnItemClickListener onItemClickListener;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int margin = 0;

    public static BottomListDialog newInstance(boolean darkTheme) {
        BottomListDialog dialog = new BottomListDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_DARK, darkTheme);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Kept by reference; without it the sheet closes as soon as its view is created.
     */
    public BottomListDialog setItems(List<BottomListItem> items) {
        this.items = items;
        return this;
    }

    public BottomListDialog setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    /**
     * Fixed sheet height in pixels; by default it wraps its rows.
     */
    public BottomListDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * Gap in pixels between the sheet and the screen's sides and bottom.
     */
    public BottomListDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * False when there are no arguments, as for an instance made with the constructor instead of
     * newInstance.
     */
    public final boolean isDarkTheme() {
        return getArguments() != null && getArguments().getBoolean(KEY_DARK, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zyui_frag_bottom_list_dialog, container, false);
        if (items == null) {
            // Recreated by the system without its options: there is nothing to pick.
            dismissAllowingStateLoss();
            return root;
        }
        boolean dark = isDarkTheme();
        LinearLayout list = root.findViewById(R.id.ll_container);
        list.setBackgroundResource(dark ? R.drawable.com_bottom_dialog_list_dark_bg : R.drawable.com_bottom_dialog_list_bg);
        for (int i = 0; i < items.size(); i++) {
            BottomListItem item = items.get(i);
            // Each option becomes one row in setItems order; a null text colour keeps the layout's
            // colour.
            TextView row = (TextView) inflater.inflate(R.layout.zyui_item_bottom_list, list, false);
            row.setText(item.getText());
            if (item.getTextColor() != null) {
                row.setTextColor(item.getTextColor());
            }
            if (dark) {
                row.setBackgroundResource(R.drawable.selector_bottom_list_item_dark_bg);
            }
            // Captured per row, so e.g. the third row reports 2.
            final int position = i;
            row.setOnClickListener(v -> onItemClicked(position));
            list.addView(row);
        }
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }

    /**
     * The sheet is dismissed before the listener runs; with no listener a pick only closes it.
     */
    private void onItemClicked(int position) {
        dismissAllowingStateLoss();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Nothing to place without a dialog window.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background leaves only the list's own drawables visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialogBottomAnim);
        window.setGravity(Gravity.BOTTOM);
        // Full width; the height is setHeight's pixels, or wraps the rows by default.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Padding inside the window makes the gaps, e.g. margin 16 leaves 16 px at left, right and
        // bottom and none at top.
        window.getDecorView().setPadding(margin, 0, margin, margin);
    }
}
