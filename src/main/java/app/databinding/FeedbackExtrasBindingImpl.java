/*
 * Binds one feedback extras item: it shows the extras content and a formatted creation time, and
 * hides each row when its trimmed text is empty. setExtras stores the value, sets bit 0x2 and
 * requests a rebind. executeBindings then reads content and createdAt, decides both visibilities
 * and sets both texts in one pass. Nothing is observed, so a change inside an Extras object that
 * is already set reaches the views only when setExtras is called again or the binding is
 * invalidated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratec.camplus.data.database.model.Feedback;
import com.dorratec.camplus.ui.setup.feedback.FeedbackEditAddFragment;
import com.dorratec.common.util.Times;
import com.dorratec.stacam.R;
import adapter.TextBindingAdapter;

public class FeedbackExtrasBindingImpl extends FeedbackDetailAddItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here have ids but no binding expressions. mapBindings places them in slots
        // 5 to 8, after the five tagged views in slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_images, 5);
        sViewsWithIds.put(R.id.iv_image_one, 6);
        sViewsWithIds.put(R.id.iv_image_two, 7);
        sViewsWithIds.put(R.id.iv_image_three, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout layoutRoot;
    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @NonNull
    public final android.widget.TextView textContent;
    @NonNull
    public final android.widget.LinearLayout layoutDate;
    @NonNull
    public final android.widget.TextView textDate;

    public FeedbackExtrasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the five tagged views plus the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FeedbackExtrasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observer slots, so onFieldChange has nothing
        // to dispatch.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutContent = (android.widget.LinearLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.textContent = (android.widget.TextView) bindings[2];
        this.textContent.setTag(null);
        this.layoutDate = (android.widget.LinearLayout) bindings[3];
        this.layoutDate.setTag(null);
        this.textDate = (android.widget.TextView) bindings[4];
        this.textDate.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x4, which the 0x6 mask in executeBindings
        // includes. As a result, the first pass always renders extras, or its null defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 11 is the picker handler and id 21 is extras; any other id returns false.
        if (11 == variableId) {
            setPickerHandler((FeedbackEditAddFragment.EditActionHandler) variable);
        }
        else if (21 == variableId) {
            setExtras((Feedback.Extras) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPickerHandler(@Nullable FeedbackEditAddFragment.EditActionHandler click) {
        // Stores the handler without setting a dirty bit, notifying or requesting a rebind.
        this.pickerHandler = click;
    }
    @Override
    public void setExtras(@Nullable Feedback.Extras extras) {
        this.extras = extras;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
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
            // Snapshotting and clearing under the lock keeps a setExtras call that lands during
            // this pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxExtrasContent = null;
        java.lang.String extrasContentString = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxExtrasCreatedAt = null;
        java.lang.String extrasCreatedAtString = null;
        java.lang.String timeZoneDesSecond = null;
        Feedback.Extras extras = this.extras;
        int layoutContentVISIBLEGONE = 0;
        int layoutDateVISIBLEGONE = 0;

        // Mask 0x6 covers setExtras and full invalidation. Content and date are always refreshed
        // together in this one block.
        if ((dirtyFlags & 0x6L) != 0) {



                // With extras null, content and createdAt stay null and so do their trimmed
                // copies. TextUtils.isEmpty then returns true, and both rows end up GONE.
                if (extras != null) {
                    // read extras.content
                    androidXDatabindingViewDataBindingSafeUnboxExtrasContent = extras.getContent();
                    // read extras.createdAt
                    androidXDatabindingViewDataBindingSafeUnboxExtrasCreatedAt = extras.getCreatedAt();
                }


                if (androidXDatabindingViewDataBindingSafeUnboxExtrasContent != null) {
                    // read extras.content.trim()
                    extrasContentString = androidXDatabindingViewDataBindingSafeUnboxExtrasContent.trim();
                }
                // The raw, untrimmed createdAt, which may be null, goes to
                // Times.getTimeZoneDesSecond; only the visibility test uses the trimmed copy.
                timeZoneDesSecond = Times.getTimeZoneDesSecond(androidXDatabindingViewDataBindingSafeUnboxExtrasCreatedAt);

                if (androidXDatabindingViewDataBindingSafeUnboxExtrasCreatedAt != null) {
                    // read extras.createdAt.trim()
                    extrasCreatedAtString = androidXDatabindingViewDataBindingSafeUnboxExtrasCreatedAt.trim();
                }


                // read TextUtils.isEmpty(extras.content.trim())
                boolean extrasContentStringIsEmpty = android.text.TextUtils.isEmpty(extrasContentString);
                // read TextUtils.isEmpty(extras.createdAt.trim())
                boolean extrasCreatedAtStringIsEmpty = android.text.TextUtils.isEmpty(extrasCreatedAtString);
            // These branch bits are set only on the local dirtyFlags copy and are never written
            // back to mDirtyFlags.
            if((dirtyFlags & 0x6L) != 0) {
                if(extrasContentStringIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(extrasCreatedAtStringIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(extras.content.trim()) ? View.GONE : View.VISIBLE
                layoutContentVISIBLEGONE = ((extrasContentStringIsEmpty) ? (View.GONE) : (View.VISIBLE));
                // read TextUtils.isEmpty(extras.createdAt.trim()) ? View.GONE : View.VISIBLE
                layoutDateVISIBLEGONE = ((extrasCreatedAtStringIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Visibility is decided on the trimmed content, but the text is set from the untrimmed
            // content. For content "  hi " the row is VISIBLE and keeps the spaces; for "   " the
            // row is GONE, though its text is still set.
            this.layoutContent.setVisibility(layoutContentVISIBLEGONE);
            TextBindingAdapter.setText(this.textContent, androidXDatabindingViewDataBindingSafeUnboxExtrasContent, null, null);
            this.layoutDate.setVisibility(layoutDateVISIBLEGONE);
            // The date row shows the formatted value, while its visibility depends only on whether
            // the trimmed createdAt is empty.
            TextBindingAdapter.setText(this.textDate, timeZoneDesSecond, null, null);
        }
    }
    // dirty flag
    // 0x1: click, 0x2: extras, 0x4: invalidate all, 0x8-0x40: visibility branches
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
