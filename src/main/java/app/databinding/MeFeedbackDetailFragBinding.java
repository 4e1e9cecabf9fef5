/*
 * Fills the feedback detail screen from three caller-set variables: a feedback, its deal status
 * and an action handler. Each setter stores its value, ORs a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock and reruns only the listener, text or
 * status block whose mask they hit. Nothing is observed, so an edited feedback is shown only after
 * it is set again.
 */
package app.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.data.common.PagingRequestHelper;
import com.dorratec.camplus.data.database.model.Feedback;
import com.dorratec.camplus.ui.common.view.StatusView;
import com.dorratec.camplus.ui.setup.feedback.FeedbackDetailFragment;
import com.dorratec.camplus.ui.setup.feedback.FeedbackSet;
import com.dorratec.stacam.R;

import adapter.TextBindingAdapter;

/**
 * Binding for me_feedback_detail_frag. The title bar's left icon goes back and its right icon
 * opens the action menu for the current feedback and status, read at click time; the ticket's
 * title, status and content are shown from the feedback and deal status, and the replies row opens
 * the replies. The fragment fills the images and the status view itself.
 */
public class MeFeedbackDetailFragBinding extends FeedbackDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_layout, 1);
        sViewsWithIds.put(R.id.image_one_view, 2);
        sViewsWithIds.put(R.id.image_three_view, 3);
        sViewsWithIds.put(R.id.image_two_view, 4);
        sViewsWithIds.put(R.id.title_bar_left_icon, 5);
        sViewsWithIds.put(R.id.title_bar_right_icon, 6);
        sViewsWithIds.put(R.id.images_layout, 7);
        sViewsWithIds.put(R.id.status_view, 8);
        sViewsWithIds.put(R.id.title_bar_center_text, 9);
    }

    /** 0x1 feedbackProxy, 0x2 full rebind, 0x4 feedback, 0x8 dealStatus. */
    public long mDirtyFlags = -1;

    @NonNull
    public final TextView feedbackTitleText;
    @NonNull
    public final TextView dealStatusText;
    @NonNull
    public final TextView feedbackContentText;
    @NonNull
    public final TextView repliesText;

    public MeFeedbackDetailFragBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root, the nine id views, then the four TextViews without ids at 10 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public MeFeedbackDetailFragBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: every update arrives through a setter.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[7]
            , (StatusView) bindings[8]
            , (TextView) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        // These four views are held in this class rather than passed to the parent, and each tag
        // is cleared once the view is mapped.
        this.feedbackTitleText = (TextView) bindings[10];
        this.feedbackTitleText.setTag(null);
        this.dealStatusText = (TextView) bindings[11];
        this.dealStatusText.setTag(null);
        this.feedbackContentText = (TextView) bindings[12];
        this.feedbackContentText.setTag(null);
        this.repliesText = (TextView) bindings[13];
        this.repliesText.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x2, which every mask in executeBindings includes, so the
        // first pass fills all views.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setFeedbackProxy(@Nullable FeedbackDetailFragment.DetailActionHandler feedbackProxy) {
        this.mFeedbackProxy = feedbackProxy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setDealStatus(@Nullable FeedbackSet.DealStatus dealStatus) {
        this.mDealStatus = dealStatus;
        synchronized(this) {
            // 0x8 feeds only the 0xa mask, so a new status redraws the status label alone.
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public void setFeedback(@Nullable Feedback feedback) {
        this.mFeedback = feedback;
        synchronized(this) {
            // 0x4 feeds only the 0x6 mask, which covers the title and content.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setLoadStatus(@Nullable PagingRequestHelper.Status loadStatus) {
        // The value is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings reads no load status.
        this.mLoadStatus = loadStatus;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 is proxy or full rebind. Feedback and status changes need no rewiring, because the
        // right-icon lambda reads mFeedback and mDealStatus when tapped.
        if ((dirtyFlags & 0x3L) != 0) {
            final FeedbackDetailFragment.DetailActionHandler proxy = mFeedbackProxy;
            this.titleBarLeftIcon.setOnClickListener(proxy == null ? null : v -> proxy.goBack(v));
            this.titleBarRightIcon.setOnClickListener(proxy == null ? null
                    : v -> proxy.showActionMenu(v, mFeedback, mDealStatus));
            this.repliesText.setOnClickListener(proxy == null ? null : v -> proxy.openAddFeedback(v));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            final Feedback feedback = mFeedback;
            // A null feedback passes null title and content to the adapter.
            TextBindingAdapter.setText(this.feedbackTitleText, feedback != null ? feedback.getTitle() : null, null, null);
            TextBindingAdapter.setText(this.feedbackContentText, feedback != null ? feedback.getContent() : null, null, null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            final FeedbackSet.DealStatus status = mDealStatus;
            // 0xa is full rebind (0x2) or deal status (0x8); a null status passes 0 instead of a
            // resource id.
            TextBindingAdapter.setTextRes(this.dealStatusText, status != null ? status.getStringRes() : 0, null, null);
            if (status != null) {
                // The colour changes only for a non-null status, so clearing the status keeps the
                // last colour. Color.parseColor throws IllegalArgumentException on a string it
                // cannot parse.
                this.dealStatusText.setTextColor(Color.parseColor(status.getColorStr()));
            }
        }
    }
}
