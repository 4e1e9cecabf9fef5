/*
 * Shows a connection help dialog whose height follows its content but is capped by the window
 * size. On every resume it clears the window padding and background, measures the content and
 * limits the height. It also hides the scroll bar until a posted task turns it back on. The
 * layout's close action goes through CloseHandler.
 */
package com.dorratec.camplus.ui.connection;

import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraScreenDialog;
import com.dorratec.common.util.Windows;
import com.dorratec.common.util.DensityUtil;

import app.databinding.ConnectionHelpDialogBinding;

public class ConnectionHelpDialog extends BaseCameraScreenDialog {

    public ConnectionHelpDialogBinding binding;

    public static ConnectionHelpDialog newInstance() {
        return new ConnectionHelpDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_connection_help;
    }

    @Override
    public void bindView(ViewDataBinding dataBinding) {
        super.bindView(dataBinding);
        binding = (ConnectionHelpDialogBinding) dataBinding;
        binding.setEventHandler(new CloseHandler());
        setClearNotFocusable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        adjustDialogSize();
        // The scroll bar is turned off now and back on in a posted task, which runs only after
        // this resume pass has finished.
        binding.svContent.setVerticalScrollBarEnabled(false);
        binding.svContent.post(this::showScrollBar);
    }

    private void showScrollBar() {
        binding.svContent.setVerticalScrollBarEnabled(true);
    }

    public final void adjustDialogSize() {
        if (getDialog() == null) { return; }
        Window window = getDialog().getWindow();
        if (window == null) { return; }
        // With no decor padding and a transparent background, the root layout's own bounds define
        // the visible dialog.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(R.color.com_color_transparent);

        // Measuring with 0, 0 is MeasureSpec UNSPECIFIED, so the root reports the height its
        // content wants without any constraint.
        binding.clRoot.measure(0, 0);
        int contentHeight = binding.clRoot.getMeasuredHeight();

        // Tablets cap at two thirds of the window height, other devices at the window height minus
        // dpToPx(60). A tablet window of 1200 gives a limit of 800, so content measuring 950 is
        // cut to 800, while content of 600 keeps 600.
        int limit = Windows.isTablet(requireContext()) ?
                Windows.getWindowSize(requireContext()).getHeight() * 2 / 3 :
                Windows.getWindowSize(requireContext()).getHeight() - DensityUtil.dpToPx(60.0F);

        int newHeight = Math.min(contentHeight, limit);
        ViewGroup.LayoutParams params = binding.clRoot.getLayoutParams();
        params.height = newHeight;
        binding.clRoot.setLayoutParams(params);
    }

    public class CloseHandler {
        public void onCloseClick() {
            dismissDialog();
        }
    }
}
