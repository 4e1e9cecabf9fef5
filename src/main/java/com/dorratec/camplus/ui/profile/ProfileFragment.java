/*
 * Edits the signed-in user's avatar, nickname, sex, country and introduction, then submits them in
 * one update. User info from the activity-scoped AccountViewModel triggers
 * ProfileViewModel.loadUserInfo, and the resulting resource fills the views. The same view model
 * holds the edit state that onSaveClick reads back: the chosen sex code, the picked avatar Uri and
 * the country. A new avatar arrives through the ImagePicker singleton's listener after a camera or
 * storage permission request. onViewCreated runs setupViewModel before setupListeners, and
 * onDestroy resets the shared view model state and detaches the picker listener.
 */
package com.dorratec.camplus.ui.profile;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.accountcoreui.country.CountryChooseActivity;
import com.dorratec.camplus.R;
import com.dorratec.camplus.data.resource.Resource;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.common.util.KeyboardUtil;
import com.dorratec.common.util.NetworkUtil;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.common.util.FileUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.image.Images;
import com.dorratec.permission.EasyPermissionHelp;
import com.dorratec.permission.Permission;
import com.dorratec.ui.BottomListDialog;
import com.dorratec.ui.ConfirmDialog;
import com.dorratec.ui.WaitingDialog;

import bottomlist.BottomListItem;

import profile.ProfileViewModel;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import account.viewmodel.AccountViewModel;

import callback.DialogCallback;

import message.MessageFormatter;

import permission.PermissionListener;

import helper.ActivityStyler;
import helper.FragmentUtil;

import app.databinding.ProfileBinding;

public class ProfileFragment extends BaseBindingFragment {

    public static final int NO_SEX_VALUE = -1;
    public ProfileBinding binding;
    public ProfileViewModel viewModel;
    /**
     * The permission rationale dialog currently tracked, or null. showPermissionDialog sets it;
     * either button callback clears it, and a new call replaces it.
     */
    public SimpleCommonDialog permissionDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        this.binding = (ProfileBinding) binding;
        this.binding.setProfile(new ClickHandler());
        
