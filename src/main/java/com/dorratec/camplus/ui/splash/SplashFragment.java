/*
 * Drives the splash flow for SplashActivity through a SplashViewModel shared with that activity.
 * After the view is created it fetches contract hashes and waits 2000 ms. checkTermsAndAd then
 * shows the guide pages with the privacy agreement, a changed-terms dialog, or the cached ad.
 * Agreement, terms confirmation, skip, countdown end and return from an ad link all funnel into
 * continueAfterAd, which opens CameraActivity and finishes the activity. adClickPending and
 * viewModel.adIndex carry state across pause and resume, so a returning user either continues or
 * resumes the video where it stopped.
 */
package com.dorratec.camplus.ui.splash;

import app.account.nav.ViewModelUtils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorratec.accountcoreui.SimpleWebViewActivity;
import com.dorratec.camplus.R;
import com.dorratec.camplus.data.database.model.SplashAd;
import com.dorratec.camplus.ui.camera.main.CameraActivity;
import com.dorratec.camplus.ui.splash.terms.AgreePrivateFragment;
import com.dorratec.camplus.ui.splash.terms.ServiceTermsChangedDialog;
import com.dorratec.common.util.NetworkUtil;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.TaskUtil;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.common.util.FileUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.image.Images;
import com.dorratec.terms.TermsManager;

import app.splash.SplashViewModel;

import app.guide2.GuidePagerAdapter;

import app.databinding.SplashBinding;

import app.util.math.BooleanParser;

/**
 * 品牌宣传页/启动广告
 */
public class SplashFragment extends BaseBindingFragment {
    /**
     * Matches the five entries of getGuidePages and the number of indicator dots; position 4 is
     * the last page.
     */
    public static final int PAGE_COUNT = 5;
    public SplashBinding binding;
    public SplashViewModel viewModel;

    public AgreePrivateFragment agreePrivateFragment;
    /**
     * Set just before an ad URL is opened; onResume reads it to continue to the camera when the
     * user comes back.
     */
    public boolean adClickPending;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    public void onBindingCreated(ViewDataBinding root) {
        binding = (SplashBinding) root;
        // onAttach runs before the view is created, so viewModel is already set when the binding
        // receives it.
        binding.setViewModel(viewModel);
        binding.setClickProxy(new SplashClickHandler());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to the activity, so this is the same instance SplashActivity filled with device
        // extras.
        viewModel = ViewModelUtils.getViewModel(requireActivity(), SplashViewModel.class);
    }

    @Override
    public void onDestroy() {
        binding.adVideo.suspend();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (binding.adVideo.getVisibility() == View.VISIBLE) {
            // Stores the playback position in milliseconds; onResume seeks back to it.
            viewModel.adIndex = binding.adVideo.getCurrentPosition();
            binding.adVideo.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adClickPending) {
            // 返回：回到主页面
            continueAfterAd();
            return;
        }
        // A null flag counts as false, so the video resumes only after showSplashAd or another
        // path has set the flag.
        if (binding.adVideo.getVisibility() == View.VISIBLE && BooleanParser.unboxOrDefault(viewModel.flag.getValue(), false)) {
            binding.adVideo.seekTo(viewModel.adIndex);
            binding.adVideo.start();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() == null) {
            return;
        }
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hash fetch starts first, so isMd5Ready has up to 2000 ms to become true before
        // checkTermsAndAd reads it.
        viewModel.fetchMd5Contracts();
        scheduleAgreementCheck();
    }

    //进入主页面
    private void onSplashTimeout() {
        viewModel.flag.setValue(true);
        openCamera();
    }

    private void onCachedAdLoaded(SplashAd ad) {
        // Removes the observers right away so that a later value of getSplashAd cannot show the ad
        // or navigate a second time.
        viewModel.getSplashAd().removeObservers(getViewLifecycleOwner());
        // A cached ad is shown only when its file still exists; otherwise the flow goes straight
        // on.
        if (ad != null && FileUtil.isFileExists(ad.getFilePath())) {
            showSplashAd(ad);
        }else {
            continueAfterAd();
        }
    }

