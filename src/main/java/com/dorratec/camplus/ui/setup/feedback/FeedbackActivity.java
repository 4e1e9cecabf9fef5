/*
 * Hosts the feedback screens in an activity: start launches it with a plain intent, getLayoutId
 * supplies its layout, and initView only sets the status bar to black.
 */
package com.dorratec.camplus.ui.setup.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.R;

import base.BaseBindingActivity;

import helper.ActivityStyler;

public class FeedbackActivity extends BaseBindingActivity {

    public static void start(Context context) {
        // No extras are put on the intent, so the activity opens with no arguments.
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(ViewDataBinding binding, Bundle savedInstanceState) {
        ActivityStyler.applyStatusBar(this, null, getColor(R.color.black));
    }
}
