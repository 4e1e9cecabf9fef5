/*
 * Binds MediaItem entries into album cards for a RecyclerView through BaseQuickAdapter. All three
 * ObservableBoolean flags are handed to every item binding, so one set() call reaches each visible
 * card. convert sizes each card from the screen size and orientation and widens the first and last
 * cards' outer margins. It also loads the thumbnail and gives the first card focus once. The
 * remaining methods scan the data list for items whose checked flag is set, to query selection
 * state or set favorites in bulk.
 */
package com.dorratec.camplus.ui.album.main;

import android.annotation.SuppressLint;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import app.album.model.MediaItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.dorratec.camplus.R;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.TimeUtils;
import com.dorratec.common.util.Windows;
import com.dorratec.image.Images;

import app.advert.StreamUtils;

import app.databinding.AlbumItemBinding;

import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

public class AlbumListAdapter extends BaseQuickAdapter<MediaItem, BaseDataBindingHolder<AlbumItemBinding>> {

    /**
     * Passed into each item binding as its checked variable.
     */
    public final ObservableBoolean managerMode = new ObservableBoolean();
    /**
     * Passed into each item binding as its selected variable.
     */
    public final ObservableBoolean showFavorite = new ObservableBoolean();
    /**
     * Passed into each item binding as its videoMode variable; setOnItemClick also reads it.
     */
    public final ObservableBoolean showFocus = new ObservableBoolean();

    /**
     * Starts true and is cleared once the card at position 0 takes focus, so rebinding that card
     * later does not take focus again.
     */
    public boolean focusPending = true;

    public AlbumListAdapter() {
        super(R.layout.item_album);
    }

    @Override
    public int getDefItemCount() {
        // Counts only the entries in the data list.
        return getData().size();
    }

    public void setManagerMode(boolean isManagerModel) {
        managerMode.set(isManagerModel);
    }

    /**
     * Clears the checked flag on every item, favorites included.
     */
    public void clearAllSelections() {
        for (MediaItem item : getData()) {
            item.setChecked(false);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void convert(@NotNull BaseDataBindingHolder<AlbumItemBinding> helper, MediaItem item) {
        if (item == null) {
            return;
        }
        AlbumItemBinding binding = helper.getDataBinding();
        if (binding == null) {
            return;
        }
        // On touch-down the card stops taking focus in touch mode, so a tap reaches the click
        // handler; returning false lets normal touch handling go on. setOnItemClick later restores
        // the setting from showFocus.
        binding.ctlAlbum.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setFocusableInTouchMode(false);
            }
            return false;
        });
        binding.setChecked(managerMode);
        binding.setSelected(showFavorite);
        binding.setVideoMode(showFocus);

        binding.setAlbumModel(item);
        // Applies the new item at once, so a recycled card does not show the previous item's data
        // until the next frame.
        binding.executePendingBindings();
        // 动态设置每个 item 的宽高
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) binding.ctlAlbum.getLayoutParams();
        int pos = helper.getLayoutPosition();

        int scrLeft = 0;
        int scrRight = 0;
        Size size = Windows.getScreenSize(getContext());
        int scrW = size.getWidth();
        boolean isLandRender = DensityUtil.isLandscape(getContext());
        if (!isLandRender) {
            // With a single item, position 0 is also the last position, and the else-if gives it
            // only the left margin.
            if (pos == 0) {
                scrLeft = DensityUtil.dpToPx(20.0f);
            } else if (pos == getItemCount() - 1) {
                scrRight = DensityUtil.dpToPx(20.0f);
            }
            // Example: a 1080px width at density 3 gives w = 1080 - 120 = 960, and height =
            // (int)(960 / 1.77) = 542.
            int w = scrW - DensityUtil.dpToPx(40.0f);
            layoutParams.width = w;
            layoutParams.height = (int) (w / 1.77f);
        } else {
            // Example: a 1080px height at density 3 gives mH = 1080 - 552 = 528, and mW = 528 *
            // 16 / 9 = 938.
            int mH = size.getHeight() - DensityUtil.dpToPx(184.0f);
            int mW = mH * 16 / 9;

            // The visible navigation bar's height is added to the width used for centering.
            if (Windows.isNavigationBarVisible(getContext())) {
                scrW += Windows.getNavigationBarHeight(getContext());
            }
            if (pos == 0) {
                // With scrW 2400 and mW 938, this margin is (2400 - 938) / 2 = 731.
                scrLeft = (scrW - mW) / 2;
            } else if (pos == getItemCount() - 1) {
                scrRight = (scrW - mW) / 2;
            }
            layoutParams.width = mW;
            layoutParams.height = mH;
        }

        layoutParams.leftMargin = scrLeft;
        layoutParams.rightMargin = scrRight;

        binding.ctlAlbum.setLayoutParams(layoutParams);
        // Divides the duration by 1000 and rounds, so 1499 gives 1 and 1500 gives 2.
        binding.tvVideoDuration.setText(TimeUtils.formatDuration(Math.round(item.getDuration() / 1000.0f)));

        Images.ImageOptions options = new Images.ImageOptions();
        options.cornerRadius = DensityUtil.dpToPx(4.0f);
        options.scaleType = Images.ScaleType.CENTER_CROP;
        options.frameTime = 0L;
        Images.load(binding.ivAlbum,
                item.getUri() == null ? item.getPath() : item.getUri(), options);

        // Requests focus only while the flag is set and only for the first card.
        if (focusPending && pos == 0) {
            binding.ctlAlbum.requestFocus();
            focusPending = false;
        }
    }

    /**
     * Returns only the checked items, in list order.
     */
    public List<MediaItem> getValidItems() {
        return StreamUtils.toStream(getData())
                .filter(MediaItem::isChecked)
                .collect(Collectors.toList());
    }

    /**
     * True when no checked item is still a non-favorite, which also holds when nothing is checked.
     */
    public boolean isAllSelected() {
        MediaItem item = StreamUtils.toStream(getData())
                .filter(MediaItem::isChecked)
                .filter(it -> !it.isFavorite())
                .findAny()
                .orElse(null);
        return item == null;
    }

    public boolean hasValidItems() {
        MediaItem item = StreamUtils.toStream(getData())
                .filter(MediaItem::isChecked)
                .findAny()
                .orElse(null);
        return item != null;
    }

    /**
     * Changes only checked items; unchecked items keep their favorite flag.
     */
    public void setFavoriteForAll(boolean favorite) {
        StreamUtils.toStream(getData())
                .filter(MediaItem::isChecked)
                .forEach(it -> it.setFavorite(favorite));
    }

    @Override
    public void setOnItemClick(@NonNull View v, int position) {
        super.setOnItemClick(v, position);
        // Runs after the base click handling and makes the card focusable in touch mode only while
        // showFocus is set.
        v.setFocusableInTouchMode(showFocus.get());
    }

    public void setShowFavorite(boolean showFavorite) {
        this.showFavorite.set(showFavorite);
    }

    public void setShowFocus(boolean showFocus) {
        this.showFocus.set(showFocus);
    }
}
