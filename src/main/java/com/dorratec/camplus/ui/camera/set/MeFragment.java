/*
 * Shows the user's account page: profile header, membership status, cache and update switches,
 * action buttons and an auto-scrolling ad banner carousel. onBindingReady gets the three view
 * models, hands the binding its variables and a MeActionHandler for click bindings, then starts
 * LiveData observers that drive updateUserInfo, updateMemberBanner and updateBanners. The carousel
 * starts near the middle of the pager and wraps indexes with modulo. Its page callback moves the
 * indicator dots, reports ad impressions and re-arms a 3 s timer that advances one page, so
 * selecting a page schedules the next.
 */
package com.dorratec.camplus.ui.camera.set;

import app.account.nav.ViewModelUtils;

import ad.banner.AdvertisementViewModel;
import ad.banner.BannerAdapter;

import app.account.AccountRepository;
import app.account.nav2.DialogDismissListener;
import app.advert.BannerAdvertisement;
import app.databinding.FragmentMeBinding;
import app.list.BaseBindingAdapter;
import app.storage.CacheViewModel;

import account.viewmodel.AccountViewModel;

import prime.PrimeChecker;
import prime.PrimeViewModel;

import dialog2.MeDialogDismissListener;

import callback.DialogCallback;

import logging.Logger2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.camplus.R;
import com.dorratec.camplus.data.database.model.PrimeInfo;
import com.dorratec.camplus.ui.account.AccountManagerActivity;
import com.dorratec.camplus.ui.account.AccountNavigationDialog;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.camplus.ui.help.HelpUsingActivity;
import com.dorratec.camplus.ui.profile.ProfileActivity;
import com.dorratec.camplus.ui.setup.SetupActivity;
import com.dorratec.camplus.ui.setup.feedback.FeedbackActivity;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.TaskUtil;
import com.dorratec.common.util.Times;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.image.Images;
import com.dorratec.statistics.EventTypeEnum;
import com.dorratec.ui.ConfirmDialog;

import java.util.List;

public class MeFragment extends BaseBindingFragment {
    /**
     * Aspect ratio string applied to the banner pager through ConstraintSet.setDimensionRatio on
     * phones; ALT_RATIO replaces it when DensityUtil reports a tablet.
     */
    public static final String DEFAULT_RATIO = "1620:330";
    public static final String ALT_RATIO = "1005:330";
    public FragmentMeBinding binding;
    /**
     * Pending auto-advance task; kept so resetAutoScroll can cancel it before posting a new one,
     * which leaves at most one timer queued.
     */
    public TaskUtil.CountDownTask autoScrollTimer;
    public static final long AUTO_SCROLL_DELAY_MS = 3000;
    /**
     * Fragment-scoped; supplies the cache size and the two switch states and takes their changes.
     */
    public CacheViewModel meViewModel;
    /**
     * Obtained from the activity through ViewModelUtils; supplies membership info and is told the
     * current user once the binding is ready.
     */
    public PrimeViewModel mainViewModel;
    public AdvertisementViewModel bannerViewModel;
    /**
     * Kept so the next updateBanners can unregister it; without this each ad reload would stack
     * another callback that reports events and re-arms the timer.
     */
    private ViewPager2.OnPageChangeCallback pageCallback;

