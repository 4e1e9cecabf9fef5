/*
 * Abstract binding that keeps the five views of the account start screen and a click handler
 * variable. Concrete subclasses pass the mapped views to the constructor and implement setHandler
 * for the handler variable.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.dorratec.accountui.account.AccountMainFragment;
import com.dorratec.zyplayer.ExoVideoView;

/**
 * Binding base for me_account_main_frag: the background, the login video and the login and register buttons.
 */
public abstract class AccountMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final TextView loginButton;
    @NonNull
    public final TextView registerButton;
    @NonNull
    public final TextView thirdTitle;
    @NonNull
    public final ExoVideoView videoView;
    /**
     * Public and nullable; it holds null until a handler is set.
     */
    @Bindable
    public AccountMainFragment.AccountMainClickHandler mHandler;

    /**
     * The view arguments are stored as they are; each is final, so the binding keeps the same
     * views for its lifetime.
     */
    public AccountMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundImage, TextView loginButton, TextView registerButton, TextView thirdTitle, ExoVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.thirdTitle = thirdTitle;
        this.videoView = videoView;
    }

    public abstract void setHandler(@Nullable AccountMainFragment.AccountMainClickHandler handler);
}
