/*
 * Keeps four views as final non-null fields set once by the constructor, and two bindable
 * variables, the click handler and the phone flag, that the abstract setters in a subclass supply;
 * both are null until set.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.dorratec.accountui.set.privacy.ChooseModifyPassFragment;

/**
 * Binding base for set_private_choose_modify_pass: change the password by phone or by mail.
 */
public abstract class MessageBody extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvEmail;
    @Bindable
    public ChooseModifyPassFragment.ChooseModifyPassClickHandler mClickHandler;
    /**
     * Boxed, so null before setIsPhone is called is kept apart from false.
     */
    @Bindable
    public Boolean mIsPhone;

    /**
     * tvPhone and tvEmail are both TextView, so swapping the arguments compiles but binds the
     * phone choice to the mail view.
     */
    public MessageBody(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvTitle, TextView tvPhone, TextView tvEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvPhone = tvPhone;
        this.tvEmail = tvEmail;
    }

    public abstract void setClickHandler(@Nullable ChooseModifyPassFragment.ChooseModifyPassClickHandler clickHandler);

    public abstract void setIsPhone(@Nullable Boolean isPhone);
}
