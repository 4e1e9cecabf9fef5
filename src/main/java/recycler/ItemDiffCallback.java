/*
 * Adapts an item-level DiffUtil.ItemCallback to the position-based DiffUtil.Callback that
 * DiffUtil.calculateDiff takes. Both lists must be set before the diff runs. Each position query
 * looks up the two elements and delegates to the wrapped callback, and a null list counts as size
 * zero.
 */
package recycler;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class ItemDiffCallback<T> extends DiffUtil.Callback {
    /**
     * Held by reference, not copied, so changing a list during a diff changes its result.
     */
    public List<T> oldList;
    public List<T> newList;
    public DiffUtil.ItemCallback<T> itemCallback;

    public ItemDiffCallback(DiffUtil.ItemCallback<T> itemCallback) {
        this.itemCallback = itemCallback;
    }

    public void setNewList(List<T> list) {
        this.newList = list;
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return itemCallback.areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return itemCallback.areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Passing on the wrapped callback's payload lets the adapter's bindPayloads receive it
        // instead of a full rebind.
        return itemCallback.getChangePayload(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    public void setOldList(List<T> oldList) {
        this.oldList = oldList;
    }
}
