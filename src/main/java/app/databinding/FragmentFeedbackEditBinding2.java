/*
 * Keeps the feedback edit screen in step with its view model and click handler. Setting the view
 * model or handler, or a change in any of the five observed LiveData values, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits in one
 * locked step and refreshes only the views whose masks they hit. The feedback type picks the page
 * title and which of the two blocks is visible, each picker label shows its choice, and the
 * handler block wires six click listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.data.api.entity.ProductEntity;
import com.dorratec.camplus.data.api.entity.ProductVersionEntity;
import com.dorratec.camplus.ui.setup.feedback.FeedbackEditFragment;
import com.dorratec.camplus.ui.setup.feedback.FeedbackSet;
import com.dorratec.camplus.ui.setup.feedback.FeedbackViewModel;
import com.dorratec.camplus.ui.setup.feedback.view.AddImageRecyclerView;
import com.dorratec.camplus.ui.setup.feedback.view.ScrollEditText;
import com.dorratec.stacam.R;

/**
 * Binding for fragment_feedback_edit. The handler serves the back icon, the four pickers and the
 * commit text, which submits the feedback being edited (null for a new one).
 */
public class FragmentFeedbackEditBinding2 extends FragmentFeedbackEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array passed to the second constructor;
        // slots 16 and 17 are bound views with no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_edit, 1);
        sViewsWithIds.put(R.id.content_edit, 2);
        sViewsWithIds.put(R.id.device_content_edit, 3);
        sViewsWithIds.put(R.id.title_edit, 4);
        sViewsWithIds.put(R.id.device_title_edit, 5);
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.title_bar_left, 7);
        sViewsWithIds.put(R.id.images_list, 8);
        sViewsWithIds.put(R.id.content_scroll, 9);
        sViewsWithIds.put(R.id.advice_type_text, 10);
        sViewsWithIds.put(R.id.appear_rate_text, 11);
        sViewsWithIds.put(R.id.commit_text, 12);
        sViewsWithIds.put(R.id.device_model_text, 13);
        sViewsWithIds.put(R.id.device_version_text, 14);
        sViewsWithIds.put(R.id.title_bar_center_text, 15);
    }

    /** The device block (FIRMWARE, SOFTWARE) and the topic block (the other types). */
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    /**
     * 0x1 viewModel, 0x2 handler, 0x4 full rebind, 0x8 viewModel.feedbackType, 0x10 selectedProduct,
     * 0x20 selectedVersion, 0x40 selectedAdviceType, 0x80 selectedRate changed.
     */
    public long mDirtyFlags = -1;

    public FragmentFeedbackEditBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 to 15 are the id views above and 16 to 17 are the two
        // LinearLayouts, so 18 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public FragmentFeedbackEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed local fields: viewModel.feedbackType (0), shown as the page title, and the four
        // picker choices (1 product, 2 version, 3 advice type, 4 rate).
        super(bindingComponent, root, 5
            , (EditText) bindings[1]
            , (ScrollEditText) bindings[2]
            , (ScrollEditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[7]
            , (AddImageRecyclerView) bindings[8]
            , (ScrollView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1 with only the full-rebind bit 0x4, which is in
        // every mask in executeBindings, so the first pass runs every block.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable FeedbackViewModel viewModel) {
        // The field is written before the flag is set, so the next executeBindings, which reads
        // mViewModel after taking the flags, sees the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x1 is in all six masks, so a new view model re-registers every LiveData and rewires
            // the listeners, whose submit lambda captures the model.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable FeedbackEditFragment.EditClickHandler handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 4 map to bits 0x8 to 0x80; for example id 2 (selectedVersion) gives 0x8
        // << 2 = 0x20, which only the 0x25 mask matches. Returning true makes the base class
        // request a rebind.
        if (localFieldId < 5) {
            synchronized(this) {
                mDirtyFlags |= 0x8L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives during
            // binding sets fresh bits for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final FeedbackViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.lifecycle.LiveData<com.dorratec.camplus.ui.setup.feedback.FeedbackSet.Type> type = viewModel != null ? viewModel.feedbackType : null;
            // Registering under id 0 replaces any observer on an earlier LiveData, and a null type
            // drops it, so later type changes reach onFieldChange with id 0.
            updateLiveDataRegistration(0, type);
            if (type != null && type.getValue() != null) {
                // The title is set only for a non-null type, so it keeps its earlier text when the
                // type is cleared.
                this.titleBarCenterText.setText(type.getValue().getStringRes());
            }
            FeedbackSet.Type value = type != null ? type.getValue() : null;
            // A null type counts as not a device type. For SOFTWARE, device is true, so
            // mboundView16 is VISIBLE and mboundView17 GONE; for null it is the reverse.
            boolean device = value == FeedbackSet.Type.FIRMWARE || value == FeedbackSet.Type.SOFTWARE;
            this.mboundView16.setVisibility(device ? View.VISIBLE : View.GONE);
            this.mboundView17.setVisibility(device ? View.GONE : View.VISIBLE);
        }
        // Each picker shows its choice, or its placeholder word while none is chosen.
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.lifecycle.LiveData<ProductEntity> product = viewModel != null ? viewModel.selectedProduct : null;
            updateLiveDataRegistration(1, product);
            ProductEntity value = product != null ? product.getValue() : null;
            this.deviceModelText.setText(value != null ? value.title : deviceModelText.getResources().getString(R.string.help_choose_device_model));
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.lifecycle.LiveData<ProductVersionEntity> version = viewModel != null ? viewModel.selectedVersion : null;
            updateLiveDataRegistration(2, version);
            ProductVersionEntity value = version != null ? version.getValue() : null;
            this.deviceVersionText.setText(value != null ? value.version : deviceVersionText.getResources().getString(R.string.feedback_choose_version));
        }
        if ((dirtyFlags & 0x45L) != 0) {
            androidx.lifecycle.LiveData<FeedbackSet.AdviceType> advice = viewModel != null ? viewModel.selectedAdviceType : null;
            updateLiveDataRegistration(3, advice);
            // setText here takes a string resource id, either the advice type's own or the
            // placeholder.
            this.adviceTypeText.setText(advice != null && advice.getValue() != null ? advice.getValue().getStringRes() : R.string.feedback_advice_type);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            androidx.lifecycle.LiveData<FeedbackSet.Rate> rate = viewModel != null ? viewModel.selectedRate : null;
            updateLiveDataRegistration(4, rate);
            this.appearRateText.setText(rate != null && rate.getValue() != null ? rate.getValue().getStringRes() : R.string.feedback_appear_rate);
        }
        // 0x7 covers viewModel, handler and full rebind; the submit lambda captures viewModel, so
        // a new model must rewire the listeners as well.
        if ((dirtyFlags & 0x7L) != 0) {
            final FeedbackEditFragment.EditClickHandler handler = mHandler;
            // A null handler removes each listener rather than leaving ones bound to an earlier
            // handler.
            this.titleBarLeft.setOnClickListener(handler == null ? null : v -> handler.navigateBack(v));
            this.adviceTypeText.setOnClickListener(handler == null ? null : v -> handler.showTypePicker(v));
            this.deviceModelText.setOnClickListener(handler == null ? null : v -> handler.showProductPicker(v));
            this.deviceVersionText.setOnClickListener(handler == null ? null : v -> handler.showVersionPicker(v));
            this.appearRateText.setOnClickListener(handler == null ? null : v -> handler.showPriorityPicker(v));
            // editingFeedback is read when commit is tapped, not when the listener is bound, and
            // it is not observed; a null view model submits null.
            this.commitText.setOnClickListener(handler == null ? null : v -> handler.submit(v,
                    viewModel != null ? viewModel.editingFeedback.getValue() : null));
        }
    }
}
