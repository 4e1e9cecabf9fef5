/*
 * Binds the third-party account screen. The click handler becomes listeners on the back icon and
 * the four platform rows, and four LiveData bind states from the view model fill four text views.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose bits are set. Index i, from 0 to 3, ties together the LiveData slot, the dirty bit
 * 0x10 << i and the entry in mboundViews.
 */
package databinding;

import account.viewmodel.AccountSecurityViewModel;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.dorratec.accountcore.data.api.entity.BindThirdEntity;
import bindings.BindThirdBinding;
import com.dorratec.accountcore.thirdlogin.ThirdPlatform;
import com.dorratec.accountui.set.privacy.BindThirdFragment;
import com.dorratec.accountui.widget.StatusView;
import com.dorratec.stacam.R;

/**
 * Binding for set_private_bind_third_frag. Each platform entry hands the handler its platform and its current binding.
 */
public class SetPrivateBindThirdFragBinding extends BindThirdBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots 1 to 7 of the bindings array. Slot 0 is the root, and slots 8
        // to 11 are the four unnamed state views that mapBindings also fills, which is why 12
        // slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_wechat, 3);
        sViewsWithIds.put(R.id.tv_weibo, 4);
        sViewsWithIds.put(R.id.tv_qq, 5);
        sViewsWithIds.put(R.id.tv_facebook, 6);
        sViewsWithIds.put(R.id.status_view, 7);
    }

    /** Each platform's bound state, in the order WeChat, Weibo, QQ, Facebook. */
    @NonNull
    private final TextView[] mboundViews = new TextView[4];
    /**
     * 0x1 clickHandler, 0x2 viewModel, 0x4 isPhone, 0x8 full rebind, 0x10 weChatBind, 0x20 weiboBind,
     * 0x40 qqBind, 0x80 facebookBind changed.
     */
    public long mDirtyFlags = -1;

    public SetPrivateBindThirdFragBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public SetPrivateBindThirdFragBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed local fields: weChatBind (0), weiboBind (1), qqBind (2), facebookBind (3).
        super(bindingComponent, root, 4
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (StatusView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Slots 8 to 11 hold the four state text views. Clearing their tags, as for the root,
        // removes the markers mapBindings used to find them.
        for (int i = 0; i < 4; i++) {
            mboundViews[i] = (TextView) bindings[8 + i];
            mboundViews[i].setTag(null);
        }
        setRootTag(root);
        // Starts with a full rebind, so listeners and texts are set on the first pass even if no
        // setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them. Bit 0x8 alone satisfies every mask in
            // executeBindings, so it stands for all the other bits.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction (-1, then 0x8) until a pass clears the flags, and again after
            // any setter or LiveData change.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No id is accepted through the generic path. Variables reach this binding only through
        // the typed setters, which set the flag bits.
        return false;
    }

    @Override
    public void setClickHandler(@Nullable BindThirdFragment.ThirdClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AccountSecurityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setIsPhone(@Nullable Boolean isPhone) {
        this.mIsPhone = isPhone;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, from 0 to 3. For example,
        // slot 2 (qqBind) sets 0x10 << 2 = 0x40. Any other id returns false.
        if (localFieldId < 4) {
            synchronized(this) {
                mDirtyFlags |= 0x10L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 means clickHandler or full rebind. The lambdas read mViewModel and the LiveData
        // value at click time, so a new view model or bind state needs no new listeners. A null
        // handler removes all five listeners.
        if ((dirtyFlags & 0x9L) != 0) {
            final BindThirdFragment.ThirdClickHandler clickHandler = mClickHandler;
            this.ivBack.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onDebouncedClick(v));
            this.tvWechat.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onThirdClick(ThirdPlatform.WE_CHAT, mViewModel == null ? null : mViewModel.weChatBind.getValue()));
            this.tvWeibo.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onThirdClick(ThirdPlatform.WEIBO, mViewModel == null ? null : mViewModel.weiboBind.getValue()));
            this.tvQq.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onThirdClick(ThirdPlatform.QQ, mViewModel == null ? null : mViewModel.qqBind.getValue()));
            this.tvFacebook.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onThirdClick(ThirdPlatform.FACEBOOK, mViewModel == null ? null : mViewModel.facebookBind.getValue()));
        }
        // Each platform shows its nickname once bound, the unbound word before.
        final AccountSecurityViewModel viewModel = mViewModel;
        for (int i = 0; i < 4; i++) {
            // For i = 2 the mask is 0xa | 0x40 = 0x4a: a new view model, a full rebind or a qqBind
            // change updates that row's text.
            if ((dirtyFlags & (0xaL | 0x10L << i)) != 0) {
                LiveData<BindThirdEntity> bind = viewModel == null ? null
                        : new LiveData[]{viewModel.weChatBind, viewModel.weiboBind, viewModel.qqBind, viewModel.facebookBind}[i];
                // Registering slot i moves observation to the current view model's LiveData, so
                // its changes reach onFieldChange with localFieldId i. A null view model clears
                // the slot.
                updateLiveDataRegistration(i, bind);
                // With no view model the text is set to null. Otherwise getThirdNickname gets the
                // entity, which is null while the LiveData holds no value yet.
                mboundViews[i].setText(viewModel == null ? null : viewModel.getThirdNickname(mboundViews[i].getContext(), bind.getValue()));
            }
        }
    }
}
