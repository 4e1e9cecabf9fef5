package app.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a plain list whose rows are data-binding layouts: subclasses give the layout of a
 * view type and bind each row in onBindViewHolder.
 */
public abstract class BaseBindingAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {

    private List<T> items = new ArrayList<>();

    @LayoutRes
    public abstract int getLayoutId(int viewType);

    /**
     * The list is kept as given, so later changes to it show after a notify call. A null list
     * counts as empty.
     */
    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getLayoutId(viewType), parent, false);
        return new BindingViewHolder(binding);
    }
}
