/*
 * Base for the account privacy screens: once the layout binding exists it resizes the title bar
 * and commit button by device class, and it builds the options bottom sheet with phone-only
 * sizing. Subclasses call super.onBindingCreated before their own setup, and can override
 * getCommitButtonId to point the width change at another view.
 */
package com.dorratec.accountui.set.privacy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.databinding.ViewDataBinding;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountui.R;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.ui.BottomListDialog;

public abstract class BaseAccountFragment extends BaseBindingFragment {
    /**
     * Pixel sizes are computed once at class load from dp values; tablets get the 48dp title
     * height and phones the 56dp one.
     */
    public static final int titleHeightShort = DensityUtil.dpToPx(48.0F);
    public static final int titleHeightTall = DensityUtil.dpToPx(56.0F);
    public static final int dialogHeight = DensityUtil.dpToPx(335.0F);

    public static final int dialogMargin = DensityUtil.dpToPx(20.0F);

    /**
     * The phone commit button width reuses the 335dp dialog height value.
     */
    public static final int commitWidth = dialogHeight;

    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        if (binding == null) {
            return;
        }

        View root = binding.getRoot();
        Context context = getContext();
        // Without a context the tablet check cannot run, so no view is resized.
        if (context == null) {return;}

        boolean isTablet = DensityUtil.isTablet(context);

        View titleLayout = root.findViewById(R.id.view_title);
        if (titleLayout != null) {
            ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
            layoutParams.height = isTablet ? titleHeightShort : titleHeightTall;
            titleLayout.setLayoutParams(layoutParams);
        }

        View commitButton = root.findViewById(getCommitButtonId());
        // On tablets the button keeps its layout width; only phones get the fixed width.
        if (commitButton != null && !isTablet) {
            ViewGroup.LayoutParams layoutParams = commitButton.getLayoutParams();
            layoutParams.width = commitWidth;
            commitButton.setLayoutParams(layoutParams);
        }
    }

    public BottomListDialog createOptionsDialog() {
        // A missing context counts as a tablet, so the dialog keeps its default size instead of
        // the 335dp height and 20dp margin.
        boolean isTablet = getContext() == null || DensityUtil.isTablet(getContext());
        if (isTablet) {
            return BottomListDialog.newInstance(AccountConfig.isDarkTheme());
        } else {
            return BottomListDialog.newInstance(AccountConfig.isDarkTheme())
                    .setHeight(dialogHeight).setMargin(dialogMargin);
        }

    }

    @IdRes
    public int getCommitButtonId() {
        return R.id.tv_commit;
    }
}
