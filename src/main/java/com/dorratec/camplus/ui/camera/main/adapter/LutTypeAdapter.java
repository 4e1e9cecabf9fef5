/*
 * Binds each LutType to a list row, handing the row its layout position and one ObservableInt
 * shared by all rows that holds the selected index. Moving the selection through setSelectedIndex
 * updates that shared value rather than rebinding rows.
 */
package com.dorratec.camplus.ui.camera.main.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.dorratec.camplus.R;
import com.dorratec.camplus.data.database.model.LutType;

import app.databinding.ItemLutTypeBinding;

public class LutTypeAdapter extends BaseQuickAdapter<LutType, BaseDataBindingHolder<ItemLutTypeBinding>> {

    /**
     * One instance is given to every row binding, so a single set() reaches all bound rows through
     * the observable. It starts at 0, the first row.
     */
    public final ObservableInt selectedIndex = new ObservableInt(0);

    public LutTypeAdapter() {
        super(R.layout.item_lut_type);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemLutTypeBinding> vh, LutType item) {

        ItemLutTypeBinding binding = vh.getDataBinding();
        if (binding != null) {
            // The position is captured when the row is bound and is not refreshed unless the row
            // is bound again.
            binding.setTypeIndex(vh.getLayoutPosition());
            binding.setTypeIndexObservable(selectedIndex);

            // TextUtils.isEmpty covers both null and "", so a missing label shows the literal text
            // "null".
            binding.contentText.setText(TextUtils.isEmpty(item.getLabelByLanguage())
                    ? "null" : item.getLabelByLanguage());
        }
    }

    public int getSelectedIndex() {
        return selectedIndex.get();
    }

    public void setSelectedIndex(int index) {
        selectedIndex.set(index);
    }
}
