/*
 * Concrete binding, built on SimpleWebViewBinding, for a web page screen with a title bar, back
 * icon, title text and JSWebView. Its one variable is a back-click listener under id 11, which
 * arrives through setVariable or setViewState; both set dirty bit 0 and request a rebind.
 * executeBindings later takes and clears the dirty bits under the lock. It then wraps the listener
 * in a reused ClickListenerImpl and installs it on the back icon, or installs null when no
 * listener is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.web.SimpleWebViewActivity;
import com.dorratec.component.widget.JSWebView;
import com.dorratec.stacam.R;

public class SimpleWebViewBinding2 extends SimpleWebViewBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Three slots are found by id; slot 0, the root, and slot 1, the back icon, are not listed
    // here, and their tags are cleared in the constructor.
    sViewsWithIds.put(R.id.cl_title, 2);
    sViewsWithIds.put(com.dorratec.ui.R.id.tv_title, 3);
    sViewsWithIds.put(R.id.web_view, 4);
  }
  @NonNull
  public final ConstraintLayout rootLayout;
  public SimpleWebViewBinding2.ClickListenerImpl clickListener;
  // bit 0: click variable changed, bit 1: full rebind requested
  public long dirtyFlags = -1L;

  public SimpleWebViewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root, the back icon and the three views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public SimpleWebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent receives slot 2 before slot 1, so the ConstraintLayout and ImageView casts must
    // match these indices, not the argument order.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (JSWebView) bindings[4]
        );
    this.ivBack.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (11 == variableId) {
        setViewState((SimpleWebViewActivity.BackClickListener) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

    @Override
    public void setViewState(@Nullable SimpleWebViewActivity.BackClickListener Click) {
        this.mViewState = Click;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
    // Copies and zeroes the flags inside the lock, so a setter that runs during the rest of this
    // method raises a fresh bit for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    SimpleWebViewActivity.BackClickListener viewState = this.mViewState;
    // Either bit counts. After construction the flags are 0x2, and after setViewState they include
    // 0x1; with 0, nothing on the view changes.
    long changedFlags = dirtyFlags & 0x3L;
    SimpleWebViewBinding2.ClickListenerImpl backClickListener;

    // Example: with viewState non-null and flags 0x1, the cached ClickListenerImpl ends up holding
    // viewState; with viewState null the result is null, which removes any listener from ivBack.
    if (changedFlags != 0 && viewState != null) {
        SimpleWebViewBinding2.ClickListenerImpl clickListener = this.clickListener;
        if (clickListener == null) {
            clickListener = new SimpleWebViewBinding2.ClickListenerImpl();
            this.clickListener = clickListener;
        }
        backClickListener = clickListener.setValue(viewState);
    }
    else {
        backClickListener = null;
    }

    if (changedFlags != 0) {
        this.ivBack.setOnClickListener(backClickListener);
    }
  }

    public static class ClickListenerImpl implements View.OnClickListener {
        public SimpleWebViewActivity.BackClickListener value;
        /**
         * Returns this only for a non-null value, so the wrapper is installed only while it has a
         * listener to forward to.
         */
        public ClickListenerImpl setValue(SimpleWebViewActivity.BackClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view unchanged to the stored listener.
            this.value.onClick(arg0);
        }
    }
}
