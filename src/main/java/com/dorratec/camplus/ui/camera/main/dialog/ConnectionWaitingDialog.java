/*
 * Shows a small waiting dialog with a message and a close button. newInstance stores the message
 * in the arguments under "content", and initViews reads it back once the binding exists. onResume
 * reapplies a transparent 120dp square window that ignores outside touches. The close button
 * forwards to an optional listener, which setOnClickListener sets and returns the dialog for
 * chaining.
 */
package com.dorratec.camplus.ui.camera.main.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.R;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.component.dialogfragment.BaseBindingDialogFragment;

import app.databinding.ConnectionWaitingDialogBinding;

public class ConnectionWaitingDialog extends BaseBindingDialogFragment {
	public ConnectionWaitingDialogBinding binding;
	public View.OnClickListener clickListener;
	public String message;

	public static ConnectionWaitingDialog newInstance(String content) {
		ConnectionWaitingDialog instance = new ConnectionWaitingDialog();
		Bundle args = new Bundle();
		args.putString("content", content);
		instance.setArguments(args);
		return instance;
	}

	/**
	 * Called from onResume because the dialog and its window only exist once shown; if either is
	 * null nothing is changed.
	 */
	public final void applyDialogWindowStyle() {
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().setCanceledOnTouchOutside(false);

			Window window = getDialog().getWindow();
			window.getDecorView().setPadding(0, 0, 0, 0);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.width = DensityUtil.dpToPx(120.0f);
			layoutParams.height = DensityUtil.dpToPx(120.0f);
			window.setAttributes(layoutParams);
		}
	}

	/**
	 * Clicks are dropped when no listener has been set.
	 */
	private void dispatchClick(View v) {
		if (clickListener != null)
			clickListener.onClick(v);
	}

	public ConnectionWaitingDialog setOnClickListener(View.OnClickListener l) {
		clickListener = l;
		return this;
	}

	/**
	 * Writes to the binding, so it can only be used after onBindingCreated has run.
	 */
	public void setMessage(String s) {
		message = s;
		binding.messageText.setText(s);
	}

	@Override
	public void onResume() {
		super.onResume();
		applyDialogWindowStyle();
	}

	@Override
	@NonNull
	public int getLayoutId() {
		return R.layout.dialog_connection_waiting;
	}

	@Override
	public void onBindingCreated(ViewDataBinding binding) {
		this.binding = (ConnectionWaitingDialogBinding) binding;
		initViews();
	}

	public final void initViews() {
		if (getArguments() != null) {
			// A missing "content" argument falls back to an empty message.
			message = getArguments().getString("content", "");
			binding.messageText.setText(message);
		}
		binding.closeButton.setOnClickListener(this::dispatchClick);
	}
}
