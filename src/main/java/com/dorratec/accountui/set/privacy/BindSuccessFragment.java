/*
 * Shows the phone and email binding state and routes each button to a bind, change-bind or remove
 * flow, depending on the bind type read from the security view model. The view model is fetched in
 * onAttach, a LiveData observer copies its bind type into mode, and the click handler's switch
 * statements read mode at click time. Loading and success messages from the same view model drive
 * a waiting dialog and toasts, and user info is reloaded on each resume while logged in.
 */
package com.dorratec.accountui.set.privacy;

import app.account.nav.ViewModelUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcore.data.MessageInfo;
import com.dorratec.accountui.R;
import com.dorratec.common.util.ResourceUtil;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.ui.BottomListDialog;
import com.dorratec.ui.WaitingDialog;

import bindings.BindSuccessBinding;

import dialog.DialogBuilder;

import bottomlist.BottomListItem;

import app.ui.text.FragmentUtils;

import navigation.NavigationUtils;

import message.MessageFormatter;

import java.util.ArrayList;

import account.viewmodel.AccountSecurityViewModel;

public class BindSuccessFragment extends BaseAccountFragment {
    public BindSuccessBinding binding;
    /**
     * @see AccountSecurityViewModel#bindTypeRes
     */
    public int mode = 0;


    public AccountSecurityViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.set_private_bind_success_frag;
    }

    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        super.onBindingCreated(binding);
        this.binding = (BindSuccessBinding) binding;
        this.binding.setClickHandler(new BindSuccessClickHandler());

        // The layout's isPhone variable is fed from the dark-theme flag, not from a device check.
        boolean isPhone = AccountConfig.isDarkTheme();
        this.binding.setIsPhone(isPhone);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fetched against the host activity before any view exists, so the observers and click
        // handlers set up in onViewCreated can use it.
        this.viewModel = ViewModelUtils.getViewModel(requireActivity(), AccountSecurityViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the screens this one navigates to, but only
        // while logged in.
        if (AccountConfig.isLoggedIn()) {
            this.viewModel.loadUserInfo();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        observeMode();
        setTitle();
        observeStatus();
    }

    public final void observeMode() {
        binding.setViewModel(viewModel);
        // Tied to the view lifecycle owner, so the observer is dropped when the view is destroyed
        // and registered again on the next onViewCreated.
        viewModel.bindTypeRes.observe(getViewLifecycleOwner(), this::setMode);
    }

    private void setMode(@SuppressWarnings("NullableProblems") Integer type) {
        // Until the first value arrives mode stays 0, which both click switches route to
        // bindNormalFragment.
        this.mode = type;
    }

    public final void observeStatus() {
        viewModel.loading.observe(getViewLifecycleOwner(), this::showWaiting);
        viewModel.successMessage.observe(getViewLifecycleOwner(), this::showMessage);
    }

    private void showWaiting(Boolean show) {
        // true shows the activity-wide waiting dialog; false dismisses it.
        if (show) {
            WaitingDialog.show(getActivity());
        } else {
            WaitingDialog.dismiss();
        }
    }

    private void showMessage(MessageInfo messageInfo) {
        String message = MessageFormatter.format(getContext(), messageInfo);
        ToastUtil.show(message);
    }

    public final void setTitle() {
        Context context = requireContext();
        String title = FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.set_private_account_bind_title);
        binding.tvTitle.setText(title);
    }

    private void handleOptionSelected(boolean isPhone, View view, int which) {
        // which is the item index from showRemoveOptions, where 0 is the remove item and 1 the
        // change item, so reordering those items must be mirrored here; any other index is
        // ignored.
        if (0 == which) {
            showRemoveConfirm(isPhone);
        } else if (1 == which) {
            NavigationUtils.navigate2(view, R.id.bindChangeFirstFragment);
        }
    }

    public final void showRemoveConfirm(boolean isPhone) {
        // Picks the phone or the email wording for the confirmation message.
        int resId = isPhone ? com.dorratec.accountcoreui.R.string.set_remove_bind_phone :
                com.dorratec.accountcoreui.R.string.set_remove_bind_email;
        DialogBuilder.create(getContext())
                .setMessageRes(resId)
                .setOnCancelListener(BindSuccessFragment::onDialogDismissed)
                .setOnConfirmListener(align -> {
                            // Only confirming triggers the unbind; cancelling runs the empty
                            // onDialogDismissed.
                            onConfirmRemove(isPhone, align);
                        }
                ).show(getChildFragmentManager());
    }

    public static void onDialogDismissed(DialogFragment fragment) {
        // do nothing
    }

    private void onConfirmRemove(boolean isPhone, DialogFragment align) {
        // Unbinds the phone when isPhone is true and the email otherwise.
        viewModel.unbindAccount(isPhone);
    }

    /**
     * Set on the binding as its click handler; it reads the outer mode at click time, so it acts
     * on the latest bind type observed.
     */
    public class BindSuccessClickHandler {
        public void onBackClick(View view) {
            // When navigateUp2 returns false, the host activity is finished with its exit
            // transition instead.
            if (!NavigationUtils.navigateUp2(view)) {
                ActivityCompat.finishAfterTransition(requireActivity());
            }
        }

        public void onSkipClick(View view) {
            // isPhoneMode is set to false before routing, so it is already in place when the next
            // destination starts. For example, mode 2 goes to bindChangeFirstFragment, mode 3
            // opens the email remove options, and values outside 0 to 3 do nothing.
            viewModel.isPhoneMode.setValue(Boolean.FALSE);
            switch (mode) {
                case 0:
                case 1:
                    NavigationUtils.navigate2(view, R.id.bindNormalFragment);
                    break;

                case 2:
                    NavigationUtils.navigate2(view, R.id.bindChangeFirstFragment);
                    break;

                case 3:
                    showRemoveOptions(view, false);

                    break;
            }
        }

        public void onConfirmClick(View view) {
            // Mirrors onSkipClick with isPhoneMode true: mode 1 goes to bindChangeFirstFragment,
            // modes 0 and 2 go to bindNormalFragment, and mode 3 opens the phone remove options.
            viewModel.isPhoneMode.setValue(Boolean.TRUE);
            switch (mode) {
                case 0:
                case 2:
                    NavigationUtils.navigate2(view, R.id.bindNormalFragment);
                    break;

                case 1:
                    NavigationUtils.navigate2(view, R.id.bindChangeFirstFragment);
                    break;

                case 3:
                    showRemoveOptions(view, true);

                    break;
            }
        }
    }

    public final void showRemoveOptions(View view, boolean isPhone) {
        ArrayList<BottomListItem> items = new ArrayList<>();
        BottomListItem remove;
        BottomListItem change;
        // Dark theme colors both items with a color state list from the UI library selector; light
        // theme gives both a single text color.
        if (AccountConfig.isDarkTheme()) {
            Context context = requireContext();
            ColorStateList colorStateList = AppCompatResources.getColorStateList(
                    context, com.dorratec.ui.R.color.selector_btn_text_dark_color);
            remove = new BottomListItem(
                    FragmentUtils.getString(view, com.dorratec.accountcoreui.R.string.set_remove_bind),
                    colorStateList);
            change = new BottomListItem(
                    FragmentUtils.getString(view, com.dorratec.accountcoreui.R.string.device_replace),
                    colorStateList);
        } else {
            int color = ResourceUtil.getColor(view, com.dorratec.accountcoreui.R.color.zyui_text_1);
            remove = new BottomListItem(
                    FragmentUtils.getString(view, com.dorratec.accountcoreui.R.string.set_remove_bind), color);
            change = new BottomListItem(
                    FragmentUtils.getString(view, com.dorratec.accountcoreui.R.string.device_replace), color);
        }
        // Order matters: remove becomes index 0 and change index 1, matching handleOptionSelected.
        items.add(remove);
        items.add(change);
        // Uses the base class dialog, so phones get the fixed height and margin; isPhone and view
        // are captured for the item callback.
        createOptionsDialog()
                .setItems(items)
                .setOnItemClickListener(which -> handleOptionSelected(isPhone, view, which))
                .show(getChildFragmentManager(), BottomListDialog.class.getName());
    }
}
