/*
 * Base RecyclerView adapter that inflates each row with data binding and keeps its rows in an
 * ObservableArrayList. Subclasses supply getLayoutId and bindItem, plus bindPayloads for partial
 * updates. The first constructor registers ListChangedCallback, so every edit to items becomes the
 * matching notify call. The second instead prepares an ItemDiffCallback for updateItems, which
 * computes the difference and dispatches it. Row clicks reach itemClickListener with the position
 * and item read at click time.
 */
package recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import callback.IndexCallback;

public abstract class BindingListAdapter<T, R extends ViewModel> extends RecyclerView.Adapter<BindingListAdapter<T, R>.BindingViewHolder> {

    /**
     * The adapter's data; getItemCount and the click handler read it, and because it is public it
     * can be edited directly.
     */
    public ObservableArrayList<T> items = new ObservableArrayList<>();

    public LifecycleOwner lifecycleOwner;

    public R viewModel;

    public IndexCallback<T> itemClickListener;

    /**
     * Set only by the second constructor; updateItems needs it.
     */
    public ItemDiffCallback<T> diffCallback;

    public BindingListAdapter(LifecycleOwner lifecycleOwner, R viewModel) {
        listChangedCallback = new ListChangedCallback();
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
        items.addOnListChangedCallback(listChangedCallback);
    }

    /**
     * Registers no list listener, so edits to items do not notify on their own; updateItems
     * dispatches the diff itself.
     */
    public BindingListAdapter(LifecycleOwner lifecycleOwner, R viewModel, DiffUtil.ItemCallback<T> itemCallback) {
        listChangedCallback = new ListChangedCallback();
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
        this.diffCallback = new ItemDiffCallback<>(itemCallback);
    }

    public void addData(T data) {
        items.add(data);
    }

    public abstract void bindItem(@NonNull BindingViewHolder holder, int position, ViewDataBinding binding);

    public abstract int getLayoutId(int viewType);

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, final int position) {
        bindItem(holder, position, holder.binding);
        // Applies the binding now, so the row shows its new data in this layout pass rather than
        // on a later frame.
        holder.binding.executePendingBindings();
        // A click listener is attached only if one was set before binding; the inner check covers
        // its removal afterwards.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    T item = null;
                    int currentPosition = holder.getAdapterPosition();
                    // currentPosition is read at click time; if it is not valid for the list, the
                    // item is passed as null instead of throwing.
                    if (currentPosition >= 0 && currentPosition < items.size()) {
                        item = items.get(currentPosition);
                    }
                    itemClickListener.onItemClick(v, currentPosition, item);
                }
            });
        }
    }

    public void bindPayloads(@NonNull BindingViewHolder holder, final int position, ViewDataBinding binding,
                             @NonNull List<Object> payloads) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full rebind; otherwise only bindPayloads runs, which does nothing
        // unless overridden.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindPayloads(holder, position, holder.binding, payloads);
            holder.binding.executePendingBindings();
        }
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(viewType), parent, false);
        // Lets LiveData used in the layout's binding expressions update the row while the owner is
        // active.
        itemBinding.setLifecycleOwner(lifecycleOwner);
        return new BindingViewHolder(itemBinding);
    }

    public BindingListAdapter<T, R>.ListChangedCallback listChangedCallback;

    public void unregisterListCallback() {
        // Stops items from notifying this adapter; the list otherwise keeps a reference to the
        // callback and, through it, to the adapter.
        items.removeOnListChangedCallback(listChangedCallback);
    }

    public class BindingViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void updateItems(List<T> newList) {
        // The old list is the live items object, so the diff must finish before that list is
        // cleared below; calculateDiff runs synchronously, so it does.
        diffCallback.setOldList(this.items);
        diffCallback.setNewList(newList);
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback);
        result.dispatchUpdatesTo(this);
        // After replacement, the adapter's count matches the new list the diff was computed
        // against.
        this.items.clear();
        this.items.addAll(newList);
    }

    public void setItemClickListener(IndexCallback<T> listener) {
        this.itemClickListener = listener;
    }

    public ObservableArrayList<T> getItems() {
        return items;
    }

    public class ListChangedCallback extends ObservableList.OnListChangedCallback {
        @Override
        public void onChanged(final ObservableList sender) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(final ObservableList sender, final int positionStart, final int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(final ObservableList sender, final int positionStart, final int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(final ObservableList sender, final int fromPosition, final int toPosition, final int itemCount) {
            // One moved item maps to notifyItemMoved; a block of several has no single equivalent,
            // so everything is refreshed.
            if (itemCount == 1) {
                notifyItemMoved(fromPosition, toPosition);
            } else {
                notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeRemoved(final ObservableList sender, final int positionStart, final int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
            // Rebind the items after the removed range so their positions are up to date
            if (positionStart != items.size()) {
                // Example: removing one item at index 2 from five leaves four, so positions 2 and
                // 3 rebind; removing the last item makes positionStart equal the size and skips
                // this.
                notifyItemRangeChanged(positionStart, items.size() - positionStart);
            }
        }
    }
}
