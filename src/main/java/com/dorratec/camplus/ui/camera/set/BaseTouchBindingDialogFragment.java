/*
 * Dialog base that keeps focus across pause and resume: onPause drops the global focus listener
 * and remembers the focused view, and onResume registers the listener again and hands focus back
 * to that view.
 */
package com.dorratec.camplus.ui.camera.set;

import android.view.View;
import android.view.ViewTreeObserver;

import com.dorratec.camplus.ui.dialog.BaseNavigationDialog;

    public abstract class BaseTouchBindingDialogFragment extends BaseNavigationDialog {

    public View savedFocusView;

    public final ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener = this::onGlobalFocusChanged;


    private void onGlobalFocusChanged(View oldFocus, View newFocus) {
        requireView().isInTouchMode();
    }


    @Override
    public void onPause() {
        super.onPause();
        // 移除焦点监听
        requireView().getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
        // 保存当前焦点
        savedFocusView = requireView().findFocus();
    }



    @Override
    public void onResume() {
        super.onResume();
        // 重新注册焦点监听
        requireView().getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
        if (savedFocusView != null) {
            savedFocusView.requestFocus();
            // Cleared after the restore so focus is returned at most once per pause; findFocus
            // yields null when nothing has focus, which skips the restore.
            savedFocusView = null;
        }
    }
}