    private void onAdUrlReady(SplashAd lAd) {
        viewModel.splashAd.removeObservers(getViewLifecycleOwner());
        // Nothing happens for a null ad or an empty URL. Otherwise the play is recorded by id, and
        // the pending flag is set before the web page opens, so onResume continues on return.
        if (lAd != null && !TextUtils.isEmpty(lAd.getUrl())) {
            viewModel.playSplashAd(lAd.getId());
            adClickPending = true;
            openAdUrl(lAd.getUrl());
        }
    }

    //同意隐私授权
    private void onPrivacyAgreed(View view) {
        // Pops the AgreePrivateFragment back-stack entry added in showPrivacyAgreement.
        requireActivity().getSupportFragmentManager().popBackStack();
        viewModel.setPlayEnabled(true);
        // Continues only if consent is now recorded; otherwise the user stays on the guide pages.
        if (viewModel.isConsentGiven()) {
            continueAfterAd();
        }
    }

    //同意更新协议
    private void onTermsConfirmed(ServiceTermsChangedDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
        // Clears the changed-terms state before the consent check, so the next checkTermsAndAd
        // call does not show the dialog again.
        TermsManager.resetTermsChanged();
        if (viewModel.isConsentGiven()) {
            continueAfterAd();
        }
    }

    //不同意更新协议
    private void onTermsRejected(View view) {
        // Closes every activity in this task with the same affinity, which exits the app.
        ActivityCompat.finishAffinity(requireActivity());
    }

    private static void dismissDialog(ServiceTermsChangedDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
    }

    private void showTermsRejectDialog(ServiceTermsChangedDialog dialog, View view) {
        // Opens a "confirm" dialog nested in the notify dialog's child manager. Agreeing here
        // means rejecting the terms and exits. Cancelling dismisses only this dialog and leaves
        // the notify dialog showing.
        ServiceTermsChangedDialog lTerms = ServiceTermsChangedDialog.newInstance("confirm");
        lTerms.setOnAgreeListener(view1 -> onTermsRejected(view1))
                .setOnCancelListener(view2 -> dismissDialog(lTerms, view2));
        lTerms.show(dialog.getChildFragmentManager());
    }

    //启动广告显示视频
    private void onVideoPrepared(MediaPlayer mp) {
        fitVideoToView(binding.adVideo, mp);
    }

    private boolean onVideoError(MediaPlayer mp, int what, int extra) {
        // Clears the ad and hides it. Returning true tells VideoView the error is handled, so it
        // shows no error dialog of its own.
        viewModel.splashAd.setValue(null);
        viewModel.isAdShow.setValue(false);
        return true;
    }

    public class SplashClickHandler {
        public void onSplashAdClick(View view) {
            //点击广告：跳转到广告的URL
            observeSplashAd();
        }

        public void onSkipClick(View view) {
            //点击跳过：进入主页面
            continueAfterAd();
        }

        public void onLastPageClick(View view) {
            continueAfterAd();
            // Re-enables play through onPlayChanged 200 ms after the view click.
            view.postDelayed(this::enableSkip, 200);
        }

        private void enableSkip() {
            viewModel.onPlayChanged(true);
        }

    }

    public final GuidePagerAdapter.GuideData[] getGuidePages() {
        return new GuidePagerAdapter.GuideData[]{
                new GuidePagerAdapter.GuideData(R.drawable.guide_pic_one, R.string.splash_guide_title_one, R.string.splash_guide_message_one),
                new GuidePagerAdapter.GuideData(R.drawable.guide_pic_two, R.string.splash_guide_title_two, R.string.splash_guide_message_two),
                new GuidePagerAdapter.GuideData(R.drawable.guide_pic_three, R.string.splash_guide_title_three, R.string.splash_guide_message_three),
                new GuidePagerAdapter.GuideData(R.drawable.guide_pic_four, R.string.splash_guide_title_four, R.string.splash_guide_message_four),
                new GuidePagerAdapter.GuideData(R.drawable.guide_pic_five, R.string.splash_guide_title_five, R.string.splash_guide_message_five),
        };
    }

