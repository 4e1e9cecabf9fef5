/*
 * Binds the album detail layout, which includes a video detail and an audio detail layout as child
 * bindings alongside eighteen views found by id. The child bindings are observed as local fields 0
 * and 1, and a change reported by either one sets a dirty bit. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all pass through to both children. There are no variables
 * or expressions of its own, so a binding pass only clears the flags and then runs any pending
 * work in the children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class VideoAudioDetailBinding extends AlbumDetailLandBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    INCLUDES = new ViewDataBinding.IncludedLayouts(21);
    // Both includes hang off slot 0, the root: layout_video_detail fills slot 1 and
    // layout_audio_detail fills slot 2, which the constructor casts to VideoDetailBinding and
    // AudioDetailBinding.
    INCLUDES.setIncludes(0, 
        new String[] {"layout_video_detail", "layout_audio_detail"},
        new int[] {1, 2},
        new int[] {com.dorratec.stacam.R.layout.layout_video_detail,
        com.dorratec.stacam.R.layout.layout_audio_detail});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(com.dorratec.stacam.R.id.view_title, 3);
    VIEW_IDS.put(com.dorratec.stacam.R.id.iv_left, 4);
    // tv_title is taken from the com.dorratec.ui R class, not the app's own.
    VIEW_IDS.put(com.dorratec.ui.R.id.tv_title, 5);
    VIEW_IDS.put(com.dorratec.stacam.R.id.iv_video_preview, 6);
    VIEW_IDS.put(com.dorratec.stacam.R.id.tv_video_time, 7);
    VIEW_IDS.put(com.dorratec.stacam.R.id.tv_video_duration, 8);
    VIEW_IDS.put(com.dorratec.stacam.R.id.tv_picture, 9);
    VIEW_IDS.put(com.dorratec.stacam.R.id.tv_picture_value, 10);
    VIEW_IDS.put(com.dorratec.stacam.R.id.tv_dynamic_frame_rate, 11);
    VIEW_IDS.put(com.dorratec.stacam.R.id.tv_dynamic_frame_rate_value, 12);
    VIEW_IDS.put(com.dorratec.stacam.R.id.tv_bit_rate, 13);
    VIEW_IDS.put(com.dorratec.stacam.R.id.tv_bit_rate_value, 14);
    VIEW_IDS.put(com.dorratec.stacam.R.id.tv_file_size, 15);
    VIEW_IDS.put(com.dorratec.stacam.R.id.tv_file_size_value, 16);
    VIEW_IDS.put(com.dorratec.stacam.R.id.view_divider, 17);
    VIEW_IDS.put(com.dorratec.stacam.R.id.rg_type, 18);
    VIEW_IDS.put(com.dorratec.stacam.R.id.rb_video, 19);
    VIEW_IDS.put(com.dorratec.stacam.R.id.rb_audio, 20);
  }

  public VideoAudioDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots: the root, the two includes, and the 18 id-mapped views in slots 3 to 20.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, INCLUDES, VIEW_IDS));
  }

  public VideoAudioDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 2 reserves the two observed child bindings that onFieldChange
    // dispatches on.
    super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (ImageView) bindings[4], (ImageView) bindings[6], (AudioDetailBinding) bindings[2], (VideoDetailBinding) bindings[1], (RadioButton) bindings[20], (RadioButton) bindings[19], (RadioGroup) bindings[18], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[7], (View) bindings[17], (View) bindings[3]);
    this.rootLayout.setTag(null);
    // Links each child to this binding, so their rebinds run through it.
    setContainedBinding(this.audioLayout);
    setContainedBinding(this.videoLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // Children are invalidated too, because executeBindings here only runs their pending work and
    // would otherwise redraw nothing.
    this.videoLayout.invalidateAll();
    this.audioLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either child counts, even when this binding's own flags are clear.
    if (this.videoLayout.hasPendingBindings()) {
        return true;
    }
    if (this.audioLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.videoLayout.setLifecycleOwner(lifecycleOwner);
    this.audioLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the video child and field 1 is the audio child; any other id returns false.
    switch (localFieldId) {
        case 0 :
            return onLayoutVideoChange((VideoDetailBinding) object, fieldId);
        case 1 :
            return onLayoutAudioChange((AudioDetailBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onLayoutVideoChange(VideoDetailBinding LayoutVideo, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 sets bit 0x1 and returns true; any other id leaves the flags alone and
      // returns false. The audio handler below does the same with 0x2.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
            }
    }
    return false;
  }
  public final boolean onLayoutAudioChange(AudioDetailBinding LayoutAudio, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
        return true;
            }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // The flags were cleared without being read, since no view here depends on them; each child
    // then runs its own pending bindings.
    executeBindingsOn(this.videoLayout);
    executeBindingsOn(this.audioLayout);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