        // Pads the title bar so it sits below the status bar.
        ActivityStyler.fitStatusBar(requireActivity(), this.binding.clTitle);
    }

    @Override
    public void onDestroy() {
        // ProfileViewModel is activity-scoped and outlives this fragment, so sex is reset here. 3
        // is also the code onSexSelected stores for the third list entry.
        viewModel.setSex(3);
        // The picked avatar Uri is handed to FileUtil.delete and cleared, so a later screen
        // sharing this view model does not submit it.
        if (viewModel.getAvatarUri() != null) {
            FileUtil.delete(viewModel.getAvatarUri());
            viewModel.setAvatarUri(null);
        }
        // The singleton would otherwise keep calling updateAvatar on a destroyed fragment.
        ImagePicker.getInstance().setOnImagePickedListener(null);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupViewModel assigns viewModel, which the listeners installed next rely on when they
        // fire.
        setupViewModel();
        setupListeners();
    }

    public final void setupViewModel() {
        FragmentActivity activity = requireActivity();
        // Both view models come from the activity's provider, while observers use the view
        // lifecycle owner, so they stop when the view is destroyed.
        ViewModelProvider provider = new ViewModelProvider(activity);
        viewModel = provider.get(ProfileViewModel.class);
        provider.get(AccountViewModel.class)
                .getUserInfo()
                .observe(getViewLifecycleOwner(), this::handleUserInfo);
        viewModel.getUserInfoResource().observe(getViewLifecycleOwner(),
                this::handleUserResource
        );

        // The country live data drives tvCountry, whether the value comes from bindUserInfo or
        // from elsewhere.
        viewModel.getCountry().observe(getViewLifecycleOwner(),
                s -> showNickname(s)
        );

    }

    private void handleUserInfo(UserInfo userInfo) {
        // A null value starts no load.
        if (userInfo != null) {
            viewModel.loadUserInfo(userInfo.getId());
        }
    }

    private void showNickname(String nickname) {
        binding.tvCountry.setText(nickname);
    }

    private void handleUserResource(Resource<UserInfo> userInfoResource) {
        // A resource with null data leaves the views unchanged.
        if (userInfoResource != null && userInfoResource.data != null) {
            bindUserInfo(userInfoResource.data);
        }
    }

    public final void bindUserInfo(UserInfo userInfo) {
        Images.loadWithPlaceholder(binding.ivAvatar, userInfo.getAvatar(), R.drawable.icon_mine_none);

        binding.tvNickname.setText(userInfo.getNickname());
        int resId = sexToStringRes(userInfo.getSex());
        binding.tvSex.setText(getContext().getString(resId));
        // Seeds the view model with the server value, so saving without using the sex picker
        // submits the existing sex.
        viewModel.setSex(userInfo.getSex());

        if (!TextUtils.isEmpty(userInfo.getIntroduction())) {
            // Newlines are stripped so the stored text matches what the input filter allows.
            binding.etIntroduction.setText(userInfo.getIntroduction().replace("\n", ""));
        }
        // Goes through the country observer, which updates tvCountry.
        viewModel.setCountry(userInfo.getCountry());
    }

    @StringRes
    public final int sexToStringRes(int sex) {
        // 1 maps to the man string and 2 to the woman string. Every other value, such as 0, 3 or
        // -1, gets me_sex_s. These codes match onSexSelected, where list index plus one gives 1, 2
        // or 3.
        switch (sex) {
            case 1:
                return R.string.me_man;
            case 2:
                return R.string.me_woman;
            default:
                return R.string.me_sex_s;
        }
    }

    private void updateAvatar(Uri uri) {
        // The Uri is kept for onSaveClick to submit and for onDestroy to clean up. Both caches are
        // skipped so the image is read from the Uri again rather than served from an earlier load.
        viewModel.setAvatarUri(uri);
        Images.ImageOptions options = new Images.ImageOptions();
        options.skipMemoryCache = true;
        options.cacheStrategy = Images.CacheStrategy.NONE;
        Images.loadUri(binding.ivAvatar, uri, options);
    }

    public final void setupListeners() {
        ImagePicker.getInstance().setOnImagePickedListener(this::updateAvatar);

        //去掉换行
        TextView introduction = binding.etIntroduction;
        // Reads element 0, so the view must already have at least one filter or this throws. Only
        // that first filter is kept, followed by the newline stripper; any further filters are
        // dropped.
        InputFilter[] filtersBackup = introduction.getFilters();
        introduction.setFilters(
                new InputFilter[]{
                        filtersBackup[0],
                        (InputFilter) (source, start, end, dest, dstart, dend) ->
                                filterNewlines(source, start, end, dest, dstart, dend)
                }
        );
        binding.etIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint shows only while the introduction is empty.
                binding.tvIntroductionHint.setVisibility(
                        binding.etIntroduction.getText().toString().length() > 0 ?
                                View.GONE : View.VISIBLE
                );
            }
        });
    }

    /**
     * Always returns a replacement, so the inserted text loses its newlines: pasting "a\nb"
     * inserts "ab". Because a plain String is returned, spans in the source are dropped.
     */
    public static CharSequence filterNewlines(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String txt = source.subSequence(start, end).toString();
        return txt.replace("\n", "");
    }

    public class ClickHandler {
        public void onAvatarClick(View view){
            ColorStateList colorStateList =
                    view.getContext().getColorStateList(R.color.selector_btn_text_color);
            List<BottomListItem> items = new ArrayList<>();
            // Entry order matters: index 0 is take photo and index 1 is choose from gallery, as
            // onAvatarSourceSelected expects.
            items.add(new BottomListItem(getContext().getString(R.string.me_avatar_take),
                    colorStateList));
            items.add(new BottomListItem(getContext().getString(R.string.me_avatar_choose),
                    colorStateList));
            ActivityStyler.bottomListBuilder(requireContext())
                    .setItems(items)
                    .setOnItemClickListener(choose -> onAvatarSourceSelected(choose))
                    .show(getChildFragmentManager(), BottomListDialog.class.getName());
        }
        

        private void onAvatarSourceSelected(int choose) {
            // Any other index does nothing.
            if (choose == 0){
                requestCameraPermission();
            }else if (1 == choose){
                requestStoragePermission();
            }
        }

        public void onCountryClick(View view){
            // The keyboard is hidden before the country chooser opens so it does not stay over the
            // new screen.
            if (KeyboardUtil.isSoftInputShown(requireActivity())) {
                KeyboardUtil.hideSoftInput(requireActivity(), view);
            }
            CountryChooseActivity.start(requireActivity(), 1);
        }
        
        public void onSexClick(View view) {
            List<BottomListItem> items = new ArrayList<>();
            ColorStateList colorStateList =
                    view.getContext().getColorStateList(R.color.selector_btn_text_color);
            items.add(new BottomListItem(getContext().getString(R.string.me_man),
                    colorStateList));
            items.add(new BottomListItem(getContext().getString(R.string.me_woman),
                    colorStateList));
            items.add(new BottomListItem(getContext().getString(R.string.me_sex_s),
                    colorStateList));
            ActivityStyler.bottomListBuilder(requireContext())
                    .setItems(items)
                    .setOnItemClickListener(choose -> onSexSelected(items, choose))
                    .show(getChildFragmentManager(), BottomListDialog.class.getName());
        }

        private void onSexSelected(List<BottomListItem> items, int choose) {
            // The index is shifted by one so entries map to codes 1, 2 and 3. For example,
            // choosing index 1 stores 2, which sexToStringRes shows as woman.
            viewModel.setSex(choose +1);
            binding.tvSex.setText(items.get(choose).getText());
        }

        public void onSaveClick(View view) {
            // Offline saves stop here with a toast, and no request is sent.
            if (!NetworkUtil.isConnected(requireContext())) {
                ToastUtil.show(getContext().getString(R.string.me_update_net_error));
                return;
            }

            String nickname = binding.etNickname.getText().toString();
            String country = binding.tvCountry.getText().toString();
            int sex = viewModel.getSex();
            String introduce = binding.etIntroduction.getText().toString();

            //没有修改时不作限制
            if (binding.tvNickname.getVisibility() == View.GONE) {
                if (TextUtils.isEmpty(nickname)) {
                    showToast(getContext().getString(R.string.me_nickname_empty));
                    return;
                }
            } else {
                nickname = binding.tvNickname.getText().toString();
            }

            // An empty string is sent as the avatar when no new image was picked.
            requestSubmitProfile(viewModel.getAvatarUri() == null ? "" : viewModel.getAvatarUri().toString(),
                    nickname, sex, country, introduce);
        }

        public void onEditNicknameClick(View view) {
            binding.tvNickname.setVisibility(View.GONE);
            binding.etNickname.setVisibility(View.VISIBLE);
            // The edit field starts with the current nickname, so an untouched edit submits the
            // same value.
            binding.etNickname.setText(binding.tvNickname.getText());
            binding.etNickname.requestFocus();
            KeyboardUtil.showSoftInput(requireActivity(), binding.etNickname);
        }

        public void onBackClick(View view) {
            requireActivity().finish();
        }
    }

    public final void requestSubmitProfile(String avatarPath, String nickname, int sex, String country,
            String introduce) {
        // Both callbacks hide the loading dialog before doing anything else.
        showLoading();
        UserInfo userInfo = new UserInfo();
        userInfo.setAvatar(avatarPath);
        userInfo.setNickname(nickname);
        userInfo.setSex(sex);
        userInfo.setCountry(country);
        userInfo.setIntroduction(introduce);
        viewModel.updateUserInfo(userInfo, new MessageFormatter<UserInfo>() {
            @Override
            public void onSuccess(UserInfo member) {
                hideLoading();
                // Only a fragment that is at least RESUMED shows the toast and finishes. A success
                // arriving while paused or stopped therefore leaves the screen open with no
                // message.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    showToast(getContext().getString(R.string.me_profile_success));
                    requireActivity().finish();
                }
            }

            @Override
            public void onError(Throwable throwable, int errorCode,
                    @Nullable String errorMessage) {
                hideLoading();
                // -1 gives the network message, 10180 the nickname-taken message, 10184 nothing,
                // 30001 a dialog, and any other code the generic failure toast.
                switch (errorCode) {
                    case -1:
                        showToast(getContext().getString(R.string.net_exception_please_connect_and_retry));
                        break;
                    case 10180: // 昵称已经被占用
                        showToast(getContext().getString(R.string.me_nickname_exists));
                        break;
                    case 10184:
                        break;
                    case 30001:
                        showUnsavedChangesDialog();
                        break;
                    default:
                        showToast(getContext().getString(R.string.me_profile_update_failed_and_retry));
                        break;
                }
            }
        });
    }

    public final void showUnsavedChangesDialog() {
        // Single-button notice; nothing runs after it is closed.
        new ConfirmDialog.Builder(requireContext())
                .setContent(getContext().getString(R.string.me_profile_update_dirty))
                .setSingleButton(true)
                .show(getChildFragmentManager());
    }

    public void showLoading() {
        WaitingDialog.showWaiting(requireActivity());
    }

    public void hideLoading() {
        WaitingDialog.hideWaiting();
    }

    public void requestStoragePermission() {
        EasyPermissionHelp.Builder builder =
                new EasyPermissionHelp.Builder(Permission.VIDEO_AND_IMAGES_STORAGE, null);
        // The library's own tip and denied dialogs are off. Denial is handled instead by
        // showRationaleDialog, which offers the app settings.
        builder.tipDialogEnabled = false;
        builder.deniedDialogEnabled = false;
        builder.callback = new PermissionListener() {
            private void onPermissionDialogPositive(DialogFragment fragment) {
                // Cleared here and again in onDialogPositive after this callback returns.
                permissionDialog = null;
                FragmentUtil.openAppSettings(requireActivity());
            }

            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
                showRationaleDialog();
            }

            @Override
            public void onFinish() {
                // The gallery is opened from onFinish; onGranted does nothing.
                ImagePicker.getInstance().openGallery(requireActivity());
            }

            public final void showRationaleDialog() {
                showPermissionDialog(getString(R.string.storage_permission_not_granted),
                        getString(R.string.storage_permission_rational_stacam),
                        getString(R.string.settings),
                        fragment -> onPermissionDialogPositive(fragment),
                        getString(R.string.cancel), null);
            }
        };
        builder.show(getChildFragmentManager());
    }

    public void requestCameraPermission() {
        EasyPermissionHelp.Builder builder =
                new EasyPermissionHelp.Builder(Permission.CAMERA_GROUP, null);
        builder.tipDialogEnabled = false;
        builder.deniedDialogEnabled = false;
        builder.callback = new PermissionListener() {
            private void onPermissionDialogPositive(DialogFragment fragment) {
                permissionDialog = null;
                FragmentUtil.openAppSettings(requireActivity());
            }

            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
                showRationaleDialog();
            }

            @Override
            public void onFinish() {
                // The camera is opened from onFinish, as the storage flow does with the gallery.
                ImagePicker.getInstance().openCamera(requireActivity());
            }

            public final void showRationaleDialog() {
                showPermissionDialog(getString(R.string.camera_permission_not_granted),
                        getString(R.string.camera_permission_rationale_stacam),
                        getString(R.string.settings),
                        fragment -> onPermissionDialogPositive(fragment),
                        getString(R.string.cancel), null);
            }
        };
        builder.show(getChildFragmentManager());
    }

    public final void showPermissionDialog(@NonNull String title, @NonNull String content,
            @NonNull String positiveText, @Nullable DialogCallback positiveCallback,
            @Nullable String negativeText, @Nullable DialogCallback negativeCallback) {

        Logger2.debug("showPermissionDialog");

        if (permissionDialog != null) {
            Logger2.warn("permissionDialog is not null");

            // 立即移除
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(permissionDialog)
                    .commitNowAllowingStateLoss();
            permissionDialog = null;
        }

        SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
        builder.title = title;
        builder.content = content;
        SimpleCommonDialog.Builder selfBuilder = builder.setPositiveButton(positiveText, true,
                fragment -> onDialogPositive(positiveCallback, fragment)
        );
        // A negative button is added only when negativeText is given; its callback may still be
        // null.
        if (negativeText != null) {
            selfBuilder.setNegativeButton(negativeText,
                    fragment -> onDialogNegative(negativeCallback, fragment));
        }

        permissionDialog = selfBuilder.build();
        permissionDialog.show(getChildFragmentManager());
    }

    private void onDialogPositive(DialogCallback callback, DialogFragment dialogFragment) {
        if (callback != null) {
            callback.onClick(dialogFragment);
        }
        // The field is cleared after the callback, so a later showPermissionDialog does not try to
        // remove a dialog that is already closing.
        permissionDialog = null;
    }

    private void onDialogNegative(DialogCallback callback, DialogFragment dialogFragment) {
        if (callback != null) {
            callback.onClick(dialogFragment);
        }
        permissionDialog = null;
    }

    public final void showToast(String message) {
        // Shows the message through ToastUtil.
        ToastUtil.show(message);
    }
}
