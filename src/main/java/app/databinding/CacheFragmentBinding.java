/*
 * Shows two cache sizes on a settings screen and forwards taps on them to a clear-cache handler.
 * The view model exposes two LiveData values holding pairs, and only the text half of each pair is
 * displayed. The binding observes both values, sets a dirty bit when either changes, and on the
 * next executeBindings pass redraws only the text views whose bits are set. The setters for the
 * view model and the handler also set bits and request a rebind. The click listeners are created
 * once and look up the current handler at tap time, so replacing the handler needs no rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.setup.CacheFragment;
import com.dorratec.stacam.R;

import callback.BindingClickListener;
import app.storage.CacheViewModel;

public class CacheFragmentBinding extends FragmentCacheBinding
        implements BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Lists views that are found by id rather than by tag. The two title views are placed in
     * binding slots 3 and 4.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Nullable
    public final android.view.View.OnClickListener othersClickListener;

    @Nullable
    public final android.view.View.OnClickListener lutClickListener;


    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_lut_title, 3);
        sViewsWithIds.put(R.id.tv_others_title, 4);
    }

    public CacheFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the root view. Slot 0 holds the root layout,
        // and slots 3 and 4 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public CacheFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two observed local fields, ids 0 and 1, which are used for the two cache
        // LiveData values.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that were used to locate these views during mapping.
        this.mboundView0.setTag(null);
        this.tvLut.setTag(null);
        this.tvOthers.setTag(null);
        setRootTag(root);
        // listeners
        othersClickListener = new callback.BindingClickListener(this, 2);
        lutClickListener = new callback.BindingClickListener(this, 1);
        // Starts with the invalidate-all bit set, so the first pass attaches the listeners and
        // fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flags instead of ORing them in, because 0x10 on its own matches every
            // mask tested in executeBindings (0x1b, 0x19, 0x1a and 0x10).
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These variable ids match the ids passed to notifyPropertyChanged in the setters. Any
        // other id is reported back as not set.
        if (75 == variableId) {
            setCacheViewModel((CacheViewModel) variable);
        } else if (12 == variableId) {
            setCacheHandler((com.dorratec.camplus.ui.setup.CacheFragment.CacheClearActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCacheViewModel(@Nullable CacheViewModel CacheViewModel) {
        this.mCacheViewModel = CacheViewModel;
        synchronized (this) {
            // Bit 0x8 matches both text masks (0x19 and 0x1a) but not the listener mask 0x10. A
            // new view model therefore re-registers both LiveData observers and refreshes both
            // texts, while the click listeners stay as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setCacheHandler(@Nullable CacheFragment.CacheClearActions ClickProxy) {
        this.mCacheHandler = ClickProxy;
        synchronized (this) {
            // Bit 0x4 appears in none of the masks in executeBindings, so this rebind changes no
            // view. The click listeners read the handler field when a tap happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the lut cache LiveData and local field 1 is the other cache, matching
        // the ids passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0:
                return onLutCacheChange((androidx.lifecycle.MutableLiveData<androidx.core.util.Pair<java.lang.Long, java.lang.String>>) object, fieldId);
            case 1:
                return onOthersCacheChange((androidx.lifecycle.MutableLiveData<androidx.core.util.Pair<java.lang.Long, java.lang.String>>) object, fieldId);
        }
        return false;
    }

    public final boolean onLutCacheChange(androidx.lifecycle.MutableLiveData<androidx.core.util.Pair<java.lang.Long, java.lang.String>> ViewModelLutCache, int fieldId) {
        // Field id 0 means the whole LiveData value changed. Only that case marks the lut text
        // dirty and returns true, which requests a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onOthersCacheChange(androidx.lifecycle.MutableLiveData<androidx.core.util.Pair<java.lang.Long, java.lang.String>> ViewModelOtherCache, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies the flags and clears them while holding the lock. A change that arrives during
        // this pass then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String lutCacheText = null;
        java.lang.String othersCacheText = null;
        androidx.lifecycle.MutableLiveData<androidx.core.util.Pair<java.lang.Long, java.lang.String>> ViewModelLutCache = null;
        app.storage.CacheViewModel cacheViewModel = this.mCacheViewModel;
        androidx.core.util.Pair<java.lang.Long, java.lang.String> ViewModelLutCacheValue = null;
        androidx.lifecycle.MutableLiveData<androidx.core.util.Pair<java.lang.Long, java.lang.String>> ViewModelOtherCache = null;

        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: a change to the lut LiveData sets 0x1. Since 0x1 & 0x19 is nonzero, this
            // block runs again; since 0x1 & 0x1a is zero, the other cache text is left alone.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (cacheViewModel != null) {
                        ViewModelLutCache = cacheViewModel.lutSize;
                    }
                    // Runs even when the view model is null, passing null so that any observer
                    // registered on the old LiveData is dropped.
                    updateLiveDataRegistration(0, ViewModelLutCache);


                    if (ViewModelLutCache != null) {
                        ViewModelLutCacheValue = ViewModelLutCache.getValue();
                    }


                    if (ViewModelLutCacheValue != null) {
                        // Only the String half of the pair is shown and the Long half is ignored.
                        // If the LiveData or its value is null, the text stays null.
                        lutCacheText = ViewModelLutCacheValue.second;
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (cacheViewModel != null) {
                        ViewModelOtherCache = cacheViewModel.cacheSize;
                    }
                    updateLiveDataRegistration(1, ViewModelOtherCache);


                    if (ViewModelOtherCache != null) {
                        androidx.core.util.Pair<java.lang.Long, java.lang.String> ViewModelOtherCacheValue = ViewModelOtherCache.getValue();


                        if (ViewModelOtherCacheValue != null) {
                            othersCacheText = ViewModelOtherCacheValue.second;
                        }
                    }
            }
        }
        // Listeners are attached only on a full invalidation, such as the one the constructor
        // triggers.
        if ((dirtyFlags & 0x10L) != 0) {

            this.tvLut.setOnClickListener(lutClickListener);
            this.tvOthers.setOnClickListener(othersClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            adapter.TextBindingAdapter.setText(this.tvLut, lutCacheText, null, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            adapter.TextBindingAdapter.setText(this.tvOthers, othersCacheText, null, null);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // Case 1 is the lut view and case 2 is the other cache view, matching the ids given at
        // construction. If no handler is set, the tap does nothing.
        switch (sourceId) {
            case 1: {
                // cacheHandler != null
                boolean cacheHandlerJavaLangObjectNull = false;
                // cacheHandler
                com.dorratec.camplus.ui.setup.CacheFragment.CacheClearActions cacheHandler = this.mCacheHandler;

                cacheHandlerJavaLangObjectNull = (cacheHandler) != (null);
                if (cacheHandlerJavaLangObjectNull) {



                    cacheHandler.onClearLutClick();
                }
                break;
            }
            case 2: {
                // cacheHandler != null
                boolean cacheHandlerJavaLangObjectNull = false;
                // cacheHandler
                com.dorratec.camplus.ui.setup.CacheFragment.CacheClearActions cacheHandler = this.mCacheHandler;

                cacheHandlerJavaLangObjectNull = (cacheHandler) != (null);
                if (cacheHandlerJavaLangObjectNull) {



                    cacheHandler.onClearOthersClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): cacheViewModel.lutCache
        flag 1 (0x2L): cacheViewModel.otherCache
        flag 2 (0x4L): cacheHandler
        flag 3 (0x8L): cacheViewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
