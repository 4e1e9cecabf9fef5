/*
 * Shows the splash consent flow as a full page. It runs the same chain as the dialog variant,
 * opening the user agreement and then the privacy policy for a result, but it also keeps the agree
 * button disabled until the intro text has been scrolled to its end. onViewCreated builds the
 * linked text, disables agree and arms the scroll check, seeds both flags from SplashViewModel,
 * and registers a back callback that finishes the activity. Each approved page result is recorded
 * in onActivityResult, which continues the chain until agreeListener runs, and Logger2 traces the
 * flags along the way.
 */
package com.dorratec.camplus.ui.splash.terms;

import app.account.nav.ViewModelUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.AgreePrivateBinding;
import app.splash.SplashViewModel;

import com.dorratec.camplus.R;
import com.dorratec.common.util.ResourceUtil;
import com.dorratec.common.util.SpannableUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.terms.TermsManager;

import logging.Logger2;

/**
 * 显示协议的页面
 */
public class AgreePrivateFragment extends BaseBindingFragment {

    /**
     * AgreementActivity matches these values as the literals 601 and 602 when deciding whether its
     * agree button starts enabled.
     */
    public static final int USER_AGREEMENT_REQUEST_CODE = 601;
    public static final int PRIVACY_REQUEST_CODE = 602;

    public AgreePrivateBinding binding;

    /**
     * Set through setOnAgreeListener and called only as the final stage of agreeAll.
     */
    public View.OnClickListener agreeListener;
    public View.OnClickListener userAgreementListener;
    public View.OnClickListener privacyListener;
    /**
     * Set by an agree tap and cleared by any non-approved result, so only a chain the user started
     * continues automatically.
     */
    public boolean clickedAgreeEnter;
    public boolean userAgreed;
    public boolean privacyAgreed;
    public SplashViewModel viewModel;

    /**
     * A plain display from the inline link, with no result, so reading here does not count as
     * acceptance.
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

    private void openUserAgreementForResult(String title, View view) {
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

    /**
     * Unlike the dialog variant, this setter returns nothing and cannot be chained.
     */
    public void setOnAgreeListener(View.OnClickListener onClickAgreeListener) {
        this.agreeListener = onClickAgreeListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_agree_private;
    }

    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        this.binding = (AgreePrivateBinding) binding;

        // The proxy supplies the agree and back click targets bound in the fragment's layout.
        this.binding.setAgreeProxy(new AgreeFragmentClickHandler());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // RESULT_OK comes only from the page's agree button; any other code is treated as
        // declined.
        boolean approved = resultCode == Activity.RESULT_OK;
        Logger2.log("onActivityResult: approved = "
                + approved
                + ", requestCode = "
                + requestCode
                + ", resultCode = "
                + resultCode);
        if (approved) {
            switch (requestCode) {
                case USER_AGREEMENT_REQUEST_CODE:
                    userAgreed = true;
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
            Logger2.log("onActivityResult: mClickedAgreeEnter = " + clickedAgreeEnter);
            // Continues the chain with the agree button as the view.
            if (clickedAgreeEnter) {
                agreeAll(binding.agreeText);
            }
        } else {
            clickedAgreeEnter = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAgreementText(requireActivity(), binding.termsIntroduceText);
        // Disables agree after the text is set, so the first end-of-scroll check measures the
        // final content.
        disableAgreeUntilScrolled();

        viewModel = ViewModelUtils.getViewModel(requireActivity(), SplashViewModel.class);
        userAgreed = viewModel.isPlayAllowed();
        privacyAgreed = viewModel.isPrivacyAccepted();

        // The callback is tied to the view lifecycle owner, so it is removed with the view;
        // because it is created enabled, back finishes the activity instead of popping the
        // fragment.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        requireActivity().finish();
                    }
                });
    }

    /**
     * Handles one stage per call: if the user agreement is not accepted its page opens, otherwise
     * the privacy page opens if needed, and once both are accepted agreeListener fires, but only
     * after an agree tap. A null listener at any stage makes the call do nothing.
     */
    public final void agreeAll(View view) {
        Logger2.log("agreeAll: userAgreement = "
                + userAgreed
                + ", privateAgreement = "
                + privacyAgreed);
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

    public class AgreeFragmentClickHandler {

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

    /**
     * Rechecks the end position on every scroll and stops listening as soon as the button has been
     * enabled.
     */
    private void onScrollChanged(View view, int x, int y, int oldX, int oldY) {
        if (enableAgreeWhenScrolledToEnd()) {
            binding.contentScroll.setOnScrollChangeListener((View.OnScrollChangeListener) null);
        }
    }

    /**
     * canScrollVertically(1) returns false when nothing lies below the visible area, which also
     * happens when the content fits without scrolling; that case enables agree on the first posted
     * check. When it returns true, it unhooks the listener, restyles the button and reports the
     * enable.
     */
    public final boolean enableAgreeWhenScrolledToEnd() {
        if (!binding.contentScroll.canScrollVertically(1)) {
            binding.contentScroll.setOnScrollChangeListener((View.OnScrollChangeListener) null);
            binding.agreeText.setEnabled(true);
            binding.agreeText.setBackground(getContext().getDrawable(R.drawable.shape_rectangle_3b7cff_corner_4));
            binding.agreeText.setTextColor(getContext().getColor(R.color.zyui_text_6));
            return true;
        }
        return false;
    }

    public final void disableAgreeUntilScrolled() {
        binding.agreeText.setEnabled(false);
        binding.agreeText.setBackground(getContext().getDrawable(R.drawable.shape_rectangle_393a40_corner_4));
        binding.agreeText.setTextColor(getContext().getColor(R.color.com_color_white_30));

        // Posting the check delays it until after the pending layout, so canScrollVertically sees
        // the measured content height.
        binding.contentScroll.post(AgreePrivateFragment.this::enableAgreeWhenScrolledToEnd);

        // Catches later scrolls for as long as the content is not yet fully read.
        binding.contentScroll.setOnScrollChangeListener(this::onScrollChanged);
    }

    /**
     * Builds the same two-link text as the dialog variant, but uses the bracketed strings and the
     * options variant of the span helper.
     */
    public final void setupAgreementText(Activity activity, TextView textView) {
        String mainContentText = getString(R.string.agree_privacy_content_sta_cam);

        String userAgreementText = getString(R.string.user_agreement_with_bracket);
        SpannableString spanUser = SpannableUtil.addClickableSpanWithOptions(
                null,
                mainContentText,
                userAgreementText,
                ResourceUtil.getColor(
                        activity.getResources(),
                        R.color.splash_agreement_link,
                        null
                ),
                false,
                true,
                view -> openUserAgreement(activity, userAgreementText, view)
        );

        String privacyText = getString(R.string.privacy_policy_with_bracket);
        SpannableString spanPolicy = SpannableUtil.addClickableSpanWithOptions(
                spanUser,
                mainContentText,
                privacyText,
                ResourceUtil.getColor(
                        activity.getResources(),
                        R.color.splash_agreement_link,
                        null
                ),
                false,
                true,
                view -> openPrivacyPolicy(activity, privacyText, view)
        );
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spanPolicy);

        // These for-result openers are what agreeAll calls; the inline links above only display
        // the pages.
        userAgreementListener = view -> openUserAgreementForResult(userAgreementText, view);
        privacyListener = view -> openPrivacyPolicyForResult(privacyText, view);
    }
}
