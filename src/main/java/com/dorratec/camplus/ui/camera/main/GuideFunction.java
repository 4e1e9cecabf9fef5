/*
 * Walks the user through the camera guide by observing the guide manager's current step. For each
 * step it shows one reused tooltip next to that step's controls and raises those controls above a
 * dimmed background. Dismissing a tooltip by any means advances START through GUIDE_2 to GUIDE_5.
 * The last dismissal finishes the guide, marking it shown and setting FINISH, which shows nothing.
 * When a screen-switch LiveData is given, each emission dismisses the tooltip and redraws the
 * current step with recomputed positions. On lifecycle destroy the observer removes itself and
 * tears down the tooltip.
 */
package com.dorratec.camplus.ui.camera.main;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.logic.guide.Guide;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.ui.Tooltip;

import java.util.Optional;

import app.guide.GuideManager;

import app.camera.binding.CameraViewModel;

import app.databinding.CameraFragmentBinding;
import app.databinding.CameraGuideDialogBinding;

import app.util.ui.LiveDataLogic;

/**
 * 展示相机界面引导视图
 */
public class GuideFunction implements DefaultLifecycleObserver {

    public final LifecycleOwner lifecycleOwner;
    public final CameraViewModel uiViewModel;
    public final CameraFragmentBinding binding;
    public final GuideManager guideUseCase;
    public final CameraFragment fragment;
    @Nullable
    public final LiveData<Boolean> switchScreenDoneLiveData;
    public Tooltip.Builder tooltip;
    public CameraGuideDialogBinding tipBinding;

    /**
     * Reads the view model's landscape flag; only the START step's horizontal offset depends on
     * it.
     */
    public boolean isUiEnabled() {
        return uiViewModel.isLandscape();
    }

    public final Context getContext2() {
        return binding.getRoot().getContext();
    }

    /**
     * Observation starts inside the constructor, so the lifecycle owner and guide manager must be
     * ready when this object is built.
     */
    public GuideFunction(
            LifecycleOwner lifecycleOwner,
            CameraViewModel cameraViewModel,
            CameraFragmentBinding binding,
            GuideManager guideUseCase,
            @Nullable LiveData<Boolean> switchScreenDoneLiveData,
            CameraFragment fragment
    ) {
        this.lifecycleOwner = lifecycleOwner;
        this.uiViewModel = cameraViewModel;
        this.binding = binding;
        this.guideUseCase = guideUseCase;
        this.switchScreenDoneLiveData = switchScreenDoneLiveData;
        this.fragment = fragment;
        setupObservers();
    }

    public final void setupObservers() {
        lifecycleOwner.getLifecycle().addObserver(this);
        // Observing the step LiveData means showGuideStep runs for every step set, including those
        // set by the dismiss listeners below.
        guideUseCase.bindView(binding.getRoot());
        guideUseCase.guideLiveData.observe(lifecycleOwner, this::showGuideStep);
        Optional.ofNullable(
                switchScreenDoneLiveData)
                .ifPresent(this::observeSwitchScreen);
    }

    private void observeSwitchScreen(LiveData<Boolean> switchScreenDoneLiveData) {
        LiveData<Boolean> flagLiveData = LiveDataLogic.mirrorLiveDataWithFlag(switchScreenDoneLiveData, true);
        flagLiveData.observe(this.lifecycleOwner, this::onSwitchScreenDone);
    }

    /**
     * Dismisses without advancing, since dismissTooltip removes the listener first, then shows the
     * same step again with freshly measured positions.
     */
    private void onSwitchScreenDone(Boolean aBoolean) {
        dismissTooltip();
        Guide currentGuide = this.guideUseCase.guideLiveData.getValue();
        showGuideStep(currentGuide);
    }

