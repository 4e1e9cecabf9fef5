/*
 * Binds a list of CountryInfo rows to a RecyclerView, where each row's type picks its layout:
 * session header rows and country rows. Text colour comes from the darkMode flag fixed at
 * construction, and clicks on country rows go to the listener set by setOnItemClickListener.
 * setData replaces the whole list and redraws every row.
 */
package countrydata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.accountcoreui.R;
import com.dorratec.accountcoreui.country.CountryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the country chooser: session headers and countries (name and "+code"), light or dark.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position, CountryInfo item);
    }

    /**
     * True gives white text, false black.
     */
    private final boolean darkMode;
    private List<CountryInfo> data = new ArrayList<>();
    private OnItemClickListener listener;

    public CountryAdapter(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public List<CountryInfo> getData() {
        return data;
    }

    public void setData(List<CountryInfo> data) {
        // Keeps the caller's list reference; notifyDataSetChanged redraws all rows.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is the view type, so headers and countries are never recycled into each
        // other's holders.
        return data.get(position).getType();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == CountryInfo.TYPE_SESSION ? R.layout.me_country_head_item : R.layout.me_country_layout_item;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CountryInfo info = data.get(position);
        int color = ContextCompat.getColor(holder.itemView.getContext(), darkMode ? R.color.com_color_white : R.color.com_color_black);
        // findViewById returns null when the inflated layout lacks that view, so each text view is
        // checked first.
        if (holder.name != null) {
            holder.name.setText(info.getName());
            holder.name.setTextColor(color);
        }
        if (holder.code != null) {
            // Headers show an empty code; a country with code "86" shows "+86".
            holder.code.setText(info.getType() == CountryInfo.TYPE_SESSION ? "" : "+" + info.getCountryCode());
            holder.code.setTextColor(color);
        }
        // Only country rows get a click listener, and since holders are per view type a header
        // holder never holds one.
        if (info.getType() != CountryInfo.TYPE_SESSION) {
            holder.itemView.setOnClickListener(v -> {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (listener != null) {
                    // getAdapterPosition gives the row's position at click time, which can differ
                    // from the bound position after changes or be -1 while the row is being
                    // removed.
                    listener.onItemClick(v, holder.getAdapterPosition(), info);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView code;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_country_name);
            code = itemView.findViewById(R.id.tv_country_code);
        }
    }
}
