/*
 * Shows a consent dialog that the user cannot dismiss by tapping outside it, and only calls the
 * caller's agree listener once both the user agreement and the privacy policy have been accepted.
 * Each document is accepted on its own page, which is started for a result. onBindingCreated
 * stores the binding and installs the click handler. onViewCreated then builds the linked text,
 * sizes the window and seeds the two acceptance flags from the activity-scoped SplashViewModel. An
 * agree tap starts agreeAll, and each approved result in onActivityResult records acceptance and
 * calls agreeAll again, so the pages open one after another until both are accepted.
 */
package com.dorratec.camplus.ui.splash.dialog;

import app.account.nav.ViewModelUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.DialogAgreePrivateBinding;
import app.splash.SplashViewModel;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.splash.terms.AgreementActivity;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.ResourceUtil;
import com.dorratec.common.util.SpannableUtil;
import com.dorratec.component.dialogfragment.BaseBindingDialogFragment;
import com.dorratec.terms.TermsManager;

/**
 * 显示协议的对话框
 */
public class AgreePrivateDialog extends BaseBindingDialogFragment {

    /**
     * These codes tell onActivityResult which page replied, and AgreementActivity.setupBottomMode
     * compares its request-code extra against the literals 601 and 602, so changing these values
     * breaks that match.
     */
    public static final int USER_AGREEMENT_REQUEST_CODE = 601;
    public static final int PRIVACY_REQUEST_CODE = 602;

    /**
     * Assigned in onBindingCreated; onViewCreated reads tvContent from it and onActivityResult
     * reads tvAgree.
     */
    public DialogAgreePrivateBinding binding;

    public View.OnClickListener agreeListener;
    public View.OnClickListener userAgreementListener;
    public View.OnClickListener privacyListener;
    /**
     * Becomes true on an agree tap and is cleared by any result that is not approved; while it is
     * true, each approved result continues the chain through agreeAll.
     */
    public boolean clickedAgreeEnter;
    /**
     * Seeded from the view model in onViewCreated and set to true only by an approved result with
     * the matching request code.
     */
    public boolean userAgreed;
    public boolean privacyAgreed;
    public SplashViewModel viewModel;

