/*
 * Abstract binding for the web view screen with two bindable variables, a back listener and a
 * dark-mode flag, set through abstract setters, plus a factory that inflates the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorratec.accountcoreui.SimpleWebViewActivity;

/**
 * Binding base for simple_webview_act: a web page with a back listener and a dark mode.
 */
public abstract class BaseSimpleWebViewBinding extends ViewDataBinding {
    @Bindable
    public SimpleWebViewActivity.WebViewBackListener mBackListener;
    @Bindable
    public Boolean mDarkMode;

    public BaseSimpleWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBackListener(@Nullable SimpleWebViewActivity.WebViewBackListener backListener);

    public abstract void setDarkMode(@Nullable Boolean darkMode);

    @NonNull
    public static BaseSimpleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false for attach leave the root unattached, so the caller adds it to
        // its own container; the result is cast to this type.
        return DataBindingUtil.inflate(inflater, com.dorratec.accountcoreui.R.layout.simple_webview_act, null, false);
    }
}
