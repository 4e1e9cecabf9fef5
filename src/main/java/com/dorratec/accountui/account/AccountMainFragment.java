/*
 * Shows the account entry screen: a looping background video (or a static image when AccountConfig
 * asks for one), buttons that navigate to login and registration, and third-party login entries.
 * It uses an AccountViewModel fetched for the host activity in onAttach. Once the view exists, it
 * turns that model's LiveData events into a waiting dialog, toasts, dialogs, finishing the
 * activity or moving to third-party binding. The player follows the fragment lifecycle: it is
 * started on view creation, paused with its position saved in onPause, resumed from that position
 * and released with the view.
 */
package com.dorratec.accountui.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcore.data.MessageInfo;
import com.dorratec.accountcore.thirdlogin.ThirdPlatform;
import com.dorratec.accountui.R;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.ui.WaitingDialog;
import com.dorratec.zyplayer.MediaPlayerControl;

import config.LoginVideoConfig;

import databinding.AccountMainBinding;

import dialog.DialogBuilder;

import message.MessageFormatter;

import app.account.nav.AccountFragmentDirections;
import app.account.nav.ViewModelUtils;

import navigation.NavigationUtils;

import strings.StringUtil;

import account.viewmodel.AccountViewModel;

public class AccountMainFragment extends BaseBindingFragment {

    /**
     * Assigned in onAttach, before onViewCreated attaches observers to it.
     */
    public AccountViewModel viewModel;
    public AccountMainBinding binding;
    /**
     * Captured in onPause and sought back to in onResume. It stays 0 until the first pause, so the
     * first resume seeks to 0.
     */
    public int savedVideoPosition;

    @Override
    public int getLayoutId() {
        return R.layout.me_account_main_frag;
    }

    @Override
    public void setupBinding(ViewDataBinding binding) {
        // The cast relies on me_account_main_frag producing an AccountMainBinding. The layout's
        // click events reach the handler set here.
        this.binding = (AccountMainBinding) binding;

        this.binding.setHandler(new AccountMainClickHandler());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = ViewModelUtils.getViewModel(requireActivity(), AccountViewModel.class);
    }

