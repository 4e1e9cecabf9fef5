/*
 * Holds the layout's single web view as a final field set once in the constructor; there are no
 * bindable variables, so the constructor only passes the component, root view and local field
 * count on to ViewDataBinding.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.dorratec.component.widget.JSWebView;

/**
 * Binding base for fragment_account_cancellation: the cancellation web page.
 */
public abstract class AccountCancellationBinding extends ViewDataBinding {
    @NonNull
    public final JSWebView webView;

    public AccountCancellationBinding(Object _bindingComponent, View _root, int _localFieldCount, JSWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
