/*
 * Drives a generic dialog card from a DialogViewModel whose title, content, positive and negative
 * texts are LiveData, and routes the two button clicks to a SimpleCommonDialog.ButtonClickHandler.
 * setViewModel and setCallback store values and set dirty bits, and onFieldChange sets one bit per
 * text when an observed LiveData changes. executeBindings copies those bits, re-reads and
 * re-registers only the affected texts, and updates text, visibility and the divider. Click
 * listeners are created once in the constructor, attached on the full bind, and look up the
 * handler only when a click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import binding.Callback;
import callback.ClickCallback;
import adapter.TextBindingAdapter;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.camplus.ui.widget.NoFocusScrollerView;
import com.dorratec.stacam.R;
import dialog.DialogViewModel;

public class CommonDialogBinding extends SimpleCommonDialogBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The two ids get slots 7 and 8 so the constructor can pass
        // cl_root and view_line to the superclass.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_root, 7);
        sViewsWithIds.put(R.id.view_line, 8);
    }

    public CommonDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 6 are views that carry binding expressions, and 7 and 8 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public CommonDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields, one per text LiveData, matching cases 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[7]
            , (CardView) bindings[0]
            , (NoFocusScrollerView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (View) bindings[5]
            , (View) bindings[8]
            );
        this.card.setTag(null);
        this.scrollView.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.content.setTag(null);
        this.title.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        // These callbacks are created before invalidateAll so they exist by the first
        // executeBindings, which attaches them under bit 0x40.
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 marks full invalidation. It is part of every text mask (0x61, 0x62, 0x64,
                // 0x68 and 0x66), and it is the only bit that attaches the click callbacks.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 and 75 match the ids passed to notifyPropertyChanged in setCallback and setViewModel;
        // any other id returns false.
        if (12 == variableId) {
            setCallback((SimpleCommonDialog.ButtonClickHandler) variable);
        }
        else if (75 == variableId) {
            setViewModel((DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable SimpleCommonDialog.ButtonClickHandler ClickProxy) {
        this.mCallback = ClickProxy;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x10. The handler is read at click time, so
            // swapping it needs no view update.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every text mask (0x61, 0x62, 0x64 and 0x68 all contain it), so a new view
            // model re-reads and re-registers all four texts.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 3 are the title, positive, negative and content LiveData registered in
        // executeBindings; each handler sets its own bit from 0x1, 0x2, 0x4 and 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((LiveData<String>) object, fieldId);
            case 1 :
                return onChangePositiveText((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeNegativeText((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeContentText((LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleText(LiveData<String> ViewModelTitleText, int fieldId) {
        // Only field id 0, the whole value, counts as a change; any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePositiveText(LiveData<String> ViewModelPositiveText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNegativeText(LiveData<String> ViewModelNegativeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContentText(LiveData<String> ViewModelContentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means that changes during this pass schedule a
            // new pass instead of being lost.
            mDirtyFlags = 0;
        }
        DialogViewModel viewModel = mViewModel;
        // the divider stays hidden unless both button texts are present
        boolean hideDivider = true;
        String viewModelTitleTextGetValue = null;
        boolean titleTextIsNull = false;
        int titleVisibility = 0;
        LiveData<String> viewModelPositiveText = null;
        String viewModelPositiveTextGetValue = null;
        boolean positiveTextIsNull = false;
        boolean positiveTextNotNull = false;
        String viewModelNegativeTextGetValue = null;
        boolean negativeTextIsNull = false;
        boolean negativeTextNotNull = false;
        String viewModelContentTextGetValue = null;
        boolean contentTextIsNull = false;
        boolean contentTextNotNull = false;
        int dividerVisibility = 0;

        // 0x6f covers the four text bits, the view-model bit and full invalidation, so only a
        // callback-only change skips this block.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                    LiveData<String> viewModelTitleText = null;
                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitle();
                    }
                    // Re-registering on each pass keeps the observed LiveData in step with the
                    // current view model. A null view model yields a null LiveData and therefore a
                    // null value.
                    updateLiveDataRegistration(0, viewModelTitleText);

                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }

                    titleTextIsNull = viewModelTitleTextGetValue == null;
                if((dirtyFlags & 0x61L) != 0) {
                    if(titleTextIsNull) {
                            // Bits from 0x80 upward exist only in this local copy and record which
                            // branch each value took; they are never written back to mDirtyFlags.
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // A missing title takes the title view out of the layout rather than leaving
                    // an empty gap.
                    titleVisibility = titleTextIsNull ? View.GONE : View.VISIBLE;
            }
            // The positive text is read here only when its own bit, the view-model bit or full
            // invalidation is dirty.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.positiveText
                        viewModelPositiveText = viewModel.getPositiveText();
                    }
                    updateLiveDataRegistration(1, viewModelPositiveText);

                    if (viewModelPositiveText != null) {
                        // read viewModel.positiveText.getValue()
                        viewModelPositiveTextGetValue = viewModelPositiveText.getValue();
                    }

                    positiveTextNotNull = viewModelPositiveTextGetValue != null;
                    positiveTextIsNull = viewModelPositiveTextGetValue == null;
                if((dirtyFlags & 0x62L) != 0) {
                    if(positiveTextIsNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x66L) != 0) {
                    LiveData<String> viewModelNegativeText = null;
                    if (viewModel != null) {
                        // read viewModel.negativeText
                        viewModelNegativeText = viewModel.getNegativeText();
                    }
                    updateLiveDataRegistration(2, viewModelNegativeText);

                    if (viewModelNegativeText != null) {
                        // read viewModel.negativeText.getValue()
                        viewModelNegativeTextGetValue = viewModelNegativeText.getValue();
                    }

                    // negativeTextNotNull is only computed under mask 0x64, which is also the only
                    // case in which it drives the cancel button's visibility.
                    negativeTextNotNull = (dirtyFlags & 0x64L) != 0 && viewModelNegativeTextGetValue != null;
                    negativeTextIsNull = viewModelNegativeTextGetValue == null;

                if((dirtyFlags & 0x64L) != 0) {
                    if(negativeTextIsNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Bit 0x8000 marks a present negative text under the divider mask, which forces
                // the positive text to be read below even if this pass skipped it above.
                if((dirtyFlags & 0x66L) != 0) {
                    if(negativeTextIsNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    LiveData<String> viewModelContentText = null;
                    if (viewModel != null) {
                        // read viewModel.contentText
                        viewModelContentText = viewModel.getContentText();
                    }
                    updateLiveDataRegistration(3, viewModelContentText);

                    if (viewModelContentText != null) {
                        // read viewModel.contentText.getValue()
                        viewModelContentTextGetValue = viewModelContentText.getValue();
                    }

                    contentTextIsNull = viewModelContentTextGetValue == null;
                    contentTextNotNull = viewModelContentTextGetValue != null;
                if((dirtyFlags & 0x68L) != 0) {
                    if(contentTextIsNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
        }
        // the divider also depends on the positive text once a negative text exists
        if ((dirtyFlags & 0x8000L) != 0) {

                // Example: only the negative text changed, so the bits are 0x4. Since 0x4 & 0x62
                // is 0, the positive text was skipped above and positiveTextIsNull is still false.
                // If the negative text is present, 0x8000 is set and this re-read supplies the
                // real positive value that the divider decision needs.
                if (viewModel != null) {
                    // read viewModel.positiveText
                    viewModelPositiveText = viewModel.getPositiveText();
                }
                updateLiveDataRegistration(1, viewModelPositiveText);

                if (viewModelPositiveText != null) {
                    // read viewModel.positiveText.getValue()
                    viewModelPositiveTextGetValue = viewModelPositiveText.getValue();
                }

                positiveTextIsNull = viewModelPositiveTextGetValue == null;
            if((dirtyFlags & 0x62L) != 0) {
                if(positiveTextIsNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // When a text's mask is dirty, a null value becomes an empty string so the view is
        // cleared. When the mask is clean the result is null, and the matching setText below is
        // skipped anyway.
        String negativeText = (dirtyFlags & 0x64L) != 0 ? (negativeTextIsNull ? "" : viewModelNegativeTextGetValue) : null;
        String titleText = (dirtyFlags & 0x61L) != 0 ? (titleTextIsNull ? "" : viewModelTitleTextGetValue) : null;
        String contentText = (dirtyFlags & 0x68L) != 0 ? (contentTextIsNull ? "" : viewModelContentTextGetValue) : null;
        // hideDivider starts true and is overwritten only when the negative text exists. Example:
        // a negative text with a null positive gives true and GONE; both texts present gives false
        // and VISIBLE; a null negative keeps true whatever the positive text is.
        if ((dirtyFlags & 0x66L) != 0) {
                if (!negativeTextIsNull) {
                    hideDivider = positiveTextIsNull;
                }
            if((dirtyFlags & 0x66L) != 0) {
                if(hideDivider) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                dividerVisibility = hideDivider ? View.GONE : View.VISIBLE;
        }
        String positiveText = (dirtyFlags & 0x62L) != 0 ? (positiveTextIsNull ? "" : viewModelPositiveTextGetValue) : null;

        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {
            // Visibility follows whether the negative text is non-null, while the text itself
            // comes from the null-to-empty mapping above.
            app.binding.BindingAdapters.setVisible(this.cancelButton, negativeTextNotNull);
            TextBindingAdapter.setText(this.cancelButton, negativeText, null, null);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on full invalidation, which the constructor guarantees for the first
            // pass; the same two callback objects stay in place afterwards.
            app.binding.BindingAdapters.setClickCallback(this.cancelButton, mCallback1);
            app.binding.BindingAdapters.setClickCallback(this.confirmButton, mCallback2);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            app.binding.BindingAdapters.setVisible(this.confirmButton, positiveTextNotNull);
            TextBindingAdapter.setText(this.confirmButton, positiveText, null, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Visibility is applied to scrollView, while the text itself is set on content.
            app.binding.BindingAdapters.setVisible(this.scrollView, contentTextNotNull);
            TextBindingAdapter.setText(this.content, contentText, null, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.title.setVisibility(titleVisibility);
            TextBindingAdapter.setText(this.title, titleText, null, null);
        }
        if ((dirtyFlags & 0x66L) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
    }
    // click callbacks: 1 for the negative button, 2 for the positive button
    @Nullable
    public final Callback mCallback2;
    @Nullable
    public final Callback mCallback1;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void _internalCallbackOnClick(int sourceId, View v) {
        // Dispatches on the source id given to each ClickCallback; any other id does nothing.
        switch(sourceId) {
            case 2:
                // localize variables for thread safety
                SimpleCommonDialog.ButtonClickHandler clickProxy = this.mCallback;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                // With no handler set, the click is simply dropped.
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onPositiveClick();
                }
                break;
            case 1:
                // localize variables for thread safety
                SimpleCommonDialog.ButtonClickHandler clickProxy1 = this.mCallback;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull1 = false;

                clickProxyJavaLangObjectNull1 = (clickProxy1) != (null);
                if (clickProxyJavaLangObjectNull1) {
                    clickProxy1.onNegativeClick();
                }
                break;
        }
    }
}
