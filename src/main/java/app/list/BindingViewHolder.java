/*
 * Holds the inflated binding so adapters can reach it from a row; the binding's root view becomes
 * the row's itemView.
 */
package app.list;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row backed by a data-binding layout.
 */
public class BindingViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    public final ViewDataBinding binding;

    public BindingViewHolder(@NonNull ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