    @Override
    public void onDestroyView() {
        // Only the video mode has a player to release; in static mode the player is hidden and
        // never initialised here.
        if (!AccountConfig.isStaticBackground()) {
            binding.videoView.release(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (!AccountConfig.isStaticBackground()) {
            savedVideoPosition = binding.videoView.getCurrentPosition();
            binding.videoView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!AccountConfig.isStaticBackground()) {
            binding.videoView.seekTo(savedVideoPosition);
            binding.videoView.start();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupVideoBackground();
        // This runs on every view creation, so coming back to this screen resets countryCode to
        // "86" even if another code was chosen earlier.
        setDefaultCountryCode();
        setupButtonTexts();
        observeViewModel();
    }

    public final void setupVideoBackground() {
        // Static mode shows the image and hides the player. Otherwise the player is set up with no
        // default controller and looping playback.
        if (!AccountConfig.isStaticBackground()) {
            binding.backgroundImage.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoView.setMediaControllerDefault(false);
            binding.videoView.initPlayer();
            binding.videoView.setLoopPlay(true);
            binding.videoView.setOnErrorListener((mediaPlayer, what, extra) -> true);
            // A source is set and playback started only when a video path is configured; with an
            // empty path the player is initialised but has nothing to play.
            if (!TextUtils.isEmpty(LoginVideoConfig.getVideoPath())) {
                int coverResId = LoginVideoConfig.getCoverDrawableId();
                // A value of -1 means no cover drawable, so the cover settings are skipped.
                if (coverResId != -1) {
                    binding.videoView.setCoverScaleType(ImageView.ScaleType.FIT_XY);
                    binding.videoView.setCoverDrawableId(coverResId);
                    binding.videoView.setShowCover(true);
                }
                binding.videoView.setVideoPath(LoginVideoConfig.getVideoPath());
                binding.videoView.start();
            }
        } else {
            binding.backgroundImage.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
        }
        // This runs only when compactLayout is false, so the ternary below resolves to 32 dp,
        // converted to pixels for the register button's bottom margin.
        if (!AccountConfig.compactLayout) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.registerButton.getLayoutParams();
            if (params != null) {
                float bottomMargin = AccountConfig.compactLayout ? 20.0F : 32.0F;
                params.bottomMargin = DensityUtil.dp2px(bottomMargin);
                binding.registerButton.setLayoutParams(params);
            }
        }
    }

    public final void setDefaultCountryCode() {
        viewModel.countryCode.setValue("86");
    }

    public final void observeViewModel() {
        viewModel.loginStatus.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean x) {
            }
        });
        // Observers are bound to the view lifecycle, so they detach in onDestroyView and are added
        // again when the view is rebuilt.
        viewModel.loading.observe(getViewLifecycleOwner(), this::toggleWaiting);
        viewModel.toastMessage.observe(getViewLifecycleOwner(), this::showToastMessage);
        viewModel.dialogMessage.observe(getViewLifecycleOwner(), this::showConfirmDialog);
        // A true finishEvent ends the activity; onBackClick triggers this path by setting it.
        viewModel.finishEvent.observe(getViewLifecycleOwner(), this::finishOnSuccess);
        // A true thirdBindEvent opens the third-party bind screen; false is ignored.
        viewModel.thirdBindEvent.observe(getViewLifecycleOwner(), this::navigateToPermission);
        // In the retry dialog, confirming calls goToNextStep and so viewModel.retry(), while
        // cancelling does nothing.
        viewModel.retryMessage.observe(getViewLifecycleOwner(), this::showRetryDialog);
    }

    public final void setupButtonTexts() {
        Context context = requireContext();
        binding.loginButton.setText(StringUtil.getString(context, com.dorratec.accountcoreui.R.string.me_login));
        binding.registerButton.setText(StringUtil.getString(context, com.dorratec.accountcoreui.R.string.me_register));
        binding.thirdTitle.setText(StringUtil.getString(context, com.dorratec.accountcoreui.R.string.me_third_title));
    }

    public final void goToNextStep() {
        viewModel.retry();
    }

    /**
     * Static accessor that the inner click handler uses to reach viewModel.
     */
    public static AccountViewModel getViewModel(AccountMainFragment fragment) {
        return fragment.viewModel;
    }

    private void toggleWaiting(Boolean visible) {
        // The value is unboxed, so it must not be null. True shows the waiting dialog over the
        // host activity and false hides it.
        if (visible) {
            WaitingDialog.show(getActivity());
        } else {
            WaitingDialog.hide();
        }
    }

    private void showToastMessage(MessageInfo messageInfo) {
        ToastUtil.show(MessageFormatter.format(
                getContext(), messageInfo));
    }

    private void showConfirmDialog(MessageInfo messageInfo) {
        DialogBuilder.create(getContext())
                .setMessage(MessageFormatter.format(getContext(), messageInfo))
                .show(getChildFragmentManager());
    }

    private void finishOnSuccess(Boolean finish) {
        // Only a true value finishes the activity, and the null check skips this when the fragment
        // is no longer attached. finishAfterTransition runs any exit transition before finishing.
        if (finish && getActivity() != null) {
            ActivityCompat.finishAfterTransition(getActivity());
        }
    }

    private void navigateToPermission(Boolean needPermission) {
        if (needPermission) {
            NavigationUtils.navigateFragmentTo(this, AccountFragmentDirections.toThirdBind());
        }
    }

    private void showRetryDialog(MessageInfo messageInfo) {
        DialogBuilder.create(getContext())
                .setMessage(MessageFormatter.format(getContext(), messageInfo))
                .setOnConfirmListener(this::onDialogConfirmed)
                .setOnCancelListener(AccountMainFragment::ignoreDialog)
                .show(getChildFragmentManager());
    }

    private void onDialogConfirmed(DialogFragment dialog) {
        goToNextStep();
    }

    public static void ignoreDialog(DialogFragment dialog) {
        // do nothing
    }

    public static boolean onVideoError(MediaPlayerControl mediaPlayer, int what, int extra) {
        return true;
    }

    public class AccountMainClickHandler {

        public void onBackClick(View view) {
            // Instead of finishing directly, it sets finishEvent so that the finishOnSuccess
            // observer ends the activity.
            getViewModel(AccountMainFragment.this).finishEvent.setValue(true);
        }

        public void onLoginClick(View view) {
            NavigationUtils.navigateTo(view, AccountFragmentDirections.toLogin());
        }

        public void onRegisterClick(View view) {
            NavigationUtils.navigateTo(view, AccountFragmentDirections.toRegister());
        }

        public void onThirdLoginClick(ThirdPlatform platform) {
            // The login mode comes from AccountConfig, and the outcome returns through the
            // observed LiveData, for example thirdBindEvent.
            getViewModel(AccountMainFragment.this)
                    .thirdLogin(platform, AccountConfig.getThirdLoginMode());
        }
    }
}
