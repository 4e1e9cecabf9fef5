/*
 * Shows a dialog that cannot be cancelled and has two modes, chosen by an argument. "notify"
 * announces the changed terms with linked documents and agree and cancel buttons, and "confirm"
 * asks whether to reject the terms and exit. newInstance stores the type in the arguments,
 * onBindingCreated reads it back, and onViewCreated fills in the texts for that type. Button taps
 * go through TermsClickProxy to the caller's listeners, and the back key finishes the host
 * activity.
 */
package com.dorratec.camplus.ui.splash.terms;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.DialogServiceTermsChangedBinding;

import com.dorratec.camplus.R;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.SpannableUtil;
import com.dorratec.component.dialogfragment.BaseBindingDialogFragment;
import com.dorratec.terms.TermsManager;

public class ServiceTermsChangedDialog extends BaseBindingDialogFragment {

    public static final String TYPE_NOTIFY = "notify";
    public static final String TYPE_CONFIRM = "confirm";

    public static final String TYPE_FROM_KEY = "type_from";

    /**
     * Stays "notify" when the arguments are missing or do not hold a type.
     */
    public String type = TYPE_NOTIFY;

    public DialogServiceTermsChangedBinding binding;

    public View.OnClickListener agreeListener;
    public View.OnClickListener cancelListener;

    /**
     * The type is kept in the fragment arguments, which the framework restores when the fragment
     * is recreated.
     */
    public static ServiceTermsChangedDialog newInstance(String type) {
        ServiceTermsChangedDialog dialog = new ServiceTermsChangedDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_FROM_KEY, type);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Consumes back after finishing the host activity; other keys keep their default handling.
     */
    private boolean onBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getActivity() != null) {
            getActivity().finish();
            return true;
        }
        return false;
    }

    /**
     * Opens the document for display only; no result comes back.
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
     * Does nothing until setOnAgreeListener has been called.
     */
    public final void performAgree(View view) {
        if (agreeListener != null) {
            agreeListener.onClick(view);
        }
    }

    public final void performCancel(View view) {
        if (cancelListener != null) {
            cancelListener.onClick(view);
        }
    }

    /**
     * Adds the two clickable spans, with the second built on spanUser, and enables
     * LinkMovementMethod so that taps reach them.
     */
    public final void setupTermsText(Activity activity, TextView textView) {
        String mainContentText = getContext().getString(R.string.service_terms_changed_describe_two);
        String userAgreementText = getContext().getString(R.string.user_agreement);
        SpannableString spanUser = SpannableUtil.addClickableSpan(
                null,
                mainContentText,
                userAgreementText,
                getContext().getColor(R.color.splash_agreement_link),
                true,
                view -> openUserAgreement(activity, userAgreementText, view)
        );

        String privacyText = getContext().getString(R.string.privacy_policy);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(SpannableUtil.addClickableSpan(
                spanUser,
                mainContentText,
                privacyText,
                getContext().getColor(R.color.splash_agreement_link),
                true,
                view -> openPrivacyPolicy(activity, privacyText, view)
        ));
    }

    public ServiceTermsChangedDialog setOnAgreeListener(View.OnClickListener listener) {
        this.agreeListener = listener;
        return this;
    }

    public ServiceTermsChangedDialog setOnCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /**
     * Width is fixed at 300 dp while height wraps the content, so both modes fit their own text.
     */
    public final void setDialogSize() {
        int width = DensityUtil.dp2px(300.0F);
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(this::onBackKey);
        }
        // A type that matches neither case leaves the layout's default texts in place.
        switch (type) {
            case TYPE_NOTIFY:
                binding.tvTitle.setText(getContext().getString(R.string.service_terms_changed_notify));
                binding.tvDescribe.setText(getContext().getString(R.string.service_terms_changed_describe_one));
                binding.tvTermsLink.setVisibility(View.VISIBLE);
                setupTermsText(getActivity(), binding.tvTermsLink);
                binding.tvAgree.setText(getContext().getString(R.string.private_agree));
                binding.tvCancel.setText(getContext().getString(R.string.private_cancel));
                break;
            case TYPE_CONFIRM:
                binding.tvTitle.setText(getContext().getString(R.string.reject_service_terms_and_exit));
                binding.tvDescribe.setText(getContext().getString(R.string.reject_service_terms_describe));
                // The confirm mode hides the links row and skips building its spans.
                binding.tvTermsLink.setVisibility(View.GONE);
                binding.tvAgree.setText(getContext().getString(R.string.confirm));
                binding.tvCancel.setText(getContext().getString(R.string.cancel));
                break;
        }
        setDialogSize();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_service_terms_changed;
    }

    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        this.binding = (DialogServiceTermsChangedBinding) binding;

        this.binding.setTerms(new TermsClickProxy());
        // The type is read here, before onViewCreated switches on it.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString(TYPE_FROM_KEY, TYPE_NOTIFY);
        }
    }

    /**
     * Bound into the layout as its terms variable, and only forwards taps to the caller's
     * listeners.
     */
    public class TermsClickProxy {

        public void onAgreeClick(View view) {
            performAgree(view);
        }

        public void onCancelClick(View view) {
            performCancel(view);
        }

    }
}
