/*
 * Shows the album's media items in a horizontal carousel whose centre item counts as selected. A
 * click or key command on the centre item opens a player, toggles its check mark in manager mode,
 * or moves focus. The screen also switches between the all and favorite categories and shares,
 * favorites or deletes the checked items. Setup runs once in onBindingCreated in a fixed order.
 * Scroll, layout and focus listeners are attached only while the fragment is resumed. Key commands
 * arrive through a LiveData list and go through onKeyCommand, which either consumes them locally
 * or passes them to KeyCommandDispatcher.
 */
package com.dorratec.camplus.ui.album.main;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.album.model.MediaItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.album.player.AlbumPlayFragment;
import com.dorratec.camplus.ui.album.widget.ScaleLayoutManager;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.common.util.AppContext;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.Windows;
import com.dorratec.component.fragment.BaseBindingFragment;

import app.album.AlbumViewModel2;
import album.AlbumItemDecoration;

import app.advert.StreamUtils;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.stream.Collectors;

import keycommand.KeyCommandViewModel;

import app.camera.binding.CameraViewModel;

import navigation.KeyCommandDispatcher;
import app.binding.BindingAdapters;

import command.KeyCommandData;

import app.observe.ObserverFilter;

import app.databinding.FragmentAlbumListBinding;

import app.util.math.BooleanParser;

/**
 * Two view models are scoped to the activity and shared with other screens. Two more are scoped to
 * this fragment and hold the selection state and the key command stream. The adapter, layout
 * manager and snap helper stay null until initRecyclerView runs, so code that touches them must
 * run after it.
 */
public class AlbumListFragment extends BaseBindingFragment {

    public FragmentAlbumListBinding binding;

    public AlbumViewModel albumViewModel;
    /**
     * Holds manager mode, whether an action is allowed, and the current list of checked items, all
     * pushed from the adapter by updateSelectionState.
     */
    public AlbumViewModel2 selectionViewModel;

    public CameraViewModel activityViewModel;

    public KeyCommandViewModel fileViewModel;

    public AlbumListAdapter adapter;

    public ScaleLayoutManager layoutManager;

    public LinearSnapHelper snapHelper;

    /**
     * In touch mode while isEditMode is true, this view is marked activated in place of real focus
     * by setFocusedView. The next key command turns that mark back into real focus.
     */
    public View focusedView;

    /**
     * Keeps the view that had focus when the fragment was hidden in edit mode, so focus can be
     * restored when it is shown again.
     */
    public View hiddenFocusedView;

