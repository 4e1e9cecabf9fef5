/*
 * Drives a quick phone-code login screen through a view model it gets from the host activity.
 * onAttach fetches the view model, onBindingReady sets the click handler and config on the
 * binding, and onViewCreated then binds the model, sets texts, hooks input listeners and observes
 * LiveData, so mBinding must exist before the view is created. Tapping login with the agreement
 * box ticked runs a verifier dialog whose success calls loginByVerify, and a completed code input
 * calls loginByCode. The codeSent LiveData drives a countdown on the get-code text and decides
 * whether back clears the sent state or leaves the screen.
 */
package com.dorratec.accountui.account;

import app.account.nav.LoginQuickFragmentDirections;
import app.account.nav.ViewModelUtils;

import account.viewmodel.AccountViewModel;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcore.data.MessageInfo;
import com.dorratec.accountcoreui.R;
import com.dorratec.accountcoreui.widget.CountDown;
import com.dorratec.accountcoreui.widget.GeetestVerifier;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.ui.WaitingDialog;

import databinding.LoginQuickBinding;

import app.ui.text.FragmentUtils;

import app.util.math.BooleanParser;

import dialog.DialogBuilder;

import message.MessageFormatter;

import navigation.NavigationUtils;

public class LoginQuickFragment extends BaseBindingFragment {
    public LoginQuickBinding mBinding;
    /**
     * Created lazily by showVerifyDialog and reused for later taps, so onConfigurationChanged and
     * onDestroy must null-check it.
     */
    public GeetestVerifier verifyDialog;

    public AccountViewModel viewModel;

    /**
     * Holds tvGetCode from the current binding, so onDestroyView stops it and drops it along with
     * the view.
     */
    public CountDown countDown;

    @Override
    public int getLayoutId() {
        return com.dorratec.accountui.R.layout.me_account_login_quick_frag;
    }


    @Override
    public void onBindingReady(ViewDataBinding binding) {
        mBinding = (LoginQuickBinding) binding;
        mBinding.setClickHandler(new ClickHandler());
        mBinding.setConfig(AccountConfig.getInstance());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = ViewModelUtils.getViewModel(requireActivity(), AccountViewModel.class);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横竖屏切换时，改变验证码布局
        if (verifyDialog != null) {
            verifyDialog.changeDialogLayout();
        }
    }

