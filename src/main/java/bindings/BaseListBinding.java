/*
 * Keeps four views as final non-null fields set once by the constructor, and two bindable
 * variables, the click handler and the phone flag, that the abstract setters in a subclass supply.
 * Both variables are null until their setters are called.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.dorratec.accountui.set.privacy.PrivateBindFragment;

/**
 * Binding base for set_private_bind_frag: the account-binding menu (phone/mail, third parties).
 */
public abstract class BaseListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvAccountBind;
    @NonNull
    public final TextView tvThirdBind;
    @Bindable
    public PrivateBindFragment.PrivateBindClickHandler mClickHandler;
    /**
     * A boxed Boolean, so null before setIsPhone is called is kept apart from false.
     */
    @Bindable
    public Boolean mIsPhone;

    /**
     * tvAccountBind and tvThirdBind are both TextView, so swapping the two arguments compiles but
     * stores each view under the other's name.
     */
    public BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvTitle, TextView tvAccountBind, TextView tvThirdBind) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvAccountBind = tvAccountBind;
        this.tvThirdBind = tvThirdBind;
    }

    public abstract void setClickHandler(@Nullable PrivateBindFragment.PrivateBindClickHandler clickHandler);

    public abstract void setIsPhone(@Nullable Boolean isPhone);
}