    /**
     * Resets all ten guide-target views to elevation 0, then lifts the given ones to 100 so they
     * sit above the background; with no views the background is hidden, as finishGuide does.
     */
    public final void setHighlightViews(View... views) {
        binding.lensButton.setElevation(0);
        binding.beautifyButton.setElevation(0);
        binding.albumButton.setElevation(0);
        binding.paramsLayout.getRoot().setElevation(0);
        binding.frameEffectButton.setElevation(0);
        binding.auxiliaryLineButton.setElevation(0);
        binding.lutButton.setElevation(0);
        binding.cleanButton.setElevation(0);
        binding.zoomText.setElevation(0);
        binding.modeText.setElevation(0);

        if (views != null && views.length > 0) {
            binding.guideBackground.setVisibility(View.VISIBLE);
            for (View view : views) {
                view.setElevation(100);
            }
        } else {
            binding.guideBackground.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the tooltip instance for reuse; showGuideStep attaches a new dismiss listener each
     * time it shows a step.
     */
    public final void dismissTooltip() {
        if (tooltip != null) {
            // 去掉 listener, 不然在 dismiss() 里面自动回调的 listener 会去展示到 FINISH
            tooltip.setOnDismissListener(null);
            tooltip.dismiss();
        }
    }

    /**
     * Final dismiss handler: clears highlights, records that the guide was shown, and sets FINISH
     * so showGuideStep stops.
     */
    private void finishGuide() {
        setHighlightViews();
        guideUseCase.markGuideShowed();
        guideUseCase.guideLiveData.setValue(Guide.FINISH);
    }

    private void goToGuide2() {
        guideUseCase.guideLiveData.setValue(Guide.GUIDE_2);
    }

    private void goToGuide3() {
        guideUseCase.guideLiveData.setValue(Guide.GUIDE_3);
    }

    private void goToGuide4() {
        guideUseCase.guideLiveData.setValue(Guide.GUIDE_4);
    }

    private void goToGuide5() {
        guideUseCase.guideLiveData.setValue(Guide.GUIDE_5);
    }

    public final void showGuideStep(Guide guide) {
        // FINISH returns before the tooltip is built, so finishing never inflates the dialog
        // layout.
        if (Guide.FINISH == guide) {
            return;
        }
        // The tooltip and its content binding are built once and reused; later steps only change
        // text, position, arrow and dismiss listener.
        if (tooltip == null) {
            tipBinding = DataBindingUtil.inflate(fragment.getLayoutInflater(), R.layout.camera_guide_dialog, null, false);
            Tooltip.Builder builder = new Tooltip.Builder();
            //弹框箭头
            builder.params.leftArrowRes = R.drawable.icon_common_triangle_yellow_left;
            builder.params.upArrowRes = R.drawable.icon_common_triangle_yellow_up;
            builder.params.rightArrowRes = R.drawable.icon_common_triangle_yellow_right;
            builder.params.downArrowRes = R.drawable.icon_common_triangle_yellow_down;
            builder.params.style = 1;
            builder.params.contentView = tipBinding.getRoot();
            builder.params.dismissOnTouchOutside = true;
            builder.params.dismissOnBackPressed = true;
            builder.params.anchorView = binding.getRoot();
            builder.params.gravity = Gravity.LEFT;
            tooltip = builder.build();
        }
        int screenWidth = fragment.getRightEdge();
        int menuBottom = fragment.getMenuBottom();
        int topLeftOffset = fragment.getTopLeftOffset();
        boolean isPortrait = !DensityUtil.isLandscape(getContext2());
        // The hint text comes from the step's string resource before the switch positions the
        // tooltip.
        tipBinding.hintView.setText(getContext2().getString(guide.getStringRes()));
        switch (guide) {
            case START:
                //参数
                View paramsLayout = binding.paramsLayout.getRoot();
                setHighlightViews(paramsLayout);
                int[] windowLocation = fragment.getWindowLocation(paramsLayout);
                int bubbleWidth = DensityUtil.dp2px(212);
                // Only in landscape is the bubble shifted from the centre to sit over the params
                // layout; e.g. right edge 2000, view x 300, bubble width 636 px and offset 100
                // give -(1000 - 300 - 318 - 50) = -332.
                int marginLeft = isUiEnabled() ? -(screenWidth / 2 - windowLocation[0] - bubbleWidth / 2 - topLeftOffset / 2) : 0;
                // Vertical offset is menu bottom minus the params layout's y, and 4 dp is added to
                // it below.
                int marginBottom = menuBottom - windowLocation[1];
                // Each show sets the listener for the next step, so any dismissal, including touch
                // outside or back, advances the guide.
                tooltip
                        .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
                        .setOffsetX(marginLeft)
                        .setOffsetY(marginBottom + DensityUtil.dp2px(4))
                        .setArrowDirection(2)
                        .setArrowGravity(0)
                        .setArrowPosition(0.5f)//子视图相对此控件锚点的位置
                        .setOnDismissListener(this::goToGuide2)
                        .show();
                break;

            case GUIDE_2:
                setHighlightViews(binding.lensButton, binding.beautifyButton, binding.albumButton);
                windowLocation = fragment.getWindowLocation(binding.lensButton);
                // Starts 10 dp right of the lens button and just below it; topLeftOffset is added
                // to x in portrait and to y in landscape.
                tooltip.setGravity(Gravity.LEFT | Gravity.TOP)
                        .setOffsetX(windowLocation[0] + DensityUtil.dp2px(10) + (isPortrait ? topLeftOffset : 0))
                        .setOffsetY(windowLocation[1] + binding.lensButton.getHeight() + (isPortrait ? 0 : topLeftOffset))
                        .setArrowDirection(0)
                        .setArrowGravity(0)
                        .setArrowPosition(0.0f)
                        .setArrowOffset(DensityUtil.dp2px(8))
                        .setOnDismissListener(this::goToGuide3)
                        .show();
                break;

            case GUIDE_3:
                setHighlightViews(binding.frameEffectButton, binding.auxiliaryLineButton, binding.lutButton, binding.cleanButton);
                windowLocation = fragment.getWindowLocation(binding.cleanButton);
                // Fixed 20 dp horizontal offset from the right; vertical offset is menu bottom
                // minus the clean button's y.
                tooltip.setGravity(Gravity.RIGHT | Gravity.BOTTOM)
                        .setOffsetX(DensityUtil.dp2px(20))
                        .setOffsetY(menuBottom - windowLocation[1])
                        .setArrowDirection(2)
                        .setArrowGravity(1)
                        .setArrowOffset(DensityUtil.dp2px(8))
                        .setOnDismissListener(this::goToGuide4)
                        .show();
                break;

            case GUIDE_4:
                setHighlightViews(binding.zoomText);

                windowLocation = fragment.getWindowLocation(binding.zoomText);
                // Offset reaches the zoom text's right edge, plus topLeftOffset in portrait; in
                // landscape the vertical offset is half of topLeftOffset.
                int marginHorizon = windowLocation[0] + binding.zoomText.getWidth() + (isPortrait ? topLeftOffset : 0);
                int marginVertical = isPortrait ? 0 : topLeftOffset / 2;
                tooltip.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                        .setOffsetX(marginHorizon)
                        .setOffsetY(marginVertical)
                        .setArrowDirection(3)
                        .setArrowGravity(0)
                        .setArrowPosition(0.5f)
                        .setArrowOffset(0)
                        .setOnDismissListener(this::goToGuide5)
                        .show();
                break;
            case GUIDE_5:
                setHighlightViews(binding.modeText);
                windowLocation = fragment.getWindowLocation(binding.modeText);
                marginVertical = (isPortrait ? 0 : topLeftOffset / 2);
                // Offset from the right equals right edge minus the mode text's x, and this last
                // dismissal finishes the guide instead of advancing.
                tooltip.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL)
                        .setOffsetX(screenWidth - windowLocation[0])
                        .setOffsetY(marginVertical)
                        .setArrowDirection(1)
                        .setArrowGravity(0)
                        .setArrowPosition(0.5f)
                        .setArrowOffset(0)
                        .setOnDismissListener(this::finishGuide)
                        .show();
                break;

            case FINISH:
            default:
                break;
        }

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The listener is cleared before dismiss so teardown does not advance the guide, and the
        // tooltip is dropped so nothing reuses it.
        lifecycleOwner.getLifecycle().removeObserver(this);
        if (tooltip != null) {
            tooltip.setOnDismissListener(null);
            tooltip.dismiss();
            tooltip = null;
        }
    }

    /**
     * Both this and resetGuideUseCase only delegate to the guide manager's time-shown state.
     */
    public boolean isGuideActive() {
        return guideUseCase.isTimeShowed();
    }

    public void resetGuideUseCase() {
        guideUseCase.markTimeShowed();
    }
}
