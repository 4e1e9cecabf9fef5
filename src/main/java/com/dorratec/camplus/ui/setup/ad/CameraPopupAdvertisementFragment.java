/*
 * Shows a popup ad as a full-screen, transparent dialog over the camera screen, with a square
 * image and a close button. The image URL, click URL, ad id and title travel in the fragment
 * arguments; bindAdContent reads them once and the click listeners capture them. Each bind reports
 * a popup event. An image tap reports a click and, when there is a click URL and a network, opens
 * the questionnaire activity and dismisses. The close button dismisses and reports a forced close.
 * The dialog turns down every key command offered while reporting that it can consume them.
 */
package com.dorratec.camplus.ui.setup.ad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.CameraPopupAdvertisementBinding;
import app.account.nav.ViewModelUtils;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraScreenDialog;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.common.util.NetworkUtil;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.common.util.Windows;
import com.dorratec.image.Images;
import com.dorratec.statistics.EventTypeEnum;

import ad.banner.AdvertisementViewModel;

import java.util.List;
import java.util.Observable;

import command.KeyCommandData;

public class CameraPopupAdvertisementFragment extends BaseCameraScreenDialog {
    public static final String KEY_IMAGE = "image";
    public static final String KEY_CLICK_URL = "click_url";
    public static final String KEY_ADS_ID = "ads_id";
    public static final String KEY_ADS_TITLE = "ads_title";
    public CameraPopupAdvertisementBinding binding;
    public AdvertisementViewModel viewModel;

    /**
     * Values go in the arguments bundle so they are restored with the fragment; a null value is
     * stored as null.
     */
    public static CameraPopupAdvertisementFragment newInstance(String url, String clickUrl, String adsId, String adsTitle) {
        CameraPopupAdvertisementFragment fragment = new CameraPopupAdvertisementFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IMAGE, url);
        bundle.putString(KEY_CLICK_URL, clickUrl);
        bundle.putString(KEY_ADS_ID, adsId);
        bundle.putString(KEY_ADS_TITLE, adsTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean wantsKeyCommand(KeyCommand keycommand) {
        return false;
    }

    @Override
    public boolean wantHandleKeyCommands(Observable observable, List<KeyCommandData> handleData) {
        return false;
    }

    @Override
    public boolean canConsumeKeyCommand(KeyCommand keycommand) {
        return true;
    }

    @Override
    public String getName() {
        // Fragment.toString includes the instance's own id, so each dialog gets its own name.
        return toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_popup_advertisement;
    }

    @Override
    public void bindView(ViewDataBinding dataBinding) {
        super.bindView(dataBinding);
        binding = (CameraPopupAdvertisementBinding) dataBinding;
        viewModel = ViewModelUtils.getViewModel(requireActivity(), AdvertisementViewModel.class);
        bindAdContent();
    }

    public final void bindAdContent() {
        Bundle args = getArguments();
        // Without arguments the dialog closes at once, before any listener is set or any event is
        // reported.
        if (args == null) {
            dismiss();
            return;
        }
        String imageUrl = args.getString(KEY_IMAGE);
        String clickUrl = args.getString(KEY_CLICK_URL);
        String adsId = args.getString(KEY_ADS_ID);
        String adsTitle = args.getString(KEY_ADS_TITLE);
        binding.adImage.setOnClickListener(v -> onAdClick(adsId, adsTitle, clickUrl, v));
        Images.load(binding.adImage, imageUrl);
        binding.closeButton.setOnClickListener(v -> onCloseClick(adsId, adsTitle, v));
        // Reported on every bind, so a recreated dialog logs the popup again.
        viewModel.reportPopupClick(EventTypeEnum.STACAM_AD_POPUP.eventType, adsId, adsTitle);
    }

    private void onAdClick(String adsId, String adsTitle, String clickUrl, View view) {
        // The click is reported before any check, so taps with no click URL or no network are
        // counted too.
        viewModel.reportPopupClick(EventTypeEnum.STACAM_AD_CLICK.eventType, adsId, adsTitle);
        // With no click URL, or when offline, the dialog stays open.
        if (TextUtils.isEmpty(clickUrl)) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show(getContext().getString(R.string.net_exception_please_connect_and_retry));
            return;
        }
        PopupAdvertisementQuestionnaireActivity.start(context, clickUrl);
        // The dialog is dismissed only after the questionnaire activity has been started.
        dismiss();
    }

    private void onCloseClick(String adsId, String adsTitle, View view) {
        dismiss();
        viewModel.reportPopupClick(EventTypeEnum.STACAM_AD_FORCE_CLOSE.eventType, adsId, adsTitle);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // adjustDialogSize resizes binding.adImage, so bindView must already have set binding.
        adjustDialogSize();
    }

    public final void adjustDialogSize() {
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // The window fills the screen with a transparent background, so only the layout's own
        // views show.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Context context = getContext();
        // Without a context the window is still full-screen, but the image keeps its layout size.
        if (context == null) {
            return;
        }
        // Square image sized to the shorter screen side
        Size windowSize = Windows.getScreenSize(context);
        // For example, a 1080 by 2340 screen gives a 1080 by 1080 image, in either orientation.
        int size = Math.min(windowSize.getWidth(), windowSize.getHeight());
        ViewGroup.LayoutParams params = binding.adImage.getLayoutParams();
        params.width = size;
        params.height = size;
        binding.adImage.setLayoutParams(params);
    }
}
