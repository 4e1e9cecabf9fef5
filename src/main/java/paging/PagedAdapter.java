package paging;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import app.list.BindingViewHolder;

/**
 * A paged list adapter whose rows are data-binding layouts: subclasses give the layout of a view
 * type and bind a row. A tap on a row goes to itemListener with the row's item (null while that
 * page is not loaded yet).
 */
public abstract class PagedAdapter<T> extends PagedListAdapter<T, BindingViewHolder> {

    public ItemListener<T> itemListener;

    public PagedAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @LayoutRes
    public abstract int getItemLayoutId(int viewType);

    public abstract void bindItem(BindingViewHolder holder, int position);

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getItemLayoutId(viewType), parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (itemListener != null && position >= 0) {
                itemListener.onItemClick(v, position, getItem(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        bindItem(holder, position);
        holder.binding.executePendingBindings();
    }

    public interface ItemListener<T> {
        void onItemClick(View view, int position, @Nullable T item);
    }
}
