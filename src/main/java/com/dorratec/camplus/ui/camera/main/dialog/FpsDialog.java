/*
 * Shows camera capture settings as three horizontal lists: resolution, capture mode, and a
 * parameter list whose content depends on the mode. Each tap is forwarded to the deviceModel of
 * the activity-scoped CameraViewModel. onBindDataBinding stores the binding, builds five option
 * adapters, then observes the device model's LiveData. The supported-value streams refill the
 * adapters, and the capture-mode stream picks which of the frame rate, slow-motion or
 * delay-interval adapters fills the third list. handleKeyCommand moves focus between the three
 * lists for key input, wrapping around at either end, and scrollAndFocus puts focus on an item
 * after the list has laid it out.
 */
package com.dorratec.camplus.ui.camera.main.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.adapter.BaseBindingAdapter;
import app.camera.adapter.FpsOptionAdapter;
import app.camera.binding.CameraViewModel;
import app.databinding.CameraFpsDialogBinding;
import listener.ViewClickListener;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraUiHelper;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraPopDialog;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.common.util.DensityUtil;

import java.util.List;

import app.binding.BindingAdapters;

public class FpsDialog extends BaseCameraPopDialog {

    public CameraFpsDialogBinding fpsBinding;
    /**
     * Obtained from the activity's ViewModelProvider, so its deviceModel state is shared with
     * other fragments of the same activity; it is null until initBinding runs.
     */
    public CameraViewModel cameraViewModel;

    // Adapters
    public FpsOptionAdapter<CameraConfig.Resolution> resolutionAdapter;
    public FpsOptionAdapter<CameraConfig.CaptureMode> captureModeAdapter;
    /**
     * These three parameter adapters are never attached to a list in setupAdapters;
     * applyCaptureMode swaps one of them into paramsList when the capture mode changes.
     */
    public FpsOptionAdapter<CameraConfig.Fps> fpsAdapter;
    public FpsOptionAdapter<CameraConfig.SlowTimes> slowTimesAdapter;
    public FpsOptionAdapter<CameraConfig.DelayInterval> delayIntervalAdapter;

    public final void initBinding(CameraFpsDialogBinding binding) {
        this.fpsBinding = binding;
        // Must run before setupAdapters and observeViewModel, both of which dereference
        // cameraViewModel and fpsBinding.
        cameraViewModel = new ViewModelProvider(requireActivity()).get(CameraViewModel.class);
    }


    /**
     * Must run after setupAdapters, because every observer writes into an adapter field. The
     * observers are tied to the view lifecycle, so they stop when the dialog's view is destroyed.
     */
    public final void observeViewModel() {
        cameraViewModel.deviceModel.resolutionSupportsLive().observe(getViewLifecycleOwner(), this::updateResolutions);
        cameraViewModel.deviceModel.captureModeSupportsLive().observe(getViewLifecycleOwner(), this::updateCaptureModes);
        cameraViewModel.deviceModel.fpsSupportsLive().observe(getViewLifecycleOwner(), this::updateFpsList);
        cameraViewModel.deviceModel.slowSupportsLive().observe(getViewLifecycleOwner(), this::updateSlowTimes);
        cameraViewModel.deviceModel.delayIntervalSupportsLive().observe(getViewLifecycleOwner(), this::updateDelayIntervals);
        cameraViewModel.deviceModel.captureModeLive().observe(getViewLifecycleOwner(), this::applyCaptureMode);
    }

