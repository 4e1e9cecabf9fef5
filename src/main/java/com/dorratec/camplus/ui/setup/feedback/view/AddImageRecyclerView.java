/*
 * Shows a three-column grid of up to three picked media items, with an add tile in the slot after
 * the last item while fewer than three are held. Tapping the add tile asks for storage permission
 * through the host fragment, then offers a photo or video choice, then launches a pick intent
 * whose result has to be passed to handleActivityResult. Deletes and picks edit the images list,
 * tell the adapter what changed by comparing its item count before and after the edit, and then
 * call OnImageChangedListener. setFragment must be called before the add tile does anything.
 */
package com.dorratec.camplus.ui.setup.feedback.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bottomlist.BottomListItem;
import app.databinding.ItemFeedbackImageBinding;
import app.list.BaseBindingAdapter;
import app.list.BindingViewHolder;
import callback.IndexCallback;
import listener.ViewClickListener;
import helper.ActivityStyler;

import com.dorratec.camplus.R;
import com.dorratec.common.util.FileUtil;
import com.dorratec.common.util.ResourceUtil;
import com.dorratec.image.Images;
import com.dorratec.permission.EasyPermissionHelp;
import com.dorratec.permission.Permission;
import com.dorratec.ui.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

public class AddImageRecyclerView extends RecyclerView {
    /**
     * Request code set on the pick intent; handleActivityResult ignores results that carry any
     * other code.
     */
    public static final int PICK_REQUEST_CODE = 10001;

    public OnImageChangedListener onImageChangedListener;
    public final ImageAdapter imageAdapter = new ImageAdapter();
    /**
     * Holds content URI strings; the constructor hands it to the adapter, and the pick, delete and
     * setImages paths edit it in place.
     */
    public final List<String> images = new ArrayList<>();

    /**
     * Used to ask for permission, show the choice dialog and start the pick; while null the add
     * tile has no effect.
     */
    public Fragment hostFragment = null;

    public AddImageRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AddImageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddImageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageAdapter.setItems(images);
        setLayoutManager(new GridLayoutManager(getContext(),3));
        setAdapter(imageAdapter);