    /**
     * Consumes the back key after finishing the host activity, so backing out of the dialog leaves
     * the whole screen; all other keys return false and keep their default handling.
     */
    private boolean onBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getActivity() != null) {
            getActivity().finish();
            return true;
        }
        return false;
    }

    /**
     * Opens the page through the plain start, which sets no bottom mode and no result, so reading
     * the document from the inline link records nothing.
     */
    private static void openUserAgreement(Activity activity, String title, View view) {
        AgreementActivity.start(
                activity,
                title,
                TermsManager.getUserAgreementUrl()
        );
    }

    private static void openPrivacyPolicy(Activity activity, String title, View view) {
        AgreementActivity.start(
                activity,
                title,
                TermsManager.getPrivacyPolicyUrl()
        );
    }

    /**
     * The page is started from the dialog so its result arrives in this dialog's
     * onActivityResult, not the activity's.
     */
    private void openUserAgreementForResult(String title, View view) {
        // Because the request code is passed along, AgreementActivity shows its bottom agree
        // button in this mode.
        AgreementActivity.startForResultFromFragment(
                this,
                title,
                TermsManager.getUserAgreementUrl(),
                USER_AGREEMENT_REQUEST_CODE
        );
    }

    private void openPrivacyPolicyForResult(String title, View view) {
        AgreementActivity.startForResultFromFragment(
                this,
                title,
                TermsManager.getPrivacyPolicyUrl(),
                PRIVACY_REQUEST_CODE
        );
    }

    public static AgreePrivateDialog newInstance() {
        return new AgreePrivateDialog();
    }

    @Override
    public boolean isDefaultStyleEnabled() {
        return false;
    }

    /**
     * Advances the consent chain by one stage per call. Example: both flags are false, so a tap
     * opens the user agreement; an approved result sets userAgreed and calls this again, which
     * opens the privacy policy; a second approval finally fires agreeListener. The listeners are
     * null until setupAgreementText runs, and in that case a tap does nothing.
     */
    public final void agreeAll(View view) {
        if (!userAgreed) {
            if (userAgreementListener != null) {
                userAgreementListener.onClick(view);
            }
        } else if (!privacyAgreed) {
            if (privacyListener != null) {
                privacyListener.onClick(view);
            }
        } else if (clickedAgreeEnter && agreeListener != null) {
            agreeListener.onClick(view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK counts as acceptance. Cancel, close or system back on the page all return
        // a non-OK result, which ends the chain, and the user has to tap agree again.
        boolean approved = resultCode == Activity.RESULT_OK;
        if (approved) {
            switch (requestCode) {
                case USER_AGREEMENT_REQUEST_CODE:
                    userAgreed = true;
                    // The acceptance is stored in the shared view model as well as in the local
                    // flag.
                    viewModel.setTermsAccepted(true);
                    break;
                case PRIVACY_REQUEST_CODE:
                    privacyAgreed = true;
                    viewModel.setPrivacyAccepted(true);
                    break;
                // A request code that belongs to neither page stops the chain.
                default:
                    clickedAgreeEnter = false;
                    break;
            }
            // Continues with the agree button as the view, which opens the next page or fires the
            // final listener.
            if (clickedAgreeEnter) {
                agreeAll(binding.tvAgree);
            }
        } else {
            clickedAgreeEnter = false;
        }
    }

    /**
     * Puts two clickable spans into the content string, with the second call building on spanUser,
     * and enables LinkMovementMethod so that taps reach those spans. It also assigns the two
     * for-result listeners that agreeAll depends on, so it has to run before any agree tap. It
     * reads strings through getContext(), so the fragment must be attached when it runs.
     */
    public final void setupAgreementText(Activity activity, TextView textView) {
        String mainContentText = getContext().getString(R.string.agree_privacy_content_sta_cam);
        String userAgreementText = getContext().getString(R.string.user_agreement);
        SpannableString spanUser = SpannableUtil.addClickableSpan(
                null,
                mainContentText,
                userAgreementText,
                ResourceUtil.getColor(
                        activity.getResources(),
                        R.color.splash_agreement_link,
                        null
                ),
                true,
                view -> openUserAgreement(activity, userAgreementText, view)
        );

        String privacyText = getContext().getString(R.string.privacy_policy);
        // Without this movement method the clickable spans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence spanTxt = SpannableUtil.addClickableSpan(
                spanUser,
                mainContentText,
                privacyText,
                ResourceUtil.getColor(
                        activity.getResources(),
                        R.color.splash_agreement_link,
                        null
                ),
                true,
                view -> openPrivacyPolicy(activity, privacyText, view)
        );
        textView.setText(spanTxt);

        // The inline links above only display the pages, while these listeners open them for a
        // result, and that result is what agreeAll relies on.
        userAgreementListener = view -> openUserAgreementForResult(userAgreementText, view);
        privacyListener = view -> openPrivacyPolicyForResult(privacyText, view);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public AgreePrivateDialog setOnAgreeListener(View.OnClickListener onClickAgreeListener) {
        this.agreeListener = onClickAgreeListener;
        return this;
    }

    /**
     * Sets a fixed 300 by 300 dp window with a transparent background so the layout's own shape
     * shows through; nothing happens while the dialog or its window is null.
     */
    public final void setDialogSize() {
        int width = DensityUtil.dp2px(300.0F);
        int height = DensityUtil.dp2px(300.0F);
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setLayout(width, height);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // With both kinds of cancel turned off, the only way out is the key listener or the
            // back handler, and both finish the activity.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(this::onBackKey);
        }
        setupAgreementText(requireActivity(), binding.tvContent);
        setDialogSize();

        // Taken from the activity, so the acceptance state is shared with the splash activity and
        // anything else using the same view model.
        viewModel = ViewModelUtils.getViewModel(requireActivity(), SplashViewModel.class);
        userAgreed = viewModel.isPlayAllowed();
        privacyAgreed = viewModel.isPrivacyAccepted();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_agree_private;
    }

    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        // The cast assumes getLayoutId's layout produces this binding class, and the handler is
        // what the layout's click bindings call.
        this.binding = (DialogAgreePrivateBinding) binding;

        this.binding.setAgreeDialog(new AgreeClickHandler());
    }

    /**
     * Holds the layout's click targets: agree starts the chain, and back finishes the host
     * activity.
     */
    public class AgreeClickHandler {

        public void onAgreeClick(View view) {
            clickedAgreeEnter = true;
            agreeAll(view);
        }

        public void onBackClick(View view) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

    }
}
