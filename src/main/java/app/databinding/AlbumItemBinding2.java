/*
 * Binds an album item layout's views to four variables: three ObservableBoolean flags and a
 * MediaItem. Setters and observable callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits under the lock and updates only the views
 * whose masks share a bit with them. Each observable is registered under a local id from 0 to 4,
 * and onFieldChange routes a change on that id back to its bit. invalidateAll sets 0x40, which is
 * part of every view mask here, so a full invalidation refreshes every bound view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.album.model.MediaItem;
import app.binding.BindingAdapters;
import com.dorratec.stacam.R;

public class AlbumItemBinding2 extends AlbumItemBinding {

    /**
     * No included layouts are mapped, so mapBindings finds only the tagged views and the ids
     * listed below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id but no binding expression get fixed slots after the tagged ones:
        // iv_album at index 3 and tv_video_duration at 4 of the five-slot array built by
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_album, 3);
        sViewsWithIds.put(R.id.tv_video_duration, 4);
    }

    @NonNull
    public final ImageView albumImage;
    /**
     * Pending work as bits, guarded by synchronized (this): 0x1 selected, 0x2 item checked
     * observable, 0x4 item favorite observable, 0x8 videoMode, 0x10 checked, 0x20 albumModel, 0x40
     * full invalidation. The initial -1 is replaced by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    public AlbumItemBinding2(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        // Finds the views for slots 0 to 4 by their binding tags and by the ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public AlbumItemBinding2(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        // The 5 passed to super is the number of observable registration slots; updateRegistration
        // uses ids 0 to 4, so another observable would need this count raised.
        super(bindingComponent, root, 5, (ImageView) bindings[2], (ConstraintLayout) bindings[0], (ImageView) bindings[3], (TextView) bindings[4]);
        // Clears the tags that mapBindings used to locate these views.
        this.checkBox.setTag(null);
        this.ctlAlbum.setTag(null);
        this.albumImage = (ImageView) bindings[1];
        this.albumImage.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a setter running during this pass marks
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from one consistent set
        // of values.
        ObservableBoolean selected = this.selected;
        ObservableBoolean videoMode = this.videoMode;
        ObservableBoolean checked = this.checked;
        MediaItem albumModel = this.albumModel;
        boolean hideCheckBox = false;
        boolean videoModeGet = false;
        Drawable checkBoxJavaLangObjectNullCheckBoxGetContextGetDrawableRCheckStateCheckboxCheckedRCheckStateCheckboxEmpty = null;
        boolean albumDataFavorite = false;

        boolean isChecked = false;

        // 0x41 means the selected variable changed or everything was invalidated. A null selected
        // reads as false, which hides the check box; selected.get() true gives hideCheckBox false
        // and the box shows.
        long dirtyFlagsCor = dirtyFlags & 0x41L;
        if (dirtyFlagsCor != 0) {
            // read (managerMode.get()) ? (false) : (true)
            boolean managerModeGet = false;

            // read (managerMode != null) ? (managerMode.get()) : (false)
            managerModeGet = selected != null ? selected.get() : false;
            // read (managerMode.get()) ? (false) : (true)
            hideCheckBox = !managerModeGet;
        }

        long dirtyFlagsL = dirtyFlags & 0x48L;
        if (dirtyFlagsL != 0) {
            // read (videoMode.get())
            videoModeGet = (videoMode != null) ? videoMode.get() : false;
        }

        // 0x74 covers the checked variable, the favorite observable, albumModel and invalidation.
        // isChecked is the inverse of checked with null read as false, so checked null or false
        // gives isChecked true.
        long dirtyFlagsCor1 = dirtyFlags & 0x74L;
        if (dirtyFlagsCor1 != 0) {
            // read (showFavorite.get()) ? (false) : (true)
            isChecked = !(checked != null ? checked.get() : false);
            // The chosen bit is ORed only into the local copy; 0x400 then makes the favorite block
            // below run in this same pass, so this step must stay before that block.
            if ((dirtyFlagsCor1) != 0) {
                if (isChecked) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }

        // 0x62 covers albumModel, its checked observable and invalidation. Registering under id 1
        // on every pass moves the listener to the current item's observable, so a later change
        // sets 0x2 through onAlbumDataCheckedChanged. True picks icon_checkbox_checked; false or
        // null picks icon_checkbox_empty.
        long dirtyFlagsCor2 = dirtyFlags & 0x62L;
        if (dirtyFlagsCor2 != 0) {
            // read albumData.checked
            ObservableBoolean albumDataChecked1 = albumModel != null ? albumModel.getCheckedObservable() : null;
            boolean albumModelTrue = false;
            updateRegistration(1, albumDataChecked1);


            // read albumData.checked == true
            albumModelTrue = albumDataChecked1 != null ? albumDataChecked1.get() : false;
            if ((dirtyFlagsCor2) != 0) {
                if (albumModelTrue) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // read (albumData.checked == true) ? (AppCompatResources.getDrawable(checkBox.getContext(), R.drawable.icon_checkbox_checked)) : (AppCompatResources.getDrawable(checkBox.getContext(), R.drawable.icon_checkbox_empty))
            checkBoxJavaLangObjectNullCheckBoxGetContextGetDrawableRCheckStateCheckboxCheckedRCheckStateCheckboxEmpty = (albumModelTrue) ? (AppCompatResources.getDrawable(checkBox.getContext(), R.drawable.icon_checkbox_checked)) : (AppCompatResources.getDrawable(checkBox.getContext(), R.drawable.icon_checkbox_empty));
        }

        // Runs only when isChecked was true above, so the favorite observable is read and
        // registered under id 2 only in that case.
        long dirtyFlagsCor3 = dirtyFlags & 0x400L;
        if (dirtyFlagsCor3 != 0) {
            // read albumData.favorite
            ObservableBoolean albumDataFavorite1 = albumModel != null ? albumModel.getFavoriteObservable() : null;
            boolean albumModelTrue = false;
            updateRegistration(2, albumDataFavorite1);


            // read albumData.favorite == true
            albumModelTrue = albumDataFavorite1 != null ? albumDataFavorite1.get() : false;
            albumDataFavorite = albumModelTrue;
        }

        // Example: checked null and favorite true give isChecked true and albumImage visible;
        // checked true hides albumImage whatever favorite holds.
        long dirtyFlagsCor4 = dirtyFlags & 0x74L;

        boolean albumDataFavorite2 = albumDataFavorite;
        boolean isChecked1 = isChecked;
        boolean albumDataFavorite3 = false;
        // read (isChecked) ? (albumDataFavorite) : (false)
        albumDataFavorite3 = (dirtyFlagsCor4 != 0 && isChecked1) ? albumDataFavorite2 : false;
        // setInvisible receives hideCheckBox, which is true when selected is false or null.
        if ((dirtyFlags & 0x41L) != 0) {
            BindingAdapters.setInvisible(this.checkBox, hideCheckBox);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.checkBox, checkBoxJavaLangObjectNullCheckBoxGetContextGetDrawableRCheckStateCheckboxCheckedRCheckStateCheckboxEmpty);
        }
        // videoMode, with null read as false, sets both whether the container merges drawable
        // states from its children and whether it is focusable in touch mode.
        if ((dirtyFlags & 0x48L) != 0) {
            this.ctlAlbum.setAddStatesFromChildren(videoModeGet);
            this.ctlAlbum.setFocusableInTouchMode(videoModeGet);
        }
        if ((dirtyFlagsCor4) != 0) {
            BindingAdapters.setVisible(this.albumImage, albumDataFavorite3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including before the first executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x40L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls: 0 selected, 1 item checked, 2 item favorite, 3
        // videoMode, 4 checked. An unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onManagerModeChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onAlbumDataCheckedChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onAlbumDataFavoriteChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onShowFocusChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onShowFavoriteChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by variable id; an unmatched id returns false, which tells the caller this
        // layout has no such variable.
        boolean variableSet = true;
        if (48 == variableId) {
            this.setChecked((ObservableBoolean) variable);
        } else if (65 == variableId) {
            this.setVideoMode((ObservableBoolean) variable);
        } else if (64 == variableId) {
            this.setSelected((ObservableBoolean) variable);
        } else if (1 == variableId) {
            this.setAlbumModel((MediaItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(@Nullable ObservableBoolean managerMode) {
        // Registering under id 0 lets later set() calls on this observable mark 0x1 through
        // onManagerModeChanged.
        this.updateRegistration(0, managerMode);
        this.selected = managerMode;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setVideoMode(@Nullable ObservableBoolean showFocus) {
        this.updateRegistration(3, showFocus);
        this.videoMode = showFocus;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable ObservableBoolean showFavorite) {
        this.updateRegistration(4, showFavorite);
        this.checked = showFavorite;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setAlbumModel(@Nullable MediaItem albumData) {
        this.albumModel = albumData;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public final boolean onManagerModeChanged(ObservableBoolean managerMode, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the observable's value changed; returning true makes the framework
            // schedule a rebind, while other field ids are ignored.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onAlbumDataCheckedChanged(ObservableBoolean albumDataIsChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onAlbumDataFavoriteChanged(ObservableBoolean albumDataIsFavorite, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onShowFocusChanged(ObservableBoolean showFocus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onShowFavoriteChanged(ObservableBoolean showFavorite, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
}