    /**
     * On every layout pass this re-applies item scaling and recomputes the centre item, but passes
     * false so that layout alone never moves focus; the adapter check covers layouts before
     * initRecyclerView.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
        if (adapter != null) {
            layoutManager.refreshScale();
            updateCenterItem((LinearLayoutManager) binding.albumList.getLayoutManager(), false);
        }
    };

    /**
     * Both callbacks recompute the centre item, so the selected position follows the list while it
     * is still moving, not only once it stops.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            updateCenterWhenStop(recyclerView);
        }


        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            updateCenterWhenStop(recyclerView);
        }
    };


    /**
     * Unlike the layout listener, this passes true, so scrolling moves focus to the centre child
     * when focus display is on.
     */
    private void updateCenterWhenStop(@NonNull RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null) return;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        updateCenterItem(linearLayoutManager, true);
    }


    public final ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener = this::onGlobalFocusChanged;

    /**
     * Both launchers are created as field initializers because registerForActivityResult must be
     * called before the fragment is created. This one reports the result of the delete flow below
     * Android 11.
     */
    public final ActivityResultLauncher<IntentSenderRequest> deleteLauncher = registerForActivityResult(
        new ActivityResultContracts.StartIntentSenderForResult(), this::onDeleteResult);

    /**
     * Reports the result of the MediaStore delete request used on Android 11 and later.
     */
    public final ActivityResultLauncher<IntentSenderRequest> mediaDeleteLauncher = registerForActivityResult(
        new ActivityResultContracts.StartIntentSenderForResult(), this::onMediaDeleteResult);


    @Override
    public int getLayoutId() {
        return R.layout.fragment_album_list;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Undoes the gridLive flag that initViewModels sets to true, and stops any loading still
     * running in the shared album view model.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activityViewModel.gridLive.setValue(false);
        albumViewModel.stopLoading();
    }

    /**
     * The fragment is hidden, not removed, while the player is shown, so returning from the player
     * arrives here with hidden set to false.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isEditMode()) {
            if (hidden) {
                hiddenFocusedView = requireView().findFocus();
            } else if (hiddenFocusedView != null) {
                BindingAdapters.requestFocus(hiddenFocusedView);
                hiddenFocusedView = null;
            }
        }
        // A play index of -1 means there is nothing to restore. The index is reset before
        // scrolling so that it is used only once.
        if (!hidden && albumViewModel.getPlayIndex() != -1) {
            int playIndex = albumViewModel.getPlayIndex();
            albumViewModel.setPlayIndex(-1);
            binding.albumList.scrollToPosition(playIndex);
            // The 100 ms delay lets the list lay out the item after scrollToPosition, so that
            // getViewByPosition can find it.
            binding.albumList.postDelayed(() -> scrollToCenterItem(playIndex), 100L);
        }
    }

    /**
     * Does nothing if the item's view is not laid out. Otherwise it scrolls by the snap helper's
     * distance to centre the item.
     */
    private void scrollToCenterItem(int playIndex) {
        // 计算 Item 到中心的距离
        View chooseView = adapter.getViewByPosition(playIndex, R.id.ctl_album);
        if (chooseView == null) return;
        int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, chooseView);
        // Only 90% of the horizontal distance is scrolled, plus the full vertical one. For
        // example, a distance of 250 px scrolls 225 px.
        if(distance !=null)binding.albumList.smoothScrollBy((int) (distance[0] * 0.9), distance[1]);
    }

    /**
     * Removes exactly the three listeners that onResume adds, so they are never registered twice
     * across pause and resume cycles.
     */
    @Override
    public void onPause() {
        super.onPause();
        requireView().getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
        binding.albumList.removeOnScrollListener(scrollListener);
        binding.albumList.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        requireView().getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
        binding.albumList.addOnScrollListener(scrollListener);
        binding.albumList.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Does nothing if the position has no laid-out view yet, which is why scrollToPosition calls
     * it through post.
     */
    private void focusItem(int playIndex) {
        RecyclerView.LayoutManager layoutManager = binding.albumList.getLayoutManager();
        if (layoutManager != null) {
            View targetView = layoutManager.findViewByPosition(playIndex);
            if (targetView != null) {
                BindingAdapters.requestFocus(targetView);
            }
        }
    }

    //<editor-fold desc="Delete Request">
    private void launchDeleteRequest(IntentSender sender) {
        IntentSenderRequest request = new IntentSenderRequest.Builder(sender).build();
        deleteLauncher.launch(request);
    }

    private void requestDelete(IntentSender sender) {
        // Used as the deleteItems callback. It acts only below Android 11, where the launch runs
        // through the app executor. From Android 11 on, onDeleteConfirmed goes through MediaStore
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return;
        AppContext.getInstance().getExecutor().execute(() -> launchDeleteRequest(sender));
    }


    /**
     * Runs after the user approves the request launched below Android 11. The pending list is
     * deleted, with no callback this time, and the selection state is refreshed from the adapter.
     */
    private void onDeleteResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            List<MediaItem> items = albumViewModel.getPendingDeleteList();
            albumViewModel.deleteItems(items, null);
            updateSelectionState();
        }
    }

    /**
     * On approval the system has already deleted the files, so the checked list is only removed
     * from the album model here.
     */
    private void onMediaDeleteResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            List<MediaItem> collection = selectionViewModel.getAlbumDataListLiveData().getValue();
            albumViewModel.removeItems(collection);
            updateSelectionState();
        }
    }

    /**
     * The list is the one captured when the dialog was built. deleteItems gets requestDelete as
     * its callback, and the pending list it leaves behind drives the MediaStore request on newer
     * versions.
     */
    private void onDeleteConfirmed(List<MediaItem> itemList, DialogFragment dialog) {
        // deleteItems returns true when it has deleted the items itself.
        if (albumViewModel.deleteItems(itemList, this::requestDelete)) {
            updateSelectionState();
        }
        // Android 11 及以上通过 MediaStore 发起删除请求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !albumViewModel.isAllDeleted()) {
            List<MediaItem> pendingList = albumViewModel.getPendingDeleteList();
            if (pendingList != null && !pendingList.isEmpty()) {
                // Each pending item's Uri goes into a single system request, so the user approves
                // all of them at once.
                List<Uri> uris = StreamUtils.toStream(pendingList)
                    .map(MediaItem::getUri)
                    .collect(Collectors.toList());
                PendingIntent pendingIntent = MediaStore.createDeleteRequest(requireContext().getContentResolver(), uris);
                IntentSenderRequest request = new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build();
                mediaDeleteLauncher.launch(request);
            }
        }
        // After any deletion the list goes back to the first item and focuses it, if any items
        // remain.
        if (adapter.getData().size() > 0) {
            scrollToPosition(0);
        }
    }

    //</editor-fold>

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only the view snapped at the centre acts on a click. Clicking any other item only
        // scrolls it to the centre.
        List<MediaItem> items = (List<MediaItem>) adapter.getData();
        if (items.isEmpty()) return;
        if (view == snapHelper.findSnapView(layoutManager)) {
            MediaItem item = items.get(position);
            if (selectionViewModel.isManagerMode()) {
                item.setChecked(!item.isChecked());
                updateSelectionState();
            } else {
                // Opening the player hides this fragment instead of replacing it, so the list, its
                // scroll position and this fragment's state survive. The back stack entry returns
                // to it.
                albumViewModel.setSelectedPosition(position);
                albumViewModel.setCurrentItem(item);
                requireActivity().getSupportFragmentManager().beginTransaction()
                    .hide(this)
                    .add(R.id.container, new AlbumPlayFragment())
                    .addToBackStack(null)
                    .commit();
            }

        } else {
            // The snap distance is measured from the inner album view, not the whole item. Clicks
            // on items without that view are ignored.
            View ctlView = view.findViewById(R.id.ctl_album);
            if (ctlView == null) return;
            int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, ctlView);
            if (distance != null)
                binding.albumList.smoothScrollBy(distance[0], distance[1]);
        }

    }

    private void onGlobalFocusChanged(View oldFocus, View newFocus) {

        if (newFocus != null) {
            setFocusedView(null);
            if (newFocus.getId() == R.id.rb_all) {
                binding.allRadio.setChecked(true);
            } else if (newFocus.getId() == R.id.rb_favorite) {
                binding.favoriteRadio.setChecked(true);
            } else if (requireView().isInTouchMode()) {
                if (newFocus.getId() == R.id.iv_delete || newFocus.getId() == R.id.iv_like) {
                    newFocus.performClick();
                }
            }
        }
    }

    public static AlbumListFragment newInstance() {
        return new AlbumListFragment();
    }

    /**
     * Does nothing when no items are checked. The message shows the number of checked items, and
     * the dialog responds to key events only when focus display is on (null counts as off).
     */
    public final void showDeleteDialog() {
        List<MediaItem> itemList = selectionViewModel.getAlbumDataListLiveData().getValue();
        if (itemList == null || itemList.isEmpty()) return;
        SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
        builder.content = getContext().getString(R.string.album_delete_confirm, String.valueOf(itemList.size()));
        builder.respondKeyEvent = BooleanParser.unboxOrDefault(activityViewModel.getShowFocusLive().getValue(), false);
        builder.setNegativeButton(getContext().getString(R.string.cancel), true, null)
            .setPositiveButton(getContext().getString(R.string.delete), dlg -> onDeleteConfirmed(itemList, dlg)).build()
            .show(getChildFragmentManager());
    }

    //<editor-fold desc="Event Delegate">
    private void onCheckedChanged(RadioGroup group, int checkedId) {
        // The rb_all radio selects the all category; rb_favorite selects favorites. Any other id
        // is ignored.
        if (checkedId == R.id.rb_all) {
            switchCategory(true);
        } else if (checkedId == R.id.rb_favorite) {
            switchCategory(false);
        }
    }


    /**
     * A null or empty list is ignored, so the adapter keeps showing its previous items in that
     * case.
     */
    private void onAlbumsChanged(List<MediaItem> list) {
        if (list == null || list.isEmpty()) return;
        adapter.setNewInstance(list);
    }

    /**
     * onKeyCommand returns true for every valid command, so each batch is handled only up to its
     * first valid command.
     */
    private void onCommandsChanged(List<KeyCommandData> list) {
        for (KeyCommandData data : list) {
            if (onKeyCommand(data.getCommand())) return;
        }
    }

    //</editor-fold>


    public final void bindViewModels() {
        binding.setViewModel(albumViewModel);
        binding.setSelection(selectionViewModel);
        binding.setHandler(new ClickHandler());
        binding.setEmptyVisible(activityViewModel.getShowFocusLive());
        // The lifecycle owner lets the layout's bound LiveData values update while the view
        // exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }

    /**
     * Needs the adapter, so it must run after initRecyclerView.
     */
    public final void bindListeners() {
        adapter.setOnItemClickListener(this::onItemClick);
        binding.typeGroup.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    /**
     * All observers use the view lifecycle, so they are removed with the view.
     */
    public final void observeViewModels() {
        albumViewModel.getAlbumList().observe(getViewLifecycleOwner(), this::onAlbumsChanged);
        fileViewModel.keyCommands.getLiveData().observe(getViewLifecycleOwner(), this::onCommandsChanged);
        selectionViewModel.getCanOperationLiveData().observe(getViewLifecycleOwner(), this::onSelectionModeChanged);
        // The method reference reads adapter at once, so this line would fail if the adapter were
        // still null.
        activityViewModel.getShowFocusLive().observe(getViewLifecycleOwner(), adapter::setShowFocus);
    }

    /**
     * Enables the delete button only while updateSelectionState reports that an operation is
     * allowed.
     */
    private void onSelectionModeChanged(Boolean hasSelection) {
        binding.deleteContainer.setEnabled(hasSelection);
        binding.deleteContainer.setEnabled(hasSelection);
    }

    /**
     * Starts with the video category. The tab radios later switch to the all or favorite
     * categories.
     */
    public final void loadAlbums() {
        albumViewModel.loadCategory(AlbumViewModel.AlbumCategory.AlbumCategory_VIDEO);
    }

    /**
     * initViewModels runs before anything else in setup because the bind, observe and click paths
     * read these four fields.
     */
    public final void initViewModels() {
        activityViewModel = new ViewModelProvider(requireActivity()).get(CameraViewModel.class);
        albumViewModel = new ViewModelProvider(requireActivity()).get(AlbumViewModel.class);
        selectionViewModel = new ViewModelProvider(this).get(AlbumViewModel2.class);
        fileViewModel = new ViewModelProvider(this).get(KeyCommandViewModel.class);
        fileViewModel.keyCommands.setFilter(new ObserverFilter<KeyCommandData>() {
            @Override
            public boolean accept(Observable sender, KeyCommandData data) {
                // A hidden fragment behind the player stays resumed, so it is excluded here and
                // does not act on key commands.
                return isResumed() && !isHidden();
            }

            @Override
            public boolean reject(Observable sender, KeyCommandData data) {
                return true;
            }
        });
        // Set here and cleared in onDestroy, so the activity's flag is true for as long as this
        // fragment exists.
        activityViewModel.gridLive.setValue(true);
    }

    /**
     * Only applies in landscape. The three action buttons share a 16:9 width derived from screen
     * height. For example, with a height of 1080 px and the dp values coming to 184 and 24 px, the
     * width is (1080 - 184) * 16 / 9 = 1592, and (1592 - 24) / 3 = 522 px each.
     */
    public final void adjustLayoutWidths() {
        if (!Windows.isPortrait(requireContext())) {
            ConstraintLayout.LayoutParams likeLp = (ConstraintLayout.LayoutParams) binding.likeContainer.getLayoutParams();
            ConstraintLayout.LayoutParams shareLp = (ConstraintLayout.LayoutParams) binding.shareContainer.getLayoutParams();
            ConstraintLayout.LayoutParams deleteLp = (ConstraintLayout.LayoutParams) binding.deleteContainer.getLayoutParams();
            int screenHeight = Windows.getScreenSize(requireContext()).getHeight();
            int padding = DensityUtil.dp(184.0F);
            int measuredWidth = ((screenHeight - padding) * 16) / 9;
            int itemWidth = (measuredWidth - DensityUtil.dp(24.0F)) / 3;
            likeLp.width = itemWidth;
            deleteLp.width = itemWidth;
            shareLp.width = itemWidth;
            binding.likeContainer.setLayoutParams(likeLp);
            binding.shareContainer.setLayoutParams(shareLp);
            binding.deleteContainer.setLayoutParams(deleteLp);
        }
    }

    /**
     * The snap helper keeps one item centred, and the centre logic elsewhere depends on that. The
     * layout manager scales items between 0.9 and 1 and fades them between 0.3 and 1 alpha.
     */
    public final void initRecyclerView() {
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(binding.albumList);

        adapter = new AlbumListAdapter();
        layoutManager = new ScaleLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            .setMinScale(0.9f).setMaxScale(1f)
            .setMinAlpha(0.3f).setMaxAlpha(1f);
        binding.albumList.setLayoutManager(layoutManager);
        // The extra item decoration is added only on tablets.
        if (DensityUtil.isTablet(requireContext())) {
            binding.albumList.addItemDecoration(new AlbumItemDecoration());
        }
        binding.albumList.setAdapter(adapter);
        binding.albumList.requestFocus();
    }

    /**
     * The order matters. View models must exist before binding and loading. The adapter, created
     * in initRecyclerView, must exist before bindListeners and observeViewModels use it.
     */
    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        this.binding = (FragmentAlbumListBinding) binding;
        initViewModels();
        bindViewModels();
        adjustLayoutWidths();
        loadAlbums();
        initRecyclerView();
        bindListeners();
        observeViewModels();
    }


    /**
     * Click Handler
     */
    public class ClickHandler {
        /**
         * Pops only the top back stack entry, while back key commands pop everything up to the
         * entry named after this fragment.
         */
        public void onBackClick() {
            requireActivity().getSupportFragmentManager().popBackStack();
        }


        public void onDeleteClick() {
            if (!selectionViewModel.isCanOperation()) return;
            showDeleteDialog();

        }

        /**
         * If every checked item is already liked, this unlikes them all; otherwise it likes them
         * all. Then it refreshes the selection state.
         */
        public void onFavoriteClick() {
            if (!selectionViewModel.isCanOperation()) return;
            albumViewModel.setLikeForAll(adapter.getValidItems(), !adapter.isAllSelected());
            updateSelectionState();
        }

        /**
         * Toggles manager mode in the adapter and the view model together. When leaving manager
         * mode, it clears the checks and resets all selection values, so the action buttons
         * disable again.
         */
        public void onManageClick() {
            setFocusedView(binding.rightText);

            boolean currentMode = selectionViewModel.isManagerMode();
            adapter.setManagerMode(!currentMode);
            selectionViewModel.setManagerMode(!currentMode);
            if (currentMode) {
                adapter.clearAllSelections();
                selectionViewModel.setCanOperation(false);
                selectionViewModel.setCheckedAllFavorite(false);
                selectionViewModel.setAlbumDataList(null);
            }

        }

        public void onShareClick() {
            if (selectionViewModel.isCanOperation()) {
                shareSelected();
            }
        }

        public void onAllTabClick() {
            setFocusedView(binding.allRadio);
        }

        public void onFavoriteTabClick() {
            setFocusedView(binding.favoriteRadio);
        }


    }

    /**
     * Reads the activity's show-focus flag, and treats a null value as false.
     */
    public final boolean isEditMode() {
        return BooleanParser.unboxOrDefault(activityViewModel.getShowFocusLive().getValue(), false);
    }

    /**
     * Copies the adapter's check state into the selection view model. Its observers then enable or
     * disable the action buttons.
     */
    public final void updateSelectionState() {

        selectionViewModel.setCanOperation(adapter.hasValidItems());
        selectionViewModel.setCheckedAllFavorite(adapter.isAllSelected());
        selectionViewModel.setAlbumDataList(adapter.getValidItems());
    }


    /**
     * One item is sent with ACTION_SEND and a single stream extra. Two or more use
     * ACTION_SEND_MULTIPLE with an ArrayList, since putParcelableArrayListExtra requires that
     * type.
     */
    public final void shareSelected() {
        List<MediaItem> itemList = selectionViewModel.getAlbumDataListLiveData().getValue();
        if (itemList == null || itemList.isEmpty()) return;

        List<Uri> collection = StreamUtils.toStream(itemList)
            .map(MediaItem::getUri)
            .collect(Collectors.toList());
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        if (collection.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, collection.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(collection));
        }
        intent.setType("video/*");
        requireContext().startActivity(Intent.createChooser(intent, ""));

    }

    /**
     * true loads the all category and false loads favorites. The adapter shows the favorite state
     * only on the favorites tab.
     */
    public final void switchCategory(boolean tableType) {
        selectionViewModel.setTableAll(tableType);
        albumViewModel.loadCategory(tableType ? AlbumViewModel.AlbumCategory.AlbumCategory_ALL :
            AlbumViewModel.AlbumCategory.AlbumCategory_FAVORITE);
        adapter.setShowFavorite(!tableType);

    }

    /**
     * Picks the first laid-out child, in child order, whose centre lies within 100 px of half the
     * list's usable width. For example, with a total space of 1000, a child spanning 420 to 620
     * has a centre of 520, a distance of 20, and is chosen. If no child is that close, the
     * selected position is left unchanged.
     */
    public final void updateCenterItem(LinearLayoutManager layoutManager, boolean needRequestFocus) {
        if (layoutManager == null)
            return;

        int centerItemPosition = -1;
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);

        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) continue;
            float center = (layoutManager.getDecoratedLeft(child) + layoutManager.getDecoratedRight(child)) / 2f; // 计算中心点
            float distance = Math.abs((helper.getTotalSpace() / 2f) - center);
            if (distance < 100) { // 100是中心范围阈值
                centerItemPosition = layoutManager.getPosition(child);
                if (needRequestFocus && BooleanParser.unboxOrDefault(activityViewModel.getShowFocusLive().getValue(), false)) {
                    child.requestFocus();
                }
                break;


            }

        }
        if (centerItemPosition >= 0) albumViewModel.setSelectedPosition(centerItemPosition);
    }


    public final boolean onKeyCommand(KeyCommand command) {
        if (!command.validCommand) return false;
        if (focusedView != null) {
            focusedView.setActivated(false);
            BindingAdapters.requestFocus(focusedView);
            focusedView = null;
        }
        Logger2.info("KeyCommands: %s", command);
        // 退出相册
        if (command == KeyCommand.ALBUM_QUIT || command == KeyCommand.ALBUM_SWITCH || command == KeyCommand.BACK) {
            // Quit, switch and back all leave the album by popping the back stack up to and
            // including the entry named AlbumListFragment.
            requireActivity().getSupportFragmentManager().popBackStack("AlbumListFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }
        switch (command) {

            // From the manage text, down moves to the checked tab radio, and up is swallowed.
            case DPAD_DOWN: {
                if (binding.rightText.hasFocus()) {
                    int rbId = binding.typeGroup.getCheckedRadioButtonId();
                    RadioButton rb = binding.typeGroup.findViewById(rbId);
                    rb.requestFocus();
                    return true;
                }
                break;
            }
            case DPAD_UP: {
                if (binding.rightText.hasFocus()) {
                    return true;
                }
                break;
            }
            // These cases are consumed when focus is on the leftmost or rightmost control of a
            // row, so focus cannot leave the row sideways.
            case MENU_ITEM_LAST:
            case DPAD_TURN_ANTICLOCKWISE:
            case DPAD_LEFT: {
                if (binding.rightText.hasFocus() || binding.allRadio.hasFocus() || binding.likeContainer.hasFocus()) {
                    return true;
                }
                break;
            }
            case MENU_ITEM_NEXT:
            case DPAD_TURN_CLOCKWISE:
            case DPAD_RIGHT: {
                if (binding.favoriteRadio.hasFocus() || binding.deleteContainer.hasFocus() || binding.rightText.hasFocus()) {
                    return true;
                }

                break;
            }
        }
        // In the list, up goes to the checked tab, and sideways moves wrap around. Right at the
        // last position jumps to 0, and left at 0 jumps to the last position.
        boolean isFocusedOnRecyclerView = binding.albumList.hasFocus();
        if (isFocusedOnRecyclerView) {
            Logger2.debug("recyclerView has focus");
            if (command == KeyCommand.DPAD_UP) {
                int rbId = binding.typeGroup.getCheckedRadioButtonId();
                RadioButton rb = binding.typeGroup.findViewById(rbId);
                BindingAdapters.requestFocus(rb);
                return true;
            } else if ((command == KeyCommand.DPAD_RIGHT || command == KeyCommand.MENU_ITEM_NEXT)
                && albumViewModel.getCurrentPosition() == adapter.getData().size() - 1) {
                scrollToPosition(0);
                return true;
            } else if ((command == KeyCommand.DPAD_LEFT || command == KeyCommand.MENU_ITEM_LAST)
                && albumViewModel.getCurrentPosition() == 0) {
                scrollToPosition(adapter.getData().size() - 1);
                return true;
            } else if (command == KeyCommand.DPAD_RIGHT || command == KeyCommand.MENU_ITEM_NEXT
                || command == KeyCommand.DPAD_LEFT || command == KeyCommand.MENU_ITEM_LAST) {
                // Sideways moves inside the list use Android's focus search. The new target is
                // scrolled to 90% of its snap distance, matching scrollToCenterItem.
                View currentFocusedView = binding.albumList.findFocus();
                if (currentFocusedView != null) {
                    // 获取下一个可以获得焦点的 View
                    View nextFocusedView;
                    if (command == KeyCommand.DPAD_RIGHT || command == KeyCommand.MENU_ITEM_NEXT) {
                        nextFocusedView = currentFocusedView.focusSearch(View.FOCUS_RIGHT);
                    } else {
                        nextFocusedView = currentFocusedView.focusSearch(View.FOCUS_LEFT);
                    }

                    if (nextFocusedView != null) {
                        // 如果下一个可以获得焦点的 View 在列表中，则滚动使其靠近中心
                        if (binding.albumList.indexOfChild(nextFocusedView) != -1) {
                            int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, nextFocusedView);
                            if (distance != null) {
                                binding.albumList.smoothScrollBy((int) (distance[0] * 0.9), distance[1]);
                            }
                        }

                        Logger2.info("in RecyclerView focus search");
                        return true;
                    }
                }
            }

        } else {
            Logger2.error("recyclerView doesn't have focus");
        }


        // Anything not handled above goes to the dispatcher with the view that has focus now, as a
        // command, then as navigation, then as a focus move.
        View focusedView = requireView().findFocus();
        KeyCommandDispatcher.dispatchCommand(command, focusedView, null);
        KeyCommandDispatcher.dispatchNavigation(command, focusedView);
        KeyCommandDispatcher.dispatchFocus(command, focusedView);

        return true;
    }

    public final void setFocusedView(View view) {
        if (isEditMode() && requireView().isInTouchMode()) {
            if (focusedView != null) focusedView.setActivated(false);
            if (view != null) {
                requireView().clearFocus();
                view.setActivated(true);
            }
            focusedView = view;
        }
    }

    /**
     * Focus is requested in a posted task because the target view exists only after the scroll has
     * been laid out.
     */
    public final void scrollToPosition(final int targetPosition) {
        binding.albumList.scrollToPosition(targetPosition);
        binding.albumList.post(() -> focusItem(targetPosition));
    }
}
