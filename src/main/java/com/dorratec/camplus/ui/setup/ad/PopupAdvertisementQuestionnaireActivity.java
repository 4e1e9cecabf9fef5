/*
 * Full-screen host for the questionnaire page: start passes the URL as an extra, and initBinding
 * hands it to a new PopupAdvertisementQuestionnaireFragment placed in fragment_container.
 */
package com.dorratec.camplus.ui.setup.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.R;

import base.BaseBindingActivity;

public class PopupAdvertisementQuestionnaireActivity extends BaseBindingActivity {
    public static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PopupAdvertisementQuestionnaireActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_popup_advertisement_questionnaire;
    }

    @Override
    public void initBinding(ViewDataBinding binding, Bundle savedInstanceState) {
        // A missing extra gives a null URL, which is passed on unchanged.
        String url = getIntent().getStringExtra(EXTRA_URL);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, PopupAdvertisementQuestionnaireFragment.newInstance(url)).commit();
    }
}
