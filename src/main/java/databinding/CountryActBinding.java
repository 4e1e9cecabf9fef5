/*
 * Binding for the country chooser screen that maps six slots and tracks pending work with one
 * boolean instead of a bit mask. Setting the back listener or the dark mode stores the value and
 * calls invalidateAll, which marks the binding dirty and requests a rebind. executeBindings then
 * clears the flag, wires the back icon's click and picks the root background from the dark-mode
 * flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.accountcoreui.R;
import com.dorratec.accountcoreui.country.CountryChooseActivity;
import com.dorratec.accountcoreui.widget.SideBar;

/**
 * Binding for me_country_act: the back listener on the title bar's back icon and the dark mode
 * background.
 */
public class CountryActBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are found by id; slot 1, the back icon, is absent from this table and is
        // read from bindings[1], with its tag cleared in the constructor.
        sViewsWithIds.put(com.dorratec.stacam.R.id.title_bar, 2);
        sViewsWithIds.put(com.dorratec.stacam.R.id.tv_title, 3);
        sViewsWithIds.put(com.dorratec.stacam.R.id.recycler_view, 4);
        sViewsWithIds.put(com.dorratec.stacam.R.id.side_bar, 5);
    }

    @NonNull
    public final FrameLayout titleBar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SideBar sideBar;
    @NonNull
    public final ImageView backView;

    public CountryChooseActivity.CountryBackListener mBackListener;
    public boolean mDarkMode;
    /**
     * Starts true, so hasPendingBindings reports work before the first pass.
     */
    private boolean dirty = true;

    public CountryActBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No included layouts are passed, and the six slots hold the root and the five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public CountryActBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backView = (ImageView) bindings[1];
        this.backView.setTag(null);
        this.titleBar = (FrameLayout) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.sideBar = (SideBar) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setBackListener(@Nullable CountryChooseActivity.CountryBackListener backListener) {
        this.mBackListener = backListener;
        // Any single change triggers a full rebind, since there is only one dirty flag.
        invalidateAll();
    }

    public void setDarkMode(boolean darkMode) {
        this.mDarkMode = darkMode;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        CountryChooseActivity.CountryBackListener listener = mBackListener;
        // The listener is read once per pass; a null listener removes the click handler, and a
        // later setBackListener takes effect only at the next rebind.
        backView.setOnClickListener(listener == null ? null : listener::onClick);
        // Dark mode picks color_set_gray, otherwise com_color_white; the color is resolved from
        // the root's context on each pass.
        getRoot().setBackgroundColor(getRoot().getContext().getColor(mDarkMode ? R.color.color_set_gray : R.color.com_color_white));
    }
}
