/*
 * Holds typed references to the views of the camera_line_dialog layout and two bindable LiveData
 * values, a line type and a prime flag, for the layout's expressions to read. Callers get an
 * instance from a bindView or inflateView factory. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones, which hand off to ViewDataBinding's
 * bind or inflateInternal. The views are fixed at construction. The two LiveData fields change
 * only through abstract setters that a concrete subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.stacam.R;

public abstract class CameraLineDialogBinding extends ViewDataBinding {
  /**
   * Source of the current line type. It is null until setLineType is called, and getLineType
   * returns it as stored.
   */
  @Bindable
  public LiveData<CameraConfig.LineType> mLineType;

  @Bindable
  public LiveData<Boolean> mPrime;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView primeIcon;

  /**
   * lineBox, lineSafeBox and lineScaleBox are three separate CameraLineTabBinding instances, each
   * with its own views.
   */
  @NonNull
  public final CameraLineTabBinding lineBox;

  @NonNull
  public final CameraLineTabBinding lineSafeBox;

  @NonNull
  public final CameraLineTabBinding lineScaleBox;

  @NonNull
  public final LinearLayout radioGroup;

  @NonNull
  public final RecyclerView lineList;

  public CameraLineDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ImageView ivPrime, CameraLineTabBinding lineBox,
      CameraLineTabBinding lineSafeBox, CameraLineTabBinding lineScaleBox,
      LinearLayout radioGroup, RecyclerView rv) {
    // The base class first receives the component, the root and the count of observed local
    // fields, and only then are the view references stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = clContent;
    this.primeIcon = ivPrime;
    this.lineBox = lineBox;
    this.lineSafeBox = lineSafeBox;
    this.lineScaleBox = lineScaleBox;
    this.radioGroup = radioGroup;
    this.lineList = rv;
  }

  @Deprecated
  public static CameraLineDialogBinding bindView(@NonNull View root, @Nullable Object component) {
    // Creates the binding for a root that is already inflated, with the layout id telling the
    // library which layout's binding to build.
    return CameraLineDialogBinding.<CameraLineDialogBinding>bind(component, root, R.layout.camera_line_dialog);
  }

  public static CameraLineDialogBinding bindView(@NonNull View root) {
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraLineDialogBinding inflateView(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root in
    // a view hierarchy itself.
    return ViewDataBinding.<CameraLineDialogBinding>inflateInternal(inflater, R.layout.camera_line_dialog, null, false, component);
  }

  @NonNull
  @Deprecated
  public static CameraLineDialogBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<CameraLineDialogBinding>inflateInternal(inflater, R.layout.camera_line_dialog, parent, attachToParent, component);
  }

  @NonNull
  public static CameraLineDialogBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraLineDialogBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract, so the concrete binding controls how a new LiveData reaches the views; getLineType
   * only reads mLineType.
   */
  public abstract void setLineType(@Nullable LiveData<CameraConfig.LineType> lineType);

  @Nullable
  public LiveData<CameraConfig.LineType> getLineType() {
    return mLineType;
  }

  public abstract void setPrime(@Nullable LiveData<Boolean> prime);

  @Nullable
  public LiveData<Boolean> getPrime() {
    return mPrime;
  }
}