    public final void openAdUrl(String url) {
        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
            ToastUtil.showToast(getContext().getString(R.string.ad_go_failed));
        } else {
            // The web page opens with an empty title.
            SimpleWebViewActivity.start(requireActivity(), "", url);
        }
    }

    public final void continueAfterAd() {
        // When the mask image is showing, the camera opens 100 ms later through onSplashTimeout,
        // which also sets flag; otherwise it opens at once.
        if (binding.maskImage.getVisibility() == View.VISIBLE) {
            binding.maskImage.setVisibility(View.VISIBLE);
            TaskUtil.runDelayed(100L, getViewLifecycleOwner(), this::onSplashTimeout);
        } else {
            openCamera();
        }

    }

    public final void scheduleAgreementCheck() {
        // The delayed task is tied to the view lifecycle owner.
        TaskUtil.runDelayed(2000L, getViewLifecycleOwner(), this::checkTermsAndAd);
    }

    public final void openCamera() {
        String deviceName = viewModel.deviceName.getValue();
        String address = viewModel.deviceAddress.getValue();
        if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(address)) {
            CameraActivity.startWithDevice(requireActivity(), deviceName, address);
        } else {
            CameraActivity.start(requireActivity());
        }
        // Finishes SplashActivity after any exit transition, so Back from the camera does not
        // return to the splash.
        ActivityCompat.finishAfterTransition(requireActivity());
    }

    public final void fitVideoToView(VideoView view, MediaPlayer mp) {
        int vw = mp.getVideoWidth();
        int vh = mp.getVideoHeight();
        int sw = view.getWidth();
        int sh = view.getHeight();
        // Example: a 1920x1080 video (1.778) in a 1080x1920 view (0.5625) gives ratio 3.16, so the
        // view is stretched 3.16x horizontally to fill without bars.
        float videoSize = (float) vw / vh;
        float screenSize = (float) sw / sh;
        float ratio = videoSize / screenSize;
        // A ratio of 1 or more means the video is relatively wider, so X is scaled. Otherwise Y is
        // scaled by the inverse; for example, ratio 0.5625 gives scaleY 1.78.
        if (ratio >= 1.0f) {
            view.setScaleX(ratio);
        } else {
            view.setScaleY(1.0f / ratio);
        }
    }

    /**
     * There are three outcomes. Without consent, the guide pages are set up, and either the
     * privacy agreement or the terms dialog is shown. With consent and changed terms (isMd5Ready),
     * only the terms dialog is shown. Otherwise the cached ad is loaded.
     */
    public final void checkTermsAndAd() {
        if (!viewModel.isConsentGiven()) {
            viewModel.flag.setValue(true);
            setupGuidePages();
            // Until permission visibility is TRUE, which the page listener sets on the last page,
            // the privacy agreement is shown; a null value counts as not visible.
            if (!Boolean.TRUE.equals(viewModel.getPermissionVisible().getValue())) {
                showPrivacyAgreement();
            } else if (viewModel.isMd5Ready()) {
                showServiceTermsChanged();
            }
            return;
        }

        if (viewModel.isMd5Ready()) {
            showServiceTermsChanged();
            return;
        }

        // The consented path with unchanged terms: onCachedAdLoaded decides between the ad and the
        // camera.
        viewModel.getSplashAd().observe(getViewLifecycleOwner(), this::onCachedAdLoaded);
    }

    public final void observeSplashAd() {
        // Because showSplashAd already set splashAd, the new observer receives that ad
        // immediately.
        viewModel.splashAd.observe(getViewLifecycleOwner(), this::onAdUrlReady);
    }

    public final void showPrivacyAgreement() {
        agreePrivateFragment = new AgreePrivateFragment();
        agreePrivateFragment.setOnAgreeListener(this::onPrivacyAgreed);
        // Adds the agreement over the activity's fragment_container and puts it on the back stack,
        // so onPrivacyAgreed can remove it with popBackStack.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                .add(R.id.fragment_container, agreePrivateFragment)
                .addToBackStack("AgreePrivateFragment")
                .commit();
    }

    public final void setupGuidePages() {
        // A set adapter means the pages were already built; returning keeps dots and listeners
        // from being added twice.
        if (binding.guidePager.getAdapter() != null) {
            return;
        }
        for (int i = 0; i < PAGE_COUNT; i++) {
            binding.guideIndicator.addView(createIndicatorDot(i == 0));
        }
        binding.guidePager.setAdapter(new GuidePagerAdapter(getGuidePages()));
        binding.guidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Only the last page, index 4, makes the permission area visible.
                viewModel.setPermissionVisible(pos == 4);
                updateIndicator(pos);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewModel.setTermsVisible(true);
    }

    /**
     * The selected dot becomes an 18 dp rounded bar and all other dots become 6 dp ovals.
     * Reapplying the layout params makes the width change take effect.
     */
    public final void updateIndicator(int index) {
        int count = binding.guideIndicator.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = binding.guideIndicator.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (i == index) {
                view.setBackgroundResource(R.drawable.shape_rectangle_80_white_3_corner);
                layoutParams.width = DensityUtil.dpToPx(18);
            } else {
                view.setBackgroundResource(R.drawable.shape_oval_30_white_bg);
                layoutParams.width = DensityUtil.dpToPx(6);
            }
            view.setLayoutParams(layoutParams);
        }
    }

    public final View createIndicatorDot(boolean selected) {
        View dot = new View(getContext());
        // Dots are 6x6 dp with 5 dp margins on each side; the selected one is widened to 18 dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(6), DensityUtil.dpToPx(6));
        if (selected) {
            layoutParams.width = DensityUtil.dpToPx(18);
            dot.setBackgroundResource(R.drawable.shape_rectangle_80_white_3_corner);
        } else {
            dot.setBackgroundResource(R.drawable.shape_oval_30_white_bg);
        }
        layoutParams.leftMargin = DensityUtil.dpToPx(5);
        layoutParams.rightMargin = DensityUtil.dpToPx(5);
        dot.setLayoutParams(layoutParams);
        return dot;
    }

    public void showServiceTermsChanged() {
        // The "notify" mode offers agree, which confirms the terms, and cancel, which leads to the
        // reject confirmation.
        ServiceTermsChangedDialog dialog = ServiceTermsChangedDialog.newInstance("notify");
        dialog.setOnAgreeListener((view) -> onTermsConfirmed(dialog, view))
                .setOnCancelListener(view -> showTermsRejectDialog(dialog, view))
                .show(getChildFragmentManager());
    }

    public final void showSplashAd(@NonNull SplashAd ad) {
        // Setting splashAd here is what a later ad click, through observeSplashAd, receives as the
        // URL source.
        viewModel.splashAd.setValue(ad);
        viewModel.isAdVideo.setValue(ad.isVideo());
        if (!ad.isVideo()) {
            viewModel.isAdShow.setValue(true);
            Images.load(binding.adImage, ad.getFilePath());
        } else {
            viewModel.isAdShow.setValue(true);
            binding.adVideo.setVideoURI(Uri.parse(ad.getFilePath()));
            binding.adVideo.setMediaController(null);
            binding.adVideo.start();
            binding.adVideo.setOnPreparedListener(this::onVideoPrepared);
            binding.adVideo.setOnErrorListener(this::onVideoError);
        }
        viewModel.flag.setValue(true);
        // An ad that does not auto-disappear shows a plain skip label and waits for a skip click.
        if (!ad.isAutoDisappear()) {
            viewModel.adSkipText.setValue(getContext().getString(R.string.guide_skip));
        } else {
            // A positive counter is kept, so a repeated call continues from the remaining count
            // instead of restarting at the ad's period.
            if (viewModel.counter <= 0) {
                viewModel.counter = ad.getPeriod();
            }
            viewModel.adSkipText.setValue(getContext().getString(R.string.guide_skip) + " " + viewModel.counter);
            TaskUtil.countdown(0L, 1000L, viewModel.counter, this, new TaskUtil.TimerCallback() {
                @Override
                public void onTick(Long aLong) {
                    // Each tick stores its value in counter and the label, so the count survives
                    // the view being recreated.
                    viewModel.counter = Math.toIntExact(aLong);
                    viewModel.adSkipText.setValue(getContext().getString(R.string.guide_skip) + " " + aLong);
                }

                @Override
                public void onComplete() {
                    viewModel.counter = 0;
                    viewModel.adSkipText.setValue(getContext().getString(R.string.guide_skip) + " 0");
                    continueAfterAd();
                }
            });
        }
    }

}
