/*
 * Shows a titled list of string options in a fixed-size popup and reports the index that was
 * tapped. newInstance packs the title, items and starting position into arguments. onViewCreated
 * reads them back, builds the list with that position preselected and scrolled into view, then
 * ties the rows' focus highlight to the activity-wide CameraViewModel. A tap updates the
 * selection, calls the listener if one is set, and dismisses.
 */
package com.dorratec.camplus.ui.camera.set.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.set.adapter.CameraParamsAdapter;
import com.dorratec.camplus.ui.dialog.BaseNavigationDialog;
import com.dorratec.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import app.camera.binding.CameraViewModel;

import app.databinding.CameraParamsBinding2;

public class CameraParamsDialog extends BaseNavigationDialog {
    public static final String TITLE_KEY = "key_title";
    public static final String DATA_KEY = "key_data";
    public static final String POSITION_KEY = "key_position";

    public CameraViewModel viewModel;
    /**
     * Held only in this field and not in the arguments, so a dialog recreated by the system has no
     * listener until setListener is called again.
     */
    public PositionListener listener;
    public int position;
    public List<String> items;
    public CameraParamsAdapter adapter;
    public CameraParamsBinding2 binding;

    public static CameraParamsDialog newInstance(String title, int position, ArrayList<String> items) {
        CameraParamsDialog dialog = new CameraParamsDialog();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putStringArrayList(DATA_KEY, items);
        args.putInt(POSITION_KEY, position);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Taken from the activity scope, so it is the same instance the activity and its other
        // fragments use.
        viewModel = new ViewModelProvider(requireActivity()).get(CameraViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the dialog window exists there is nothing to size, so the call just returns.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attr = window.getAttributes();
        // Fixes the popup at 300 by 264 dp, converted to pixels for the current screen density.
        attr.height = DensityUtil.dp(264.0F);
        attr.width = DensityUtil.dp(300.0F);
        window.setAttributes(attr);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the list needs items and position from the arguments, and the observer
        // needs the adapter built by setupRecyclerView.
        readArguments();
        setupRecyclerView();
        observeShowFocus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_camera_params;
    }

    @Override
    public void bindView(ViewDataBinding binding) {
        this.binding = (CameraParamsBinding2) binding;
    }

    public final void setupRecyclerView() {
        adapter = new CameraParamsAdapter(items);
        adapter.setSelectedPosition(position);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClicked);
        // Brings the preselected row on screen so convert runs for it and gives it focus; in a
        // long list it might otherwise not be bound at all.
        binding.recyclerView.scrollToPosition(position);
    }

    public final void readArguments() {
        Bundle args = getArguments();
        // Without arguments there is no data to show, so the dialog closes itself.
        if (args == null) {
            dismissAllowingStateLoss();
            return;
        }
        items = args.getStringArrayList(DATA_KEY);
        String title = args.getString(TITLE_KEY);
        // A missing key yields 0, so the first row is preselected by default.
        position = args.getInt(POSITION_KEY);
        binding.title.setText(title);
    }

    public final void observeShowFocus() {
        // The observer is bound to the view lifecycle, so updates stop once the view is destroyed;
        // the current value, if one is set, is delivered when the view starts.
        viewModel.getShowFocusLive().observe(getViewLifecycleOwner(), adapter::setShowFocus);
    }

    private void onItemClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Uses this.adapter because the parameter of the same name shadows the field.
        this.adapter.setSelectedPosition(position);
        if (listener != null) {
            listener.onPositionSelected(position);
        }
        dismissAllowingStateLoss();
    }

    public interface PositionListener {
        void onPositionSelected(int position);
    }
}
