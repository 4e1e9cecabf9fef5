/*
 * Lets the user tune the camera preview's monitoring overlays with three sliders and three radio
 * groups, and can close on a BACK key command. bindView fetches the activity-wide CameraViewModel
 * and a dialog-scoped ScreenMonitoringViewModel (viewModel9). onViewCreated then swaps in
 * landscape constraints when needed, attaches listeners and loads the stored values into the
 * controls. Because listeners are attached before the values are loaded, those values also pass
 * through the listeners to the effect controller. viewModel9 converts between slider progress and
 * controller levels, and CameraViewModel's showFocus flag decides whether touching a slider moves
 * focus to its row.
 */
package com.dorratec.camplus.ui.camera.set.dialog;

import app.account.nav.ViewModelUtils;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraScreenDialog;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.camplus.ui.camera.model.MonochromeModel;
import com.dorratec.camplus.ui.camera.model.PeakFocusModel;
import com.dorratec.camplus.ui.camera.model.ZebraParams;

import app.camera.binding.CameraViewModel;

import app.util.math.BooleanParser;

import app.databinding.ScreenMonitoringDialogBinding;

import logging.Logger2;

import monitoring.ScreenMonitoringViewModel;

/**
 * Screen monitoring settings: focus peaking level and color, zebra level and line style, highlight
 * clipping level and monochrome color. Every change is written straight to
 * cameraViewModel.frameEffectModel.effectController. The switches below use R.id values, which lint flags as
 * non-constant.
 */
@SuppressLint("NonConstantResourceId")
public class ScreenMonitoringDialog extends BaseCameraScreenDialog {

    /**
     * Argument key for whether handleKeyCommand acts on key commands; it is read in
     * syncUiWithModels.
     */
    public static final String KEY_NEED_RESPONSE_KEY_EVENT = "need_response_key_event";
    public ScreenMonitoringDialogBinding binding;
    public CameraViewModel cameraViewModel;
    public ScreenMonitoringViewModel viewModel9;
    /**
     * Stays false until syncUiWithModels reads the argument, and also stays false when the
     * argument is absent.
     */
    public boolean needResponseKeyEvent;

    public static ScreenMonitoringDialog newInstance(boolean needReceiveKeyEvent) {

        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_NEED_RESPONSE_KEY_EVENT, needReceiveKeyEvent);

        ScreenMonitoringDialog dialog = new ScreenMonitoringDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    // 对焦等级监听
    private final SeekBar.OnSeekBarChangeListener focusLevelOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label shows the raw progress as a percentage, not the converted level.
            binding.focusLevelValueText.setText(getContext().getString(R.string.percent, String.valueOf(progress)));
            // viewModel9 maps slider progress to the peaking level that the controller expects.
            float focusLevel = viewModel9.toFocusLevel(progress);
            cameraViewModel.frameEffectModel.effectController.setPeakFocusLevel(focusLevel);
            Logger2.log("value = %s", focusLevel);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // When a drag starts, focus moves to the checked focus color button so key navigation
            // continues from this row, but only while focus is shown.
            int checkedId = binding.focusColorGroup.getCheckedRadioButtonId();
            requestFocusIfAllowed(binding.focusColorGroup.findViewById(checkedId));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    // 斑马纹等级监听
    private final SeekBar.OnSeekBarChangeListener zebraCrossingLevelOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            binding.zebraCrossingValueText.setText(getContext().getString(R.string.percent, String.valueOf(progress)));
            // Zebra progress is converted the same way and then sets the zebra density.
            float zebraLevel = viewModel9.toZebraLevel(progress);
            cameraViewModel.frameEffectModel.effectController.setZebraDensity(zebraLevel);
            Logger2.log("value = %s", zebraLevel);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            int checkedId = binding.zebraLineGroup.getCheckedRadioButtonId();
            requestFocusIfAllowed(binding.zebraLineGroup.findViewById(checkedId));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    // 高光剪切等级监听
    private final SeekBar.OnSeekBarChangeListener highlightClippingLevelOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            binding.highlightClippingValueText.setText(getContext().getString(R.string.percent, String.valueOf(progress)));
            float highlightLevel = viewModel9.toHighlightLevel(progress);
            // The highlight clipping slider drives the controller's sharpness level.
            cameraViewModel.frameEffectModel.effectController.setSharpnessLevel(highlightLevel);
            Logger2.log("value = %s", highlightLevel);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // This row has no radio group, so the whole highlight clipping layout is the focus
            // target.
            requestFocusIfAllowed(binding.highlightClippingLayout);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    // 对焦颜色改变监听
    private final RadioGroup.OnCheckedChangeListener onColorCheckedChangeListener = this::onFocusColorChecked;
    // 斑马纹线条样式改变监听
    private final RadioGroup.OnCheckedChangeListener onLineStyleCheckedChangeListener = this::onLineStyleChecked;
    // 单色显示改变监听
    private final RadioGroup.OnCheckedChangeListener onMonochromeCheckedChangeListener = this::onMonochromeChecked;

