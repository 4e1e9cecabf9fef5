/*
 * Shows the supported camera lenses in a horizontal list and forwards a tapped lens to the
 * activity-scoped CameraViewModel's deviceModel. onBindDataBinding stores the binding, builds the
 * adapter, which highlights the model's current lens, then observes the supported-lens LiveData to
 * refill it. The list layout is shared with the frame-effect dialog.
 */
package com.dorratec.camplus.ui.camera.main.dialog;

import android.content.Context;
import android.view.View;

import androidx.core.util.Pair;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.adapter.LensOptionAdapter;
import app.camera.binding.CameraViewModel;
import app.databinding.CameraRvDialogBinding;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraBottomDialog;

import java.util.List;

public class LensDialog extends BaseCameraBottomDialog {
    public CameraRvDialogBinding binding;

    public LensOptionAdapter lensAdapter;
    public RecyclerView recyclerView;
    public CameraViewModel cameraViewModel;

    private void updateLenses(List list) {
        // The list is replaced wholesale and fully rebound with notifyDataSetChanged.
        lensAdapter.setData(list);
        lensAdapter.notifyDataSetChanged();

    }

    private void onLensSelected(View v, Pair<CameraConfig.Lens, Boolean> pair) {
        // Only pair.first is used; the displayed selection changes only when the model's lens
        // LiveData changes.
        cameraViewModel.deviceModel.selectLens(pair.first);
    }

    public final void initBinding(CameraRvDialogBinding binding) {
        this.binding = binding;
        this.recyclerView = binding.rvList;
        cameraViewModel = new ViewModelProvider(requireActivity()).get(CameraViewModel.class);
    }

    public final void observeViewModel() {
        cameraViewModel.deviceModel.lensSupportsLive().observe(getViewLifecycleOwner(), this::updateLenses);

    }

    public final void setupViews() {
        // The shared title view has its compound drawables cleared, so no icon appears beside the
        // lens title.
        binding.tvTitle.setCompoundDrawables(null, null, null, null);

        binding.tvTitle.setText(getContext().getString(R.string.camera_lens));

        final Context context = requireContext();
        lensAdapter = new LensOptionAdapter(context, getViewLifecycleOwner());
        lensAdapter.setClickListener(LensDialog.this::onLensSelected);
        // The selected-item highlight follows the model's lens LiveData instead of the click.
        lensAdapter.setSelectedLiveData(cameraViewModel.deviceModel.lensLive());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(lensAdapter);

    }



    @Override
    public int getLayoutRes() {
        return R.layout.camera_rv_dialog;
    }

    @Override
    public void onBindDataBinding(ViewDataBinding binding) {
        super.onBindDataBinding(binding);
        // The order is required: initBinding sets recyclerView and the view model, setupViews
        // creates lensAdapter, and the observer that writes into lensAdapter is attached last.
        initBinding((CameraRvDialogBinding)binding);
        setupViews();
        observeViewModel();
    }
}
