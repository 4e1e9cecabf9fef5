/*
 * Binds one feedback list row from two setter-supplied values, with no observed fields. Each
 * setter stores its value, ORs its bit into mDirtyFlags and requests a rebind. executeBindings
 * takes and clears the bits under the lock, then redraws the title when 0x1 or 0x4 is set and the
 * status label when 0x2 or 0x4 is set.
 */
package app.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.TextBindingAdapter;
import com.dorratec.camplus.ui.setup.feedback.FeedbackSet;
import com.dorratec.stacam.R;

/**
 * Binding for me_feedback_item: the status message is the title text, and the deal status gives
 * the status label its text and colour. A null status clears the label.
 */
public class MeFeedbackItemBinding extends FeedbackItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the three views are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_go, 1);
        sViewsWithIds.put(R.id.tv_status, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    /** 0x1 statusMessage, 0x2 dealStatus, 0x4 full rebind. */
    public long mDirtyFlags = -1;

    public MeFeedbackItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the arrow, status and title views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public MeFeedbackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x4 is set; it matches both masks (0x5 and 0x6), so the first pass writes the
            // title and the status.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setStatusMessage(@Nullable String statusMessage) {
        this.statusMessage = statusMessage;
        synchronized(this) {
            // The OR keeps other pending bits, so a status change queued just before this one is
            // still drawn on the next pass.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setDealStatus(@Nullable FeedbackSet.DealStatus dealStatus) {
        this.dealStatus = dealStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing under the lock lets a setter called during binding queue another
            // pass rather than lose its change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.titleView, statusMessage, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            FeedbackSet.DealStatus status = dealStatus;
            // With a null status the adapter gets 0 rather than a resource id, and the text colour
            // below is left as it was.
            TextBindingAdapter.setTextRes(this.statusView, status != null ? status.getStringRes() : 0, null, null);
            if (status != null) {
                // Color.parseColor accepts strings such as #RRGGBB and throws
                // IllegalArgumentException on one it cannot parse.
                this.statusView.setTextColor(Color.parseColor(status.getColorStr()));
            }
        }
    }
}