    private void updateDelayIntervals(List list) {
        // The whole list is replaced and then fully rebound with notifyDataSetChanged, so no
        // item-level animations or diffing take place.
        delayIntervalAdapter.setData(list);
        delayIntervalAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on every capture-mode change. It retitles the parameter section and replaces the
     * paramsList adapter, so the list shows frame rates for VIDEO, slow-motion factors for
     * SLOW_MOTION and intervals for TIME_LAPSE.
     */
    private void applyCaptureMode(CameraConfig.CaptureMode captureMode) {
        RecyclerView.Adapter<?> adapter = getAdapterForMode(captureMode);
        fpsBinding.paramsTitle.setText(CameraUiHelper.getStringOrNull(requireContext(), captureMode.timeStringRes));
        fpsBinding.paramsList.setAdapter(adapter);
        // The help icon shows only for TIME_LAPSE and VIDEO, the two modes onHelpClicked builds a
        // dialog for; any other mode hides it.
        fpsBinding.delayIcon.setVisibility(BindingAdapters.toVisibility(captureMode == CameraConfig.CaptureMode.TIME_LAPSE || captureMode == CameraConfig.CaptureMode.VIDEO));
    }

    private void updateResolutions(List list) {
        resolutionAdapter.setData(list);
        resolutionAdapter.notifyDataSetChanged();
    }

    private void updateCaptureModes(List list) {
        captureModeAdapter.setData(list);
        captureModeAdapter.notifyDataSetChanged();
    }

    private void updateFpsList(List list) {
        fpsAdapter.setData(list);
        fpsAdapter.notifyDataSetChanged();
    }

    private void updateSlowTimes(List list) {
        slowTimesAdapter.setData(list);
        slowTimesAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the five adapters with the view lifecycle owner. Each click listener calls a
     * deviceModel select method, and each adapter is given the matching selected-value LiveData to
     * show which option is current. Only the resolution and capture-mode lists get their adapter
     * here.
     */
    public final void setupAdapters() {
        final Context context = requireContext();

        // 分辨率
        resolutionAdapter = new FpsOptionAdapter<>(context,getViewLifecycleOwner());
        resolutionAdapter.setClickListener((FpsDialog.this::onResolutionSelected));
        // The highlighted item follows this LiveData rather than the click itself, so a selection
        // the device model refuses or changes is shown as the model reports it.
        resolutionAdapter.setSelectedLiveData(cameraViewModel.deviceModel.resolutionLive());
        fpsBinding.resolutionList.setAdapter(resolutionAdapter);
        fpsBinding.resolutionList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        fpsBinding.resolutionList.addItemDecoration(createItemDecoration());

        // 拍摄模式
        captureModeAdapter = new FpsOptionAdapter<>(context,getViewLifecycleOwner());
        captureModeAdapter.setClickListener((FpsDialog.this::onCaptureModeSelected));
        captureModeAdapter.setSelectedLiveData(cameraViewModel.deviceModel.captureModeLive());
        fpsBinding.captureModeList.setAdapter(captureModeAdapter);
        fpsBinding.captureModeList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        fpsBinding.captureModeList.addItemDecoration(createItemDecoration());

        // 帧率
        fpsAdapter = new FpsOptionAdapter<>(context,getViewLifecycleOwner());
        fpsAdapter.setClickListener((FpsDialog.this::onFpsSelected));
        fpsAdapter.setSelectedLiveData(cameraViewModel.deviceModel.fpsLive());

        // 慢动作x
        slowTimesAdapter = new FpsOptionAdapter<>(context,getViewLifecycleOwner());
        slowTimesAdapter.setClickListener((FpsDialog.this::onSlowTimesSelected));
        slowTimesAdapter.setSelectedLiveData(cameraViewModel.deviceModel.slowTimesLive());

        // 延时间隔
        delayIntervalAdapter = new FpsOptionAdapter<>(context,getViewLifecycleOwner());
        delayIntervalAdapter.setClickListener((FpsDialog.this::onDelayIntervalSelected));
        delayIntervalAdapter.setSelectedLiveData(cameraViewModel.deviceModel.delayIntervalLive());

        // 子参数列表（帧率、慢动作、间隔）
        fpsBinding.paramsList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        fpsBinding.paramsList.addItemDecoration(createItemDecoration());
        fpsBinding.delayIcon.setOnClickListener(((ViewClickListener) FpsDialog.this::onHelpClicked));
        // Only the resolution list is enabled for first focus, matching onResume, which focuses
        // the selected resolution.
        resolutionAdapter.setFirstFocusEnabled(true);
        captureModeAdapter.setFirstFocusEnabled(false);
        fpsAdapter.setFirstFocusEnabled(false);
        slowTimesAdapter.setFirstFocusEnabled(false);
        delayIntervalAdapter.setFirstFocusEnabled(false);
    }

    /**
     * Adds horizontal spacing so the row is padded 13dp at both outer edges and items are 2dp
     * apart.
     */
    public final RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                final int index = params.getViewLayoutPosition();
                // Worked example with three items: position 0 gets left 13dp, position 1 gets left
                // 2dp, and position 2 gets left 2dp and right 13dp. A single-item list takes only
                // the first branch, so it gets no 13dp right padding.
                if (index == 0) {
                    outRect.left = DensityUtil.dp2px(13);
                } else if (index == parent.getAdapter().getItemCount() - 1) {
                    // 最后一个（不是第一个）
                    outRect.left = DensityUtil.dp2px(2);
                    // 右边距
                    outRect.right = DensityUtil.dp2px(13);
                } else {
                    // 中间的
                    outRect.left = DensityUtil.dp2px(2);
                    outRect.right = DensityUtil.dp2px(0);
                }
            }
        };
    }

    /**
     * Only pair.first, the tapped option, is used; the Boolean in the pair is ignored by all five
     * handlers.
     */
    private void onResolutionSelected(View v, Pair<CameraConfig.Resolution, Boolean> pair) {
        cameraViewModel.deviceModel.selectResolution(pair.first);
    }

    private void onCaptureModeSelected(View v, Pair<CameraConfig.CaptureMode, Boolean> pair) {
        cameraViewModel.deviceModel.selectCaptureMode(pair.first);

    }

    private void onFpsSelected(View v, Pair<CameraConfig.Fps, Boolean> pair) {
        cameraViewModel.deviceModel.selectFps(pair.first);
    }

    private void onSlowTimesSelected(View v, Pair<CameraConfig.SlowTimes, Boolean> pair) {
        cameraViewModel.deviceModel.selectSlowTimes(pair.first);
    }

    private void onDelayIntervalSelected(View v, Pair<CameraConfig.DelayInterval, Boolean> pair) {
        cameraViewModel.deviceModel.selectDelayInterval(pair.first);
    }

    /**
     * Opens an explanation dialog for the current capture mode. Modes other than VIDEO and
     * TIME_LAPSE fall through the switch and show nothing.
     */
    private void onHelpClicked(View v) {
        CameraConfig.CaptureMode currentMode = cameraViewModel.deviceModel.getCaptureMode();
        switch (currentMode) {
            case VIDEO: {
                SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
                builder.title = getContext().getString(R.string.toast_about_fps);
                // The two tips are joined with a blank line between them; the dialog is
                // left-aligned because the text runs to several lines.
                builder.content = String.format("%s\t\n\t\n%s",
                        getContext().getString(R.string.toast_about_fps_tip_1), getContext().getString(R.string.toast_about_fps_tip_2));
                builder.setPositiveButton(getContext().getString(R.string.query), true, null)
                        .setGravity(Gravity.START)
                        .build()

                        .show(getChildFragmentManager());
                break;
            }
            case TIME_LAPSE: {
                CameraConfig.DelayInterval delayInterval = cameraViewModel.deviceModel.delayIntervalLive().getValue();
                // The current time-lapse interval and the recorded duration are read here. The
                // interval's times factor multiplies the duration to give the length shown in the
                // dialog.
                long duration = cameraViewModel.recordModel.getRecordTimeData().getValue();
                // The cast makes the multiplication happen in long arithmetic. For example, times
                // 30 and duration 10 give a totalTime of 300, which formatRecordTime then renders.
                long totalTime = (long) delayInterval.times * duration;
                SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
                builder.title = getContext().getString(R.string.toast_timelapse);
                builder.content = getContext().getString(R.string.toast_timelapse_time,delayInterval.strTime,CameraUiHelper.formatRecordTime(true,totalTime));
                builder.setPositiveButton(getContext().getString(R.string.query), true, null)
                        .build()

                        .show(getChildFragmentManager());
                break;
            }
        }
    }


    // 聚焦指定位置的item
    public static void focusItemView(RecyclerView recyclerView,int position) {
        // findViewHolderForAdapterPosition returns null when the position has not been laid out,
        // for example a position of -1 from an empty adapter; in that case focus is left where it
        // is.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            BindingAdapters.requestFocus(holder.itemView);
        }
    }

    /**
     * 判断是否位于所在RecyclerView第一个位置
     *
     * @param recyclerView RecyclerView
     * @param itemView     item itemView
     * @return boolean，是否位于第一个位置
     */
    public final boolean isAtSectionStart(RecyclerView recyclerView, View itemView) {
        // Worked example: if the first selectable index is 2, an item at position 1 or 2 counts as
        // the section start, so leading unselectable items are skipped.
        final int position = recyclerView.getChildAdapterPosition(itemView);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (position == 0) {
            return true;
        } else if (adapter instanceof BaseBindingAdapter) {
            return position <= ((BaseBindingAdapter<?>) adapter).indexOfFirstSelectable();
        }

        return false;
    }
    /**
     * 判断是否位于所在RecyclerView最后一个位置
     *
     * @param recyclerView RecyclerView
     * @param itemView     item itemView
     * @return boolean，是否位于最后一个位置
     */
    public final boolean isAtSectionEnd(RecyclerView recyclerView, View itemView) {
        final int position = recyclerView.getChildAdapterPosition(itemView);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Worked example: with five items and the last selectable at index 3, position 3 returns
        // true through the second branch. The adapter must be non-null, since getItemCount is
        // called on it first.
        if (adapter.getItemCount() - 1 == position) {
            return true;
        } else if (adapter instanceof BaseBindingAdapter) {
            final int target = ((BaseBindingAdapter<?>) adapter).indexOfLastSelectable();
            return position >= target;
        }

        return false;
    }


    /**
     * 尝试将焦点从当前 RecyclerView 移动到目标 RecyclerView
     *
     * @param currentView   当前聚焦的 View
     * @param fromRecycler  当前 RecyclerView
     * @param toRecycler    目标 RecyclerView
     * @param isNext        方向：true 常见于 Section 1 --> 2 --> 3
     *                            false 常见于 Section 3 --> 2 --> 1
     * @return 是否成功移动焦点
     */
    public boolean moveFocusToRecycler(View currentView,
                                        RecyclerView fromRecycler,
                                        RecyclerView toRecycler,
                                        boolean isNext) {
        // The hasFocus guard means only the list that currently holds focus can move it, so the
        // caller can try several list pairs in a row and at most one of them acts.
        if (fromRecycler.hasFocus()) {
            if (isNext && isAtSectionEnd(fromRecycler, currentView)) {
                // Entering the next list lands on its first selectable item, while moving
                // backwards lands on its last, so focus travels in a continuous line across the
                // sections.
                scrollAndFocus(toRecycler, getStartPosition(toRecycler.getAdapter()));
                return true;
            } else if (!isNext && isAtSectionStart(fromRecycler, currentView)) {
                scrollAndFocus(toRecycler, getEndPosition(toRecycler.getAdapter()));
                return true;
            }
        }
        return false;
    }

    public final void scrollAndFocus(RecyclerView recyclerView, int position) {
        // The scroll brings the item into view first, because a view holder only exists for an
        // item once it has been laid out.
        recyclerView.scrollToPosition(position);
        // 使用Post确保在滚动完成后获取View

        recyclerView.post(() -> {
            // The call is posted so it runs after the layout pass that the scroll triggers, when
            // the holder can be found.
            focusItemView(recyclerView,position);
        });
    }

    @Override
    public void handleKeyCommand(KeyCommand command) {
        // When nothing is focused, findFocus returns null; every moveFocusToRecycler call then
        // fails its hasFocus check before currentView is used.
        View currentView = requireView().findFocus();
        switch (command) {
            case MENU_ITEM_NEXT:
                // Section 1 → 2 → 3
                if (moveFocusToRecycler(currentView, fpsBinding.resolutionList, fpsBinding.captureModeList, true))
                    return;
                if (moveFocusToRecycler(currentView, fpsBinding.captureModeList, fpsBinding.paramsList, true))
                    return;
                // Moving forward from the end of the parameter list wraps back to the resolution
                // list.
                if (moveFocusToRecycler(currentView, fpsBinding.paramsList, fpsBinding.resolutionList, true))
                    return;
                break;

            case MENU_ITEM_LAST:
                // Section 3 → 2 → 1
                if (moveFocusToRecycler(currentView, fpsBinding.resolutionList, fpsBinding.paramsList, false))
                    return;
                if (moveFocusToRecycler(currentView, fpsBinding.captureModeList, fpsBinding.resolutionList, false))
                    return;
                if (moveFocusToRecycler(currentView, fpsBinding.paramsList, fpsBinding.captureModeList, false))
                    return;
                break;
            // Up and down jump straight to the selected item of the neighbouring list. These cases
            // return without calling super, even when no list matched, so the base class never
            // sees them.
            case DPAD_UP:
                if (fpsBinding.captureModeList.hasFocus()) {
                    scrollAndFocus(fpsBinding.resolutionList, this.resolutionAdapter.getSelectedPosition());
                } else if (fpsBinding.paramsList.hasFocus()) {
                    scrollAndFocus(fpsBinding.captureModeList, this.captureModeAdapter.getSelectedPosition());
                }
                return;
            case DPAD_DOWN:
                if (fpsBinding.resolutionList.hasFocus()) {
                    scrollAndFocus(fpsBinding.captureModeList, this.captureModeAdapter.getSelectedPosition());
                } else if (fpsBinding.captureModeList.hasFocus()) {
                    // The cast requires paramsList to hold an adapter, set by applyCaptureMode,
                    // that is a BaseBindingAdapter; otherwise it throws.
                    scrollAndFocus(fpsBinding.paramsList, ((BaseBindingAdapter<?>)fpsBinding.paramsList.getAdapter()).getSelectedPosition());
                }
                return;
        }

        // fallback
        super.handleKeyCommand(command);
    }

    @Override
    public  boolean wantsKeyCommand(KeyCommand command) {
        // The parameter-switching commands are declined here and in canConsumeKeyCommand, leaving
        // them to other handlers; every other command defers to the base class.
        switch (command) {
            case PREVIOUS_PARAMS:
            case NEXT_PARAMS:
                return false;
        }
        return super.wantsKeyCommand(command);
    }

    @Override
    public  boolean canConsumeKeyCommand(KeyCommand command) {
        switch (command) {
            case PREVIOUS_PARAMS:
            case NEXT_PARAMS:
                return false;
        }
        return super.canConsumeKeyCommand(command);
    }

    /**
     * 获取起始焦点位置（第一个 selectable item）
     */
    public final int getStartPosition(RecyclerView.Adapter<?> adapter) {
        // A null adapter gives -1, which scrollAndFocus passes on to focusItemView, where no
        // holder is found; an adapter that is not a BaseBindingAdapter starts at 0.
        if (adapter == null) return -1;
        if (adapter instanceof BaseBindingAdapter) {
            return ((BaseBindingAdapter<?>) adapter).indexOfFirstSelectable();
        }
        return 0;
    }

    /**
     * 获取结束焦点位置（最后一个 selectable item）
     */
    public final int getEndPosition(RecyclerView.Adapter<?> adapter) {
        if (adapter == null) return -1;
        if (adapter instanceof BaseBindingAdapter) {
            return ((BaseBindingAdapter<?>) adapter).indexOfLastSelectable();
        }
        return adapter.getItemCount() - 1;
    }

    /**
     * Any mode other than the three listed returns null, which clears the parameter list.
     */
    public final RecyclerView.Adapter<?> getAdapterForMode(CameraConfig.CaptureMode mode) {
        switch (mode) {
            case VIDEO:
                return fpsAdapter;
            case SLOW_MOTION:
                return slowTimesAdapter;
            case TIME_LAPSE:
                return delayIntervalAdapter;
        }
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.camera_fps_dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the dialog resumes, focus returns to the currently selected resolution, so key
        // navigation always starts in the first section.
        scrollAndFocus(fpsBinding.resolutionList,this.resolutionAdapter.getSelectedPosition());
    }

    @Override
    public void onBindDataBinding(ViewDataBinding binding) {
        super.onBindDataBinding(binding);
        // The base class's contentBinding is cast here instead of the parameter. The three calls
        // must stay in this order: binding and view model first, then the adapters, then the
        // observers that fill them.
        initBinding((CameraFpsDialogBinding) contentBinding);
        setupAdapters();
        observeViewModel();

    }

}
