/*
 * Full-screen album player: a ViewPager2 backed by AlbumPagerAdapter shows the activity-scoped
 * album list, starting at the view model's current position. Taps and double taps on a touch
 * overlay go through one GestureDetector that toggles the controls or play and pause; remote key
 * commands page through items, toggle playback or leave. Page changes pause the active video and
 * publish the selected item back to AlbumViewModel, and onStop records the index if it changed.
 * Deleting may need system consent: the item is remembered, an IntentSender is launched, and
 * RESULT_OK runs the delete again on that item's current index.
 */
package com.dorratec.camplus.ui.album.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.album.model.MediaItem;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.album.detail.AlbumDetailFragment;
import com.dorratec.camplus.ui.album.main.AlbumViewModel;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.component.fragment.BaseBindingFragment;

import album.AlbumViewModel2;

import java.util.List;
import java.util.Observable;

import keycommand.KeyCommandViewModel;

import app.camera.binding.CameraViewModel;

import command.KeyCommandData;

import app.observe.ObserverFilter;

import app.util.math.BooleanParser;

import app.databinding.FragmentAlbumPlayBinding;

/**
 * 专辑播放
 */
public class AlbumPlayFragment extends BaseBindingFragment {

    public static AlbumPlayFragment newInstance() {
        return new AlbumPlayFragment();
    }

    public FragmentAlbumPlayBinding binding;
    public CameraViewModel sharedViewModel; // 相机共享
    public AlbumViewModel albumViewModel; // 相册共享
    public KeyCommandViewModel keyCommandViewModel; // 遥控器操作共享
    public AlbumViewModel2 controlsViewModel;

    public int initialPosition;
    private Object pendingDeleteItem; // 等待系统确认删除的项
    public AlbumPagerAdapter pagerAdapter;
    public GestureDetector gestureDetector;

