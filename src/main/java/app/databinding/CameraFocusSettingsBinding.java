/*
 * Maps the focus-assist settings dialog layout onto the typed view fields of its superclass, with
 * no variables or observables to bind. The static index lists each view by id. The view-only
 * constructor fills a 42-slot array from it, and the other constructor casts each slot into the
 * superclass fields. Dirty-flag handling exists only to satisfy the binding lifecycle:
 * invalidateAll sets one bit and executeBindings clears it without touching any view.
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

public class CameraFocusSettingsBinding extends DialogScreenMonitoringLandBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdIndex;
    static {
        // Slot 0 is the root, taken from its tag; slots 1 to 41 are every other view, keyed by
        // resource id, so the array size passed to mapBindings must stay one more than the highest
        // slot.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(com.dorratec.stacam.R.id.view_title_bg, 1);
        viewIdIndex.put(com.dorratec.stacam.R.id.iv_close, 2);
        // The title id comes from the resource class of a different package than the other ids, so
        // renaming it there changes this lookup too.
        viewIdIndex.put(com.dorratec.ui.R.id.tv_title, 3);
        viewIdIndex.put(com.dorratec.stacam.R.id.cl_root, 4);
        viewIdIndex.put(com.dorratec.stacam.R.id.cl_focus_peaking, 5);
        viewIdIndex.put(com.dorratec.stacam.R.id.view_guide_focus_peaking, 6);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_focus_peaking, 7);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_focus_peaking_level, 8);
        viewIdIndex.put(com.dorratec.stacam.R.id.seek_bar_focus_level, 9);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_focus_level_value, 10);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_focus_peaking_color, 11);
        viewIdIndex.put(com.dorratec.stacam.R.id.rg_focus_color, 12);
        viewIdIndex.put(com.dorratec.stacam.R.id.rb_focus_color_white, 13);
        viewIdIndex.put(com.dorratec.stacam.R.id.rb_focus_color_green, 14);
        viewIdIndex.put(com.dorratec.stacam.R.id.rb_focus_color_blue, 15);
        viewIdIndex.put(com.dorratec.stacam.R.id.rb_focus_color_orange, 16);
        viewIdIndex.put(com.dorratec.stacam.R.id.cl_zebra_crossing, 17);
        viewIdIndex.put(com.dorratec.stacam.R.id.view_guide_zebra_crossing, 18);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_zebra_crossing, 19);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_zebra_crossing_level, 20);
        viewIdIndex.put(com.dorratec.stacam.R.id.seek_zebra_crossing_level, 21);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_zebra_crossing_value, 22);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_zebra_crossing_line, 23);
        viewIdIndex.put(com.dorratec.stacam.R.id.rg_zebra_line, 24);
        viewIdIndex.put(com.dorratec.stacam.R.id.rb_line_sparse, 25);
        viewIdIndex.put(com.dorratec.stacam.R.id.rb_line_moderate, 26);
        viewIdIndex.put(com.dorratec.stacam.R.id.rb_line_dense, 27);
        viewIdIndex.put(com.dorratec.stacam.R.id.cl_highlight_clipping, 28);
        viewIdIndex.put(com.dorratec.stacam.R.id.view_guide_highlight_clipping, 29);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_highlight_clipping, 30);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_highlight_clipping_level, 31);
        viewIdIndex.put(com.dorratec.stacam.R.id.seek_highlight_clipping_level, 32);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_highlight_clipping_value, 33);
        viewIdIndex.put(com.dorratec.stacam.R.id.cl_monochrome_display, 34);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_cl_monochrome_display, 35);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_cl_monochrome_display_level, 36);
        viewIdIndex.put(com.dorratec.stacam.R.id.rg_monochrome_display, 37);
        viewIdIndex.put(com.dorratec.stacam.R.id.rb_monochrome_display_orange, 38);
        viewIdIndex.put(com.dorratec.stacam.R.id.rb_monochrome_display_green, 39);
        viewIdIndex.put(com.dorratec.stacam.R.id.rb_monochrome_display_blue, 40);
        viewIdIndex.put(com.dorratec.stacam.R.id.rb_monochrome_display_gray, 41);
    }

    /**
     * Starts with every bit set and is reset by invalidateAll in the constructor; only bit 0x1 is
     * used afterwards.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final ConstraintLayout rootLayout2;

    public CameraFocusSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 matches the slot count: root at 0 plus the 41 indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, includes, viewIdIndex));
    }

    public CameraFocusSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots. The slot numbers follow the superclass parameter order,
        // not the index order, so a wrong number either fails a cast during inflation or silently
        // binds a view of the same type to the wrong field.
        super(bindingComponent, root, 0
      , (ConstraintLayout)bindings[5]
      , (ConstraintLayout)bindings[28]
      , (ConstraintLayout)bindings[34]
      , (ConstraintLayout)bindings[4]
      , (ConstraintLayout)bindings[17]
      , (ImageView)bindings[2]
      , (android.widget.RadioButton) bindings[15]
      , (android.widget.RadioButton) bindings[14]
      , (android.widget.RadioButton) bindings[16]
      , (android.widget.RadioButton) bindings[13]
      , (android.widget.RadioButton) bindings[27]
      , (android.widget.RadioButton) bindings[26]
      , (android.widget.RadioButton) bindings[25]
      , (android.widget.RadioButton) bindings[40]
      , (android.widget.RadioButton) bindings[41]
      , (android.widget.RadioButton) bindings[39]
      , (android.widget.RadioButton) bindings[38]
      , (android.widget.RadioGroup) bindings[12]
      , (android.widget.RadioGroup) bindings[37]
      , (android.widget.RadioGroup) bindings[24]
      , (androidx.appcompat.widget.AppCompatSeekBar) bindings[9]
      , (androidx.appcompat.widget.AppCompatSeekBar) bindings[32]
      , (androidx.appcompat.widget.AppCompatSeekBar) bindings[21]
      , (TextView)bindings[35]
      , (TextView)bindings[36]
      , (TextView)bindings[10]
      , (TextView)bindings[7]
      , (TextView)bindings[11]
      , (TextView)bindings[8]
      , (TextView)bindings[30]
      , (TextView)bindings[31]
      , (TextView)bindings[33]
      , (TextView)bindings[3]
      , (TextView)bindings[19]
      , (TextView)bindings[20]
      , (TextView)bindings[23]
      , (TextView)bindings[22]
      , (Guideline)bindings[6]
      , (Guideline)bindings[29]
      , (Guideline)bindings[18]
      , (View)bindings[1]
        );
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // Marks the root so the binding can be found from it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single pending bit so hasPendingBindings reports work until the first
                // executeBindings pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; whatever id is given, nothing is stored and the result
        // is true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the pending bit; there are no views with binding expressions to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