        imageAdapter.setOnClickAddListener(this::onAddButtonClick);
        imageAdapter.setOnClickDeleteListener(this::onImageDeleted);
    }

    private void onAddButtonClick(View view){
        requestStoragePermission();
    }

    /**
     * Removes the tapped item and works out whether the add tile came back. Example: three images
     * fill three cells; after one is removed, two images plus the add tile still make three, so
     * the unchanged count triggers an insert at index 2 for the tile. With two images the count
     * drops from three to two, and the removal alone is enough. The range change rebinds the later
     * cells so their delete buttons capture their new positions.
     */
    private void onImageDeleted(View v, int position, Integer i) {
        if (position >= images.size()) {
            return;
        }
        int oldCount = imageAdapter.getItemCount();
        images.remove(position);
        imageAdapter.notifyItemRemoved(position);
        if (imageAdapter.getItemCount() == oldCount) {
            imageAdapter.notifyItemInserted(oldCount - 1);
        }
        imageAdapter.notifyItemRangeChanged(position, images.size());
        if (onImageChangedListener != null) {
            onImageChangedListener.onImageChanged();
        }
    }

    private void onPermissionGranted() {
        showMediaTypeDialog(hostFragment);
    }

    /**
     * type is the index tapped in the choice dialog: 0, the first entry (photo), narrows the
     * picker to images, and 1 (video) to videos; any other value sets no type.
     */
    private void startPickIntent(Fragment fragment,int type) {
        final Intent intent;
        intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (type == 0) {
            intent.setType("image/*");
        } else if (1 == type) {
            intent.setType("video/*");
        }
        // Starts the picker only when some activity can handle the intent, so otherwise nothing
        // happens; the result comes back to the fragment tagged with PICK_REQUEST_CODE.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            fragment.startActivityForResult(intent, PICK_REQUEST_CODE);
        }
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Returns a message to show when the picked file is too large, and null in every other case,
     * including cancelled, foreign or empty results.
     */
    public String handleActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data){
        if (Activity.RESULT_OK == resultCode
                && PICK_REQUEST_CODE == requestCode && data != null) {
            Uri uri = data.getData();
            if(uri != null && !TextUtils.isEmpty(uri.toString())){
                // 50 MB limit per file
                if (FileUtil.getFileSize(uri) > 52428800L) {
                    return getContext().getString(R.string.help_commit_failed_over_50_m);
                }
                // Compares counts to decide how the grid changed. Example: one image shows two
                // cells; after the add, two images plus the add tile give three cells, so the new
                // image is inserted at index 1. With two images already held the count stays at
                // three, and the cell at index 2, which was the add tile, is rebound as the image.
                int oldCount = imageAdapter.getItemCount();
                images.add(uri.toString());
                if (imageAdapter.getItemCount() > oldCount) {
                    imageAdapter.notifyItemInserted(images.size() - 1);
                } else {
                    imageAdapter.notifyItemChanged(oldCount - 1);
                }
                if (onImageChangedListener != null) {
                    onImageChangedListener.onImageChanged();
                }
            }
        }
        return null;
    }

    /**
     * Does nothing until setFragment has supplied a host; when permission is granted, the callback
     * opens the photo or video choice.
     */
    public void requestStoragePermission(){
        if(hostFragment != null) {
            EasyPermissionHelp.Builder builder = new EasyPermissionHelp.Builder(Permission.VIDEO_AND_IMAGES_STORAGE, null);
            builder.callback = this::onPermissionGranted;
            builder.show(hostFragment.getChildFragmentManager());
        }
    }

    /**
     * The order of the items sets the index passed to startPickIntent, so photo has to stay first
     * and video second.
     */
    public final void showMediaTypeDialog(Fragment fragment){
        List<BottomListItem> bottomListItems = new ArrayList<>();
        ColorStateList colorText = getContext().getColorStateList(R.color.selector_btn_text_color);
        bottomListItems.add(new BottomListItem(getContext().getString(R.string.help_photo),colorText));
        bottomListItems.add(new BottomListItem(getContext().getString(R.string.set_video),colorText));
        ActivityStyler.newBottomList(fragment.requireContext()).setItems(bottomListItems)
                .setOnItemClickListener(i -> startPickIntent(fragment,i)).show(fragment.getChildFragmentManager(), BottomListDialog.class.getName());
    }

    public void setFragment(Fragment fragment) {
        hostFragment = fragment;
    }

    /**
     * Copies the given items into the existing list, so the field that the handlers edit is the
     * same one passed to the adapter, then notifies the listener.
     */
    public void setImages(List<String> images){
        this.images.clear();
        this.images.addAll(images);
        imageAdapter.setItems(this.images);
        if (onImageChangedListener != null) {
            onImageChangedListener.onImageChanged();
        }
    }

    public void setOnImageChangedListener(OnImageChangedListener onImageChangedListener) {
        this.onImageChangedListener = onImageChangedListener;
    }

    /**
     * Shows one cell per item plus one add tile, capped at MAX_COUNT, so the add tile disappears
     * once MAX_COUNT items are held.
     */
    public static class ImageAdapter extends BaseBindingAdapter<String> {
        public static final int MAX_COUNT = 3;
        public static final int VIEW_TYPE_ADD = 1;

        public View.OnClickListener onClickAddListener;
        public IndexCallback<Integer> onClickDeleteListener;

        private void handleAddClick(View view){
            onClickAddListener.onClick(view);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_feedback_image;
        }

        @Override
        public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {

            ItemFeedbackImageBinding feedbackImageBinding = (ItemFeedbackImageBinding) holder.binding;

            int viewType = getItemViewType(position);
            if(VIEW_TYPE_ADD != viewType){
                final String url = getItem(position);
                Images.load(feedbackImageBinding.image, Uri.parse(url));
                feedbackImageBinding.deleteButton.setVisibility(View.VISIBLE);
                if(onClickDeleteListener != null){
                    // Captures the position at bind time, which is why removals have to rebind the
                    // later cells; the position is passed both as the index and as the callback
                    // value.
                    feedbackImageBinding.deleteButton.setOnClickListener((v)->onClickDeleteListener.onClick(v, position, position));
                }
            }else{
                feedbackImageBinding.image.setImageResource(R.drawable.icon_add);
                feedbackImageBinding.image.setBackgroundColor(ResourceUtil.getColor(holder.itemView, R.color.color_7326272d));
                feedbackImageBinding.deleteButton.setVisibility(View.INVISIBLE);
                if(onClickAddListener != null){
                    feedbackImageBinding.image.setOnClickListener((ViewClickListener) this::handleAddClick);
                }
            }
        }


        @Override
        public int getItemCount() {
            // Example: zero items give one cell (only the add tile), two items give three cells,
            // and three or more items give three cells.
            return Math.min(super.getItemCount() + 1, MAX_COUNT);
        }

        @Override
        public int getItemViewType(int position) {
            // Below MAX_COUNT items the last cell is the add tile; at MAX_COUNT or more every cell
            // is an item and no add tile is shown.
            return getData().size() < MAX_COUNT ? (position == getItemCount() -1 ? VIEW_TYPE_ADD : super.getItemViewType(position)) : super.getItemViewType(position);
        }

        public void setOnClickAddListener(View.OnClickListener onClickListener){
            this.onClickAddListener = onClickListener;
        }

        public void setOnClickDeleteListener(IndexCallback<Integer> onClickListener){
            this.onClickDeleteListener = onClickListener;
        }
    }

    public interface OnImageChangedListener {
        void onImageChanged();
    }

}
