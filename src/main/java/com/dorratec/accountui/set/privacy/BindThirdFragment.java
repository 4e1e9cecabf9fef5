/*
 * Lists third-party account bindings and binds or unbinds a platform on tap, reporting results
 * from the view model's network state. onViewCreated starts the load and its observer, fills in
 * the platform labels and wires the error-page retry, all relying on the view model fetched in
 * onAttach. Each state change toggles the waiting dialog and status view, and reports messages by
 * toast, dialog or error page.
 */
package com.dorratec.accountui.set.privacy;

import app.account.nav.ViewModelUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcore.data.NetworkState;
import com.dorratec.accountcore.data.api.entity.BindThirdEntity;
import com.dorratec.accountcore.thirdlogin.ThirdPlatform;
import com.dorratec.accountui.R;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.ui.WaitingDialog;

import bindings.BindThirdBinding;

import resources.ResourceStrings;

import app.ui.text.FragmentUtils;

import account.viewmodel.AccountSecurityViewModel;

import message.MessageFormatter;

import dialog.DialogBuilder;

import navigation.NavigationUtils;

public class BindThirdFragment extends BaseAccountFragment {
    public BindThirdBinding binding;
    public AccountSecurityViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.set_private_bind_third_frag;
    }

    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        super.onBindingCreated(binding);
        this.binding = (BindThirdBinding) binding;
        this.binding.setClickHandler(new ThirdClickHandler());
        this.binding.setIsPhone(AccountConfig.isDarkTheme());
    }

    public final void observeState() {
        binding.setViewModel(viewModel);
        // The load starts before the observer is attached; LiveData still hands the current state
        // to handleNetworkState as soon as observing begins.
        viewModel.loadThirdBindings(true);
        viewModel.networkState.observe(getViewLifecycleOwner(), this::handleNetworkState);
    }


    public class ThirdClickHandler {

        public void onDebouncedClick(View view) {
            NavigationUtils.navigateUp2(view);
        }


        public void onThirdClick(ThirdPlatform third, BindThirdEntity entity) {
            AccountSecurityViewModel viewModel = BindThirdFragment.this.viewModel;
            // An entity with a nickname is treated as bound, so the tap opens a remove
            // confirmation naming the platform's app; any other entity starts binding at once.
            if (viewModel.hasNickname(entity)) {
                DialogBuilder.create(getContext())
                        .setMessage(ResourceStrings.getStringWithArg(getResources(),
                                com.dorratec.accountcoreui.R.string.set_remove_bind_confirm,
                                ResourceStrings.resolveText(getResources(), third.getAppName())
                        ))
                        .setOnCancelListener(this::onDialogCancel)
                        .setOnConfirmListener(align -> {
                                    unbindThird(third, entity, align);
                                }
                        ).show(getChildFragmentManager());
            } else {
                // Binding passes the extra value from AccountConfig along with the platform.
                viewModel.bindThirdPlatform(third, AccountConfig.getThirdBindExtra());
            }
        }

        private void unbindThird(ThirdPlatform third, BindThirdEntity entity, DialogFragment align) {
            // Unbinds the given platform by the entity's id.
            BindThirdFragment.this.viewModel.unbindThirdPlatform(third, entity.id);
        }

        public void onDialogCancel(DialogFragment fragment) {
            // nothing to do
        }

        public void onDialogConfirm(DialogFragment fragment) {
            // do nothing
        }
    }


    private void handleNetworkState(NetworkState networkState) {
        // A null state is ignored.
        if (networkState == null) {return;}

        int errorCode = networkState.errorCode;
        // The message is formatted once and reused by every branch below.
        String errorMsg = MessageFormatter.format(getContext(), networkState.errorMsg);

        switch (networkState.status) {
            // Every branch hides the status view first, so an error page left from an earlier
            // state is cleared when a new state arrives.
            case SUCCESS:
                binding.statusView.hideAll();
                WaitingDialog.dismiss();
                // A success with an empty message shows no toast.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.show(errorMsg);
                }
                break;

            case RUNNING:
                binding.statusView.hideAll();
                WaitingDialog.show(getActivity());
                break;

            case FAILED:
                binding.statusView.hideAll();
                WaitingDialog.dismiss();
                // Error code 208 gets a dialog, the literal "show_error_page" message brings up
                // the error view, and any other non-empty message becomes a toast. Because the
                // code is checked first, errorCode 208 with the text "show_error_page" still shows
                // the dialog.
                if (208 == errorCode) {
                    DialogBuilder.create(getContext())
                            .setMessage(errorMsg)
                            .show(getChildFragmentManager());
                } else if ("show_error_page".equals(errorMsg)) {
                    binding.statusView.showError();
                } else if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.show(errorMsg);
                }
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fetched against the host activity before observeState needs it in onViewCreated.
        viewModel = ViewModelUtils.getViewModel(requireActivity(), AccountSecurityViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        observeState();
        bindTexts();
        setRetryListener();
    }

    public final void setRetryListener() {
        // Tapping the error view reloads the bindings with the same call as the first load.
        binding.statusView.setOnClickErrorListener(this::onRetryClick);
    }

    private void onRetryClick(View v) {
        viewModel.loadThirdBindings(true);
    }

    public final void bindTexts() {
        Context context = requireContext();
        binding.tvTitle
                .setText(FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.set_bind_private_third));
        binding.tvWechat
                .setText(FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.share_we_chat));
        binding.tvWeibo
                .setText(FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.share_weibo));
        binding.tvQq
                .setText(FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.share_qq));
        binding.tvFacebook
                .setText(FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.share_facebook));
    }
}
