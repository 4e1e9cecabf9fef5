/*
 * Shows the in-app usage guide as a PDF read from the app's assets, picking a Chinese or English
 * file from the current language. start launches it from any activity. Once the base class
 * supplies the inflated binding, onBindingCreated stores it, attaches the back handler, fits the
 * title bar under the status bar and loads the PDF. The last two steps read the binding field, so
 * it must be assigned first.
 */
package com.dorratec.camplus.ui.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.R;
import com.dorratec.common.util.LocaleUtil;

import base.BaseBindingActivity;

import helper.ActivityStyler;

import app.databinding.ActivityHelpUsingBinding;

public class HelpUsingActivity extends BaseBindingActivity {
    
    public static void start(Activity activity){
        Intent intent = new Intent(activity,HelpUsingActivity.class);
        activity.startActivity(intent);
    }
    
    public ActivityHelpUsingBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_using;
    }

    @Override
    public void onBindingCreated(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (ActivityHelpUsingBinding) binding;
        this.binding.setModel(new ClickHandler());
        initToolbar();
        loadGuidePdf();
    }

    public final void loadGuidePdf() {
        String file;
        String language = LocaleUtil.getLanguage();
        // The language is compared exactly against the lowercase forms "zh", "zh_cn" and "zh_tw",
        // so only those values select the Chinese file. Every other value falls through to the
        // English file.
        if (language.equals("zh".toLowerCase()) || 
                language.equals("zh_CN".toLowerCase()) ||
                language.equals("zh_TW".toLowerCase())){
            file = "中文-StaCam App使用帮助.pdf";
        }else{
            file = "英文-StaCam App使用帮助.pdf";
        }
        binding.pdfView.fromAsset(file).load();
    }


    public final void initToolbar() {
        ActivityStyler.fitStatusBar(this, binding.viewTitle);
    }

    public class ClickHandler {
        public void onBack(){
            finishAfterTransition();
        }
    }
}