    private void onFirstSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        meViewModel.setAvailable(isChecked);
    }

    private void onSecondSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        meViewModel.setEnabled(isChecked);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    private void advanceBanner() {
        // Moving one page forward fires onPageSelected, which calls resetAutoScroll and so
        // schedules the next advance.
        int position = binding.bannerPager.getCurrentItem() + 1;
        binding.bannerPager.setCurrentItem(position);
    }

    public final void resetAutoScroll() {
        // Cancels the previous task first; otherwise a manual swipe and the old timer would both
        // advance the pager.
        TaskUtil.cancel(autoScrollTimer);
        // Tied to the view lifecycle owner, so the pending advance is bound to the fragment's view
        // rather than the fragment.
        autoScrollTimer = TaskUtil.postDelayed(AUTO_SCROLL_DELAY_MS, getViewLifecycleOwner(), this::advanceBanner);
    }

    public final void resumeAutoScrollIfVisible() {
        // The indicator is hidden only for a single banner, so one banner never auto-scrolls.
        if (binding.bannerIndicator.getVisibility() == View.VISIBLE) {
            resetAutoScroll();
        }
    }

    @Override
    public void onBindingReady(ViewDataBinding binding) {
        // The view models must be assigned before setupListeners and observeViewModels, which read
        // them, and the binding field must be set before observers can call back into code that
        // uses it.
        meViewModel = new ViewModelProvider(this).get(CacheViewModel.class);
        mainViewModel = ViewModelUtils.getViewModel(requireActivity(), PrimeViewModel.class);
        bannerViewModel = new ViewModelProvider(this).get(AdvertisementViewModel.class);
        this.binding = ((FragmentMeBinding) binding);
        this.binding.setListener(new MeActionHandler());
        this.binding.setUserViewModel(meViewModel);
        this.binding.setDeviceViewModel(mainViewModel);
        this.binding.setLoggedIn(new MutableLiveData<>(false));
        setupListeners();
        observeViewModels();
        // Pushes the repository's current user into the activity-scoped model so membership info
        // can load for that user.
        mainViewModel.onUserChanged(AccountRepository.getInstance().getCurrentUser());
        // Ads are requested by device class; the result comes back through getAdsLiveData to
        // updateBanners.
        bannerViewModel.loadAds(DensityUtil.isTablet(this.binding.getRoot().getContext()));
    }

    /**
     * Click target set on the binding as its listener; the layout's click bindings call these
     * methods.
     */
    public class MeActionHandler {
        public void openSetup() {
            SetupActivity.start(requireContext(), 1);
        }

        public void onCacheClicked() {
            // With no cached data the second setup page is skipped and a toast says there is
            // nothing to clear.
            if (meViewModel.getTotalSize() > 0L) {
                SetupActivity.start(requireContext(), 2);
            } else {
                ToastUtil.show(getContext().getString(R.string.setup_cache_no_cache));
            }
        }

        public void showLogoutDialog() {
            SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
            builder.content = getContext().getString(R.string.confirm_logout);
            builder.tvHeight = 0;
            // Cancel only dismisses; confirm logs out and also turns off the remote-control
            // setting in CameraSettings.
            builder.setNegativeButton(getContext().getString(R.string.cancel), true, new DialogDismissListener()).
                    setPositiveButton(getContext().getString(R.string.sure), new DialogCallback() {
                        @Override
                        public void onClick(DialogFragment dialog) {
                            AccountRepository.getInstance().logout();
                            CameraSettings.getInstance().setEnableRemoteControlStatus(false);
                        }
                    }).build()
                    .show(getChildFragmentManager());
        }

        public void openAccountManager() {
            AccountManagerActivity.start(requireActivity());
        }

        public void openFeedback() {
            FeedbackActivity.start(requireActivity());
        }

        public void openProfile() {
            // Logged-out users get the account navigation dialog instead of the profile screen.
            if (AccountRepository.getInstance().isLoggedIn()) {
                ProfileActivity.start(requireActivity());
            } else {
                // 添加登录默认页
                new AccountNavigationDialog().show(getChildFragmentManager());
            }
        }

        public void openHelp() {
            HelpUsingActivity.start(requireActivity());
        }

        public final void openWechat() {
            // The follow-confirm event is reported before launch, so it is counted even when the
            // launch fails.
            bannerViewModel.reportWechatFollowConfirm();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Explicit launcher component of another app; if it is not installed startActivity
            // throws and the catch shows a toast.
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(cn);
            try {
                startActivity(intent);
            } catch (Exception e) {
                ToastUtil.show(getContext().getString(R.string.me_wechat_uninstall));
            }
        }

        public void copyWechatId() {
            // Reports the event, copies the text from R.string.me_dorratec_software to the
            // clipboard, then shows a dialog whose positive button gets a MeDialogDismissListener
            // built on this handler.
            bannerViewModel.reportWechatFollow();
            Context context = getContext();
            // Returns early if the fragment is detached or there is no clipboard service; the
            // event above has already been reported.
            if (context == null) return;
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) return;
            clipboard.setPrimaryClip(ClipData.newPlainText("wechat", getContext().getString(R.string.me_dorratec_software)));
            ((ConfirmDialog.ConfirmDialogBuilder) new ConfirmDialog.ConfirmDialogBuilder(context).setMessage(getContext().getString(R.string.me_open_wechat_to_search))
                    .setCancelable(true).setOnShowListener(dialog -> onSearchDialogShown(dialog))
                    .setPositiveButton(getContext().getString(R.string.me_open_wechat), new MeDialogDismissListener(this)).withDefaults())
                    .show(getChildFragmentManager());
        }

        private void onSearchDialogShown(DialogFragment dialog) {
        }

        /**
         * Static bridge that forwards to openWechat on the handler it is given.
         */
        public static void onWechatDialogDismissed(MeActionHandler actionHandler, DialogFragment dialog) {
            actionHandler.openWechat();
        }

        private void onOpenWechatClicked(DialogFragment dialog) {
            openWechat();
        }

        public static void onDialogDismiss(DialogFragment dialog) {
        }

        public static void onDialogCancel(DialogFragment dialog) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        meViewModel.refreshSizes();
        // setChecked fires onFirstSwitchChanged when the state changes, so syncing the switch here
        // can also write setAvailable back to the view model.
        binding.checkGetDevelopVersion.setChecked(meViewModel.isDownloading());
        if (AccountRepository.getInstance().isLoggedIn()) {
            // Only a logged-in user is refreshed; the result comes back through the
            // AccountViewModel observer to updateUserInfo.
            AccountRepository.getInstance().refreshCurrentUser(null);
        }
        resumeAutoScrollIfVisible();
    }

    private void updateUserInfo(UserInfo userInfo) {
        // Null means logged out: placeholder avatar, a tap-to-login nickname, and the login and
        // membership groups hidden.
        if (userInfo != null) {
            Images.load(binding.avatar, userInfo.getAvatar(), R.drawable.icon_mine_none);
            binding.nickname.setText(userInfo.getNickname());
            binding.loginStateGroup.setVisibility(View.VISIBLE);
            binding.gender.setVisibility(View.VISIBLE);
            // Sex 1 shows the male icon, 2 the female icon, and any other value shows no image
            // while the icon view stays visible.
            if (userInfo.getSex() == 1) {
                binding.gender.setImageResource(R.drawable.ic_zf_sq_me_black_man);
            } else if (userInfo.getSex() == 2) {
                binding.gender.setImageResource(R.drawable.ic_zf_sq_me_black_woman);
            } else {
                binding.gender.setImageDrawable(null);
            }
        } else {
            binding.avatar.setImageResource(R.drawable.icon_mine_none);
            binding.nickname.setText(getContext().getString(R.string.me_click_to_login));
            binding.loginStateGroup.setVisibility(View.GONE);
            binding.gender.setVisibility(View.GONE);
            binding.loginUserPrimeStateGroup.setVisibility(View.GONE);
        }
    }

    public final void updateMemberBanner(PrimeInfo info) {
        if (info == null) {
            binding.loginUserPrimeStateGroup.setVisibility(View.GONE);
            return;
        }
        // Active membership shows its end time; an inactive but overdue one shows the overdue day
        // count; in every other case the group is hidden.
        if (PrimeChecker.isPrimeActive(info)) {
            binding.loginUserPrimeStateGroup.setVisibility(View.VISIBLE);
            binding.primeStateDescribe.setText(getContext().getString(R.string.member_expired_time, Times.getTimeZoneDescribe(info.getUnionEndTime())));
        } else {
            if (info.isOverdue()) {
                binding.loginUserPrimeStateGroup.setVisibility(View.VISIBLE);
                binding.primeStateDescribe.setText(getContext().getString(R.string.member_overdue_days, info.getPrimePlusOverdueDay()));
            } else {
                binding.loginUserPrimeStateGroup.setVisibility(View.GONE);
            }
        }
    }

    public final View createDotView() {
        View dot = new View(getContext());
        // Unselected dot: a 6 dp square with 2 dp margins on each side, giving a 10 dp step
        // between dots.
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(6), DensityUtil.dp2px(6));
        dot.setBackground(getContext().getDrawable(R.drawable.dot_unselected));
        dotParams.leftMargin = DensityUtil.dp2px(2);
        dotParams.rightMargin = DensityUtil.dp2px(2);
        dot.setLayoutParams(dotParams);
        return dot;
    }

    public final void updateDot(int index, boolean selected) {
        // getChildAt returns null for an out-of-range index, such as the -1 passed on the first
        // page selection, and the dot is then skipped.
        View dot = binding.bannerIndicator.getChildAt(index);
        if (dot == null) return;
        if (getContext() == null) return;
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) dot.getLayoutParams());
        if (selected) {
            dot.setBackground(getContext().getDrawable(R.drawable.dot_selected));
            // A selected dot widens to 13 dp; the unselected branch restores 6 dp, so only the
            // width changes between states.
            params.width = DensityUtil.dp2px(13);
        } else {
            dot.setBackground(getContext().getDrawable(R.drawable.dot_unselected));
            params.width = DensityUtil.dp2px(6);
        }
        dot.setLayoutParams(params);
    }

    public final void updateBanners(List<BannerAdvertisement> banners) {
        // Null or empty lists and a detached fragment leave the banner area as it was.
        if (banners == null || banners.size() == 0) return;
        Context context = getContext();
        if (context == null) return;
        boolean singleBanner = banners.size() == 1;
        binding.adBannerGroup.setVisibility(View.VISIBLE);
        String ratio = DEFAULT_RATIO;
        if (DensityUtil.isTablet(context)) {
            ratio = ALT_RATIO;
        }
        ConstraintSet set = new ConstraintSet();
        // Clones the current constraints of the content layout so only the pager's ratio changes
        // when the set is applied.
        set.clone(binding.content);
        set.setDimensionRatio(binding.bannerPager.getId(), ratio);
        set.applyTo(binding.content);
        //设置banner对应的距离按钮
        int size = Integer.MAX_VALUE / banners.size() / 2;
        // Clears dots from an earlier load; a multi-banner list then gets one dot per banner.
        binding.bannerIndicator.removeAllViews();
        if (singleBanner) {
            binding.bannerIndicator.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < banners.size(); i++) {
                binding.bannerIndicator.addView(createDotView());
            }
        }
        BaseBindingAdapter<BannerAdvertisement> adapter = new BannerAdapter();
        adapter.setItems(banners);
        binding.bannerPager.setAdapter(adapter);
        //注册回调--设置指示器
        if (pageCallback != null) {
            binding.bannerPager.unregisterOnPageChangeCallback(pageCallback);
        }
        pageCallback = new ViewPager2.OnPageChangeCallback() {
            // Last selected pager position; -1 before the first selection, so -1 % n gives -1 and
            // no dot is cleared.
            public int position = -1;
            public int selectCount = 0;

            @Override
            public void onPageSelected(int p) {
                super.onPageSelected(p);
                if (singleBanner) {
                    bannerViewModel.reportBannerEvent(EventTypeEnum.STACAM_AD_POPUP.eventType, banners.get(0));
                } else {
                    // Counts selections so only the first n trigger an impression report, one per
                    // page in a forward pass; with 3 banners, selections 4 onward report nothing.
                    if (++selectCount <= banners.size()) {
                        int index = p % banners.size();
                        Logger2.log("index = " + index);
                        bannerViewModel.reportBannerEvent(EventTypeEnum.STACAM_AD_POPUP.eventType, banners.get(index));
                    }
                    // 滚动号时，position为position前一个banner索引
                    updateDot(position % banners.size(), false);
                    updateDot(p % banners.size(), true);
                    position = p;
                    // Every selection, whether from a swipe or the timer, restarts the 3 s delay.
                    resetAutoScroll();
                }
            }
        };
        binding.bannerPager.registerOnPageChangeCallback(pageCallback);
        // 从中间位置开始，以便向两个方向循环滚动
        binding.bannerPager.setCurrentItem(size * banners.size(), false);
    }

    public final void observeViewModels() {
        // Scoped to the activity, so user info is shared with other screens; like the other two
        // observers it is bound to the view lifecycle and stops when the view is destroyed.
        new ViewModelProvider(requireActivity()).get(AccountViewModel.class)
                .getUserInfoLive().observe(getViewLifecycleOwner(), this::updateUserInfo);
        mainViewModel.getPrimeInfoLive().observe(getViewLifecycleOwner(), this::updateMemberBanner);
        bannerViewModel.getAdsLiveData().observe(getViewLifecycleOwner(), this::updateBanners);
    }

    public final void setupListeners() {
        if (!AccountRepository.getInstance().isLoggedIn()) {
            binding.loginStateGroup.setVisibility(View.GONE);
        }
        binding.checkGetDevelopVersion.setOnCheckedChangeListener(this::onFirstSwitchChanged);
        // The second switch gets its stored value before its listener is attached, so the initial
        // set does not write back; the first switch is synced in onResume instead.
        binding.checkTermsUpdate.setChecked(meViewModel.isEnabled());
        binding.checkTermsUpdate.setOnCheckedChangeListener(this::onSecondSwitchChanged);
        // Only an explicitly requested landscape orientation adds 12/52/12/32 dp padding to the
        // content.
        if (requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            binding.content.setPadding(DensityUtil.dp2px(12), DensityUtil.dp2px(52), DensityUtil.dp2px(12), DensityUtil.dp2px(32));
        }
    }
}
