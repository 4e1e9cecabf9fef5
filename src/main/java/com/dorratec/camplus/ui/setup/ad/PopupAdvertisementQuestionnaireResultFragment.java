/*
 * Shows a bundled WeChat image with a save action, and is laid over the questionnaire page when
 * that page reaches its wechat step. Tapping the save text requests storage permission. onFinish
 * then asks the activity-scoped AdvertisementViewModel to save the image and shows a toast on
 * success. Destroying the fragment reports a go-back event.
 */
package com.dorratec.camplus.ui.setup.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import permission.PermissionListener;
import app.databinding.FragmentPopupAdvertisementAuestionnaireResultBinding;
import app.util.math.BooleanParser;
import app.account.nav.ViewModelUtils;

import ad.banner.AdvertisementViewModel;

import com.dorratec.camplus.R;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.image.Images;
import com.dorratec.permission.EasyPermissionHelp;
import com.dorratec.permission.Permission;

public class PopupAdvertisementQuestionnaireResultFragment extends BaseBindingFragment {
    public FragmentPopupAdvertisementAuestionnaireResultBinding binding;
    public AdvertisementViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_popup_advertisement_auestionnaire_result;
    }

    @Override
    public void initBinding(ViewDataBinding binding) {
        this.binding = (FragmentPopupAdvertisementAuestionnaireResultBinding) binding;
        // Shared with the questionnaire fragment through the host activity.
        viewModel = ViewModelUtils.getViewModel(requireActivity(), AdvertisementViewModel.class);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.saveText.setOnClickListener(this::requestSavePermission);
        Images.loadResource(binding.wechatImage, R.drawable.dorratec_wechat);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs whenever the fragment is destroyed, including when its host activity finishes, not
        // only on back navigation.
        viewModel.reportWechatGoBack();
    }

    private void requestSavePermission(View view) {
        // Same permission flow as NativeBridge.nativeUrl, run directly because click listeners
        // already run on the main thread.
        EasyPermissionHelp.Builder helpBuilder = new EasyPermissionHelp.Builder(Permission.VIDEO_AND_IMAGES_STORAGE, null);
        helpBuilder.callback = new PermissionListener() {
            @Override
            public void onDenied() {

            }

            @Override
            public void onFinish() {
                viewModel.saveImage(isSaveSuccess -> onPermissionResult(isSaveSuccess));
            }
        };
        helpBuilder.show(getChildFragmentManager());
    }

    private void onPermissionResult(Boolean isSaveSuccess) {
        // A null result counts as false, and a failed save shows no message.
        boolean b = BooleanParser.unboxOrDefault(isSaveSuccess, false);
        if (!b) {
            return;
        }
        Context context = getContext();
        // No toast is shown once the fragment has lost its context.
        if (context == null) {
            return;
        }
        ToastUtil.show(getContext().getString(R.string.camera_advertisement_questionnaire_picture_save_success));
    }
}