    /**
     * Registered as a field initializer so it exists before the fragment is started, as the
     * activity result API requires; any result other than RESULT_OK leaves the pending item
     * untouched.
     */
    public final ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // 删除专辑操作完成
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        deletePendingAlbum();
                    }
                }
            });

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album_play;
    }

    @Override
    public void initView(ViewDataBinding binding) {
        // Order matters: the view models must exist before binding, and setupPager() must build
        // the adapter before restorePage() fills it and the observers start replacing its data.
        this.binding = (FragmentAlbumPlayBinding) binding;
        createViewModels();
        bindViewModels();
        setupPager();
        // 恢复当前页面
        restorePage();
        observeData();
        setupTouchHandling();
    }

    /**
     * CameraViewModel and AlbumViewModel come from the activity, so they are shared with other
     * fragments; the controls and key-command models are scoped to this fragment.
     */
    public final void createViewModels() {
        // 相机共享数据
        sharedViewModel = new ViewModelProvider(requireActivity())
                .get(CameraViewModel.class);
        // 获取相册数据共享，当前页面获取到相册列表和当前位置
        albumViewModel = new ViewModelProvider(requireActivity())
                .get(AlbumViewModel.class);
        // 相册控制
        controlsViewModel = new ViewModelProvider(AlbumPlayFragment.this)
                .get(AlbumViewModel2.class);
        // 键盘快捷键
        keyCommandViewModel = new ViewModelProvider(AlbumPlayFragment.this)
                .get(KeyCommandViewModel.class);
        // Key commands are dispatched only while this fragment is resumed. reject always
        // returns true.
        keyCommandViewModel.keyCommands.setFilter(new ObserverFilter<KeyCommandData>() {
            @Override
            public boolean accept(Observable o, KeyCommandData arg) {
                return isResumed();
            }

            @Override
            public boolean reject(Observable o, KeyCommandData arg) {
                return true;
            }
        });

    }

    // 数据绑定到 databinding 上面
    public final void bindViewModels() {
        binding.setDataItem(controlsViewModel);
        binding.setViewModel(albumViewModel);
        binding.setPlayHandler(new AlbumActions());
        // Any requested orientation other than landscape, including unspecified, is laid out as
        // portrait.
        updateLayout(requireActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    // 设置ViewPager
    public final void setupPager() {
        // The same detector serves both the touch overlay and, through the adapter, each page's
        // video view.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 播放or暂停
                if (pagerAdapter.isCurrentPlaying()) {
                    pagerAdapter.pauseCurrent();
                } else {
                    // playAt() does nothing if the current page's holder is not attached.
                    pagerAdapter.playAt(binding.viewPager.getCurrentItem());
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // 切换控制面板状态
                if (controlsViewModel.isScreenModeEnabled()) {
                    // hideControls() also restarts the touch layout's timeout, while showing only
                    // flips the two flags.
                    AlbumPlayFragment.this.hideControls();
                } else {
                    controlsViewModel.setScreenMode(true);
                    pagerAdapter.setControlsVisible(true);
                }
                return super.onSingleTapConfirmed(e);
            }
        });
        pagerAdapter = new AlbumPagerAdapter();
        pagerAdapter.setGestureDetector(gestureDetector);
        // The adapter is set before the page callback is registered; the callback pauses on every
        // scroll state change and resets progress on selection.
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    // 设置触摸处理
    @SuppressLint("ClickableViewAccessibility")
    public final void setupTouchHandling() {
        // 无操作时回调
        binding.touchRootLayout.setOnNoOperationListener(() -> {
            // hideControls() starts the layout's timeout and shareAlbum() cancels it; this
            // listener is where the layout's no-operation report shows the controls again.
            AlbumPlayFragment.this.showControls();
        });
        // 拦截触摸事件交给手势检测
        binding.touchView.setOnTouchListener((v, event) -> {
            // Returning true consumes every touch on the overlay, so gestures reach only the
            // detector.
            return AlbumPlayFragment.this.handleTouch(v, event);
        });
    }

    // 观察要处理的数据
    public final void observeData() {
        // 监听数据列表
        albumViewModel.getAlbumList().observe(getViewLifecycleOwner(), list -> applyAlbumList(list));
        // 键盘快捷键
        keyCommandViewModel.keyCommands.getLiveData().observe(getViewLifecycleOwner(),
                dataList -> handleKeyCommands(dataList));
    }

    // 页面隐藏时暂停视频播放

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This fragment is hidden when openDetail() covers it with the detail page, so playback
        // pauses underneath.
        if (hidden) {
            pagerAdapter.pauseCurrent();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets every attached holder, releasing their players when the view goes away.
        pagerAdapter.stopAll();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Other orientation values leave the layout unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                updateLayout(true);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                updateLayout(false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    // 页面切换回调
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        // 滑动状态变化时暂停视频播放
        @Override
        public void onPageScrollStateChanged(int state) {
            // Any change, including the return to idle, pauses the active video, so a swipe never
            // leaves the old page playing.
            super.onPageScrollStateChanged(state);
            pagerAdapter.pauseCurrent();
        }

        // 切换页面后重置进度并更新当前选中项
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Clears progress on the attached pages, then publishes the newly selected item to the
            // shared view model.
            pagerAdapter.resetProgress(position);
            albumViewModel.setCurrentItem(pagerAdapter.getItem(position));
        }

    };

    @Override
    public void onStop() {
        super.onStop();
        // Example: opened at index 3 and left at 5 stores 5; still on 3 stores -1, meaning no
        // change.
        int position = binding.viewPager.getCurrentItem();
        // Every attached holder is reset before the index is written.
        pagerAdapter.release();
        // 页面停止时，位置有变化则记录当前选中的项
        albumViewModel.setPlayIndex(initialPosition == position ? -1 : binding.viewPager.getCurrentItem());
    }

    // 按键事件处理
    public final boolean handleKeyCommand(KeyCommand keyCommand) {
        // Invalid commands are reported as unhandled, so the caller moves on to the next one.
        if (!keyCommand.validCommand) {
            return false;
        }
        // Returns true for every handled command, which stops handleKeyCommands() from processing
        // later entries of the same batch.
        switch (keyCommand) {
            case BACK: {
                goBack();
                break;
            }
            case DPAD_RIGHT:
            case DPAD_TURN_CLOCKWISE:
            case MENU_ITEM_NEXT: {
                nextPage();
                break;
            }
            case DPAD_LEFT:
            case DPAD_TURN_ANTICLOCKWISE:
            case MENU_ITEM_LAST: {
                previousPage();
                break;
            }
            case DPAD_OK: {
                // OK always hides the controls before toggling, like nextPage() and
                // previousPage().
                hideControls();
                if (pagerAdapter.isCurrentPlaying()) {
                    pagerAdapter.pauseCurrent();
                } else {
                    pagerAdapter.playAt(binding.viewPager.getCurrentItem());
                }
                break;
            }
            case ALBUM_SWITCH: // 切换到相册列表
            case ALBUM_QUIT:
                // Pops back to the entry named AlbumListFragment, removing it together with
                // everything above it.
                requireActivity().getSupportFragmentManager().popBackStack("AlbumListFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            default:
                return false;
        }
        return true;
    }

    public final void nextPage() {
        hideControls();
        int index = binding.viewPager.getCurrentItem();
        // Wraps around: with 5 items, index 4 goes to 0 and jumps without animation; other moves
        // scroll smoothly.
        if (index < pagerAdapter.getItemCount() - 1) {
            binding.viewPager.setCurrentItem(index + 1, true);
        } else {
            binding.viewPager.setCurrentItem(0, false);
        }
    }

    public final void previousPage() {
        hideControls();
        int index = binding.viewPager.getCurrentItem();
        // Mirror of nextPage(): at index 0 with 5 items it jumps to 4.
        if (index > 0) {
            binding.viewPager.setCurrentItem(index - 1, true);
        } else {
            binding.viewPager.setCurrentItem(pagerAdapter.getItemCount() - 1, false);
        }
    }

    // 恢复视频播放器的位置
    public final void restorePage() {
        // The list is set before setCurrentItem so the pager has pages to move to; initialPosition
        // is kept for the comparison in onStop().
        initialPosition = albumViewModel.getCurrentPosition();
        pagerAdapter.setNewInstance(albumViewModel.getAlbumList().getValue());
        binding.viewPager.setCurrentItem(initialPosition, false);
    }

    public final void updateLayout(boolean isPortraitMode) {
        // 更新起始约束
        ConstraintLayout.LayoutParams tabLayoutParams = (ConstraintLayout.LayoutParams) binding.titleLayout.getLayoutParams();
        // Portrait anchors the title start and the pager end to cl_root; landscape anchors both to
        // view_guide.
        tabLayoutParams.startToStart = isPortraitMode ? R.id.cl_root : R.id.view_guide;
        binding.titleLayout.setLayoutParams(tabLayoutParams);
        // 更新结束约束
        ConstraintLayout.LayoutParams centerLayoutParams = (ConstraintLayout.LayoutParams) binding.viewPager.getLayoutParams();
        centerLayoutParams.endToEnd = !isPortraitMode ? R.id.view_guide : R.id.cl_root;
        binding.viewPager.setLayoutParams(centerLayoutParams);
        // 竖屏时设置视频页面的上下边距
        ConstraintLayout.LayoutParams pagerLayoutParams = (ConstraintLayout.LayoutParams) binding.viewPager.getLayoutParams();
        // Portrait reserves 42 dp above and 46 dp below the pager; landscape uses no margins.
        pagerLayoutParams.topMargin = isPortraitMode ? DensityUtil.dpToPx(42.0F) : 0;
        pagerLayoutParams.bottomMargin = isPortraitMode ? DensityUtil.dpToPx(46.0F) : 0;
        binding.viewPager.setLayoutParams(pagerLayoutParams);
    }


    private void showControls() {
        controlsViewModel.setScreenMode(true);
        pagerAdapter.setControlsVisible(true);
    }

    /**
     * Hides the controls on both the shared model and the pages, then restarts the touch layout
     * timeout.
     */
    public final void hideControls() {
        controlsViewModel.setScreenMode(false);
        pagerAdapter.setControlsVisible(false);
        binding.touchRootLayout.startTimeout();
    }


    private boolean handleTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    // 设置相册列表数据
    private void applyAlbumList(List list) {
        // 相册已经经过清理且为空
        if (list != null && list.isEmpty()) {
            goBack();
        } else {
            pagerAdapter.setNewInstance(list);
        }
    }

    // 处理按键操作
    private void handleKeyCommands(List<KeyCommandData> dataList) {
        // Commands are tried in list order, and handling stops after the first one accepted.
        for (KeyCommandData data : dataList) {
            if (handleKeyCommand(data.getCommand())) {
                break;
            }
        }
    }

    public void goBack() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    // 删除当前专辑
    public final void deleteCurrentAlbum() {
        int position = binding.viewPager.getCurrentItem();
        // The item itself, not the index, is remembered because the list may change before the
        // system answers.
        pendingDeleteItem = pagerAdapter.getItem(position);
        // If the view model hands back an IntentSender, it is launched. A RESULT_OK from it
        // deletes the item that was current when this method ran, wherever it now sits.
        albumViewModel.deleteItem(position, ins -> AlbumPlayFragment.this.launchIntentSender(ins));
    }

    private void deletePendingAlbum() {
        List<?> list = albumViewModel.getAlbumList().getValue();
        // Looks the item up by equality in the current list; if it is gone or the list is null,
        // nothing is deleted.
        int position = list == null ? -1 : list.indexOf(pendingDeleteItem);
        if (position >= 0) {
            albumViewModel.deleteItem(position, ins -> AlbumPlayFragment.this.launchIntentSender(ins));
        }
    }


    public final void showDeleteDialog() {
        SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();

        // The confirmation text is formatted with a count of 1, since only the current item is
        // deleted.
        builder.content = formatString(R.string.album_delete_confirm, 1);

        builder.setNegativeButton(formatString(R.string.cancel), true, null)
                .setPositiveButton(formatString(R.string.delete), dialog -> AlbumPlayFragment.this.deleteCurrentAlbum());
        // Key handling in the dialog follows the camera model's focus flag, defaulting to false
        // when it has no value.
        builder.respondKeyEvent = BooleanParser.unboxOrDefault(sharedViewModel.getShowFocusLive().getValue(), false);
        builder.build().show(getChildFragmentManager());
    }

    private void launchIntentSender(IntentSender ins) {
        IntentSenderRequest isr = new IntentSenderRequest.Builder(ins).build();
        intentSenderLauncher.launch(isr);
    }

    // 获取格式化的字符串
    public final String formatString(@StringRes int id, Object... args) {
        // Extra arguments become Context.getString format arguments; with none, the plain string
        // is returned.
        return getContext().getString(id, args);
    }


    // databinding 中的点击事件
    public class AlbumActions {
        /**
         * Hides this fragment rather than replacing it and adds the detail page to the back stack,
         * so back reveals the player as it was, and onHiddenChanged pauses playback meanwhile.
         */
        public void openDetail() {
            // 隐藏当前页面并打开详情页
            requireActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .hide(AlbumPlayFragment.this)
                    .add(R.id.container, AlbumDetailFragment.newInstance())
                    .addToBackStack(null)
                    .commit();
        }

        public void close() {
            goBack();
        }

        public void deleteAlbum() {
            showDeleteDialog();
        }

        public void markFavorite(MediaItem mediaItem) {
            albumViewModel.toggleLike(mediaItem);
        }

        public void shareAlbum(MediaItem mediaItem) {
            // Only items with a URI can be shared; items with just a path return silently.
            if (mediaItem == null || mediaItem.getUri() == null) {
                return;
            }
            // Leaves screen mode and cancels the touch timeout started by hideControls() before
            // the chooser opens.
            controlsViewModel.setScreenMode(false);
            binding.touchRootLayout.cancelTimeout();
            Uri uri = mediaItem.getUri();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("video/*");
            requireContext().startActivity(Intent.createChooser(shareIntent, ""));
        }
    }
}