    @Override
    public void onDestroy() {
        // The verifier is released only when the fragment itself is destroyed, because
        // onDestroyView leaves it in place across view recreation.
        if (verifyDialog != null) {
            verifyDialog.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The countdown is tied to tvGetCode of the view being torn down, so it is stopped and
        // nulled here and the next startCountDown builds one for the new view.
        stopCountDown();
        countDown = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All four steps dereference mBinding, which onBindingReady has already set by this point.
        bindViewModel();
        initTexts();
        bindInputListeners();
        observeViewModel();
    }

    /**
     * True starts or restarts the countdown; false also clears any typed code so a later send
     * begins with an empty input.
     */
    private void onCodeSendStateChanged(Boolean show) {
        if (show) {
            startCountDown();
        } else {
            mBinding.codeInput.setCode("");
            stopCountDown();
        }
    }

    private void onCountryCodeChanged(String countryCode) {
        mBinding.nameInput.setCountryCode(countryCode);
    }

    private void onLoadingChanged(Boolean loading) {
        if (loading) {
            WaitingDialog.showWaiting(getActivity());
        } else {
            WaitingDialog.hideWaiting();
        }
    }

    /**
     * Finishes the activity with its exit transition only on a true event and only while the
     * fragment is still attached.
     */
    private void onFinishRequested(Boolean finish) {
        if (finish) {
            if (getActivity() != null) {
                ActivityCompat.finishAfterTransition(getActivity());
            }
        }
    }

    private void showMessageDialog(MessageInfo info) {
        DialogBuilder.create(getContext())
                .title(MessageFormatter.format(getContext(), info))
                .show(getChildFragmentManager());
    }

    public void stopCountDown() {
        if (countDown != null) {
            countDown.stop();
        }
    }

    /**
     * The countdown is created lazily on first start and reused while the view lives, always
     * bound to the current tvGetCode.
     */
    public void startCountDown() {
        if (countDown == null) {
            countDown = new CountDown(mBinding.tvGetCode, 60);
        }
        countDown.start();
    }

    public final void updateGetCodeText(String phone) {
        // The get-code button follows the phone text only while no code has been sent, with a null
        // codeSent counted as not sent; once sent, the enabled state is left as it is.
        if (!BooleanParser.unboxOrDefault(viewModel.codeSent.getValue(), false)) {
            viewModel.getCodeEnabled.setValue(!TextUtils.isEmpty(phone));
        }
        // Reads the name back from nameInput rather than the argument, so country code 86 and name
        // 123456 put "+86 123456" into the account_get_code_text template.
        viewModel.getCodeText.setValue(FragmentUtils.getString(requireContext(), R.string.account_get_code_text,
                "+" + mBinding.nameInput.getCountryCode() + " " + mBinding.nameInput.getName()));
    }

    public final void initTexts() {
        // LinkMovementMethod makes the link spans in the agreement text clickable.
        mBinding.agreementCheck.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.nameInput.setShowCode(true);
        Context context = requireContext();
        mBinding.tvRegister.setText(FragmentUtils.getString(context, R.string.me_register));
        mBinding.tvTitle.setText(FragmentUtils.getString(context, R.string.me_login_dorratec));
        mBinding.tvHint.setText(FragmentUtils.getString(context, R.string.account_code_login_hint));
        mBinding.tvGetCode.setText(FragmentUtils.getString(context, R.string.me_get_code));
        mBinding.tvNext.setText(FragmentUtils.getString(context, R.string.me_next));
        mBinding.tvPassLogin.setText(FragmentUtils.getString(context, R.string.account_pass_login));
    }


    public final void bindViewModel() {
        // The literal lowercases to "zh_cn", so the flag is true only when LocaleUtil reports
        // exactly that string.
        viewModel.setChineseLocale("zh_CN".toLowerCase().equals(LocaleUtil.getCurrentLanguage()));
        mBinding.setViewModel(viewModel);
    }

    public final void bindInputListeners() {
        mBinding.nameInput.setOnTextChangedListener(s -> onNameChanged(s));

        mBinding.codeInput.setOnInputEndListener(s -> onCodeEntered(s));
        // A message posted to backDialogInfo shows a dialog whose cancel navigates back; it is
        // observed here rather than in observeViewModel.
        viewModel.backDialogInfo.observe(getViewLifecycleOwner(), info -> showDialogAndGoBack(info));
    }

    private void onCodeEntered(String s) {
        viewModel.loginByCode(
                mBinding.nameInput.getCountryCode(),
                mBinding.nameInput.getName(),
                s
        );
    }

    private void showDialogAndGoBack(MessageInfo info) {
        // Only cancelling calls goBack; confirming runs the empty ignoreDialog, so the user stays
        // on this screen.
        DialogBuilder.create(getContext())
                .title(MessageFormatter.format(getContext(), info))
                .onCancel(this::onDialogDismissed)
                .onConfirm(LoginQuickFragment::ignoreDialog)
                .show(getChildFragmentManager());
    }

    /**
     * Empty confirm action used by showDialogAndGoBack, so confirming starts no navigation.
     */
    public static void ignoreDialog(DialogFragment dialog) {
    }

    private void onDialogDismissed(DialogFragment dialog) {
        goBack();
    }

    public final void goBack() {
        viewModel.goBack();
    }

    public final void observeViewModel() {
        viewModel.countryCode.observe(getViewLifecycleOwner(), s -> onCountryCodeChanged(s));
        viewModel.loading.observe(getViewLifecycleOwner(), loading -> onLoadingChanged(loading));
        viewModel.toastInfo.observe(getViewLifecycleOwner(), info -> showToast(info));
        viewModel.finishEvent.observe(getViewLifecycleOwner(), finish -> onFinishRequested(finish));
        viewModel.dialogInfo.observe(getViewLifecycleOwner(), info -> showMessageDialog(info));

        // Observed with the view lifecycle owner, so after view recreation LiveData delivers the
        // latest value again and the countdown restarts or stops for the new view.
        viewModel.codeSent.observe(getViewLifecycleOwner(), show -> onCodeSendStateChanged(show));
    }

    private void showToast(MessageInfo info) {
        ToastUtil.show(MessageFormatter.format(getContext(), info));
    }

    private void onNameChanged(String name) {
        // The callback text is ignored; updateGetCodeText is fed the value read back from
        // nameInput.
        updateGetCodeText(mBinding.nameInput.getName());
    }

    public final void showVerifyDialog(View view) {
        if (verifyDialog == null) {
            verifyDialog = new GeetestVerifier(getContext());
        }
        // Each call starts a new verification on the shared verifier; success passes the three
        // verification strings with the current country code and name to loginByVerify.
        verifyDialog.startVerification(new GeetestVerifier.VerifyCallback() {
            @Override
            public void onVerifySuccess(String challenge, String gt, String validate) {
                viewModel.loginByVerify(
                        mBinding.nameInput.getCountryCode(),
                        mBinding.nameInput.getName(),
                        challenge,
                        gt,
                        validate);
            }

            @Override
            public void onVerifyFailed(String errMsg) {
                // A failed verification is shown as a code-send failure through dialogInfo, which
                // showMessageDialog observes.
                MessageInfo.setMessage(viewModel.dialogInfo, new int[]{R.string.me_code_send_failed});
            }
        });
    }

    /**
     * Set as the layout's click handler in onBindingReady; as an inner class it reads the
     * fragment's binding and view model directly.
     */
    public class ClickHandler {

        public void onBackClick(View view) {
            // While a code has been sent, back first sets codeSent to false, which the observer
            // turns into clearing the code and stopping the countdown, instead of leaving.
            Boolean editing = BooleanParser.unboxOrDefault(viewModel.codeSent.getValue(), false);
            if (editing) {
                viewModel.codeSent.setValue(false);
            } else {
                // 没有获取验证码的时候才尝试退出登录页
                if(!NavigationUtils.navigateUp2(view)){
                    getActivity().finishAfterTransition();
                }
            }
        }

        public void onRegisterClick(View view) {
            // Clears the sent state before leaving so the view model, shared through the activity,
            // does not carry it to the destination.
            viewModel.codeSent.setValue(false);
            NavigationUtils.navigateTo(view, LoginQuickFragmentDirections.toRegister());
        }

        public void onLoginClick(View view) {
            // Login is gated on the agreement checkbox; when it is unchecked a prompt is posted to
            // dialogInfo and no verification starts.
            if (!mBinding.agreementCheck.isChecked()) {
                MessageInfo.setMessage(viewModel.dialogInfo, new int[]{R.string.me_agress_dorratec_please});
            } else {
                showVerifyDialog(view);
            }
        }

        public void onPassLoginClick(View view) {
            viewModel.codeSent.setValue(false);
            NavigationUtils.navigateTo(view, LoginQuickFragmentDirections.toLogin());
        }
    }
}
