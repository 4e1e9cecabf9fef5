/*
 * Shows the supported frame effects in a horizontal list, and a tap either switches the active
 * effect through the activity-scoped CameraViewModel's frameEffectModel or, for SET, opens a
 * ScreenMonitoringDialog. onBindDataBinding stores the binding, builds the adapter, then observes
 * the supported-effect list and a mirrored prime flag. The prime flag dims the list to 40% opacity
 * when false. The dialog claims the analysis key commands, dismissing itself on quit or switch.
 */
package com.dorratec.camplus.ui.camera.main.dialog;

import android.content.Context;
import android.view.View;

import androidx.core.util.Pair;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.adapter.FrameEffectAdapter;
import app.camera.binding.CameraViewModel;
import app.databinding.CameraRvDialogBinding;
import app.util.math.BooleanParser;
import app.util.ui.LiveDataLogic;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraBottomDialog;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.camplus.ui.camera.set.dialog.ScreenMonitoringDialog;

import log.Logger;

import java.util.List;

import app.binding.BindingAdapters;

public class FrameEffectDialog extends BaseCameraBottomDialog {
    public CameraRvDialogBinding binding;
    public FrameEffectAdapter effectAdapter;
    public RecyclerView recyclerView;
    public CameraViewModel cameraViewModel;


    private void updateEffects(List list) {
        // The whole list is replaced and then rebound with notifyDataSetChanged.
        effectAdapter.setData(list);
        effectAdapter.notifyDataSetChanged();
    }

    private void onEffectSelected(View v, Pair<CameraConfig.FrameEffect, Boolean> pair) {
        Logger.debug("setClickProxy, %s", pair);
        if (!hasChildDialogShowing()) return;
        CameraConfig.FrameEffect effect = pair.first;
        if(effect == CameraConfig.FrameEffect.SET){
            // SET opens a separate settings dialog as a child instead of becoming the active
            // effect, so the effect in the model stays unchanged.
            ScreenMonitoringDialog.newInstance(true).show(getChildFragmentManager());
        }else{
            cameraViewModel.frameEffectModel.switchFrameEffect(effect);
        }
    }

    // 聚焦指定位置的item
    public static void focusItemView(RecyclerView recyclerView,int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            BindingAdapters.requestFocus(holder.itemView);
        }
    }

    @Override
    public void handleKeyCommand(KeyCommand command) {
        switch (command) {
            // ANALYSIS_OPEN is accepted by wantsKeyCommand but does nothing here; breaking without
            // calling super stops the base class from acting on it.
            case ANALYSIS_OPEN:
                break;
            case ANALYSIS_QUIT:
            case ANALYSIS_SWITCH:
                dismissDialog();
                break;
            default:
                super.handleKeyCommand(command);
                break;
        }
    }

    /**
     * The three analysis commands are claimed here so that handleKeyCommand receives them; any
     * other command defers to the base class.
     */
    @Override
    public  boolean wantsKeyCommand(KeyCommand command) {
        switch (command) {
            case ANALYSIS_OPEN:
            case ANALYSIS_QUIT:
            case ANALYSIS_SWITCH:
                return true;
        }
        return super.wantsKeyCommand(command);
    }

    public final void initBinding(CameraRvDialogBinding binding) {
        this.binding = binding;
        this.recyclerView = binding.rvList;
        cameraViewModel = new ViewModelProvider(requireActivity()).get(CameraViewModel.class);
    }

    public final void observeViewModel() {
        cameraViewModel.frameEffectModel.getSupportEffectsData().observe(getViewLifecycleOwner(), this::updateEffects);
        // Besides observing, the current value is applied at once, so the list's opacity is right
        // even before the mirrored LiveData emits.
        LiveDataLogic.mirrorLiveDataWithFlag(shareViewModel.isPrimeLive(),true).observe(getViewLifecycleOwner(), this::updateEnabledState);
        updateEnabledState(shareViewModel.isPrimeLive().getValue());
    }

    public final void setupViews() {
        binding.tvTitle.setText(getContext().getString(R.string.camera_frame));

        final Context context = requireContext();
        effectAdapter = new FrameEffectAdapter(context, getViewLifecycleOwner());
        effectAdapter.setClickListener(FrameEffectDialog.this::onEffectSelected);
        // The highlighted item follows the model's current effect LiveData; the monochrome
        // parameters LiveData is passed to the adapter as well.
        effectAdapter.setSelectedLiveData(cameraViewModel.frameEffectModel.getFrameEffectData());
        effectAdapter.setMonochromeParams(cameraViewModel.frameEffectModel.effectController.getMonochromeLive());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(effectAdapter);
    }



    @Override
    public void onResume() {
        super.onResume();
        // On each resume, the list scrolls to the selected effect and focuses it.
        scrollAndFocus(binding.rvList,this.effectAdapter.getSelectedPosition());
    }

    public final void scrollAndFocus(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
        // 使用Post确保在滚动完成后获取View

        recyclerView.post(() -> {
            focusItemView(recyclerView,position);
        });
    }

    public final void updateEnabledState(Boolean enabled) {

        // A null flag is treated as false, so the list is dimmed to 0.4 opacity until a true value
        // arrives.
        enabled = BooleanParser.unboxOrDefault(enabled, false);
        binding.rvList.setAlpha(enabled ? 1.0f : 0.4f);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.camera_rv_dialog;
    }

    @Override
    public void onBindDataBinding(ViewDataBinding binding) {
        super.onBindDataBinding(binding);
        // Order matters: initBinding sets the view model and list, setupViews creates the adapter,
        // and only then are observers attached that write into that adapter.
        initBinding((CameraRvDialogBinding)binding);
        setupViews();
        observeViewModel();
    }
}