    /**
     * 尝试进行 request foucs
     *
     * @param view 视图的 view
     */
    public final void requestFocusIfAllowed(View view) {
        // 焦点未显示时，不进行 request focus
        if (!BooleanParser.unboxOrDefault(cameraViewModel.getShowFocusLive().getValue(), false)) {
            // A null showFocus value is treated as false here.
            return;
        }
        // Skips the request when the view, or one of its descendants, already holds focus.
        if (!view.hasFocus()) {
            view.requestFocus();
        }
    }


    @Override
    public void handleKeyCommand(KeyCommand keyCommands) {
        Logger2.log("KeyCommands: %s", keyCommands);
        // Every command is logged, but none is acted on unless the arguments asked for key
        // handling.
        if(!needResponseKeyEvent){
            return;
        }
        // Only BACK is handled here; all other commands are ignored.
        if (keyCommands == KeyCommand.BACK) {
            dismissAllowingStateLoss();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Landscape constraints go in first, then listeners, then stored values; loading values
        // after the listeners makes setProgress and setChecked push them to the controller as
        // well.
        applyLandscapeLayout();
        setupListeners();
        syncUiWithModels();
    }

    public final void setupListeners() {
        binding.focusLevelSeekBar.setOnSeekBarChangeListener(focusLevelOnSeekBarChangeListener);
        binding.zebraCrossingLevelSeekBar.setKeyProgressIncrement(1);
        binding.zebraCrossingLevelSeekBar.setOnSeekBarChangeListener(zebraCrossingLevelOnSeekBarChangeListener);
        binding.highlightClippingLevelSeekBar.setKeyProgressIncrement(1);
        binding.highlightClippingLevelSeekBar.setOnSeekBarChangeListener(highlightClippingLevelOnSeekBarChangeListener);
        binding.focusColorGroup.setOnCheckedChangeListener(onColorCheckedChangeListener);
        binding.zebraLineGroup.setOnCheckedChangeListener(onLineStyleCheckedChangeListener);
        binding.monochromeDisplayGroup.setOnCheckedChangeListener(onMonochromeCheckedChangeListener);
    }

    public final void syncUiWithModels() {
        if (getArguments() != null) {
            needResponseKeyEvent = getArguments().getBoolean(KEY_NEED_RESPONSE_KEY_EVENT, false);
        }
        // One key step moves a slider by one progress unit, the same step handleKeyProgress uses.
        binding.focusLevelSeekBar.setKeyProgressIncrement(1);
        binding.zebraCrossingLevelSeekBar.setKeyProgressIncrement(1);
        binding.highlightClippingLevelSeekBar.setKeyProgressIncrement(1);

        // setProgress calls the slider's listener only when the value actually changes, so a
        // stored value equal to the current progress is not re-sent.
        binding.focusLevelSeekBar.setProgress(viewModel9.getFocusLevelProgress());
        binding.zebraCrossingLevelSeekBar.setProgress(viewModel9.getZebraProgress());
        binding.highlightClippingLevelSeekBar.setProgress(viewModel9.getHighlightProgress());

        // Model RED is shown as the orange button, matching onFocusColorChecked; any value not
        // listed selects green.
        switch (viewModel9.getFocusColor()) {
            case RED:
                binding.focusColorOrangeButton.setChecked(true);
                break;
            case BLUE:
                binding.focusColorBlueButton.setChecked(true);
                break;
            case WHITE:
                binding.focusColorWhiteButton.setChecked(true);
                break;
            default:
                binding.focusColorGreenButton.setChecked(true);
                break;
        }

        // Any style other than dense or sparse selects moderate.
        switch (viewModel9.getLineStyle()) {
            case LINE_STYLE_DENSE:
                binding.lineDenseButton.setChecked(true);
                break;
            case LINE_STYLE_SPARSE:
                binding.lineSparseButton.setChecked(true);
                break;
            default:
                binding.lineModerateButton.setChecked(true);
                break;
        }

        // Values other than green, blue and gray select the orange button, which
        // onMonochromeChecked maps back to RED.
        switch (viewModel9.getMonochromeModel()) {
            case GREEN:
                binding.monochromeGreenButton.setChecked(true);
                break;
            case BLUE:
                binding.monochromeBlueButton.setChecked(true);
                break;
            case GRAY:
                binding.monochromeGrayButton.setChecked(true);
                break;
            default:
                binding.monochromeOrangeButton.setChecked(true);
                break;
        }
    }

    public final void applyLandscapeLayout() {
        // isLandscape only matches an exact landscape request, so sensor or reverse landscape keep
        // the portrait constraints.
        if (!isLandscape()) {
            return;
        }
        ConstraintSet set = new ConstraintSet();
        // The landscape layout is inflated only to read its constraints and is never attached.
        View v = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_screen_monitoring_land, null);
        ConstraintLayout focusPeaking = v.findViewById(R.id.cl_focus_peaking);
        // clone replaces whatever the set held, which is why one ConstraintSet can be reused for
        // all four sections. Constraints are applied by child view id, so each section's children
        // need the same ids in both layouts.
        set.clone(focusPeaking);
        set.applyTo(binding.focusPeakingLayout);
        ConstraintLayout highlightClipping = v.findViewById(R.id.cl_highlight_clipping);
        set.clone(highlightClipping);
        set.applyTo(binding.highlightClippingLayout);
        ConstraintLayout zebraCrossing = v.findViewById(R.id.cl_zebra_crossing);
        set.clone(zebraCrossing);
        set.applyTo(binding.zebraCrossingLayout);
        ConstraintLayout monochromeDisplay = v.findViewById(R.id.cl_monochrome_display);
        set.clone(monochromeDisplay);
        set.applyTo(binding.monochromeDisplayLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_screen_monitoring;
    }

    @Override
    public void bindView(ViewDataBinding binding) {
        super.bindView(binding);
        this.binding = (ScreenMonitoringDialogBinding) binding;
        // syncUiWithModels and every listener read cameraViewModel and viewModel9, so
        // initViewModels must have run before them.
        initViewModels();
        initBindingState();
    }

    /**
     * Maps the checked monochrome button to a model; orange, and any unlisted id including -1 when
     * the group is cleared, give RED.
     */
    private void onMonochromeChecked(RadioGroup group, int checkedId) {
        MonochromeModel monochromeModel;
        switch (checkedId) {
            case R.id.rb_monochrome_display_green:
                monochromeModel = MonochromeModel.GREEN;
                break;
            case R.id.rb_monochrome_display_blue:
                monochromeModel = MonochromeModel.BLUE;
                break;
            case R.id.rb_monochrome_display_gray:
                monochromeModel = MonochromeModel.GRAY;
                break;
            default:
                monochromeModel = MonochromeModel.RED;
                break;
        }
        cameraViewModel.frameEffectModel.effectController.setMonochromeModel(monochromeModel);
    }

    /**
     * Dense and sparse buttons map to their styles; anything else, including a cleared group,
     * gives moderate.
     */
    private void onLineStyleChecked(RadioGroup group, int checkedId) {
        ZebraParams.LineStyle lineStyle;
        switch (checkedId) {
            case R.id.rb_line_dense:
                lineStyle = ZebraParams.LineStyle.LINE_STYLE_DENSE;
                break;
            case R.id.rb_line_sparse:
                lineStyle = ZebraParams.LineStyle.LINE_STYLE_SPARSE;
                break;
            default:
                lineStyle = ZebraParams.LineStyle.LINE_STYLE_MODERATE;
                break;
        }
        cameraViewModel.frameEffectModel.effectController.setZebraLineStyle(lineStyle);
    }

    /**
     * The orange button stands for PeakFocusModel.RED; any id not listed gives GREEN.
     */
    private void onFocusColorChecked(RadioGroup group, int checkedId) {
        PeakFocusModel peakFocusModel;
        switch (checkedId) {
            case R.id.rb_focus_color_orange:
                peakFocusModel = PeakFocusModel.RED;
                break;
            case R.id.rb_focus_color_blue:
                peakFocusModel = PeakFocusModel.BLUE;
                break;
            case R.id.rb_focus_color_white:
                peakFocusModel = PeakFocusModel.WHITE;
                break;
            default:
                peakFocusModel = PeakFocusModel.GREEN;
                break;
        }
        cameraViewModel.frameEffectModel.effectController.setPeakFocusModel(peakFocusModel);
    }

    public final void initBindingState() {
        // The layout gets a DismissHandler as its viewModel variable, so it can close the dialog
        // through dismissDialog.
        binding.setViewModel(new DismissHandler());
        binding.setVisibleLiveData(new MutableLiveData<>(false));
        // getViewLifecycleOwner throws if the fragment has no view yet, so this needs the view to
        // exist; once set, LiveData used in the layout updates while the view is alive.
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }

    public final void initViewModels() {
        cameraViewModel = ViewModelUtils.getViewModel(requireActivity(), CameraViewModel.class);
        // Scoped to this dialog rather than to the activity, so it lives only as long as the
        // dialog fragment.
        viewModel9 = new ViewModelProvider(this).get(ScreenMonitoringViewModel.class);
    }

    public final boolean isLandscape() {
        // Compares the activity's requested orientation, not the current shape of the screen.
        return requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    public class DismissHandler {

        public void dismissDialog() {
            dismissAllowingStateLoss();
        }

        public void onIdle() {

        }
    }

    /**
     * 处理滑动条的按键
     *
     * @param rootView 该滑动条的 父布局
     * @param seekBar  滑动条
     * @param command  要处理的 按键命令
     * @return true: 处理了该命令; false:该命令没被处理.
     */
    public boolean handleKeyProgress(View rootView, SeekBar seekBar, KeyCommand command) {
        if (rootView.hasFocus()) {
            // Example: progress 0 on a 0 to 100 bar with an anticlockwise turn gives -1, which is
            // clamped back to 0; a clockwise turn at 100 stays at 100.
            int newProgress = seekBar.getProgress();
            if (command == KeyCommand.DPAD_TURN_ANTICLOCKWISE) {
                newProgress -= 1;
            } else if (command == KeyCommand.DPAD_TURN_CLOCKWISE) {
                newProgress += 1;
            } else {
                // Other commands are left to the caller, even while this row has focus.
                return false;
            }
            // 确保 newProgress 不小于最小值，不大于最大值。
            newProgress = Math.max(newProgress, seekBar.getMin());
            newProgress = Math.min(newProgress, seekBar.getMax());
            // For the sliders wired in setupListeners, setProgress triggers their listener when
            // the value changes, so a key turn also updates the controller.
            seekBar.setProgress(newProgress);
            return true;
        }
        // A row without focus ignores the command, so only the focused slider moves.
        return false;
    }

    /**
     * 向左左键是否被点击了
     *
     * @param root    父根视图
     * @param command 按键事件转换的命令
     * @return true: 左键被点击
     */
    public final boolean isLeftKeyPressed(View root, KeyCommand command) {
        // hasFocus is true when root itself or any of its descendants holds focus.
        return root.hasFocus()
                && command == KeyCommand.DPAD_LEFT;
    }

    /**
     * 向右键是否被点击了
     *
     * @param root    父根视图
     * @param command 按键事件转换的命令
     * @return true: 右键被点击
     */
    public final boolean isRightKeyPressed(View root, KeyCommand command) {
        // Uses the same focus test as isLeftKeyPressed, so only the focused row reacts to
        // DPAD_RIGHT.
        return root.hasFocus()
                && command == KeyCommand.DPAD_RIGHT;
    }

}
