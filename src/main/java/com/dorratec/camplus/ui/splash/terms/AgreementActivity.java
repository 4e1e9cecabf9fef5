/*
 * Shows a terms document in a web page and can report acceptance back to the screen that started
 * it. The start methods fill in the title, url and timeout extras. The for-result variants also
 * set EXTRA_BOTTOM and the request code, which turns on the bottom agree mode. In that mode agree
 * is enabled either by a ConfigManager flag chosen by request code, or when the content has been
 * scrolled to within 100 px of its bottom, which also sets that request code's flag. Agree returns
 * RESULT_OK, and cancel or close return RESULT_CANCELED.
 */
package com.dorratec.camplus.ui.splash.terms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.data.repository.ConfigManager;
import app.databinding.AgreementBinding;

import com.dorratec.accountcoreui.SimpleWebViewActivity;
import com.dorratec.camplus.R;

import helper.ActivityStyler;

public class AgreementActivity extends SimpleWebViewActivity {

    public static final String EXTRA_BOTTOM = "BOTTOM";

    public static final String EXTRA_REQUEST_CODE = "REQUEST_CODE";

    public AgreementBinding binding;

    /**
     * Bound into the layout as its viewModel variable; both cancel and close end up in
     * cancelAndFinish.
     */
    public class ActivityClickHandler {

        public void onCancelClick(View view) {
            closeFromCallback(AgreementActivity.this);
        }

        public void onCloseClick(View view) {
            closeFromCallback(AgreementActivity.this);
        }

        /**
         * RESULT_OK is the only code the consent screens treat as acceptance.
         */
        public void onAgreeClick(View view) {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public View createContentView() {
        this.binding = (AgreementBinding) (this.binding = AgreementBinding.inflate(getLayoutInflater()));
        binding.setViewModel(new ActivityClickHandler());
        return binding.getRoot();
    }

    public static void closeFromCallback(AgreementActivity activity) {
        activity.cancelAndFinish();
    }

    public final void cancelAndFinish() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plain start calls never put this extra, so it reads as false and the bottom agree
        // setup is skipped.
        boolean bottom = getIntent().getBooleanExtra(EXTRA_BOTTOM, false);
        binding.setAgreed(bottom);
        if (bottom) {
            setupBottomMode();
        }

        ActivityStyler.fitTitleBar(this, binding.titleLayout);
    }

    public final void setupBottomMode() {
        // A missing extra gives 0, which matches neither code and leaves agree disabled.
        int requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);
        boolean canAgree;
        if (requestCode == 601) {
            canAgree = ConfigManager.getInstance().isActive();
        } else if (requestCode == 602) {
            canAgree = ConfigManager.getInstance().isSupported();
        } else {
            canAgree = false;
        }

        updateAgreeButton(canAgree);

        // The lambda captures requestCode so the scroll handler knows which flag to set.
        binding.webView.setOnCustomScrollChangeListener((x, y, oldX, oldY) ->
                onScrollChanged(requestCode, x, y, oldX, oldY)
        );
    }

    /**
     * Converts the content height into pixels by multiplying it by the scale, then measures how
     * far the visible bottom is from it. Example: contentHeight 2000 at scale 1.5 gives 3000; with
     * a 1000 px view scrolled to 1950 the gap is abs(3000 − 2950) = 50, which is under 100, so
     * agree is enabled. Because of the abs, overshooting past the end also counts.
     */
    private void onScrollChanged(int requestCode, int x, int y, int oldX, int oldY) {
        float contentHeight = binding.webView.getContentHeight();
        float actualHeight = contentHeight * binding.webView.getScale();
        int webViewHeight = binding.webView.getHeight();

        float bottomRemain = Math.abs(actualHeight - (binding.webView.getScrollY() + webViewHeight));
        if (bottomRemain < 100.0F) { // 当容器高度和实际高度差 < 100 时，表示为滑动到底部
            updateAgreeButton(true);
            if (requestCode == 601) {
                ConfigManager.getInstance().setUpdateEnabled(true);
            } else if (requestCode == 602) {
                ConfigManager.getInstance().setEnabledFlag(true);
            }
        }
    }

    /**
     * Enabling and disabling also swap the background and text color, so the button's look matches
     * its enabled state.
     */
    public final void updateAgreeButton(boolean canAgree) {
        if (canAgree) {
            binding.agreeText.setEnabled(true);
            binding.agreeText.setBackground(getDrawable(R.drawable.shape_rectangle_3b7cff_corner_4));
            binding.agreeText.setTextColor(getColor(R.color.zyui_text_6));
        } else {
            binding.agreeText.setEnabled(false);
            binding.agreeText.setBackground(getDrawable(R.drawable.shape_rectangle_393a40_corner_4));
            binding.agreeText.setTextColor(getColor(R.color.com_color_white_30));
        }
    }

    /**
     * The cache flag and the other extras are passed on to the web page base class; no result is
     * requested.
     */
    public static void start(Activity activity, String title, String url, boolean cache) {
        Intent intent = new Intent();
        intent.setClass(activity, AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("TIMEOUT", 3000L);
        intent.putExtra("EXTRA_WEBVIEW_CACHE", cache);
        activity.startActivity(intent);
    }

    /**
     * The result goes to the calling activity's onActivityResult.
     */
    public static void startForResult(Activity activity, String title, String url,
                                      int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("TIMEOUT", 3000L);
        intent.putExtra(EXTRA_BOTTOM, true);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starting from the fragment sends the result to that fragment's onActivityResult and not to
     * the host activity's.
     */
    public static void startForResultFromFragment(Fragment fragment, String title, String url,
                                      int requestCode) {
        Intent intent = new Intent();
        intent.setClass(fragment.getContext(), AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("TIMEOUT", 3000L);
        intent.putExtra(EXTRA_BOTTOM, true);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Plain display with the web view cache enabled.
     */
    public static void start(Activity activity, String title, String url) {
        start(activity, title, url, true);
    }
}
