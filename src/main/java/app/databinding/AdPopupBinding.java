/*
 * Binds the popup advertisement questionnaire layout. mapBindings collects the root, back button,
 * web view and frame layout into a four-slot array. The constructor passes these views to the
 * superclass and creates one click callback, which executeBindings attaches to the back view. The
 * dirty-flag word tracks pending work: invalidateAll sets bit 0x2, setQuestionnaire sets bit 0x1,
 * and executeBindings snapshots the word and clears it under the lock. A back click goes through
 * onClick, which reads the current questionnaire proxy at the moment of the click.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public class AdPopupBinding extends FragmentPopupAdvertisementQuestionnaireBinding implements callback.BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions are found by id, so the web view lands in slot 2 and
        // the frame layout in slot 3; slots 0 and 1 are filled from layout tags.
        sViewsWithIds.put(R.id.web, 2);
        sViewsWithIds.put(R.id.frame_layout, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener mBackClickCallback;

    public AdPopupBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AdPopupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (com.dorratec.component.widget.JSWebView) bindings[2]
            );
        this.back.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first executeBindings has a non-null listener
        // to attach; the 1 is the source id passed back to onClick, which ignores it.
        mBackClickCallback = new callback.BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 12 is the id of the click proxy variable
        if (12 == variableId) {
            setQuestionnaire((com.dorratec.camplus.ui.setup.ad.PopupAdvertisementQuestionnaireFragment.QuestionnaireClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestionnaire(@Nullable com.dorratec.camplus.ui.setup.ad.PopupAdvertisementQuestionnaireFragment.QuestionnaireClickProxy Questionnaire) {
        this.mQuestionnaire = Questionnaire;
        synchronized(this) {
            // No branch in executeBindings tests bit 0x1, so a new proxy does not re-attach
            // anything; the existing callback picks up the new proxy on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-invalidate bit attaches the listener, so this runs once per invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.back.setOnClickListener(mBackClickCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        com.dorratec.camplus.ui.setup.ad.PopupAdvertisementQuestionnaireFragment.QuestionnaireClickProxy questionnaire = mQuestionnaire;
        boolean questionnaireJavaLangObjectNull = false;

        // With no proxy set, a back click does nothing instead of throwing.
        questionnaireJavaLangObjectNull = (questionnaire) != (null);
        if (questionnaireJavaLangObjectNull) {
            questionnaire.closeActivity();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
