/*
 * Generic RecyclerView adapter that inflates each row through data binding and leaves row binding,
 * layout choice and the selection test to subclasses. onCreateViewHolder inflates the layout for
 * the view type and ties it to the lifecycle owner. onBindViewHolder then calls bindItem, flushes
 * pending bindings and gives the row focus if it counts as selected. The firstFocusPending flag is
 * shared by every bind, so only the first selected row bound after construction takes focus.
 * Recycled rows have their focus state cleared. The data list is held by reference and may be
 * null, which each helper treats as empty.
 */
package app.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.BindingAdapters;
import logging.Logger2;
import org.jetbrains.annotations.NotNull;

public abstract class BaseBindingAdapter<Item> extends RecyclerView.Adapter<BaseBindingAdapter.BindingViewHolder> {
    public List<Item> data;
    public Context context;
    public LifecycleOwner lifecycleOwner;
    public ItemClickListener<Item> clickListener;

    /**
     * firstFocusEnabled gates the one-time focus request; firstFocusPending is cleared once it
     * fires, and nothing in this class sets it back to true.
     */
    public boolean firstFocusEnabled = true;
    public boolean firstFocusPending = true;

    public BaseBindingAdapter(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    public abstract void bindItem(@NonNull @NotNull BindingViewHolder holder, int position);

    /**
     * Scans forward for the first index a subclass reports as selectable. With the default
     * isSelectable this is 0 for a non-empty list, and -1 when data is null or no row qualifies.
     */
    public int indexOfFirstSelectable() {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (isSelectable(i)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Mirror of indexOfFirstSelectable scanning from the end, e.g. a list of 5 with every row
     * selectable gives 4.
     */
    public int indexOfLastSelectable() {
        if (data != null) {
            for (int i = data.size() - 1; i >= 0; i--) {
                if (isSelectable(i)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Passes a null holder, so a subclass's isSelected must work without it here. When no row is
     * selected or data is null this returns 0, the same result as when row 0 is selected.
     */
    public int getSelectedPosition() {
        if(data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (isSelected(null, i)) {
                    return i;
                }
            }
        }
        return 0;
    }

    public List<Item> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public abstract int getLayoutId(int viewType);

    public abstract boolean isSelected(@Nullable BindingViewHolder holder, int position);

    public boolean isSelectable(int position) {
        return true;
    }

    public void requestFirstFocus(@NonNull BindingViewHolder holder) {
        // The flag is cleared before focusing, so any later bind, including a rebind of the same
        // row, skips this block.
        if (firstFocusPending && firstFocusEnabled) {
            firstFocusPending = false;
            BindingAdapters.requestFocus(holder.getBinding().getRoot());
            Logger2.log("firstFocus, 获取焦点: %s, %s", holder.getBinding().getRoot(), this.getClass().getSimpleName());
        }
    }

    public void applyFocus(@NonNull BindingViewHolder holder, int position) {
        if (data != null && isSelected(holder, position)) {
            requestFirstFocus(holder);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull BindingViewHolder holder, int position) {
        bindItem(holder, position);
        // Applies the values set in bindItem at once, so the row's views are current before focus
        // is requested on its root.
        holder.executeBindings();
        applyFocus(holder, position);
    }

    @NonNull
    @NotNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(viewType), parent, false);
        // Lets LiveData values set on the binding update the row while the owner is active.
        binding.setLifecycleOwner(lifecycleOwner);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onViewRecycled(@NonNull BindingViewHolder holder) {
        // Clears focus state before the holder goes to the pool, so a reused view does not carry a
        // previous row's focus.
        BindingAdapters.clearFocusState(holder.getBinding().getRoot());
        super.onViewRecycled(holder);
    }

    public void setClickListener(ItemClickListener<Item> clickProxy) {
        this.clickListener = clickProxy;
    }

    public void setData(List<Item> list) {
        this.data = list;
    }

    public void setFirstFocusEnabled(boolean needFirstFocus) {
        this.firstFocusEnabled = needFirstFocus;
    }

    /**
     * Keeps the ViewDataBinding alongside the root view so bindItem can cast it to the generated
     * binding class of its layout.
     */
    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        @NotNull
        public ViewDataBinding binding;

        public BindingViewHolder(@NonNull @NotNull ViewDataBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        @NonNull
        @NotNull
        public ViewDataBinding getBinding() {
            return binding;
        }

        public void executeBindings() {
            binding.executePendingBindings();
        }
    }

    public interface ItemClickListener<T> {
        void onItemClick(View view, T item);
    }
}
