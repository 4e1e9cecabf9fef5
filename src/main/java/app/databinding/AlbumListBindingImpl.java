/*
 * Binds the album list screen to an AlbumViewModel that supplies the media list, an
 * AlbumViewModel2 that supplies tab, selection-mode, operation and favorite state as LiveData, a
 * LiveData flag for focus, and a ClickHandler for taps. Setters and LiveData change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * re-reads only the inputs whose bits are set, and pushes text, text sizes, visibility, alpha,
 * clickability, drawables and focus flags onto the views. Click callbacks built in the constructor
 * carry source ids that route each tap to one ClickHandler method, and they are attached to views
 * only on a full invalidation.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;
import app.album.AlbumViewModel2;
import callback.BindingClickListener;
import callback.ClickCallback;
import com.dorratec.camplus.ui.album.main.AlbumListFragment;
import com.dorratec.camplus.ui.album.main.AlbumViewModel;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.stacam.R;
import binding.Callback;
import app.album.model.MediaItem;

import java.util.List;

public class AlbumListBindingImpl extends FragmentAlbumListBinding implements ClickCallback.Listener, BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives slots 16, 17 and 18 of the bindings array to the title layout, the album type
        // group and the focus view, which the second constructor casts as ConstraintLayout,
        // RadioGroup and View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 16);
        sViewsWithIds.put(R.id.rg_album_type, 17);
        sViewsWithIds.put(R.id.view_focus, 18);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final Group groupEmpty;
    @NonNull
    public final ImageView ivFavorite;
    @Nullable
    public final Callback allFavoriteListener;

    @Nullable
    public final Callback deleteListener;

    @Nullable
    public final Callback typeListener;

    @Nullable
    public final Callback manageListener;

    @Nullable
    public final Callback chooseListener;
    @Nullable
    public final Callback cancelListener;
    /**
     * Unlike the other callbacks, this one is a plain View.OnClickListener and is set directly on
     * leftIcon rather than through BindingAdapters.setClickCallback.
     */
    @Nullable
    public final View.OnClickListener moreClickListener;
    /**
     * Bits 1 to 64 stand for the LiveData slots 0 to 6, 128 for the view model, 256 for the
     * handler, 512 for the selection model and 1024 for a full refresh. Higher bits are only ever
     * set on the local copy inside executeBindings, where they record which branch a value took.
     */
    public long mDirtyFlags;

    public AlbumListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 19-slot array with the root at slot 0 and the other views at the
        // indexes cast in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public AlbumListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed to the superclass matches the LiveData slots 0 to 6 that onFieldChange
        // handles and executeBindings registers.
        super(bindingComponent, root, 7, (ConstraintLayout) bindings[16], (FrameLayout) bindings[12], (FrameLayout) bindings[8], (FrameLayout) bindings[10], (ImageView) bindings[14], (ImageView) bindings[1], (RadioButton) bindings[4], (RadioButton) bindings[5], (RecyclerView) bindings[6], (RadioGroup) bindings[17], (TextView) bindings[15], (TextView) bindings[3], (TextView) bindings[2], (View) bindings[18]);
        // Marks everything dirty until invalidateAll at the end of the constructor replaces it
        // with the single full-refresh bit.
        mDirtyFlags = -1L;
        // Each bound view's tag is cleared once its reference is taken, and setRootTag then tags
        // the root with this binding.
        deleteContainer.setTag(null);
        likeContainer.setTag(null);
        shareContainer.setTag(null);
        emptyIcon.setTag(null);
        leftIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivThumbnail = (ImageView) bindings[11];
        this.ivThumbnail.setTag(null);
        this.ivCheck = (ImageView) bindings[13];
        this.ivCheck.setTag(null);
        this.groupEmpty = (Group) bindings[7];
        this.groupEmpty.setTag(null);
        this.ivFavorite = (ImageView) bindings[9];
        this.ivFavorite.setTag(null);
        allRadio.setTag(null);
        favoriteRadio.setTag(null);
        albumList.setTag(null);
        emptyText.setTag(null);
        rightText.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        // The source id given to each callback picks the branch taken in _internalCallbackOnClick
        // or onClick.
        allFavoriteListener = new ClickCallback(this, 3);
        deleteListener = new ClickCallback(this, 7);
        typeListener = new ClickCallback(this, 4);
        manageListener = new ClickCallback(this, 5);
        moreClickListener = new BindingClickListener(this, 1);
        cancelListener = new ClickCallback(this, 2);
        chooseListener = new ClickCallback(this, 6);
        // The full-refresh bit makes the first executeBindings compute every value and also attach
        // the click callbacks, which happens only when bit 1024 is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including a LiveData change that has not yet been drawn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; every mask tested in executeBindings contains 1024, so this
            // one bit is enough to recompute and reapply all views.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false without storing anything, so the caller can tell the variable
        // does not belong to this layout.
        if (2 == variableId) {
            setViewModel((AlbumViewModel) variable);
        } else if (65 == variableId) {
            setEmptyVisible((LiveData<Boolean>) variable);
        } else if (11 == variableId) {
            setHandler((AlbumListFragment.ClickHandler) variable);
        } else if (34 == variableId) {
            setSelection((AlbumViewModel2) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable AlbumViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 128 is part of masks 0x484, 0x6c4 and 0x6d4, so a new view model makes
            // executeBindings re-read its album list and recompute the list, empty and group
            // visibility.
            mDirtyFlags |= 128;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setEmptyVisible(@Nullable LiveData<Boolean> showFocus) {
        // Registering at slot 3 first makes later value changes of this LiveData arrive as
        // onFieldChange(3), which sets the same bit 8 as this setter.
        updateLiveDataRegistration(3, showFocus);
        this.mEmptyVisible = showFocus;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable AlbumListFragment.ClickHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            // No mask in executeBindings tests bit 256; the click methods read mHandler only when
            // a tap arrives, so a new handler takes effect on the next tap.
            mDirtyFlags |= 256;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setSelection(@Nullable AlbumViewModel2 listViewModel) {
        this.mSelection = listViewModel;
        synchronized (this) {
            // Bit 512 is in every mask that reads an AlbumViewModel2 LiveData, so replacing the
            // selection model re-registers and re-reads all five of them.
            mDirtyFlags |= 512;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot given to updateLiveDataRegistration; each case sets that slot's
        // dirty bit, and a true result lets the base class schedule a rebind. Ids outside 0 to 6
        // are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeIsTableAll((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeCheckedAllFavorite((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeAlbumList((LiveData<List<MediaItem>>) object, fieldId);
            case 3:
                return onChangeShowFocus((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeCheckedDataList((LiveData<List<MediaItem>>) object, fieldId);
            case 5:
                return onChangeCanOperation((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeManagerModel((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeIsTableAll(LiveData<Boolean> tableAll, int fieldId) {
        // Only fieldId 0, the change of the LiveData value as a whole, marks the slot dirty; any
        // other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCheckedAllFavorite(LiveData<Boolean> checkedAllFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAlbumList(LiveData<List<MediaItem>> albumList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeShowFocus(LiveData<Boolean> showFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCheckedDataList(LiveData<List<MediaItem>> checkedItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCanOperation(LiveData<Boolean> canOperation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeManagerModel(LiveData<Boolean> managerMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source ids come from the constructor: 3 all tab, 7 delete, 4 favorite tab, 5 like
        // container, 6 share container, 2 right text. Each branch does nothing while no handler is
        // set, and an unknown id is ignored.
        if (sourceId == 3) {
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            AlbumListFragment.ClickHandler handler = this.mHandler;


            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handler.onAllTabClick();
            }
        } else if (sourceId == 7) {
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            AlbumListFragment.ClickHandler handler = this.mHandler;


            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handler.onDeleteClick();
            }
        } else if (sourceId == 4) {
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            AlbumListFragment.ClickHandler handler = this.mHandler;


            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handler.onFavoriteTabClick();
            }
        } else if (sourceId == 5) {
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            AlbumListFragment.ClickHandler handler = this.mHandler;


            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handler.onFavoriteClick();
            }
        } else if (sourceId == 6) {
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            AlbumListFragment.ClickHandler handler = this.mHandler;


            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handler.onShareClick();
            }
        } else if (sourceId == 2) {
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            AlbumListFragment.ClickHandler handler = this.mHandler;


            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handler.onManageClick();
            }
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnFavoriteClick(int sourceId, View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        AlbumListFragment.ClickHandler handler = this.mHandler;


        // The sourceId is not checked; any call reaches onBackClick as long as a handler is set.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onBackClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localize variables for thread safety
        AlbumViewModel viewModel = this.mViewModel;
        LiveData<Boolean> showFocus = this.mEmptyVisible;
        AlbumViewModel2 listViewModel = this.mSelection;

        // viewModel.albumList drives the empty views and the list visibility
        long albumListFlags = dirtyFlags & 0x484L;
        // Mask 0x484 covers full refresh, a new view model and a change in its album list
        // LiveData.
        LiveData<List<MediaItem>> viewModelAlbumList;
        List<MediaItem> viewModelAlbumListValue;
        boolean albumListValueNull;
        boolean albumListValueNotNull;
        int viewModelAlbumListSize;
        boolean albumListNotEmpty;
        if (albumListFlags != 0L) {
            if (viewModel != null) {
                viewModelAlbumList = viewModel.getAlbumList();
            } else {
                viewModelAlbumList = null;
            }
            // Re-registering slot 2 each time keeps the observer on the LiveData currently
            // returned, which may differ after the view model changes.
            updateLiveDataRegistration(2, viewModelAlbumList);
            if (viewModelAlbumList != null) {
                viewModelAlbumListValue = viewModelAlbumList.getValue();
            } else {
                viewModelAlbumListValue = null;
            }
            albumListValueNull = viewModelAlbumListValue == null;
            albumListValueNotNull = viewModelAlbumListValue != null;
            if (albumListFlags != 0L) {
                // These branch bits feed the later 0x89000000 test: bit 0x80000000 (list not null)
                // makes that block run, while bit 0x100000000 (null) does not.
                dirtyFlags |= albumListValueNull ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 0x484L) != 0L) {
                if (albumListValueNotNull) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if (viewModelAlbumListValue != null) {
                viewModelAlbumListSize = viewModelAlbumListValue.size();
            } else {
                // A null list counts as size 0, so the right text is hidden both for a null and
                // for an empty list.
                viewModelAlbumListSize = 0;
            }
            albumListNotEmpty = viewModelAlbumListSize != 0;
        } else {
            viewModelAlbumListSize = 0;
            albumListValueNull = false;
            albumListValueNotNull = false;
            albumListNotEmpty = false;
            viewModelAlbumList = null;
            viewModelAlbumListValue = null;
        }

        // showFocus.getValue()
        boolean showFocusValue;
        if ((dirtyFlags & 0x408L) != 0L) {
            // safeUnbox turns a null LiveData or a null value into false.
            showFocusValue = ViewDataBinding.safeUnbox(showFocus != null ? showFocus.getValue() : null);
        } else {
            showFocusValue = false;
        }

        // alphaValue
        float canOperationAlpha = 0.0F;
        String emptyTextRes;
        int allRadioTextSize;
        boolean canOperation;
        boolean cannotOperate;
        boolean managerModel;
        String rightTextRes;
        boolean notManagerModel;
        int favoriteRadioTextSize;
        // 0x6f7 joins every bit that can affect tab sizes, empty text, operation state, manager
        // mode, title or favorite icon; if none is set, all of them keep their defaults and none
        // of their views are touched.
        if ((dirtyFlags & 0x6f7L) != 0L) {
            long tableAllFlags = dirtyFlags & 0x601L;
            if (tableAllFlags != 0L) {
                // read listViewModel.isTableAll
                LiveData<Boolean> listViewModelIsTableAll;
                if (listViewModel != null) {
                    listViewModelIsTableAll = listViewModel.getTableAllLiveData();
                } else {
                    listViewModelIsTableAll = null;
                }
                // Slot 0 is observed so a tab switch reaches onFieldChange(0) and sets bit 1,
                // which with 0x600 forms mask 0x601.
                updateLiveDataRegistration(0, listViewModelIsTableAll);
                boolean tableAll = ViewDataBinding.safeUnbox(listViewModelIsTableAll != null ? listViewModelIsTableAll.getValue() : null);
                if (tableAllFlags != 0L) {
                    if (tableAll) {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x100000L | 17179869184L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x80000L | 8589934592L;
                    }
                }
                // With the all tab selected the empty text uses album_empty_video, otherwise
                // album_favorite_empty_video.
                emptyTextRes = emptyText.getResources().getString(tableAll ? R.string.album_empty_video : R.string.album_favorite_empty_video);
                if (tableAll) {
                    // The selected tab gets the larger size: tableAll true gives all 14 and
                    // favorite 12, false gives all 12 and favorite 14, both passed through
                    // DensityUtil.dp2px.
                    favoriteRadioTextSize = DensityUtil.dp2px(12.0F);
                } else {
                    favoriteRadioTextSize = DensityUtil.dp2px(14.0F);
                }
                allRadioTextSize = tableAll ? DensityUtil.dp2px(14.0F) : DensityUtil.dp2px(12.0F);
            } else {
                allRadioTextSize = 0;
                favoriteRadioTextSize = 0;
                emptyTextRes = null;
            }
            // Mask 0x622 also holds bit 2, so a change of checkedAllFavorite alone re-reads
            // canOperation, whose result decides whether that favorite state is shown at all.
            if ((dirtyFlags & 0x622L) != 0L) {
                // read listViewModel.canOperation
                LiveData<Boolean> listViewModelCanOperation;
                if (listViewModel != null) {
                    listViewModelCanOperation = listViewModel.getCanOperationLiveData();
                } else {
                    listViewModelCanOperation = null;
                }
                updateLiveDataRegistration(5, listViewModelCanOperation);
                boolean canOperationValue = ViewDataBinding.safeUnbox(listViewModelCanOperation != null ? listViewModelCanOperation.getValue() : null);
                if ((dirtyFlags & 0x620L) != 0L) {
                    if (canOperationValue) {
                        dirtyFlags = dirtyFlags | 0x4000L | 1073741824L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000L | 536870912L;
                    }
                }
                if ((dirtyFlags & 0x620L) != 0L) {
                    // canOperation ? 1.0f : 0.4f
                    canOperationAlpha = canOperationValue ? 1.0F : 0.4F;
                    canOperation = canOperationValue;
                } else {
                    canOperation = false;
                }
                // When operation is allowed, bit 0x200000 is set, and that bit alone triggers the
                // checkedAllFavorite read further down.
                cannotOperate = !canOperationValue;
                if ((dirtyFlags & 0x622L) != 0L) {
                    if (cannotOperate) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                cannotOperate = false;
                canOperation = false;
            }
            if ((dirtyFlags & 0x6d4L) != 0L) {
                // read listViewModel.managerModel
                LiveData<Boolean> listViewModelManagerModel;
                if (listViewModel != null) {
                    listViewModelManagerModel = listViewModel.getManagerModeLiveData();
                } else {
                    listViewModelManagerModel = null;
                }
                // Slot 6 is observed so entering or leaving selection mode sets bit 64 through
                // onFieldChange.
                updateLiveDataRegistration(6, listViewModelManagerModel);
                managerModel = ViewDataBinding.safeUnbox(listViewModelManagerModel != null ? listViewModelManagerModel.getValue() : null);
                if ((dirtyFlags & 0x650L) != 0L) {
                    if (managerModel) {
                        // Bit 0x10000 (manager mode on) triggers the checked-count title below.
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x640L) != 0L) {
                    dirtyFlags |= managerModel ? 262144L : 131072L;
                }
                // The right text reads cancel while selecting and album_choose otherwise; it stays
                // null when mask 0x640 is clear.
                rightTextRes = (dirtyFlags & 0x640L) != 0L ? rightText.getResources().getString(managerModel ? R.string.cancel : R.string.album_choose) : null;
                long managerFlags = dirtyFlags & 0x6c4L;
                if (managerFlags != 0L) {
                    notManagerModel = !managerModel;
                    if (managerFlags != 0L) {
                        // Bit 0x10000000 is set when not selecting and 0x8000000 when selecting;
                        // the latter lets the 0x89000000 block run even when the list is null.
                        if (notManagerModel) {
                            dirtyFlags |= 0x10000000L;
                        } else {
                            dirtyFlags |= 0x8000000L;
                        }
                    }
                } else {
                    notManagerModel = false;
                }
            } else {
                managerModel = false;
                rightTextRes = null;
                notManagerModel = false;
            }
        } else {
            canOperationAlpha = 0.0F;
            allRadioTextSize = 0;
            emptyTextRes = null;
            cannotOperate = false;
            canOperation = false;
            managerModel = false;
            rightTextRes = null;
            notManagerModel = false;
            favoriteRadioTextSize = 0;
        }

        // isEmpty
        boolean albumListEmpty;
        boolean albumListVisible;
        boolean showEmpty;
        // The album list is read again here because the earlier block may have been skipped while
        // a manager-mode change still needs its size.
        if ((dirtyFlags & 0x89000000L) != 0L) {
            if (viewModel != null) {
                viewModelAlbumList = viewModel.getAlbumList();
            }
            updateLiveDataRegistration(2, viewModelAlbumList);
            if (viewModelAlbumList != null) {
                viewModelAlbumListValue = viewModelAlbumList.getValue();
            }
            // showEmpty is true only in selection mode with zero items; for example manager mode
            // on with a list of 0 items gives true, while 3 items or manager mode off give false.
            // A null list falls back to the earlier size, which is 0.
            if ((dirtyFlags & 0x8000000L) != 0L && (viewModelAlbumListValue != null ? viewModelAlbumListValue.size() : viewModelAlbumListSize) == 0) {
                showEmpty = true;
            } else {
                showEmpty = false;
            }
            if ((dirtyFlags & 0x81000000L) != 0L) {
                if (viewModelAlbumListValue != null) {
                    // A null list is not counted empty here; the visibilityFlags step below sets
                    // albumListEmpty to true for that case.
                    albumListEmpty = viewModelAlbumListValue.isEmpty();
                } else {
                    albumListEmpty = false;
                }
                if ((dirtyFlags & 0x1000000L) != 0L) {
                    albumListVisible = !albumListEmpty;
                } else {
                    albumListVisible = false;
                }
            } else {
                albumListEmpty = false;
                albumListVisible = false;
            }
        } else {
            showEmpty = false;
            albumListEmpty = false;
            albumListVisible = false;
        }

        // drawable
        long checkedAllFavoriteFlags = dirtyFlags & 0x200000L;
        Drawable favoriteDrawable;
        // Runs only when operation is allowed. An unchecked or null checkedAllFavorite gives the
        // plain filled_shadow icon, a checked one the red_shadow icon.
        if (checkedAllFavoriteFlags != 0L) {
            // read listViewModel.checkedAllFavorite
            LiveData<Boolean> listViewModelCheckedAllFavorite;
            if (listViewModel != null) {
                listViewModelCheckedAllFavorite = listViewModel.getCheckedAllFavoriteLiveData();
            } else {
                listViewModelCheckedAllFavorite = null;
            }
            updateLiveDataRegistration(1, listViewModelCheckedAllFavorite);
            boolean notCheckedAllFavorite = !ViewDataBinding.safeUnbox(listViewModelCheckedAllFavorite != null ? listViewModelCheckedAllFavorite.getValue() : null);
            if (checkedAllFavoriteFlags != 0L) {
                dirtyFlags |= notCheckedAllFavorite ? 67108864L : 33554432L;
            }
            favoriteDrawable = notCheckedAllFavorite ? AppCompatResources.getDrawable(ivFavorite.getContext(), R.drawable.icon_common_like_filled_shadow)
                    : AppCompatResources.getDrawable(ivFavorite.getContext(), R.drawable.icon_common_like_filled_red_shadow);
        } else {
            favoriteDrawable = null;
        }

        // titleText
        String checkImageSize;
        // Only when selection mode is on does the title show how many items are checked.
        if ((dirtyFlags & 0x10000L) != 0L) {
            // read listViewModel.checkedDataList
            LiveData<List<MediaItem>> listViewModelCheckedDataList;
            if (listViewModel != null) {
                // The checked items come from getAlbumDataListLiveData, observed at slot 4 so
                // changes set bit 16.
                listViewModelCheckedDataList = listViewModel.getAlbumDataListLiveData();
            } else {
                listViewModelCheckedDataList = null;
            }
            updateLiveDataRegistration(4, listViewModelCheckedDataList);
            List<MediaItem> checkedImages;
            if (listViewModelCheckedDataList != null) {
                checkedImages = listViewModelCheckedDataList.getValue();
            } else {
                checkedImages = null;
            }
            int checkedCount = checkedImages != null ? checkedImages.size() : 0;
            // The count is formatted into album_choose_count; with 3 checked items the title gets
            // 3, and a null LiveData or value gives 0.
            checkImageSize = String.format(titleText.getResources().getString(R.string.album_choose_count), Integer.valueOf(checkedCount));
        } else {
            checkImageSize = null;
        }
        boolean titleChanged = (dirtyFlags & 0x650L) != 0L;
        if (titleChanged) {
            // Outside selection mode the title is the fixed album string, replacing any count.
            if (!managerModel) {
                checkImageSize = titleText.getResources().getString(R.string.album);
            }
        } else {
            checkImageSize = null;
        }

        // When operation is not allowed the plain filled_shadow icon replaces whatever
        // checkedAllFavorite chose, so the favorite state is only shown while operation is
        // allowed.
        long favoriteFlags = dirtyFlags & 0x622L;
        if (favoriteFlags != 0L) {
            if (cannotOperate) {
                favoriteDrawable = AppCompatResources.getDrawable(ivFavorite.getContext(), R.drawable.icon_common_like_filled_shadow);
            }
        } else {
            favoriteDrawable = null;
        }

        long visibilityFlags = dirtyFlags & 0x484L;
        if (visibilityFlags != 0L) {
            // A null list hides the list and shows the empty icon and text; for example 0 items
            // gives empty true and list hidden, 3 items gives empty false and list shown.
            if (!albumListValueNotNull) {
                albumListVisible = false;
            }
            if (albumListValueNull) {
                albumListEmpty = true;
            }
        } else {
            albumListEmpty = false;
            albumListVisible = false;
        }

        long groupFlags = dirtyFlags & 0x6c4L;
        boolean groupEmptyValue;
        if (groupFlags != 0L) {
            // The value passed for groupEmpty is true whenever selection mode is off, and in
            // selection mode only when the list has no items.
            groupEmptyValue = notManagerModel ? true : showEmpty;
        } else {
            groupEmptyValue = false;
        }

        // batch finished
        if ((dirtyFlags & 0x620L) != 0L) {
            // api target 1

            deleteContainer.setClickable(canOperation);
            // Delete, like and share containers accept taps only while operation is allowed,
            // matching the alpha set on their icons.
            likeContainer.setClickable(canOperation);
            shareContainer.setClickable(canOperation);
            // setAlpha is only called when the reported build SDK is 11 or higher.
            if (getBuildSdkInt() >= 11) {
                this.ivThumbnail.setAlpha(canOperationAlpha);
                this.ivCheck.setAlpha(canOperationAlpha);
                this.ivFavorite.setAlpha(canOperationAlpha);
            }
        }
        // The focus LiveData, read as false when null, sets whether each of these seven views can
        // take focus in touch mode.
        if ((dirtyFlags & 0x408L) != 0L) {
            // api target 1

            deleteContainer.setFocusableInTouchMode(showFocusValue);
            likeContainer.setFocusableInTouchMode(showFocusValue);
            shareContainer.setFocusableInTouchMode(showFocusValue);
            allRadio.setFocusableInTouchMode(showFocusValue);
            favoriteRadio.setFocusableInTouchMode(showFocusValue);
            albumList.setFocusableInTouchMode(showFocusValue);
            rightText.setFocusableInTouchMode(showFocusValue);
        }
        // Callbacks are attached only on a full refresh because the listener objects are final and
        // never change after the constructor.
        if ((dirtyFlags & 0x400L) != 0L) {
            // api target 1

            BindingAdapters.setClickCallback(this.deleteContainer, this.deleteListener);
            // The like container is wired to manageListener (id 5), which calls onFavoriteClick,
            // while the right text uses cancelListener (id 2), which calls onManageClick.
            BindingAdapters.setClickCallback(this.likeContainer, this.manageListener);
            BindingAdapters.setClickCallback(this.shareContainer, this.chooseListener);
            this.leftIcon.setOnClickListener(this.moreClickListener);
            BindingAdapters.setClickCallback(this.allRadio, this.allFavoriteListener);
            BindingAdapters.setClickCallback(this.favoriteRadio, this.typeListener);
            BindingAdapters.setClickCallback(this.rightText, this.cancelListener);
        }
        if (visibilityFlags != 0L) {
            // api target 1

            BindingAdapters.setVisible(emptyIcon, albumListEmpty);
            // The empty icon and text share one value, and the right text is shown only when the
            // list has at least one item.
            BindingAdapters.setVisible(albumList, albumListVisible);
            BindingAdapters.setVisible(emptyText, albumListEmpty);
            BindingAdapters.setVisible(rightText, albumListNotEmpty);
        }
        // Uses the value computed from manager mode and the list size.
        if (groupFlags != 0L) {
            // api target 1

            BindingAdapters.setInvisible(groupEmpty, groupEmptyValue);
        }
        // The drawable may be null here when operation is allowed but bit 0x200000 was not set.
        if (favoriteFlags != 0L) {
            // api target 1

            ImageViewBindingAdapter.setImageDrawable(ivFavorite, favoriteDrawable);
        }
        // Text sizes and the empty text are applied together because all three come from the
        // tableAll value.
        if ((dirtyFlags & 0x601L) != 0L) {
            // api target 1

            TextViewBindingAdapter.setTextSize(allRadio, allRadioTextSize);
            TextViewBindingAdapter.setTextSize(favoriteRadio, favoriteRadioTextSize);
            // The two trailing nulls are passed as they stand to TextBindingAdapter.setText.
            adapter.TextBindingAdapter.setText(emptyText, emptyTextRes, null, null);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            // api target 1

            adapter.TextBindingAdapter.setText(rightText, rightTextRes, null, null);
        }
        // titleChanged holds when mask 0x650 is set, so either a count, the album string or null
        // is applied.
        if (titleChanged) {
            // api target 1

            adapter.TextBindingAdapter.setText(titleText, checkImageSize, null, null);
        }
    }
}
