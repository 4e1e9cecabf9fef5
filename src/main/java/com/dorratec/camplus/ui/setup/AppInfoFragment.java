/*
 * Builds the about page: it shows the app name and build version, opens the ICP, privacy policy
 * and user agreement pages, and surfaces version-check results. The CacheViewModel is taken from
 * the host activity and also bound to the layout as its version source. Each VersionInfo it emits
 * starts a notification permission request, and only that request's onFinish opens the
 * UpdateDialog. Non-zero message ids become toasts. onViewCreated must fetch the view model before
 * observeData subscribes to it.
 */
package com.dorratec.camplus.ui.setup;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import permission.PermissionListener;
import app.databinding.FragmentAppInfoBinding;
import app.storage.CacheViewModel;
import app.update.UpdateChecker;
import app.account.nav.ViewModelUtils;
import app.config2.BuildConfig;

import com.dorratec.camplus.R;
import com.dorratec.camplus.data.api.entity.VersionInfo;
import com.dorratec.camplus.ui.setup.update.UpdateDialog;
import com.dorratec.camplus.ui.splash.terms.AgreementActivity;
import com.dorratec.camplus.ui.web.SimpleWebViewActivity;
import com.dorratec.common.util.AppUtil;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.permission.EasyPermissionHelp;
import com.dorratec.permission.Permission;
import com.dorratec.terms.TermsManager;

public class AppInfoFragment extends BaseBindingFragment {
    public FragmentAppInfoBinding binding;
    public CacheViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_info;
    }

    @Override
    public void initBinding(ViewDataBinding binding) {
        this.binding = (FragmentAppInfoBinding) binding;
        this.binding.setInfo(new AppInfoClickProxy());
        // The update-check row is hidden when UpdateChecker.isYybChannel() is true and set visible
        // otherwise, so its state never depends on the layout's default.
        if (UpdateChecker.isYybChannel()) {
            this.binding.updateCheck.setVisibility(View.GONE);
        } else {
            this.binding.updateCheck.setVisibility(View.VISIBLE);
        }
    }

    public final void initViewModel() {
        viewModel = ViewModelUtils.getViewModel(requireActivity(), CacheViewModel.class);
        // Runs before setVersion so the flag is already set when the binding first reads the view
        // model.
        viewModel.initChineseFlag();
        binding.setVersion(viewModel);
    }

    public final void observeData() {
        // Both observers use the view's lifecycle owner, so they stop with the view and are
        // registered again if a new view is created.
        viewModel.versionInfo.observe(getViewLifecycleOwner(), this::requestNotificationPermission);

        viewModel.getMessage().observe(getViewLifecycleOwner(), this::showToast);
    }

    private void showToast(Integer resId) {
        // A null or 0 id is skipped, since 0 is never a valid resource id.
        if (resId != null && resId != 0) {
            ToastUtil.show(getContext().getString(resId));
        }
    }

    private void requestNotificationPermission(VersionInfo info) {
        EasyPermissionHelp.Builder builder = new EasyPermissionHelp.Builder(Permission.NOTIFICATION, null);
        // Both denial dialogs are off, so a refusal shows nothing and only onFinish leads
        // anywhere.
        builder.deniedDialogEnabled = false;
        builder.permanentDeniedDialogEnabled = false;
        builder.callback = new PermissionListener() {
            @Override
            public void onDenied() {

            }

            @Override
            public void onFinish() {
                // The update dialog waits for the permission flow to finish, and onDenied does
                // nothing.
                UpdateDialog.newInstance(info).show(getChildFragmentManager());
            }
        };
        builder.show(getChildFragmentManager());
    }

    public final void setVersionText() {
        this.binding.appName.setText(AppUtil.getAppName());
        // Version name and code are the build's constants, not read from the installed package.
        this.binding.appVersion.setText(getContext().getString(R.string.app_version, BuildConfig.versionName, BuildConfig.versionCode));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewModel is set here first because observeData dereferences it.
        initViewModel();
        setVersionText();
        observeData();
    }

    /**
     * Click handlers given to the layout through setInfo; each page link opens a new activity
     * started from the host activity.
     */
    public class AppInfoClickProxy {
        public void openIcpPage(View v) {
            SimpleWebViewActivity.start(requireActivity(), getContext().getString(R.string.icp_url), null);
        }

        public void openPrivacyPolicy(View v) {
            AgreementActivity.start(requireActivity(), getContext().getString(R.string.privacy_policy), TermsManager.getPrivacyPolicyUrl());
        }

        public void onDisagree(View view) {
            // Starts a version check on the shared view model, passing false.
            viewModel.checkVersion(false);
        }

        public void openUserAgreement(View v) {
            AgreementActivity.start(requireActivity(), getContext().getString(R.string.user_agreement), TermsManager.getUserAgreementUrl());
        }
    }
}
