/*
 * Binds the album-list screen's views to an AlbumViewModel, an AlbumViewModel2 selection, a focus
 * LiveData and a click handler. Setters and LiveData change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later reads those bits, derives each view value from the
 * current LiveData values, and writes only the views whose inputs changed. Seven LiveData sources
 * are observed as local fields 0 to 6. They are registered inside executeBindings, so a source is
 * observed only after a pass has read it. Clicks on the back icon, tabs, rightText and action
 * containers go through listener objects built in the constructor, which reach the handler stored
 * at click time.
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

import app.album.AlbumViewModel2;
import callback.BindingClickListener;
import callback.ClickCallback;
import app.binding.BindingAdapters;
import binding.Callback;
import com.dorratec.camplus.ui.album.main.AlbumListFragment;
import com.dorratec.camplus.ui.album.main.AlbumViewModel;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.stacam.R;
import app.album.model.MediaItem;
import adapter.TextBindingAdapter;

import java.util.List;

public class AlbumListBindingImpl2 extends FragmentAlbumListBinding implements ClickCallback.Listener, BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expression; mapBindings stores them at slots 16 to 18 so
     * the super constructor can receive the title bar, the radio group and the focus view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Listener objects are built once in the constructor, each with a source id from 1 to 7; the
     * id comes back to this class's dispatch methods so one method can serve several views.
     */
    @Nullable
    public final Callback mCallback7;
    @Nullable
    public final Callback mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final Callback mCallback4;
    @Nullable
    public final Callback mCallback2;
    @Nullable
    public final Callback mCallback5;
    @Nullable
    public final Callback mCallback6;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivIconLeft;
    @NonNull
    public final ImageView ivIconRight;
    @NonNull
    public final Group groupEmpty;
    @NonNull
    public final ImageView ivLike;
    /**
     * Bits 0x1 to 0x40 mark LiveData changes for local fields 0 to 6. Bits 0x80, 0x100 and 0x200
     * mark the viewModel, handler and selection setters, and 0x400 marks invalidateAll. Higher
     * bits are only set inside executeBindings, to record which branch each derived value took.
     * The all-ones start value keeps hasPendingBindings true until invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 16);
        sViewsWithIds.put(R.id.rg_album_type, 17);
        sViewsWithIds.put(R.id.view_focus, 18);
    }

    public AlbumListBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 19 views, indexed by their layout tags and
        // by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public AlbumListBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields and matches the seven cases in onFieldChange;
        // the other arguments hand the base class its view fields by binding slot.
        super(bindingComponent, root, 7
                , (ConstraintLayout) bindings[16], (FrameLayout) bindings[12], (FrameLayout) bindings[8], (FrameLayout) bindings[10], (ImageView) bindings[14], (ImageView) bindings[1], (RadioButton) bindings[4], (RadioButton) bindings[5], (RecyclerView) bindings[6], (RadioGroup) bindings[17], (TextView) bindings[15], (TextView) bindings[3], (TextView) bindings[2], (View) bindings[18]
        );
        // Clearing the tags removes the markers mapBindings used to locate these views, so later
        // tag lookups do not find them.
        this.deleteContainer.setTag(null);
        this.likeContainer.setTag(null);
        this.shareContainer.setTag(null);
        this.emptyIcon.setTag(null);
        this.leftIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivIconLeft = (ImageView) bindings[11];
        this.ivIconLeft.setTag(null);
        this.ivIconRight = (ImageView) bindings[13];
        this.ivIconRight.setTag(null);
        this.groupEmpty = (Group) bindings[7];
        this.groupEmpty.setTag(null);
        this.ivLike = (ImageView) bindings[9];
        this.ivLike.setTag(null);
        this.allRadio.setTag(null);
        this.favoriteRadio.setTag(null);
        this.albumList.setTag(null);
        this.emptyText.setTag(null);
        this.rightText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ClickCallback(this, 7);
        // Source ids pair with views in executeBindings: rightText 2, allRadio 3, favoriteRadio 4,
        // likeContainer 5, shareContainer 6, deleteContainer 7, and leftIcon gets the
        // BindingClickListener with id 1.
        mCallback3 = new ClickCallback(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback4 = new ClickCallback(this, 4);
        mCallback2 = new ClickCallback(this, 2);
        mCallback5 = new ClickCallback(this, 5);
        mCallback6 = new ClickCallback(this, 6);
        // Overwrites the all-ones start value with 0x400 alone, so the first executeBindings takes
        // every branch guarded by invalidation and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Ignores sourceId and calls onBackClick. mHandler is read once into a local, so a concurrent
     * setHandler cannot change it between the null check and the call; with no handler the click
     * is dropped.
     */
    @Override
    public final void onClickCallback(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // handler
        AlbumListFragment.ClickHandler handler = this.mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;


        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onBackClick();
        }
    }

    /**
     * Dispatches on the id each listener was built with. For example, a click on shareContainer
     * (id 6) calls onShareClick. An unknown id hits default, and a null handler drops the click.
     * Whether the action containers can be clicked at all is set separately by canOperation in
     * executeBindings.
     */
    @Override
    public final void onBindingClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                AlbumListFragment.ClickHandler handler = this.mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onManageClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                AlbumListFragment.ClickHandler handler = this.mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onAllTabClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                AlbumListFragment.ClickHandler handler = this.mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onFavoriteTabClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                AlbumListFragment.ClickHandler handler = this.mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onFavoriteClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                AlbumListFragment.ClickHandler handler = this.mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onShareClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                AlbumListFragment.ClickHandler handler = this.mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onDeleteClick();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Snapshots and clears the dirty bits under the lock, then computes values in stages. It works
     * out album list state, the focus flag, and the tab, operation and manager-mode values. Then
     * it works out list emptiness, the like drawable and the title. Finally it writes each view
     * group only when its mask is set. Changes that arrive during the pass set fresh bits and
     * schedule another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        AlbumViewModel viewModel = this.mViewModel;
        // showFocus
        LiveData<Boolean> showFocus = this.mEmptyVisible;
        // selection
        AlbumViewModel2 selection = this.mSelection;
        // 0x484 covers invalidation, a new viewModel and an albumList LiveData change, the only
        // inputs of the list's null and size state.
        long albumListFlags = dirtyFlags & 0x484L;
        LiveData<List<MediaItem>> viewModelAlbumList;
        List<MediaItem> viewModelAlbumListValue;
        boolean albumListNull;
        boolean albumListNotNull;
        int albumListSize;
        boolean albumListSizeNotZero;
        if (albumListFlags != 0L) {
            if (viewModel != null) {
                // read viewModel.albumList
                viewModelAlbumList = viewModel.getAlbumList();
            } else {
                viewModelAlbumList = null;
            }
            // Registers the current list LiveData as local field 2, which replaces any earlier
            // registration, so a swapped viewModel's old list no longer triggers rebinds.
            updateLiveDataRegistration(2, viewModelAlbumList);
            if (viewModelAlbumList != null) {
                // read viewModel.albumList.getValue()
                viewModelAlbumListValue = viewModelAlbumList.getValue();
            } else {
                viewModelAlbumListValue = null;
            }
            albumListNull = viewModelAlbumListValue == null;
            albumListNotNull = viewModelAlbumListValue != null;
            if (albumListFlags != 0L) {
                // Records the branch in derived bits: 0x100000000 for a null list, 0x80000000 for
                // a non-null one. The second lets the emptiness block below call isEmpty.
                dirtyFlags |= albumListNull ? 0x100000000L : 0x80000000L;
            }
            // 0x1000000 marks a non-null list, which is what allows albumListNotEmpty to be
            // computed further down.
            if ((dirtyFlags & 0x484L) != 0L) {
                if (albumListNotNull) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if (viewModelAlbumListValue != null) {
                albumListSize = viewModelAlbumListValue.size();
            } else {
                albumListSize = 0;
            }
            // A null list counts as size 0, so this.rightText is hidden both for a null list and for an
            // empty one.
            albumListSizeNotZero = albumListSize != 0;
        } else {
            albumListSize = 0;
            albumListNull = false;
            albumListNotNull = false;
            albumListSizeNotZero = false;
            viewModelAlbumList = null;
            viewModelAlbumListValue = null;
        }
        // showFocus.getValue()
        boolean showFocusGetValue;
        // 0x408 is invalidation or a showFocus LiveData change; safeUnbox turns a missing LiveData
        // or a null value into false.
        if ((dirtyFlags & 0x408L) != 0L) {
            showFocusGetValue = ViewDataBinding.safeUnbox(showFocus != null ? showFocus.getValue() : null);
        } else {
            showFocusGetValue = false;
        }
        float operationAlpha = 0.0F;
        String emptyText;
        int allTabTextSize;
        boolean operationClickable;
        boolean cannotOperate;
        boolean managerModelGetValue;
        String chooseText;
        boolean notManagerModel;
        int favoriteTabTextSize;
        // 0x6f7 covers every input except showFocus and the handler, so this block runs whenever
        // any selection-derived value may have changed.
        if ((dirtyFlags & 0x6f7L) != 0L) {
            // 0x601 is invalidation, a new selection, or an isTableAll change.
            long tableFlags = dirtyFlags & 0x601L;
            if (tableFlags != 0L) {
                LiveData<Boolean> selectionIsTableAll;
                if (selection != null) {
                    // read selection.isTableAll
                    selectionIsTableAll = selection.getTableAllLiveData();
                } else {
                    selectionIsTableAll = null;
                }
                // Observed as local field 0, so its changes arrive through onIsTableAllChanged.
                updateLiveDataRegistration(0, selectionIsTableAll);
                boolean isTableAll = ViewDataBinding.safeUnbox(selectionIsTableAll != null ? selectionIsTableAll.getValue() : null);
                if (tableFlags != 0L) {
                    if (isTableAll) {
                        dirtyFlags |= 0x1000L | 0x100000L | 0x400000000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x80000L | 0x200000000L;
                    }
                }
                // For isTableAll true the empty text is album_empty_video, allRadio gets 14dp and
                // favoriteRadio 12dp. For false the sizes swap and album_favorite_empty_video is
                // used, so the selected tab always has the larger text.
                emptyText = this.emptyText.getResources().getString(isTableAll ? R.string.album_empty_video : R.string.album_favorite_empty_video);
                if (isTableAll) {
                    favoriteTabTextSize = DensityUtil.dp2px(12.0F);
                } else {
                    favoriteTabTextSize = DensityUtil.dp2px(14.0F);
                }
                // Sizes are pixel values from DensityUtil.dp2px because
                // TextViewBindingAdapter.setTextSize applies the number in pixels.
                allTabTextSize = isTableAll ? DensityUtil.dp2px(14.0F) : DensityUtil.dp2px(12.0F);
            } else {
                allTabTextSize = 0;
                favoriteTabTextSize = 0;
                emptyText = null;
            }
            // 0x622 adds canOperation and checkedAllFavorite changes, since the like drawable
            // built below depends on both.
            if ((dirtyFlags & 0x622L) != 0L) {
                LiveData<Boolean> selectionCanOperation;
                if (selection != null) {
                    // read selection.canOperation
                    selectionCanOperation = selection.getCanOperationLiveData();
                } else {
                    selectionCanOperation = null;
                }
                // Observed as local field 5.
                updateLiveDataRegistration(5, selectionCanOperation);
                boolean canOperation = ViewDataBinding.safeUnbox(selectionCanOperation != null ? selectionCanOperation.getValue() : null);
                if ((dirtyFlags & 0x620L) != 0L) {
                    if (canOperation) {
                        dirtyFlags |= 0x4000L | 0x40000000L;
                    } else {
                        dirtyFlags |= 0x2000L | 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x620L) != 0L) {
                    // When operations are not allowed, the three action icons drop from alpha 1.0
                    // to 0.4 and their containers stop being clickable.
                    operationAlpha = canOperation ? 1.0F : 0.4F;
                    operationClickable = canOperation;
                } else {
                    operationClickable = false;
                }
                cannotOperate = !canOperation;
                // 0x200000 (operations allowed) is what lets the checkedAllFavorite block below
                // run; 0x400000 marks the opposite case.
                if ((dirtyFlags & 0x622L) != 0L) {
                    if (cannotOperate) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                cannotOperate = false;
                operationClickable = false;
            }
            // 0x6d4 covers every input of manager-mode values: invalidation, selection,
            // managerModel and the chosen list, plus viewModel and albumList, because the empty
            // group also depends on manager mode.
            if ((dirtyFlags & 0x6d4L) != 0L) {
                LiveData<Boolean> selectionManagerModel;
                if (selection != null) {
                    // read selection.managerModel
                    selectionManagerModel = selection.getManagerModeLiveData();
                } else {
                    selectionManagerModel = null;
                }
                // Observed as local field 6.
                updateLiveDataRegistration(6, selectionManagerModel);
                managerModelGetValue = ViewDataBinding.safeUnbox(selectionManagerModel != null ? selectionManagerModel.getValue() : null);
                // 0x10000 marks manager mode so the title block formats the chosen count; 0x8000
                // marks normal mode.
                if ((dirtyFlags & 0x650L) != 0L) {
                    if (managerModelGetValue) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x640L) != 0L) {
                    dirtyFlags |= managerModelGetValue ? 0x40000L : 0x20000L;
                }
                // this.rightText toggles between cancel in manager mode and choose otherwise. It stays
                // null when neither selection, managerModel nor invalidate changed.
                chooseText = (dirtyFlags & 0x640L) != 0L ? rightText.getResources().getString(managerModelGetValue ? R.string.cancel : R.string.album_choose) : null;
                // 0x6c4 holds the inputs of groupEmpty: invalidation, selection, viewModel,
                // managerModel and albumList.
                long focusFlags = dirtyFlags & 0x6c4L;
                if (focusFlags != 0L) {
                    notManagerModel = !managerModelGetValue;
                    if (focusFlags != 0L) {
                        // 0x8000000 (manager mode) is the bit that lets the emptiness block
                        // compute albumListSizeZero.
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
                managerModelGetValue = false;
                chooseText = null;
                notManagerModel = false;
            }
        } else {
            operationAlpha = 0.0F;
            allTabTextSize = 0;
            emptyText = null;
            cannotOperate = false;
            operationClickable = false;
            managerModelGetValue = false;
            chooseText = null;
            notManagerModel = false;
            favoriteTabTextSize = 0;
        }
        boolean albumListEmpty;
        boolean albumListNotEmpty;
        boolean albumListSizeZero;
        // 0x89000000 combines the non-null-list, manager-mode and not-null bits. The list is
        // fetched again because the first block is skipped when only managerModel or selection
        // changed.
        if ((dirtyFlags & 0x89000000L) != 0L) {
            if (viewModel != null) {
                // read viewModel.albumList
                viewModelAlbumList = viewModel.getAlbumList();
            }
            updateLiveDataRegistration(2, viewModelAlbumList);
            if (viewModelAlbumList != null) {
                viewModelAlbumListValue = viewModelAlbumList.getValue();
            }
            // Size zero is only computed in manager mode. A null value falls back to
            // albumListSize, which is 0 when the first block was skipped, so it counts as zero.
            // For example, manager mode with 3 items gives false, and with 0 items gives true.
            if ((dirtyFlags & 0x8000000L) != 0L && (viewModelAlbumListValue != null ? viewModelAlbumListValue.size() : albumListSize) == 0) {
                albumListSizeZero = true;
            } else {
                albumListSizeZero = false;
            }
            if ((dirtyFlags & 0x81000000L) != 0L) {
                if (viewModelAlbumListValue != null) {
                    // A null list gives false here; the visibility block below sets it to true.
                    albumListEmpty = viewModelAlbumListValue.isEmpty();
                } else {
                    albumListEmpty = false;
                }
                if ((dirtyFlags & 0x1000000L) != 0L) {
                    albumListNotEmpty = !albumListEmpty;
                } else {
                    albumListNotEmpty = false;
                }
            } else {
                albumListEmpty = false;
                albumListNotEmpty = false;
            }
        } else {
            albumListSizeZero = false;
            albumListEmpty = false;
            albumListNotEmpty = false;
        }
        // 0x200000 is only set when canOperation was true in this pass, so checkedAllFavorite is
        // read and registered as local field 1 only then.
        long likeFlags = dirtyFlags & 0x200000L;
        Drawable likeDrawable;
        if (likeFlags != 0L) {
            LiveData<Boolean> selectionCheckedAllFavorite;
            if (selection != null) {
                // read selection.checkedAllFavorite
                selectionCheckedAllFavorite = selection.getCheckedAllFavoriteLiveData();
            } else {
                selectionCheckedAllFavorite = null;
            }
            updateLiveDataRegistration(1, selectionCheckedAllFavorite);
            boolean notAllFavorite = !ViewDataBinding.safeUnbox(selectionCheckedAllFavorite != null ? selectionCheckedAllFavorite.getValue() : null);
            if (likeFlags != 0L) {
                dirtyFlags |= notAllFavorite ? 0x4000000L : 0x2000000L;
            }
            // The plain shadow icon is used when not every chosen item is a favorite, and the red
            // one when all are; a null value counts as not all.
            likeDrawable = notAllFavorite ? AppCompatResources.getDrawable(ivLike.getContext(), R.drawable.icon_common_like_filled_shadow)
                    : AppCompatResources.getDrawable(ivLike.getContext(), R.drawable.icon_common_like_filled_red_shadow);
        } else {
            likeDrawable = null;
        }
        String titleText;
        // In manager mode only, the title is the album_choose_count format filled with the size of
        // the chosen list, 0 when the list or its value is null. For example, 4 chosen items give
        // the format applied to 4. The list LiveData is observed as local field 4.
        if ((dirtyFlags & 0x10000L) != 0L) {
            LiveData<List<MediaItem>> selectionDataList;
            if (selection != null) {
                // read selection.dataList
                selectionDataList = selection.getAlbumDataListLiveData();
            } else {
                selectionDataList = null;
            }
            updateLiveDataRegistration(4, selectionDataList);
            List<MediaItem> selectionDataListValue;
            if (selectionDataList != null) {
                selectionDataListValue = selectionDataList.getValue();
            } else {
                selectionDataListValue = null;
            }
            int selectionDataListSize = selectionDataListValue != null ? selectionDataListValue.size() : 0;
            titleText = String.format(this.titleText.getResources().getString(R.string.album_choose_count), Integer.valueOf(selectionDataListSize));
        } else {
            titleText = null;
        }
        long titleFlags = dirtyFlags & 0x650L;
        if (titleFlags != 0L) {
            // Outside manager mode the plain album title replaces any count; in manager mode the
            // formatted count from above is kept.
            if (!managerModelGetValue) {
                titleText = this.titleText.getResources().getString(R.string.album);
            }
        } else {
            titleText = null;
        }
        long favoriteFlags = dirtyFlags & 0x622L;
        if (favoriteFlags != 0L) {
            // When operations are not allowed, the drawable is forced to the plain shadow icon
            // whatever checkedAllFavorite holds.
            if (cannotOperate) {
                likeDrawable = AppCompatResources.getDrawable(ivLike.getContext(), R.drawable.icon_common_like_filled_shadow);
            }
        } else {
            likeDrawable = null;
        }
        long visibilityFlags = dirtyFlags & 0x484L;
        if (visibilityFlags != 0L) {
            // A null list hides this.albumList and shows the empty views. A non-null list uses the
            // isEmpty result.
            if (!albumListNotNull) {
                albumListNotEmpty = false;
            }
            if (albumListNull) {
                albumListEmpty = true;
            }
        } else {
            albumListEmpty = false;
            albumListNotEmpty = false;
        }
        long groupFlags = dirtyFlags & 0x6c4L;
        boolean groupEmptyValue;
        if (groupFlags != 0L) {
            // In normal mode groupEmpty is always shown; in manager mode it is shown only when the
            // list has zero items. For example, manager mode with 2 items hides it.
            groupEmptyValue = notManagerModel ? true : albumListSizeZero;
        } else {
            groupEmptyValue = false;
        }
        // batch finished
        if ((dirtyFlags & 0x620L) != 0L) {
            // 0x620 is canOperation, selection or invalidation; all three containers share one
            // clickable value.
            this.deleteContainer.setClickable(operationClickable);
            this.likeContainer.setClickable(operationClickable);
            this.shareContainer.setClickable(operationClickable);
            // View.setAlpha exists only from API 11, so older builds keep full alpha.
            if (getBuildSdkInt() >= 11) {
                this.ivIconLeft.setAlpha(operationAlpha);
                this.ivIconRight.setAlpha(operationAlpha);
                this.ivLike.setAlpha(operationAlpha);
            }
        }
        // showFocus decides whether the action containers, both tabs, the list and rightText can
        // take focus in touch mode.
        if ((dirtyFlags & 0x408L) != 0L) {
            this.deleteContainer.setFocusableInTouchMode(showFocusGetValue);
            this.likeContainer.setFocusableInTouchMode(showFocusGetValue);
            this.shareContainer.setFocusableInTouchMode(showFocusGetValue);
            this.allRadio.setFocusableInTouchMode(showFocusGetValue);
            this.favoriteRadio.setFocusableInTouchMode(showFocusGetValue);
            this.albumList.setFocusableInTouchMode(showFocusGetValue);
            this.rightText.setFocusableInTouchMode(showFocusGetValue);
        }
        // Listeners are attached only when invalidateAll set 0x400, which is the pass after
        // construction. A new handler needs no reattachment because the dispatch methods read
        // mHandler at click time.
        if ((dirtyFlags & 0x400L) != 0L) {
            BindingAdapters.setClickCallback(this.deleteContainer, mCallback7);
            BindingAdapters.setClickCallback(this.likeContainer, mCallback5);
            BindingAdapters.setClickCallback(this.shareContainer, mCallback6);
            this.leftIcon.setOnClickListener(mCallback1);
            BindingAdapters.setClickCallback(this.allRadio, mCallback3);
            BindingAdapters.setClickCallback(this.favoriteRadio, mCallback4);
            BindingAdapters.setClickCallback(this.rightText, mCallback2);
        }
        // For example, a non-null list of 0 items shows emptyIcon and emptyText and hides
        // albumList and rightText, while 5 items do the reverse.
        if (visibilityFlags != 0L) {
            BindingAdapters.setVisible(this.emptyIcon, albumListEmpty);
            BindingAdapters.setVisible(this.albumList, albumListNotEmpty);
            BindingAdapters.setVisible(this.emptyText, albumListEmpty);
            BindingAdapters.setVisible(this.rightText, albumListSizeNotZero);
        }
        if (groupFlags != 0L) {
            binding.ViewBindings.setVisibleOrGone(this.groupEmpty, groupEmptyValue);
        }
        if (favoriteFlags != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.ivLike, likeDrawable);
        }
        // The tab sizes and the empty text share the isTableAll inputs, so they are written
        // together.
        if ((dirtyFlags & 0x601L) != 0L) {
            TextViewBindingAdapter.setTextSize(this.allRadio, allTabTextSize);
            TextViewBindingAdapter.setTextSize(this.favoriteRadio, favoriteTabTextSize);
            TextBindingAdapter.setText(this.emptyText, emptyText, null, null);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            TextBindingAdapter.setText(this.rightText, chooseText, null, null);
        }
        if (titleFlags != 0L) {
            TextBindingAdapter.setText(this.titleText, titleText, null, null);
        }
    }

    /**
     * Maps each known variable id to its setter and returns false for any other id, telling the
     * caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((AlbumViewModel) variable);
        } else if (65 == variableId) {
            setEmptyVisible((LiveData<Boolean>) variable);
        } else if (11 == variableId) {
            setHandler((AlbumListFragment.ClickHandler) variable);
        } else if (34 == variableId) {
            setSelection((AlbumViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x80 makes the next pass re-read the album list and recompute list visibility and
     * groupEmpty.
     */
    @Override
    public void setViewModel(@Nullable AlbumViewModel albumViewModel) {
        this.mViewModel = albumViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setEmptyVisible(@Nullable LiveData<Boolean> showFocus) {
        // Registered before being stored, so the new LiveData is observed as local field 3 and the
        // previous one no longer triggers rebinds.
        updateLiveDataRegistration(3, showFocus);
        this.mEmptyVisible = showFocus;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    /**
     * Bit 0x100 appears in none of executeBindings' masks, so a new handler changes no view;
     * clicks simply see the new value.
     */
    @Override
    public void setHandler(@Nullable AlbumListFragment.ClickHandler click) {
        this.mHandler = click;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * 0x200 is in every selection-derived mask, so a new selection recomputes the tabs,
     * operations, manager mode, like icon and title.
     */
    @Override
    public void setSelection(@Nullable AlbumViewModel2 listViewModel) {
        this.mSelection = listViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Returns true while any bit is set, including the all-ones start value before invalidateAll
     * runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the index passed to updateLiveDataRegistration in executeBindings. Each
     * handler turns a LiveData change into one low dirty bit and returns true so the base class
     * schedules a rebind; an unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIsTableAllChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onCheckedAllFavoriteChanged((LiveData<Boolean>) object, fieldId);
            case 2:
                return onAlbumListChanged((LiveData<List<MediaItem>>) object, fieldId);
            case 3:
                return onShowFocusChanged((LiveData<Boolean>) object, fieldId);
            case 4:
                return onCheckedDataListChanged((LiveData<List<MediaItem>>) object, fieldId);
            case 5:
                return onCanOperationChanged((LiveData<Boolean>) object, fieldId);
            case 6:
                return onManagerModelChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the binding dirty; any other id returns false. Bit 0x1 re-runs the tab
     * sizes and the empty text.
     */
    public final boolean onIsTableAllChanged(LiveData<Boolean> isTableAll, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Bit 0x2 falls only under mask 0x622, so it can only change the like drawable.
     */
    public final boolean onCheckedAllFavoriteChanged(LiveData<Boolean> checkedAllFavorite, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Bit 0x4 re-runs list visibility, rightText visibility and groupEmpty.
     */
    public final boolean onAlbumListChanged(LiveData<List<MediaItem>> albumList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Bit 0x8 re-runs only the focusable-in-touch-mode writes.
     */
    public final boolean onShowFocusChanged(LiveData<Boolean> showFocus, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Bit 0x10 affects only the title, and only in manager mode through mask 0x650.
     */
    public final boolean onCheckedDataListChanged(LiveData<List<MediaItem>> checkedDataList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Bit 0x20 updates clickability, icon alpha and the like drawable.
     */
    public final boolean onCanOperationChanged(LiveData<Boolean> canOperation, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Bit 0x40 updates the rightText label, the title and groupEmpty.
     */
    public final boolean onManagerModelChanged(LiveData<Boolean> managerModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

}
