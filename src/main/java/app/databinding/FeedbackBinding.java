/*
 * Binds the feedback screen: a back icon, four feedback-type entries and a my-feedback entry whose
 * visibility follows the hasFeedbacks LiveData of the feedback state. Clicks on the back icon and
 * the type entries go through BindingClickListener instances that carry numeric source ids.
 * onClick maps those ids to the listener's onBackClick, or to onTypeSelected with a
 * FeedbackSet.Type. The last entry uses a reusable FeedbackClickListener that calls onListClick.
 * Setters and LiveData changes OR bits into mDirtyFlags and request a rebind, and executeBindings
 * takes and clears the bits and touches only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.BindingClickListener;
import com.dorratec.camplus.ui.setup.feedback.FeedbackFragment;
import com.dorratec.camplus.ui.setup.feedback.FeedbackSet;
import com.dorratec.camplus.ui.setup.feedback.FeedbackViewModel;

public class FeedbackBinding extends FragmentFeedbackBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final TextView mboundView6;
    /**
     * The field names do not match the source ids: mCallback2 carries 4, mCallback3 carries 5,
     * mCallback4 carries 2 and mCallback5 carries 3; onClick goes by the id alone.
     */
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback4;
    /**
     * Bits: 0x1 hasFeedbacks LiveData, 0x2 listener, 0x4 feedback state, 0x8 full invalidation.
     */
    public long mDirtyFlags = -1L;
    /**
     * Cached so that executeBindings allocates a single FeedbackClickListener and reuses it for
     * every later listener.
     */
    public FeedbackClickListener mListenerClickHandlerProxyOnClickAndroidViewViewFalseProxyListener;

    public FeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers only the hasFeedbacks LiveData, which is observed at
        // local id 0.
        super(bindingComponent, root, 1, (ImageView) bindings[1]);
        ivTitleLeft.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (TextView) bindings[6];
        mboundView6.setTag(null);
        setRootTag(root);

        // Trace: mboundView2 gets mCallback4 with id 2, so a tap calls onTypeSelected with
        // FIRMWARE; in the same way views 3, 4 and 5 map to SOFTWARE, ADVICE and OTHER, and the
        // back icon's id 1 calls onBackClick.
        mCallback2 = new BindingClickListener(this, 4);
        mCallback3 = new BindingClickListener(this, 5);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback4 = new BindingClickListener(this, 2);
        mCallback5 = new BindingClickListener(this, 3);
        invalidateAll();
    }


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // Read once so that every case uses the same handler; with a null handler any click does
        // nothing.
        FeedbackFragment.FeedbackClickHandler viewModel = this.mListener;
        switch (sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel != null ? 1 : 0) != 0;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTypeSelected(callbackArg_0, FeedbackSet.Type.FIRMWARE);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel != null ? 1 : 0) != 0;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTypeSelected(callbackArg_0, FeedbackSet.Type.SOFTWARE);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel != null ? 1 : 0) != 0;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTypeSelected(callbackArg_0, FeedbackSet.Type.ADVICE);
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel != null ? 1 : 0) != 0;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTypeSelected(callbackArg_0, FeedbackSet.Type.OTHER);
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel != null ? 1 : 0) != 0;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackClick(callbackArg_0);
                }
                break;
            }
        }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock the setters use, so a change that arrives
        // during this pass sets bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FeedbackFragment.FeedbackClickHandler viewModel = this.mListener;
        FeedbackViewModel feedbackState = mFeedbackState;

        FeedbackClickListener viewModelProxyOnClickAndroidViewViewFalseProxyListener = null;
        FeedbackFragment.FeedbackClickHandler viewModelJavaLangObjectNull = null;
        LiveData<Boolean> showMyFeedbackBtn = null;
        boolean showMyFeedbackBtnGetValue1 = false;
        int flag = 0;

        // 0xa is 0x8 | 0x2: a full invalidation or a new listener rebuilds the click listener of
        // the list entry.
        long viewModel_FeedbackState_Flag = dirtyFlags & 0xaL;
        if (viewModel_FeedbackState_Flag != 0) {
            // flag first holds 1 or 0 for whether a listener is set; it is used again below as the
            // visibility value.
            flag = viewModel != null ? 1 : 0;
            viewModelJavaLangObjectNull = flag == 0 ? null : viewModel;
            if (viewModelJavaLangObjectNull != null) {
                // one listener instance is reused across rebinds
                viewModelProxyOnClickAndroidViewViewFalseProxyListener = mListenerClickHandlerProxyOnClickAndroidViewViewFalseProxyListener;
                if (viewModelProxyOnClickAndroidViewViewFalseProxyListener == null) {
                    viewModelProxyOnClickAndroidViewViewFalseProxyListener = new FeedbackClickListener();
                    mListenerClickHandlerProxyOnClickAndroidViewViewFalseProxyListener = viewModelProxyOnClickAndroidViewViewFalseProxyListener;
                }
                // ClickHandler returns the same instance for a non-null handler, so mboundView6
                // keeps one listener whose target is replaced.
                viewModelProxyOnClickAndroidViewViewFalseProxyListener = viewModelProxyOnClickAndroidViewViewFalseProxyListener.ClickHandler(viewModelJavaLangObjectNull);
            }
        }

        // 0xd is 0x8 | 0x4 | 0x1: a full invalidation, a new feedback state or a change in
        // hasFeedbacks.
        long viewModel_FeedbackState_Flag_2 = dirtyFlags & 0xdL;
        if (viewModel_FeedbackState_Flag_2 != 0) {

            // read feedbackState.showMyFeedbackBtn
            if (feedbackState != null) {
                showMyFeedbackBtn = feedbackState.hasFeedbacks;
            }

            // Registering the current state's hasFeedbacks at local id 0 makes its changes arrive
            // through onShowMyFeedbackBtnChanged.
            updateLiveDataRegistration(0, showMyFeedbackBtn);

            // A null state, null LiveData or null value unboxes to false, which hides the entry.
            showMyFeedbackBtnGetValue1 = ViewDataBinding.safeUnbox(showMyFeedbackBtn != null ? showMyFeedbackBtn.getValue() : null);
            if ((viewModel_FeedbackState_Flag_2) != 0) {
                if (showMyFeedbackBtnGetValue1) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // View.VISIBLE when shown, View.GONE otherwise
            flag = showMyFeedbackBtnGetValue1 ? 0 : 8;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The five fixed callbacks are attached only on a full invalidation, because they
            // never change.
            ivTitleLeft.setOnClickListener(mCallback1);
            mboundView2.setOnClickListener(mCallback4);
            mboundView3.setOnClickListener(mCallback5);
            mboundView4.setOnClickListener(mCallback2);
            mboundView5.setOnClickListener(mCallback3);
        }
        if (viewModel_FeedbackState_Flag != 0) {

            // When no listener is set the variable stays null, so the entry's click listener is
            // cleared.
            mboundView6.setOnClickListener(viewModelProxyOnClickAndroidViewViewFalseProxyListener);
        }
        if (viewModel_FeedbackState_Flag_2 != 0) {

            mboundView6.setVisibility(flag);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigning only 0x8, which all three blocks in executeBindings test, makes the next pass
        // refresh every view.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists; returning true schedules a rebind after the hasFeedbacks
        // LiveData reports field 0.
        switch (localFieldId) {
            case 0:
                return onShowMyFeedbackBtnChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onShowMyFeedbackBtnChanged(MutableLiveData<Boolean> showMyFeedbackBtn, int fieldId) {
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


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids not handled here return false, so the caller knows the variable was not taken.
        if (11 == variableId) {
            setListener((FeedbackFragment.FeedbackClickHandler) variable);
        } else if (75 == variableId) {
            setFeedbackState((FeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable FeedbackFragment.FeedbackClickHandler viewModel) {
        // onClick reads mListener at click time, so the type and back clicks use the new handler
        // at once; bit 0x2 rebuilds the listener of the list entry.
        this.mListener = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setFeedbackState(@Nullable FeedbackViewModel feedbackState) {
        // No LiveData is registered here; hasFeedbacks is read and registered in executeBindings
        // once that pass sees bit 0x4.
        this.mFeedbackState = feedbackState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    /**
     * Wraps one FeedbackClickHandler so that the view can keep a single View.OnClickListener while
     * the handler behind it changes.
     */
    public static class FeedbackClickListener implements View.OnClickListener {
        public FeedbackFragment.FeedbackClickHandler ClickHandler;

        @Override
        public void onClick(View arg0) {
            // Relies on ClickHandler being non-null; executeBindings attaches this listener only
            // after setting a non-null handler.
            ClickHandler.onListClick(arg0);
        }

        public FeedbackClickListener ClickHandler(FeedbackFragment.FeedbackClickHandler value) {
            this.ClickHandler = value;
            // Returning null for a null handler lets the caller clear the view's listener instead
            // of attaching one with no target.
            return value == null ? null : this;
        }
    }


}
