/*
 * Binds the privacy-agreement layout to a click-handler object. The constructor maps the layout's
 * 22 views into an array, passes most of them to the superclass, and schedules a first bind.
 * setAgreeProxy stores the handler and marks bit 0x1 of mDirtyFlags, and invalidateAll marks bit
 * 0x2. executeBindings reads and clears those bits under the object lock, then wires the agree and
 * reject text views. The two listener objects are created once, kept in agreeListener and
 * disagreeListener, and pointed at each new handler, so a null handler detaches both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.splash.terms.AgreePrivateFragment;
import com.dorratec.ui.R;

public class AgreePrivacyBinding extends AgreePrivateBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array read by the second constructor. Slots 3
    // to 21 come from this map. Slot 0 is the root layout, and slots 1 and 2 are the text views
    // whose tags are cleared below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(com.dorratec.stacam.R.id.sv_content, 4);
    sViewsWithIds.put(com.dorratec.stacam.R.id.tv_terms_introduce, 5);
    sViewsWithIds.put(com.dorratec.stacam.R.id.iv_permission_camera, 6);
    sViewsWithIds.put(com.dorratec.stacam.R.id.tv_permission_camera, 7);
    sViewsWithIds.put(com.dorratec.stacam.R.id.tv_permission_camera_desc, 8);
    sViewsWithIds.put(com.dorratec.stacam.R.id.iv_permission_microphone, 9);
    sViewsWithIds.put(com.dorratec.stacam.R.id.tv_permission_microphone, 10);
    sViewsWithIds.put(com.dorratec.stacam.R.id.tv_permission_microphone_desc, 11);
    sViewsWithIds.put(com.dorratec.stacam.R.id.iv_permission_storage, 12);
    sViewsWithIds.put(com.dorratec.stacam.R.id.tv_permission_storage, 13);
    sViewsWithIds.put(com.dorratec.stacam.R.id.tv_permission_storage_desc, 14);
    sViewsWithIds.put(com.dorratec.stacam.R.id.iv_permission_location, 15);
    sViewsWithIds.put(com.dorratec.stacam.R.id.tv_permission_location, 16);
    sViewsWithIds.put(com.dorratec.stacam.R.id.tv_permission_location_desc, 17);
    sViewsWithIds.put(com.dorratec.stacam.R.id.iv_permission_device, 18);
    sViewsWithIds.put(com.dorratec.stacam.R.id.tv_permission_device, 19);
    sViewsWithIds.put(com.dorratec.stacam.R.id.tv_permission_device_desc, 20);
    sViewsWithIds.put(com.dorratec.stacam.R.id.tv_terms_desc, 21);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;
  @Nullable
  public AgreeClickListener agreeListener;
  @Nullable
  public DisagreeClickListener disagreeListener;
  /**
   * Bit set of pending updates: 0x1 means the handler changed and 0x2 means a full rebind was
   * requested. The starting value of -1 is replaced when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public AgreePrivacyBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 22 is the highest slot index, 21, plus one. Adding a view needs both a new map
    // entry and a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  public AgreePrivacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (ImageView) bindings[18]
        , (ImageView) bindings[15]
        , (ImageView) bindings[9]
        , (ImageView) bindings[12]
        , (ScrollView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[1]
        , (TextView) bindings[21]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    // Clears the tags left on these views from the view lookup done by mapBindings.
    this.agreeText.setTag(null);
    this.rejectText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks bit 0x2, so the first executeBindings runs the listener block even if no handler is
    // ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR, because 0x2 alone already falls inside the 0x3 mask
        // that executeBindings tests.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 11 is accepted. Any other id returns false, so the caller knows the
    // variable does not belong to this layout.
    if (11 == variableId) {
      setAgreeProxy((AgreePrivateFragment.AgreeFragmentClickHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setAgreeProxy(@Nullable AgreePrivateFragment.AgreeFragmentClickHandler Click) {
    this.mAgreeProxy = Click;
    synchronized(this) {
      // OR keeps any pending 0x2 from invalidateAll. The id passed to notifyPropertyChanged is the
      // same 11 that setVariable accepts.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and reset in one locked step. A setter that runs during the bind adds its
    // bit to the fresh value and gets its own rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AgreePrivateFragment.AgreeFragmentClickHandler agreeProxy = this.mAgreeProxy;
    DisagreeClickListener agreeProxyOnBackClick = null;
    AgreeClickListener agreeProxyOnAgreeClickAndroidViewViewOnClickListener = null;

    // Example: after setAgreeProxy alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both
    // listeners are refreshed. A null handler leaves both locals null.
    if ((dirtyFlags & 0x3L) != 0) {
      // read agreeProxy::onBackClick
      if (agreeProxy != null) {
        if (this.disagreeListener == null) {
          this.disagreeListener = new DisagreeClickListener();
        }
        // setProxy returns the same listener instance for a non-null handler, so one object is
        // reused across rebinds.
        agreeProxyOnBackClick = this.disagreeListener.setProxy(agreeProxy);
      }
      // read agreeProxy::onAgreeClick
      if (agreeProxy != null) {
        if (this.agreeListener == null) {
          this.agreeListener = new AgreeClickListener();
        }
        agreeProxyOnAgreeClickAndroidViewViewOnClickListener = this.agreeListener.setProxy(agreeProxy);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Passing null here removes the listener set by an earlier bind, which is how clearing the
      // handler detaches both text views.
      this.agreeText.setOnClickListener(agreeProxyOnAgreeClickAndroidViewViewOnClickListener);
      this.rejectText.setOnClickListener(agreeProxyOnBackClick);
    }
  }
  // Listener Stub Implementations
  public static class AgreeClickListener implements listener.ViewClickListener{
    public AgreePrivateFragment.AgreeFragmentClickHandler proxy;

    @Override
    public void onViewClick(android.view.View arg0) {
      // Forwards to whichever handler the latest setProxy call stored.
      this.proxy.onAgreeClick(arg0);
    }

    public AgreeClickListener setProxy(AgreePrivateFragment.AgreeFragmentClickHandler proxy) {
      this.proxy = proxy;
      // Returning null for a null handler lets executeBindings pass the result straight to
      // setOnClickListener.
      return proxy == null ? null : this;
    }
  }
  public static class DisagreeClickListener implements listener.ViewClickListener{
    public AgreePrivateFragment.AgreeFragmentClickHandler proxy;

    @Override
    public void onViewClick(android.view.View arg0) {
      // Works like AgreeClickListener but calls onBackClick, and is the listener executeBindings
      // attaches to the reject text view.
      this.proxy.onBackClick(arg0);
    }

    public DisagreeClickListener setProxy(AgreePrivateFragment.AgreeFragmentClickHandler proxy) {
      this.proxy = proxy;
      return proxy == null ? null : this;
    }
  }
}
