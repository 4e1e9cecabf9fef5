/*
 * A bottom dialog with a horizontal list of beauty options and a seek bar that sets the strength
 * of the selected option. onViewBound runs bindViews, setupViews and observeViewModels in that
 * order, because the observers use the adapter and views that the earlier steps create. Strengths
 * come from CameraViewModel.beautyModel as Beauty/Float pairs, and the selection comes from
 * BeautyViewModel. Dragging the bar writes progress/100 back, and a new selection loads value×100
 * into the bar. When the user is not prime, OFF is selected.
 */
package com.dorratec.camplus.ui.camera.main.dialog;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.util.Pair;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraBottomDialog;

import java.util.List;
import java.util.stream.Collectors;

import app.camera.adapter.BeautyOptionAdapter;
import app.camera.binding.CameraViewModel;
import app.databinding.RvSeekBarDialogBinding;
import app.util.ui.LiveDataLogic;
import app.advert.StreamUtils;
import app.util.math.BooleanParser;

import listener.ViewClickListener;

import log.Logger;

import beauty.BeautyViewModel;

public class BeautyDialog extends BaseCameraBottomDialog {

    public RvSeekBarDialogBinding binding;

    public CameraViewModel beautyViewModel;
    public BeautyViewModel selectionViewModel;

    public BeautyOptionAdapter beautyAdapter;
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.camera_rv_sb_dialog;
    }

    public final void bindViews(ViewBinding vb) {
        binding = (RvSeekBarDialogBinding) vb;
        recyclerView = binding.recyclerView;

        // Both view models are scoped to the activity, so this dialog shares their state with
        // other screens of the same activity.
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        beautyViewModel = provider.get(CameraViewModel.class);
        selectionViewModel = provider.get(BeautyViewModel.class);
    }

    public final void observeViewModels() {
        beautyViewModel.beautyModel.getBeautyValuesLive()
                .observe(getViewLifecycleOwner(), this::onBeautyListChanged);

        selectionViewModel.getSelected()
                .observe(getViewLifecycleOwner(), this::updateSeekBar);

        LiveDataLogic.mirrorLiveDataWithFlag(shareViewModel.isPrimeLive(), true)
                .observe(getViewLifecycleOwner(), this::updatePrimeState);
        // The current prime value is applied at once, as well as on later changes.
        updatePrimeState(shareViewModel.isPrimeLive().getValue());
    }

    public final void setupViews() {
        Context context = requireContext();

        beautyAdapter = new BeautyOptionAdapter(context, getViewLifecycleOwner());
        beautyAdapter.setClickListener(this::onItemClick);
        beautyAdapter.setSelectedLiveData(selectionViewModel.getSelected());
        beautyAdapter.setSwitchLiveData(beautyViewModel.beautyModel.getBeautySwitchState());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(beautyAdapter);

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Calls to setProgress from updateSeekBar report fromUser as false, so they never
                // write back into the model.
                if (!fromUser) {
                    return;
                }

                binding.progressText.setText(progress + "");

                var current = selectionViewModel.getSelected().getValue();
                var beautyItems = beautyViewModel.beautyModel.getBeautyValuesLive().getValue();
                // Assumes a selection exists and that the list is ordered so a Beauty's index is
                // its position. For example, progress 35 stores 0.35f.
                Pair<CameraConfig.Beauty, Float> pair = beautyItems.get(current.index);
                beautyViewModel.beautyModel.selectBeautyValue(pair.first, progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // sliderDragging is true only between the start and end of a touch on the bar.
                beautyViewModel.sliderDragging.setValue(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                beautyViewModel.sliderDragging.setValue(false);
            }
        });

        // A tap on the outer layout closes the dialog.
        binding.layout.setOnClickListener((ViewClickListener) this::onCloseClick);
    }

    @Override
    public void onViewBound(ViewDataBinding vb) {
        super.onViewBound(vb);
        bindViews(vb);
        setupViews();
        observeViewModels();
    }

    public final void updatePrimeState(Boolean isPrime) {
        // A null prime value counts as false, so an unknown state also forces OFF.
        if (!BooleanParser.unboxOrDefault(isPrime, false)) {
            selectionViewModel.select(CameraConfig.Beauty.OFF);
        }
    }

    public final void onBeautyListChanged(List<Pair<CameraConfig.Beauty, Float>> configs) {
        List<Pair<CameraConfig.Beauty, Boolean>> list = StreamUtils
                .toStream(configs)
                .map(BeautyDialog::toBeautyFlagPair)
                .collect(Collectors.toList());
        beautyAdapter.setData(list);
        beautyAdapter.notifyDataSetChanged();
    }

    /**
     * The float strength is dropped and every flag is true, so the adapter receives only the list
     * of options.
     */
    public static Pair<CameraConfig.Beauty, Boolean> toBeautyFlagPair(Pair<CameraConfig.Beauty, Float> item) {
        return Pair.create(item.first, true);
    }

    private void onItemClick(View v, Pair<CameraConfig.Beauty, Boolean> item) {
        Logger.debug("setClickProxy, %s", item);
        if (hasChildDialogShowing()) {
            var beauty = item.first;
            // Choosing OFF, the switch row, turns beauty on or off before the selection changes.
            if (beauty == CameraConfig.Beauty.OFF) {
                beautyViewModel.beautyModel.toggleBeautySwitch();
            }
            selectionViewModel.select(beauty);
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void updateSeekBar(CameraConfig.Beauty item) {
        var beautyItems = beautyViewModel.beautyModel.getBeautyValuesLive().getValue();
        // Selection changes made before the values load are ignored.
        if (beautyItems == null) {
            return;
        }

        Pair<CameraConfig.Beauty, Float> pair = beautyItems.get(item.index);
        // For the OFF row, INVISIBLE hides the bar and number but keeps their space, and the title
        // is shown. Other rows remove the title with GONE.
        if (pair.first == CameraConfig.Beauty.OFF) {
            binding.seekBar.setVisibility(View.INVISIBLE);
            binding.progressText.setVisibility(View.INVISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.seekBar.setVisibility(View.VISIBLE);
            binding.progressText.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);

            // The cast truncates: 0.35f gives 35, and 0.999f gives 99.
            int progress = (int) (100 * pair.second);
            binding.seekBar.setProgress(progress);
            binding.progressText.setText(String.valueOf(progress));
        }
    }
}
