/*
 * Concrete binding for the feedback edit screen that wires two click targets to a handler
 * variable. setHandler stores the handler in the parent's field and sets a dirty bit.
 * executeBindings later reads and clears the bits under the lock, then attaches the listeners: a
 * fixed listener on the back icon that calls onClick, and an OnClickListenerImpl on the commit
 * text that targets the current handler. The constructor must end with invalidateAll so the first
 * pass attaches both listeners.
 */
package app.databinding;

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

import callback.BindingClickListener;
import com.dorratec.camplus.ui.setup.feedback.FeedbackEditAddFragment;
import com.dorratec.camplus.ui.setup.feedback.view.AddImageRecyclerView;
import com.dorratec.camplus.ui.setup.feedback.view.ScrollEditText;
import com.dorratec.stacam.R;

/**
 * Implements the click listener interface so the back icon's click comes back through
 * onClick with source id 1.
 */
public class FragmentFeedbackEditAddBinding extends FeedbackEditAddFragBinding implements BindingClickListener.ClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps views that have ids but no binding tags to slots 3 to 6 of the array that mapBindings
   * fills; the lower slots come from tagged views.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_title_bar, 3);
    sViewsWithIds.put(R.id.tv_title_bar_center, 4);
    sViewsWithIds.put(R.id.et_des, 5);
    sViewsWithIds.put(R.id.rv_images, 6);
  }

  @NonNull
  public final LinearLayout llRoot;

  @Nullable
  public final View.OnClickListener mboundView1;

  public OnClickListenerImpl mListenerImpl;

  public long mDirtyFlags = -1L;

  public FragmentFeedbackEditAddBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots cover the root at index 0, the views at indexes 1 and 2, and the four views
    // listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public FragmentFeedbackEditAddBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ScrollEditText) bindings[5], (FrameLayout) bindings[3], (ImageView) bindings[1], (AddImageRecyclerView) bindings[6], (TextView) bindings[2], (TextView) bindings[4]);
    // The tags only served to find these views during mapping, so they are reset to null once the
    // views are held in fields.
    this.backIcon.setTag(null);
    this.llRoot = (LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.commitText.setTag(null);
    setRootTag(root);
    // Created once; it reads super.mHandler at click time, so a later handler change needs no
    // re-attach.
    mboundView1 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    FeedbackEditAddFragment.EditActionHandler handler = super.mHandler;
    if (handler != null) {
      handler.goBack(callbackArg_0);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Sets only the full-rebind bit 0x2; both masks in executeBindings include it, so the
            // handler-driven listener is applied as well.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 11 is the handler; any other id returns false, so the caller knows this layout has no
    // such variable.
    if (11 == variableId) {
      setHandler((FeedbackEditAddFragment.EditActionHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(@Nullable FeedbackEditAddFragment.EditActionHandler Click) {
    super.mHandler = Click;
    synchronized(this) {
            mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, because the base was built with zero local fields, so no field change
    // can mark this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
    }
    FeedbackEditAddFragment.EditActionHandler handler = super.mHandler;
    OnClickListenerImpl androidxDatabindingViewDataBindingSafeUnboxHandlerAndroidOnClickViewOnClickListener = null;

    // 0x3 means a new handler (0x1) or a full rebind (0x2). The single OnClickListenerImpl is
    // reused and retargeted; with a null handler the local stays null, so the commit text's
    // listener is removed.
    if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                androidxDatabindingViewDataBindingSafeUnboxHandlerAndroidOnClickViewOnClickListener = ((mListenerImpl == null) ? (mListenerImpl = new OnClickListenerImpl()) : mListenerImpl).setValue(handler);
            }
    }
    if ((dirtyFlags & 0x2L) != 0) {
            // Applied only on a full rebind, because the back icon's listener object never
            // changes.
            this.backIcon.setOnClickListener(mboundView1);
    }
    if ((dirtyFlags & 0x3L) != 0) {
            this.commitText.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxHandlerAndroidOnClickViewOnClickListener);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
      public FeedbackEditAddFragment.EditActionHandler value;
      public OnClickListenerImpl setValue(FeedbackEditAddFragment.EditActionHandler value) {
          this.value = value;
          // Returning null for a null handler lets the caller clear the view's listener instead of
          // attaching one whose submit call would have no target.
          return value == null ? null : this;
      }
      @Override
      public void onClick(View arg0) {
          this.value.submit(arg0);
      }
  }
}
