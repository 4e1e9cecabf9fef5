/*
 * Fills one guide page with a title and a message, both given as string resource ids by a
 * GuidePagerAdapter.GuideData item. Setting the page marks bit 0x1 and requests a rebind.
 * executeBindings then passes both ids to TextBindingAdapter.setTextRes. The guideline and picture
 * views are only looked up by id and get no bound values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.TextBindingAdapter;
import app.guide2.GuidePagerAdapter;

public class GuideItemBinding extends GuidePageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views: the guideline goes to slot 3 and the picture to slot 4. Slots 1 and 2 are
        // the bound title and message texts, and slot 0 is the root.
        sViewsWithIds.put(com.dorratec.stacam.R.id.guideline_separator, 3);
        sViewsWithIds.put(com.dorratec.stacam.R.id.iv_picture, 4);
    }
    // 0x1: guidePage, 0x2: full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    public GuideItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public GuideItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: the resource ids are plain ints, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (Guideline) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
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
        // 23 is the guidePage id; any other id returns false and changes nothing.
        if (23 == variableId) {
            setGuidePage((GuidePagerAdapter.GuideData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGuidePage(@Nullable GuidePagerAdapter.GuideData GuidePage) {
        this.mGuidePage = GuidePage;
        synchronized(this) {
            // Bit 0x1 falls in mask 0x3, so the next pass rewrites both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
            // Reading and clearing under the lock keeps a concurrent setGuidePage from having its
            // bit erased.
            mDirtyFlags = 0;
        }
        GuidePagerAdapter.GuideData guidePage = mGuidePage;
        // Stays 0 for both texts when guidePage is null, and setTextRes then receives 0.
        int guidePageMessageRes = 0;
        int guidePageTitleRes = 0;

        // Mask 0x3 is guidePage (0x1) or full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                if (guidePage != null) {
                    // read guidePage.titleRes
                    guidePageTitleRes = guidePage.getTitleRes();
                    // read guidePage.messageRes
                    guidePageMessageRes = guidePage.getMessageRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setTextRes(this.messageText, guidePageMessageRes, null, null);
            TextBindingAdapter.setTextRes(this.titleText, guidePageTitleRes, null, null);
        }
    }
}
