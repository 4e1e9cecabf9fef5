/*
 * Hosts one settings page, chosen by the page-type extra the activity was started with.
 * initBinding styles the back button and picks the fragment and title for that type. It then wires
 * the back button to finish the activity.
 */
package com.dorratec.camplus.ui.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.databinding.ActivitySetupBinding;

import com.dorratec.camplus.R;

import base.BaseBindingActivity;
import helper.ActivityStyler;

public class SetupActivity extends BaseBindingActivity {
    public final static String EXTRA_PAGE_TYPE = "PAGE_TYPE";
    /**
     * Page types are read from EXTRA_PAGE_TYPE, and any other value is handled like TYPE_DEFAULT.
     */
    public final static int TYPE_DEFAULT = 0;
    public final static int TYPE_APP_INFO = 1;
    public final static int TYPE_CACHE = 2;
    public ActivitySetupBinding binding;

    public static void start(Context context, int pageType) {
        Intent intent = new Intent(context, SetupActivity.class);
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setup;
    }

    @Override
    public void initBinding(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (ActivitySetupBinding) binding;
        ActivityStyler.applyStyle(this, this.binding.ivBack);
        setupFragment();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    public final void setupFragment() {
        // With no extra the type is TYPE_DEFAULT, which gives a blank Fragment and an empty title.
        int pageType = getIntent().getIntExtra(EXTRA_PAGE_TYPE, TYPE_DEFAULT);
        Fragment fragment;
        String title;
        switch (pageType) {
            case TYPE_APP_INFO:
                fragment = new AppInfoFragment();
                title = getString(R.string.me_about_app);
                break;
            case TYPE_CACHE:
                fragment = new CacheFragment();
                title = getString(R.string.me_clear_cache);
                break;
            default:
                fragment = new Fragment();
                title = "";
        }
        // After recreation the restored fragment already fills the container, so the new one is
        // discarded rather than added a second time.
        if (getSupportFragmentManager().findFragmentById(binding.flContainer.getId()) == null) {
            getSupportFragmentManager().beginTransaction().add(binding.flContainer.getId(), fragment).commit();
        }
        // The title is set on every call, including after recreation, since the text view is
        // rebuilt with the activity.
        binding.tvTitle.setText(title);
    }
}
